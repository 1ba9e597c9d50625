/*
 * Shows the comment tab of a live stream. It fills a header with the streamer's title, slogan,
 * nickname, avatar and follow state from the LiveDetailBean argument, and lists comments in a
 * paged RecyclerView fed by HTTP calls. newInstance packs the arguments that init later unpacks,
 * and init also opens the TIM conversation that send_IM_Message sends through. Paging state lives
 * in currentNumber: getComment sends it to the server and replaces it with the server's reply,
 * refreshData resets it to 0, and loadMore reuses it. Tapping the input panel opens a comment
 * popup whose send callback posts through addComment, and showing or dismissing the popup drives
 * the soft keyboard after short delays on background threads.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.LiveCommentAdapter;
import com.ah.dolphintv.bean.LiveComment;
import com.ah.dolphintv.bean.LiveDetailBean;
import com.ah.dolphintv.bean.MsgBean;
import com.ah.dolphintv.dcbean.LiveCommentData;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IClickCallBack;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.OrgNewActivity;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.MyEditText;
import com.ah.dolphintv.widget.PinglunorHuifuPopupwindow;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Also acts as its own click listener for the input panel, as the edit text's back listener that
 * closes the popup, and as a global-layout listener on the root that updates needHide.
 */
public class ChatFragmentComment extends BaseFragment implements View.OnClickListener, MyEditText.BackListener, ViewTreeObserver.OnGlobalLayoutListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Adapter over mList; getComment appends each page to it and refreshData empties it before
     * reloading.
     */
    LiveCommentAdapter mAdapter;
    /**
     * A page with fewer comments than this (say 7 of 20) tells getComment there are no more pages;
     * exactly 20 leaves load-more open.
     */
    private static final int PAGE_SIZE = 20;
    ArrayList<LiveComment> mList = new ArrayList<>();

    /**
     * Peer account and conversation type from the arguments; init passes both to TIMManager to get
     * the conversation.
     */
    private String identify;
    private TIMConversationType type;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    /**
     * Stream details from the arguments; when null, the header stays unfilled and tapping the
     * header does nothing.
     */
    LiveDetailBean liveDetailBean;

    @BindView(R.id.ll_third_root)
    LinearLayout ll_third_root;//最外层的根布局

    /**
     * Set in init; send_IM_Message sends through it, so that method must not run before init.
     */
    TIMConversation conversation = null;
    InputMethodManager imm;
    /**
     * Written by onGlobalLayout from the root's height, and reset to true whenever the popup is
     * closed by send or back.
     */
    private boolean needHide = true;//判断何时应该隐藏键盘
    @BindView(R.id.rl_toClick)
    RelativeLayout rl_toClick;//去机构详情
    /**
     * Stream id from the arguments, sent with every comment fetch and post.
     */
    private String stream_id = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("ChatFragmentTwo  onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume; the returned bean is not used here.
        LoginManager.getInstance().getLoginBean();
    }

    @Override
    public void onDestroyView() {
        System.out.println("ChatFragmentTwo  onDestroyView");
        super.onDestroyView();
    }

    /**
     * The keys used here must match the ones init reads back; the conversation type and the bean
     * are stored as Serializable values.
     */
    public static Fragment newInstance(String identify, TIMConversationType type, LiveDetailBean liveDetailBean, String stream_id) {
        ChatFragmentComment fragment = new ChatFragmentComment();
        Bundle bundle = new Bundle();
        bundle.putString("identify", identify);
        bundle.putSerializable("type", type);
        bundle.putString("stream_id", stream_id);
        bundle.putSerializable("liveDetailBean", liveDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_chat_comment;
    }

    /**
     * Runs once the layout is bound: wires listeners, reads the arguments, fills the header, sets
     * up the list and starts the first fetch at offset 0.
     */
    @Override
    protected void init() {
        contentView.findViewById(R.id.input_panel).setOnClickListener(this);
        ll_third_root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        Bundle bundle = getArguments();
        identify = bundle.getString("identify");
        stream_id = bundle.getString("stream_id");
        System.out.println("t-stream_id--:" + stream_id);
        type = (TIMConversationType) bundle.getSerializable("type");
        /*******************老师信息展示start**************************/
        liveDetailBean = (LiveDetailBean) bundle.getSerializable("liveDetailBean");
        // The conversation is built from the type and peer id just read, so it exists before any
        // message can be sent.
        conversation = TIMManager.getInstance().getConversation(
                type,      //会话类型
                identify);  //会话对方用户帐号
        if (liveDetailBean != null) {
            tv_title.setText(liveDetailBean.data.live.title);

            tv_name.setText(liveDetailBean.data.member.slogan);
            tv_name2.setText(liveDetailBean.data.member.nick_name);
            // If loading the avatar URL throws, the placeholder drawable is loaded instead so the
            // head image still shows something.
            try {
                Picasso.with(activity).load(liveDetailBean.data.member.avatarimg)
                        .placeholder(R.drawable.place_holder)
                        .into(civ_head);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.with(activity).load(R.drawable.place_holder).into(civ_head);
            }

            // Already followed gives a grey, disabled button; otherwise the button is enabled and
            // blue, and its click asks FollowManager to follow this member, switching to the
            // followed look only on success.
            if (liveDetailBean.data.member.is_follow) {//已关注
                btn_follow.setText("已关注");
                btn_follow.setEnabled(false);
                btn_follow.setSelected(false);
                btn_follow.setTextColor(Color.parseColor("#999999"));
            } else {
                btn_follow.setText("关注");
                btn_follow.setEnabled(true);
                btn_follow.setSelected(true);
                btn_follow.setTextColor(Color.parseColor("#007aff"));

                btn_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FollowManager.getInstance().follow(getActivity(), liveDetailBean.data.member.member_id, liveDetailBean.data.member.type, new FollowManager.FollowCallback() {
                            @Override
                            public void onSuccess(String msg) {
                                ToastUtils.showShort(getActivity(), "关注成功");
                                btn_follow.setText("已关注");
                                btn_follow.setEnabled(false);
                                btn_follow.setSelected(false);
                                btn_follow.setTextColor(Color.parseColor("#999999"));
                            }

                            @Override
                            public void onFail() {
                                // On failure the button keeps its enabled state, so the user can
                                // tap again.
                                ToastUtils.showShort(getActivity(), "关注失败");
                            }
                        });
                    }
                });
            }


        }


        rl_toClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveDetailBean != null) {
                    // Opens the organisation page keyed by the live's company_id; nothing happens
                    // when no details were passed.
                    startActivity(new Intent(getActivity(), OrgNewActivity.class).putExtra("orgId", liveDetailBean.data.live.company_id));
                }
            }
        });

        //****动态加载、填充 评论信息 *****/
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LiveCommentAdapter(mList, getActivity());
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is placed in the RecyclerView's parent and shows while the list has no
        // items.
        mAdapter.setEmptyView(R.layout.list_empty_showview_zhibo, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first page answers (both getComment callbacks re-enable
        // it), so the adapter cannot request a second page while the first is still loading.
        mAdapter.setEnableLoadMore(false);
        //获取评论
        getComment(0, stream_id);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                refreshData();

            }
        });
        // Horizontal drags do not start a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);


    }

    /**
     * Clears the list and turns off load-more before fetching page 0 again; resetting
     * currentNumber makes later loadMore calls continue from the fresh first page rather than from
     * the old cursor.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);

        currentNumber = 0;
        getComment(currentNumber, stream_id);
    }

    /**
     * Reuses the cursor that the last successful getComment stored; if the server left out
     * currentNumber, that cursor is -1.
     */
    private void loadMore() {
        getComment(currentNumber, stream_id);
    }

    /**
     * Shows the popup at the bottom over the input panel and focuses its edit text. It then waits
     * 100 ms on a plain thread before opening the keyboard on the UI thread, which gives the popup
     * time to take focus. The null checks cover the fragment being detached, or the popup being
     * cleared, during the wait.
     */
    private void showpinglunpop(View inputPanel) {
        System.out.println("show popwindow");
        pinglunorHuifuPopupwindow.showAtLocation(inputPanel, Gravity.BOTTOM, 0, 0);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().setFocusable(true);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().requestFocus();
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
     * 显示键盘
     *
     * @param view 获取焦点的控件
     */
    public void showKeyboard(View view) {
        // Focus is requested again before showSoftInput, because the input method opens only for a
        // focused view; nothing happens if the service is unavailable.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Created lazily on the first input-panel tap and set back to null when it is closed by send
     * or back, so the next tap builds a new popup with fresh listeners.
     */
    public PinglunorHuifuPopupwindow pinglunorHuifuPopupwindow;

    /**
     * Runs on each layout pass of the root. A root more than 200 px shorter than the screen counts
     * as the keyboard being up: on a 1920 px screen the cut-off is 1720, so a root of 1100 sets
     * needHide true and a root of 1800 sets it false.
     */
    @Override
    public void onGlobalLayout() {
        //通过判断最外层根布局的高度，200 像素为界限（不同分辨率的屏幕像素不同）
        if (ll_third_root.getHeight() < getResources().getDisplayMetrics().heightPixels - 200) {
            needHide = true;
            System.out.println("11111111 bb");
        } else {
            needHide = false;
            System.out.println("222222222 bb");
        }
    }

    @Override
    public void back(TextView root) {
        System.out.println("back(TextView back(TextView");
        // Clears and dismisses an open popup and drops the reference so the next tap recreates it;
        // the dismissal also fires the dismiss listener, which hides the keyboard.
        if (pinglunorHuifuPopupwindow != null && pinglunorHuifuPopupwindow.isShowing()) {
            pinglunorHuifuPopupwindow.clearContent();
            needHide = true;
            pinglunorHuifuPopupwindow.dismiss();
            pinglunorHuifuPopupwindow = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_panel://底部显示发评论layout
                System.out.println("input_panel input_panel");
                // First tap: build the popup, show it, then attach the send callback and the
                // dismiss listener. Later taps while the popup still exists only show it again.
                if (pinglunorHuifuPopupwindow == null) {
                    pinglunorHuifuPopupwindow = new PinglunorHuifuPopupwindow(this);
                    showpinglunpop(v);
                    pinglunorHuifuPopupwindow.setMyCallLister(new IClickCallBack() {
                        @Override
                        public void onMyClick() {
                            System.out.println("点击发送");
                            // Text made only of whitespace trims to empty and is rejected with a
                            // prompt.
                            String content = pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showShort(getActivity(), "请输入内容");
                            } else {
                                System.out.println("content--:" + content);
                                boolean loginStatus = LoginManager.getInstance().isLogined();
                                // When the user is not logged in, the login screen opens and the
                                // popup keeps its text.
                                if (!loginStatus) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                } else {
                                    // Posts the comment, then clears, dismisses and nulls the
                                    // popup; the list is not reloaded here, because addComment
                                    // only shows the server's message.
                                    addComment(stream_id, content);
                                    pinglunorHuifuPopupwindow.clearContent();
                                    needHide = true;
                                    if (pinglunorHuifuPopupwindow != null && pinglunorHuifuPopupwindow.isShowing()) {
                                        pinglunorHuifuPopupwindow.dismiss();
                                        pinglunorHuifuPopupwindow = null;
                                    }
                                }
                            }

                        }
                    });

                    // After any dismissal, waits 50 ms on a background thread and then hides the
                    // keyboard on the UI thread, but only while the fragment is still attached,
                    // since closeSoftInput dereferences getActivity().
                    pinglunorHuifuPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            System.out.println("onDismiss w");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SystemClock.sleep(50);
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
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 发送完或关闭软键盘键盘
     */
    public void closeSoftInput() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus; getActivity() must be non-null here.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 解决输入法弹出去之后遮挡界面  解决方法   跟随键盘上移
     *
     * @param root         scrollToView的根视图
     * @param scrollToView 要滚动的视图
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        // Every layout pass of root recomputes how much of the root view lies below the visible
        // window frame.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //声明一个矩形
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;

                // More than 100 px hidden is taken to mean the keyboard is up.
                if (rootInvisibleHeight > 100) {//通过高度判断弹起的键盘高度
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);
                    //计算root滚动高度，使scrollToView在可见区域的底部
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, srollHeight);
                    System.out.println("scrollTo srollHeight  frag");

                } else {
                    //键盘隐藏
                    root.scrollTo(0, 0);
                    System.out.println("scrollTo 0 0  frag");
                }
            }
        });
    }


    /**
     * Wraps the text in a MsgBean that carries the logged-in member's id, image, status and
     * nickname, plus cmd "2" and an empty content image. It serialises the bean with Gson and
     * sends the JSON as one text element through the conversation.
     */
    private void send_IM_Message(final String msg) {
        // Called before the loginBean fields below are read, and its return value is ignored;
        // loginBean and its data must be present, or the setters below throw.
        LoginManager.getInstance().getLoginBean();
        //发送文本消息
        MsgBean mMsgBean = new MsgBean();
        mMsgBean.setMsg(msg);
        mMsgBean.setUserId(LoginManager.getInstance().loginBean.data.member_id);
        mMsgBean.setHeadPic(LoginManager.getInstance().loginBean.data.image);
        mMsgBean.setUserAction(LoginManager.getInstance().loginBean.data.status);
        mMsgBean.setNickName(LoginManager.getInstance().loginBean.data.nick_name);
        mMsgBean.setContentImg("");
        mMsgBean.setCmd("2");

        String jsonString = new Gson().toJson(mMsgBean);

        TIMMessage Tim_Msg = new TIMMessage();
        TIMTextElem e_Text = new TIMTextElem();
        e_Text.setText(jsonString);
        Tim_Msg.addElement(e_Text);
        // msg为消息对象
        conversation.sendMessage(Tim_Msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码 code 和错误描述 desc，可用于定位消息发送失败原因
                System.out.println("发送消息失败--:" + code + "  desc--:" + desc);

            }

            @Override
            public void onSuccess(TIMMessage tim_Msg) {//发送消息成功
                System.out.println("发送 消息 成功  加入群消息");

            }
        });
    }

    /**
     * Turns a received message's elements into display text. Text elements are appended as they
     * are. Face elements become their index digits covered by an ImageSpan of emoticon/<index>.gif
     * scaled to twice its size. Other element types are skipped.
     */
    public SpannableStringBuilder getReceiveString(List<TIMElem> elements, Context context) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < elements.size(); ++i) {
            TIMElem elem = elements.get(i);
            switch (elem.getType()) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) elements.get(i);
                    //将text_content内容显示在控件上
                    stringBuilder.append(textElem.getText());
                    break;
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) elements.get(i);
                    // Marks where the face's digits will begin, so the span covers exactly those
                    // characters.
                    int start = stringBuilder.length();
                    InputStream is = null;
                    // If the asset cannot be opened, the IOException is swallowed and nothing is
                    // appended for this face.
                    try {
                        is = context.getAssets().open(String.format("emoticon/%d.gif", faceElem.getIndex()));
                        if (is == null) {
                            break;
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        // Doubles width and height, so a 24×24 emoticon becomes 48×48.
                        matrix.postScale(2, 2); // 长和宽放大缩小的比例
                        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                        ImageSpan span = new ImageSpan(context, resizeBmp, ImageSpan.ALIGN_BASELINE);
                        // The index itself is appended as placeholder text: index 12 appends "12",
                        // getNumLength returns 2, and the span runs from start to start + 2.
                        stringBuilder.append(String.valueOf(faceElem.getIndex()));
                        stringBuilder.setSpan(span, start, start + getNumLength(faceElem.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    } catch (IOException e) {

                    }
                    break;
                default:
                    break;
            }
        }
        return stringBuilder;
    }

    /**
     * Counts the characters of the decimal form, e.g. 7 gives 1 and 105 gives 3; a negative index
     * also counts its minus sign.
     */
    private int getNumLength(int index) {
        return String.valueOf(index).length();
    }

    /**
     * Posts one comment for the stream, with the token header, on a worker task (note the true
     * flag, where getComment passes false). Only the response message is shown; the list is left
     * unchanged.
     */
    private void addComment(String stream_id, String content) {
        new DCTaskMonitorCallBack(getActivity(), true, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                // The task result is the raw response body; parsing and the toast happen on the UI
                // thread and are skipped once the fragment is detached.
                final String result = (String) o;
                System.out.println("addComment-:" + result);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultcode = jsonObject.optString("resultCode", "");
                            // A success code shows the server's message; any other code, or a body
                            // that is not JSON, is only logged.
                            if (ResultCode.RESULT_SUCCESS.equals(resultcode)) {
                                String msg = jsonObject.getString("message");
                                System.out.println("msg--:" + msg);
                                ToastUtils.showShort(getActivity(), msg);
                            } else {
                                String msg = jsonObject.getString("message");
                                System.out.println("msg--:" + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable ");
                if (getActivity() != null) {
                    com.blankj.utilcode.util.ToastUtils.showShort("评论失败");
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Any Throwable from the synchronous POST is wrapped in an Exception so that
                // call() can throw it.
                try {
                    String string = HttpUtils.build(getActivity()).load("/vod/comment/addLiveComment")
                            .param("stream_id", stream_id)
                            .param("content", content)
                            .headerToken().
                                    postString_Sync();
                    return string;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Paging cursor: 0 for the first page, then whatever the server last returned as currentNumber
     * (-1 if the field is absent).
     */
    int currentNumber = 0;

    /**
     * Fetches one page of comments starting at allPageSize and appends it; the GET runs
     * synchronously inside the task's Callable, and all list updates happen on the UI thread.
     */
    private void getComment(int allPageSize, String stream_id) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The refresh spinner is stopped and load-more re-enabled before
                            // parsing, so both recover even when the body is malformed.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject = new JSONObject(result);
                            String resultcode = jsonObject.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultcode)) {
                                // The server's cursor replaces the local one and is what the next
                                // loadMore sends.
                                currentNumber = jsonObject.optInt("currentNumber", -1);
                                System.out.println("currentNumber-:" + currentNumber);
                                String commentsJson = jsonObject.getString("comment");
                                LiveCommentData liveCommentData = JSON.parseObject(commentsJson, LiveCommentData.class);
                                // Shows the total count, e.g. a total of 35 gives "(共35条)".
                                tv_comment_count.setText("(共" + liveCommentData.getTotal() + "条)");
                                List<LiveComment> comments = liveCommentData.getList();
                                // A missing list counts as zero items: nothing is added and
                                // load-more ends.
                                int size = comments == null ? 0 : comments.size();
                                if (size > 0) {
                                    mAdapter.addData(comments);
                                }
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }

                            } else {
                                // A non-success code marks the load as failed and shows the
                                // server's message for a longer time.
                                mAdapter.loadMoreFail();
                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getActivity(), msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse error marks the load as failed and leaves the current
                            // items untouched.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                // Restores the same UI state as handleDone (load-more enabled but failed, refresh
                // stopped), so the user can retry by scrolling or pulling.
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getActivity();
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
                    // The offset is sent as a string; the first page uses 0.
                    String string = HttpUtils.build(getActivity()).load("/live/live/liveComment")
                            .param("stream_id", stream_id)//流id
                            .param("currentNumber", String.valueOf(allPageSize))//当前分页从0开始
                            .headerToken().
                                    getString_Sync();
                    return string;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }


}
