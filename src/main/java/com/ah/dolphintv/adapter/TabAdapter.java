/*
 * Supplies rows for a list of theme sections, each showing the theme name and a nested grid of
 * that theme's videos through a FoodGridAdapter. Rows are recycled through a ViewHolder kept in
 * the view's tag. A spacer view is hidden only on the first row, so sections are separated
 * everywhere except at the top. The constructor keeps the caller's list reference rather than a
 * copy, so later changes to that list appear once the adapter is notified.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.TabBean;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    List<TabBean.ListEntity> dataList = new ArrayList<>();

    int typeNumber = 0;

    public TabAdapter(Context context, List<TabBean.ListEntity> list) {
        mContext = context;
        dataList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return dataList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so an id follows the position rather than the item when
        // the data changes.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        ViewHolder holder;
        // The first use of a row inflates the layout and caches its child views in the holder.
        // Later reuses only read the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_container_tab, null);
            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
            holder.blank = convertView.findViewById(R.id.blank);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.btnFollow = (Button) convertView.findViewById(R.id.btn_follow);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
            convertView.setTag(holder);
        } else {
            holder = (TabAdapter.ViewHolder) convertView.getTag();
        }
        // Both visibilities are set explicitly because a recycled view may come from either the
        // first row or a later one.
        if (position == 0) {
            holder.blank.setVisibility(View.GONE);
        } else {
            holder.blank.setVisibility(View.VISIBLE);
        }

        //设置文字
        holder.tvTitle.setText(dataList.get(position).getTheme_name());
        // A new grid adapter is built on every bind, so the inner grid is filled again each time
        // the row is shown.
        FoodGridAdapter foodGridAdapter = new FoodGridAdapter(this.mContext, dataList.get(position).getVideo());
        holder.gridView.setAdapter(foodGridAdapter);
        return convertView;
    }

    /**
     * Turns the numeric theme id into a string by concatenating it with an empty string, then
     * hands it to FollowManager with false.
     */
    private void renderFollow(ViewHolder holder, TabBean.ListEntity entity) {
        FollowManager.getInstance().renderThemeFollow(holder.btnFollow, "" + entity.getTheme_id(), false);
    }


    class ViewHolder {
        private LinearLayout llContainer;
        private View blank;
        private TextView tvTitle;
        private Button btnFollow;
        private NoScrollGridView gridView;
    }
}
