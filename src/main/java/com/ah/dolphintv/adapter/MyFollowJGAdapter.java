/*
 * ListView adapter for a list of JGItem entries. Each row is inflated from item_my_follow_zbjg
 * once, and its ViewHolder is kept in the view tag for reuse. getView fills the name and slogan,
 * loads a rounded logo with Picasso, and hands the follow button to the FollowManager singleton
 * with the company id. The list is stored by reference, so changes the caller makes show up after
 * the adapter is notified.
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
import com.ah.dolphintv.bean.FollowMyJGBean;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFollowJGAdapter extends BaseAdapter {

	/**
	 * Created once from the context and used for every new row.
	 */
	private LayoutInflater mInflater = null;
	Context mContext = null;
	List<FollowMyJGBean.JGItem> dataList;

	/**
	 * The list must not be null, because getCount calls size on it.
	 */
	public MyFollowJGAdapter(Context context , List<FollowMyJGBean.JGItem> list) {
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
		// The position doubles as the row id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and bound only when no recycled view is offered; otherwise the holder
		// stored in its tag is reused and no view lookup repeats.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_my_follow_zbjg, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FollowMyJGBean.JGItem bean = (FollowMyJGBean.JGItem) getItem(position);
		holder.tv_name.setText(bean.company_name);
		holder.tv_playnumber.setText(bean.slogan);
        
        try {
			Picasso.with(mContext).load(bean.logo)
					.placeholder(R.drawable.place_holder)
					.fit()
					.transform(new RoundTransform())
					.into(holder.civ_head);
        	
		} catch (Exception e) {
			// If building the logo request throws, the placeholder is loaded with the same fit and
			// rounding.
			Picasso.with(mContext).load(R.drawable.place_holder)
				.fit()
				.transform(new RoundTransform())
				.into(holder.civ_head);
		}
        
        // This runs on every bind, so a recycled button is re-rendered for the current company id
        // rather than keeping another row's state.
        FollowManager.getInstance().renderJGFollow(holder.btn_follow, bean.company_id);

		return convertView;
	}

	/**
	 * Its fields are filled by ButterKnife.bind through the generated binding class, which needs
	 * every bound id to be present in the row layout.
	 */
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
