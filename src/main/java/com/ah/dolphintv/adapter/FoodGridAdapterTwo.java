/*
 * Shows the same four-tile theme row as FoodGridAdapter for channel data. Each tap first reports
 * an analytics event carrying the channel title and theme name, then opens the video.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ah.dolphintv.channel_bean.ChannelTypeTwo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Video tiles of a theme inside a channel list; a tap reports channel and theme to analytics and
 * opens the video.
 */
public class FoodGridAdapterTwo extends SimpleListAdapter<ChannelTypeTwo.VideoEntity> {

    /**
     * Fixed per adapter, so every tile of this theme reports the same channel and theme pair.
     */
    private final String themeName;
    private final String channelTitle;

    public FoodGridAdapterTwo(Context context, List<ChannelTypeTwo.VideoEntity> dataList, String themeName, String channelTitle) {
        super(context, dataList);
        this.themeName = themeName;
        this.channelTitle = channelTitle;
    }

    @Override
    public int getCount() {
        return FoodGridAdapter.tileCount(dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelTypeTwo.VideoEntity item = dataList.get(position);
        // The Runnable runs before VodActivity starts, so the event is sent even if opening the
        // screen fails.
        return FoodGridAdapter.tile(mContext, convertView, parent, item.getTitle(), item.getCoverimage(), item.getVideo_id(), new Runnable() {
            @Override
            public void run() {
                // A fresh map is built per tap, so one event's values never carry into another.
                Map<String, String> map = new HashMap<>();
                map.put("channel", channelTitle);
                map.put("theme", themeName);
                MobclickAgent.onEvent(mContext, "HOME_ACCESS_VIDEO", map);
            }
        });
    }
}
