/*
 * Shows a paged list of comments fetched from /account/my/userComment, with pull-to-refresh at the
 * top and load-more at the bottom. initData wires the RecyclerView and adapter and asks for the
 * first page. Load-more and refresh both call getComment, which runs the HTTP request in the
 * background and applies the reply on the UI thread. currentNumber holds the paging cursor that
 * each successful reply returns, and the next request sends it back. mLoadGeneration lets a
 * refresh discard replies to requests started before it, and rl_empty replaces the list whenever
 * no items are loaded.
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
import com.ah.dolphintv.adapter.MeNewCommentAdapter;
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

import org.json.JSONObject;

public class MyNewCommentActivity extends BaseOtherActivity {
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Sent as the "count" parameter and compared with each reply's item count, so a page with
     * fewer than 10 items ends paging.
     */
    private static final int PAGE_SIZE = 10;
    LinearLayoutManager layoutManager;
    /**
     * The adapter is built on this list; later code reads the loaded items back through
     * mAdapter.getData().
     */
    List<NewComment> mList = new ArrayList<>();
    MeNewCommentAdapter mAdapter;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // The light-status-bar flag asks for dark status-bar icons so they stay visible over a
        // light header.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());
        mAdapter = new MeNewCommentAdapter(mList, activity);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first reply arrives, so the adapter cannot request a page
        // with the cursor still unset; handleDone and handleFailed turn it back on.
        mAdapter.setEnableLoadMore(false);
        getComment(0);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags are ignored, so sideways swipes are not taken as a pull-down.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * The order matters here. Bumping the generation first makes replies still in flight return
     * early. Clearing the data and disabling load-more stops a load-more with the old cursor. The
     * cursor is then reset so the request starts again from 0.
     */
    private void refreshData() {
        mLoadGeneration++;
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        currentNumber=0;
        getComment(currentNumber);
    }

    /**
     * Reuses the cursor stored by the last successful reply: if that reply carried currentNumber
     * 10, this request sends currentNumber=10.
     */
    private void loadMore() {
        getComment(currentNumber);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_new_comment_activity;
    }

    @OnClick({R.id.rl_back, R.id.tv_clearAll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private Dialog createDiag() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.sure_cancel_dialog, null);
        final Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);
        mDialog.setContentView(layout);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);

        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        TextView tvSure = mDialog.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                mDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_sure");
                mDialog.dismiss();
            }
        });
        return mDialog;
    }

    Dialog mDialog = null;
    /**
     * Paging cursor: 0 at start and after a refresh, then set from each successful reply's
     * "currentNumber" field, or -1 when the field is missing.
     */
    int currentNumber = 0;
    /** Bumped on refresh so responses to earlier requests are ignored. */
    private int mLoadGeneration = 0;

    /**
     * Requests one page starting at pageNumber and merges the reply into the adapter, keeping the
     * list, the empty view and the load-more footer in step.
     */
    private void getComment(int pageNumber) {
        // Snapshot of the generation at request time; both callbacks compare it to the field and
        // drop the reply if a refresh has happened since.
        final int generation = mLoadGeneration;
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object result) {
                System.out.println("getComment -:" + result);
                // Adapter and view changes are posted to the UI thread; the generation check also
                // runs there, after any refresh queued before it.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        try {
                            mPtrFrameLayout.refreshComplete();
                            // Load-more is re-enabled for every reply that passes the generation
                            // check, because initData and refreshData turn it off.
                            mAdapter.setEnableLoadMore(true);
                            JSONObject json = new JSONObject((String) result);
                            if (ResultCode.RESULT_SUCCESS.equals(json.optString("resultCode", ""))) {
                                currentNumber = json.optInt("currentNumber", -1);
                                System.out.println("currentNumber-:" + currentNumber);
                                List<NewComment> ans = JSON.parseArray(json.getString("comment"), NewComment.class);
                                // A null array counts as zero items.
                                int count = ans == null ? 0 : ans.size();
                                if (count > 0){
                                    mAdapter.addData(ans);
                                }
                                int total = mAdapter.getData().size();
                                System.out.println("aaaa--:"+total);
                                // The total across all pages decides the empty view, so an empty
                                // later page does not hide items that are already loaded.
                                if (total == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }
                                // Example: 10 items calls loadMoreComplete, so another page can be
                                // requested; 7 items calls loadMoreEnd(false), which stops paging
                                // and keeps the end footer shown.
                                if (count < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // A non-success code shows the failure footer and toasts the
                                // server's "message"; if that field is missing, getString throws
                                // and the catch below handles it.
                                mAdapter.loadMoreFail();
                                String message = json.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }

                        } catch (Exception e) {
                            // Any parse or cast failure is logged and shows the load-more failure
                            // footer, and the list stays as it was.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable err) {
                err.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                // Without an activity nothing is posted, so neither the refresh header nor the
                // footer changes.
                Activity act = getMyActivity();
                if (act != null)
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != mLoadGeneration) {
                                return;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            // Callable.call may throw only Exception, so any Throwable from the synchronous
            // request, Errors included, is wrapped before leaving call().
            public Object call() throws Exception {
                try {
                    // Sends PAGE_SIZE as count and the given cursor as currentNumber, and returns
                    // the response body that handleDone casts to String.
                    return HttpUtils.build(getMyActivity())
                            .load("/account/my/userComment")
                            .param("count", "" + PAGE_SIZE)
                            .param("currentNumber", "" + pageNumber)
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }
}
