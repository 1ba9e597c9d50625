/*
 * Binds a list of topic beans to list rows that show the topic name and a rounded cover image
 * loaded by Picasso, and opens SpecialDetialActivity for the tapped topic. getView recycles rows
 * through a ViewHolder kept in the view tag, so the row layout is inflated only when no
 * convertView is supplied. The constructor keeps the caller's list as given, and getCount reads
 * its size directly.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.HomeCanaleAdviseBean;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CanaleSpecialAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, so items it adds or removes show up on the next rebind.
     */
    List<HomeCanaleAdviseBean.TopicBean> dataList;
    private LayoutInflater mInflater = null;
    Context             mContext    = null;

    public CanaleSpecialAdapter(Context context, List<HomeCanaleAdviseBean.TopicBean> dataList) {
        mContext = context;
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder mHolder;
        // A new row gets a holder that caches both child views; a recycled row already carries its
        // holder as the tag, so the lookups are not repeated.
        if (convertView == null) {
            mHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_canale_special, null);
            mHolder.imgBg = (ImageView) view.findViewById(R.id.img_bg);
            mHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }
        mHolder.tvTitle.setText(dataList.get(position).getTopic_name());
        // If building the Picasso request throws, the fallback loads the placeholder drawable
        // itself with fit() into the same image view.
        try {
            Picasso.with(mContext).load(dataList.get(position).getTopic_coverimage()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(mHolder.imgBg);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(mHolder.imgBg);
        }
        // A fresh listener is set on every bind, so a recycled row always opens the topic at its
        // current position; the id is passed as a string through + "".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, SpecialDetialActivity.class).putExtra("topic_id", dataList.get(position).getTopic_id() + ""));
            }
        });
        return view;
    }

    class ViewHolder {
        private ImageView imgBg;
        private TextView tvTitle;
    }
}
