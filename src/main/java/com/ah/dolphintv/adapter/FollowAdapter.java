/*
 * Binds followed-item beans to rows of the item_follow layout in a BaseAdapter. Each row shows the
 * item's title, theme name and a view count formatted by ViewCountUtil, plus two images fetched
 * with Picasso: a cover drawn rounded by RoundTransform and a head image placed in a
 * CircleImageView. The list passed to the constructor is kept by reference, so changes the caller
 * makes to it appear once the caller notifies the adapter.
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
import com.ah.dolphintv.bean.FollowBean;
import com.ah.dolphintv.util.ViewCountUtil;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FollowAdapter extends BaseAdapter {
    Context mContext = null;
    ArrayList<FollowBean.FollowItem> dataList;
    private LayoutInflater mInflater = null;

    public FollowAdapter(Context context, ArrayList<FollowBean.FollowItem> data) {
        mContext = context;
        dataList = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Inflation and the five findViewById lookups happen only for new rows; recycled rows
        // reuse the holder stored in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_follow, null);
            holder.ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            holder.civhead = (CircleImageView) view.findViewById(R.id.civ_head);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.tvClassify = (TextView) view.findViewById(R.id.tv_classify);
            holder.tvNumber = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        FollowBean.FollowItem item = (FollowBean.FollowItem) getItem(position);
        holder.tvTitle.setText(item.title);
        holder.tvClassify.setText(item.theme_name);
        holder.tvNumber.setText(ViewCountUtil.formatterViewCount(item.viewer_count));
        // If building the cover request throws, the shape_placeholder drawable is loaded into the
        // same view instead, with the same fit and rounding.
        try {
            Picasso.with(mContext).load(item.coverimage)
                    .placeholder(R.drawable.shape_placeholder)
                    .fit().transform(new RoundTransform())
                    .into(holder.ivLogo);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.shape_placeholder)
                    .fit().transform(new RoundTransform())
                    .into(holder.ivLogo);
        }
        // The head image uses the same fallback but without RoundTransform, since the
        // CircleImageView does its own circular clipping.
        try {
            Picasso.with(mContext).load(item.image)
                    .placeholder(R.drawable.shape_placeholder)
                    .fit().into(holder.civhead);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.shape_placeholder)
                    .fit().into(holder.civhead);
        }
        return view;
    }

    class ViewHolder {
        private ImageView ivLogo;
        private CircleImageView civhead;
        private TextView tvTitle;
        private TextView tvClassify;
        private TextView tvNumber;
    }
}
