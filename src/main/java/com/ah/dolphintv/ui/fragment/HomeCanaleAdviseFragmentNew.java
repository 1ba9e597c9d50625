/*
 * Home recommendation feed: fetches the home payload from the server, shows its banner items as a
 * list header and flattens its live, topic, column, real-estate and channel-video sections into
 * one list of MultipleItem rows. The banner is a looping ViewPager with indicator dots when there
 * are several items, or a single static image with its own click routing when there is one. Inline
 * video rows keep their play state in each VideoBean, and leaving the screen, pull-to-refresh,
 * pause, hiding, invisibility and EventBus events all end in stopPlayByPosition or the detach
 * listener to pause or stop players. The banner header sits at adapter position 0, so data index i
 * is always at adapter position i + 1. List scrolling posts title-background events, and banner
 * page changes post background-colour events. Opening a video full-screen or in detail saves the
 * tapped views so onActivityResult can update them.
 */
package com.ah.dolphintv.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.BannerCanaleAdapter;
import com.ah.dolphintv.adapter.HomeCanaleAdviseAdapter;
import com.ah.dolphintv.bean.HomeCanaleAdviseBean;
import com.ah.dolphintv.bean.MultipleItem;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.event.ChangeBgEvent;
import com.ah.dolphintv.event.ChangeTitleBgEvent;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.event.HideBannerBgEvent;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivityFull;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.WebViewActivity;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.usecallback.GetRequestHeaderCallBack;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.widget.DecorateView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout3;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Layout comes from getContentLayout and set-up runs in init. Both override BaseFragment, and init
 * uses the bound views below directly, so binding must already be done when it runs.
 */
public class HomeCanaleAdviseFragmentNew extends BaseFragment {
    /**
     * Pull-to-refresh container. refreshComplete is called in both callbacks of both requests, so
     * the header never stays stuck open after a response or an error.
     */
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout3 swipeLayout;

    /**
     * The list adapter has the banner header at position 0, so every lookup by data index adds 1
     * and every lookup by position subtracts 1.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Views inside the inflated banner header, looked up once in initBanner. The pager and dot
     * group serve the multi-item case, and linearSignle, ivBanner, tvTitle and tvLive serve the
     * single-item case.
     */
    private ViewPager mViewPager;
    private LinearLayout pointgroup;
    private RelativeLayout llBanner;
    private LinearLayout linearSignle;
    private TextView tvTitle;
    private TextView tvLive;
    private ImageView ivBanner;

    public static Fragment newInstance() {
        Fragment fragment = new HomeCanaleAdviseFragmentNew();
        return fragment;
    }

    /**
     * Background behind the list, tinted with the selected banner's colour in renderBanner and
     * onPageSelected.
     */
    @BindView(R.id.linear)
    LinearLayout linear_bg;
    /**
     * Autoscroll task, rebuilt on each renderBanner.
     */
    Runnable mRunnable;
    /**
     * Most recently posted background-colour event.
     */
    ChangeBgEvent changeBgEvent;


    /**
     * Pausing playback happens before the call to super, so players are already stopped when the
     * base class handles the visibility change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            stopPlayByPosition();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * initBanner must run before initDate, because initDate adds mView as the adapter header.
     * initDate also fires the first home request.
     */
    @Override
    protected void init() {
        initRefresh();
        initBanner();
        initDate();
    }


