/*
 * ListView adapter for a list of ZTItem entries, with rows inflated from item_my_follow_zt and
 * holders reused through the view tag. Each bind sets the theme name, writes the follower count
 * and the update time each followed by a fixed suffix, and loads a rounded theme image with
 * Picasso. The list is held by reference and must not be null.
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
import com.ah.dolphintv.bean.FollowMyZTBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyFollowZTAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	Context mContext = null;
	List<FollowMyZTBean.ZTItem> dataList;

	/**
	 * The list is stored as given, not copied, so later edits by the caller are what getCount and
	 * getView read.
	 */
	public MyFollowZTAdapter(Context context , List<FollowMyZTBean.ZTItem> list) {
		this.mContext = context;
		this.dataList = list;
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
		// The position serves as the id, so ids do not follow items when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and bound only when nothing is recycled; otherwise the tagged
		// holder is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_my_follow_zt, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FollowMyZTBean.ZTItem bean = (FollowMyZTBean.ZTItem) getItem(position);
		holder.tv_name.setText(bean.theme_name);
		holder.tv_follow.setText(bean.theme_name);

		// The count is concatenated with the suffix, for example 12 becomes "12" followed by the
		// suffix text.
		holder.tv_follow.setText(bean.follow_count + "人关注");
		holder.tv_update.setText(bean.update_time + "更新");
        
        try {
			Picasso.with(mContext).load(bean.theme_image)
					.placeholder(R.drawable.shape_placeholder)
					.fit()
					.transform(new RoundTransform())
					.into(holder.iv_logo);
        	
		} catch (Exception e) {
			// If building the image request throws, the placeholder is loaded with the same fit
			// and rounding.
			Picasso.with(mContext).load(R.drawable.shape_placeholder)
				.fit()
				.transform(new RoundTransform())
				.into(holder.iv_logo);
		}
        
        return convertView;
	}

	static class ViewHolder {

		@BindView(R.id.iv_logo)
		ImageView iv_logo;
		@BindView(R.id.tv_name)
		TextView tv_name;
		@BindView(R.id.tv_update)
		TextView tv_update;
		@BindView(R.id.tv_follow)
		TextView tv_follow;
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
