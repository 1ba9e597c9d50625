/*
 * Supplies ListView rows for live broadcasts, each showing a rounded cover, a colored title
 * followed by the host nickname, a viewer count and a status label. getView inflates item_live
 * only when no recycled view is offered and caches the child views in a ViewHolder stored as the
 * view's tag. It then binds the entry at the given position.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.HomeAdviseBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 直播 相关的
 * adapter
 */
public class LiveAdapter extends BaseAdapter {


    private LayoutInflater mInflater = null;
    Context mContext = null;
    List<HomeAdviseBean.Live> dataList;

    public LiveAdapter(Context context, List<HomeAdviseBean.Live> list) {
        mContext = context;
        dataList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // children are looked up once; otherwise the cached holder is taken back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_live, null);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tvLive = (TextView) convertView.findViewById(R.id.tv_live);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeAdviseBean.Live live = (HomeAdviseBean.Live) getItem(position);
        // Status "1" and "3" choose the label text; the line below then sets visibility for every
        // status.
        if (live.status.equals("1")) {
            holder.tvLive.setText("直播中");
        } else if (live.status.equals("3")){
            holder.tvLive.setText("未开始");
        } else {
            holder.tvLive.setVisibility(View.GONE);
        }


        // Visibility is decided here, after the text: only status "1" and "3" show the label, and
        // any other status hides it.
        holder.tvLive.setVisibility(live.status.equals("1") || live.status.equals("3") ? View.VISIBLE : View.GONE);

        // Parsed as HTML, this shows the title in the given color followed by a colon, then the
        // nickname in the default color; for example, title "Match" and nickname "host" display as
        // a colored "Match:" followed by "host".
        holder.tvTitle.setText(Html.fromHtml("<font color='#177ee6'>" + live.title + ":</font>" + live.nick_name));
        // The join_number resource string is used as a format pattern, with viewer_count as its
        // argument.
        holder.tvNumber.setText(String.format(mContext.getResources().getString(R.string.join_number), live.viewer_count));


        // fit() sizes the image to the view's measured bounds before rounding; if building the
        // request throws, the catch shows the placeholder shape with the same treatment.
        try {
            Picasso.with(mContext).load(live.coverimage)
                    .placeholder(R.drawable.shape_placeholder).fit()
                    .transform(new RoundTransform()).into(holder.ivImg);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.shape_placeholder).fit()
                    .transform(new RoundTransform()).into(holder.ivImg);
        }

        return convertView;
    }


    class ViewHolder {
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvNumber;
        private TextView tvLive;
    }

}
