/*
 * Shows a list of company entries as selectable items, each with a logo, a name and a selection
 * mark. Tapping an item flips the select flag on the entity itself and redraws the list so the
 * mark follows the flag. It then posts an EventAllFollowCode carrying the company id on the
 * default EventBus for whatever subscriber handles it. The list handed to the constructor is held
 * and modified directly, both by these taps and by notifyDataSetChanged(list, boolean).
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
import com.ah.dolphintv.event.EventAllFollowCode;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowHeadAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<FollowNoBean.CompanyListEntity> mList;
    private Context mContext;
    private EventAllFollowCode mEventAllFollowCode;

    public FollowHeadAdapter(Context context, List<FollowNoBean.CompanyListEntity> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the adapter can be created before any data arrives.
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
        ViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_follow_head, null);
            holder.image = (CircleImageView) view.findViewById(R.id.image);
            holder.followText = (TextView) view.findViewById(R.id.follow_text);
            holder.selectFollow = (ImageView) view.findViewById(R.id.select_follow);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        try {
            // The logo is scaled to 100 by 100 pixels and center-cropped; if building the request
            // throws, the rounded placeholder drawable is shown instead.
            Picasso.with(mContext)
                    .load(mList.get(position).getLogo())
                    .resize(100, 100)
                    .centerCrop()
                    .into(holder.image);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.shape_placeholder)
                    .fit().transform(new RoundTransform())
                    .into(holder.image);
        }

        holder.followText.setText(mList.get(position).getCompany_name());
        // The mark's selected state is set in both branches because views are recycled and would
        // otherwise keep the previous item's state.
        if (mList.get(position).isSelect()) {
            holder.selectFollow.setSelected(true);
        } else {
            holder.selectFollow.setSelected(false);
        }
        // A new listener is attached on every bind, so the captured position matches the row that
        // the recycled view currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).isSelect()) {
                    mList.get(position).setSelect(false);
                    notifyDataSetChanged();
                } else {
                    mList.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
                mEventAllFollowCode = new EventAllFollowCode();
                // The id is sent as a string built by appending an empty string to
                // getCompany_id(); the event is posted after the flag flips, whichever way it
                // went.
                mEventAllFollowCode.setCode(mList.get(position).getCompany_id() + "");
                EventBus.getDefault().post(mEventAllFollowCode);
            }
        });
        return view;
    }

    class ViewHolder {
        private CircleImageView image;
        private TextView followText;
        private ImageView selectFollow;
    }

    /**
     * isPullUpRefresh clears the list first. Because this is the same object given to the
     * constructor, the caller's list is emptied too. Null or empty input adds no rows and
     * returns after notifying.
     */
    public void notifyDataSetChanged(List<FollowNoBean.CompanyListEntity> list, boolean isPullUpRefresh) {
        if (isPullUpRefresh) {
            mList.clear();
        }
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        } else {
            if (mList.contains(list)) {
                mList.remove(list);
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

}
