/*
 * Binds the home recommendation feed: a multi-type list adapter that maps each MultipleItem to one
 * of five row layouts and fills it from the bean that row type carries. Live, topic, column and
 * real-estate rows fill in text, images and nested grid adapters. Their "more" link posts a
 * SwitchTypeEvent on the EventBus with a type key. News rows embed a video player. Their controls,
 * like count and seek position are driven by play state stored on the item's ChannelBean, so a
 * recycled view is rebuilt from that state on each bind. A PlayVideoContralEvent is posted before
 * this row starts or resumes playback, and detail and orientation taps are handed to listeners the
 * host registers.
 */
package com.ah.dolphintv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.HomeCanaleAdviseBean;
import com.ah.dolphintv.bean.MultipleItem;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.event.SwitchTypeEvent;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IUsePlayListener;
import com.ah.dolphintv.manager.SharePopManager;
import com.ah.dolphintv.manager.VideoManager;
import com.ah.dolphintv.manager.ZanManager;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.FastClickUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ScreenUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.ah.dolphintv.widget.GridViewForScrollView;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.RoundTransform2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.TXVodPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row type maps to a layout through addItemType. Real_estate reuses the column layout, so
 * renderColonna and renderReal look up the same view ids.
 */
public class HomeCanaleAdviseAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * The Activity serves as the Picasso context, as the starter of NewLiveDetailActivity, and as
     * the context handed to the zan, share and video managers.
     */
    private Activity mContext;
    /**
     * Computed once in the constructor and applied to every news row's video frame, so a rotation
     * or size change after construction is not reflected.
     */
    private int picWidth, picHeight;
    private ViewItemClick mViewItemClick;
    private ViewDetialItemClick mViewDetialItemClick;
    /**
     * Shared across rows: each live bind overwrites it with that row's indicator animation, so it
     * only ever refers to the most recently bound live row.
     */
    public AnimationDrawable ivAnimateDrawable;//动画播放类
    /**
     * Overwritten by every news bind with that row's loading animation, so it only ever refers to
     * the last news row bound.
     */
    private AnimationDrawable animationDrawable;

    public HomeCanaleAdviseAdapter(Activity context, List data) {
        super(data);
        mContext = context;
        addItemType(MultipleItem.Live, R.layout.item_advise_canale_live);
        addItemType(MultipleItem.Special, R.layout.item_advise_canale_special);
        addItemType(MultipleItem.News, R.layout.item_advise_canale_news);
        addItemType(MultipleItem.Colonna, R.layout.item_advise_canale_colonna);
        addItemType(MultipleItem.Real_estate, R.layout.item_advise_canale_colonna);

        // Full screen width minus 12dp on each side. For example, a 1080px screen at density 3
        // gives 12dp = 36px, so the width is 1080 - 72 = 1008. The height is then 1008 * 9 / 16 =
        // 567, giving a 16:9 frame.
        picWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12.0F) * 2;
        picHeight = picWidth * 9 / 16;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // The view type comes from the holder, so it always matches the layout chosen by
        // addItemType. An unregistered type binds nothing.
        switch (helper.getItemViewType()) {
            case MultipleItem.Live:
                renderLive(helper, item);
                break;
            case MultipleItem.Special:
                renderSpecial(helper, item);
                break;
            case MultipleItem.News:
                renderNews(helper, item);
                break;
            case MultipleItem.Colonna:
                renderColonna(helper, item);
                break;
            case MultipleItem.Real_estate://房产的栏目
                renderReal(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * 直播相关处理
     * @param helper
     * @param item
     */
    private void renderLive(BaseViewHolder helper, final MultipleItem item) {
        // Views are looked up on every bind rather than cached, so the recycled holder always
        // yields the current layout's children.
        final LinearLayout ll_container = (LinearLayout) helper.itemView.findViewById(R.id.ll_container);
        TextView tv_title = (TextView) helper.itemView.findViewById(R.id.tv_title);
        TextView tv_more = (TextView) helper.itemView.findViewById(R.id.tv_more);
        final ImageView img_live_bg = (ImageView) helper.itemView.findViewById(R.id.img_live_bg);
        final ImageView img_live_sign = (ImageView) helper.itemView.findViewById(R.id.img_live_sign);
        TextView tv_live_number = (TextView) helper.itemView.findViewById(R.id.tv_live_number);
        TextView tv_live_name = (TextView) helper.itemView.findViewById(R.id.tv_live_name);
        TextView tv_live_style = (TextView) helper.itemView.findViewById(R.id.tv_live_style);
        ImageView iv_animate = (ImageView) helper.itemView.findViewById(R.id.iv_animate);
        // The viewer count is concatenated with the "人在看" suffix, so a count of 25 shows "25人在看".
        tv_live_name.setText(item.getLiveBean().getTitle());
        tv_live_number.setText(item.getLiveBean().getNumber() + "人在看");
        tv_live_style.setText(item.getLiveBean().getDescription());
        // Status 10 picks the live badge and shows the animated indicator. Statuses 3 and 1 pick
        // the notice and playback badges and hide it. Any other value leaves the badge and
        // indicator visibility that the recycled view last had.
        if (item.getLiveBean().getStatus() == 10) {
            img_live_sign.setImageResource(R.drawable.live_lab_live_small);
            iv_animate.setVisibility(View.VISIBLE);
        } else if (item.getLiveBean().getStatus() == 3) {
            img_live_sign.setImageResource(R.drawable.live_lab_notice_small);
            iv_animate.setVisibility(View.GONE);
        } else if (item.getLiveBean().getStatus() == 1) {
            img_live_sign.setImageResource(R.drawable.live_lab_playback_small);
            iv_animate.setVisibility(View.GONE);
        }
        //播放一个动画（动画播放先获取动画类，再解析它）
        iv_animate.setBackgroundResource(R.drawable.zhibo_playing);//将动画作为它的背景
        ivAnimateDrawable = (AnimationDrawable) iv_animate.getBackground();//去它的背景动画
        // Resetting the background on every bind makes the cast return the animation inflated from
        // zhibo_playing. It is started even when the indicator is hidden.
        ivAnimateDrawable.start();

        // An exception thrown while the request is built falls back to the bundled default image,
        // fitted and rounded the same way. A failed download only leaves the placeholder in place.
        try {
            Picasso.with(mContext).load(item.getLiveBean().getCoverimage())
                    .placeholder(R.drawable.default_use).transform(new RoundTransform()).into(img_live_bg);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit()
                    .transform(new RoundTransform()).into(img_live_bg);
        }

        // The "more" tap only posts an event with the "live" key. Whatever bus subscriber receives
        // it decides what happens next.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchTypeEvent mSwitchTypeEvent = new SwitchTypeEvent();
                mSwitchTypeEvent.setSwitchType("live");
                EventBus.getDefault().post(mSwitchTypeEvent);
            }
        });

        // Tapping the card opens the live detail screen with both ids taken from the item captured
        // at bind time. It does not use whichever row the view shows later.
        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewLiveDetailActivity.class);
                intent.putExtra("stream_id", item.getLiveBean().getStream_id());//直播的id
                intent.putExtra("object_id", item.getLiveBean().getObject_id());//对应关系的id
                mContext.startActivity(intent);
            }
        });
    }

    private void renderSpecial(BaseViewHolder helper, MultipleItem item) {
        TextView tv_more = (TextView) helper.itemView.findViewById(R.id.tv_more);
        GridViewForScrollView gridView = (GridViewForScrollView) helper.itemView.findViewById(R.id.grid_special);
        // A new grid adapter is built on every bind from the item's topic list, so a rebind with a
        // changed list redraws the grid.
        CanaleSpecialAdapter adapter = new CanaleSpecialAdapter(mContext, item.getTopicList());
        gridView.setAdapter(adapter);

        // Posts the "3" key for topics, then records the analytics event through Umeng's
        // MobclickAgent.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchTypeEvent mSwitchTypeEvent = new SwitchTypeEvent();
                mSwitchTypeEvent.setSwitchType("3");//专题
                EventBus.getDefault().post(mSwitchTypeEvent);
                //友盟统计：专题更多点击(推荐频道)
                MobclickAgent.onEvent(mContext, "HOME_RECOMMEND_MORE_BUTTON");
            }
        });
    }

    private void renderColonna(BaseViewHolder helper, MultipleItem item) {
        final LinearLayout ll_container = (LinearLayout) helper.itemView.findViewById(R.id.ll_container);
        // A missing column list hides the whole row and returns before any listener or adapter is
        // attached. The row keeps the previous bind's listeners, but they are hidden with the
        // container.
        if (item.getColumnBeans() == null) {
            ll_container.setVisibility(View.GONE);
            return;
        }
        // Needed because the holder may come back from a row that was hidden above. Without this,
        // a recycled hidden view would stay invisible.
        ll_container.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) helper.itemView.findViewById(R.id.tv_title);
        GridView gridView = (GridView) helper.itemView.findViewById(R.id.gridview_colonna);
        TextView tv_more = (TextView) helper.itemView.findViewById(R.id.tv_more);
        // Posts the "4" key for columns and records a Umeng event. The grid below is filled after
        // the listener, but the order does not matter since both are set within this bind.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchTypeEvent mSwitchTypeEvent = new SwitchTypeEvent();
                mSwitchTypeEvent.setSwitchType("4");//栏目
                EventBus.getDefault().post(mSwitchTypeEvent);
                //友盟统计：PROGRAM更多点击(推荐频道)
                MobclickAgent.onEvent(mContext, "HOME_PROGRAM_MORE_BUTTON");
            }
        });
        CanaleColonnaAdapter adapter = new CanaleColonnaAdapter(mContext, item.getColumnBeans());
        gridView.setAdapter(adapter);
    }

    private void renderReal(BaseViewHolder helper, MultipleItem item) {
        final LinearLayout ll_container = (LinearLayout) helper.itemView.findViewById(R.id.ll_container);
        // Same hide-and-return rule as the column row, checked against the real-estate list
        // instead.
        if (item.getRealEstateBeanList() == null) {
            ll_container.setVisibility(View.GONE);
            return;
        }
        ll_container.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) helper.itemView.findViewById(R.id.tv_title);
        // The shared column layout's title is overwritten with a fixed "房产" label, because the
        // layout is reused between the two types.
        tv_title.setText("房产");
        GridView gridView = (GridView) helper.itemView.findViewById(R.id.gridview_colonna);
        TextView tv_more = (TextView) helper.itemView.findViewById(R.id.tv_more);
        // Posts the "5" key. Unlike the other "more" links, no analytics event is recorded.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchTypeEvent mSwitchTypeEvent = new SwitchTypeEvent();
                mSwitchTypeEvent.setSwitchType("5");//房产
                EventBus.getDefault().post(mSwitchTypeEvent);
            }
        });
        // Fills the shared grid id with the real-estate adapter, which replaces any column adapter
        // a recycled view carried.
        RealColonnaAdapter adapter = new RealColonnaAdapter(mContext, item.getRealEstateBeanList());
        gridView.setAdapter(adapter);
    }

    /**
     * 资讯，美食，健康，微电影，文娱，人物和讲堂
     * @param helper
     * @param item
     */
    private void renderNews(BaseViewHolder helper, final MultipleItem item) {
        // All views of the news row are looked up first. Many are captured as finals by the
        // listeners below, which keep using them after bind returns.
        LinearLayout linearshare = (LinearLayout) helper.itemView.findViewById(R.id.linear_share);//分享
        final ImageView imgshare = (ImageView) helper.itemView.findViewById(R.id.img_share);
        final TextView tvshare = (TextView) helper.itemView.findViewById(R.id.tv_share);
        final ImageView imgcomment = (ImageView) helper.itemView.findViewById(R.id.img_comment);//评论
        final TextView tvcomment = (TextView) helper.itemView.findViewById(R.id.tv_comment);
        final ImageView imgPraise = (ImageView) helper.itemView.findViewById(R.id.img_praise);//点赞
        final TextView tvPraise = (TextView) helper.itemView.findViewById(R.id.tv_praise);
        final TextView tvVideoTime = (TextView) helper.itemView.findViewById(R.id.tv_video_time);//播放时间

        TextView tvtheme = (TextView) helper.itemView.findViewById(R.id.tv_theme);//视频解说主题
        final LinearLayout llbackground = (LinearLayout) helper.itemView.findViewById(R.id.linear_bottom);//最下方的tv_share,虚线下面的
        final LinearLayout linearPraise = (LinearLayout) helper.itemView.findViewById(R.id.linear_praise);//点赞linear
        final LinearLayout linearContainer = (LinearLayout) helper.itemView.findViewById(R.id.ll_container);
        LinearLayout linearTitle = (LinearLayout) helper.itemView.findViewById(R.id.linear_title);//标题背景

        TextView tvTitle = (TextView) helper.itemView.findViewById(R.id.tv_title);//视屏播放的标题
        TextView tvMore = (TextView) helper.itemView.findViewById(R.id.tv_more);//更多
        MyVideoFrame videoFrame = (MyVideoFrame) helper.itemView.findViewById(R.id.video_frame);
        final DecorateView mvServeView = (DecorateView) helper.itemView.findViewById(R.id.video_DecorateView);
        final ImageView mPlayerHeaderView = (ImageView) helper.itemView.findViewById(R.id.playerHeaderView);
        final ImageView imgMaskBottom = (ImageView) helper.itemView.findViewById(R.id.img_mask_bottom);
        final Button mBtnPlay = (Button) helper.itemView.findViewById(R.id.btnPlay);
        final LinearLayout mLinearSeekBar = (LinearLayout) helper.itemView.findViewById(R.id.play_progress);
        final TextView mTextPlayStart = (TextView) helper.itemView.findViewById(R.id.play_start);
        final SeekBar mSeekBar = (SeekBar) helper.itemView.findViewById(R.id.seekbar);
        final TextView mTextDuration = (TextView) helper.itemView.findViewById(R.id.duration);
        final ImageView mMore = (ImageView) helper.itemView.findViewById(R.id.btnOrientation);
        final ProgressBar progressBarHorizontal = (ProgressBar) helper.itemView.findViewById(R.id.progressBarHorizontal);
        LinearLayout ll_wifi = (LinearLayout) helper.itemView.findViewById(R.id.ll_wifi);//没有wifi的提示
        TextView tv_nowifi_size = (TextView) helper.itemView.findViewById(R.id.tv_nowifi_size);
        TextView tv_btn_wifi = (TextView) helper.itemView.findViewById(R.id.btn_wifi);
        final LinearLayout linear_loading = (LinearLayout) helper.itemView.findViewById(R.id.linear_loading);
        ImageView iv_animate = (ImageView) helper.itemView.findViewById(R.id.loading);
        // The loading view's background is cast to an AnimationDrawable and started on every bind.
        // stopLoadingAnimation and startLoadingAnimation only toggle the container's visibility,
        // so the animation keeps running behind it.
        animationDrawable = (AnimationDrawable) iv_animate.getBackground();
        animationDrawable.start();
        final TextView tv_network_speed = (TextView) helper.itemView.findViewById(R.id.tv_network_speed);
        final RelativeLayout rl_video_pro_time = (RelativeLayout) helper.itemView.findViewById(R.id.rl_video_pro_time);
        TextView tv_video_pro_time = (TextView) helper.itemView.findViewById(R.id.tv_video_pro_time);

        LinearLayout linear_jindu = (LinearLayout) helper.itemView.findViewById(R.id.linear_jindu);
        final TextView tv_yikan = (TextView) helper.itemView.findViewById(R.id.tv_yikan);
        final TextView tv_weikan = (TextView) helper.itemView.findViewById(R.id.tv_weikan);
        final ProgressBar progressBar_jindu = (ProgressBar) helper.itemView.findViewById(R.id.progressBar_jindu);

        // Everything below dereferences the channel bean. A row without one returns here, keeping
        // whatever text, listeners and visibility a previous bind left on the view.
        if (item.getChannelBean() == null) {
            return;
        }

        // Sizes the player frame to the 16:9 dimensions computed in the constructor, so all news
        // rows share one video size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoFrame.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        videoFrame.setLayoutParams(layoutParams);

        // Posts the "news" key along with the channel name. A Umeng event is then recorded only
        // for the seven listed channel names, so other or empty names post just the bus event.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchTypeEvent mSwitchTypeEvent = new SwitchTypeEvent();
                mSwitchTypeEvent.setSwitchType("news");//资讯
                mSwitchTypeEvent.setName(item.getChannelBean().getChannalName());//标题
                EventBus.getDefault().post(mSwitchTypeEvent);
                if (!TextUtils.isEmpty(item.getChannelBean().getChannalName())) {
                    if ("资讯".equals(item.getChannelBean().getChannalName())) {//资讯
                        //友盟统计：新闻更多(推荐频道)
                        MobclickAgent.onEvent(mContext, "HOME_NEW_MORE_BUTTON");
                    } else if ("健康".equals(item.getChannelBean().getChannalName())) {//健康
                        //友盟统计：HEALTHY更多(推荐频道)
                        MobclickAgent.onEvent(mContext, "HOME_HEALTHY_MORE_BUTTON");
                    } else if ("美食".equals(item.getChannelBean().getChannalName())) {//美食
                        //友盟统计：FOOD更多(推荐频道)
                        MobclickAgent.onEvent(mContext, "HOME_FOOD_MORE_BUTTON");
                    } else if ("文娱".equals(item.getChannelBean().getChannalName())) {//文娱
                        MobclickAgent.onEvent(mContext, "HOME_ENTERTAINMENT_MORE_BUTTON");
                    } else if ("微电影".equals(item.getChannelBean().getChannalName())) {//微电影
                        MobclickAgent.onEvent(mContext, "HOME_MICROFILE_MORE_BUTTON");
                    } else if ("人物".equals(item.getChannelBean().getChannalName())) {//人物
                        MobclickAgent.onEvent(mContext, "HOME_CHARACTER_MORE_BUTTON");
                    } else if ("讲堂".equals(item.getChannelBean().getChannalName())) {//讲堂
                        MobclickAgent.onEvent(mContext, "HOME_FORUM_MORE_BUTTON");
                    }
                }
            }
        });

        // An empty channel name hides the section header, so consecutive items from the same
        // channel can render without repeated titles.
        if (!TextUtils.isEmpty(item.getChannelBean().getChannalName())) {
            linearTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getChannelBean().getChannalName());
        } else {
            linearTitle.setVisibility(View.GONE);
        }

        tvtheme.setText(item.getChannelBean().getTitle());//视频解说主题
        // A zero count shows the label "评论" instead of a number. Other counts go through
        // formatPlayCount, as the like count below does.
        if (item.getChannelBean().getVideo_theme_comment_count() == 0) {//评论
            tvcomment.setText("评论");
        } else {
            tvcomment.setText(MyUtils.formatPlayCount(item.getChannelBean().getVideo_theme_comment_count()));
        }
        if (item.getChannelBean().getVideo_theme_like_count() == 0) {//点赞
            tvPraise.setText("点赞");
        } else {
            tvPraise.setText(MyUtils.formatPlayCount(item.getChannelBean().getVideo_theme_like_count()));
        }

        // Hands the host the player view, the like icon, like text and time text together with the
        // bean, so the host can act on or update this row's views.
        llbackground.setOnClickListener(new View.OnClickListener() {//下方自定义的tv_share,虚线下面
            @Override
            public void onClick(View view) {
                mViewDetialItemClick.ViewDetialItemClick(mvServeView, imgPraise, tvPraise, tvVideoTime, item.getChannelBean());
            }
        });

        // The item is stored as the like icon's tag. The async like callbacks compare the tag with
        // their captured item, so they only touch views not yet rebound to another row. The bean
        // is updated either way.
        imgPraise.setTag(item);
        // The icon reflects the bean's liked flag, which the like callbacks keep in step with the
        // server result.
        if (item.getChannelBean().video_like) {
            imgPraise.setImageResource(R.drawable.ht_icon_good_pre);
        } else {
            imgPraise.setImageResource(R.drawable.ht_icon_good);
        }
        linearPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//linear_praise布局的点击
                // Rapid repeat taps are dropped, so one tap sends at most one like or unlike
                // request.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The flag is read at tap time and picks cancel or praise. Until the response
                // arrives the flag is unchanged, so a tap after the fast-click window could send
                // the same request again.
                if (item.getChannelBean().video_like) {//已点赞
                    //编辑点赞或取消点赞
                    ZanManager.getInstance().cancelPraiseVideo(mContext, item.getChannelBean().getVideo_id() + "", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String s) {
                            // The response body is parsed into a BaseBean. Only a resultCode equal
                            // to RESULT_SUCCESS changes the count and flag, and onFail leaves
                            // everything as it was.
                            Gson mGson = new Gson();
                            BaseBean baseBean = mGson.fromJson(s, BaseBean.class);
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                if (imgPraise.getTag() == item) imgPraise.setImageResource(R.drawable.ht_icon_good);
                                // The bean's count and flag are updated before the tag check, so a
                                // later rebind shows the right state. For example, a count of 1
                                // drops to 0 and the text falls back to the "点赞" label.
                                item.getChannelBean().setVideo_theme_like_count(item.getChannelBean().getVideo_theme_like_count() - 1);
                                item.getChannelBean().video_like = false;
                                if (imgPraise.getTag() != item) return;
                                if (item.getChannelBean().getVideo_theme_like_count() == 0) {
                                    tvPraise.setText("点赞");
                                } else {
                                    tvPraise.setText(MyUtils.formatPlayCount(item.getChannelBean().getVideo_theme_like_count()));
                                }
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {//未点赞
                    ZanManager.getInstance().praiseVideo(mContext, item.getChannelBean().getVideo_id() + "", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String s) {
                            Gson mGson = new Gson();
                            BaseBean baseBean = mGson.fromJson(s, BaseBean.class);
                            if (!baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                return;
                            }
                            // The icon only switches to the liked image if this view still shows
                            // the same item. Otherwise only the bean changes, and the next bind
                            // draws it.
                            if (imgPraise.getTag() == item) imgPraise.setImageResource(R.drawable.ht_icon_good_pre);
                            // On a resultCode of "000" the count goes up by one and the flag is
                            // set. onFail changes nothing.
                            item.getChannelBean().setVideo_theme_like_count(item.getChannelBean().getVideo_theme_like_count() + 1);
                            item.getChannelBean().video_like = true;
                            if (imgPraise.getTag() != item) return;
                            // The zero branch mirrors the bind-time rule, so the label and the
                            // formatted number follow the same convention everywhere.
                            if (item.getChannelBean().getVideo_theme_like_count() == 0) {
                                tvPraise.setText("点赞");
                            } else {
                                tvPraise.setText(MyUtils.formatPlayCount(item.getChannelBean().getVideo_theme_like_count()));
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        });

        // The btnOrientation view forwards the player view and bean to the host's item-click
        // listener.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewItemClick.ViewItemClick(mvServeView, item.getChannelBean());
            }
        });

        // A new seek listener is created per bind and captures this row's item and views. Its
        // reset runnable belongs to that listener instance.
        SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
            private final Runnable mSeekReset = new Runnable() {
                @Override
                public void run() {
                    // 从新接收播放进度
                    item.getChannelBean().mStartSeek = false;
                }
            };

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds and is shown as minutes:seconds. For example, 125000
                // ms gives 125 s, shown as "02:05". Minutes are not capped, so 3725000 ms shows
                // "62:05".
                int i = progress / 1000;
                int min = i / 60;
                int sec = i % 60;
                String time = String.format("%02d:%02d", min, sec);
                mTextPlayStart.setText(time);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancelling a reset still pending from an earlier drag keeps the flag set for the
                // whole new drag. Otherwise that reset could clear it mid-drag and let progress
                // events move the thumb.
                seekBar.removeCallbacks(mSeekReset);
                item.getChannelBean().mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks in seconds while the bar holds milliseconds. For example, a
                // progress of 90500 seeks to 90.5.
                mvServeView.getmLivePlayer().seek(seekBar.getProgress() / 1000.0F);
                // mStartSeek stays true for 500 ms after the seek is issued, so 2005 progress
                // events in that window are dropped and the bar keeps the dragged position. The
                // reset is posted on the main thread and is cancelled when a new drag starts.
                seekBar.postDelayed(mSeekReset, 500);

                // Releasing at the very end treats the video as finished: state returns to
                // NOT_START with the cover and play button shown, so the next tap starts playback
                // afresh.
                if (seekBar.getProgress() == seekBar.getMax()) {
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mPlayerHeaderView.setVisibility(View.VISIBLE);
                    item.getChannelBean().setPlayStauts(VideoStatusE.NOT_START);
                    stopLoadingAnimation(linear_loading);

                } else {
                    // Any other release resumes playback, hides the controls and cover, and marks
                    // the row PLAYING. The loading view stays up until a progress or start event
                    // hides it.
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    // 继续播放
                    mvServeView.getmLivePlayer().resume();
                    startLoadingAnimation(linear_loading);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    mBtnPlay.setVisibility(View.GONE);
                    mLinearSeekBar.setVisibility(View.GONE);
                    imgMaskBottom.setVisibility(View.GONE);
                    mPlayerHeaderView.setVisibility(View.GONE);
                    item.getChannelBean().setPlayStauts(VideoStatusE.PLAYING);
                }
            }
        };
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);

        //设置视频封面
        try {
            // The cover uses RoundTransform2, while the fallback for a failed request build uses
            // RoundTransform. The cover stays visible until the player reports that playback has
            // started.
            Picasso.with(mContext).load(item.getChannelBean().getCoverimage())
                    .placeholder(R.drawable.video_img_bg_big)
                    .transform(new RoundTransform2()).into(mPlayerHeaderView);

        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.video_img_bg_big).fit()
                    .transform(new RoundTransform()).into(mPlayerHeaderView);
        }

        // The URL is set on every bind, so a recycled player view always refers to this row's
        // video before any start call.
        mvServeView.setPlayUrl(item.getChannelBean().getPlay_url());
        // A recycled view may still show another row's playback, so a row that is not playing
        // gets the cover, the play button and the mask back.
        if (item.getChannelBean().getPlayStauts() != VideoStatusE.PLAYING && item.getChannelBean().getPlayStauts() != VideoStatusE.PLAYING_NOT_START) {
            mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
            mBtnPlay.setVisibility(View.VISIBLE);
            mPlayerHeaderView.setVisibility(View.VISIBLE);
            imgMaskBottom.setVisibility(View.VISIBLE);
            mLinearSeekBar.setVisibility(View.GONE);
            stopLoadingAnimation(linear_loading);
        }
        // A new listener is installed on every bind, replacing the previous row's. Player events
        // therefore always update the views and bean of the row last bound to this player view.
        IUsePlayListener iUseListener = new IUsePlayListener() {
            /**
             * 播放事件回调监听
             * @param mPlayer
             * @param event
             * @param param
             */
            @Override
            public void onPlayEvent(TXVodPlayer mPlayer,int event, Bundle param) {
                if (event == 2004) {//开始播放
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    mPlayerHeaderView.setVisibility(View.GONE);
                    stopLoadingAnimation(linear_loading);
                    item.getChannelBean().setPlayStauts(VideoStatusE.PLAYING);

                } else if (event == 2005) {//播放进度
                    // Progress events are ignored while a drag is in progress or within the half
                    // second after one, so the thumb is not pulled back.
                    if (item.getChannelBean().mStartSeek) return;
                    // The progress, duration and playable values are all read from the event
                    // bundle in milliseconds. The secondary progress shows how far the video is
                    // buffered.
                    int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                    int duration = param.getInt("EVT_PLAY_DURATION_MS");
                    int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(progress);
                        mSeekBar.setSecondaryProgress(playable);
                    }

                    mTextPlayStart.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
                    mTextDuration.setText(String.format("%02d:%02d", (duration / 1000) / 60, (duration / 1000) % 60));
                    // The bar's maximum is updated from each event's duration, which keeps the
                    // seek listener's end-of-video check working.
                    mSeekBar.setMax(duration);
                    stopLoadingAnimation(linear_loading);
                } else if (event == -2301 || event == -2303) {//播放失败
                    // On these failure codes the row returns to NOT_START with the cover and play
                    // button, so the next tap goes through startPlay again.
                    stopLoadingAnimation(linear_loading);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mPlayerHeaderView.setVisibility(View.VISIBLE);
                    item.getChannelBean().setPlayStauts(VideoStatusE.NOT_START);

                } else if (event == 2006) { //视频播放结束
                    System.out.println("--------------播放结束----------------");
                    // On end of playback, setPlayCallback(false) is called, the time and bar are
                    // reset to zero and the progress strip is hidden. The next play tap starts
                    // from the beginning.
                    mvServeView.setPlayCallback(false);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mPlayerHeaderView.setVisibility(View.VISIBLE);
                    item.getChannelBean().setPlayStauts(VideoStatusE.NOT_START);
                    stopLoadingAnimation(linear_loading);
                    mTextPlayStart.setText("00:00");
                    mSeekBar.setProgress(0);
                    mLinearSeekBar.setVisibility(View.GONE);

                } else if (event == 2007) {//视频播放loading
                    startLoadingAnimation(linear_loading);
                    mBtnPlay.setVisibility(View.GONE);

                } else if (event == 2103) {
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mPlayerHeaderView.setVisibility(View.VISIBLE);
                    item.getChannelBean().setPlayStauts(VideoStatusE.NOT_START);
                    stopLoadingAnimation(linear_loading);

                } else if (event < 0) {
                    ToastUtils.showShort(mContext, param.getString("EVT_MSG"));
                }
            }

            /**
             * 显示当前网速
             * @param mPlayer
             * @param status
             */
            @Override
            public void onNetStatus(TXVodPlayer mPlayer, Bundle status) {
                // The player's NET_SPEED value is printed with a "KB/S" suffix into the speed
                // label.
                int netSpeed = status.getInt("NET_SPEED");
                tv_network_speed.setText(netSpeed + "KB/S");
            }
        };
        mvServeView.setiUseListener(iUseListener);

        //按钮播放
        View.OnClickListener mMBtnPlayOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer count is reported on every tap, including pauses and taps while
                // loading, not only on first play.
                VideoManager.getInstance().viewerCountAdd(mContext, item.getChannelBean().getVideo_id() + "", AppConstant.PlayType.TYPE_VOD);
                if (item.getChannelBean().getPlayStauts() == VideoStatusE.NOT_START) {
                    mvServeView.setPlayCallback(true);//开始播放
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    mvServeView.startPlay();
                    mBtnPlay.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.GONE);
                    imgMaskBottom.setVisibility(View.GONE);
                    startLoadingAnimation(linear_loading);
                    item.getChannelBean().setIs_first_play(false);
                    item.getChannelBean().setPlayStauts(VideoStatusE.PLAYING_NOT_START);
                } else if (item.getChannelBean().getPlayStauts() == VideoStatusE.PLAYING) {//暂停播放
                    // The playback time is in seconds and is stored in milliseconds. For example,
                    // 12.5 s becomes 12500.
                    float currentPlayPos = mvServeView.getmLivePlayer().getCurrentPlaybackTime() * 1000;//视频播放的进度
                    item.getChannelBean().setPlayProgress(currentPlayPos);
                    mvServeView.getmLivePlayer().pause();//暂停
                    item.getChannelBean().setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    // Clearing intoHolder makes the next resume call resume() on the existing
                    // player rather than startPlay().
                    item.getChannelBean().intoHolder = false;
                } else if (item.getChannelBean().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {//继续播放
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    // intoHolder picks how playback continues: false resumes the paused player,
                    // while true starts playback again through startPlay().
                    if (!item.getChannelBean().intoHolder) {
                        mvServeView.getmLivePlayer().resume();//继续播放
                    } else {
                        System.out.println("重新绑定 start play");
                        mvServeView.startPlay();
                    }
                    startLoadingAnimation(linear_loading);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    mBtnPlay.setVisibility(View.GONE);
                    mLinearSeekBar.setVisibility(View.GONE);
                    mPlayerHeaderView.setVisibility(View.GONE);
                    imgMaskBottom.setVisibility(View.GONE);
                    item.getChannelBean().setPlayStauts(VideoStatusE.PLAYING);
                }

            }
        };

        mBtnPlay.setOnClickListener(mMBtnPlayOnClickListener);
        // The first tap on the video surface starts playback just like the play button. Later taps
        // only toggle the progress strip, mask and button, with the toggle state kept in
        // showProgress.
        mvServeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoManager.getInstance().viewerCountAdd(mContext, item.getChannelBean().getVideo_id() + "", AppConstant.PlayType.TYPE_VOD);
                // The first-play path does not check the play state, so it also runs when the row
                // is already loading, as long as the flag is still set.
                if (item.getChannelBean().is_first_play) {//第一次播放，直接播放
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    mvServeView.startPlay();
                    mBtnPlay.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.GONE);
                    imgMaskBottom.setVisibility(View.GONE);
                    startLoadingAnimation(linear_loading);
                    item.getChannelBean().setIs_first_play(false);
                    item.getChannelBean().setPlayStauts(VideoStatusE.PLAYING_NOT_START);

                } else {
                    // The overlay state lives on the bean, so a rebind keeps the flag even though
                    // the views are reset by the bind-time state check.
                    if (item.getChannelBean().isShowProgress()) {
                        item.getChannelBean().setShowProgress(false);
                        mLinearSeekBar.setVisibility(View.GONE);
                        imgMaskBottom.setVisibility(View.GONE);
                        mBtnPlay.setVisibility(View.GONE);
                    } else {
                        item.getChannelBean().setShowProgress(true);
                        mLinearSeekBar.setVisibility(View.VISIBLE);
                        imgMaskBottom.setVisibility(View.VISIBLE);
                        mBtnPlay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Tapping the row opens the share popup. Fast taps are ignored, and isShowPop blocks a
        // second popup while one is marked as shown.
        linearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (item.getChannelBean().isShowPop) {
                    return;
                }
                SharePopManager.getInstance().getVodShare(item.getChannelBean().getVideo_id() + "", mContext, false, new SharePopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        // When the popup appears, isShowPop is set only if the row is not paused.
                        // A PlayVideoContralEvent is posted and the cover is hidden whatever the
                        // state.
                        if (item.getChannelBean().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                            item.getChannelBean().isShowPop = false;//暂停的时候，因为没点击什么按钮，isShowPop仍然固定为false
                        } else {
                            item.getChannelBean().isShowPop = true;
                        }
                        EventBus.getDefault().post(new PlayVideoContralEvent());
                        mPlayerHeaderView.setVisibility(View.GONE);
                    }

                    @Override
                    public void isDismiss() {
                        // On dismiss, playback continues only when the row is paused and isShowPop
                        // was set. It uses the same resume-or-restart rule as the play button.
                        if (item.getChannelBean().getPlayStauts() == VideoStatusE.HAVE_PAUSED && item.getChannelBean().isShowPop) {//暂停，并且查看分享按钮,返回的时候，自动播放
                            if (!item.getChannelBean().intoHolder) {
                                mvServeView.getmLivePlayer().resume();//继续播放
                            } else {
                                System.out.println("重新绑定 start play");
                                mvServeView.startPlay();
                            }
                            startLoadingAnimation(linear_loading);
                            mBtnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                            mBtnPlay.setVisibility(View.GONE);
                            mLinearSeekBar.setVisibility(View.GONE);
                            mPlayerHeaderView.setVisibility(View.GONE);
                            imgMaskBottom.setVisibility(View.GONE);
                            item.getChannelBean().setPlayStauts(VideoStatusE.PLAYING);
                        }
                        // The flag is cleared on every dismiss, so the next row tap can open the
                        // popup again.
                        item.getChannelBean().isShowPop = false;
                    }
                });
            }
        });
    }

    /**
     * Only the loading container's visibility changes. The loading animation started at bind time
     * keeps running.
     */
    private void stopLoadingAnimation(LinearLayout linear_loading) {
        linear_loading.setVisibility(View.GONE);
    }

    private void startLoadingAnimation(LinearLayout linear_loading) {
        linear_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host to receive the player view and video bean when the orientation
     * button is tapped.
     */
    public interface ViewItemClick {
        void ViewItemClick(View view, HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean);
    }

    /**
     * The adapter calls the stored listener directly on tap and never sets one itself, so the host
     * supplies it through this method.
     */
    public void setOnViewItemClick(ViewItemClick viewItemClick) {
        mViewItemClick = viewItemClick;
    }

    /**
     * Receives the player view, like icon, like text and time text along with the bean when the
     * row's bottom strip is tapped.
     */
    public interface ViewDetialItemClick {
        void ViewDetialItemClick(View view, View img, View tv, View tvhead, HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean);
    }

    /**
     * As with the orientation listener, the bottom-strip tap calls this stored listener directly.
     */
    public void setOnViewDetialItemClick(ViewDetialItemClick viewDetialItemClick) {
        mViewDetialItemClick = viewDetialItemClick;
    }
}
