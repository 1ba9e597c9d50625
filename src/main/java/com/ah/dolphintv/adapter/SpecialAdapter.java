/*
 * Renders at most one row: the title of the first group in the list, plus a nested list of that
 * group's videos handled by SpecialItemAdapter. Groups after the first stay in the list but are
 * not displayed, because getCount caps at one and both getView and getItem read index 0. Each bind
 * builds a fresh inner adapter for the nested list view. State held by an inner adapter therefore
 * lasts only until the next bind.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SpecialBean;
import com.ah.dolphintv.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdapter extends BaseAdapter {

    private List<SpecialBean.GroupVideoListEntity> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SpecialBean.GroupVideoListEntity.VideoListEntity> mListEntities = new ArrayList<>();
    private SpecialItemAdapter mSpecialItemAdapter;

    public SpecialAdapter(Context mContext, List<SpecialBean.GroupVideoListEntity> mList) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A list of 3 groups still gives 1 row; a null or empty list gives 0.
        return mList == null || mList.size() == 0 ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        // The position is ignored because the single row always stands for the first group.
        return mList.get(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.item_special, null);

            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.listview = (ListViewForScrollView) convertView.findViewById(R.id.listview);
            viewHolder.view = convertView.findViewById(R.id.view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(mList.get(0).getGroup_name());
        // The title and divider are made visible on every bind, so a recycled row always shows
        // both.
        viewHolder.title.setVisibility(View.VISIBLE);
        viewHolder.view.setVisibility(View.VISIBLE);

        // A new inner adapter replaces the previous one on every bind. mSpecialItemAdapter always
        // refers to the one built most recently.
        mSpecialItemAdapter = new SpecialItemAdapter(mContext, mList.get(0).getVideo_list());
        viewHolder.listview.setAdapter(mSpecialItemAdapter);
        mSpecialItemAdapter.notifyDataSetChanged();

        return convertView;
    }

    class ViewHolder {
        private TextView title;
        private ListViewForScrollView listview;
        private View view;
    }

    public void notifyDataSetChanged(List<SpecialBean.GroupVideoListEntity> list, boolean isClean) {
        // With isClean true the group list is emptied first; otherwise new groups are appended,
        // though only the first group is ever displayed.
        if (isClean) {
            mList.clear();
        }

        // A null or empty list still triggers a redraw, which shows the cleared state when isClean
        // was true.
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        if (mList.contains(list)) {
            mList.remove(list);
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

}