    public void initRefresh() {
        // The pull check looks at rvList rather than the content view, so a pull only starts when
        // the list itself is scrolled to its top.
        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout PtrFrameLayout) {
                refreshData();
            }
        });
        // Horizontal drags are not taken as a pull-down.
        swipeLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Starts the refresh animation, which reaches refreshData through onRefreshBegin just as a
     * manual pull does.
     */
    public void autoRefresh() {
        swipeLayout.autoRefresh();
    }

    /**
     * The banner background is hidden for the whole reload and shown again by getHomeData in both
     * its success and error callbacks. Videos are stopped first, so no player keeps running on a
     * row that is about to be rebuilt.
     */
    private void refreshData() {
        HideBannerBgEvent hide = new HideBannerBgEvent();
        hide.setHide(true);
        EventBus.getDefault().post(hide);
        stopPlayByPosition();//下拉刷新关闭所有视频
        getHomeData(true);
    }

    /**
     * Resets the scroll tracking used for title events and returns the list to its top. It then
     * reloads through getHomeData1, which re-renders the list but not the banner. popEvent
     * subscribes to the same event type, so both methods run on each post.
     */
    @Subscribe
    public void onEvent(EventLogout eventLogout) {
        mScrollY = 0;
        rvList.scrollToPosition(0);
        getHomeData1(true);
    }

    /**
     * Last parsed response, overwritten on every successful request.
     */
    HomeCanaleAdviseBean adviseBean;
    /**
     * Banner header view, inflated once and reused across refreshes.
     */
    private View mView;

    private void initBanner() {
        // Inflated with no parent, because the adapter attaches it as a header in initDate.
        mView = getLayoutInflater().inflate(R.layout.item_banner, null);

        llBanner = (RelativeLayout) mView.findViewById(R.id.ll_banner);//banner 轮播图
        mViewPager = (ViewPager) mView.findViewById(R.id.mViewPager);
        pointgroup = (LinearLayout) mView.findViewById(R.id.pointgroup);

        linearSignle = (LinearLayout) mView.findViewById(R.id.linear_signle);
        ivBanner = (ImageView) mView.findViewById(R.id.iv_banner);
        tvLive = (TextView) mView.findViewById(R.id.tv_live);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
    }

    LinearLayoutManager layoutManager;
    HomeCanaleAdviseAdapter homeAdapter;

    private void initDate() {
        // The adapter holds the same data list object, so renderDate's changes become visible
        // after setAdapter or notifyDataSetChanged.
        homeAdapter = new HomeCanaleAdviseAdapter(getActivity(), data);
        homeAdapter.addHeaderView(mView);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        homeAdapter.setLoadMoreView(new CustomLoadMoreView());
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Keeps up to 16 off-screen rows bound, so rows scrolled back into view are reused without
        // rebinding.
        rvList.setItemViewCacheSize(16);
        rvList.setAdapter(homeAdapter);
        // Load-more is enabled, but loadMore ends it at once, so the list is only ever one page.
        homeAdapter.setEnableLoadMore(true);
        // When a video row scrolls off screen, its player is paused or stopped and its row
        // controls are reset, so nothing keeps playing out of sight.
        rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //获取滑出屏幕的子view的position
                final int position = layoutManager.getPosition(view);
                // Position 0 is the banner header, which has no data item.
                if (position == 0) {
                    return;
                }
                try {
                    // Subtracts 1 to skip the header. A detached load-more footer maps past the
                    // end of data, and the resulting exception is caught below.
                    MultipleItem item = data.get(position - 1);
                    if (item.getItemType() == MultipleItem.News) {
                        // A playing video saves its position in milliseconds, e.g. a playback time
                        // of 12.5 becomes 12500. It is then paused and marked HAVE_PAUSED so its
                        // progress is kept, and its play button is shown.
                        if (item.getChannelBean().getPlayStauts() == VideoStatusE.PLAYING) {        //当前为播放中，保存暂停后的播放点
                            View itemVIew = layoutManager.findViewByPosition(position);
                            DecorateView videoView = (DecorateView) itemVIew.findViewById(R.id.video_DecorateView);
                            Button btnPlay = (Button) itemVIew.findViewById(R.id.btnPlay);
                            ImageView playerHeaderView = (ImageView) itemVIew.findViewById(R.id.playerHeaderView);
                            playerHeaderView.setVisibility(View.VISIBLE);
                            LinearLayout play_progress = (LinearLayout) itemVIew.findViewById(R.id.play_progress);
                            play_progress.setVisibility(View.GONE);
                            float currentPosition = videoView.getmLivePlayer().getCurrentPlaybackTime() * 1000;
                            item.getChannelBean().setPlayProgress(currentPosition);
                            videoView.getmLivePlayer().pause();
                            item.getChannelBean().setPlayStauts(VideoStatusE.HAVE_PAUSED);
                            btnPlay.setVisibility(View.VISIBLE);
                            btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                            item.getChannelBean().intoHolder = false;                   //设置为不在列表中
                        } else if (item.getChannelBean().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                            View itemVIew = layoutManager.findViewByPosition(position);
                            DecorateView videoView = (DecorateView) itemVIew.findViewById(R.id.video_DecorateView);
                            Button btnPlay = (Button) itemVIew.findViewById(R.id.btnPlay);
                            ImageView playerHeaderView = (ImageView) itemVIew.findViewById(R.id.playerHeaderView);
                            playerHeaderView.setVisibility(View.VISIBLE);
                            LinearLayout play_progress = (LinearLayout) itemVIew.findViewById(R.id.play_progress);
                            play_progress.setVisibility(View.GONE);
                            btnPlay.setVisibility(View.VISIBLE);
                            btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                            item.getChannelBean().intoHolder = false;                   //设置为不在列表中
                        } else if (item.getChannelBean().getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {        //当前为 加载中状态，停止加载
                            View itemVIew = layoutManager.findViewByPosition(position);
                            // If the row view is no longer found, nothing can be reset.
                            if (itemVIew == null) {
                                return;
                            }
                            DecorateView videoView = (DecorateView) itemVIew.findViewById(R.id.video_DecorateView);
                            Button btnPlay = (Button) itemVIew.findViewById(R.id.btnPlay);
                            ImageView playerHeaderView = (ImageView) itemVIew.findViewById(R.id.playerHeaderView);
                            playerHeaderView.setVisibility(View.VISIBLE);
                            LinearLayout play_progress = (LinearLayout) itemVIew.findViewById(R.id.play_progress);
                            play_progress.setVisibility(View.GONE);
                            LinearLayout linear_loading = (LinearLayout) itemVIew.findViewById(R.id.linear_loading);
                            linear_loading.setVisibility(View.GONE);
                            videoView.getmLivePlayer().stopPlay(true);
                            item.getChannelBean().setPlayStauts(VideoStatusE.NOT_START);
                            btnPlay.setVisibility(View.VISIBLE);
                            btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                            item.getChannelBean().intoHolder = false;                   //设置为不在列表中
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mScrollY adds up the vertical scroll since the last reset, which only happens on
                // logout. For example, scrolling 60 px and then 50 px gives 110, which is over
                // 100, so the title event is posted with show=false. An event is posted on every
                // scroll callback, not just when the threshold is crossed.
                mScrollY += dy;

                if (mScrollY <= 100) {
                    ChangeTitleBgEvent changeTitleBgEvent = new ChangeTitleBgEvent();
                    changeTitleBgEvent.setShow(true);
                    EventBus.getDefault().post(changeTitleBgEvent);
                } else {
                    ChangeTitleBgEvent changeTitleBgEvent = new ChangeTitleBgEvent();
                    changeTitleBgEvent.setShow(false);
                    EventBus.getDefault().post(changeTitleBgEvent);
                }

            }
        });
        // The full-screen player gets the current playback time unscaled, while the row state
        // stores it ×1000. decorateView is kept so the PLAY_POSITION result can resume this same
        // player.
        homeAdapter.setOnViewItemClick(new HomeCanaleAdviseAdapter.ViewItemClick() {
            @Override
            public void ViewItemClick(View view, HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean) {
                decorateView = (DecorateView) view;
                decorateView.getmLivePlayer().pause();

                Intent intent = new Intent(getContext(), VodActivityFull.class);
                Bundle bundle = new Bundle();
                bundle.putFloat("playPosition", decorateView.getmLivePlayer().getCurrentPlaybackTime());
                bundle.putSerializable("channelBean", videoBean);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, PLAY_POSITION);
            }
        });

        // The four views and the bean are kept so the PLAY_DETIAL_POSITION result can update the
        // like count and icon. Marking the bean DETIALPLAY lets stopPlayByPosition later stop this
        // row's player and return it to NOT_START.
        homeAdapter.setOnViewDetialItemClick(new HomeCanaleAdviseAdapter.ViewDetialItemClick() {
            @Override
            public void ViewDetialItemClick(View view, View view2, View view3, View view4, HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean) {
                decorateView = (DecorateView) view;
                imgPrise = (ImageView) view2;
                tvPrise = (TextView) view3;
                tvTime = (TextView) view4;
                decorateView.getmLivePlayer().pause();

                Intent intent = new Intent(getContext(), VodActivityNew.class);
                Bundle bundle = new Bundle();
                bundle.putString("vodId", videoBean.getVideo_id() + "");
                bundle.putFloat("playPosition", decorateView.getmLivePlayer().getCurrentPlaybackTime());
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, PLAY_DETIAL_POSITION);
                videoBean.setIs_first_play(true);
                mVideoBean = videoBean;
                videoBean.setPlayStauts(VideoStatusE.DETIALPLAY);
                tvTime.setVisibility(View.GONE);
            }
        });

        // First load, made after all listeners are attached.
        getHomeData(true);
    }

    private void loadMore() {
        // Posting defers ending load-more until after the current adapter callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                homeAdapter.loadMoreEnd(false);
            }
        });
    }


    /**
     * GET on the home endpoint with the saved token as a Bearer header, the versioned Accept
     * header and the device id. On success the banner and the list are rendered only when the
     * result code matches; otherwise the previous content stays.
     */
    private void getHomeData(final boolean isRefresh) {
        RequestParams params = new RequestParams(ServiceUrlManager.getServiceBaseUrl() + "/index/index/index");
        params.addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN));
        params.addHeader("Accept", HttpUtils.version3_4);
        params.addHeader("clientid", AndroidUtil.getDeviceUUID(getActivity()));

        x.http().get(params, new GetRequestHeaderCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.i("首页推荐--：" + result);
                Gson gson = new Gson();
                adviseBean = gson.fromJson(result, HomeCanaleAdviseBean.class);
                HideBannerBgEvent hide = new HideBannerBgEvent();
                hide.setHide(false);
                EventBus.getDefault().post(hide);

                swipeLayout.refreshComplete();
                // With a non-success code the old list and banner remain, but the refresh spinner
                // is already closed above.
                if (adviseBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    renderBanner(adviseBean.getRecommend());
                    renderDate(adviseBean, isRefresh);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                swipeLayout.refreshComplete();

                HideBannerBgEvent hide = new HideBannerBgEvent();
                hide.setHide(false);
                EventBus.getDefault().post(hide);
            }
        });
    }

    /**
     * Same request as getHomeData, but it leaves the banner and the HideBannerBgEvent untouched
     * and only re-renders the list.
     */
    private void getHomeData1(final boolean isRefresh) {
        RequestParams params = new RequestParams(ServiceUrlManager.getServiceBaseUrl() + "/index/index/index");
        params.addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN));
        params.addHeader("Accept", HttpUtils.version3_4);
        params.addHeader("clientid", AndroidUtil.getDeviceUUID(getActivity()));

        x.http().get(params, new GetRequestHeaderCallBack() {
            @Override
            public void onSuccess(String result) {
                swipeLayout.refreshComplete();
                Logger.i("首页推荐--：" + result);
                Gson gson = new Gson();
                adviseBean = gson.fromJson(result, HomeCanaleAdviseBean.class);
                if (adviseBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    renderDate(adviseBean, isRefresh);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                swipeLayout.refreshComplete();
            }
        });
    }

    /**
     * Request codes that onActivityResult uses to tell the full-screen return from the detail
     * return.
     */
    private int PLAY_POSITION = 1;
    private int PLAY_DETIAL_POSITION = 2;

    private boolean isVisibleToUser = false;
    /**
     * Flat row list shared with homeAdapter. Its order fixes the adapter positions used by the
     * detach listener and stopPlayByPosition.
     */
    List<MultipleItem> data = new ArrayList<>();

    /**
     * Index of the channel before whose videos the column block is inserted. With 1 it goes
     * between the first and second channel, and with only one channel it is not inserted at all.
     */
    private int columnPosition = 1;
    /**
     * Same rule as columnPosition, for the real-estate block, which comes right after the column
     * block when both are present.
     */
    private int real_estatesPosition = 1;

    /**
     * 频道数据
     */
    private void renderDate(HomeCanaleAdviseBean adviseBean, boolean isRefresh) {
        if (isRefresh)
            data.clear();
        for (int i = 0; i < adviseBean.getLive().size(); i++) {
            data.add(new MultipleItem(MultipleItem.Live, adviseBean.getLive().get(i)));
        }
        // The topic block is added only when the topic list is present and non-empty.
        if (adviseBean.getTopic() != null && adviseBean.getTopic().size() != 0)
            data.add(new MultipleItem(MultipleItem.Special, adviseBean.getTopic()));
        for (int i = 0; i < adviseBean.getChannel().size(); i++) {
            if (adviseBean.getColumn() != null && adviseBean.getColumn().size() != 0 && i == columnPosition)
                data.add(new MultipleItem(MultipleItem.Colonna, adviseBean.getColumn(), 1));
            if (adviseBean.getReal_estates() != null && adviseBean.getReal_estates().size() != 0 && i == real_estatesPosition)
                data.add(new MultipleItem(MultipleItem.Real_estate, adviseBean.getReal_estates(), ""));
            for (int j = 0; j < adviseBean.getChannel().get(i).getVideo().size(); j++) {
                // Only the first video of each channel carries the channel name.
                if (j == 0)
                    adviseBean.getChannel().get(i).getVideo().get(j).setChannalName(adviseBean.getChannel().get(i).getName());
                data.add(new MultipleItem(MultipleItem.News, adviseBean.getChannel().get(i).getVideo().get(j)));
            }
        }
        // A refresh re-attaches the adapter so every row is rebound from the cleared and rebuilt
        // list. Appends only notify.
        if (isRefresh)
            rvList.setAdapter(homeAdapter);
        else
            homeAdapter.notifyDataSetChanged();
    }

    private int mScrollY;
    /**
     * Main-thread handler for the banner autoscroll. onDestroyView clears it.
     */
    private Handler mHandler = new Handler();
    /**
     * True while the user drags the banner, which makes the autoscroll skip its advance.
     */
    private boolean isOnScroll = false;
    /**
     * Ensures the autoscroll loop is posted only once. onDestroyView sets it back to true.
     */
    private boolean isFirst = true;

    /**
     * Index into the recommend list (0 to size-1) of the highlighted item and dot. It is not the
     * raw pager position.
     */
    private int lastPosition;

    /**
     * An empty or missing list hides the whole header. Otherwise the first item's colour is
     * posted, and then either the single-image layout with its click routing or the sized pager
     * with its dots is shown. Autoscroll and page-change handling are attached in both cases.
     */
    private void renderBanner(final List<HomeCanaleAdviseBean.RecommendBean> recommendList) {
        if (recommendList == null || recommendList.isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);


        lastPosition = 0;

        // The colour is stored without alpha. It is sent as is here and prefixed with "ff" when
        // parsed below.
        changeBgEvent = new ChangeBgEvent();
        changeBgEvent.setColor(recommendList.get(lastPosition).color);
        EventBus.getDefault().post(changeBgEvent);//改变背景

        mViewPager.setClipChildren(false);
        llBanner.setClipChildren(false);
        BannerCanaleAdapter bannerCanaleAdapter = new BannerCanaleAdapter(getActivity(), recommendList);
        mViewPager.setAdapter(bannerCanaleAdapter);
        // Starts at 100 × size, so the page index modulo size begins at 0, matching lastPosition
        // and the dot built as selected. For example, with 4 items the pager starts at page 400,
        // and 400 % 4 = 0.
        mViewPager.setCurrentItem(100 * recommendList.size());
        // Dots are cleared on every render so refreshes do not pile up old indicators.
        pointgroup.removeAllViews();
        // A single item uses the static image layout and hides the pager and dots.
        if (recommendList.size() == 1) {
            linearSignle.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            try {
                ViewGroup.LayoutParams layoutParams = linearSignle.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                // Height is width × 2 / 3.75, e.g. a 1080 px wide screen gives a 576 px tall
                // banner.
                layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 2.0f / 3.75f);
                linearSignle.setLayoutParams(layoutParams);
            } catch (Exception e) {
            }

            try {
                Picasso.with(getContext()).load(recommendList.get(0).getCoverimage()).placeholder(R.drawable.banner_img_base).fit().into(ivBanner);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTitle.setText(recommendList.get(0).getTitle());
            tvLive.setVisibility(View.VISIBLE);
            // The status label shows only for type 1 items: "1" and "3" each get their own text,
            // and any other status hides it.
            if (!TextUtils.isEmpty(recommendList.get(0).status) && recommendList.get(0).getType() == 1) {
                if (recommendList.get(0).status.equals("1")) {
                    tvLive.setText("直播中");
                } else if (recommendList.get(0).status.equals("3")) {
                    tvLive.setText("未开始");
                } else
                    tvLive.setVisibility(View.GONE);
            } else
                tvLive.setVisibility(View.GONE);

            try {
                // Prepending "ff" makes an opaque ARGB colour from a six-digit hex value. A
                // malformed colour throws, and the exception is swallowed so the background stays
                // as it was.
                linear_bg.setBackgroundColor(Color.parseColor("#ff" + recommendList.get(lastPosition).color));
                rvList.setBackgroundColor(Color.parseColor("#ffffff"));
            } catch (Exception e) {
            }

            // The click listener is set on the whole header, and only in the single-item case. It
            // routes by the item's type: 1, 2, 3, 7 and 8 open a screen, 6 shows a toast, and
            // other types do nothing.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeCanaleAdviseBean.RecommendBean banner = recommendList.get(0);
                    MobclickAgent.onEvent(getActivity(), "HOME_BANNER");
                    // 广告跳转
                    switch (banner.getType()) {
                        case 1://直播
                            startActivity(new Intent(getActivity(), NewLiveDetailActivity.class)
                                    .putExtra("stream_id", banner.stream_id)
                                    .putExtra("object_id", banner.getObject_id())
                            );

                            break;
                        case 2://频道
                            startActivity(new Intent(getActivity(), VodActivityNew.class)
                                    .putExtra("vodId", banner.video_id));
                            break;
                        case 3://URL跳转
                            startActivity(new Intent(getActivity(), WebViewActivity.class)
                                    .putExtra("url", banner.getUrl()));
                            break;
                        case 6://主播类型
                            ToastUtils.showShort("主播暂未开放");

                            break;
                        case 7://活动类型

                            // Type 7 needs login. Logged-out users are sent to login and no screen
                            // is opened.
                            if (!LoginManager.getInstance().isLogined()) {
                                LoginManager.getInstance().startActivityLogin(getActivity());
                                return;
                            }
                            if (TextUtils.isEmpty(banner.getUrl())) {
                                System.out.println("--------后台未配置跳转url-------");
                                break;
                            }
                            // The id is the text after "activity_id=", which is 12 characters,
                            // e.g. "...&activity_id=42" gives "42", or "" when the key is absent.
                            // The token is appended with "&", so the URL is expected to already
                            // carry a query.
                            int activity_id = banner.getUrl().lastIndexOf("activity_id=");

                            getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class)
                                    .putExtra("url", banner.getUrl() + "&token=" + SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN))
                                    .putExtra("id", activity_id < 0 ? "" : banner.getUrl().substring(activity_id + 12))
                                    .putExtra("type", "7"));
                            break;
                        case 8://专题类型
                            getActivity().startActivity(new Intent(getActivity(), SpecialDetialActivity.class)
                                    .putExtra("topic_id", banner.getObject_id()));
                            break;
                        default:

                            break;
                    }
                }
            });
        } else {
            // Several items: the pager is given the same width-to-height ratio as the single
            // image, and one dot is built per item.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 2.0f / 3.75f);
            mViewPager.setLayoutParams(layoutParams);
            linearSignle.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            pointgroup.setVisibility(View.VISIBLE);

            for (int i = 0; i < recommendList.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = null;
                int size = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);

                // Only the dot at lastPosition, which is 0 here, gets the selected drawable. Both
                // kinds of dot share the same size and left margin.
                if (lastPosition == i) {
                    imageView.setImageResource(R.drawable.banner_icon_picker_pre);
                    params = new LinearLayout.LayoutParams(size, size);
                } else {
                    imageView.setImageResource(R.drawable.banner_icon_picker_nor);
                    params = new LinearLayout.LayoutParams(size, size);
                }
                params.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                imageView.setLayoutParams(params);
                pointgroup.addView(imageView);
            }
        }

        // Each run advances one page unless the user is dragging, then reposts itself 2 s later.
        // Because it is posted only while isFirst, the loop from the first render keeps running
        // across refreshes and reads mViewPager each time.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isOnScroll) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                mHandler.postDelayed(this, 2 * 1000);
            }
        };
        if (isFirst) {
            mHandler.postDelayed(mRunnable, 2 * 1000);
            isFirst = false;
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Compares the raw pager position with the stored item index and skips work only
                // when they are equal.
                if (position == lastPosition) {
                    return;
                }
                try {
                    changeBgEvent = new ChangeBgEvent();
                    // The pager page maps to an item by modulo, e.g. page 402 with 4 items gives
                    // item 2.
                    changeBgEvent.setColor(recommendList.get(position % recommendList.size()).color);
                    EventBus.getDefault().post(changeBgEvent);


                    linear_bg.setBackgroundColor(Color.parseColor("#ff" + recommendList.get(position % recommendList.size()).color));
                    rvList.setBackgroundColor(Color.parseColor("#ffffff"));

                    //指示点更改
                    ImageView lastIv = (ImageView) pointgroup.getChildAt(position % recommendList.size());
                    ImageView lastIv1 = (ImageView) pointgroup.getChildAt(lastPosition);
                    if (null != lastIv && null != lastIv1) {
                        lastIv.setImageResource(R.drawable.banner_icon_picker_pre);
                        lastIv1.setImageResource(R.drawable.banner_icon_picker_nor);
                    }

                    LinearLayout.LayoutParams params = null;
                    int size = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                    params = new LinearLayout.LayoutParams(size, size);
                    params.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);

                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(size, size);
                    params1.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);

                    if (null != lastIv && null != lastIv1) {
                        lastIv.setLayoutParams(params);
                        lastIv1.setLayoutParams(params1);
                    }
                    // Stores the item index, not the raw page, for the next comparison.
                    lastPosition = position % recommendList.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle and 1 is dragging in ViewPager. Settling (2) leaves the flag
                // unchanged, so autoscroll stays paused until the pager goes idle.
                switch (state) {
                    case 0:
                        // No operation
                        isOnScroll = false;
                        break;
                    case 1:
                        // start Sliding
                        isOnScroll = true;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Any PlayVideoContralEvent stops all inline playback in this list.
     */
    @Subscribe
    public void videoPlayContral(PlayVideoContralEvent event) {
        stopPlayByPosition();
    }


    /**
     * Walks every News item and finds its row at data index + 1. Rows with no view are skipped,
     * and their state is left as it was. PLAYING saves its progress ×1000, pauses and becomes
     * HAVE_PAUSED. PLAYING_NOT_START and DETIALPLAY are stopped and reset to NOT_START.
     * HAVE_PAUSED and other states are left alone.
     */
    public void stopPlayByPosition() {
        for (int i = 0; i < data.size(); i++) {
            MultipleItem item = data.get(i);
            if (item.getItemType() == MultipleItem.News) {
                HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean = data.get(i).getChannelBean();
                if (videoBean.getPlayStauts() == VideoStatusE.PLAYING) {
                    // Adds 1 because position 0 is the banner header.
                    View itemVIew = layoutManager.findViewByPosition(i + 1);
                    if (itemVIew == null) {
                        continue;
                    }
                    DecorateView videoView = (DecorateView) itemVIew.findViewById(R.id.video_DecorateView);
                    Button btnPlay = (Button) itemVIew.findViewById(R.id.btnPlay);
                    ImageView playerHeaderView = (ImageView) itemVIew.findViewById(R.id.playerHeaderView);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    LinearLayout play_progress = (LinearLayout) itemVIew.findViewById(R.id.play_progress);
                    play_progress.setVisibility(View.GONE);
                    float currentPosition = videoView.getmLivePlayer().getCurrentPlaybackTime() * 1000;
                    videoBean.setPlayProgress(currentPosition);
                    videoView.getmLivePlayer().pause();
                    videoBean.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    videoBean.intoHolder = false;                   //设置为不在列表中
                } else if (videoBean.getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {
                    View itemVIew = layoutManager.findViewByPosition(i + 1);
                    if (itemVIew == null) {
                        continue;
                    }
                    DecorateView videoView = (DecorateView) itemVIew.findViewById(R.id.video_DecorateView);
                    Button btnPlay = (Button) itemVIew.findViewById(R.id.btnPlay);
                    ImageView playerHeaderView = (ImageView) itemVIew.findViewById(R.id.playerHeaderView);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    LinearLayout play_progress = (LinearLayout) itemVIew.findViewById(R.id.play_progress);
                    play_progress.setVisibility(View.GONE);

                    LinearLayout linear_loading = (LinearLayout) itemVIew.findViewById(R.id.linear_loading);
                    linear_loading.setVisibility(View.GONE);
                    videoView.getmLivePlayer().stopPlay(true);
                    videoBean.setPlayStauts(VideoStatusE.NOT_START);
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    videoBean.intoHolder = false;                   //设置为不在列表中
                } else if (videoBean.getPlayStauts() == VideoStatusE.DETIALPLAY) {
                    View itemVIew = layoutManager.findViewByPosition(i + 1);
                    if (itemVIew == null) {
                        continue;
                    }
                    DecorateView videoView = (DecorateView) itemVIew.findViewById(R.id.video_DecorateView);
                    Button btnPlay = (Button) itemVIew.findViewById(R.id.btnPlay);
                    ImageView playerHeaderView = (ImageView) itemVIew.findViewById(R.id.playerHeaderView);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    LinearLayout play_progress = (LinearLayout) itemVIew.findViewById(R.id.play_progress);
                    play_progress.setVisibility(View.GONE);
                    LinearLayout linear_loading = (LinearLayout) itemVIew.findViewById(R.id.linear_loading);
                    linear_loading.setVisibility(View.GONE);
                    videoView.getmLivePlayer().stopPlay(true);
                    videoBean.setPlayStauts(VideoStatusE.NOT_START);
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    videoBean.intoHolder = false;                   //设置为不在列表中
                }
            }
        }
    }


    /**
     * Layout that provides swipeLayout, rv_list and the linear background view bound above.
     */
    @Override
    public int getContentLayout() {
        return R.layout.fragment_canale_advise;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start. onPause ends them, and it also stops inline playback.
        MobclickAgent.onPageStart("HomeCanaleAdviseFragmentNew"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeCanaleAdviseFragmentNew");
        stopPlayByPosition();
    }

    /**
     * Hiding the fragment stops playback. Showing it again does not restart anything.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopPlayByPosition();
        }
    }


    /**
     * Removing every handler callback ends the banner autoscroll. isFirst is set to true so the
     * next renderBanner posts the loop again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlayByPosition();
        mHandler.removeCallbacksAndMessages(null);
        isFirst = true;
    }

    /**
     * Written by the two click handlers and read in onActivityResult, so only the most recent
     * tap's views are updated.
     */
    private DecorateView decorateView;
    private TextView tvPrise, tvTime;
    private ImageView imgPrise;
    HomeCanaleAdviseBean.ChannelBean.VideoBean mVideoBean;

    /**
     * Full-screen return with code 1 resumes the saved player and seeks to the returned
     * "play_position". Detail return with code 1 shows the like label or the formatted count and
     * the liked icon, and writes both to the saved bean. A missing or non-numeric count throws and
     * is caught, leaving the row unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //重新起播
            if (requestCode == PLAY_POSITION && resultCode == 1) {
                float playProgress = data.getFloatExtra("play_position", 0.0f);
                decorateView.getmLivePlayer().resume();
                decorateView.getmLivePlayer().seek(playProgress);
            } else if (requestCode == PLAY_DETIAL_POSITION && resultCode == 1) {
                String likeCount = data.getStringExtra("like_count");
                boolean isLike = data.getBooleanExtra("is_like", false);
                // A count of "0" shows the text label instead of a number.
                if ("0".equals(likeCount)) {
                    tvPrise.setText("点赞");
                } else
                    tvPrise.setText(MyUtils.formatPlayCount(Integer.parseInt(likeCount)));

                mVideoBean.video_like = isLike;
                mVideoBean.setVideo_theme_like_count(Integer.parseInt(likeCount));

                if (isLike) {
                    imgPrise.setImageResource(R.drawable.ht_icon_good_pre);
                } else
                    imgPrise.setImageResource(R.drawable.ht_icon_good);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Also receives EventLogout alongside onEvent. It calls the login pop manager's playback
     * control and stops inline playback.
     */
    @Subscribe
    public void popEvent(EventLogout logout) {
        LoginPopManager.getInstance().videoPlayContral();
        stopPlayByPosition();
    }
}
