/*
 * Binds a list of video items. Each row shows a cover, a title, a formatted duration, an optional
 * address, and the video's theme with its avatar, name and a follow button. The theme strip opens
 * the theme detail screen, the cover area opens the on-demand player, and the follow button asks
 * FollowManager to follow the theme. A successful follow sets the item's is_follow flag and
 * redraws, which puts the button into its followed state; a failed one only shows a toast. The
 * constructor's list is used in place and changed by notifyDataSetChanged(list, isClean).
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SpecialBean;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.RoundTransform1;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SpecialItemAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<SpecialBean.GroupVideoListEntity.VideoListEntity> mList;
    private Context mContext;


    public SpecialItemAdapter(Context mContext, List<SpecialBean.GroupVideoListEntity.VideoListEntity> mList) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        ViewHolder viewHolder = null;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.item_special_item, null);

            viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
            viewHolder.imgview = (ImageView) convertView.findViewById(R.id.imgview);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.play = (ImageView) convertView.findViewById(R.id.play);
            viewHolder.adress = (TextView) convertView.findViewById(R.id.adress);
            viewHolder.duration = (TextView) convertView.findViewById(R.id.duration);
            viewHolder.relative2 = (LinearLayout) convertView.findViewById(R.id.relative2);

            viewHolder.themeImg = (ImageView) convertView.findViewById(R.id.theme_img);
            viewHolder.themeName = (TextView) convertView.findViewById(R.id.theme_name);
            viewHolder.btnFollow = (Button) convertView.findViewById(R.id.btn_follow);
            viewHolder.linear = (LinearLayout) convertView.findViewById(R.id.linear);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(mList.get(position).getTitle());
        viewHolder.themeName.setText(mList.get(position).getTheme_name());
        viewHolder.duration.setText(TimeUtils.formatSeconds1(mList.get(position).getDuration()));


        // The address row is hidden when the address is null or empty. Otherwise it is shown
        // again, so a recycled row does not keep an earlier hidden state.
        if (TextUtils.isEmpty(mList.get(position).getAddress())) {
            viewHolder.adress.setVisibility(View.GONE);
        } else {
            viewHolder.adress.setVisibility(View.VISIBLE);
            viewHolder.adress.setText(mList.get(position).getAddress());
        }


        // The theme avatar uses RoundTransform1 with fit and centerCrop. If the load call throws,
        // the default head-portrait drawable is loaded with RoundTransform instead.
        try {
            Picasso.with(mContext).load(mList.get(position).getTheme_image()).fit().transform(new RoundTransform1()).centerCrop().into(viewHolder.themeImg);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.focuson_img_headportrait_def).fit().transform(new RoundTransform()).into(viewHolder.themeImg);
        }

        // If the cover load throws, the placeholder drawable itself is loaded, so the cover still
        // gets the default rounded picture.
        try {
            Picasso.with(mContext).load(mList.get(position).getCoverimage()).placeholder(R.drawable.default_use).fit().transform(new RoundTransform()).into(viewHolder.imgview);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(viewHolder.imgview);
        }
        // Followed items show "已关注" (followed) with the button unselected; others show "关注"
        // (follow) with it selected. Both branches set the text, the selection and the color, so a
        // recycled row never mixes the two states.
        if (mList.get(position).isIs_follow()) {
            viewHolder.btnFollow.setText("已关注");
            viewHolder.btnFollow.setSelected(false);
            viewHolder.btnFollow.setTextColor(Color.parseColor("#999999"));
        } else {
            viewHolder.btnFollow.setText("关注");
            viewHolder.btnFollow.setSelected(true);
            viewHolder.btnFollow.setTextColor(Color.parseColor("#007aff"));
        }

        viewHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the theme id and the row position are sent as strings, under the keys
                // theme_id and p1.
                mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", mList.get(position).getTheme_id() + "").putExtra("p1",position+""));
            }
        });

        viewHolder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VodActivity.class);
                // vodId carries the video id and position1 the row position, both as strings.
                intent.putExtra("vodId", mList.get(position).getVideo_id() + "");
                intent.putExtra("position1",position+"");
                mContext.startActivity(intent);
            }
        });

        viewHolder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items not yet marked followed send a follow request. The flag itself
                // changes only in onSuccess.
                if (!mList.get(position).isIs_follow()) {
                    // The theme id is sent as a string together with the FOLLOW_TYPE_ZT type.
                    FollowManager.getInstance().follow(mContext, String.valueOf(mList.get(position).getTheme_id()), FollowManager.FOLLOW_TYPE_ZT, new FollowManager.FollowCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtils.showShort("关注成功");
                            // The callback reads mList at the captured position, so the list must
                            // still hold the same item there when the reply arrives.
                            mList.get(position).setIs_follow(true);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFail() {
                            // On failure the flag stays false, so the button keeps its follow
                            // state and can be tapped again.
                            ToastUtils.showShort("关注失败");
                        }
                    });
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        private RelativeLayout relative;
        private ImageView imgview;
        private TextView title;
        private ImageView play;
        private TextView adress;
        private TextView duration;
        private LinearLayout relative2;

        private ImageView themeImg;
        private TextView themeName;
        private Button btnFollow;
        private LinearLayout linear;

        private TextView liveStatus;
        private TextView liveHot;

        //点赞
        private ImageView praise;
        private TextView praiseNum;
        private ImageView imgPlayNum;
        private TextView playNum;

        private LinearLayout llLiveHot;
        private LinearLayout llVideo;
        private LinearLayout root;
    }

    /**
     * A null or empty list refreshes the view right after any clear and returns. Otherwise
     * the items are appended and the view refreshed.
     */
    public void notifyDataSetChanged(List<SpecialBean.GroupVideoListEntity.VideoListEntity> list, boolean isClean) {
        // With isClean true all current items are dropped before the new ones are added.
        if (isClean) {
            mList.clear();
        }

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
