/*
 * Binds followed-feed entries into list rows and routes taps on them to the theme, live or
 * playback screens. A row renders as a live stream when the entry's video type is 1 and as an
 * ordinary video otherwise. getView inflates a row or reuses one through a ViewHolder tag, fills
 * its text, counts and Picasso images from the entry at that position, and then attaches fresh
 * click listeners. The favourite button calls CollectManager and, on success, edits the entry in
 * place, posts EventCollectUpdate and re-renders. The entries live in the caller's own list, which
 * the two-argument notifyDataSetChanged clears and extends.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.FollowNewItemBean;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.RoundTransform1;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FollowNewHaveAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<FollowNewItemBean.ListEntity> mList;
	private FollowNewItemAdapter mFollowNewItemAdapter;

	public FollowNewHaveAdapter(Context context, List<FollowNewItemBean.ListEntity> list) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		// The reference is stored as it is, not copied, so clear and addAll in
		// notifyDataSetChanged change the caller's list too.
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView asks for no items.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so a row's id shifts when rows before it are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row is inflated and its child views are looked up once; the holder is stored as
		// the tag so a recycled row skips findViewById.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_follow_have_new, null);
			viewHolder.relative = (RelativeLayout) convertView
					.findViewById(R.id.relative);

			viewHolder.relative2 = (LinearLayout) convertView
					.findViewById(R.id.relative2);
			viewHolder.imgview = (ImageView) convertView
					.findViewById(R.id.imgview);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.play = (ImageView) convertView.findViewById(R.id.play);
			viewHolder.adress = (TextView) convertView.findViewById(R.id.adress);
			viewHolder.duration = (TextView) convertView
					.findViewById(R.id.duration);

			viewHolder.themeName = (TextView) convertView
					.findViewById(R.id.theme_name);
			viewHolder.imgPlayNum = (ImageView) convertView
					.findViewById(R.id.img_play_num);
			viewHolder.playNum = (TextView) convertView
					.findViewById(R.id.play_num);
			viewHolder.praise = (ImageView) convertView
					.findViewById(R.id.praise);
			viewHolder.praiseNum = (TextView) convertView
					.findViewById(R.id.praise_num);
			viewHolder.themeImg = (ImageView) convertView
					.findViewById(R.id.theme_img);

			viewHolder.liveStatus = (TextView) convertView.findViewById(R.id.live_status);

			viewHolder.llVideo = (LinearLayout) convertView.findViewById(R.id.ll_video);
			viewHolder.llLiveHot = (LinearLayout) convertView.findViewById(R.id.ll_live_hot);
			viewHolder.liveHot = (TextView) convertView.findViewById(R.id.live_hot);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every view touched in either branch is set in both branches, because a recycled row can
		// still carry the other type's visibility, text and icons.
		if(mList.get(position).getVideo_type() == 1) {

			if (TextUtils.isEmpty(mList.get(position).getTitle())) {
				viewHolder.title.setVisibility(View.GONE);
			}else{
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText("直播：" + mList.get(position).getTitle());
			}

			// Status 10 counts as live: the hot label shows getNumber with a hot icon. Any other
			// status shows the not-started label and, when present, the start time. With no start
			// time the label is made INVISIBLE, so it keeps its space in the layout.
			if(mList.get(position).getStatus() == 10){

				Drawable drawableLeft = mContext.getResources().getDrawable(
						R.drawable.live_img_live);
				viewHolder.liveStatus.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
				viewHolder.liveStatus.setCompoundDrawablePadding(10);
				viewHolder.liveStatus.setText("直播中");
				viewHolder.liveHot.setVisibility(View.VISIBLE);
				viewHolder.liveHot.setText(mList.get(position).getNumber());
				Drawable drawableLiveHot = mContext.getResources().getDrawable(
						R.drawable.video_icon_hot_def);
				viewHolder.liveHot.setCompoundDrawablesWithIntrinsicBounds(drawableLiveHot, null, null, null);
				viewHolder.liveHot.setCompoundDrawablePadding(13);
			}else{
				Drawable drawableLeft = mContext.getResources().getDrawable(
						R.drawable.live_img_notstarted);
				viewHolder.liveStatus.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
				viewHolder.liveStatus.setCompoundDrawablePadding(10);
				viewHolder.liveStatus.setText("直播未开始");
				if (TextUtils.isEmpty(mList.get(position).getStart_time())) {
					viewHolder.liveHot.setVisibility(View.INVISIBLE);
				}else{
					viewHolder.liveHot.setVisibility(View.VISIBLE);
					viewHolder.liveHot.setText(mList.get(position).getStart_time());
				}
				Drawable drawableLiveHot = mContext.getResources().getDrawable(
						R.drawable.video_icon_time_def);
				viewHolder.liveHot.setCompoundDrawablesWithIntrinsicBounds(drawableLiveHot, null, null, null);
				viewHolder.liveHot.setCompoundDrawablePadding(13);
			}

			// Live rows switch to the live play icon, show the status and hot block, and hide the
			// duration and video block.
			viewHolder.play.setImageResource(R.drawable.video_icon_live_def);
			viewHolder.liveStatus.setVisibility(View.VISIBLE);
			viewHolder.duration.setVisibility(View.GONE);
			viewHolder.llVideo.setVisibility(View.GONE);
			viewHolder.llLiveHot.setVisibility(View.VISIBLE);


		}else{

			// A video row always shows its title, even when the title is empty.
			viewHolder.title.setVisibility(View.VISIBLE);
			viewHolder.title.setText(mList.get(position).getTitle());
			viewHolder.play.setImageResource(R.drawable.video_icon_play_nor);
			viewHolder.liveStatus.setVisibility(View.GONE);
			viewHolder.duration.setVisibility(View.GONE);
			viewHolder.llVideo.setVisibility(View.VISIBLE);
			viewHolder.llLiveHot.setVisibility(View.GONE);


		}

		if (TextUtils.isEmpty(mList.get(position).getAddress())) {
			viewHolder.adress.setVisibility(View.GONE);
		}else{
			viewHolder.adress.setVisibility(View.VISIBLE);
			viewHolder.adress.setText(mList.get(position).getAddress()); //地址
		}

		// The duration text is set for every row, although both branches hide the duration view.
		viewHolder.duration.setText(TimeUtils.formatSeconds1(mList.get(position).getDuration()));
		// If building or starting the theme image load throws, the default head-portrait drawable
		// is loaded instead, with RoundTransform rather than RoundTransform1.
		try {
			Picasso.with(mContext).load(mList.get(position).getTheme_image())
					.fit().transform(new RoundTransform1())
					.centerCrop()
					.into(viewHolder.themeImg);
		} catch (Exception e) {
			Picasso.with(mContext)
					.load(R.drawable.focuson_img_headportrait_def).fit()
					.transform(new RoundTransform()).into(viewHolder.themeImg);
		}
		viewHolder.themeName.setText(mList.get(position).getTheme_name());


		// Counts of 10000 or more are shown in units of 万 (ten thousand) with one decimal. For
		// example, 12345 gives 1.2345 and displays as "1.2万", while 9999 stays "9999".
		if (mList.get(position).getViewer_count() >= 10000) {
			double playNum = mList.get(position).getViewer_count() / 10000.0;
			viewHolder.playNum.setText(new DecimalFormat("0.0").format(playNum) + "万");
		} else {
			viewHolder.playNum.setText(""+mList.get(position).getViewer_count()+"");
		}

		// The collection count follows the same rule as the viewer count.
		if(mList.get(position).getCollection_count() >= 10000){
			double playNum = mList.get(position).getCollection_count() / 10000.0;
			viewHolder.praiseNum.setText(new DecimalFormat("0.0").format(playNum) + "万");
		}else{
			viewHolder.praiseNum.setText(""+mList.get(position).getCollection_count()+"");
		}


		// default_use shows while the cover loads, and it is also loaded on its own if starting
		// the load throws.
		try{
			Picasso.with(mContext)
					.load(mList.get(position).getCoverimage())
					.placeholder(R.drawable.default_use).fit().transform(new RoundTransform())
					.into(viewHolder.imgview);
		}catch (Exception e){
			Picasso.with(mContext)
					.load(R.drawable.default_use).fit()
					.transform(new RoundTransform())
					.into(viewHolder.imgview);
		}



		// The icon follows the entry's current collected flag, so it updates after a successful
		// toggle once the list is redrawn.
		if(mList.get(position).isIs_collection()){
			viewHolder.praise.setImageResource(R.drawable.video_icon_like_pre);
		}else{
			viewHolder.praise.setImageResource(R.drawable.video_icon_collection_def);
		}

		// The listener is replaced on every bind, so it always acts on the position the row shows
		// now. Both requests send the video id with the VOD play type. If a request fails, onFail
		// leaves the flag, count and icon unchanged.
		viewHolder.praise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mList.get(position).isIs_collection()){
					CollectManager.getInstance().cancelCollect(mContext, mList.get(position).getVideo_id() +"", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback(){

						@Override
						public void onSuccess(String result) {
							ToastUtils.showShort("取消收藏成功");
							mList.get(position).setIs_collection(false);
							// The count drops by one locally without a reload. For example, 10000
							// becomes 9999, so the label changes from "1.0万" to "9999".
							mList.get(position).setCollection_count(mList.get(position).getCollection_count()-1);
                            // Other subscribers are told the collection changed before this list
                            // redraws its icon and count.
                            EventBus.getDefault().post(new EventCollectUpdate());
							notifyDataSetChanged();
						}

						@Override
						public void onFail() {
						}
					});
				}else{
					CollectManager.getInstance().collect(mContext, mList.get(position).getVideo_id() +"", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback(){

						@Override
						public void onSuccess(String result) {
							ToastUtils.showShort("收藏成功");
							mList.get(position).setIs_collection(true);
							mList.get(position).setCollection_count(mList.get(position).getCollection_count()+1);
                            EventBus.getDefault().post(new EventCollectUpdate());
							notifyDataSetChanged();
						}
						@Override
						public void onFail() {
						}
					});
				}
			}

		});


		// Both branches give relative2 the same action: it opens ThemeDetailActivity with the
		// theme id as a string.
		if(mList.get(position).getVideo_type() == 1) {
			viewHolder.relative2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", mList.get(position).getTheme_id() + ""));
				}
			});


			// Live rows pass the stream id and status as strings, so the detail screen can tell
			// whether the stream is on air (status 10).
			viewHolder.relative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mContext,NewLiveDetailActivity.class);
					intent.putExtra("stream_id", mList.get(position).getStream_id()+"");//视屏id
					intent.putExtra("status", mList.get(position).getStatus()+"");//直播状态为10视为直播中
					mContext.startActivity(intent);

				}
			});

		}else{
			viewHolder.relative2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", mList.get(position).getTheme_id() + ""));
				}
			});

			// Video rows first record a VIDEO_PLAY analytics event with the channel and video id.
			// They then open VodActivity with vodId and the row position, both as strings.
			viewHolder.relative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("channel_name-:关注");
					Map<String, String> map = new HashMap<>();
					map.put("channel_name", "关注");
					map.put("video_id", String.valueOf(mList.get(position).getVideo_id()));

					MobclickAgent.onEvent(mContext,"VIDEO_PLAY",map);

					Intent it = new Intent(mContext,
							VodActivity.class);
					it.putExtra("vodId", mList.get(position).getVideo_id()+"");
					it.putExtra("follow_position", position+"");
					mContext.startActivity(it);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Replaces or appends rows. With isClear the backing list is emptied first. The view is
	 * refreshed after a clear and whenever the new list has items.
	 */
	public void notifyDataSetChanged(List<FollowNewItemBean.ListEntity> list, boolean isClear) {
		// Clearing notifies at once, so the list empties even when no new items follow.
		if(isClear){
			mList.clear();
			notifyDataSetChanged();
		}
		if (list != null && list.size() != 0) {
			if (mList.contains(list)) {
				mList.remove(list);
			}
			// New entries go after any existing ones, so with isClear false the list grows instead
			// of being replaced.
			mList.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Caches one row's child views; it is attached as the row's tag so a reused row skips the
	 * lookups.
	 */
	class ViewHolder {
		private LinearLayout root;
		private RelativeLayout relative;
		private LinearLayout relative2;
		private ImageView imgview;
		private TextView title;
		private ImageView play;
		private TextView adress;
		private TextView duration;
		private TextView themeName;
		private ImageView imgPlayNum;
		private TextView playNum;
		private ImageView praise;
		private TextView praiseNum;
		private ImageView themeImg;
		private TextView liveStatus;
		private LinearLayout llVideo;
		private LinearLayout llLiveHot;
		private TextView liveHot;
	}
}
