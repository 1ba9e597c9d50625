/*
 * Renders a mixed channel feed of ShowChannel rows in two layouts: topic rows with a cover and a
 * name that open SpecialActivity, and theme rows with a follow button, a title and a nested video
 * grid. getItemViewType maps each row's business type to one of the two layouts. getViewTypeCount
 * lets the ListView keep a separate recycle pool per layout, so a recycled view carries the holder
 * type its row needs. Following a theme goes through FollowManager; on success the row's bean is
 * marked followed, an EventVodFollow is posted on EventBus and the list rebinds. Taps on topics
 * and theme titles are also reported to MobclickAgent.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.channel_bean.ChannelTypeTwo;
import com.ah.dolphintv.channel_bean.ShowChannel;
import com.ah.dolphintv.event.EventVodFollow;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.ui.SpecialActivity;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.widget.NoScrollGridView;
import com.ah.dolphintv.widget.RoundTransform;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelAdatper extends BaseAdapter {
    /**
     * The ListView uses these values as recycle-pool indexes, so they must stay 0 and 1, below the
     * count of 2 returned by getViewTypeCount.
     */
    private static final int ITEM_VIEW_Title = 0;
    private static final int ITEM_VIEW_CONTENT = 1;
    private ArrayList<ShowChannel> mList = new ArrayList<>();
    private List<ChannelTypeTwo.VideoEntity> dataList=new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Passed on to every nested FoodGridAdapterTwo built in getView.
     */
    private String channel_title;

    /**
     * Returns the held list itself, the same one the caller passed in, so changes made through it
     * appear after the next notifyDataSetChanged.
     */
    public ArrayList<ShowChannel> getList() {
        return mList;
    }

    public ChannelAdatper(Context mContext, ArrayList<ShowChannel> mList,String channel_title) {
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.channel_title=channel_title;
    }


    @Override
    public int getItemViewType(int position) {
        // Business type 2 selects the content layout; 1 and any other value keep the title layout,
        // so a row of type 3 is drawn as a topic row.
        int type = mList.get(position).getBusinessType();
        int itemType = ITEM_VIEW_Title;
        switch (type) {
            case 1:
                break;
            case 2:
                itemType = ITEM_VIEW_CONTENT;
                break;
        }
        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ShowChannel getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolderOne holderOne = null;
        ViewHolderTwo holderTwo = null;
        int itemType = getItemViewType(position);

        // Inflating with the parent and false applies the parent's layout params without attaching
        // the row, which the ListView does itself.
        if (convertView == null) {
            switch (itemType) {
                case ITEM_VIEW_Title:
                    convertView = mLayoutInflater.inflate(R.layout.channel_item_one, viewGroup, false);
                    holderOne = new ViewHolderOne();
                    holderOne.iv_image = convertView.findViewById(R.id.iv_image);
                    holderOne.linearTopic=convertView.findViewById(R.id.linear_topic);
                    holderOne.tv_name = convertView.findViewById(R.id.tv_name);
                    convertView.setTag(holderOne);

                    break;
                case ITEM_VIEW_CONTENT:
                    convertView = mLayoutInflater.inflate(R.layout.channel_item_two, viewGroup, false);
                    holderTwo = new ViewHolderTwo();
                    holderTwo.btn_follow = convertView.findViewById(R.id.btn_follow);
                    holderTwo.tv_title = convertView.findViewById(R.id.tv_title);
                    holderTwo.gridView = convertView.findViewById(R.id.gridView);
                    convertView.setTag(holderTwo);

                    break;
            }
        } else {
            // Because each view type has its own recycle pool, the tag on convertView is always
            // the holder class that matches itemType, so these casts hold.
            switch (itemType) {
                case ITEM_VIEW_Title:
                    holderOne = (ViewHolderOne) convertView.getTag();
                    break;
                case ITEM_VIEW_CONTENT:
                    holderTwo = (ViewHolderTwo) convertView.getTag();
                    break;
            }
        }

        switch (itemType) {
            case ITEM_VIEW_Title:
                // Title rows read getChannelTypeOne and content rows read getChannelTypeTwo, so
                // each row must carry the bean that matches its business type.
                Picasso.with(context).load(mList.get(position).getChannelTypeOne().getTopic_coverimage()).placeholder(R.drawable.default_use).fit().transform(new RoundTransform()).into(holderOne.iv_image);
                holderOne.tv_name.setText(mList.get(position).getChannelTypeOne().getTopic_name());
                holderOne.linearTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context,"HOME_ACCESS_TOPIC");
                        Intent intent = new Intent(context, SpecialActivity.class);
                        intent.putExtra("topic_id", mList.get(position).getChannelTypeOne().getTopic_id()+"");
                        intent.putExtra("title", mList.get(position).getChannelTypeOne().getTopic_name());
                        context.startActivity(intent);
                    }
                });
                break;
            case ITEM_VIEW_CONTENT:
                final ChannelTypeTwo channelTypeTwo = mList.get(position).getChannelTypeTwo();
                // An isfollow of 1 draws the button unselected with grey #999999 text; any other
                // value draws it selected with #007aff text and its other label.
                if (channelTypeTwo.getIsfollow() == 1) {
                    holderTwo.btn_follow.setText("已关注");
                    holderTwo.btn_follow.setSelected(false);
                    holderTwo.btn_follow.setTextColor(Color.parseColor("#999999"));
                } else {
                    holderTwo.btn_follow.setText("关注");
                    holderTwo.btn_follow.setSelected(true);
                    holderTwo.btn_follow.setTextColor(Color.parseColor("#007aff"));
                }
                holderTwo.btn_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a followed theme does nothing; otherwise the theme id is sent
                        // as a string with FOLLOW_TYPE_ZT.
                        if (channelTypeTwo.getIsfollow() != 1) {
                            FollowManager.getInstance().follow(context,  String.valueOf(channelTypeTwo.getTheme_id()), FollowManager.FOLLOW_TYPE_ZT, new FollowManager.FollowCallback() {
                                @Override
                                public void onSuccess(String msg) {
                                    ToastUtils.showShort("关注成功");
                                    EventBus.getDefault().post(new EventVodFollow());
                                    // The bean is marked followed before the rebind, so the redraw
                                    // shows the followed state and a second tap sends no new
                                    // request.
                                    channelTypeTwo.setIsfollow(1);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFail() {
                                    // On failure only a toast is shown and the bean keeps its
                                    // state, so the user can tap again.
                                    ToastUtils.showShort("关注失败");

                                }
                            });
                        }
                    }
                });

                holderTwo.tv_title.setText(channelTypeTwo.getTheme_name());
                // A new FoodGridAdapterTwo is built on every bind, so a recycled row's grid always
                // shows the videos of the theme now at this position.
                FoodGridAdapterTwo foodAdapter = new FoodGridAdapterTwo(context, channelTypeTwo.getVideo(),channelTypeTwo.getTheme_name(),channel_title);
                holderTwo.gridView.setAdapter(foodAdapter);
                holderTwo.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context,"HOME_ACCESS_THEME");

                        Intent intent = new Intent(context, ThemeDetailActivity.class);
                        intent.putExtra("theme_id", channelTypeTwo.getTheme_id() + "");
                        // The row position is sent as a string, like the theme id.
                        intent.putExtra("position",position+"");
                        context.startActivity(intent);
                    }
                });
                break;

        }
        return convertView;
    }

    /**
     * Appends rows and clears first when isRefresh is true. Because the constructor list is kept
     * directly, this changes the caller's list too. A null or empty mList returns, notifying only
     * when a refresh cleared the rows.
     */
    public void notifyDataSetChanged(ArrayList<ShowChannel> mList, boolean isRefresh) {
        if (isRefresh) {
            this.mList.clear();
        }
        if (mList == null || mList.size() == 0) {
            if (isRefresh) {
                this.notifyDataSetChanged();
            }
            return;
        } else {
            // The check treats the incoming list as one element, so addAll still appends every
            // item even if some are already held.
            if (this.mList.contains(mList)) {
                this.mList.remove(mList);
            }
            this.mList.addAll(mList);
            this.notifyDataSetChanged();
        }
    }

    class ViewHolderOne {
        public TextView tv_name;
        public ImageView iv_image;
        private RelativeLayout linearTopic;
    }

    class ViewHolderTwo {
        public TextView tv_title;
        public Button btn_follow;
        public NoScrollGridView gridView;
    }
}
