/*
 * Lists map search results (points of interest) with a title and a snippet line per row, reusing
 * row views through a holder kept in each view's tag. Alongside the standard notifyDataSetChanged,
 * the overload that takes a list either appends a page of results or replaces the current ones,
 * then refreshes the list.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class LocationSearchAdapter extends BaseAdapter {

    private List<PoiItem> mList;
    private LayoutInflater mLayoutInflater = null;
    private Context mContext;

    public LocationSearchAdapter(Context context, List<PoiItem> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.item_location_search, null);
            holder.position = (TextView) convertView.findViewById(R.id.position);
            holder.adress = (TextView) convertView.findViewById(R.id.adress);
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each row reads the title and snippet of the item at its position.
        holder.position.setText(mList.get(position).getTitle());
        holder.adress.setText(mList.get(position).getSnippet());

        return convertView;
    }

    class ViewHolder {
        private TextView position;
        private TextView adress;
        private View view;
    }

    /**
     * With isClear true the current results are replaced, otherwise the new ones are appended; for
     * example, 10 shown plus 5 new with isClear false gives 15 rows, while 5 new with isClear true
     * gives 5.
     */
    public void notifyDataSetChanged(List<PoiItem> list, boolean isClear) {
        if (isClear) {
            mList.clear();
        }

        // Null or empty input returns, notifying only after a clear.
        if (null == list || list.size() == 0) {
            if (isClear) {
                notifyDataSetChanged();
            }
            return;
        }

        if (mList.contains(list)) {
            mList.remove(list);
        }

        // The list is changed in place, so the ListView must be notified afterwards, as the next
        // line does.
        mList.addAll(list);

        notifyDataSetChanged();
    }


}
