/*
 * Shows a paged list of TV channels fetched from "/live/live/channelList", with pull-to-refresh
 * and load-more. processBusiness sets up the RecyclerView, adapter and pull handler, then asks for
 * the first page. Refresh and load-more both go through getData. There, the Callable given to
 * executeTaskOnMonitor makes a synchronous request, and both callbacks post their view changes to
 * the UI thread through runOnUiThread. The field page, shared by every path, decides which page
 * load-more asks for next. A reply with fewer than PAGE_SIZE items ends paging until the next
 * refresh.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.TVOutAdatper;
import com.ah.dolphintv.dcbean.TVChannel;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.LinearItemDecoration;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 *直播列表
 */
public class WatchTVFragment extends MyBaseFragment {
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    LinearLayoutManager layoutManager;

    TVOutAdatper mAdapter;
    /**
     * List handed to the adapter when it is created; later reads of the shown items go through
     * mAdapter.getData().
     */
    List<TVChannel> mList = new ArrayList<>();

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Number of the last page loaded successfully; 0 means none yet. Load-more asks for page + 1;
     * the first request and a refresh ask for page 1.
     */
    int page = 0;
    /**
     * A reply with fewer items than this is taken as the last page: 10 items call loadMoreComplete
     * and keep paging open, while 4 or 0 items call loadMoreEnd.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * No arguments are set here, so getNeedArguments has nothing to read.
     */
    public static synchronized WatchTVFragment newInstance() {

        WatchTVFragment mWatchTVFragment = new WatchTVFragment();

        return mWatchTVFragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.watch_tv_fragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new TVOutAdatper(mList, getActivity());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first reply or failure turns it on, so the adapter cannot
        // ask for a further page before page 1 has arrived.
        mAdapter.setEnableLoadMore(false);


        //加载电视/电台频道列表  第一页
        getData(page + 1, true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, that is,
                // when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Ignores the pull gesture while the finger moves sideways.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        // Load-more is turned off so it cannot ask for page + 1 while the page-1 request is
        // running; the reply or failure turns it back on.
        mAdapter.setEnableLoadMore(false);
        // The refresh asks for page 1; page is only set again when a reply succeeds.
        getData(1, true);
    }

    private void loadMore() {
        // With page 3 loaded this asks for page 4, and isRefresh false makes the reply append to
        // the items already shown.
        getData(page + 1, false);
    }


    /**
     * 加载直播列表
     */
    private void getData(final int num, final boolean isRefresh) {
        // num is the page sent to the server and stored in page on success, and isRefresh makes
        // the reply replace the shown items instead of appending to them.
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getData -watchTV-:" + result);
                Activity mActivity = WatchTVFragment.this.getActivity();
                // If the fragment is no longer attached the reply is dropped, with no view change.
                if (mActivity == null) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The pull header is closed and load-more re-enabled before parsing,
                            // so both happen even when the reply is not valid JSON.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject = new JSONObject(result);
                            if (ResultCode.RESULT_SUCCESS.equals(jsonObject.optString("resultCode",""))){
                                // page only changes on resultCode "000"; any other reply leaves
                                // it, so the next load-more asks for the same page again.
                                page = num;
                                // getJSONArray throws when "data" is missing, which ends in the
                                // catch below with loadMoreFail after page has already been set to
                                // num.
                                List<TVChannel> data = JSON.parseArray(jsonObject.getJSONArray("data").toString(), TVChannel.class);
                                int dataSize = 0;
                                if (null != data) {
                                    dataSize = data.size();
                                }
                                if (isRefresh) {
                                    // On the first load or a refresh the adapter's items are
                                    // cleared first, so page 1 replaces the list rather than being
                                    // appended to it.
                                    mAdapter.setNewData(null);
                                }
                                if (dataSize > 0) {
                                    mAdapter.addData(data);
                                }
                                // The empty view is chosen from the adapter's total item count
                                // after this reply, not from the size of this page.
                                if (mAdapter.getData().size()==0){
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);

                                }else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);

                                }
                                if (dataSize < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }else {
                                // Marks the load-more as failed so the user can retry, and shows
                                // the server's "message"; getString throws if that key is missing,
                                // which the catch handles.
                                mAdapter.loadMoreFail();
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(WatchTVFragment.this.getActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity mActivity = WatchTVFragment.this.getActivity();
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a network failure the list is hidden and the empty view shown
                            // only when no items are loaded.
                            if (mAdapter.getData().size() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            }

                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // Only the page number is sent as a parameter; getString_Sync returns the body
                    // as the String that handleDone casts back.
                    return HttpUtils.build(WatchTVFragment.this.getActivity())
                            .load("/live/live/channelList")
                            .param("page", String.valueOf(num))
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable throwable) {
                    // call() may only throw Exception, so any Throwable, errors included, is
                    // wrapped into one.
                    throw new Exception(throwable);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same name; the two names must
        // match for the pair to be counted as one page view.
        MobclickAgent.onPageStart("WatchTVFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WatchTVFragment");
    }
}
