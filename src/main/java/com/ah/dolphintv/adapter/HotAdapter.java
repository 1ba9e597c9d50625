/*
 * Feeds the horizontal theme strip built by HomeAdviseAdapter.renderHot, one item per ThemeBean
 * with a rounded image, name and follower count. getView inflates item_hot only when no view is
 * recycled and keeps child lookups in a tagged ViewHolder. On every bind it toggles two edge views
 * so that only the first and last items show them.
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
import com.ah.dolphintv.bean.ThemeBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotAdapter extends BaseAdapter {
    Context mContext = null;
    private LayoutInflater mInflater = null;
    List<ThemeBean> dataList;

    public HotAdapter(Context context, List<ThemeBean> data) {
        mContext = context;
        dataList = data;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v = convertView;
        // A fresh view gets its child views looked up once; a recycled one reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.item_hot, null);
            holder.ivLogo = (ImageView) v.findViewById(R.id.iv_logo);
            holder.tvTitle = (TextView) v.findViewById(R.id.tv_title);
            holder.tvNumber = (TextView) v.findViewById(R.id.tv_number);
            holder.view2 = v.findViewById(R.id.view2);
            holder.view3 = v.findViewById(R.id.view3);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If the image load throws, the placeholder drawable is loaded in its place with the same
        // rounding.
        try {
            Picasso.with(mContext).load(dataList.get(position).getTheme_image()).placeholder(R.drawable.themer_img_base).transform(new RoundTransform()).into(holder.ivLogo);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.themer_img_base).fit().transform(new RoundTransform()).into(holder.ivLogo);
        }

        holder.tvTitle.setText(dataList.get(position).getName());
        holder.tvNumber.setText(dataList.get(position).getFollow_count() + " 人关注");

        // The first item shows view2 and the last shows view3; with a single item, position 0 is
        // also the last, but the first branch wins, so only view2 shows.
        if (position == 0) {
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.GONE);
        } else if (position == dataList.size() - 1) {
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.VISIBLE);
        } else {
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.GONE);
        }


        return v;
    }

    class ViewHolder {
        private ImageView ivLogo;
        private TextView tvTitle;
        private TextView tvNumber;
        private View view2;
        private View view3;
    }

}
