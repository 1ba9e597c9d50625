/*
 * Shows a single-choice list in which each row has a nickname, a title and an icon whose selected
 * state mirrors the item's select flag. A tap clears the flag on every other item and sets it on
 * the tapped one. It then redraws and reports the view and position to the listener given through
 * setOnRecyclerViewItemClick. That listener must be set before the first tap, because the click
 * handler calls it directly. notifyDataSetChanged(list, isClean) changes the very list the
 * constructor received.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SelectLiveHouseBean;

import java.util.List;

public class SelectLiveHouseAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SelectLiveHouseBean.DataEntity.ListEntity> mList;

    public SelectLiveHouseAdapter(Context mContext, List<SelectLiveHouseBean.DataEntity.ListEntity> mList) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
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
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.item_select_live_house, null);

            viewHolder.liveName = (TextView) convertView.findViewById(R.id.live_name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.view = convertView.findViewById(R.id.view);
            viewHolder.liveRoom = (ImageView) convertView.findViewById(R.id.live_room);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.liveName.setText(mList.get(position).getNick_name());
        viewHolder.time.setText(mList.get(position).getTitle());

        // The selected state is set both ways so that a recycled row never keeps the selection of
        // an earlier item.
        if (mList.get(position).isSelect()) {
            viewHolder.liveRoom.setSelected(true);
        } else {
            viewHolder.liveRoom.setSelected(false);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walking the whole list leaves exactly one item selected. For example, tapping
                // position 2 in a list of 4 leaves only item 2 true.
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(i).setSelect(true);
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                // The redraw is requested before the callback, so the listener runs with the
                // select flags already updated in the data.
                notifyDataSetChanged();
                mOnRecyclerViewItemClick.onRecyclerViewItemClick(v, position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView liveName;
        private TextView time;
        private View view;
        private ImageView liveRoom;
    }

    /**
     * Callback for row taps; position is the adapter position of the tapped row.
     */
    public interface RecyclerViewItemClick {
        void onRecyclerViewItemClick(View v, int position);
    }

    private RecyclerViewItemClick mOnRecyclerViewItemClick;

    public void setOnRecyclerViewItemClick(RecyclerViewItemClick mOnRecyclerViewItemClick) {
        this.mOnRecyclerViewItemClick = mOnRecyclerViewItemClick;
    }

    public void notifyDataSetChanged(List<SelectLiveHouseBean.DataEntity.ListEntity> list, boolean isClean) {
        // With isClean true the list is emptied before any new items are added.
        if (isClean) {
            mList.clear();
        }

        // A null or empty list notifies the view right after any clear and returns.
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
