/*
 * Shows collected videos as rows and holds two static helpers that OrderAdapter and
 * OrgVideoAdapter also use. playCount builds the count label, and videoRow inflates or recycles an
 * item_video_row and fills it. getView only picks the item's fields and passes them on.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.CollectBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of collected videos: cover, title, theme and play count. Taps are handled by the list's
 * owner.
 */
public class CollectAdapter extends SimpleListAdapter<CollectBean.ItemBean> {


    public CollectAdapter(Context context, List<CollectBean.ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectBean.ItemBean item = dataList.get(position);
        return videoRow(mContext, convertView, parent, item.coverImage, item.title, item.theme_name, playCount(item.viewer_count));
    }

    /**
     * "120" gives "120次播放". A null or empty count gives "", so the line stays blank rather than
     * showing the bare suffix.
     */
    static String playCount(String count) {
        return TextUtils.isEmpty(count) ? "" : count + "次播放";
    }

    /**
     * Binds one item_video_row: rounded cover, title and two grey lines.
     */
    static View videoRow(Context context, View convertView, ViewGroup parent, String cover, String title, String sub, String extra) {
        // A recycled row keeps its old views, so every field below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(title);
        ((TextView) convertView.findViewById(R.id.tv_row_sub)).setText(sub);
        ((TextView) convertView.findViewById(R.id.tv_row_extra)).setText(extra);
        ImageView image = convertView.findViewById(R.id.iv_row_cover);
        // Cancelling first stops a load still pending for the recycled row's previous item from
        // replacing the default image set here.
        if (TextUtils.isEmpty(cover)) {
            Picasso.with(context).cancelRequest(image);
            image.setImageResource(R.drawable.default_use);
        } else {
            Picasso.with(context).load(cover).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(image);
        }
        return convertView;
    }
}
