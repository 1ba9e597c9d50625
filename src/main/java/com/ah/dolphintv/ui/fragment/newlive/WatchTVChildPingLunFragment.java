/*
 * Shows the comment list for one live TV channel and lets a logged-in user post a new comment
 * through a popup at the bottom of the screen. A ChannelWrapper event sets live_id and calls
 * refreshData, which resets the page cursor to 0, fetches the first page through getComment and
 * posts a refresh event; the adapter's load-more callback then fetches later pages from the cursor
 * the server returned. Tapping the bottom bar, or receiving a FromTVChannel event, opens the popup
 * with focus and the soft keyboard, and submitting passes the text to addComment. Network calls
 * run through DCTaskMonitorCallBack, and their results reach the views on the UI thread only while
 * the fragment still has an activity.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.NewLiveCommentAdapter;
import com.ah.dolphintv.bean.LiveComment;
import com.ah.dolphintv.dcbean.LiveCommentData;
import com.ah.dolphintv.event.ChannelWrapper;
import com.ah.dolphintv.event.EventManager;
import com.ah.dolphintv.event.FromTVChannel;
import com.ah.dolphintv.event.LoginPopShowEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IClickCallBack;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.SoftKeyBoardListener;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.MyEditText;
import com.ah.dolphintv.widget.PinglunNewPopupwindow;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * (Live TV Comment)
 */
public class WatchTVChildPingLunFragment extends MyBaseFragment implements MyEditText.BackListener {
    /**
     * Comment-entry popup, created lazily in processShowWindow. A submit or a back press sets it
     * to null, so the next open builds a fresh one. A dismissal caused by hiding the keyboard
     * keeps it, so the next open reshows the same instance.
     */
    public  PinglunNewPopupwindow pinglunorHuifuPopupwindow;
    /**
     * Backing list handed to the adapter; getComment clears it on refresh and appends each fetched
     * page through the adapter.
     */
    ArrayList<LiveComment> mList     = new ArrayList<>();
    LinearLayoutManager layoutManager;
    NewLiveCommentAdapter mAdapter;
    @BindView(R.id.rootview)
    LinearLayout          mRootView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout        mPtrFrameLayout;
    @BindView(R.id.mList)
    RecyclerView          mRecyclerView;
    @BindView(R.id.tv_total_count)
    TextView              tv_total_count;  //comments total
    @BindView(R.id.rl_empty)
    RelativeLayout                     rl_empty;


    @BindView(R.id.linear_bottom_use)
    LinearLayout linear_bottom_use;
    public static synchronized WatchTVChildPingLunFragment newInstance() {
        WatchTVChildPingLunFragment fragment = new WatchTVChildPingLunFragment();
        return fragment;
    }



    @Override
    protected int getLayoutView() {
        return R.layout.watch_tv_chlid_pinglun;
    }

    @Override
    protected void getNeedArguments(Bundle args) {

    }

    /**
     * Channel id sent with every fetch and post; it stays 0 until the first ChannelWrapper event
     * sets it.
     */
    int live_id = 0 ;

