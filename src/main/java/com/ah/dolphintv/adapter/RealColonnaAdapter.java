/*
 * Shows the home page's real-estate columns as a grid. Each cell has the topic name and a rounded
 * cover, and a tap opens ColumnDetialActivity for that topic.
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
import com.ah.dolphintv.bean.HomeCanaleAdviseBean;
import com.ah.dolphintv.ui.ColumnDetialActivity;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of real-estate columns on the home page; a tap opens the column.
 */
public class RealColonnaAdapter extends SimpleListAdapter<HomeCanaleAdviseBean.Real_estateBean> {


    public RealColonnaAdapter(Context context, List<HomeCanaleAdviseBean.Real_estateBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_canale_colonna, parent, false);
        }
        final HomeCanaleAdviseBean.Real_estateBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getTopic_name());
        ImageView logo = convertView.findViewById(R.id.iv_logo);
        // If building the cover request throws, the default image is loaded instead, fitted and
        // rounded.
        try {
            Picasso.with(mContext).load(item.getTopic_coverimage()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(logo);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(logo);
        }
        // The listener is set on every bind, and the item is captured as final, so a recycled cell
        // opens the column it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric topic id is passed as a string extra, e.g. 8 becomes "8".
                mContext.startActivity(new Intent(mContext, ColumnDetialActivity.class).putExtra("topic_id", item.getTopic_id() + ""));
            }
        });
        return convertView;
    }
}
