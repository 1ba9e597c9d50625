/*
 * Feeds a home-page list with three kinds of row, chosen by each HomeBeanNew's business type: a
 * horizontal strip of themes, a single live or on-demand video card, and a topic banner.
 * getItemViewType maps the business type to a view type. getView then inflates or reuses a row
 * whose holder matches that type and hands the row's data to renderHot, renderOpt or the inline
 * topic code. Click listeners log an analytics event and start the theme, topic, live or on-demand
 * screen. The collect button changes the video bean inside dataList in place, posts
 * EventCollectUpdate and calls notifyDataSetChanged, so every visible row is bound again from the
 * updated list.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.HomeBeanNew;
import com.ah.dolphintv.bean.ThemeBean;
import com.ah.dolphintv.bean.Videobean;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.ui.SpecialActivity;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.HorizontalListView;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.RoundTransform1;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type list adapter that keeps one holder class per row kind and stores the holder in the
 * row view's tag.
 */
@SuppressWarnings("ResourceType")
public class WaterFallAdapter extends BaseAdapter {
    /**
     * View-type values returned by getItemViewType; 0 is the fallback for unknown business types.
     */
    public final static int TYPE_THEME = 1;
    public final static int TYPE_VIDEO = 2;
    public final static int TYPE_TOPIC = 3;

