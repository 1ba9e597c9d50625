/*
 * Lists theme names, one text row per item, with no click handling of its own. Rows are recycled
 * through a ViewHolder kept in the view tag. notifyDataSetChanged(list, isClean) either replaces
 * or extends the list passed to the constructor and then asks for a redraw.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SelectThemeBean;

import java.util.List;

public class SelectThemeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SelectThemeBean.DataEntity> mList;

    public SelectThemeAdapter(Context mContext, List<SelectThemeBean.DataEntity> mList) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.item_select_theme, null);

            viewHolder.theme = (TextView) convertView.findViewById(R.id.theme);
            viewHolder.view = convertView.findViewById(R.id.view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.theme.setText(mList.get(position).getTheme_name());

        return convertView;
    }

    class ViewHolder {
        private TextView theme;
        private View view;
    }

    public void notifyDataSetChanged(List<SelectThemeBean.DataEntity> list, boolean isClean) {
        // With isClean false the new items are appended after the current ones; for example, 3
        // rows plus a list of 2 gives 5 rows.
        if (isClean) {
            mList.clear();
        }

        // A null or empty list returns right after any clear. With isClean true, the view is
        // notified so the cleared list is redrawn at once.
        if (list == null || list.size() == 0) {
            if (isClean) {
                notifyDataSetChanged();
            }
            return;
        }

        if (mList.contains(list)) {
            mList.remove(list);
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

}
