/*
 * Shows at most four video tiles of a theme row. The static helpers tileCount and tile are shared
 * with FoodGridAdapterTwo. tile binds the title and rounded cover and sets the tap that opens
 * VodActivity. An optional Runnable lets a caller act before the screen opens.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.TabBean;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Up to four video tiles (cover and title) of a theme row; a tap opens the video.
 */
public class FoodGridAdapter extends SimpleListAdapter<TabBean.ListEntity.VideoEntity> {


    public FoodGridAdapter(Context context, List<TabBean.ListEntity.VideoEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public int getCount() {
        // Capping the count keeps getView's positions below four, so later list items are never
        // drawn.
        return tileCount(dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TabBean.ListEntity.VideoEntity item = dataList.get(position);
        return tile(mContext, convertView, parent, item.getTitle(), item.getCoverimage(), item.getVideo_id(), null);
    }

    static int tileCount(List<?> list) {
        // Seven videos give 4 tiles, two give 2, and a null list gives 0.
        return list == null ? 0 : Math.min(4, list.size());
    }

    /**
     * Binds one tile; a tap first runs onTap (if any), then opens the video in VodActivity.
     */
    static View tile(final Context context, View convertView, ViewGroup parent, String title, String cover, final int videoId, final Runnable onTap) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_food_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_food_title)).setText(title);
        ImageView image = convertView.findViewById(R.id.iv_food_cover);
        // If building the cover request throws, the catch shows the default image instead, fitted
        // and rounded, so the tile is never left blank.
        try {
            Picasso.with(context).load(cover).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(image);
        } catch (Exception e) {
            Picasso.with(context).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(image);
        }
        // The listener is replaced on every bind, so a recycled tile opens the video it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTap != null) {
                    onTap.run();
                }
                // The id is sent as a string extra under "vodId", e.g. 57 becomes "57".
                context.startActivity(new Intent(context, VodActivity.class).putExtra("vodId", String.valueOf(videoId)));
            }
        });
        return convertView;
    }
}
