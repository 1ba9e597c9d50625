/*
 * Lists topic and organisation search results; each row shows a round logo, a name, a description
 * and a follow button. getView binds each row through a ViewHolder cached on the row's tag.
 * Tapping a row opens OrgNewActivity for flag 1 and ThemeDetailActivity for any other flag. The
 * follow button calls FollowManager with a follow type chosen by flag. On success it marks the
 * entry followed, redraws so the button hides, and posts EventZTUpdate on EventBus. mList is the
 * caller's list, reset or extended through notifyDataSetChanged(list, isRefresh).
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SearchResultBean;
import com.ah.dolphintv.event.EventZTUpdate;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.ui.OrgNewActivity;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.RoundTransform1;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchThemeAdapter extends BaseAdapter {
    private List<SearchResultBean.CompanyThemeInfoEntity> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SearchThemeAdapter(Context mContext, List<SearchResultBean.CompanyThemeInfoEntity> flow_data) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        mList = flow_data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no other method runs on it.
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

    class ViewHolder {
        private CircleImageView image;
        private TextView theme;
        private TextView synopsis;
        private TextView follow;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {

            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.search_result_theme, null);
            holder.image = (CircleImageView) view.findViewById(R.id.image);
            holder.theme = (TextView) view.findViewById(R.id.theme);
            holder.synopsis = (TextView) view.findViewById(R.id.synopsis);
            holder.follow = (TextView) view.findViewById(R.id.follow);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
            view = convertView;

        }
        SearchResultBean.CompanyThemeInfoEntity bean = (SearchResultBean.CompanyThemeInfoEntity) getItem(position);
        try {

            // If building the logo request throws, the catch shows the placeholder shape fitted
            // with RoundTransform.
            Picasso.with(mContext).load(mList.get(position).getLogo())
                    .placeholder(R.drawable.default_use)
                    .transform(new RoundTransform1()).into(holder.image);
        } catch (Exception e) {

            Picasso.with(mContext).load(R.drawable.shape_placeholder)
                    .fit().transform(new RoundTransform()).into(holder.image);

        }

        holder.theme.setText(mList.get(position).getName());
        holder.synopsis.setText(mList.get(position).getDescription());
        // The handler is set again on every bind and reads mList at click time through the
        // captured position, so it follows the entry now at that position.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flag 1 opens the organisation screen with "orgId"; every other flag opens the
                // theme screen with "theme_id".
                if (mList.get(position).getFlag() == 1){
                    mContext.startActivity(new Intent(mContext, OrgNewActivity.class).putExtra("orgId", mList.get(position).getId() + ""));

                } else {
                    mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", mList.get(position).getId() + ""));

                }
            }
        });

        // Both branches set visibility because a reused row would otherwise keep the previous
        // entry's follow state.
        if (mList.get(position).isIs_follow()) {
            holder.follow.setVisibility(View.GONE);
        } else {
            holder.follow.setVisibility(View.VISIBLE);
        }

        holder.follow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only flags 3 and 1 send a follow request, with FOLLOW_TYPE_ZT and FOLLOW_TYPE_JG
                // respectively; for any other flag the tap does nothing.
                if (mList.get(position).getFlag() == 3){
                    FollowManager.getInstance().follow(mContext, mList.get(position).getId() + "", FollowManager.FOLLOW_TYPE_ZT,
                            new FollowManager.FollowCallback() {
                                @Override
                                public void onSuccess(String msg) {
                                    ToastUtils.showShort("关注成功");
                                    // The entry is marked before notifyDataSetChanged, so the
                                    // rebind hides this row's follow button.
                                    mList.get(position).setIs_follow(true);
                                    notifyDataSetChanged();
                                    // Other screens listening on EventBus receive EventZTUpdate
                                    // after each successful follow.
                                    EventBus.getDefault().post(new EventZTUpdate());
                                }

                                @Override
                                public void onFail() {
                                    ToastUtils.showShort("关注失败");
                                }
                            });
                } else if (mList.get(position).getFlag() == 1){
                    FollowManager.getInstance().follow(mContext, mList.get(position).getId() + "", FollowManager.FOLLOW_TYPE_JG,
                            new FollowManager.FollowCallback() {
                                @Override
                                public void onSuccess(String msg) {
                                    ToastUtils.showShort("关注成功");
                                    mList.get(position).setIs_follow(true);
                                    notifyDataSetChanged();
                                    EventBus.getDefault().post(new EventZTUpdate());
                                }

                                @Override
                                public void onFail() {
                                    ToastUtils.showShort("关注失败");
                                }
                            });
                }
            }
        });


        return view;
    }

    /**
     * isRefresh empties the shared list first; otherwise the new entries are added after the
     * current ones, and the list view is refreshed either way.
     */
    public void notifyDataSetChanged(List<SearchResultBean.CompanyThemeInfoEntity> list, boolean isRefresh) {
        if (isRefresh) {
            mList.clear();
        }
        if (mList.contains(list)) {
            mList.remove(list);
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
