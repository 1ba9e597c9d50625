/*
 * Supplies rows for a list or grid of topics from TopicBean items. getView inflates a row only
 * when no recycled one is passed, caching its name and logo views in a ViewHolder kept as the
 * row's tag. It binds the topic name and a rounded cover image, and sets a click that opens the
 * column detail screen with that topic's id. Each position is used directly as an index into
 * dataList.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SpecialChannelBean.TopicBean;
import com.ah.dolphintv.ui.ColumnDetialActivity;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CanaleColonnaAdapter1 extends BaseAdapter {

	private LayoutInflater mInflater = null;
    Context mContext=null;
    List<TopicBean> dataList;

	public CanaleColonnaAdapter1(Context mContext,List<TopicBean> dataList) {
		this.mContext=mContext;
		this.dataList=dataList;

		mInflater = LayoutInflater.from(this.mContext);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and lookups happen only for a new row. A recycled row's tag is read back as
		// its ViewHolder, which is why each row's tag is set to one.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_canale_colonna, null);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(dataList.get(position).getTopic_name());
		try {
			// Should starting this load throw, the default drawable is loaded instead, fitted and
			// rounded.
			Picasso.with(mContext).load(dataList.get(position).getTopic_coverimage()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(holder.ivLogo);	
		} catch (Exception e) {
			Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(holder.ivLogo);	
		}
		// The listener is replaced on every bind, so after recycling the row opens the topic now
		// at this position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The topic id is sent as a String by concatenating it with "".
				mContext.startActivity(new Intent(mContext, ColumnDetialActivity.class).putExtra("topic_id", dataList.get(position).getTopic_id()+""));
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		private TextView tvName;
		private ImageView ivLogo;
	}
}
