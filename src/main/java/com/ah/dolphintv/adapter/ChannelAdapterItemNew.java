/*
 * Shows at most four videos of a topic as rows with a title, a rounded cover and a formatted
 * duration, and starts VodActivityNew for the tapped video. The video id is passed as the "vodId"
 * string inside a Bundle, which is stored under the "bundle" extra. Rows are recycled through a
 * ViewHolder stored in the view tag. The two-argument notifyDataSetChanged clears the held list or
 * appends to it, then triggers a rebind.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.ChannelNewsBean;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapterItemNew extends BaseAdapter {

    /**
     * The empty ArrayList is replaced by the constructor argument, so the adapter works on the
     * caller's list.
     */
    List<ChannelNewsBean.TopPicBean.TopicVideoBean> dataList = new ArrayList<>();
    private LayoutInflater mInflater = null;
    Context mContext = null;

    public ChannelAdapterItemNew(Context context, List<ChannelNewsBean.TopPicBean.TopicVideoBean> dataList) {
        mContext = context;
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null list gives 0 rows, a list of 2 gives 2, and a list of 7 gives 4, so items past index
     * 3 are held but never bound.
     */
    @Override
    public int getCount() {
        // at most four items are shown
        if (dataList != null && dataList.size() > 4)
            return 4;
        else
            return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_channel_new_item, null);
            mHolder.imgBg = (ImageView) view.findViewById(R.id.img_bg);
            mHolder.tvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
            mHolder.tvViewName = (TextView) view.findViewById(R.id.tv_view_name);
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }
        mHolder.tvViewName.setText(dataList.get(position).getTitle());
        try {
            // If building the cover request throws, the fallback loads the placeholder drawable
            // with fit() instead of the URL.
            Picasso.with(mContext).load(dataList.get(position).getCoverimage()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(mHolder.imgBg);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(mHolder.imgBg);
        }
        // The duration value goes through TimeUtils.formatSeconds1, which decides the text shown.
        mHolder.tvVideoTime.setText(TimeUtils.formatSeconds1(dataList.get(position).getDuration()));
        // The listener is replaced on each bind so that a recycled row opens the video at its
        // current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VodActivityNew.class);
                Bundle bundle = new Bundle();
                bundle.putString("vodId", dataList.get(position).getVideo_id() + "");
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Appends a page of items and clears first when isRefresh is true. This writes into the list
     * given to the constructor, so that list must be mutable. A null or empty mList adds nothing,
     * but after a clear notifyDataSetChanged is still called.
     */
    public void notifyDataSetChanged(List<ChannelNewsBean.TopPicBean.TopicVideoBean> mList, boolean isRefresh) {
        if (isRefresh) {
            dataList.clear();
        }
        if (mList == null || mList.size() == 0) {
            if (isRefresh) {
                notifyDataSetChanged();
            }
            return;
        } else {
            // The check treats mList itself as a single element of the held list, so matching
            // items are not removed one by one, and addAll appends every item of mList.
            if (dataList.contains(mList)) {
                dataList.remove(mList);
            }
            // Example: with 4 items held and a page of 6 appended without refresh, dataList holds
            // 10 but getCount still reports 4.
            dataList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView tvViewName, tvVideoTime;
        private ImageView imgBg;

    }
}