    /**
     * Held by reference, not copied, so items the caller adds or removes show up after
     * notifyDataSetChanged, and the collect callbacks change beans inside this same list.
     */
    List<HomeBeanNew> dataList;
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    int lastPosition = 0;
    int typeNumber = -1;

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }

    public WaterFallAdapter(Context context, List<HomeBeanNew> data) {
        this.mContext = context;
        dataList = data;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Business types 1, 2 and 3 map to TYPE_THEME, TYPE_VIDEO and TYPE_TOPIC. Any other value
     * gives 0, which getView shows as an empty row.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (dataList.get(position).getBusinessType()) {
            case 1:
                type = TYPE_THEME;
                break;

            case 2:
                type = TYPE_VIDEO;
                break;
            case 3:
                type = TYPE_TOPIC;
                break;
        }

        return type;
    }

    /**
     * ListView sizes its recycle bins from this count and indexes them by view type, so it must
     * stay above every value getItemViewType returns (0 to 3).
     */
    @Override
    public int getViewTypeCount() {
        return 10000;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the slot, not the item, when the list is
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Works in two phases: obtain a row view and its holder, either fresh or recycled, then bind
     * the item's data by view type. The holder variable that matches viewType is the only one that
     * is non-null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolderHot holderHot = null;
        ViewHolderOpt holderOpt = null;
        ViewHolderTopic holderTopic = null;
        // A fresh row is inflated with a null parent, so the layout's own root layout_ attributes
        // are not applied. Its holder caches the child views so later binds skip findViewById.
        if (convertView == null) {
            switch (viewType) {
                case TYPE_THEME:
                    holderHot = new ViewHolderHot();
                    convertView = mInflater.inflate(R.layout.item_container_hot, null);
                    holderHot.llHot = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    holderHot.hlv = (HorizontalListView) convertView.findViewById(R.id.hlv);
                    holderHot.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holderHot);
                    break;
                case TYPE_VIDEO:
                    holderOpt = new ViewHolderOpt();
                    convertView = mInflater.inflate(R.layout.item_optimum1, null);
                    holderOpt.root = (LinearLayout) convertView.findViewById(R.id.root);
                    holderOpt.root = (LinearLayout) convertView.findViewById(R.id.root);
                    holderOpt.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    holderOpt.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
                    holderOpt.imgview = (ImageView) convertView.findViewById(R.id.imgview);
                    holderOpt.title = (TextView) convertView.findViewById(R.id.title);
                    holderOpt.play = (ImageView) convertView.findViewById(R.id.play);
                    holderOpt.adress = (TextView) convertView.findViewById(R.id.adress);
                    holderOpt.duration = (TextView) convertView.findViewById(R.id.duration);
                    holderOpt.liveStatus = (TextView) convertView.findViewById(R.id.live_status);
                    holderOpt.relative2 = (LinearLayout) convertView
                            .findViewById(R.id.relative2);
                    holderOpt.themeImg = (ImageView) convertView
                            .findViewById(R.id.theme_img);
                    holderOpt.themeName = (TextView) convertView
                            .findViewById(R.id.theme_name);
                    holderOpt.llVideo = convertView.findViewById(R.id.ll_video);
                    holderOpt.imgPlayNum = convertView.findViewById(R.id.img_play_num);
                    holderOpt.playNum = convertView.findViewById(R.id.play_num);
                    holderOpt.praise = convertView.findViewById(R.id.praise);
                    holderOpt.praiseNum = convertView.findViewById(R.id.praise_num);
                    holderOpt.llLiveHot = convertView.findViewById(R.id.ll_live_hot);
                    holderOpt.liveHot = convertView.findViewById(R.id.live_hot);
                    convertView.setTag(holderOpt);

                    break;
                case TYPE_TOPIC:
                    holderTopic = new ViewHolderTopic();
                    convertView = mInflater.inflate(R.layout.channel_headview, null);
                    holderTopic.linearTopic =  convertView.findViewById(R.id.linear_topic);
                    holderTopic.image =  convertView.findViewById(R.id.image);
                    holderTopic.name =  convertView.findViewById(R.id.name);
                    convertView.setTag(holderTopic);
                    break;
                default:
                    // Unknown business types get a bare View with no tag and no data binding.
                    convertView = new View(mContext);
                    break;

            }
        } else {
            // ListView hands back a convertView from the bin for this same view type, which is
            // what makes each tag cast match the holder class that was stored.
            switch (viewType) {
                case TYPE_THEME:
                    holderHot = (ViewHolderHot) convertView.getTag();
                    break;
                case TYPE_VIDEO:
                    holderOpt = (ViewHolderOpt) convertView.getTag();
                    break;
                case TYPE_TOPIC:
                    holderTopic = (ViewHolderTopic) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        // Binding runs for both fresh and recycled rows, so every field and listener a row shows
        // must be set here, or a recycled row keeps the previous item's values.
        switch (viewType) {
            case TYPE_THEME:
                List<ThemeBean> themeBean = dataList.get(position)
                        .getChannelTypeOne();
                renderHot(holderHot, themeBean);
                break;
            case TYPE_VIDEO:
                Videobean.VideoEntity videobean = dataList.get(position)
                        .getChannelTypeTwo();
                renderOpt(holderOpt, videobean, position);
                break;
            case TYPE_TOPIC:
                // The topic row is bound inline from getChannelTypeThree: its name text and a
                // rounded cover image, with default_use shown while loading.
                holderTopic.name.setText(dataList.get(position).getChannelTypeThree().getTopic_name());
                Picasso.with(mContext)
                        .load(dataList.get(position).getChannelTypeThree().getTopic_coverimage()).placeholder(R.drawable.default_use)
                        .transform(new RoundTransform())
                        .into(holderTopic.image);
                // The listener reads dataList.get(position) when the click happens, so it uses
                // whatever item sits at that index at that moment.
                holderTopic.linearTopic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MobclickAgent.onEvent(mContext, "HOME_ACCESS_TOPIC");
                        Intent intent = new Intent(mContext,
                                SpecialActivity.class);
                        // The id is turned into a String by appending "", so SpecialActivity
                        // receives topic_id as a string extra.
                        intent.putExtra(
                                "topic_id",
                                dataList.get(position).getChannelTypeThree()
                                        .getTopic_id() + "");
                        intent.putExtra("title", dataList.get(position).getChannelTypeThree()
                                .getTopic_name());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Cached views of the topic row: the clickable container, the cover image and the name.
     */
    public class ViewHolderTopic {
        private RelativeLayout linearTopic;
        private ImageView image;
        private TextView name;
    }

    /**
     * A null or empty theme list hides the whole container and returns before anything else is
     * bound. Otherwise a new HotAdapter is built on every bind and attached to the horizontal
     * list.
     */
    private void renderHot(ViewHolderHot holderHot, final List<ThemeBean> mThemeBean) {
        if (mThemeBean == null || mThemeBean.size() == 0) {
            holderHot.llHot.setVisibility(View.GONE);
            return;
        }
        holderHot.llHot.setVisibility(View.VISIBLE);

        // The strip heading is a fixed string and does not come from the data.
        holderHot.tvTitle.setText("推荐主题");

        HotAdapter hotAdapter = new HotAdapter(mContext, mThemeBean);
        holderHot.hlv.setAdapter(hotAdapter);
        // The click index comes from the horizontal list, so it selects from this row's theme
        // list, not from dataList.
        holderHot.hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, final long id) {
                MobclickAgent.onEvent(mContext, "HOME_ACCESS_HOT_THEME");
                mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class)
                        .putExtra("theme_id", mThemeBean.get(position).getId() + ""));
            }
        });
    }

    /**
     * Fills a video card in two branches. Video type 1 is treated as live: status text, viewer
     * number or start time, and the live play icon. Any other type is shown as on-demand, with the
     * play-count and collect row. The address, theme header, counts, cover and collect button are
     * then set the same way for both.
     */
    private void renderOpt(ViewHolderOpt holderOpt, final Videobean.VideoEntity mVideobean,
                           final int position) {
        // The per-card heading view is hidden for every video card.
        holderOpt.tvTitle.setVisibility(View.GONE);

        if (mVideobean.getVideo_type() == 1) {
            // Live titles get a fixed prefix; an empty or null title hides the title view entirely
            // instead of showing the prefix alone.
            if (TextUtils.isEmpty(mVideobean.getTitle())) {
                holderOpt.title.setVisibility(View.GONE);
            } else {
                holderOpt.title.setVisibility(View.VISIBLE);
                holderOpt.title.setText("直播：" + mVideobean.getTitle());
            }

            // Status 10 gets the on-air icon and text and shows getNumber() in the hot label. Any
            // other status gets the not-started icon and text, and the same label shows the start
            // time.
            if (mVideobean.getStatus() == 10) {
                Drawable leftDrawableNetWork = mContext.getResources().getDrawable(R.drawable.live_img_live);
                holderOpt.liveStatus.setCompoundDrawablesWithIntrinsicBounds(leftDrawableNetWork, null, null, null);
                // Compound drawable padding is in pixels, so the gap is not scaled for screen
                // density.
                holderOpt.liveStatus.setCompoundDrawablePadding(10);
                holderOpt.liveStatus.setText("直播中");
                holderOpt.liveHot.setVisibility(View.VISIBLE);
                holderOpt.liveHot.setText(mVideobean.getNumber() + "");
                Drawable leftDrawableHot = mContext.getResources().getDrawable(R.drawable.video_icon_hot_def);
                holderOpt.liveHot.setCompoundDrawablesWithIntrinsicBounds(leftDrawableHot, null, null, null);
                holderOpt.liveHot.setCompoundDrawablePadding(13);

            } else {
                Drawable leftDrawableNetWork = mContext.getResources().getDrawable(R.drawable.live_img_notstarted);
                holderOpt.liveStatus.setCompoundDrawablesWithIntrinsicBounds(leftDrawableNetWork, null, null, null);
                holderOpt.liveStatus.setCompoundDrawablePadding(10);
                holderOpt.liveStatus.setText("直播未开始");
                // An empty start time makes the label INVISIBLE rather than GONE, so the row keeps
                // its height and layout.
                if (TextUtils.isEmpty(mVideobean.getStart_time())) {
                    holderOpt.liveHot.setVisibility(View.INVISIBLE);
                } else {
                    holderOpt.liveHot.setVisibility(View.VISIBLE);
                    holderOpt.liveHot.setText(mVideobean.getStart_time());
                }
                Drawable leftDrawableTime = mContext.getResources().getDrawable(R.drawable.video_icon_time_def);
                holderOpt.liveHot.setCompoundDrawablesWithIntrinsicBounds(leftDrawableTime, null, null, null);
                holderOpt.liveHot.setCompoundDrawablePadding(13);
            }
            holderOpt.play.setImageResource(R.drawable.video_icon_live_def);
            holderOpt.liveStatus.setVisibility(View.VISIBLE);
            holderOpt.duration.setVisibility(View.GONE);

            // Live cards swap the play-count/collect block for the live label; the on-demand
            // branch does the reverse, so each recycled card ends up with exactly one block
            // visible.
            holderOpt.llVideo.setVisibility(View.GONE);
            holderOpt.llLiveHot.setVisibility(View.VISIBLE);
        } else {
            holderOpt.title.setVisibility(View.VISIBLE);
            holderOpt.title.setText(mVideobean.getTitle());
            holderOpt.play.setImageResource(R.drawable.video_icon_play_nor);

            holderOpt.liveStatus.setVisibility(View.GONE);
            holderOpt.duration.setVisibility(View.GONE);

            holderOpt.llVideo.setVisibility(View.VISIBLE);
            holderOpt.llLiveHot.setVisibility(View.GONE);
        }

        // The address view is hidden when the address is null or empty, so a recycled card never
        // shows an earlier item's address.
        if (TextUtils.isEmpty(mVideobean.getAddress())) {
            holderOpt.adress.setVisibility(View.GONE);
        } else {
            holderOpt.adress.setVisibility(View.VISIBLE);
            holderOpt.adress.setText(mVideobean.getAddress());
        }

        holderOpt.duration.setText(TimeUtils.formatSeconds1(mVideobean.getDuration()));
        // Picasso throws on an empty path string; the catch then loads the default head-portrait
        // drawable into the theme image instead.
        try {
            Picasso.with(mContext)
                    .load(mVideobean.getTheme_image())
                    .fit()
                    .transform(new RoundTransform1())
                    .centerCrop()
                    .into(holderOpt.themeImg);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.focuson_img_headportrait_def)
                    .fit()
                    .transform(new RoundTransform())
                    .into(holderOpt.themeImg);
        }
        holderOpt.themeName.setText(mVideobean.getTheme_name());

        // Counts of 10000 and above are shown in units of ten thousand with one decimal; for
        // example 12345 becomes 1.2345, formatted as "1.2" plus the unit, while 9999 is shown as
        // the plain "9999".
        if (mVideobean.getViewer_count() >= 10000) {
            double pw = mVideobean.getViewer_count() / 10000.0;
            final DecimalFormat df = new DecimalFormat("0.0");
            String d = df.format(pw);
            holderOpt.playNum.setText(d + "万");
        } else {
            holderOpt.playNum.setText(mVideobean.getViewer_count() + "");
        }

        // The collect count is abbreviated with the same rule as the viewer count; for example
        // 15000 becomes "1.5" plus the unit.
        if (mVideobean.getCollection_count() >= 10000) {
            double pw = mVideobean.getCollection_count() / 10000.0;
            final DecimalFormat df = new DecimalFormat("0.0");
            String d = df.format(pw);
            holderOpt.praiseNum.setText(d + "万");
        } else {
            holderOpt.praiseNum.setText(mVideobean.getCollection_count() + "");
        }

        // A failed load of the cover path falls back to the default_use drawable, cropped with the
        // same rounded transform.
        try {
            Picasso.with(mContext).load(mVideobean.getCoverimage()).placeholder(R.drawable.default_use)
                    .transform(new RoundTransform())
                    .into(holderOpt.imgview);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use)
                    .fit()
                    .transform(new RoundTransform())
                    .into(holderOpt.imgview);
        }
        // The icon reflects the bean's current flag, which the collect callbacks below update in
        // place.
        if (mVideobean.isIs_collection()) {
            holderOpt.praise.setImageResource(R.drawable.video_icon_like_pre);
        } else {
            holderOpt.praise.setImageResource(R.drawable.video_icon_collection_def);
        }

        holderOpt.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "HOME_ACCESS_VIDEO_COLLECT");
                // The branch is chosen from the flag at click time, so repeated taps alternate
                // between cancel and collect after each successful call.
                if (mVideobean.isIs_collection()) {
                    CollectManager.getInstance().cancelCollect(mContext, mVideobean.getId() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtils.showShort("取消收藏成功");
                            mVideobean.setIs_collection(false);
                            // The count changes locally by one to match the server-side change
                            // without reloading. onFail leaves the flag and count unchanged.
                            mVideobean.setCollection_count(mVideobean.getCollection_count() - 1);
                            EventBus.getDefault().post(new EventCollectUpdate());
                            // Rebinding through notifyDataSetChanged redraws this card's icon and
                            // abbreviated count from the mutated bean.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    CollectManager.getInstance().collect(mContext, mVideobean.getId() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtils.showShort("收藏成功");
                            mVideobean.setIs_collection(true);
                            mVideobean.setCollection_count(mVideobean.getCollection_count() + 1);
                            EventBus.getDefault().post(new EventCollectUpdate());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        });

        // The theme header opens ThemeDetailActivity in both branches. Tapping the card body opens
        // the live detail screen for live items and VodActivity for the others.
        if (mVideobean.getVideo_type() == 1) {
            holderOpt.relative2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "HOME_ACCESS_THEME");
                    mContext.startActivity(new Intent(mContext,
                            ThemeDetailActivity.class).putExtra(
                            "theme_id", mVideobean.getTheme_id() + ""));
                }
            });
            holderOpt.relative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,
                            NewLiveDetailActivity.class);
                    // Stream id and status are passed as string extras.
                    intent.putExtra("stream_id", mVideobean.getStream_id() + "");
                    intent.putExtra("status", mVideobean.getStatus() + "");
                    mContext.startActivity(intent);
                }
            });
        } else {

            holderOpt.relative2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "HOME_ACCESS_THEME");
                    mContext.startActivity(new Intent(mContext,
                            ThemeDetailActivity.class).putExtra(
                            "theme_id", mVideobean.getTheme_id() + ""));
                }
            });
            holderOpt.relative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The channel name sent with the play event is always the fixed recommend
                    // label. The theme name and video id complete the analytics map.
                    String theme_name = mVideobean.getTheme_name();
                    String channel_name = "";
                    channel_name = "推荐";
                    System.out.println("channel_name-: " + channel_name);
                    Map<String, String> map = new HashMap<>();
                    map.put("theme_name", theme_name);
                    map.put("channel_name", channel_name);
                    map.put("video_id", mVideobean.getId() + "");
                    MobclickAgent.onEvent(mContext, "VIDEO_PLAY", map);

                    Intent intent = new Intent(mContext, VodActivity.class);
                    intent.putExtra("vodId", mVideobean.getId() + "");
                    // The adapter position is sent as a string extra alongside the video id.
                    intent.putExtra("position", position + "");
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * Cached views of the theme strip row: the outer container that is hidden when empty, the
     * horizontal list and the heading.
     */
    public class ViewHolderHot {
        public LinearLayout llHot;
        public HorizontalListView hlv;
        public TextView tvTitle;
    }

    /**
     * Cached views of a video card. Both the live and on-demand layouts share these views, and
     * renderOpt toggles their visibility.
     */
    public class ViewHolderOpt {
        private ImageView praise;
        private ImageView imgview;
        private TextView title;
        private TextView adress;
        private TextView duration;
        private TextView liveStatus;
        private TextView tvTitle;
        private LinearLayout root;
        private RelativeLayout relative;
        private ImageView play;
        private LinearLayout relative2;
        private ImageView themeImg;
        private TextView themeName;
        private LinearLayout llVideo;
        private ImageView imgPlayNum;
        private TextView playNum;
        private TextView praiseNum;
        private LinearLayout llLiveHot;
        private TextView liveHot;

    }

}
