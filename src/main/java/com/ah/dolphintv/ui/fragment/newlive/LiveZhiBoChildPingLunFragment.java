/*
 * Shows a live stream's detail header (title, viewer text, like, collect, share, intro toggle and
 * appointment button) above a paged comment list, and opens a bottom popup for writing a comment.
 * processBusiness wires the RecyclerView, the header, load-more and pull-to-refresh, then requests
 * the first comment page and the detail. getDetailData stores the parsed detail in useBean; the
 * like, collect and appointment handlers read it to choose which request to send, and collect and
 * appointment refetch it after a successful change. Comment paging uses currentNumber, a cursor
 * that the server returns with each page and getComment sends back. The DCTaskMonitorCallBack
 * requests run a synchronous HTTP call inside executeTaskOnMonitor, and each handleDone applies
 * its results through runOnUiThread.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.NewLiveCommentZhiBoAdapter;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.LiveComment;
import com.ah.dolphintv.dcbean.LiveCommentData;
import com.ah.dolphintv.dcbean.NewLiveDetailData;
import com.ah.dolphintv.event.FromTVChannel;
import com.ah.dolphintv.event.LoginPopShowEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IClickCallBack;
import com.ah.dolphintv.loadmore.CustomLoadMoreViewSecond;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.manager.SharePopManager;
import com.ah.dolphintv.manager.VideoManager;
import com.ah.dolphintv.manager.ZanManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.MyEditText;
import com.ah.dolphintv.widget.PinglunNewPopupwindow;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * back() closes and discards the comment popup. onClick handles the header views that
 * processBusiness registers with this fragment as their listener.
 */
