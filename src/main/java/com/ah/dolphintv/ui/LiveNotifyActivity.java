/*
 * Shows a paged list of notices from "/account/my/appointmentNotice", with pull-to-refresh,
 * load-more and a confirmed "clear all". Each request goes through getData, which sends the cursor
 * held in currentNumber. Its callbacks run on the UI thread, append the returned items to the
 * adapter and store the next cursor from the response. refreshData empties the adapter, resets the
 * cursor and bumps mLoadGeneration, so a response that is still in flight is dropped. Clearing
 * calls "/account/my/removeNotice" and, on success, starts an automatic refresh that reloads from
 * cursor 0.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ZhiBoNofityAdapter;
import com.ah.dolphintv.dcbean.SystemNotify;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.LinearItemDecorationSystem;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class LiveNotifyActivity extends BaseOtherActivity {

    @BindView(R.id.mList) RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame) PtrFrameLayout mPtrFrameLayout;
    /**
     * A page with fewer than this many items is taken as the last one, and load-more stops.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Passed to the adapter at construction. After that, items are added through the adapter, and
     * refreshData clears them with setNewData(null).
     */
    List<SystemNotify> mList=new ArrayList<>();
    /**
     * Cursor sent as the "currentNumber" request parameter. Each successful response overwrites it
     * with its own "currentNumber" value, and refreshData sets it back to 0.
     */
    int currentNumber=0;
    /** Bumped on refresh so responses to earlier requests are ignored. */
    private int mLoadGeneration = 0;
    ZhiBoNofityAdapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Set to the most recently created confirm dialog; each tap on clear-all builds a new one.
     */
    Dialog mDialog=null;
    @BindView(R.id.rl_empty) RelativeLayout rl_empty;

    @Override
    protected int getContentLayout() {
        return R.layout.my_zhibo_notify_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Light status bar flag, so the status bar icons are drawn dark over this screen's header.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        layoutManager=   new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecorationSystem(activity));
        mAdapter = new ZhiBoNofityAdapter(mList,activity);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first response or failure arrives. Both callbacks in
        // getData turn it back on.
        mAdapter.setEnableLoadMore(false);
        // The first page is requested with cursor 0.
        getData(currentNumber);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags don't start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);


    }

    /**
     * Order matters: load-more is disabled and the items are cleared before the cursor resets to
     * 0. The generation bump makes a late load-more response be ignored instead of appended.
     */
    private void refreshData() {
        mLoadGeneration++;
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        currentNumber = 0;
        getData(currentNumber);
    }

    private void loadMore() {
        // Sends the cursor stored by the last successful response. After a refresh it is 0 again,
        // so paging restarts from the first page.
        getData(currentNumber);
    }


    @OnClick({R.id.rl_back, R.id.tv_clearAll})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_clearAll:
                System.out.println("tv_clearAll");
                // A new dialog is built on every tap, and the field keeps only the latest one.
                mDialog = createDiag();
                mDialog.show();
                break;
        }
    }

    /**
     * Builds the clear-all confirmation from sure_cancel_dialog. Back can cancel it, but a touch
     * outside does not. The local mDialog shadows the field, and it is this local dialog that both
     * button listeners dismiss.
     */
    private Dialog createDiag(){
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sure_cancel_dialog, null);
        final Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);

        final TextView cancelView = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView sureView = (TextView) mDialog.findViewById(R.id.tv_sure);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                System.out.println("tv_cancel");
                mDialog.dismiss();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                System.out.println("tv_sure");
                // clearMsg only starts an asynchronous request, so the dialog closes right away
                // without waiting for the result.
                clearMsg();
                mDialog.dismiss();

            }
        });
        return  mDialog;
    }

    /**
     * The parameter is the cursor value sent as "currentNumber", not a page size. Every load,
     * whether initial, load-more or refresh, goes through here.
     */
    private void  getData(final int allPageSize ){
        // The generation is read before the request starts and compared again on the UI thread. If
        // a refresh happens in between, both callbacks return without touching the adapter or the
        // pull header.
        final int generation = mLoadGeneration;
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getData -getData-zhibo-:" + result);
                // The result is handled inside runOnUiThread, because it changes views and adapter
                // state.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        try {
                            // The pull header closes and load-more is re-enabled on every accepted
                            // response, whether it came from a refresh or from load-more.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject object =
                                new JSONObject(result);
                            // Only "000" counts as success. On any other code the server message
                            // is shown and load-more fails. A missing "message" throws, and the
                            // exception also fails load-more.
                            if (ResultCode.RESULT_SUCCESS.equals(object.optString("resultCode", ""))) {
                                // If the server returns currentNumber 20, the next loadMore sends
                                // "20". If the key is missing, the cursor becomes -1 and the next
                                // request sends "-1".
                                int blanceListNum = object.optInt("currentNumber", -1);
                                currentNumber=blanceListNum ;
                                // getJSONArray throws when "data" is missing or is not an array.
                                // The catch below then fails load-more and keeps the items already
                                // shown.
                                List<SystemNotify>  list = JSON.parseArray(
                                    object.getJSONArray("data").toString() ,
                                    SystemNotify.class);

                                // A null parse result counts as an empty page.
                                int pageSize=  list==null?0:list.size();
                                if (pageSize >0) {
                                    mAdapter.addData(list);
                                }
                                // This counts every item gathered so far, not just this page. So
                                // the empty view appears only when nothing at all has been loaded.
                                int size=mAdapter.getData().size();
                                System.out.println("aaaa--:"+size);


                                if (size == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }else{
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }


                                // Worked case: 7 items end load-more, while 10 items allow another
                                // request. If a full page of 10 is followed by an empty page, that
                                // empty page ends it.
                                if (pageSize < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreFail();
                                String message = object.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });

            }
            @Override
            protected void handleFailed(Throwable result) {


                // A network or task failure gets the same recovery as a bad response: the header
                // closes and load-more is marked failed. No message is shown.
                result.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                // getMyActivity() is checked for null here, unlike in handleDone.
                Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != mLoadGeneration) {
                                return;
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
                    // The request runs synchronously inside the Callable. Any Throwable is wrapped
                    // in an Exception, so that call() keeps its declared signature and the failure
                    // reaches handleFailed.
                    return HttpUtils.build(getMyActivity()).load("/account/my/appointmentNotice")
                        .param("currentNumber", String.valueOf(allPageSize))
                        .headerToken()
                        .getString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }


    /**
     * Asks the server to remove notices. Either response shows the server's "message". If
     * "message" is missing, getString throws, the exception is only logged, and on the success
     * path the refresh below is skipped.
     */
    private void   clearMsg(){
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("clearMsg -:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object =
                                new JSONObject(result);
                            if (ResultCode.RESULT_SUCCESS.equals(object.optString("resultCode", ""))) {
                                String message = object.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                                // autoRefresh triggers onRefreshBegin, which runs refreshData. The
                                // list then clears and reloads from cursor 0.
                                mPtrFrameLayout.autoRefresh();
                            } else {
                                String message = object.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
            @Override
            protected void handleFailed(Throwable result) {
                // When the clear request fails, the list stays as it is and no message is shown.
                result.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getMyActivity()).load("/account/my/removeNotice")
                        .param("type", "2")
                        .headerToken()
                        .getString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

}
