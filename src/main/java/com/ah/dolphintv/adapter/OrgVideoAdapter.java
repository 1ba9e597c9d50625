/*
 * Lists an organisation's videos using CollectAdapter's shared row and play-count helpers. A tap
 * opens the video.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ah.dolphintv.bean.OrgBean;
import com.ah.dolphintv.ui.VodActivity;

import java.util.List;

/**
 * Rows of an organisation's videos: cover, title, theme and play count; a tap opens the video.
 */
public class OrgVideoAdapter extends SimpleListAdapter<OrgBean.Video> {


    public OrgVideoAdapter(Context context, List<OrgBean.Video> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrgBean.Video item = dataList.get(position);
        // The row is built like a collected-video row, with the theme under the title and the play
        // count below it.
        View row = CollectAdapter.videoRow(mContext, convertView, parent, item.coverimage, item.title, item.theme_name,
                CollectAdapter.playCount(item.viewer_count));
        // The listener is reset on every bind, and the item is captured as final, so a recycled
        // row opens the video it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, VodActivity.class).putExtra("vodId", item.video_id));
            }
        });
        return row;
    }
}
