/*
 * Shows video comments from a list the caller owns, inflating item_comment rows and reusing them
 * through an inner holder kept in the view tag. getView fills each row's texts, avatar and praise
 * icon. renderZan attaches a click listener that praises or cancels the praise through ZanManager;
 * on success it flips the item's flag, moves its count by one and calls notifyDataSetChanged so
 * getView redraws the row.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VodDetailBean;
import com.ah.dolphintv.manager.ZanManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VodCommentAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so getCount and getItem read the caller's list as it is now.
	 */
	ArrayList<VodDetailBean.Data.Comment.Item> dataList;
	Context mContext =null;
	private LayoutInflater mInflater = null;
	private String total;
	public VodCommentAdapter(Context mcontext,ArrayList<VodDetailBean.Data.Comment.Item> dataList) {
		this.mContext = mcontext;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setTotal(String total) {
		this.total = total;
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
		// The position is the id, so ids shift when items are added or removed.
		return position;
	}
	class ViewHolder {
		private View view;
		CircleImageView civ_head;
		TextView tv_name;
		TextView tv_time;
		TextView tv_comment;
		TextView tv_zan_number;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		//载入布局
		ViewHolder holder = null;
		// With no recycled row a new one is inflated and its children are found once; otherwise
		// the holder saved in the tag is reused.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_comment, null);
            holder.civ_head = (CircleImageView) convertView.findViewById(R.id.civ_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.tv_zan_number = (TextView) convertView.findViewById(R.id.tv_zan_number);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		VodDetailBean.Data.Comment.Item item = (VodDetailBean.Data.Comment.Item) getItem(position);
		holder.tv_comment.setText(item.content);
		holder.tv_name.setText(item.nick_name);
		holder.tv_time.setText(item.create_time);
		holder.tv_zan_number.setText(item.praise_count);
		// The listener is reattached on each bind so a recycled row acts on the item it now shows.
		renderZan(holder,item);
		// A null or empty image falls back to the bundled default head.
		if(!TextUtils.isEmpty(item.image)){
			Picasso.with(mContext).load(item.image).fit().into(holder.civ_head);
		}else{
			Picasso.with(mContext).load(R.drawable.me_icon_head).into(holder.civ_head);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so both branches size it to
		// its minimum first; the filled icon marks a praised item.
		if(item.isprise){
			Drawable nav_up=mContext.getResources().getDrawable(R.drawable.ht_icon_good_pre);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			holder.tv_zan_number.setCompoundDrawables(nav_up, null, null, null); //设置左图标
		}else{
			Drawable nav_up=mContext.getResources().getDrawable(R.drawable.ht_icon_good);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			holder.tv_zan_number.setCompoundDrawables(nav_up, null, null, null); //设置左图标
		}
		return convertView;
	}

	private void renderZan(ViewHolder holder, final VodDetailBean.Data.Comment.Item item) {

		holder.tv_zan_number.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (item.isprise){
					ZanManager.getInstance().cancelPraise(mContext, item.content_id, new ZanManager.Callback() {
						@Override
						public void onSuccess(String praise_count) {
							item.isprise=false;
							// An empty count stays empty; otherwise it is parsed and lowered by
							// one, e.g. 5 becomes 4, and the count passed to the callback is
							// ignored.
							if(!TextUtils.isEmpty(item.praise_count)){
								item.praise_count=""+(Integer.parseInt(item.praise_count)-1);
							}
							notifyDataSetChanged();
						}

						@Override
						public void onFail() {
						}
					});
				}else{
					ZanManager.getInstance().praise(mContext, item.content_id, new ZanManager.Callback() {
						@Override
						public void onSuccess(String praise_count) {
							item.isprise=true;
							if(!TextUtils.isEmpty(item.praise_count)){
								item.praise_count=""+(Integer.parseInt(item.praise_count)+1);
							}
							notifyDataSetChanged();
						}

						@Override
						public void onFail() {
						}
					});
				}
			}
		});
	}
}
