/*
 * Feeds search-result videos to a list view. Each row shows a rounded cover, a title, a name, a
 * formatted duration and a live badge. A tap opens either the live screen or the on-demand screen,
 * chosen by the item's flag. The list given to the constructor is held directly, so
 * notifyDataSetChanged(list, isClean) changes that same list and then asks for a redraw. getView
 * reads items by position on each bind and again inside the click handler, so the list must still
 * hold that position when a row is tapped.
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
import com.ah.dolphintv.bean.SearchResultBean;
import com.ah.dolphintv.ui.LiveActivityTwo;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchVideoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SearchResultBean.LiveVideoInfoEntity> mList;

    public SearchVideoAdapter(Context mContext, List<SearchResultBean.LiveVideoInfoEntity> mList) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row keeps its ViewHolder in its tag, so the lookups by id run only when a row
        // is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.search_result_video, null);

            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.theme = (TextView) convertView.findViewById(R.id.theme);
            viewHolder.synopsis = (TextView) convertView.findViewById(R.id.synopsis);
            viewHolder.live = (TextView) convertView.findViewById(R.id.live);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // If the load call throws, the catch loads the placeholder drawable itself with fit(), so
        // the image still gets the default rounded picture.
        try {
            Picasso.with(mContext).load(mList.get(position).getFrontcover()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(viewHolder.image);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(viewHolder.image);
        }

        viewHolder.theme.setText(mList.get(position).getTitle());
        viewHolder.synopsis.setText(mList.get(position).getName());
        // The duration is turned into a string before formatting; for example a duration of 125 is
        // passed as "125".
        viewHolder.time.setText(TimeUtils.formatSeconds(mList.get(position).getDuration() + ""));


        // Flag 1 marks a live stream and is the only case that shows the badge. The else branch
        // must hide it, because a recycled row may still show it from an earlier item.
        if (mList.get(position).getFlag() == 1) {
            viewHolder.live.setVisibility(View.VISIBLE);
        } else {
            viewHolder.live.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so that it captures this row's position; it replaces
        // the one left on a recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live items pass stream_id and status as strings to the live screen. Other items
                // pass the same stream_id under vodId to the on-demand screen.
                if (mList.get(position).getFlag() == 1) {
                    Intent intent = new Intent(mContext, LiveActivityTwo.class);
                    intent.putExtra("stream_id", mList.get(position).getStream_id() + "");
                    intent.putExtra("status", mList.get(position).getStatus() + "");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, VodActivity.class);
                    intent.putExtra("vodId", mList.get(position).getStream_id() + "");
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView live;
        private TextView time;
        private TextView theme;
        private TextView synopsis;
    }

    public void notifyDataSetChanged(List<SearchResultBean.LiveVideoInfoEntity> list, boolean isClean) {
        // With isClean true the contents are replaced; with false the new items are appended after
        // the existing rows.
        if (isClean) {
            mList.clear();
        }

        if (mList.contains(list)) {
            mList.remove(list);
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }


}
