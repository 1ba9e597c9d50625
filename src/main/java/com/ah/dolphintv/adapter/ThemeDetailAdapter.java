/*
 * Shows theme videos in a list, each row with a rounded cover image, formatted duration, formatted
 * viewer count, creation time and title. getView recycles rows through a ViewHolder whose fields
 * ButterKnife binds from the @BindView ids, then fills them from the video at that position.
 * Covers load through Picasso with a placeholder. If building that request throws, the placeholder
 * itself is loaded with the same rounding.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.ThemeDetailBean;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.util.ViewCountUtil;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ThemeDetailAdapter extends BaseAdapter {

    Context mContext = null;
    private LayoutInflater mInflater = null;
    ArrayList<ThemeDetailBean.Video> dataList;

    public ThemeDetailAdapter(Context context, ArrayList<ThemeDetailBean.Video> arrayList) {
        mContext = context;
        dataList = arrayList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return dataList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThemeDetailAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_theme_detail, null);
            holder = new ThemeDetailAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThemeDetailAdapter.ViewHolder) convertView.getTag();
        }
        ThemeDetailBean.Video item=(ThemeDetailBean.Video)getItem(position);
        // A missing count or duration clears the text, so a recycled row never shows the previous
        // item's value.
        if(item.viewer_count!=null) holder.tv_number.setText(ViewCountUtil.formatterViewCount(item.viewer_count)); else holder.tv_number.setText("");
        // duration is a string of seconds that is parsed to an int before formatting. For example,
        // "125" is passed to formatSeconds1 as 125.
        if(item.duration!=null) holder.tv_time.setText(TimeUtils.formatSeconds1(Integer.parseInt(item.duration))); else holder.tv_time.setText("");
        holder.tv_update.setText(item.create_time);
        holder.tv_title.setText(item.title);
        try {
            // fit() scales the image to the ImageView's bounds, and the placeholder shows until
            // the cover arrives.
            Picasso.with(mContext).load(item.coverimage).placeholder(R.drawable.shape_placeholder).fit().transform(new RoundTransform()).into(holder.iv_logo);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback when the cover request throws: the placeholder drawable is loaded with the
            // same fit and rounding, so the row never keeps a previous item's cover.
            Picasso.with(mContext).load(R.drawable.shape_placeholder).fit().transform(new RoundTransform()).into(holder.iv_logo);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView iv_logo;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_update)
        TextView tv_update;
        @BindView(R.id.tv_number)
        TextView tv_number;

        /**
         * ButterKnife.bind fills the annotated fields from this row's views once, when the row is
         * first inflated.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
