/*
 * Feeds a horizontal RecyclerView with an institution's topic videos plus one trailing footer.
 * getItemCount reports one more than the data size, and getItemViewType marks the last position as
 * the footer. Positions 0 to size-1 therefore bind data entries, and position size gets the
 * recycle_last_view layout, which is never bound. Each item shows a title, a rounded cover and a
 * review-status badge, and item clicks reach OnMainClickLitener when it was set before binding.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.JiGouZhuTiBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * 机构下的主题水平列表
 */


public class MyZhuTiHorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    public List<JiGouZhuTiBean.VideoListInfoBean.ListBean> datas = null;
    private LayoutInflater inflater;
    private Context context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    public MyZhuTiHorAdapter(List<JiGouZhuTiBean.VideoListInfoBean.ListBean> datas, Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.datas = datas;
        // Stable ids are enabled, but getItemId returns the position, so an id follows the slot
        // rather than the entry.
        this.setHasStableIds(true);
    }
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为foot
        if(position+1 == getItemCount()){
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }
    }
    private  OnMainClickLitener mainclick;
    public void setMainclick(OnMainClickLitener mainclick){
        this.mainclick=mainclick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_ITEM){
            return new MyViewHolder(inflater.inflate(R.layout.org_zhuti_samll_item,parent,false));
        }else if(viewType==TYPE_FOOTER){
            View view = inflater.inflate(R.layout.recycle_last_view, parent, false);
            RecyclerView.ViewHolder holder = new FooterViewHolder(view);
            return holder;
        }
        // Reached only for a view type other than the two returned by getItemViewType.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The footer holder fails this check, so it keeps its inflated layout untouched.
        if(holder instanceof MyViewHolder){
            MyViewHolder myHolder= (MyViewHolder) holder;
            final JiGouZhuTiBean.VideoListInfoBean.ListBean homeZiXun=datas.get(position);
            myHolder.themename.setText(homeZiXun.getTitle());

            try {
                // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. The wasabeef
                // transformation rounds all corners with an 8 px radius and no margin.
                Picasso.with(context).load(homeZiXun.getCoverimage())
                        .placeholder(R.drawable.default_use)
                        .config(Bitmap.Config.RGB_565)
                        .transform(new RoundedCornersTransformation(8,0, RoundedCornersTransformation.CornerType.ALL))
                        .into(myHolder.iv_listvideo);
            } catch (Exception e) {
                // The fallback shows the placeholder with the project's own RoundTransform
                // instead.
                Picasso.with(context).load(R.drawable.default_use).transform(new RoundTransform())
                        .into(myHolder.iv_listvideo);
            }

            // A status of 1 shows an "under review" badge and 3 shows a "rejected" badge; 0 and 2
            // hide it. Any other value leaves the badge as the recycled holder last had it.
            switch (homeZiXun.getCheck_status()){//审核状态
                case 0:
                    myHolder.bt_shenghe_status.setVisibility(View.GONE);
                    break;
                case 1:
                    myHolder.bt_shenghe_status.setVisibility(View.VISIBLE);
                    myHolder.bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton2);
                    myHolder.bt_shenghe_status.setText("审核中");
                    break;
                case 2:
                    myHolder.bt_shenghe_status.setVisibility(View.GONE);
                    break;
                case 3:
                    myHolder.bt_shenghe_status.setVisibility(View.VISIBLE);
                    myHolder.bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton);
                    myHolder.bt_shenghe_status.setText("已驳回");
                    break;
                default:
                    break;
            }

            // The listener is attached only if one was set before this bind; setting it later
            // affects rows only once they are rebound.
            if(mainclick!=null){
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time so it reflects where the holder sits
                        // now, while the entry is the one captured at bind time.
                        mainclick.onClick(v,holder.getLayoutPosition(),homeZiXun);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer.
        return datas.size()+1;
    }

    @Override
    public long getItemId(int position) {
            return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_listvideo;
        public TextView themename;
        public Button bt_shenghe_status;
        //内容
        public MyViewHolder(View view) {
            super(view);
            iv_listvideo= (ImageView) view.findViewById(R.id.iv_listvideo);
            themename= (TextView) view.findViewById(R.id.themename);
            bt_shenghe_status= (Button) view.findViewById(R.id.bt_shenghe_status);
        }
    }
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }


    public interface OnMainClickLitener {
        void onClick(View v,int pos, JiGouZhuTiBean.VideoListInfoBean.ListBean dc);
    }
}
