/*
 * Backs the home recommendation list, turning each HomeBeanNew row into one of three layouts
 * chosen by its business type: a horizontal strip of themes, a single video or live card, or a
 * topic banner. getView maps the row to a view type and inflates and tags a holder on first use,
 * or reuses the tagged holder of a recycled view. It then hands the holder and the row's payload
 * to renderHot or renderOpt, or binds topics inline. Click listeners are set again on every bind
 * so they capture the row now shown; they open the theme, topic, live or video screens. Collect
 * taps change the Videobean entry in place and call notifyDataSetChanged, so the list redraws from
 * the same list reference it holds.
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

public class HomeAdviseAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * Held by reference from the constructor; getCount, getItem and every bind read it directly,
     * so changes made by the caller appear after notifyDataSetChanged.
     */
    List<HomeBeanNew> dataList;

    int lastPosition = 0;

    /**
     * Business type codes compared against HomeBeanNew.getBusinessType(); TYPE_OPT has no case in
     * getItemViewType, so a row with 4 falls to view type 0 and renders as an empty View.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_HOT = 3;
    public static final int TYPE_OPT = 4;


    /**
     * View type codes returned by getItemViewType; they share the values 1 to 3 with the business
     * types, so the mapping is one to one for 1, 2 and 3, and 0 is the empty fallback.
     */
    public static final int TYPE_THEME = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_TOPIC = 3;

    int typeNumber = -1;

    public HomeAdviseAdapter(Context cx, List<HomeBeanNew> dataList) {
        mContext = cx;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }


    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Example: a row with business type 2 yields TYPE_VIDEO (2), which getView binds through
        // renderOpt; any code outside 1 to 3 yields 0.
        switch (dataList.get(position).getBusinessType()) {
            case TYPE_BANNER:
                viewType = TYPE_THEME;
                break;
            case TYPE_LIVE:
                viewType = TYPE_VIDEO;
                break;
            case TYPE_HOT:
                viewType = TYPE_TOPIC;
                break;
            default:
                viewType = 0;
                break;
        }
        return viewType;
    }


    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be below this count; 10000 covers the
        // 0 to 3 range returned here.
        return 10000;
    }

    public long getItemId(int id) {
        // The row position doubles as its id, so ids are not stable when the list changes.
        return id;
    }

    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public View getView(final int position, View cv, ViewGroup cp) {
        // The type is computed first because both the inflate step and the bind step switch on it,
        // and a recycled view must carry the holder class for the same type.
        int type = getItemViewType(position);

        ViewHolderHot holderhot = null;
        ViewHolderTopic holderTopic = null;
        ViewHolderOpt holderOpt = null;

        View v = cv;

        // A null convert view means a fresh row: inflate the layout for the type, look up its
        // child views once and store the holder as the tag so later reuse skips findViewById.
        if (cv == null) {
            switch (type) {

                case TYPE_THEME:
                    holderhot = new ViewHolderHot();
                    // Inflating with a null parent means the root's layout params from the XML are
                    // not applied.
                    v = mInflater.inflate(R.layout.item_container_hot, null);
                    holderhot.llHot = (LinearLayout) v.findViewById(R.id.ll_container);
                    holderhot.hlv = (HorizontalListView) v.findViewById(R.id.hlv);
                    holderhot.tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    v.setTag(holderhot);
                    break;

                case TYPE_VIDEO:
                    holderOpt = new ViewHolderOpt();
                    // One layout serves both live and plain video cards; renderOpt shows or hides
                    // its parts per entry.
                    v = mInflater.inflate(R.layout.item_optimum, null);

                    holderOpt.root = (LinearLayout) v.findViewById(R.id.root);

                    holderOpt.root = (LinearLayout) v.findViewById(R.id.root);
                    holderOpt.tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    //视频
                    holderOpt.relative = (RelativeLayout) v.findViewById(R.id.relative);
                    holderOpt.imgview = (ImageView) v.findViewById(R.id.imgview);
                    holderOpt.title = (TextView) v.findViewById(R.id.title);
                    holderOpt.play = (ImageView) v.findViewById(R.id.play);
                    holderOpt.adress = (TextView) v.findViewById(R.id.adress);
                    holderOpt.duration = (TextView) v.findViewById(R.id.duration);
                    holderOpt.liveStatus = (TextView) v.findViewById(R.id.live_status);

                    //主题
                    holderOpt.relative2 = (LinearLayout) v.findViewById(R.id.relative2);
                    holderOpt.themeImg = (ImageView) v.findViewById(R.id.theme_img);
                    holderOpt.themeName = (TextView) v.findViewById(R.id.theme_name);
                    holderOpt.llVideo = (LinearLayout) v.findViewById(R.id.ll_video);
                    holderOpt.imgPlayNum = (ImageView) v.findViewById(R.id.img_play_num);
                    holderOpt.playNum = (TextView) v.findViewById(R.id.play_num);
                    holderOpt.praise = (ImageView) v.findViewById(R.id.praise);
                    holderOpt.praiseNum = (TextView) v.findViewById(R.id.praise_num);

                    //直播
                    holderOpt.llLiveHot = (LinearLayout) v.findViewById(R.id.ll_live_hot);
                    holderOpt.liveHot = (TextView) v.findViewById(R.id.live_hot);

                    v.setTag(holderOpt);

                    break;

                case TYPE_TOPIC:
                    holderTopic = new ViewHolderTopic();
                    v = mInflater.inflate(R.layout.channel_headview, null);

                    holderTopic.linearTopic = (RelativeLayout) v.findViewById(R.id.linear_topic);
                    holderTopic.image = (ImageView) v.findViewById(R.id.image);
                    holderTopic.name = (TextView) v.findViewById(R.id.name);

                    v.setTag(holderTopic);

                    break;

                default:
                    // Unknown types get a bare View with no tag; the bind switch below has no case
                    // for 0, so nothing is drawn.
                    v = new View(mContext);
                    break;
            }
        } else {
            // ListView hands back a convert view only from the pool of the same view type, so each
            // cast matches the holder stored at inflation; for type 0 every holder stays null and
            // cv is returned unchanged.
            switch (type) {
                case TYPE_THEME:
                    holderhot = (ViewHolderHot) cv.getTag();
                    break;
                case TYPE_VIDEO:
                    holderOpt = (ViewHolderOpt) cv.getTag();
                    break;
                case TYPE_TOPIC:
                    holderTopic = (ViewHolderTopic) cv.getTag();
                    break;
            }
        }


        switch (type) {
            case TYPE_THEME:
                renderHot(holderhot, dataList.get(position).getChannelTypeOne());
                break;
            case TYPE_VIDEO:
                renderOpt(holderOpt, dataList.get(position).getChannelTypeTwo(), position);
                break;
            case TYPE_TOPIC:
                // Topic rows bind the name and a rounded cover image with a placeholder while
                // loading.
                holderTopic.name.setText(dataList.get(position).getChannelTypeThree().getTopic_name());
                Picasso.with(mContext).load(dataList.get(position).getChannelTypeThree().getTopic_coverimage()).
                        placeholder(R.drawable.default_use).transform(new RoundTransform()).into(holderTopic.image);
                // The listener is replaced on each bind, so a recycled view opens the topic at its
                // current position rather than the one it was first built for.
                holderTopic.linearTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext,"HOME_ACCESS_TOPIC");
                        Intent intent = new Intent(mContext, SpecialActivity.class);
                        // The topic id is turned into a String by concatenating an empty string;
                        // the name goes along as the title extra.
                        intent.putExtra("topic_id", dataList.get(position).getChannelTypeThree().getTopic_id() + "");
                        intent.putExtra("title", dataList.get(position).getChannelTypeThree().getTopic_name());
                        mContext.startActivity(intent);
                    }
                });


                break;
        }
        return v;
    }

    /**
     * 渲染主题数据
     */
    private void renderHot(final ViewHolderHot holder, final List<ThemeBean> mThemeBean) {

        // A null or empty theme list hides the whole container, which also resets a recycled row
        // that was visible before.
        if (mThemeBean == null || mThemeBean.size() == 0) {
            holder.llHot.setVisibility(View.GONE);
        } else {
            holder.llHot.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("推荐主题");
            // A new HotAdapter is built on every bind, so the strip always shows this row's list.
            HotAdapter adapter = new HotAdapter(mContext, mThemeBean);
            holder.hlv.setAdapter(adapter);
            holder.hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MobclickAgent.onEvent(mContext,"HOME_ACCESS_HOT_THEME");
                    Intent intent = new Intent(mContext, ThemeDetailActivity.class);
                    // The click position indexes the same list given to HotAdapter, so it picks
                    // the theme the user tapped.
                    String theme_id = "" + mThemeBean.get(position).getId();
                    intent.putExtra("theme_id", theme_id);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * 渲染视频数据
     */
    private void renderOpt(ViewHolderOpt holder, final Videobean.VideoEntity mVideobean, int position) {
        // The section title shows only when this card is the first row of the whole list; other
        // positions hide it explicitly because a recycled view may still have it visible.
        if (position == 0) {
            holder.tvTitle.setText("最新优选");
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }

        //video_type 为 1 时是直播
        if (mVideobean.getVideo_type() == 1) {
            // Live entries (video_type 1) prefix the title with the live label and hide the title
            // view when the title is empty.
            if (TextUtils.isEmpty(mVideobean.getTitle())) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText("直播：" + mVideobean.getTitle());
            }
            // A status of 10 shows the in-progress badge and the number from getNumber(); any
            // other status shows the not-started badge with the start time, or keeps the space but
            // hides the text (INVISIBLE) when no start time is given.
            if (mVideobean.getStatus() == 10) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.live_img_live);
                holder.liveStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.liveStatus.setCompoundDrawablePadding(10);
                holder.liveStatus.setText("直播中");
                holder.liveHot.setVisibility(View.VISIBLE);
                holder.liveHot.setText(mVideobean.getNumber() + "");
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.video_icon_hot_def);
                holder.liveHot.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                holder.liveHot.setCompoundDrawablePadding(13);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.live_img_notstarted);
                holder.liveStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.liveStatus.setCompoundDrawablePadding(10);
                holder.liveStatus.setText("直播未开始");

                if (TextUtils.isEmpty(mVideobean.getStart_time())) {
                    holder.liveHot.setVisibility(View.INVISIBLE);
                } else {
                    holder.liveHot.setVisibility(View.VISIBLE);
                    holder.liveHot.setText(mVideobean.getStart_time());
                }

                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.video_icon_time_def);
                holder.liveHot.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                holder.liveHot.setCompoundDrawablePadding(13);
            }

            // Each branch sets every toggled view, so a card recycled from the other kind shows
            // nothing left over.
            holder.play.setImageResource(R.drawable.video_icon_live_def);
            holder.liveStatus.setVisibility(View.VISIBLE);
            holder.duration.setVisibility(View.GONE);
            holder.llVideo.setVisibility(View.GONE);
            holder.llLiveHot.setVisibility(View.VISIBLE);

        } else {
            // Non-live entries show the plain title, the regular play icon and the llVideo row,
            // and hide the live status and live info row.
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(mVideobean.getTitle());
            holder.play.setImageResource(R.drawable.video_icon_play_nor);
            holder.liveStatus.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.llVideo.setVisibility(View.VISIBLE);
            holder.llLiveHot.setVisibility(View.GONE);
        }
        // The address view is hidden when there is no address, otherwise shown with it.
        if (TextUtils.isEmpty(mVideobean.getAddress())) {
            holder.adress.setVisibility(View.GONE);
        } else {
            holder.adress.setVisibility(View.VISIBLE);
            holder.adress.setText(mVideobean.getAddress());
        }
        holder.duration.setText(TimeUtils.formatSeconds1(mVideobean.getDuration()));
        // If the theme image load throws, a bundled default image is loaded with the other
        // rounding transform.
        try {
            //主题图片
            Picasso.with(mContext).load(mVideobean.getTheme_image()).
                    fit().transform(new RoundTransform1()).centerCrop().into(holder.themeImg);

        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.focuson_img_headportrait_def).fit().transform(new RoundTransform()).into(holder.themeImg);
        }
        //主题名字
        holder.themeName.setText(mVideobean.getTheme_name());

        //观看数
        if (mVideobean.getViewer_count() >= 10000) {
            // Counts of 10000 or more are shown in units of 万 with one decimal: 12345 becomes
            // 1.2345 and formats as 1.2万, while 9999 shows as 9999.
            double count = mVideobean.getViewer_count() / 10000.0;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            holder.playNum.setText(decimalFormat.format(count) + "万");
        } else {
            holder.playNum.setText(mVideobean.getViewer_count() + "");
        }

        //收藏数量
        if (mVideobean.getCollection_count() >= 10000) {
            // Same rule for collections: 10000 gives 1.0万, and 250 stays 250.
            double count = mVideobean.getCollection_count() / 10000.0;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            holder.praiseNum.setText(decimalFormat.format(count) + "万");
        } else {
            holder.praiseNum.setText(mVideobean.getCollection_count() + "");
        }

        //封面图片
        try {
            // The cover falls back to the default image if the load call throws.
            Picasso.with(mContext).load(mVideobean.getCoverimage()).placeholder(R.drawable.default_use).transform(new RoundTransform()).into(holder.imgview);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(holder.imgview);
        }
        //是否已收藏
        if (mVideobean.isIs_collection()) {
            holder.praise.setImageResource(R.drawable.video_icon_like_pre);
        } else {
            holder.praise.setImageResource(R.drawable.video_icon_collection_def);
        }

        //收藏
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collected flag is read at click time, not bind time, so a second tap after a
                // successful toggle takes the opposite call.
                MobclickAgent.onEvent(mContext,"HOME_ACCESS_VIDEO_COLLECT");
                if (mVideobean.isIs_collection()) {
                    CollectManager.getInstance().cancelCollect(mContext, mVideobean.getId() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.showShort("取消收藏成功");

                            // On success the in-memory entry is updated so the redraw shows the
                            // new icon and count without refetching; with a count of 5, cancelling
                            // gives 4 and collecting again gives 5.
                            mVideobean.setIs_collection(false);
                            mVideobean.setCollection_count(mVideobean.getCollection_count() - 1);

                            // The EventBus post lets other subscribers refresh, and
                            // notifyDataSetChanged rebinds this list; onFail changes nothing, so
                            // the icon keeps its old state.
                            EventBus.getDefault().post(new EventCollectUpdate());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    CollectManager.getInstance().collect(mContext, mVideobean.getId() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String data) {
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

        // Live and non-live cards both send theme taps to ThemeDetailActivity, but their card taps
        // go to different screens.
        if (mVideobean.getVideo_type() == 1) {
            //直播
            holder.relative2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext,"HOME_ACCESS_THEME");
                    mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class)
                            .putExtra("theme_id", mVideobean.getTheme_id() + ""));
                }
            });

            holder.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The live screen gets the stream id and status as String extras.
                    Intent intent = new Intent(mContext, NewLiveDetailActivity.class);
                    intent.putExtra("stream_id", mVideobean.getStream_id() + "");
                    intent.putExtra("status", mVideobean.getStatus() + "");
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.relative2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext,"HOME_ACCESS_THEME");
                    mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class)
                            .putExtra("theme_id", mVideobean.getTheme_id() + ""));
                }
            });

            holder.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A video tap records a play event with the theme name, a fixed channel label
                    // and the video id before starting VodActivity.
                    String theme_name = mVideobean.getTheme_name();
                    String channel_name = "推荐";
                    System.out.println("channel_name" + "-: " + channel_name);
                    Map<String, String> map = new HashMap<>();
                    map.put("theme_name", theme_name);
                    map.put("channel_name", channel_name);
                    map.put("video_id", String.valueOf(mVideobean.getId()));
                    MobclickAgent.onEvent(mContext, "VIDEO_PLAY", map);
                    Intent intent = new Intent(mContext, VodActivity.class);
                    intent.putExtra("vodId", String.valueOf(mVideobean.getId()));
                    // position is this row's index in the whole home list, passed as a String.
                    intent.putExtra("position", position + "");
                    mContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * One holder covers the video, theme and live parts of the card; renderOpt decides which parts
     * are visible for each entry.
     */
    public class ViewHolderOpt {
        private LinearLayout root;
        private TextView tvTitle;
        private RelativeLayout relative;
        private ImageView imgview;
        private TextView title;
        private ImageView play;
        private TextView adress;
        private TextView duration;
        private TextView liveStatus;
        private LinearLayout relative2;
        private ImageView themeImg;
        private TextView themeName;
        private LinearLayout llVideo;
        private ImageView imgPlayNum;
        private TextView playNum;
        private ImageView praise;
        private TextView praiseNum;
        private LinearLayout llLiveHot;
        private TextView liveHot;

    }

    /**
     * Holder for the theme strip row; renderHot swaps the adapter of hlv on each bind.
     */
    public class ViewHolderHot {
        public LinearLayout llHot;
        public HorizontalListView hlv;
        public TextView tvTitle;

    }


    /**
     * Holder for the topic banner row, bound inline in getView.
     */
    public class ViewHolderTopic {
        private RelativeLayout linearTopic;
        private ImageView image;
        private TextView name;
    }

}