    @Override
    protected void processBusiness() {


        //set RecycleView
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new NewLiveCommentAdapter(mList, getActivity());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Fires when the list is scrolled to its end; loadMore reuses the currentNumber cursor
        // stored from the last successful response.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                           @Override
                                           public void onLoadMoreRequested() {
                                               loadMore();

                                           }
                                       }
        );

        mRecyclerView.setAdapter(mAdapter);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down may start only when the RecyclerView is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        // Keeps horizontal drags from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        onKeyBoardListener();
    }

    private void onKeyBoardListener() {

        //keyboard listener
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard also closes the popup, which runs its dismiss listener and
                // restores the window opacity.
                if (pinglunorHuifuPopupwindow != null) {
                    if (pinglunorHuifuPopupwindow.isShowing()) {
                        pinglunorHuifuPopupwindow.dismiss();
                    }
                }

            }
        });
    }



    private void refreshData() {
        // Load-more is switched off during a refresh so a page fetch cannot interleave with the
        // reset; both result handlers of getComment switch it back on.
        mAdapter.setEnableLoadMore(false);
        // Cursor 0 asks the server for the first page.
        currentNumber = 0;
        getComment(currentNumber,String.valueOf(live_id),true);

        // Tells other EventBus subscribers that this channel's comments are being reloaded,
        // carrying the channel id.
        EventManager manager = new EventManager();
        manager.setType("WatchTVChildPingLunFragment_refresh_comment");
        manager.setId(String.valueOf(live_id));
        EventBus.getDefault().post(manager);


    }

    @OnClick({
             R.id.linear_bottom_use
    })
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.linear_bottom_use:
                MobclickAgent.onEvent(getActivity(), "LIVE_TV_COMMENT_BOX");
                // checkLogin returns true when the user is already logged in. The first callback
                // posts a LoginPopShowEvent with isShow true or false as the login popup appears
                // and disappears. The second callback opens the comment popup once a login
                // succeeds.
                boolean isLogin = LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        LoginPopShowEvent loginPopShowEvent=new LoginPopShowEvent();
                        loginPopShowEvent.isShow=true;
                        EventBus.getDefault().post(loginPopShowEvent);
                    }

                    @Override
                    public void isDismiss() {
                        LoginPopShowEvent loginPopShowEvent=new LoginPopShowEvent();
                        loginPopShowEvent.isShow=false;
                        EventBus.getDefault().post(loginPopShowEvent);
                    }
                }, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {
                        processShowWindow(mRootView);
                    }

                });
                // Already logged in, so the comment popup opens at once.
                if (isLogin)
                    processShowWindow(mRootView);
                break;


        }
    }

    private void processShowWindow(View v) {
        // The first open builds the popup and attaches the submit and dismiss listeners; later
        // opens only show it again.
        if (pinglunorHuifuPopupwindow == null) {
            pinglunorHuifuPopupwindow = new PinglunNewPopupwindow(this);
            showpinglunpop(v);
            pinglunorHuifuPopupwindow.setMyCallLister(new IClickCallBack() {
                @Override
                public void onMyClick() {
                    // Trimming makes whitespace-only input count as empty; that case only shows a
                    // toast and leaves the popup open.
                    String comment = pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().getText().toString().trim();

                    if (TextUtils.isEmpty(comment)) {
                        ToastUtils.showShort(getActivity(),"请输入内容");


                        return;

                    }

                    // The post runs asynchronously and the list is not reloaded here, so the new
                    // comment appears only after a later refresh.
                    addComment(String.valueOf(live_id),comment);
                    pinglunorHuifuPopupwindow.clearContent();
                    if (pinglunorHuifuPopupwindow != null) {
                        if (pinglunorHuifuPopupwindow.isShowing()) {

                            pinglunorHuifuPopupwindow.dismiss();
                            // Discarding the popup after a submit means the next open builds a new
                            // one with fresh listeners.
                            pinglunorHuifuPopupwindow=null;


                        }
                    }

                }
            });

            pinglunorHuifuPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.8 dimming applied in showpinglunpop.
                    backgroundAlpha(getActivity(),1.0f);

                    // Closes the keyboard about 100 ms after the dismissal, from a worker thread
                    // that posts back to the UI thread. The call is skipped if the fragment has
                    // lost its activity in the meantime.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            SystemClock.sleep(100);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        closeSoftInput();
                                    }
                                }
                            });
                        }
                    }).start();


                }
            });
        } else {
            showpinglunpop(v);
        }
    }
    /**
     * close keyboard
     */
    public  void closeSoftInput() {

        // Hides the keyboard for the whole activity window using its decor view's token.
        // getActivity() must be non-null here, which both callers check first.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    private void showpinglunpop(View v) {
        // The popup is anchored to the bottom of v's window, and the activity window is dimmed to
        // 80% opacity until onDismiss restores it.
        pinglunorHuifuPopupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        backgroundAlpha(getActivity(),0.8f);


        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().setFocusable(true);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().requestFocus();

        // The keyboard is requested about 100 ms later, from a worker thread posting back to the
        // UI thread, so the popup is on screen first. The null check covers a popup discarded in
        // the meantime.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(100);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pinglunorHuifuPopupwindow != null) {
                            showKeyboard(pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing());
                        }
                    }
                });
            }
        }).start();


    }




    /**
     * Sets the alpha of the whole activity window: 1.0 is fully opaque and 0.8 dims it.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested again right before showSoftInput, because the input method shows
            // only for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }



    @Override
    public void back(TextView tv) {
        if (pinglunorHuifuPopupwindow != null) {
            if (pinglunorHuifuPopupwindow.isShowing()) {
                pinglunorHuifuPopupwindow.clearContent();
                pinglunorHuifuPopupwindow.dismiss();
                pinglunorHuifuPopupwindow=null;
            }

        }
    }


    @Override
    public void onEvent(Object ev) {

        if(ev instanceof FromTVChannel){

            processShowWindow(linear_bottom_use);
        }
        else if(ev instanceof ChannelWrapper){
            ChannelWrapper p=  (ChannelWrapper)ev;
            live_id= p.getChild().id;
            refreshData();
        }


    }



    /**
     * Paging cursor: 0 for the first page, afterwards the currentNumber from the last successful
     * response, or -1 when the response lacks it.
     */
    int currentNumber=0;

    private void loadMore() {
        getComment(currentNumber,String.valueOf(live_id),false);

    }


    private void addComment(String live_channel_id, String content) {

        // handleDone parses the reply on the UI thread. A success code shows the server's message
        // as a toast, while any other code is only printed. handleFailed shows a failure toast.
        new DCTaskMonitorCallBack(getActivity(),true,"请稍后…") {
            @Override
            protected void handleDone(final Object datas) {
                // Assumes the task returned the response body as a String.
                final String result= (String) datas;
                System.out.println("addComment-:" + result);

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(result);
                            String resultCode = object.optString("resultCode","");
                            if(ResultCode.RESULT_SUCCESS.equals(resultCode)){
                                String msg=object.getString("message");
                                System.out.println("msg--:"+msg);

                                ToastUtils.showShort(getActivity(),msg);


                            }
                            else{
                                String msg=object.getString("message");
                                System.out.println("msg--:"+msg);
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
                System.out.println("ThrowableThrowable ");
                if (getActivity() != null) {
                    com.blankj.utilcode.util.ToastUtils.showShort("评论失败");
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {

                    // Posts the channel id and text with the auth token header. Any Throwable is
                    // wrapped in an Exception so the task monitor routes it to handleFailed.
                    String datas= HttpUtils.build(getActivity())
                            .load("/vod/comment/addLiveChannelComment")
                            .param("live_channel_id",live_channel_id)
                            .param("content",content)
                            .headerToken()
                            .postString_Sync();
                    return datas;
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });

    }

    /**
     * allPageSize is the cursor sent as currentNumber. When isRefresh is true, the list is cleared
     * before the new page is added.
     */
    private void getComment(int allPageSize,String live_channel_id,final boolean isRefresh) {

        new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {

            @Override
            protected void handleDone(final Object datas) {

                final String result= (String) datas;
                System.out.println("getComment-datas-:" + result);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The refresh indicator is stopped and load-more re-enabled before
                            // parsing, so both are reset even if the reply cannot be parsed.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            org.json.JSONObject object = new org.json.JSONObject(result);
                            String resultCode = object.optString("resultCode","");
                            if(ResultCode.RESULT_SUCCESS.equals(resultCode)){
                                currentNumber = object.optInt("currentNumber", -1);

                                LiveCommentData p= JSON.parseObject(object.getString("comment"), LiveCommentData.class);
                                // The count label shows the server's total, not the number of
                                // items loaded.
                                tv_total_count.setText(String.valueOf(p.getTotal()));
                                List<LiveComment> list=p.getList();
                                int count=list.size();
                                // The list is cleared only after a successful reply, so a failed
                                // refresh keeps the old items on screen.
                                if(isRefresh)
                                    mAdapter.setNewData(null);
                                if (count > 0) {
                                    mAdapter.addData(list);
                                }
                                // The placeholder replaces the list whenever the adapter holds no
                                // items after this update.
                                if(mAdapter.getData().size()==0){
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }
                                else{
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }
                                // A page with fewer than 10 items is treated as the last one. For
                                // example, 7 items end load-more and show the end view. Exactly 10
                                // items keep it open, so a final full page costs one more request,
                                // which returns 0 items.
                                if(count<10) {
                                    mAdapter.loadMoreEnd(false); //true)为 当开启了隐藏布局效果 不展示 End布局效果
                                }
                                else {
                                    mAdapter.loadMoreComplete();
                                }




                            }
                            else{
                                // A non-success code marks load-more as failed, letting the user
                                // retry from the footer, and shows the server's message.
                                mAdapter.loadMoreFail();
                                String msg=object.getString("message");
                                ToastUtils.showLong(getActivity(),msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error also marks load-more as failed, leaving the current
                            // items untouched.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }
            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable "+"Throwable");



                // A network failure restores the load-more and refresh controls on the UI thread,
                // as handleDone does, and leaves the list unchanged.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();


                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {

                    // GET request for the page that starts at the given cursor, sent with the auth
                    // token header.
                    String datas= HttpUtils.build(getActivity())
                            .load("/live/live/channelCommentList")
                            .param("live_channel_id",live_channel_id)
                            .param("currentNumber",String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                    return datas;
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });

    }



}
