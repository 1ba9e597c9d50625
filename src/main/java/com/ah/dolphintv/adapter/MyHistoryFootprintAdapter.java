/*
 * Binds watch-history entries to ListView rows, reusing row views through a ViewHolder kept in
 * each view's tag. Each row shows an optional group heading chosen from the entry's type, a
 * rounded cover at a fixed 120x68 dp size, a live-status badge for live entries, and a selection
 * marker. The showCheck flag, set through showCheck(), switches the row click between two paths:
 * in edit mode the click goes to the CheckItemClick listener, otherwise it opens the live detail
 * or on-demand screen. Rows that are already bound pick up a changed flag or isSelect only when
 * getView runs for them again.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.MyHistoryFootprintBean;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.RoundTransform2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录Adatper
 */


public class MyHistoryFootprintAdapter extends BaseAdapter{

	/**
	 * The constructor replaces this list with the caller's list, so later changes the caller makes
	 * to that list show up on the next refresh.
	 */
	private List<MyHistoryFootprintBean.ListBean> mList = new ArrayList<>();
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Edit-mode flag, read both while binding and at click time.
	 */
	boolean showCheck;
	/**
	 * Pixel sizes computed once in the constructor and used both as the image's layout size and as
	 * the Picasso resize target, so the decoded bitmap matches the view.
	 */
	int picWidth=0;
	int picHeight=0;

	public MyHistoryFootprintAdapter(Context mContext, List<MyHistoryFootprintBean.ListBean> mList) {
		this.mContext = mContext;
		mLayoutInflater = LayoutInflater.from(this.mContext);
		this.mList = mList;

		picWidth=DensityUtils.dp2px(mContext,120);
		picHeight=DensityUtils.dp2px(mContext,68);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for a position.
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh= new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.myhistoryfootprint_item, null);

            vh.style = (TextView)convertView.findViewById(R.id.style);
            vh.image = (ImageView)convertView.findViewById(R.id.image);
			vh.theme = (TextView)convertView.findViewById(R.id.theme);
			vh.time = (TextView)convertView.findViewById(R.id.time);
			vh.img_select = (ImageView)convertView.findViewById(R.id.img_select);
			vh.relativeContent = (RelativeLayout)convertView.findViewById(R.id.relative_content);
			vh.imgLiveStyle=(ImageView)convertView.findViewById(R.id.img_live_style);

