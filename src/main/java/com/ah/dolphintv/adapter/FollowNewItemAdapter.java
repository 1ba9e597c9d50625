/*
 * Shows thumbnail-and-title rows for video entries, loading each cover with Picasso and reusing
 * row views through a ViewHolder tag. The row position decides which of two edge views is visible,
 * marking the first and last rows. The two-argument notifyDataSetChanged clears or extends the
 * caller's list before redrawing.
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
import com.ah.dolphintv.bean.FollowNoBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FollowNewItemAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<FollowNoBean.ThemeListEntity.VideoListInfoEntity.ListEntity> mList;

	public FollowNewItemAdapter(Context context, List<FollowNoBean.ThemeListEntity.VideoListInfoEntity.ListEntity> list) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A row is inflated once and its views are cached in the tag holder for later reuse.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_follow_new_item, null);
			viewHolder.ivLogo = (ImageView) convertView
					.findViewById(R.id.iv_logo);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);

			viewHolder.view2 = convertView.findViewById(R.id.view2);
			viewHolder.view3 = convertView.findViewById(R.id.view3);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv.setText(mList.get(position).getTitle());

		// If starting the cover load throws, default_use is loaded directly with the same round
		// transform.
		try{
			Picasso.with(mContext)
					.load(mList.get(position).getCoverimage())
					.placeholder(R.drawable.default_use).fit().transform(new RoundTransform())
					.into(viewHolder.ivLogo);
		}catch (Exception e){
			Picasso.with(mContext)
					.load(R.drawable.default_use).fit()
					.transform(new RoundTransform())
					.into(viewHolder.ivLogo);
		}

		// The first row shows only view2, the last shows only view3, and rows in between show
		// neither. With a single row, position 0 is also the last, and the first branch wins, so
		// only view2 shows. Both views are set in every branch because recycled rows keep their
		// old visibility.
		if (position == 0){
			viewHolder.view2.setVisibility(View.VISIBLE);
			viewHolder.view3.setVisibility(View.GONE);
		}else if(position == mList.size() - 1){
			viewHolder.view2.setVisibility(View.GONE);
			viewHolder.view3.setVisibility(View.VISIBLE);
		}else{
			viewHolder.view2.setVisibility(View.GONE);
			viewHolder.view3.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	/**
	 * Same contract as the other adapter: isClear empties the shared list, and the view refreshes
	 * after a clear or when the new list has items.
	 */
	public void notifyDataSetChanged(List<FollowNoBean.ThemeListEntity.VideoListInfoEntity.ListEntity> list, boolean isClear) {
		// Clearing notifies immediately, so the list empties even when the new list is null or
		// empty.
		if(isClear){
			mList.clear();
			notifyDataSetChanged();
		}
		if (list != null && list.size() != 0) {
			if (mList.contains(list)) {
				mList.remove(list);
			}
			mList.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Holds one row's cached views; view is not assigned in getView.
	 */
	class ViewHolder {
		private ImageView ivLogo;
		private TextView tv;
		private View view2;
		private View view3;
		private View view;
	}
}
