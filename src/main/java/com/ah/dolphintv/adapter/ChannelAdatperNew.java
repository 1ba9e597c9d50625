/*
 * Lists topics by name, each row with a "more" link that opens SpecialDetialActivity for that
 * topic's id. Rows are recycled through a ViewHolder kept in the view tag. The two-argument
 * notifyDataSetChanged clears or extends the list the constructor kept, which is the caller's own
 * list, and then rebinds. The channel_title argument of the constructor is not stored.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.ChannelFragmentNewBean;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdatperNew extends BaseAdapter {
    /**
     * The empty ArrayList is replaced in the constructor, so a null argument makes getCount fail
     * on first use.
     */
    private ArrayList<ChannelFragmentNewBean.TopicBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    public ChannelAdatperNew(Context mContext, ArrayList<ChannelFragmentNewBean.TopicBean> mList, String channel_title) {
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View view;
        // A new row looks up its child views once and stores them as the tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_channel_new, null);
            viewHolder.llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            viewHolder.tvChannelName = (TextView) view.findViewById(R.id.tv_channel_name);
            viewHolder.tvMore = (TextView) view.findViewById(R.id.tv_more);
            viewHolder.gridView = (GridViewForScrollView) view.findViewById(R.id.gridView);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // getView fills only the name and the "more" link.
        viewHolder.tvChannelName.setText(mList.get(position).getTopic_name());
        // The listener is reset on each bind, so the link in a recycled row targets the topic now
        // at this position.
        viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, SpecialDetialActivity.class).putExtra("topic_id", "" + mList.get(position).getTopic_id()));
            }
        });
        return view;
    }


    private class ViewHolder {
        private LinearLayout llContainer;
        private TextView tvChannelName, tvMore;
        private GridViewForScrollView gridView;
    }

    /**
     * Appends topics and clears first when isRefresh is true. A null or empty mList returns
     * without appending, calling notifyDataSetChanged only when a refresh cleared the list.
     */
    public void notifyDataSetChanged(List<ChannelFragmentNewBean.TopicBean> mList, boolean isRefresh) {
        if (isRefresh) {
            this.mList.clear();
        }
        if (mList == null || mList.size() == 0) {
            if (isRefresh) {
                this.notifyDataSetChanged();
            }
            return;
        } else {
            // The check treats mList itself as one element rather than comparing its topics, so
            // every topic in mList is appended.
            if (this.mList.contains(mList)) {
                this.mList.remove(mList);
            }
            // Example: 5 topics held and a page of 3 appended without refresh leaves 8 rows.
            this.mList.addAll(mList);
            this.notifyDataSetChanged();
        }
    }
}
