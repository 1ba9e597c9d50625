/*
 * Shows the user's system notices as a paged list with pull-to-refresh, load-more and a clear-all
 * action. getData fetches one page through a DCTaskMonitorCallBack task, then applies the result
 * on the UI thread: it appends the items, stores the server's currentNumber as the cursor for the
 * next page, switches the empty view and tells the adapter whether more pages exist. refreshData
 * and loadMore both go through getData, and mLoadGeneration lets a refresh discard any page
 * request still in flight. Clearing asks for confirmation, calls the remove endpoint and, on
 * success, starts a pull-to-refresh that reloads from the first page.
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
import com.ah.dolphintv.adapter.SystemNofityAdapter;
import com.ah.dolphintv.dcbean.SystemMsg;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemNotifyActivity extends BaseOtherActivity{

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    SystemNofityAdapter mAdapter;
    /**
     * Shared with the adapter, which is built on this list in initData.
     */
    List<SystemMsg> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.my_system_notify_activity;
    }

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    Dialog mDialog=null;
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Paging cursor sent as currentNumber. It starts at 0 and is replaced by the value that each
     * successful response returns.
     */
    int currentNumber=0;
    /** Bumped on refresh so responses to earlier requests are ignored. */
    private int mLoadGeneration = 0;

    @Override
    protected void initData() {

        //状态栏字体全局设为黑色
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecorationSystem(activity));

        mAdapter = new SystemNofityAdapter(mList, activity);
        mAdapter.openLoadAnimation(3);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        mRecyclerView.setAdapter(mAdapter);


        // Load-more stays off until the first response arrives, so the adapter cannot ask for a
        // second page before the first is in; both getData callbacks turn it back on.
        mAdapter.setEnableLoadMore(false);
        getData(currentNumber);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down is allowed only when the list is scrolled to the top, as decided by
                // PtrDefaultHandler.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        // The generation is bumped first so that any page request already in flight drops its
        // result and does not append an old page to the cleared list.
        mLoadGeneration++;
        mAdapter.setEnableLoadMore(false);
        // Empties the shown notices and resets the cursor before page 0 is fetched again.
        mAdapter.setNewData(null);
        currentNumber=0;
        getData(currentNumber);
    }

    private void loadMore() {
        // Continues from the cursor stored by the last successful response.
        getData(currentNumber);
    }


    @OnClick({R.id.rl_back,R.id.tv_clearAll})
    public void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_clearAll:

                System.out.println("tv_clearAll");
                // A new dialog is built on every tap and kept in mDialog.
                mDialog = createDiag();
                mDialog.show();
                break;
            default:
                break;
        }
    }


    private Dialog createDiag() {
        // 获取Dialog布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.sure_cancel_dialog, null);

        // 获取Dialog控件
        final Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);

        mDialog.setContentView(dialogView); // 为Dialog设置布局
        mDialog.setCancelable(true); // 设置可否用返回键关闭对话框
        mDialog.setCanceledOnTouchOutside(false);

        TextView cancelView = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView sureView = (TextView) mDialog.findViewById(R.id.tv_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                mDialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_sure");

                // Confirming starts the clear request, and the dialog closes right away without
                // waiting for its result.
                clearMsg();

                mDialog.dismiss();
            }
        });
        return mDialog;
    }


    private void getData(final int allPageSize) {
        // The generation is captured at request time. Both callbacks compare it with
        // mLoadGeneration and do nothing if a refresh has started since.
        final int generation = mLoadGeneration;
        DCTaskMonitorCallBack taskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false,"加载中…") {
            protected void handleDone(Object app) {

                final String result = (String)app;

                System.out.println("getData -getData-:" + result);

                SystemNotifyActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        try {
                            // The refresh indicator is stopped and load-more is re-enabled for any
                            // response, successful or not.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject jsonObject = new JSONObject(result);

                            String resultCode = jsonObject.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                // The server returns the cursor for the next request; if the field
                                // is missing, the cursor becomes -1.
                                currentNumber = jsonObject.optInt("currentNumber", -1);

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // fastjson turns the data array into SystemMsg objects. A missing
                                // data array throws, and the catch below marks the load as failed.
                                List<SystemMsg> datas = JSON.parseArray(jsonArray.toString(), SystemMsg.class);

                                // 判断是否有数据返回
                                int size = datas == null ? 0:datas.size();

                                if (size > 0) {
                                    mAdapter.addData(datas);
                                }

                                // The empty view depends on the adapter's total, not on this page,
                                // so an empty later page keeps the list visible.
                                int total = mAdapter.getData().size();
                                System.out.println("aaaa--:" + total);
                                if(total == 0){
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);

                                }else{
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);

                                }
                                // 判断是否还有更多数据可以加载
                                if (size < PAGE_SIZE) {
                                    // A short page ends paging: 7 items stops load-more, while a
                                    // full page of 10 leaves it open, and the next load-more sends
                                    // the returned cursor.
                                    mAdapter.loadMoreEnd(false);
                                }else{
                                    mAdapter.loadMoreComplete();

                                }
                            }else{
                                // A non-success resultCode marks the load as failed and shows the
                                // server's message.
                                mAdapter.loadMoreFail();
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(SystemNotifyActivity.this.getMyActivity(), message);
                            }




                        } catch (Exception ep) {
                            ep.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            protected void handleFailed(Throwable t) {
                t.printStackTrace();

                System.out.println("ThrowableThrowable Throwable");

                // The activity may be gone by the time the request fails, so the UI update is
                // posted only when an activity is returned.
                Activity task_activity = SystemNotifyActivity.this.getMyActivity();
                if (task_activity != null) {
                    task_activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (generation != mLoadGeneration) {
                                return;
                            }
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            // A failure keeps the items already shown and leaves load-more in its
                            // failed state, so the user can retry.
                            mAdapter.loadMoreFail();
                        }
                    });


                }

            }
        };

        taskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // Sends the page cursor allPageSize as currentNumber together with the token
                    // header. getString_Sync blocks until the response arrives, and its string is
                    // what handleDone receives.
                    String result = HttpUtils.build(SystemNotifyActivity.this.getMyActivity())
                            .load("/account/my/systemNotice")
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                    return result;
                } catch (Throwable ex) {
                    // Every throwable is wrapped in an Exception to fit the Callable signature.
                    throw new Exception(ex);
                }
            }
        });

    }


    private void clearMsg() {
        DCTaskMonitorCallBack taskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false,"加载中…") {
            protected void handleDone(Object app) {

                final String result = (String)app;

                System.out.println("clearMsg -:" + result);

                SystemNotifyActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject = new JSONObject(result);

                            String resultCode = jsonObject.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(SystemNotifyActivity.this.getMyActivity(), message);

                                // On success, autoRefresh goes through onRefreshBegin, so
                                // refreshData reloads the list from the first page.
                                mPtrFrameLayout.autoRefresh();

                            }else{
                                // On failure only the server's message is shown, and the list is
                                // left as it is.
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(SystemNotifyActivity.this.getMyActivity(), message);
                            }




                        } catch (Exception ep) {
                            // A malformed response is only logged, and the user sees no message.
                            ep.printStackTrace();
                        }
                    }
                });
            }

            protected void handleFailed(Throwable t) {
                t.printStackTrace();

                System.out.println("ThrowableThrowable Throwable");

                Activity task_activity = SystemNotifyActivity.this.getMyActivity();
                if (task_activity != null) {
                    task_activity.runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });


                }

            }
        };

        taskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String result = HttpUtils.build(SystemNotifyActivity.this.getMyActivity())
                            .load("/account/my/removeNotice")
                            .param("type", "1")
                            .headerToken()
                            .getString_Sync();
                    return result;
                } catch (Throwable ex) {
                    throw new Exception(ex);
                }
            }
        });

    }

}
