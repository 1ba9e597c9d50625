/*
 * Shows one news channel as a vertical list of inline videos, topic cards and a single leading top
 * picture, loaded lazily the first time the fragment becomes visible. startGetData wires the
 * RecyclerView, adapter, detach listener, click handlers and pull-to-refresh, then getData fetches
 * a page of 16 on a background task and, back on the UI thread, interleaves videos and topics into
 * the shared data list the adapter renders. mCurrentNumber carries the server's paging cursor
 * between the first load, refresh, load-more and logout reloads. Playback state lives on each
 * VideoBean, and stopPlayByPosition, the detach listener and the lifecycle hooks read it to pause
 * or stop inline players. Clicks open full-screen or detail screens whose results come back
 * through onActivityResult to resume playback or update like counts.
 */
package com.ah.dolphintv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ChannelAdapter1;
import com.ah.dolphintv.bean.ChannelNewsBean;
import com.ah.dolphintv.bean.NewsChannelMultipleItem;
import com.ah.dolphintv.channel_bean.ShowChannelNew;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.VodActivityFullChannel;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout2;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewsChannelFragment extends MyBaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout2 swipeLayout;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    Unbinder unbinder;
    /**
     * Channel id sent as channel_id on every request; read from the "memu_id" argument.
     */
    private String memu_id;
    private String channel_title;
    /**
     * Cards built from the most recent response only; cleared and refilled for each page, while
     * data keeps the accumulated list the adapter shows.
     */
    ArrayList<ShowChannelNew> mList = new ArrayList<>();
    /**
     * Stays null until startGetData runs, which onEvent checks to skip reloading before the first
     * display.
     */
    ChannelAdapter1 homeAdapter;
    /**
     * Paging cursor copied from the server's currentNumber; 0 means the first page, and the
     * request then leaves the parameter out.
     */
    int mCurrentNumber = 0;
    /**
     * True until the first visible moment triggers startGetData, so setup and the first fetch
     * happen once.
     */
    private boolean isLoadData = true;
    private boolean isVisibleToUser = false;
    /**
     * This view, the cover image, the like icon and the like text are captured by the last click
     * so onActivityResult can resume that inline player or update its like display.
     */
    private DecorateView decorateView;
    private ImageView imgPrise;
    private TextView tvPrise;
    /**
     * Request codes that tell the full-screen return (1) apart from the detail return (2) in
     * onActivityResult.
     */
    private int PLAY_POSITION = 1;
    private int PLAY_DETIAL_POSITION = 2;
    /**
     * Raw JSON of the last parseable response; read for the server message when a page yields no
     * cards, and while it is null handleFailed shows the empty view.
     */
    JSONObject obj;
    private String type;
    private ImageView playerHeaderView;
    LinearLayoutManager layoutManager;
    /**
     * Items the adapter renders; appended on load-more, cleared on a fresh load, and indexed by
     * adapter position in the detach listener and stopPlayByPosition.
     */
    List<NewsChannelMultipleItem> data = new ArrayList<>();
    /**
     * Video opened in the detail screen; receives the like state and count returned to
     * onActivityResult.
     */
    ChannelNewsBean.VideoBean mVideoBean;
    /**
     * Set to 1 once the FirstTopic item is in data, so later pages cannot add a second header
     * until a fresh load resets it to 0.
     */
    int firstTopPicAdded = 0;

    /**
     * Stores the three strings under the keys getNeedArguments reads back, so a fragment recreated
     * by the system still knows its channel, title and type.
     */
    public static NewsChannelFragment newInstance(String param1, String param2, String param3) {
        NewsChannelFragment fragment = new NewsChannelFragment();
        Bundle args = new Bundle();
        args.putString("memu_id", param1);
        args.putString("channel_title", param2);
        args.putString("type", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
        // Without arguments all three fields stay null.
        if (arguments != null) {
            memu_id = arguments.getString("memu_id");
            channel_title = arguments.getString("channel_title");
            type = arguments.getString("type");
        }
    }

    /**
     * Lazy loading: the first time the page becomes visible it builds the list and fetches, and
     * every time it is hidden it pauses or stops inline playback. Before the first load data is
     * empty, so the stop call loops over nothing and never touches the still-null layout manager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isLoadData) {
            //如果是第一次加载数据
            startGetData();
            isLoadData = false;
        }
        if (!isVisibleToUser) {
            //停掉
            stopPlayByPosition();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Builds the list once: vertical layout, adapter over data with the load-more view, a detach
     * listener that parks videos leaving the screen, two click handlers, then the first page
     * request and pull-to-refresh. It touches rvList and swipeLayout directly, so the views must
     * already be bound.
     */
    private void startGetData() {
        layoutManager = new LinearLayoutManager(getContext());
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        //设置适配器
        homeAdapter = new ChannelAdapter1(getActivity(), data, type);

        homeAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests the next page from the stored cursor and appends rather than
        // replaces.
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        // Keeps up to 16 item views cached off screen before they are recycled.
        rvList.setItemViewCacheSize(2 * 8);
        rvList.setAdapter(homeAdapter);
        /*
        rv滑动监听子视图（Item）引起的
         */
        rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            // When a video card leaves the window it is returned to a still frame with the play
            // button and cover shown: a PLAYING video is paused with its position saved, a
            // HAVE_PAUSED one only has its controls reset, and a PLAYING_NOT_START one is stopped
            // and marked NOT_START. intoHolder is cleared in all three cases.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The layout position is used directly as an index into data; the catch below
                // prints and ignores any exception, such as an out-of-range index or a view that
                // can no longer be found.
                int position = layoutManager.getPosition(view);
                try {
                    NewsChannelMultipleItem item = data.get(position);
                    if (item.getItemType() == NewsChannelMultipleItem.Video) {

                        if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING) {
                            View v = layoutManager.findViewByPosition(position);
                            DecorateView videoDecorateView = (DecorateView) v.findViewById(R.id.video_DecorateView);
                            Button btn = (Button) v.findViewById(R.id.btnPlay);
                            ImageView img = (ImageView) v.findViewById(R.id.playerHeaderView);
                            img.setVisibility(v.VISIBLE);
                            LinearLayout progess_linear = (LinearLayout) v.findViewById(R.id.play_progress);
                            progess_linear.setVisibility(v.GONE);
                            // Saves the playback time multiplied by 1000 as the progress, so 12.5
                            // becomes 12500.
                            float time = videoDecorateView.getmLivePlayer().getCurrentPlaybackTime();
                            float p = time * 1000;
                            item.getVideoBeanList().setPlayProgress(p);
                            videoDecorateView.getmLivePlayer().pause();
                            item.getVideoBeanList().setPlayStauts(VideoStatusE.HAVE_PAUSED);
                            btn.setVisibility(v.VISIBLE);
                            btn.setBackgroundResource(R.drawable.video_icon_play);
                            item.getVideoBeanList().intoHolder = false;
                        } else if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {

                            View v = layoutManager.findViewByPosition(position);
                            DecorateView videoDecorateView = (DecorateView) v.findViewById(R.id.video_DecorateView);
                            Button btn = (Button) v.findViewById(R.id.btnPlay);
                            ImageView img = (ImageView) v.findViewById(R.id.playerHeaderView);
                            img.setVisibility(v.VISIBLE);
                            LinearLayout progess_linear = (LinearLayout) v.findViewById(R.id.play_progress);
                            progess_linear.setVisibility(v.GONE);
                            btn.setVisibility(v.VISIBLE);
                            btn.setBackgroundResource(R.drawable.video_icon_play);
                            item.getVideoBeanList().intoHolder = false;
                        } else if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {
                            View v = layoutManager.findViewByPosition(position);
                            // With no view at this position nothing is stopped and the state stays
                            // PLAYING_NOT_START.
                            if (v == null) {
                                return;
                            }
                            DecorateView videoDecorateView = (DecorateView) v.findViewById(R.id.video_DecorateView);
                            Button btn = (Button) v.findViewById(R.id.btnPlay);
                            ImageView img = (ImageView) v.findViewById(R.id.playerHeaderView);
                            img.setVisibility(v.VISIBLE);
                            LinearLayout progess_linear = (LinearLayout) v.findViewById(R.id.play_progress);
                            progess_linear.setVisibility(v.GONE);
                            LinearLayout linear_loading = (LinearLayout) v.findViewById(R.id.linear_loading);
                            linear_loading.setVisibility(v.GONE);
                            videoDecorateView.getmLivePlayer().stopPlay(true);
                            item.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                            btn.setVisibility(v.VISIBLE);
                            btn.setBackgroundResource(R.drawable.video_icon_play);
                            item.getVideoBeanList().intoHolder = false;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //条目点击监听

        homeAdapter.setOnViewItemClick(new ChannelAdapter1.ViewItemClick() {
            @Override
            public void ViewItemClick(View view, ImageView playerHeaderView, ChannelNewsBean.VideoBean videoBeanList) {
                // Keeps the clicked player and its cover image so onActivityResult can resume
                // playback and hide the cover when the full-screen screen returns with result 1.
                NewsChannelFragment.this.decorateView = (DecorateView) view;
                NewsChannelFragment.this.playerHeaderView = playerHeaderView;
                /*
                1.播放视频
                2.跳转详情页
                 */
                NewsChannelFragment.this.decorateView.getmLivePlayer().pause();
                // The inline player was paused just before, and its current time goes out as
                // playPosition so the full-screen screen can continue from the same point.
                Intent intent = new Intent(getContext(), VodActivityFullChannel.class);
                Bundle bundle = new Bundle();
                bundle.putFloat("playPosition", NewsChannelFragment.this.decorateView.getmLivePlayer().getCurrentPlaybackTime());
                bundle.putSerializable("channelBean", videoBeanList);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, PLAY_POSITION);

            }
        });

        homeAdapter.setOnViewDetialItemClick(new ChannelAdapter1.ViewDetialItemClick() {
            @Override
            public void ViewDetialItemClick(View detialView, View detialImage, View likeTv, ChannelNewsBean.VideoBean videoBeanList) {
                // Captures the like icon and count views so the detail screen's returned like
                // state can be shown without reloading the list.
                NewsChannelFragment.this.decorateView = (DecorateView) detialView;
                imgPrise = (ImageView) detialImage;
                tvPrise = (TextView) likeTv;
/*
                1.播放视频详情
                2.点赞
                 */
                Intent intent = new Intent(getActivity(), VodActivityNew.class);
                Bundle bundle = new Bundle();
                bundle.putString("vodId", "" + videoBeanList.getVideo_id());
                bundle.putFloat("playPosition", NewsChannelFragment.this.decorateView.getmLivePlayer().getCurrentPlaybackTime());
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, PLAY_DETIAL_POSITION);
                // Marking the bean DETIALPLAY lets stopPlayByPosition find and stop this inline
                // player later, even though it is not PLAYING.
                videoBeanList.setIs_first_play(true);
                mVideoBean = videoBeanList;
                videoBeanList.setPlayStauts(VideoStatusE.DETIALPLAY);
            }
        });
        // First page: cursor 0, 16 items, replacing whatever data holds.
        getData(memu_id, "16", mCurrentNumber, true);

        initRefresh();
    }

    private void initRefresh() {
        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refreshData();
            }
        });
        swipeLayout.disableWhenHorizontalMove(true);   // 解决横向滑动和下拉刷新的冲突
    }


    /**
     * The worker thread only posts back to the UI thread, so stopping playback, resetting the
     * cursor and starting the request all run there. Playback is stopped first because the fresh
     * load clears data, after which stopPlayByPosition could no longer reach the old beans.
     */
    private void refreshData() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                /*
                                停掉播放video的viewHolder，下次重新创建
                                 */
                                stopPlayByPosition();
                                mCurrentNumber = 0;
                                getData(memu_id, "16", mCurrentNumber, true);
                            }
                        });
                    }
                }
        ).start();
    }

    /**
     * On logout the list reloads from the first page; before the first load the adapter is null
     * and nothing happens. popEvent receives the same event and stops playback.
     */
    @Subscribe
    public void onEvent(EventLogout event) {
        if (homeAdapter == null) {
            return;
        }
        mCurrentNumber = 0;
        getData(memu_id, "16", mCurrentNumber, true);
    }

    /**
     * Runs the request on DCTaskMonitorCallBack's task and handles the body on the UI thread.
     * isShow true clears data and sets the adapter again; false appends and notifies. The refresh
     * and load-more indicators are ended on success, on an unusable body and on request failure.
     */
    private void getData(final String channel_id, final String count, final int currentNumber, boolean isShow) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object result) {
                final String str = (String) result;
                Logger.i("getChannelTitlss：--news-" + channel_id + "--" + str);
                Activity activity = getActivity();
                // The fragment may be detached by the time the response arrives; the result is
                // then dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The body is parsed twice: obj keeps the raw JSON for the message and
                            // for handleFailed's empty-state check, and a JSON error leaves the
                            // previous obj in place.
                            obj = new JSONObject(str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ChannelNewsBean bean;
                        try {
                            bean = new Gson().fromJson(str, ChannelNewsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bean = null;
                        }
                        // An unreadable body or any result code other than "000" ends the refresh
                        // and load-more, then returns here, leaving the list untouched.
                        if (bean == null || !ResultCode.RESULT_SUCCESS.equals(bean.getResultCode())) {
                            swipeLayout.refreshComplete();
                            homeAdapter.loadMoreComplete();
                            return;
                        }
                        try {
                            mEmptyLinear.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                            swipeLayout.refreshComplete();
                            homeAdapter.loadMoreComplete();
                            // The server returns the cursor for the next page, which loadMore
                            // later sends back.
                            mCurrentNumber = bean.getCurrentNumber();
                            LinkedList<ChannelNewsBean.TopPicBean> topData = new LinkedList<>();
                            LinkedList<ChannelNewsBean.VideoBean> videoData = new LinkedList<>();
                            ArrayList<ShowChannelNew> channelCardData = new ArrayList<>();
                            // The first top picture, when present, leads the card list.
                            if (bean.getFirstTopPic() != null) {
                                ShowChannelNew heardData = new ShowChannelNew();
                                heardData.setFirstTopPicBean(bean.getFirstTopPic());
                                channelCardData.add(heardData);
                            }

                            if (bean.getTopicBean() != null && bean.getTopicBean().size() != 0) {
                                topData.addAll(bean.getTopicBean());
                            }
                            if (bean.getVideo() != null && bean.getVideo().size() != 0) {
                                videoData.addAll(bean.getVideo());
                            }
                            // each group: up to 8 videos followed by one topic card
                            while (!videoData.isEmpty()) {
                                if (videoData.size() > 0) {
                                    try {
                                        // Taking from an empty deque throws, and the inner catch
                                        // swallows it, so a short last group just ends early. For
                                        // example 20 videos and 3 topics give 8, topic, 8, topic,
                                        // 4, topic; 20 videos and 1 topic give 8, topic, 8, 4; 5
                                        // videos give 5 and no topic.
                                        for (int topCount = 0; topCount < 8; topCount++) {
                                            try {
                                                ChannelNewsBean.VideoBean video = videoData.removeFirst();
                                                ShowChannelNew showChannelNew = new ShowChannelNew();
                                                showChannelNew.setVideoBean(video);
                                                channelCardData.add(showChannelNew);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        // The check reads the response's total video count rather
                                        // than what remains, so on a page with 8 or more videos
                                        // every group, including a short last one, is followed by
                                        // a topic while topics last; pages with fewer than 8 get
                                        // no topics.
                                        if (bean.getVideo().size() >= 8) {
                                            try {
                                                ChannelNewsBean.TopPicBean topPic = topData.removeFirst();
                                                ShowChannelNew showChannelNew = new ShowChannelNew();
                                                showChannelNew.setTopPicBean(topPic);
                                                channelCardData.add(showChannelNew);
                                            } catch (Exception e) {
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Cards exist only when there is a first top picture or at least one
                            // video; topics alone never produce cards, and that case shows the
                            // server's message as a toast instead.
                            if (channelCardData.size()>0){
                                for (ShowChannelNew bb : channelCardData) {
                                    // Each card's type is generated before businessType is read
                                    // below.
                                    bb.generateType();
                                }

                                NewsChannelFragment.this.mList.clear();
                                NewsChannelFragment.this.mList.addAll(channelCardData);
                                // A fresh load (first page, refresh, logout) clears data and
                                // allows a new header.
                                if (isShow) {
                                    firstTopPicAdded = 0;
                                    data.clear();
                                }

                                for (int i = 0; i < NewsChannelFragment.this.mList.size(); i++) {
                                    // Type 1 becomes the single FirstTopic item, type 2 a Topic,
                                    // and anything else a Video; each new item is given its index
                                    // in data.
                                    if (NewsChannelFragment.this.mList.get(i).getBusinessType() == 1) {
                                        if (firstTopPicAdded == 0) {
                                            data.add(new NewsChannelMultipleItem(NewsChannelFragment.this.mList.get(i).getFirstTopPicBean(), NewsChannelMultipleItem.FirstTopic, data.size()));
                                            firstTopPicAdded = 1;
                                        }
                                    } else if (NewsChannelFragment.this.mList.get(i).getBusinessType() == 2) {
                                        data.add(new NewsChannelMultipleItem(NewsChannelFragment.this.mList.get(i).getTopPicBean(), NewsChannelMultipleItem.Topic, data.size()));
                                    } else {
                                        data.add(new NewsChannelMultipleItem(NewsChannelFragment.this.mList.get(i).getVideoBean(), NewsChannelMultipleItem.Video, data.size()));
                                    }

                                }
                                // After a replace the adapter is set again so the list rebinds
                                // from scratch; appended pages only notify.
                                if (isShow) {
                                    rvList.setAdapter(homeAdapter);
                                } else {
                                    homeAdapter.notifyDataSetChanged();
                                }
                            }else {
                                try {
                                    String messages = obj.getString("message");
                                    ToastUtils.showShort(getActivity(),messages);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A page with at least 16 videos, the requested count, keeps load-more
                            // enabled; fewer is treated as the end of the channel.
                            if (bean.getVideo().size() >= 16) {
                                homeAdapter.setEnableLoadMore(true);
                            } else {
                                homeAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            // Any other exception while building the list only ends the
                            // pull-to-refresh.
                            swipeLayout.refreshComplete();
                            Logger.i("getChannelTitlss：--news-homeAdapter未实例化");
                        }
                    }
                });

            }


            // On a failed request the indicators are stopped; the empty view replaces the list
            // only while no response has been parsed, so a failed refresh or load-more keeps
            // earlier content on screen.
            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                swipeLayout.refreshComplete();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeAdapter.loadMoreComplete();
                            if (obj == null) {
                                mEmptyLinear.setVisibility(View.VISIBLE);
                                rvList.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }

        }.

                executeTaskOnMonitor(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        // The cursor is left out on the first page, when it is 0.
                        RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/index/index/channel");
                        if (currentNumber != 0)
                            params.addBodyParameter("currentNumber", String.valueOf(currentNumber));
                        params.addBodyParameter("channel_id", channel_id);
                        params.addBodyParameter("count", count + "");
                        try {
                            return HttpUtils.xUtilsHttpGet(params, getActivity());
                        } catch (Throwable e) {
                            // call() may only throw Exception, so any Throwable from the HTTP
                            // helper is wrapped.
                            throw new Exception(e);
                        }
                    }
                });
    }

    /**
     * A play-control event just parks inline playback.
     */
    @Subscribe
    public void videoPlayContral(PlayVideoContralEvent result) {
        stopPlayByPosition();
    }

    /**
     * Scans data for video items and parks active ones: PLAYING is paused with its progress saved,
     * PLAYING_NOT_START and DETIALPLAY are stopped and reset to NOT_START, and any other state is
     * left alone.
     */
    public void stopPlayByPosition() {
        System.out.println("-------------------stopPlayByPositionstopPlayByPosition----------");
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == NewsChannelMultipleItem.Video) {
                ChannelNewsBean.VideoBean videoBeanList = data.get(i).getVideoBeanList();
                //设置其播放位置区间--为上次播放位置
                if (videoBeanList.getPlayStauts() == VideoStatusE.PLAYING) {
                    // With no on-screen view for a PLAYING or PLAYING_NOT_START item the whole
                    // scan ends here; a DETIALPLAY item without a view is skipped and the scan
                    // continues.
                    View v = layoutManager.findViewByPosition(i);
                    if (v == null) {
                        return;
                    }
                    DecorateView videoDecorateView = (DecorateView) v.findViewById(R.id.video_DecorateView);
                    Button btn = (Button) v.findViewById(R.id.btnPlay);
                    ImageView img = (ImageView) v.findViewById(R.id.playerHeaderView);
                    img.setVisibility(v.VISIBLE);
                    LinearLayout progess_linear = (LinearLayout) v.findViewById(R.id.play_progress);
                    progess_linear.setVisibility(v.GONE);
                    // Progress is saved as the playback time multiplied by 1000, as in the detach
                    // listener.
                    float time = videoDecorateView.getmLivePlayer().getCurrentPlaybackTime();
                    float p = time * 1000;
                    videoBeanList.setPlayProgress(p);
                    videoDecorateView.getmLivePlayer().pause();
                    videoBeanList.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    btn.setVisibility(v.VISIBLE);
                    btn.setBackgroundResource(R.drawable.video_icon_play);
                    videoBeanList.intoHolder = false;
                } else if (videoBeanList.getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {
                    View v = layoutManager.findViewByPosition(i);
                    if (v == null) {
                        return;
                    }
                    DecorateView videoDecorateView = (DecorateView) v.findViewById(R.id.video_DecorateView);
                    Button btn = (Button) v.findViewById(R.id.btnPlay);
                    ImageView img = (ImageView) v.findViewById(R.id.playerHeaderView);
                    img.setVisibility(v.VISIBLE);
                    LinearLayout progess_linear = (LinearLayout) v.findViewById(R.id.play_progress);
                    progess_linear.setVisibility(v.GONE);
                    LinearLayout linear_loading = (LinearLayout) v.findViewById(R.id.linear_loading);
                    linear_loading.setVisibility(v.GONE);
                    videoDecorateView.getmLivePlayer().stopPlay(true);
                    videoBeanList.setPlayStauts(VideoStatusE.NOT_START);
                    btn.setVisibility(v.VISIBLE);
                    btn.setBackgroundResource(R.drawable.video_icon_play);
                    videoBeanList.intoHolder = false;

                } else if (videoBeanList.getPlayStauts() == VideoStatusE.DETIALPLAY) {
                    // DETIALPLAY is set when the detail screen is opened; this branch stops that
                    // inline player and resets it to NOT_START.
                    View v = layoutManager.findViewByPosition(i);
                    if (v == null) {
                        continue;
                    }
                    DecorateView videoDecorateView = (DecorateView) v.findViewById(R.id.video_DecorateView);
                    Button btn = (Button) v.findViewById(R.id.btnPlay);
                    ImageView img = (ImageView) v.findViewById(R.id.playerHeaderView);
                    img.setVisibility(v.VISIBLE);
                    LinearLayout progess_linear = (LinearLayout) v.findViewById(R.id.play_progress);
                    progess_linear.setVisibility(v.GONE);
                    LinearLayout linear_loading = (LinearLayout) v.findViewById(R.id.linear_loading);
                    linear_loading.setVisibility(v.GONE);
                    videoDecorateView.getmLivePlayer().stopPlay(true);
                    videoBeanList.setPlayStauts(VideoStatusE.NOT_START);
                    btn.setVisibility(v.VISIBLE);
                    btn.setBackgroundResource(R.drawable.video_icon_play);
                    videoBeanList.intoHolder = false;

                }
            }

        }
    }

    /**
     * Appends the next page using the cursor from the last response; isShow false keeps existing
     * items.
     */
    private void loadMore() {
        getData(memu_id, "16", mCurrentNumber, false);  // 加载更多数据
    }

    /**
     * Page tracking starts here and ends in onPause under the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsChannelFragment");
    }


    /**
     * Only result code 1 is handled. The Intent parameter named data hides the list field of the
     * same name inside this method, and the captured views come from the click that started the
     * returning screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAY_POSITION && resultCode == 1) {
            // Resumes the inline player, hides its cover and seeks to the returned position, which
            // defaults to 0.
            float play_position = data.getFloatExtra("play_position", 0);
            decorateView.getmLivePlayer().resume();
            playerHeaderView.setVisibility(View.GONE);
            decorateView.getmLivePlayer().seek(play_position);
        } else if (requestCode == PLAY_DETIAL_POSITION && resultCode == 1) {
            float play_position = data.getFloatExtra("play_position", 0);
            String video_id = data.getStringExtra("video_id");
            String count = data.getStringExtra("like_count");
            boolean isLike = data.getBooleanExtra("is_like", false);
            // like_count must be a numeric string: "0" shows the plain label, any other value is
            // parsed and formatted as a count.
            if ("0".equals(count)) {
                tvPrise.setText("点赞");
            } else {
                tvPrise.setText(MyUtils.formatPlayCount(Integer.parseInt(count)));
            }
            //判断是否点赞
            mVideoBean.video_like = isLike;
            // The new like flag and count are written back to the bean opened in the detail
            // screen.
            mVideoBean.setVideo_theme_like_count(Integer.parseInt(count));
            if (isLike) {
                imgPrise.setImageResource(R.drawable.ht_icon_good_pre);
            } else {
                imgPrise.setImageResource(R.drawable.ht_icon_good);
            }
        }
    }

    /**
     * Leaving the page ends page tracking and parks any inline video.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsChannelFragment");

        stopPlayByPosition();
    }

    /**
     * Hiding the fragment stops playback; showing it again restarts nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            stopPlayByPosition();
        }
    }

    /**
     * Inline playback is stopped as the view is torn down, after the superclass call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlayByPosition();
    }

    /**
     * Runs alongside onEvent for the same logout event, so together the list is stopped and
     * reloaded.
     */
    @Subscribe
    public void popEvent(EventLogout event) {
        stopPlayByPosition();
        //视频停掉针对没有popwindow的情况。下面的情况针对popwindow已经显示
        LoginPopManager.getInstance().videoPlayContral();
    }

    @Override
    protected void processBusiness() {

    }

    /**
     * Layout for this fragment, holding the views bound above.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_news_channel;
    }

    @OnClick({R.id.tv_refresh})
    public void onViewClicked() {
    }
}
