/*
 * ListView adapter for a list of ZBItem entries that shares the item_my_follow_zbjg row layout.
 * Rows are created once and their holders are reused through the view tag. Each bind sets the
 * nickname, blanks the second text line, loads a rounded avatar with Picasso, and leaves the
 * follow button disabled with a fixed label. The list is kept by reference and read on every call.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.FollowMyZBBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFollowZBAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	Context mContext = null;
	List<FollowMyZBBean.ZBItem> dataList;

	/**
	 * The list must not be null, since getCount and getItem read it directly.
	 */
	public MyFollowZBAdapter(Context context , List<FollowMyZBBean.ZBItem> list) {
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
		// The row id is the position, so it is not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a missing convertView leads to inflation and binding; a reused view already carries
		// its holder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_my_follow_zbjg, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FollowMyZBBean.ZBItem bean = (FollowMyZBBean.ZBItem) getItem(position);
		holder.tv_name.setText(bean.nick_name);
		// The second line is cleared on each bind so a recycled row shows no leftover text.
		holder.tv_playnumber.setText("");
        
        try {
			Picasso.with(mContext).load(bean.image)
					.placeholder(R.drawable.place_holder)
					.fit()
					.transform(new RoundTransform())
					.into(holder.civ_head);
        	
		} catch (Exception e) {
			// If building the request throws, the placeholder is loaded with the same fit and
			// rounding.
			Picasso.with(mContext).load(R.drawable.place_holder)
				.fit()
				.transform(new RoundTransform())
				.into(holder.civ_head);
		}
        
        // The button is disabled and relabelled on every bind, so all rows show the same fixed
        // state.
        holder.btn_follow.setEnabled(false);
        holder.btn_follow.setText("已关注");

		return convertView;
	}

	static class ViewHolder {

		@BindView(R.id.civ_head)
		CircleImageView civ_head;
		@BindView(R.id.iv_isjg)
		ImageView iv_isjg;
		@BindView(R.id.tv_name)
		TextView tv_name;
		@BindView(R.id.tv_playnumber)
		TextView tv_playnumber;
		@BindView(R.id.btn_follow)
		Button btn_follow;
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