public class LiveZhiBoChildPingLunFragment extends MyBaseFragment implements MyEditText.BackListener, View.OnClickListener {
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootview)
    LinearLayout mRootView;

    @BindView(R.id.linear_bottom_use)
    LinearLayout linear_bottom_use;


    /**
     * Both ids come from the arguments bundle built by newInstance. stream_id keys every request
     * in this class, including collect and cancel-collect. object_id is used only for the viewer
     * count call after a login from the bottom bar.
     */
    String stream_id = null;
    String object_id = null;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    NewLiveCommentZhiBoAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Rows are appended through the adapter, and refreshData
     * clears the adapter's data with setNewData(null).
     */
    ArrayList<LiveComment> mList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * Inflated once in processBusiness. getComment attaches it again whenever the list has rows
     * and removes it when the list is empty.
     */
    View footView = null;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Stores both ids under the same keys that getNeedArguments reads. Fragment arguments are kept
     * when the fragment is recreated, so the ids come back after recreation.
     */
    public synchronized static LiveZhiBoChildPingLunFragment newInstance(String stream_id, String object_id) {
        LiveZhiBoChildPingLunFragment fragment = new LiveZhiBoChildPingLunFragment();
        Bundle args = new Bundle();
        args.putString("stream_id", stream_id);
        args.putString("object_id", object_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.live_zhibo_pinglun;
    }

    /**
     * A missing key yields null, and that null is then passed on as the id in later requests.
     */
    @Override
    protected void getNeedArguments(Bundle arguments) {
        stream_id = arguments.getString("stream_id");
        object_id = arguments.getString("object_id");
    }

    /**
     * Page length that the load-more logic compares against. A page with fewer rows ends paging:
     * 20 rows keeps load-more open, while 7 rows ends it.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Header controls looked up in processBusiness. They are null until that runs, and
     * getDetailData and onClick write to them.
     */
    TextView tv_title;
    TextView tv_share;
    TextView tv_zan;
    TextView tv_collect;
    RelativeLayout rl_yuyue_big;
    TextView tv_yuyue_time;
    TextView tv_yuyue_wenzi;
    RelativeLayout rl_yuyue_contain_text;
    //评论数量
    @BindView(R.id.tv_pinglun_total_count)
    TextView tv_pinglun_total_count;

    /**
     * Builds the list before any request is sent. The header view holds every detail control that
     * getDetailData repaints, so those views must be looked up here before getDetailData is first
     * called at the end of this method.
     */
    @Override
    protected void processBusiness() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewLiveCommentZhiBoAdapter(mList, getActivity());
        mAdapter.openLoadAnimation(3);

        // Header and footer are inflated against the list's parent with attachToRoot false. They
        // get layout params but are not added to the parent; the adapter places them.
        View headView = getLayoutInflater().inflate(R.layout.live_inner_fragment, (ViewGroup) mRecyclerView.getParent(), false);
        footView = getLayoutInflater().inflate(R.layout.detail_foot_view, (ViewGroup) mRecyclerView.getParent(), false);
        tv_collect = headView.findViewById(R.id.tv_collect);
        tv_title = headView.findViewById(R.id.tv_title);

        tv_zan = headView.findViewById(R.id.tv_zan);
        tv_person_count = headView.findViewById(R.id.tv_person_count);

        tv_share = headView.findViewById(R.id.tv_share);

        tv_intro = headView.findViewById(R.id.tv_intro);
        tv_intro_content = headView.findViewById(R.id.tv_intro_content);

        tv_yuyue_time = headView.findViewById(R.id.tv_yuyue_time);
        rl_yuyue_big = headView.findViewById(R.id.rl_yuyue_big);
        tv_yuyue_wenzi = headView.findViewById(R.id.tv_yuyue_wenzi);
        rl_yuyue_contain_text = headView.findViewById(R.id.rl_yuyue_contain_text);


        tv_collect.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_intro.setOnClickListener(this);

        rl_yuyue_contain_text.setOnClickListener(this);

        // As an adapter header, the detail block scrolls together with the comments.
        mAdapter.addHeaderView(headView);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off while the first page is in flight, so the empty list cannot trigger
        // loadMore meanwhile. getComment turns it back on when a response or failure arrives.
        mAdapter.setEnableLoadMore(false);

        // The first page is requested with cursor 0, the same value refreshData resets to.
        getComment(0, stream_id);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list can be pulled down, meaning it is
                // scrolled to its top. Pulling down from the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });


        // Horizontal drags are not taken as a refresh pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        getDetailData();

    }

    /**
     * Requests the next page with the cursor saved from the previous response. The new rows are
     * appended, not replaced.
     */
    private void loadMore() {
        getComment(currentNumber, stream_id);
    }

    /**
     * Clears the rows and turns load-more off before resetting the cursor to 0, so no load-more
     * can fire against the old rows while page 0 reloads. The header detail is fetched again
     * alongside.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);

        currentNumber = 0;
        getDetailData();
        getComment(currentNumber, stream_id);
    }


    /**
     * Last detail parsed by getDetailData. It is null until the first successful response, and the
     * like, collect and appointment taps do nothing while it is null.
     */
    NewLiveDetailData useBean;
    boolean showCollect = false;
    boolean showZan = false;
    /**
     * Starts true, so the first tap on tv_intro takes the else branch: it shows the intro content
     * and sets the up arrow.
     */
    boolean showJianJie = true;

    TextView tv_intro;
    TextView tv_intro_content;
    TextView tv_person_count;

    /**
     * The bottom bar opens the comment popup only when checkLogin returns true; otherwise
     * LoginPopManager handles the login. Its popup's show and dismiss are posted on EventBus as
     * LoginPopShowEvent. A login through it refetches the detail and adds a viewer for object_id,
     * but does not open the comment popup.
     */
    @OnClick({R.id.linear_bottom_use})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.linear_bottom_use:
                if (LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        LoginPopShowEvent message = new LoginPopShowEvent();
                        message.isShow = true;
                        EventBus.getDefault().post(message);

                    }

                    @Override
                    public void isDismiss() {
                        LoginPopShowEvent message = new LoginPopShowEvent();
                        message.isShow = false;
                        EventBus.getDefault().post(message);
                    }
                }, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {
                        getDetailData();

                        VideoManager.getInstance().viewerCountAdd(getActivity(), object_id, AppConstant.PlayType.TYPE_LIVE);


                    }
                })) {
                    processShowWindow();

                }
                break;
        }
    }

    /**
     * Created lazily by processShowWindow and set to null after a send or back(). The next open
     * then builds a fresh popup with new listeners. A popup dismissed any other way keeps this
     * reference and is shown again as it is.
     */
    public PinglunNewPopupwindow pinglunorHuifuPopupwindow;

    /**
     * Listeners are attached only when the popup is created. Reopening an existing popup only
     * shows it again.
     */
    private void processShowWindow() {
        if (pinglunorHuifuPopupwindow == null) {
            pinglunorHuifuPopupwindow = new PinglunNewPopupwindow(this);
            showpinglunpop();

            pinglunorHuifuPopupwindow.setMyCallLister(new IClickCallBack() {
                @Override
                public void onMyClick() {
                    System.out.println("点击发送");
                    String pinglun_content = pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().getText().toString().trim();
                    // The text is trimmed first, so whitespace-only input counts as empty and gets
                    // the toast instead of a request.
                    if (TextUtils.isEmpty(pinglun_content)) {
                        ToastUtils.showShort(getActivity(), "请输入内容");
                    } else {
                        // When the account's bind flag is the string false, the binding screen
                        // opens first. The popup stays open with its text kept.
                        if ("false".equals(LoginManager.getInstance().getBind())) {
                            LoginManager.getInstance().startActivityBind(getActivity());
                            return;
                        }

                        // addComment already holds its own copy of the string, so clearing the
                        // field afterwards is harmless. The popup is then dismissed and dropped,
                        // which runs the dismiss listener below. The comment list is not reloaded
                        // here.
                        addComment(stream_id, pinglun_content);
                        pinglunorHuifuPopupwindow.clearContent();
                        //关闭
                        if (pinglunorHuifuPopupwindow != null) {
                            if (pinglunorHuifuPopupwindow.isShowing()) {
                                pinglunorHuifuPopupwindow.dismiss();
                                pinglunorHuifuPopupwindow = null;

                            }
                        }
                    }

                }
            });
            pinglunorHuifuPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("onDismiss w");
                    // Undoes the 0.8 dimming from showpinglunpop. About 100 ms later it hides the
                    // keyboard, using a background thread that hops back to the UI thread. The
                    // getActivity checks skip this work if the fragment was detached in between.
                    backgroundAlpha(getActivity(), 1f);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(100);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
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
            showpinglunpop();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void closeSoftInput() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view held focus.
        // getActivity must be non-null, which the dismiss path checks before calling.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    private void showpinglunpop() {
        System.out.println("show popwindow");
        // Anchored at the bottom of the activity's decor view. The activity window stays dimmed to
        // 0.8 alpha until onDismiss sets it back to 1.
        pinglunorHuifuPopupwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(getActivity(), 0.8f);

        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().setFocusable(true);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().requestFocus();
        // The keyboard is requested about 100 ms after the popup is shown, on the UI thread. The
        // null check skips it if the popup was closed and dropped in the meantime.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(100);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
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
     * Changes the alpha of the whole activity window, not just this fragment. 1f is fully opaque;
     * 0.8f is the dimmed state used while the popup is open.
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);

    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void showKeyboard(View et) {
        // The input service comes from the view's own context, and the view is focused before
        // showSoftInput is called. If no service is returned, nothing happens.
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            et.requestFocus();
            imm.showSoftInput(et, 0);
        }
    }


    /**
     * Same teardown as after a send, but the text is cleared first. Dropping the reference makes
     * the next open build a new popup.
     */
    @Override
    public void back(TextView et_pinglun_dongtaixiangqing) {
        //关闭
        if (pinglunorHuifuPopupwindow != null) {
            if (pinglunorHuifuPopupwindow.isShowing()) {
                pinglunorHuifuPopupwindow.clearContent();
                pinglunorHuifuPopupwindow.dismiss();
                pinglunorHuifuPopupwindow = null;
            }
        }
    }

    /**
     * Ignores every event except FromTVChannel. For that event it runs the same login gate as the
     * bottom bar and opens the comment popup. A login through the gate only refetches the detail;
     * it does not add a viewer.
     */
    @Override
    public void onEvent(Object event) {
        if (!(event instanceof FromTVChannel)) {
            return;
        }

        if (LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.PopwindowCallback() {
            @Override
            public void isShow() {
                LoginPopShowEvent message = new LoginPopShowEvent();
                message.isShow = true;
                EventBus.getDefault().post(message);

            }

            @Override
            public void isDismiss() {
                LoginPopShowEvent message = new LoginPopShowEvent();
                message.isShow = false;
                EventBus.getDefault().post(message);
            }
        }, new LoginPopManager.LoginCallback() {
            @Override
            public void isSucess() {

                getDetailData();

            }
        })) {
            processShowWindow();

        }

    }

    /**
     * Appointment and collect go through the login gate and then choose their request from the
     * current useBean flag. Share and the intro toggle need no login. The like tap calls
     * ZanManager directly, without the gate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_yuyue_contain_text: {


                if (LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        LoginPopShowEvent message = new LoginPopShowEvent();
                        message.isShow = true;
                        EventBus.getDefault().post(message);

                    }

                    @Override
                    public void isDismiss() {
                        LoginPopShowEvent message = new LoginPopShowEvent();
                        message.isShow = false;
                        EventBus.getDefault().post(message);
                    }
                }, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {

                        getDetailData();

                    }
                })) {
                    //预约
                    if (useBean == null) {
                        // Before the first detail response there is no flag to toggle, so the tap
                        // is ignored. A later tap works once getDetailData has filled useBean.
                        break;
                    }
                    // The current flag selects the opposite action. The button is not changed
                    // here; it is repainted by the detail refetch that follows a successful
                    // response.
                    if (useBean.is_appointment) {
                        appointmentCancel();
                    } else {
                        appointment();
                    }

                }
            }
            break;
            case R.id.tv_collect: {


                if (LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        LoginPopShowEvent message = new LoginPopShowEvent();
                        message.isShow = true;
                        EventBus.getDefault().post(message);

                    }

                    @Override
                    public void isDismiss() {
                        LoginPopShowEvent message = new LoginPopShowEvent();
                        message.isShow = false;
                        EventBus.getDefault().post(message);
                    }
                }, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {

                        getDetailData();

                    }
                })) {
                    //收藏

                    if (useBean == null) {
                        break;
                    }
                    // is_collection is numeric. 0 sends a collect; any other value sends a cancel,
                    // matching how getDetailData chooses the collect icon.
                    if (useBean.is_collection == 0) {

                        LiveCollect();
                    } else {

                        CancelLiveCollect();
                    }
                }
            }
            break;
            case R.id.tv_intro: {
                if (!showJianJie) {
                    showJianJie = true;
                    // setCompoundDrawables uses the drawable's own bounds, so each icon is bounded
                    // to its minimum size before it is placed to the right of the text.
                    Drawable nav_up = getResources().getDrawable(R.drawable.ht_icon_arrow_down);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_intro.setCompoundDrawables(null, null, nav_up, null);
                    tv_intro_content.setVisibility(View.GONE);
                } else {
                    showJianJie = false;
                    Drawable nav_up = getResources().getDrawable(R.drawable.ht_icon_arrow_up);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_intro.setCompoundDrawables(null, null, nav_up, null);
                    tv_intro_content.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.tv_share: {

                // Shares stream_id with the fixed kind normal. The share popup's visibility is
                // posted as the same LoginPopShowEvent used by the login popup.
                SharePopManager.getInstance().getLiveShare(stream_id, getActivity(), "normal", new SharePopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        LoginPopShowEvent message = new LoginPopShowEvent();
                        message.isShow = true;
                        EventBus.getDefault().post(message);

                    }

                    @Override
                    public void isDismiss() {
                        LoginPopShowEvent message = new LoginPopShowEvent();
                        message.isShow = false;
                        EventBus.getDefault().post(message);
                    }
                });

            }
            break;
            case R.id.tv_zan: {
                //点赞
                if (useBean == null) {
                    break;
                }
                // Like state is updated locally from the response instead of refetching the
                // detail: the flag flips, the count moves by one and the icon changes. For
                // example, 5 likes become 4 on cancel and 6 on like.
                if (useBean.is_like) {


                    ZanManager.getInstance().cancelPraiseLive(getActivity(), stream_id, new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String info) {

                            try {
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(info, BaseBean.class);

                                // A null resultCode or an unparsable response throws here, and the
                                // catch drops it, leaving the like display unchanged. onFail does
                                // nothing either.
                                if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {

                                    //取消点赞成功
                                    useBean.is_like = false;
                                    useBean.like_count = useBean.like_count - 1;
                                    Drawable nav_up = getResources().getDrawable(R.drawable.ht_icon_good);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());


                                    tv_zan.setCompoundDrawables(nav_up, null, null, null);
                                    // A count of 0 shows no number; any other count goes through
                                    // MyUtils.formatPlayCount, as getDetailData does.
                                    if (useBean.like_count == 0) {
                                        tv_zan.setText("");
                                    } else {
                                        tv_zan.setText(MyUtils.formatPlayCount(useBean.like_count));

                                    }


                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });


                } else {
                    ZanManager.getInstance().praiseLive(getActivity(), stream_id, new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String info) {

                            try {
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(info, BaseBean.class);

                                if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {

                                    //点赞成功
                                    useBean.is_like = true;
                                    useBean.like_count = useBean.like_count + 1;
                                    Drawable nav_up = getResources().getDrawable(R.drawable.ht_icon_good_pre);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());


                                    tv_zan.setCompoundDrawables(nav_up, null, null, null);
                                    // After a like, the count is written as plain digits rather
                                    // than through formatPlayCount.
                                    tv_zan.setText(useBean.like_count + "");

                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });

                }
            }
            break;
        }
    }

    /**
     * The callable runs a synchronous GET with stream_id and the token header inside
     * executeTaskOnMonitor. Any Throwable is wrapped in an Exception to fit Callable.call's throws
     * clause.
     */
    private void appointment() {
        new DCTaskMonitorCallBack(getActivity(), true, "请稍后…") {
            @Override
            protected void handleDone(final Object result) {
                System.out.println("appointment-:" + (result));
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject person = new JSONObject((String) result);
                            String resultCode = person.optString("resultCode", "");

                            // Only a success code refreshes the detail, which repaints the
                            // appointment button and count, and toasts the server message. Any
                            // other code leaves the screen unchanged.
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                //预约成功
                                getDetailData();

                                ToastUtils.showShort(getActivity(), person.getString("message"));
                            }


                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getActivity()).load("/live/live/appointment")
                            .param("stream_id", stream_id)
                            .headerToken()
                            .getString_Sync();

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });

    }

    /**
     * Works like appointment but calls the cancel endpoint. On success the detail is refetched, so
     * the button returns to the unbooked look that getDetailData draws.
     */
    private void appointmentCancel() {
        new DCTaskMonitorCallBack(getActivity(), true, "请稍后…") {
            @Override
            protected void handleDone(final Object result) {
                System.out.println("appointmentCancel-:" + (result));
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject person = new JSONObject((String) result);
                            String resultCode = person.optString("resultCode", "");

                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                //取消预约成功
                                getDetailData();

                                ToastUtils.showShort(getActivity(), person.getString("message"));
                            }


                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getActivity()).load("/live/live/cancelAppointment")
                            .param("stream_id", stream_id)
                            .headerToken()
                            .getString_Sync();

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });

    }


    /**
     * Paging cursor sent as the currentNumber parameter. It is 0 for the first page; after each
     * success it holds the value the server returned, or -1 if the response lacks one.
     */
    int currentNumber = 0;

    /**
     * allPageSize is the cursor value, not a size. The handler first ends any pull-to-refresh and
     * turns load-more back on. It then appends the page, sets the total count and chooses between
     * the empty placeholder and the footer.
     */
    private void getComment(final int allPageSize, final String stream_id) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object result) {
                System.out.println("getComment --old-:" + (result));
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject person = new JSONObject((String) result);
                            String resultCode = person.optString("resultCode", "");

                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {

                                // The cursor is stored before the list is parsed, so a later parse
                                // failure still leaves it advanced while load-more is marked
                                // failed.
                                currentNumber = person.optInt("currentNumber", -1);
                                System.out.println("currentNumber-:" + currentNumber);


                                LiveCommentData liveCommentData = JSON.parseObject(person.getString("comment"), LiveCommentData.class);

                                // The total comes from the server response, not from the number of
                                // rows loaded so far.
                                tv_pinglun_total_count.setText(liveCommentData.getTotal() + "");
                                List<LiveComment> allList = liveCommentData.getList();
                                int currentListSize = 0;
                                currentListSize = allList == null ? 0 : allList.size();
                                if (currentListSize > 0) {
                                    mAdapter.addData(allList);
                                }
                                //底部显示一个没有更多评论
                                List<LiveComment> comments = mAdapter.getData();
                                int size = comments.size();

                                System.out.println("aaaa--:" + size);
                                // When no rows are loaded at all, a placeholder LiveComment with a
                                // fixed content string is put straight into the adapter's list and
                                // all footers are removed. notifyDataSetChanged is needed because
                                // the list was changed without going through the adapter.
                                if (size == 0) {
                                    //加载到无评论
                                    LiveComment wumore = new LiveComment();
                                    wumore.content = "dcdcdcdcdc";

                                    comments.add(wumore);
                                    mAdapter.removeAllFooterView();
                                    mAdapter.notifyDataSetChanged();

                                } else {
                                    // Otherwise the footer is removed and added back, so exactly
                                    // one footer sits below the rows on every page.
                                    mAdapter.removeAllFooterView();
                                    mAdapter.addFooterView(footView);
                                    mAdapter.notifyDataSetChanged();

                                }

                                // Uses this page's row count, not the adapter's total. 0 rows, or
                                // 13 on a last page, end paging with loadMoreEnd(false). A full 20
                                // calls loadMoreComplete, so reaching the end asks for the next
                                // page.
                                if (currentListSize < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }


                            } else {
                                // A non-success code marks load-more as failed and toasts the
                                // server message. If the message key is missing, getString throws
                                // and the catch marks the failure without a toast.
                                mAdapter.loadMoreFail();
                                String message = person.getString("message");

                                ToastUtils.showLong(getActivity(), message);

                                mPtrFrameLayout.refreshComplete();
                            }


                        } catch (Exception e) {

                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });

            }

            // A network failure leaves the same state as an empty result: load-more is enabled but
            // marked failed, and the refresh header is closed. Nothing is added to the list.
            @Override
            protected void handleFailed(Throwable ex) {

                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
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
                    // Synchronous GET that sends the cursor as a string. Any Throwable is wrapped
                    // in an Exception for Callable.call.
                    return HttpUtils.build(getActivity()).load("/live/live/liveComment")
                            .param("stream_id", stream_id)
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
     * Posts a new comment to the stream. Success and any other code toast the server message, and
     * a network failure toasts 评论失败.
     */
    private void addComment(final String stream_id, final String content) {
        new DCTaskMonitorCallBack(getActivity(), true, "加载中…") {
            @Override
            protected void handleDone(final Object result) {
                System.out.println("addComment-:" + (result));
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject person = new JSONObject((String) result);
                            String resultCode = person.optString("resultCode", "");

                            // Neither branch reloads the comment list or tv_pinglun_total_count.
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                String message = person.getString("message");

                                System.out.println("msg--:" + message);
                                ToastUtils.showShort(getActivity(), message);
                            } else {
                                String message = person.getString("message");
                                System.out.println("msg--:" + message);
                                ToastUtils.showShort(getActivity(), message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {

                ex.printStackTrace();
                System.out.println("ThrowableThrowable ");
                if (getActivity() != null) {
                    com.blankj.utilcode.util.ToastUtils.showShort("评论失败");
                }

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getActivity()).load("/vod/comment/addLiveComment")
                            .param("stream_id", stream_id)
                            .param("content", content)
                            .headerToken()
                            .postString_Sync();

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });

    }


    /**
     * Asynchronous GET with stream_id in the query string, handled by a StringCallback instead of
     * DCTaskMonitorCallBack. On success the live object is parsed into useBean and the header
     * controls are repainted from it. Errors are only logged, so the previous useBean and header
     * stay.
     */
    public void getDetailData() {


        HttpUtils.build(getActivity()).load("/live/live/liveDetail?stream_id=" + stream_id)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getLiveShare onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("livegetDetailData:" + response);

                        try {
                            JSONObject person = new JSONObject(response);
                            String resultCode = person.optString("resultCode", "");

                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                JSONObject data = person.getJSONObject("data");
                                String rsp = data.getString("live");


                                // The shared detail is replaced before any view is touched, so the
                                // click handlers see the new flags even if a later view update
                                // throws.
                                useBean = JSON.parseObject(rsp, NewLiveDetailData.class);
                                if (useBean == null) {
                                    return;
                                }
                                // start_time is shown as received, followed by a fixed suffix.
                                tv_yuyue_time.setText(useBean.start_time + "直播");

                                // 1 已经收藏过
                                if (useBean.is_collection == 0) {
                                    Drawable nav_up = getResources().getDrawable(R.drawable.ht_icon_collect);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());


                                    tv_collect.setCompoundDrawables(nav_up, null, null, null);

                                } else {
                                    Drawable nav_up = getResources().getDrawable(R.drawable.ht_icon_collect_pre);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());


                                    tv_collect.setCompoundDrawables(nav_up, null, null, null);
                                }
                                //点赞状态
                                if (useBean.is_like) {
                                    Drawable nav_up = getResources().getDrawable(R.drawable.ht_icon_good_pre);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());


                                    tv_zan.setCompoundDrawables(nav_up, null, null, null);
                                } else {
                                    Drawable nav_up = getResources().getDrawable(R.drawable.ht_icon_good);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());


                                    tv_zan.setCompoundDrawables(nav_up, null, null, null);
                                }
                                if (useBean.is_appointment) {
                                    //预约状态
                                    Drawable nav_up = getResources().getDrawable(R.drawable.video_icon_onorder);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());


                                    tv_yuyue_wenzi.setCompoundDrawables(nav_up, null, null, null);

                                    tv_yuyue_wenzi.setTextColor(Color.parseColor("#666666"));
                                    rl_yuyue_contain_text.setBackgroundResource(R.drawable.new_yuyue_bg2);
                                    tv_yuyue_wenzi.setText("已预约");

                                } else {
                                    //预约状态video_icon_order
                                    Drawable nav_up = getResources().getDrawable(R.drawable.video_icon_order);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());


                                    tv_yuyue_wenzi.setCompoundDrawables(nav_up, null, null, null);

                                    tv_yuyue_wenzi.setTextColor(getResources().getColor(R.color.new_main_lan));
                                    rl_yuyue_contain_text.setBackgroundResource(R.drawable.new_yuyue_bg);
                                    tv_yuyue_wenzi.setText("预约");

                                }

                                if (useBean.like_count == 0) {
                                    tv_zan.setText("");
                                } else {
                                    tv_zan.setText(MyUtils.formatPlayCount(useBean.like_count));
                                }
                                tv_intro_content.setText(useBean.des);

                                tv_title.setText(useBean.title);
                                // Only statuses 10, 3 and 1 set the viewer text and the
                                // appointment block, and the block is visible only for 3. Any
                                // other status leaves both as they were.
                                if (useBean.getStatus() == 10) {
                                    tv_person_count.setText(useBean.viewer_count + "人在看");
                                    rl_yuyue_big.setVisibility(View.GONE);
                                } else if (useBean.getStatus() == 3) {
                                    tv_person_count.setText(useBean.viewer_count + "人预约");
                                    rl_yuyue_big.setVisibility(View.VISIBLE);
                                } else if (useBean.getStatus() == 1) {
                                    tv_person_count.setText(useBean.viewer_count + "人看过");
                                    rl_yuyue_big.setVisibility(View.GONE);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    //取消收藏
    private void CancelLiveCollect() {
        // Posts the stream with the live play type; the object_id parameter carries stream_id, not
        // the object_id field. Success refetches the detail to repaint the collect icon and toasts
        // the message; other codes do nothing.
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object result) {
                System.out.println("CancelLiveCollect-:" + (result));
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject person = new JSONObject((String) result);
                            String resultCode = person.optString("resultCode", "");

                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                getDetailData();

                                ToastUtils.showShort(getActivity(), person.getString("message"));
                            }


                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getActivity()).load("/index/collection/cancelCollection")
                            .param("type", AppConstant.PlayType.TYPE_LIVE)
                            .param("object_id", stream_id)
                            .headerToken()
                            .postString_Sync();

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });

    }

    //收藏
    private void LiveCollect() {
        // Same request shape as CancelLiveCollect, sent to the collect endpoint. Success likewise
        // refetches the detail and toasts.
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object result) {
                System.out.println("CancelLiveCollect-:" + (result));
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject person = new JSONObject((String) result);
                            String resultCode = person.optString("resultCode", "");

                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                getDetailData();
                                ToastUtils.showShort(getActivity(), person.getString("message"));

                            }


                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getActivity()).load("/index/collection/collection")
                            .param("type", AppConstant.PlayType.TYPE_LIVE)
                            .param("object_id", stream_id)
                            .headerToken()
                            .postString_Sync();

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });

    }


    /**
     * Opens LoginActivity when logged out and returns the login state read again afterwards.
     * startActivity does not wait for the login to finish, so a logged-out call returns false.
     */
    public boolean checkLogin() {
        boolean isLogin = LoginManager.getInstance().isLogined();
        if (!isLogin) {//未登录时跳转到登陆页面
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }


    /**
     * The detail is refetched on every resume, so like, collect and appointment state changed
     * while the fragment was paused is picked up. On first start this request can overlap with the
     * one processBusiness sends.
     */
    @Override
    public void onResume() {
        super.onResume();

        getDetailData();

    }

}