			// Storing the holder in the tag lets recycled views skip the findViewById lookups.
			convertView.setTag(vh);

		}else{
			vh = (ViewHolder)convertView.getTag();
		}

		// Both branches set visibility because a recycled view may still carry the state of the
		// row it showed before.
		if (mList.get(position).showTitle){
			vh.style.setVisibility(View.VISIBLE);
		}else {
			vh.style.setVisibility(View.GONE);
		}

		// Types 1 to 4 map to today, yesterday, a week ago and earlier; any other type leaves
		// whatever heading text the recycled view last held.
		if (mList.get(position).getType() == 1)vh.style.setText("今天");
		if (mList.get(position).getType() == 2)vh.style.setText("昨天");
		if (mList.get(position).getType() == 3)vh.style.setText("一周前");
		if (mList.get(position).getType() == 4)vh.style.setText("更早");
		vh.theme.setText(mList.get(position).getTitle());
		vh.theme.setText(mList.get(position).getTitle());

		// Only video_type 1 is treated as live; every other value takes the on-demand branch.
		if (mList.get(position).getVideo_type() == 1){//直播类型
			vh.imgLiveStyle.setVisibility(View.VISIBLE);
			vh.time.setVisibility(View.GONE);

			// Badge choice, for example: status 10 gives the live badge, 3 the notice badge, 1 or
			// 2 with is_playback 1 the playback badge, while status 2 with is_playback 0 falls
			// through to the ended badge.
			if (mList.get(position).getLive_status() == 10){//直播中
				vh.imgLiveStyle.setImageResource(R.drawable.live_lab_live_small);
			}else if (mList.get(position).getLive_status() == 3){//预约
				vh.imgLiveStyle.setImageResource(R.drawable.live_lab_notice_small);
			}else if (mList.get(position).getLive_status() == 1 && mList.get(position).getIs_playback() == 1){//回放
				vh.imgLiveStyle.setImageResource(R.drawable.live_lab_playback_small);
			}else if (mList.get(position).getLive_status() == 2 && mList.get(position).getIs_playback() == 1){//回放
                vh.imgLiveStyle.setImageResource(R.drawable.live_lab_playback_small);
            }else{//结束
				vh.imgLiveStyle.setImageResource(R.drawable.live_lab_over);
			}

		}else {//点播类型
			vh.imgLiveStyle.setVisibility(View.GONE);
			vh.time.setVisibility(View.GONE);
		}

		vh.time.setText(TimeUtils.formatSeconds(mList.get(position).getDuration()+""));

		// 设置Item view 宽高
		RelativeLayout.LayoutParams  params= (RelativeLayout.LayoutParams) vh.image.getLayoutParams();
		// The cast just above needs the cover image to sit inside a RelativeLayout in
		// myhistoryfootprint_item.
		params.width = picWidth;
		params.height = picHeight;
		vh.image.setLayoutParams(params);

		// 设置图片
		try {
			// Only exceptions thrown while the request is built land in the catch; the fallback
			// then loads the placeholder drawable with the same transform and size.
			Picasso.with(mContext).load(mList.get(position).getCoverimage())
					.placeholder(R.drawable.default_use)
					.transform(new RoundTransform2())
					.resize(picWidth, picHeight)
					.into(vh.image);
		} catch (Exception e) {
			e.printStackTrace();
			Picasso.with(mContext).load(R.drawable.default_use)
					.placeholder(R.drawable.default_use)
					.transform(new RoundTransform2())
					.resize(picWidth, picHeight)
					.into(vh.image);
		}

		// The marker is shown only in edit mode, but its icon is set on every bind so it is
		// already right when edit mode turns on.
		if (showCheck){
			vh.img_select.setVisibility(View.VISIBLE);
		}else{
			vh.img_select.setVisibility(View.GONE);
		}
		if (mList.get(position).isSelect){
			vh.img_select.setImageResource(R.drawable.lsjl_icon_selected);
		}else{
			vh.img_select.setImageResource(R.drawable.lsjl_icon_no_choice);
		}


		// A new listener is attached on every bind, so a recycled view always uses the position it
		// was last bound to.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(showCheck){//编辑状态
					// setOnCheckItemClick must be called before edit mode is used, because this
					// path calls the listener directly. The adapter does not flip isSelect itself,
					// so the icon changes only after the listener updates the entry and the list
					// is refreshed.
					mCheckItemClick.CheckItemClick(position,mList.get(position).isSelect);
				}else{
					if (mList.get(position).getVideo_type() == 1){//直播
						Intent intentFootLive=new Intent(mContext,NewLiveDetailActivity.class);
						// The status travels as a string, so live_status 10 becomes "10".
						intentFootLive.putExtra("stream_id",mList.get(position).getStream_id());//传入stream_id
						intentFootLive.putExtra("status",mList.get(position).getLive_status()+"");//传入直播状态
						mContext.startActivity(intentFootLive);
					}else{//点播
						Intent intentFoot=new Intent(mContext,VodActivityNew.class);
						Bundle bundle=new Bundle();
						// The id is nested in a Bundle under the key "bundle", so the receiver
						// reads it with getBundleExtra.
						bundle.putString("vodId",mList.get(position).getVideo_id()+"");
						intentFoot.putExtra("bundle",bundle);
						mContext.startActivity(intentFoot);
					}
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		private TextView style;//类型
		private ImageView image;//封面
		private TextView theme;//主题
		private TextView time;//总时长
		private ImageView img_select;//选中
		private RelativeLayout relativeContent;//整个视图

		private ImageView imgLiveStyle;//直播类型
	}
	public interface CheckItemClick{
		void CheckItemClick(int position,boolean isSelect);
	}
	private CheckItemClick mCheckItemClick;

	public void setOnCheckItemClick(CheckItemClick listener){
		this.mCheckItemClick=listener;
	}

	/**
	 * Does not refresh the list by itself.
	 */
	public void showCheck(boolean showCheck){
		this.showCheck=showCheck;
	}
}
