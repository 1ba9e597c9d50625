/*
 * Shows a list of themes, each row with an image, name, description, a follow button and a
 * horizontal strip of the theme's videos fed by a FollowNewItemAdapter. Row taps open
 * ThemeDetailActivity, and strip taps open VodActivity for the tapped video. The follow button
 * calls FollowManager for a logged-in user or otherwise sends the user to LoginActivity with the
 * theme id. A successful follow marks the theme entity as followed, posts EventUpdate on the
 * default EventBus and redraws, so the button switches to its followed look; the theme list is the
 * caller's object, changed in place.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.FollowNoBean;
import com.ah.dolphintv.event.EventUpdate;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.widget.HorizontalListView;
import com.ah.dolphintv.widget.RoundTransform;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowNewAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<FollowNoBean.ThemeListEntity> mList = new ArrayList<>();
    private List<FollowNoBean.ThemeListEntity.VideoListInfoEntity.ListEntity> mListDate = new ArrayList<>();

    private Context mContext;
    private FollowNewItemAdapter mFollowNewItemAdapter;

    public FollowNewAdapter(Context context, List<FollowNoBean.ThemeListEntity> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // The caller's list replaces the empty default, so mList may be null; getCount treats null
        // as empty.
        this.mList = list;

    }

    @Override
    public int getCount() {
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
        final ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_follow_new, null);
            holder.hlv = (HorizontalListView) view.findViewById(R.id.hlv);
            holder.view = view.findViewById(R.id.view);
            holder.relative = (RelativeLayout) view.findViewById(R.id.relative);
            holder.image = (CircleImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.describe = (TextView) view.findViewById(R.id.describe);
            holder.btnFollow = (Button) view.findViewById(R.id.btn_follow);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Only the first row shows the view with id view and the other rows hide it; both branches
        // are needed because recycled rows keep their earlier visibility.
        if (position == 0) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
        holder.title.setText(mList.get(position).getName());
        holder.describe.setText(mList.get(position).getTheme_desc());
        try {
            // Same logo handling as the company header: a 100 by 100 center-crop, with the rounded
            // placeholder loaded if building the request throws.
            Picasso.with(mContext)
                    .load(mList.get(position).getTheme_image())
                    .resize(100, 100)
                    .centerCrop()
                    .into(holder.image);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.shape_placeholder)
                    .fit().transform(new RoundTransform())
                    .into(holder.image);
        }
        // Followed themes get the "已关注" (followed) label in grey with the button unselected; the
        // others get "关注" (follow) in blue with the button selected. Text, selection and color are
        // all set in each branch, so a recycled button does not keep another theme's state.
        if (mList.get(position).isFollow()) {
            holder.btnFollow.setText("已关注");
            holder.btnFollow.setSelected(false);
            holder.btnFollow.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.btnFollow.setText("关注");
            holder.btnFollow.setSelected(true);
            holder.btnFollow.setTextColor(Color.parseColor("#007aff"));
        }


        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme id is passed as a string under the key theme_id; the login path below
                // uses the key themeId instead.
                mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", mList.get(position).getTheme_id() + ""));

            }
        });
        holder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The follow request is made only for a logged-in user; otherwise LoginActivity is
                // started with the theme id and nothing is followed here.
                if (LoginManager.getInstance().isLogined()) {
                    FollowManager.getInstance().follow(mContext, String.valueOf(mList.get(position).getTheme_id()),
                            FollowManager.FOLLOW_TYPE_ZT, new FollowManager.FollowCallback() {
                                @Override
                                public void onSuccess(String themeID) {
                                    ToastUtils.showShort("关注成功");
                                    EventBus.getDefault().post(new EventUpdate());

                                    // Setting the flag on the entity at the position captured at
                                    // bind time and redrawing makes getView render this row's
                                    // button as followed; on failure only a toast is shown and the
                                    // flag stays as it was.
                                    mList.get(position).setFollow(true);
                                    notifyDataSetChanged();

                                }

                                @Override
                                public void onFail() {
                                    ToastUtils.showShort("关注失败");
                                }
                            });
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("themeId", String.valueOf(mList.get(position).getTheme_id()));
                    mContext.startActivity(intent);
                }
            }
        });

        holder.hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPositions, long id) {
                Intent intent = new Intent(mContext, VodActivity.class);
                // itemPositions indexes the same video list that the strip's adapter is given
                // below, so the tapped cell maps to its video_id, which is sent as a string under
                // vodId.
                intent.putExtra("vodId", mList.get(position).getVideo_list_info().getList().get(itemPositions).getVideo_id() + "");
                mContext.startActivity(intent);
            }
        });

        // A new strip adapter is built on every bind from this theme's video list; the field keeps
        // only the one created most recently.
        holder.hlv.setAdapter(mFollowNewItemAdapter = new FollowNewItemAdapter(mContext,mList.get(position).getVideo_list_info().getList()));

        return view;
    }

    class ViewHolder {
        private CircleImageView image;
        private TextView title;
        private TextView describe;
        private View view;
        private RelativeLayout relative;
        private HorizontalListView hlv;
        private Button btnFollow;
    }

    /**
     * isPullUpRefresh clears the list first, which also empties the caller's list. Null or empty
     * input calls notifyDataSetChanged and returns without adding anything.
     */
    public void notifyDataSetChanged(List<FollowNoBean.ThemeListEntity> list, boolean isPullUpRefresh) {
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
