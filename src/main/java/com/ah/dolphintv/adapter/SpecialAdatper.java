/*
 * Lists topics, each shown with a rounded cover, a name and a video count. Tapping a row opens the
 * topic detail screen, passing the topic_id as a string. The list from the constructor replaces
 * the field's initial empty list and must not be null, since getCount calls size() on it directly.
 * notifyDataSetChanged(list, isClean) clears or extends that same list before redrawing.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SpecialChannelBean;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdatper extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<SpecialChannelBean.TopicBean> mList = new ArrayList<>();
    private Context context;
    private String channel_title;

    public SpecialAdatper(Context context, ArrayList<SpecialChannelBean.TopicBean> mList,String channel_title) {
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.channel_title = channel_title;
    }

    @Override
    public int getCount() {
        // The constructor's list is used as is, so a null list would fail here.
        return mList.size();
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
        ViewHolder viewHolder = null;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.item_channel_special, null);

            viewHolder.linear = (RelativeLayout) convertView.findViewById(R.id.linear);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.tvChannelName = (TextView) convertView.findViewById(R.id.tv_channel_name);
            viewHolder.tvChannelNum = (TextView) convertView.findViewById(R.id.tv_channel_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvChannelName.setText(mList.get(position).getTopic_name());
        // The count is followed by a suffix meaning "videos"; for example a count of 12 shows
        // "12个视频".
        viewHolder.tvChannelNum.setText(mList.get(position).getCount() +"个视频");

        // If the load call throws, the catch loads the placeholder drawable itself with fit(), so
        // the cover still shows the default rounded picture.
        try {
            Picasso.with(context).load(mList.get(position).getTopic_coverimage()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(viewHolder.image);

        } catch (Exception e) {
            Picasso.with(context).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(viewHolder.image);
        }

        // The listener captures this bind's position and is replaced on each bind of a recycled
        // row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SpecialDetialActivity.class).putExtra("topic_id", mList.get(position).getTopic_id() + ""));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout linear;
        private ImageView image;
        private TextView tvChannelName,tvChannelNum;

    }

    public void notifyDataSetChanged(List<SpecialChannelBean.TopicBean> list, boolean isClean) {
        // With isClean true all current topics are dropped before the new ones are added.
        if (isClean) {
            mList.clear();
        }

        // A null or empty list notifies the view right after any clear and then returns.
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        if (mList.contains(list)) {
            mList.remove(list);
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

}
