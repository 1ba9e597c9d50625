/*
 * Lists live rooms in the go-live popup, each with a check box drawn from the item's select flag.
 * A tap rewrites every item's flag so at most one stays checked, redraws the list, then reports
 * the change. The list's model, not the box, holds the state.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SelectLiveHouseBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Live rooms in the go-live popup, one check box each and at most one checked. Checking or
 * unchecking a row is reported through ViewItemClick with the new state.
 */
public class PopSelectLiveRoomAdapter extends SimpleListAdapter<SelectLiveHouseBean.DataEntity.ListEntity> {

    /**
     * The callback gets the tapped view, its position and the new checked state. It is only called
     * when a listener has been set.
     */
    public interface ViewItemClick {
        void ViewItemClick(View view, int position, boolean isCheckBox);
    }

    private ViewItemClick viewItemClick;

    public PopSelectLiveRoomAdapter(Context context, List<SelectLiveHouseBean.DataEntity.ListEntity> list) {
        super(context, list);
    }

    public void setViewItemClick(ViewItemClick viewItemClick) {
        this.viewItemClick = viewItemClick;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_select_live_room, parent, false);
        }
        SelectLiveHouseBean.DataEntity.ListEntity item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_room_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_room_name)).setText(item.getNick_name());
        Picasso.with(mContext).load(item.getCoverimage()).placeholder(R.drawable.default_use)
                .transform(new RoundTransform()).into((ImageView) convertView.findViewById(R.id.iv_room_cover));
        final CheckBox checkBox = convertView.findViewById(R.id.cb_room_select);
        // setChecked fires no click listener, so drawing the saved state reports nothing.
        checkBox.setChecked(item.isSelect());
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the tapped item's flag. The loop then sets only
                // that item to it and clears every other item.
                boolean checked = !dataList.get(position).isSelect();
                for (int i = 0; i < dataList.size(); i++) {
                    // For example, with room 1 checked, tapping room 2 clears 1 and checks 2.
                    // Tapping room 2 again clears all.
                    dataList.get(i).setSelect(checked && i == position);
                }
                // The box toggles itself on click. The redraw resets every box from the flags, so
                // screen and model agree.
                notifyDataSetChanged();
                if (viewItemClick != null) {
                    viewItemClick.ViewItemClick(v, position, checked);
                }
            }
        };
        // Row and box share one listener, so either tap does the same thing.
        checkBox.setOnClickListener(toggle);
        convertView.setOnClickListener(toggle);
        return convertView;
    }
}
