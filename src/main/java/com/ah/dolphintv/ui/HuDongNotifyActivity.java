/*
 * Shows a paged list of interaction notifications fetched from the server, with pull-to-refresh,
 * load-more paging and a confirm dialog that clears them. initData wires the RecyclerView, adapter
 * and pull-to-refresh frame, then requests the first page. refreshData and loadMore both go
 * through getData, which runs the HTTP call in a background task and applies the JSON reply on the
 * UI thread. currentNumber is the paging cursor shared by these calls: each successful reply
 * supplies the next value, and the next request sends it back. mLoadGeneration lets a refresh
 * invalidate replies to requests made before it, and a successful clear triggers an automatic
 * refresh.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.MeHuDongAdapter;
import com.ah.dolphintv.dcbean.HuDongBean;
import com.ah.dolphintv.dcbean.NewComment;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.LinearItemTopDecoration;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three view fields are filled by HuDongNotifyActivity_ViewBinding and set back to null by its
 * unbind, so they hold views only between binding and unbind.
 */
public class HuDongNotifyActivity extends BaseOtherActivity {

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Backing list handed to the adapter when it is built; each page's items are appended through
     * the adapter rather than to this list directly.
     */
    List<NewComment> mList = new ArrayList<>();
    MeHuDongAdapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Page length the server is expected to return; getData compares each reply against it to
     * detect the last page.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    protected int getContentLayout() {
        return R.layout.my_hudong_notify_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    /**
     * Sets up the list and the refresh wiring, then issues the first request while currentNumber
     * is still 0, so the first page is fetched once at startup.
     */
    @Override
    protected void initData() {

        //状态栏使用深色字体
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());
        mAdapter = new MeHuDongAdapter(mList, activity);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());//改变默认的加载更多。
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first reply re-enables it, so the footer cannot request a
        // page before the first one has arrived.
        mAdapter.setEnableLoadMore(false);
        //设置刷新
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up; a pull in
                // the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Keeps horizontal swipes from being taken as a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        getData(currentNumber);
    }

    /**
     * The generated binding routes clicks on both header views here; the clear button asks for
     * confirmation before any request is sent.
     */
    @OnClick({R.id.rl_back, R.id.tv_clearAll})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.rl_back://返回

                finish();

                break;
            case R.id.tv_clearAll:

                System.out.println("tv_clearAll");

                mDialog = createDiag();
                mDialog.show();

                break;
        }
    }


    /**
     * Holds the most recently created confirm dialog; a new one is built on every clear click.
     */
    Dialog mDialog = null;

    /**
     * Inflates the confirm layout into a themed dialog. Cancel only dismisses it; sure sends the
     * clear request and dismisses at once, without waiting for the reply.
     */
    private Dialog createDiag() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.sure_cancel_dialog, null);
        // This local shadows the field, and the two listeners capture the local, so each listener
        // dismisses its own dialog.
        final Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);
        mDialog.setContentView(layout);
        mDialog.setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        mDialog.setCanceledOnTouchOutside(false);
        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("tv_cancel");
                mDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_sure");
                clearMsg();
                mDialog.dismiss();
            }
        });
        return mDialog;
    }


    /**
     * Pull-to-refresh entry point: it invalidates pending replies, empties the adapter and
     * restarts paging from 0. The reply then fills an empty list instead of extending the old one.
     */
    private void refreshData() {
        mLoadGeneration++;
        // Load-more stays off until the reply to this refresh switches it back on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        currentNumber = 0;
        getData(currentNumber);
    }

    /**
     * Fetches the page after the last one received, using the cursor stored from the previous
     * reply.
     */
    private void loadMore() {
        getData(currentNumber);
    }


    /**
     * Paging cursor sent as the currentNumber parameter. A value of 0 asks for the first page, and
     * each successful reply overwrites it with the server's value.
     */
    int currentNumber = 0;
    /** Bumped on refresh so responses to earlier requests are ignored. */
    private int mLoadGeneration = 0;

    //获取互动通知数据
    private void getData(final int allPageSize) {
        // Captures the generation at request time. Example: a request made at generation 0 whose
        // reply lands after a refresh has raised the counter to 1 is discarded by the check in
        // each handler.
        final int generation = mLoadGeneration;
        // Both handlers post their view work through runOnUiThread, so views and the adapter are
        // touched only on the UI thread; the request itself runs in the callable passed to
        // executeTaskOnMonitor.
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                String jsonStr = (String) result;
                final String finalResult = jsonStr;
                System.out.println("getData -hudong--:" + finalResult);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        try {

                            // The spinner is stopped and load-more re-enabled before parsing, so a
                            // malformed body still leaves both usable.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject obj = new JSONObject(finalResult);
                            // On success the server's currentNumber becomes the next cursor; if
                            // that field is absent, -1 is stored and sent with the next load-more.
                            // A missing data array throws and ends in loadMoreFail.
                            if (ResultCode.RESULT_SUCCESS.equals(obj.optString("resultCode", ""))) {
                                //加载成功
                                currentNumber = obj.optInt("currentNumber", -1);
                                JSONArray jsonBody = obj.getJSONArray("data");
                                List<HuDongBean> data = JSON.parseArray(jsonBody.toString(), HuDongBean.class);
                                // Items are appended, so after a refresh (which emptied the
                                // adapter) the list holds only the new page.
                                int size = data == null ? 0 : data.size();
                                if (size > 0) {
                                    mAdapter.addData(data);
                                }
                                int a = mAdapter.getData().size();
                                System.out.println("aaaa--:"+a);
                                // The empty view depends on the adapter's total count, not on this
                                // page, so an empty last page keeps earlier items visible.
                                if (a==0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }
                                // A short page, for example 7 of 10 items, marks the end and the
                                // footer stops requesting. A full page of 10 lets the next scroll
                                // to the bottom call loadMore.
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // A non-success code shows the server's message. If message is
                                // missing, getString throws and the catch below marks load-more
                                // failed.
                                mAdapter.loadMoreFail();
                                String message = obj.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or view error leaves the footer in its failed state, from
                            // which the user can retry.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity myActivity = getMyActivity();
                if (myActivity != null) {
                    myActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != mLoadGeneration) {
                                return;
                            }
                            // Mirrors the reset in the success path, so a network failure also
                            // stops the spinner and shows the failed footer, unless a later
                            // refresh has superseded this request.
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

                    // Synchronous request made on the task's thread, sending the cursor with
                    // headerToken applied. Any Throwable, including an Error, is wrapped in an
                    // Exception to fit the Callable signature.
                    return HttpUtils.build(getMyActivity())
                            .load("/account/my/interactNotice")
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();


                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }


    //清空站内信
    private void clearMsg() {

        // Sends the clear request. Only a success reply reloads the list: autoRefresh starts the
        // pull-to-refresh cycle, which calls onRefreshBegin and therefore refreshData.
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                String jsonStr = (String) result;
                final String finalResult = jsonStr;
                System.out.println("clearMsg -:" + finalResult);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(finalResult);
                            if (ResultCode.RESULT_SUCCESS.equals(obj.optString("resultCode", ""))) {
                                // Both branches show the server's message; if message is missing,
                                // getString throws and the exception is only logged.
                                String message = obj.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                                mPtrFrameLayout.autoRefresh();

                            } else {
                                String message = obj.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A failed clear request is only logged; the list and the views stay as they were.
            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity myActivity = getMyActivity();
                if (myActivity != null) {
                    myActivity.runOnUiThread(new Runnable() {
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

                    // Follows the same synchronous pattern as getData, with a fixed type parameter
                    // and no cursor.
                    return HttpUtils.build(getMyActivity())
                            .load("/account/my/removeNotice")
                            .param("type",  "3")
                            .headerToken()
                            .getString_Sync();


                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }


}
