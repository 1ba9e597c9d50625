/*
 * Shows a vertically scrolling list of live TV channels, fetched one page at a time from
 * "/live/live/channelList", and shows the comment count of the selected channel. processBusiness
 * builds the adapter and asks for page 1. Each successful response adds its rows, raises page, and
 * lets the adapter's load-more callback ask for page + 1. The selected channel starts as the
 * "item" argument and is replaced by a tapped row. A ChannelWrapper is posted on EventBus for it,
 * and onEvent turns such events into a request to "/live/live/channelCommentList", whose total
 * fills tv_total_count. The comment box checks login before switching the parent fragment's tab.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.TVOutChannelAdatper;
import com.ah.dolphintv.dcbean.LiveCommentData;
import com.ah.dolphintv.dcbean.TVChannel;
import com.ah.dolphintv.event.ChannelWrapper;
import com.ah.dolphintv.event.EventManager;
import com.ah.dolphintv.event.FromTVChannel;
import com.ah.dolphintv.event.LoginPopShowEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.FastClickUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.LinearItemDecoration;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WatchTVChildChannelFragment extends MyBaseFragment {

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.rootview)
    LinearLayout mRootView;

    @BindView(R.id.tv_total_count)
    TextView tv_total_count;

    /**
     * Selected channel: set from the "item" argument, replaced on each tap, and matched by id
     * against every loaded row in getData.
     */
    TVChannel item = null;

    /**
     * Backing list handed to the adapter at creation; later reads go through mAdapter.getData().
     */
    List<TVChannel> mList = new ArrayList<>();

    int curentPos = 0;

    /**
     * Number of the last page loaded successfully, 0 before any response. Requests always ask for
     * page + 1 and only a success raises it, so a failed page is asked for again with the same
     * number.
     */
    int page = 0;
    /**
     * A response with fewer rows than this ends paging: 10 rows means more may follow, 4 rows
     * means the list is complete.
     */
    private static final int PAGE_SIZE=10;
    TVOutChannelAdatper mAdapter;

    LinearLayoutManager layoutManager;

    /**
     * Stores the channel as a Serializable under "item", the key getNeedArguments reads back.
     */
    public synchronized static WatchTVChildChannelFragment newInstance(TVChannel item) {
        WatchTVChildChannelFragment fragment = new WatchTVChildChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.watch_tv_fragment_channel;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        // Without an "item" entry this leaves item null.
        item = (TVChannel) bundle.getSerializable("item");
    }

    /**
     * Order matters here: mAdapter must exist before getData runs, because its response handlers
     * write to the adapter.
     */
    @Override
    protected void processBusiness() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new LinearItemDecoration());

        mAdapter = new TVOutChannelAdatper(mList, getActivity());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is attached to the RecyclerView's parent and appears while the adapter
        // holds no rows.
        mAdapter.setEmptyView(R.layout.new_empty_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps in quick succession are dropped.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                List<TVChannel> list = mAdapter.getData();
                TVChannel m = list.get(position);

                // Tapping the row already selected does nothing, so no event is reposted and the
                // comment count is not fetched again.
                if (m.showAni) {
                    return;
                }

                // Clears every flag first, so at most one row is marked as selected.
                for (TVChannel k : list) {
                    k.showAni = false;
                }

                TVChannel mTVChannel = list.get(position);
                mTVChannel.showAni=true;
                // Remembered, so that a page loaded later marks this channel and not the first one.
                item = mTVChannel;

                // A full refresh redraws both the row that lost the mark and the row that gained
                // it.
                mAdapter.notifyDataSetChanged();


                ChannelWrapper channelWrapper = new ChannelWrapper();
                channelWrapper.setChild(mTVChannel);
                // onEvent in this class handles this type by fetching the comment count for the
                // channel's id.
                EventBus.getDefault().post(channelWrapper);

                // Analytics event chosen by exact title match. A title not in this chain sends
                // nothing.
                if ("安徽卫视".equals(mTVChannel.title)) {
                    MobclickAgent.onEvent(getActivity(), "LIVE_TV_ANHUI_PAGE");
                } else if ("经济生活".equals(mTVChannel.title)) {
                    MobclickAgent.onEvent(getActivity(), "LIVE_TV_ECONOMIC_PAGE");
                } else if ("影视频道".equals(mTVChannel.title)) {
                    MobclickAgent.onEvent(getActivity(), "LIVE_TV_MOVIE_PAGE");
                } else if ("公共频道".equals(mTVChannel.title)) {
                    MobclickAgent.onEvent(getActivity(), "LIVE_TV_PUBLIC_PAGE");
                } else if ("综艺频道".equals(mTVChannel.title)) {
                    MobclickAgent.onEvent(getActivity(), "LIVE_TV_VARIETY_PAGE");
                } else if ("科教频道".equals(mTVChannel.title)) {
                    MobclickAgent.onEvent(getActivity(), "LIVE_TV_SCIENCE_EDU_PAGE");
                } else if ("人物频道".equals(mTVChannel.title)) {
                    MobclickAgent.onEvent(getActivity(), "LIVE_TV_CHARACTER_PAGE");
                } else if ("国际频道".equals(mTVChannel.title)) {
                    MobclickAgent.onEvent(getActivity(), "LIVE_TV_INTERNATION_PAGE");
                }
            }
        });

        // Load-more stays off until the first response, so the adapter cannot ask for page 2
        // before page 1 arrives. Both getData callbacks turn it back on.
        mAdapter.setEnableLoadMore(false);

        // page is 0 at this point, so this requests page 1.
        getData(page+1);


    }

    @OnClick(R.id.rl_goto_comment)
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.rl_goto_comment:
                MobclickAgent.onEvent(getActivity(), "LIVE_TV_COMMENT_BOX");
                // checkLogin returns whether the user is already logged in. If not, the two
                // pop-window callbacks announce the login window's visibility through
                // LoginPopShowEvent. The tab switch then waits for isSucess.
                boolean ishas = LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        LoginPopShowEvent loginPopShowEvent = new LoginPopShowEvent();
                        loginPopShowEvent.isShow = true;
                        EventBus.getDefault().post(loginPopShowEvent);
                    }

                    @Override
                    public void isDismiss() {
                        LoginPopShowEvent loginPopShowEvent = new LoginPopShowEvent();
                        loginPopShowEvent.isShow = false;
                        EventBus.getDefault().post(loginPopShowEvent);
                    }
                }, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {
                        ((WatchTVChannelOrCommentFragment)getParentFragment()).changeTwoTab();

                        EventBus.getDefault().post(new FromTVChannel());
                    }
                });
                // Already logged in: the same two steps as isSucess run at once.
                if (ishas) {
                    ((WatchTVChannelOrCommentFragment)getParentFragment()).changeTwoTab();

                    EventBus.getDefault().post(new FromTVChannel());
                }
                break;
        }
    }



    private void loadMore() {
        getData(page + 1);
    }

    /**
     * num is sent as the "page" parameter. The request runs in the Callable below, and the result
     * or failure comes back to handleDone or handleFailed.
     */
    private void getData(final int num) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object datas) {

                System.out.println("getData -watchTV-:" + datas);

                final Activity activity = getActivity();
                // A null activity means the fragment is no longer attached, so the response is
                // dropped.
                if (activity == null) {
                    return;
                }
                // Adapter changes are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Re-enabled before parsing, so load-more works again even when the
                            // response turns out to be invalid.
                            mAdapter.setEnableLoadMore(true);

                            JSONObject object = new JSONObject((String) datas);
                            String resultCode = object.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {

                                page ++;

                                List<TVChannel> mDatas = JSON.parseArray(object.getJSONArray("data").toString(), TVChannel.class);
                                int count = 0;
                                // A null list counts as 0 rows, which ends paging below.
                                if (mDatas == null) {
                                    count = 0;
                                } else {
                                    count = mDatas.size();
                                }

                                if (count > 0) {
                                    mAdapter.addData(mDatas);

                                }

                                List<TVChannel> list = mAdapter.getData();

                                // Runs over the whole adapter list after every page, but only
                                // the selected channel's row not yet marked is marked and
                                // posted, so it is posted once, when it first appears.
                                for (TVChannel k : list) {
                                    if (k.id == item.id && !k.showAni) {
                                        k.showAni = true;
                                        ChannelWrapper channelWrapper = new ChannelWrapper();
                                        channelWrapper.setChild(k);
                                        EventBus.getDefault().post(channelWrapper);
                                    }
                                }

                                mAdapter.notifyDataSetChanged();

                                // The count is that of this page only. For example, 10 new rows
                                // after 30 loaded calls loadMoreComplete, and the next scroll to
                                // the end asks for page + 1. 3 rows calls loadMoreEnd and stops
                                // further requests.
                                if ( count < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }

                            } else {
                                // A non-success resultCode leaves page unchanged and shows the
                                // server's "message" text. If that key is absent, getString throws
                                // and the catch below handles it.
                                mAdapter.loadMoreFail();
                                String s = object.getString("message");
                                ToastUtils.showLong(getActivity(), s);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Also covers a response that is not a String or not valid JSON, and a
                            // "data" entry that is missing or not an array.
                            mAdapter.loadMoreFail();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A transport failure leaves page unchanged, so the next load-more
                            // retries the same page number.
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                        }
                    });

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // Sends the page number with the token header. getString_Sync blocks, which is
                    // why it runs inside the monitored task. Any Throwable is wrapped so the
                    // Callable's checked signature holds.
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/live/live/channelList")
                            .param("page", String.valueOf(num))
                            .headerToken();

                    return httpUtils.getString_Sync();

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Sends stream_id as live_channel_id and allPageSize as currentNumber. Both callers in this
     * class pass 0. Only the "total" of the returned "comment" object is used.
     */
    private void getComment(final int allPageSize, final String stream_id) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object datas) {

                System.out.println("getComment-----------datas-:" + datas);

                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject object = new JSONObject((String) datas);
                            String resultCode = object.optString("resultCode", "");
                            // Any other resultCode is ignored, and the previous count stays on
                            // screen.
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                LiveCommentData mDatas = JSON.parseObject(object.getString("comment"), LiveCommentData.class);

                                tv_total_count.setText(String.valueOf(mDatas.getTotal()));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();

                final Activity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This failure path also puts the channel list's load-more into its
                            // failed state.
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                        }
                    });

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/live/live/channelCommentList")
                            .param("live_channel_id", stream_id)
                            .param("currentNumber", String.valueOf(allPageSize))

                            .headerToken();

                    return httpUtils.getString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * A ChannelWrapper triggers a count fetch by its child's id. An EventManager triggers one only
     * for the refresh type string, using its getId. Any exception raised here is discarded.
     */
    @Subscribe
    @Override
    public void onEvent(Object o) {
        try {

            if (o instanceof ChannelWrapper) {
                ChannelWrapper channelWrapper = (ChannelWrapper) o;
                TVChannel mTVChannel = channelWrapper.getChild();
                getComment(0, String.valueOf(mTVChannel.id));
            }else if (o instanceof EventManager) {
                EventManager eventManager = (EventManager)o;
                if ("WatchTVChildPingLunFragment_refresh_comment".equals(eventManager.getType())) {
                    getComment(0, eventManager.getId());
                }
            }
        } catch (Exception e) {
        }
    }

}
