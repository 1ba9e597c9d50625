/*
 * Shows recommended videos from a list the caller owns, inflating item_vod_detail_next rows and
 * reusing them through a private holder kept in the view tag. For each row, getView starts the
 * playing animation and picks which edge spacer to show by position. It shows the now-playing
 * marks only for the item flagged as playing, sets the title and loads a rounded cover with
 * Picasso.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VideoRecommendBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VodDetailNextAdapter extends BaseAdapter {
	List<VideoRecommendBean.RecommendEntity> dataList;
	private LayoutInflater mInflater = null;
	Context mContext =null;
	/**
	 * Only the last bound row's animation is kept here; each getView overwrites it.
	 */
	AnimationDrawable animationDrawable;
	public VodDetailNextAdapter(Context mcontext,List<VideoRecommendBean.RecommendEntity> dataList) {
		this.mContext = mcontext;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getItemViewType(int position) {
		// The base class returns 0 here, so every row shares one view type and one recycle pool.
		return super.getItemViewType(position);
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		//载入布局
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_vod_detail_next, null);
			holder.view1 = convertView.findViewById(R.id.view1);
			holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.view = convertView.findViewById(R.id.view);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.linearNowPlay = (LinearLayout) convertView.findViewById(R.id.linear_now_play);
			holder.imgPlaying = (ImageView) convertView.findViewById(R.id.img_playing);
			holder.view2 = convertView.findViewById(R.id.view2);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The img_playing background must be an AnimationDrawable for this cast; start is skipped
		// while it already runs so rebinding does not restart it.
		animationDrawable = (AnimationDrawable) holder.imgPlaying.getBackground();
		if (animationDrawable != null && !animationDrawable.isRunning()) {
			animationDrawable.start();
		}
		// Row 0 is tested first, so a one-item list shows only the top spacer; with 5 items row 0
		// shows view1, row 4 shows view2 and rows 1 to 3 show neither.
		if (position == 0) {
			holder.view1.setVisibility(View.VISIBLE);
			holder.view2.setVisibility(View.GONE);
		} else if (position == dataList.size()-1) {
			holder.view1.setVisibility(View.GONE);
			holder.view2.setVisibility(View.VISIBLE);
		} else {
			holder.view1.setVisibility(View.GONE);
			holder.view2.setVisibility(View.GONE);
		}
		VideoRecommendBean.RecommendEntity item = (VideoRecommendBean.RecommendEntity) getItem(position);

		// Both branches set both views so a recycled row never keeps the previous item's
		// now-playing state.
		if(item.isNowPlay()){
			holder.linearNowPlay.setVisibility(View.VISIBLE);
			holder.view.setVisibility(View.VISIBLE);
		}else{
			holder.linearNowPlay.setVisibility(View.GONE);
			holder.view.setVisibility(View.GONE);
		}
		
		holder.tvTitle.setText(item.getTitle());
		// If building the request throws, the bundled default image is loaded instead, fitted and
		// rounded.
		try{
			Picasso.with(mContext).load(item.getCoverimage()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(holder.ivLogo);
		}catch (Exception e){
			Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(holder.ivLogo);
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView ivLogo;
		private View view;
		private TextView tvTitle;
		private LinearLayout linear;
		private LinearLayout linearNowPlay;
		private ImageView imgPlaying;
		private TextView nowPlay;
		private View view1;
		private View view2;
	}
}
