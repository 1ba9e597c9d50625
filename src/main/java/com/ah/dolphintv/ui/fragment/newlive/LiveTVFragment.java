/*
 * Shows a paged, pull-to-refresh list of live entries fetched from "/live/live/liveList".
 * processBusiness wires up the RecyclerView, adapter and refresh frame, then requests the first
 * page. Both pull-to-refresh and the adapter's load-more footer go through getData, which uses the
 * shared cursor currentNumber. Each response replaces the cursor with the server's value and turns
 * each entry into a row according to its status. It then either replaces the rows (refresh) or
 * appends them (load more). Load more is switched off before a refresh request and switched back
 * on when any response or failure arrives.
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
import com.ah.dolphintv.adapter.LiveNewMainAdapter;
import com.ah.dolphintv.dcbean.NewLiveHomeVO;
import com.ah.dolphintv.dcbean.ZhiBoHomeBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;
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

public class LiveTVFragment extends MyBaseFragment {
    //电视直播列表
    public synchronized static LiveTVFragment newInstance() {
        LiveTVFragment mFragment = new LiveTVFragment();
        return mFragment;
    }

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    List<ZhiBoHomeBean> mList = new ArrayList<>();
    LiveNewMainAdapter mAdapter;
    LinearLayoutManager layoutManager;
    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.live_tv_fragment;
    }

    @Override
    protected void processBusiness() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LiveNewMainAdapter(getActivity(), mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load more stays off until the first response arrives, so the footer does not ask for a
        // page before the first one has set the cursor.
        mAdapter.setEnableLoadMore(false);
        getData(currentNumber, true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the RecyclerView cannot scroll further up, that
                // is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags are left to the content instead of being read as a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Requests the page at the cursor saved from the last response, keeping the rows already
     * shown.
     */
    private void loadMore() {
        getData(currentNumber, false);
    }

    private  void refreshData(){
        //禁止加载更多
        mAdapter.setEnableLoadMore(false);
        // Resetting the cursor to 0 fetches the first page; the isRefresh flag then clears the old
        // rows once the response arrives.
        currentNumber=0;
        getData(currentNumber, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's animated drawable and drops the reference when the view goes away,
        // so the animation does not keep running for a destroyed view.
        if (mAdapter.ivAnimateDrawable!=null){
            mAdapter.ivAnimateDrawable.stop();
            mAdapter.ivAnimateDrawable=null;
        }
    }

    /**
     * Paging cursor sent as "currentNumber". It starts at 0 and is overwritten by each parsed
     * response, or set to -1 when the response has no such field.
     */
    int currentNumber = 0;
    /**
     * Page size sent as "count"; a response with fewer raw entries than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * allPageSize is the cursor value sent with the request. isRefresh decides whether rows are
     * replaced or appended and, on failure, whether the empty view is shown. The callable below
     * makes the network call, and its outcome reaches handleDone or handleFailed.
     */
    private void getData(final int allPageSize, final boolean isRefresh) {
        new DCTaskMonitorCallBack(getActivity(), false,"加载中…") {
            @Override
            protected void handleDone(Object obj) {
                final String result = (String) obj;
                Activity activity = getActivity();
                // A detached fragment has no activity, so the response is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPtrFrameLayout.refreshComplete();
                            //开启加载更多
                            mAdapter.setEnableLoadMore(true);
                            JSONObject obj = new JSONObject(result);
                            currentNumber = obj.optInt("currentNumber",-1);
                            List<NewLiveHomeVO> datas = JSON.parseArray(obj.getJSONArray("list").toString(), NewLiveHomeVO.class);
                            int size = 0;
                            List<ZhiBoHomeBean> list2=new ArrayList<>();
                            for (NewLiveHomeVO data :datas) {
                                ZhiBoHomeBean temp = null;
                                // 状态为10、状态为3,或其他状态但有回放
                                if (data.status==10){
                                     temp=new ZhiBoHomeBean(ZhiBoHomeBean.PLAYING,4,data);
                                }else if (data.status==3){
                                    temp=new ZhiBoHomeBean(ZhiBoHomeBean.YU_GAO,4,data);
                                }
                                // This check excludes 10 and 3, so it never overrides the branches
                                // above. For example, statuses [10, 3, 5 with playback, 5 without]
                                // give PLAYING, YU_GAO and HUI_FANG rows, and the last entry
                                // leaves temp null and is skipped.
                                if (data.status!=10&&data.status!=3&&data.is_playback==1){
                                    temp=new ZhiBoHomeBean(ZhiBoHomeBean.HUI_FANG,4,data);
                                }
                                if (temp != null) {
                                    list2.add(temp);
                                }
                            }
                            // size counts the raw entries, not the rows kept, so paging follows
                            // the server's page length: 10 entries with 4 skipped still count as a
                            // full page.
                            size = datas == null ? 0 : datas.size();
                            if (isRefresh) {
                                // On refresh the old rows are cleared before new ones are added,
                                // so a refresh that returns no entries leaves the list empty and
                                // shows the empty view.
                                mAdapter.setNewData(null);
                            }
                            if (size > 0) {
                                mAdapter.addData(list2);
                            }
                            //判断整体列表,是否为空列表
                            if (mAdapter.getData().size() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                rl_empty.setVisibility(View.GONE);
                            }

                            // With PAGE_SIZE 10, 7 entries mark the end and the footer stops
                            // asking for more. 10 entries mark the page complete, so reaching the
                            // end calls loadMore again.
                            if (size < PAGE_SIZE) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } catch (Exception e) {
                            // A parse error is printed and the footer shows its failed state. The
                            // adapter keeps its current rows.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                // A failed refresh hides the list and shows the empty view; a failed load-more
                // keeps the rows already shown.
                t.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity context = getActivity();
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefresh) {
                                mRecyclerView.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                            mPtrFrameLayout.refreshComplete();
                            //开启加载更多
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
                    // Runs synchronously inside the callable, sending the token header, count as
                    // PAGE_SIZE and currentNumber as the cursor passed to getData.
                    return HttpUtils.build(getActivity())
                            .load("/live/live/liveList")
                            .param("count", "" + PAGE_SIZE)
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable throwable) {
                    // Callable.call may only throw Exception, so any other Throwable is wrapped
                    // before being thrown.
                    throw new Exception(throwable);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking: this start pairs with the end in onPause under the same page
        // name.
        MobclickAgent.onPageStart("LiveTVFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LiveTVFragment");
    }
}
