/*
 * Shows a list of topic beans as one list row that holds a grid: getView inflates that row and
 * hands the whole topic list to a CanaleColonnaAdapter1 set on the grid. The topic list is the
 * caller's own ArrayList, shared with every grid adapter created here. notifyDataSetChanged(list,
 * boolean) edits that list in place and then asks for a redraw, which rebinds the row and builds a
 * fresh grid adapter over the updated contents.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SpecialChannelBean;
import com.ah.dolphintv.channel_bean.ChannelTypeTwo;
import com.ah.dolphintv.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:专题列表适配器
 */
public class ColumnAdatper extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<SpecialChannelBean.TopicBean> mList = new ArrayList<>();
    private List<ChannelTypeTwo.VideoEntity> dataList = new ArrayList<>();
    private Context context;
    private String channel_title;

    public ColumnAdatper(Context context, ArrayList<SpecialChannelBean.TopicBean> mList, String channel_title) {
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.channel_title = channel_title;

    }

    @Override
    public int getCount() {
        // Always one row, whatever the topic count; every topic is drawn inside that row's grid
        // rather than as a separate row.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_channel_column, null);
            viewHolder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
            viewHolder.gridviewColonna = (GridViewForScrollView) convertView.findViewById(R.id.gridview_colonna);
            // Views are looked up once at inflation and cached in the tag, so a recycled row skips
            // the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new grid adapter is built on every bind, so the grid reflects the current contents of
        // mList each time the row is drawn.
        CanaleColonnaAdapter1 adapter = new CanaleColonnaAdapter1(context, mList);
        viewHolder.gridviewColonna.setAdapter(adapter);
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout llContainer;
        private GridViewForScrollView gridviewColonna;
    }

    public void notifyDataSetChanged(List<SpecialChannelBean.TopicBean> list, boolean isPullUpRefresh) {
        // A pull-up refresh drops the existing topics before the new ones are appended. Null or
        // empty input returns early, notifying only if a pull-up refresh cleared the list.
        if (isPullUpRefresh) {
            mList.clear();
        }
        if (list == null || list.size() == 0) {
            if (isPullUpRefresh) {
                notifyDataSetChanged();
            }
            return;
        } else {
            // Entries equal to an incoming one are removed before the append, so a topic already
            // present moves to the end instead of appearing twice; for example [A, B] plus [B, C]
            // becomes [A] and then [A, B, C].
            mList.removeAll(list);
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

}
