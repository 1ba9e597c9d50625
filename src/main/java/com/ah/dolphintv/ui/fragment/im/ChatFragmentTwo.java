/*
 * Runs the group chat room for a live video on the Tencent IM SDK, showing a header for the
 * video's publisher. init reads the conversation id, type and video detail from the arguments,
 * fills the header, starts a ChatPresenter, joins the group and, once joined, posts a cmd "2"
 * MsgBean. Every chat payload is a MsgBean serialized to JSON inside a text element. Incoming
 * messages are flattened back to text by getReceiveString and parsed, and those whose msg is empty
 * are dropped before reaching messageList, which backs the ChatAdapter. Typing happens in a popup
 * opened from the input panel; onClick, back and clearPopStatus create and discard that popup and
 * reset needHide, which onGlobalLayout sets from the root's height. onDestroy stops the presenter
 * and leaves whichever group identify names at that point.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ChatAdapter;
import com.ah.dolphintv.bean.LiveDetailBean;
import com.ah.dolphintv.bean.MsgBean;
import com.ah.dolphintv.listener.IClickCallBack;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.OrgNewActivity;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.util.FileUtil;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.MyEditText;
import com.ah.dolphintv.widget.PinglunorHuifuPopupwindow;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class ChatFragmentTwo extends BaseFragment implements ChatView, View.OnClickListener, MyEditText.BackListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Tapping this row opens OrgNewActivity for the video's company; the listener is set in init.
     */
    @BindView(R.id.rl_toClick)
    RelativeLayout rl_toClick;
    /**
     * Root layout watched by onGlobalLayout; its height decides needHide.
     */
    @BindView(R.id.ll_third_root)
    LinearLayout ll_third_root;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    /**
     * Follow button; its text, colour, enabled state and listener are set in init from the video
     * detail's is_follow.
     */
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Created in init and replaced by setConversation, so onPause and onDestroy guard against it
     * still being null.
     */
    private ChatPresenter presenter;
    @BindView(R.id.list)
    ListView listView;
    private ChatAdapter adapter;
    /**
     * Shared with the adapter and kept oldest first: history batches are inserted at index 0, live
     * and sent messages are appended at the end.
     */
    private List<Message> messageList = new ArrayList<Message>();
    /**
     * Request code passed with the gallery picker intent in sendImage.
     */
    private static final int IMAGE_STORE = 200;//图片从图库选取
    /**
     * Request code passed with the camera intent in sendPhoto.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Set in sendPhoto only when FileUtil returns a temp file; otherwise it keeps its previous
     * value.
     */
    private Uri fileUri; // file url to store image/video
    private TIMConversationType type;
    /**
     * Group id from the arguments; setConversation overwrites it, and onDestroy quits the group it
     * names.
     */
    private String identify;
    InputMethodManager imm;
    /**
     * Used by send_IM_Message to post directly, without going through the presenter.
     */
    TIMConversation conversation = null;
    LiveDetailBean liveDetailBean;//视频详情对象
    /**
     * Created on the first tap of the input panel and set back to null whenever it is dismissed by
     * back, clearPopStatus or a successful send, so the next tap builds a fresh popup with new
     * listeners.
     */
    public PinglunorHuifuPopupwindow pinglunorHuifuPopupwindow;
    /**
     * True when the root is shorter than the screen height minus 200 px; also forced to true each
     * time the popup is cleared.
     */
    private boolean needHide = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("ChatFragmentTwo  onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Calls getLoginBean on every resume and discards the returned value.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoginManager.getInstance().getLoginBean();//查询登录状态
    }

    @Override
    public void onDestroyView() {
        System.out.println("ChatFragmentTwo  onDestroyView");
        super.onDestroyView();
    }

    /**
     * Packs the arguments that init reads back under the same keys; type and liveDetailBean are
     * stored as Serializable, and liveDetailBean may be null, which init tolerates.
     */
    public static Fragment newInstance(String identify, TIMConversationType type, LiveDetailBean liveDetailBean) {
        Fragment fragment = new ChatFragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString("identify", identify);
        bundle.putSerializable("type", type);
        bundle.putSerializable("liveDetailBean", liveDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments are read before the conversation and presenter are built from them; the presenter
     * starts before the group join is requested, and any preloaded messages are added last.
     */
    @Override
    protected void init() {
        // A click on the input panel reaches onClick, which opens the comment popup instead of an
        // inline editor.
        contentView.findViewById(R.id.input_panel).setOnClickListener(this);

        //给整个界面加监听，用来判断软键盘是否收起，以便隐藏下面的布局
        ll_third_root.getViewTreeObserver().addOnGlobalLayoutListener(this);


        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        Bundle bundle = getArguments();
        identify = bundle.getString("identify");
        type = (TIMConversationType) bundle.getSerializable("type");

        liveDetailBean = (LiveDetailBean) bundle.getSerializable("liveDetailBean");
        // The conversation obtained here is what send_IM_Message posts to after the join succeeds.
        conversation = TIMManager.getInstance().getConversation(type, identify);

        // Without a video detail the header keeps its layout defaults and the follow button gets
        // no listener.
        if (liveDetailBean != null) {
            tv_title.setText(liveDetailBean.data.live.title);
            tv_name.setText(liveDetailBean.data.member.slogan);
            tv_name2.setText(liveDetailBean.data.member.nick_name);
            // If Picasso throws while building the request, the placeholder drawable is loaded
            // instead.
            try {
                Picasso.with(activity).
                        load(liveDetailBean.data.member.avatarimg)
                        .placeholder(R.drawable.place_holder)
                        .into(civ_head);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.with(activity).load(R.drawable.place_holder).into(civ_head);
            }


            // An already followed publisher gets a disabled grey button with no listener;
            // otherwise the button is blue and enabled, a success switches it to the followed
            // look, and a failure only shows a toast, leaving the button enabled for another try.
            if (liveDetailBean.data.member.is_follow) {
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
                    public void onClick(View v) {
                        FollowManager.getInstance().follow(getActivity(), liveDetailBean.data.member.member_id, liveDetailBean.data.member.type, new FollowManager.FollowCallback() {
                            @Override
                            public void onSuccess(String response) {
                                ToastUtils.showShort(getActivity(), "关注成功");
                                btn_follow.setText("已关注");
                                btn_follow.setEnabled(false);
                                btn_follow.setSelected(false);
                                btn_follow.setTextColor(Color.parseColor("#999999"));
                            }

                            @Override
                            public void onFail() {
                                ToastUtils.showShort(getActivity(), "关注失败");
                            }
                        });
                    }
                });
            }


        }

        // Passing this as the ChatView routes the presenter's callbacks to showMessage,
        // onSendMessageSuccess and onSendMessageFail.
        presenter = new ChatPresenter(this, identify, type);

        adapter = new ChatAdapter(getActivity(), R.layout.item_message_chat, messageList);

        listView.setAdapter(adapter);
        // TRANSCRIPT_MODE_NORMAL scrolls to new items only when the list is already at its bottom.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // Returning false leaves every touch to the list's own scrolling and item handling.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                }
                return false;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int topItem = firstItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the latest first visible position as the list scrolls.
                firstItem = firstVisibleItem;
            }
        });

        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);

        presenter.start();

        //加群
        TIMGroupManager.getInstance().applyJoinGroup(identify, null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.i(identify + "加入聊天室失败:" + code + ";" + desc);
            }

            @Override
            public void onSuccess() {
                Logger.i(identify + "加入聊天室成功");
                String msg = "";
                send_IM_Message(msg);//拼装消息和详情对象
            }
        });
        rl_toClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveDetailBean == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), OrgNewActivity.class).putExtra("orgId", liveDetailBean.data.live.company_id));
            }
        });

        // Preloaded messages from the video detail are re-serialized to JSON and wrapped in local
        // TIMMessages that are never sent, so they go through the same MessageFactory and adapter
        // path as live messages; entries with an empty msg are skipped.
        ArrayList<MsgBean> msgbeanlist = liveDetailBean != null ? liveDetailBean.getUseList() : null;

        if (msgbeanlist != null && msgbeanlist.size() > 0) {


            for (MsgBean bean : liveDetailBean.getUseList()) {
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    String jsl = new Gson().toJson(bean);

                    TIMMessage message = new TIMMessage();
                    //      添加文本内容
                    TIMTextElem elem = new TIMTextElem();
                    elem.setText(jsl);
                    message.addElement(elem);

                    Message msg = MessageFactory.getMessage(message);
                    messageList.add(msg);
                }

            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the popup at the bottom and focuses its edit text, then waits 100 ms on a worker
     * thread before asking for the keyboard on the UI thread, which gives the popup time to appear
     * first. The host check returns early if the fragment lost its activity during the wait, and
     * the popup null check covers a dismissal that happened in the meantime.
     */
    private void showpinglunpop(View v) {
        System.out.println("show popwindow");
        pinglunorHuifuPopupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().setFocusable(true);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().requestFocus();

        new Thread(new Runnable() {
            @Override
            public void run() {

                SystemClock.sleep(100);
                FragmentActivity host = getActivity();
                if (host == null) {
                    return;
                }
                host.runOnUiThread(new Runnable() {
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
     * Focuses the view and then asks the input method to show the keyboard for it, with flags 0;
     * nothing happens if the service is unavailable.
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * On a 1920 px screen the threshold is 1720: a root 1100 px tall, as when the keyboard takes
     * space, sets needHide to true, while 1800 px sets it to false.
     */
    @Override
    public void onGlobalLayout() {
        int heightDifference = ll_third_root.getHeight();
        int heightDiff = getResources().getDisplayMetrics().heightPixels - 200;
        if (heightDifference < heightDiff) {
            needHide = true;
            System.out.println("11111111 bb");
        } else {
            needHide = false;
            System.out.println("222222222 bb");
        }
    }

    /**
     * Called by MyEditText on back; clears the text, dismisses the popup and drops the reference
     * so the next tap builds a new one. Nothing happens if the popup is not showing.
     */
    @Override
    public void back(TextView requester) {
        System.out.println("back(TextView back(TextView");
        if (pinglunorHuifuPopupwindow != null && pinglunorHuifuPopupwindow.isShowing()) {
            pinglunorHuifuPopupwindow.clearContent();
            needHide = true;
            pinglunorHuifuPopupwindow.dismiss();
            pinglunorHuifuPopupwindow = null;
        }
    }

    /**
     * Same reset as back, exposed publicly so other code can close the popup.
     */
    public void clearPopStatus() {
        System.out.println("clearPopStatus");
        if (pinglunorHuifuPopupwindow != null && pinglunorHuifuPopupwindow.isShowing()) {
            pinglunorHuifuPopupwindow.clearContent();
            needHide = true;
            pinglunorHuifuPopupwindow.dismiss();
            pinglunorHuifuPopupwindow = null;
        }
    }

    /**
     * The first tap creates the popup, shows it, then attaches the send and dismiss listeners;
     * while a popup object still exists, later taps only show it again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_panel:
                System.out.println("input_panel input_panel");

                if (pinglunorHuifuPopupwindow == null) {
                    pinglunorHuifuPopupwindow = new PinglunorHuifuPopupwindow(this);
                    showpinglunpop(v);

                    pinglunorHuifuPopupwindow.setMyCallLister(new IClickCallBack() {
                        @Override
                        public void onMyClick() {
                            System.out.println("点击发送");
                            // Text is trimmed, so input made only of spaces counts as empty and
                            // only raises a toast.
                            String content = pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().getText().toString().trim();

                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showShort(getActivity(), "请输入内容");
                            } else {

                                System.out.println("content--:" + content);
                                // A logged-out user is sent to LoginActivity, and the popup stays
                                // open with its text.
                                if (!LoginManager.getInstance().isLogined()) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                } else {
                                    // Builds a cmd "1" MsgBean carrying the sender's id, picture,
                                    // status and nickname from the current login, plus a fixed
                                    // contentImg URL.
                                    MsgBean msgbean = new MsgBean();
                                    msgbean.setMsg(content);
                                    msgbean.setUserId(LoginManager.getInstance().loginBean.data.member_id);
                                    msgbean.setHeadPic(LoginManager.getInstance().loginBean.data.image);
                                    msgbean.setUserAction(LoginManager.getInstance().loginBean.data.status);
                                    msgbean.setNickName(LoginManager.getInstance().loginBean.data.nick_name);
                                    msgbean.setContentImg("https://resources.example/test/web/20180816/1534412298999111.png");
                                    msgbean.setCmd("1");

                                    // The JSON is wrapped in a TextMessage and sent by the
                                    // presenter; the list is updated only when
                                    // onSendMessageSuccess passes the sent message to showMessage.
                                    Message message = new TextMessage(new Gson().toJson(msgbean));
                                    presenter.sendMessage(message.getMessage());

                                    // After a send the popup is cleared, dismissed and released,
                                    // so the next tap builds a fresh one.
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

                    // Hides the keyboard 50 ms after the popup closes. The activity is checked
                    // both after the sleep and again on the UI thread, because the fragment can
                    // detach at either point and closeSoftInput needs an activity.
                    pinglunorHuifuPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            System.out.println("onDismiss w");

                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    SystemClock.sleep(50);
                                    FragmentActivity host = getActivity();
                                    if (host == null) {
                                        return;
                                    }
                                    host.runOnUiThread(new Runnable() {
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
    public int getContentLayout() {
        return R.layout.fragment_chat_two;
    }

    /**
     * Switches to another group: the old presenter is stopped before a new one is built for the
     * id, always as a Group conversation whatever type the arguments carried. identify is updated
     * so onDestroy quits this group, and the join success again posts the empty cmd "2" message.
     */
    public void setConversation(String id) {
        presenter.stop();
        identify = id;
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, id);
        presenter = new ChatPresenter(this, id, TIMConversationType.Group);

        presenter.start();

        // Final copy of the id for the anonymous callback to capture.
        final String finalId = id;
        TIMGroupManager.getInstance().applyJoinGroup(finalId, null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.i(finalId + "加入聊天室失败:" + code + ";" + desc);
            }

            @Override
            public void onSuccess() {
                Logger.i(finalId + "加入聊天室成功");
                String msg = "";
                send_IM_Message(msg);//拼装消息和详情对象
            }
        });
    }

    /**
     * The menu position indexes messageList directly. Delete (id 1) is always offered; resend (id
     * 2) only for messages that failed to send.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message message = messageList.get(info.position);
        menu.add(0, 1, 0, getString(R.string.chat_del));
        if (message.isSendFail()) {
            menu.add(0, 2, 0, getString(R.string.chat_resend));
        }
    }

    /**
     * Delete removes the message through its own remove call and from the list. Resend removes it
     * from the list first, so the success callback appends the new copy at the end instead of
     * leaving a duplicate.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message message = messageList.get(menuInfo.position);
        switch (item.getItemId()) {
            case 1:
                message.remove();
                messageList.remove(menuInfo.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                messageList.remove(message);
                adapter.notifyDataSetChanged();
                presenter.sendMessage(message.getMessage());
                break;
            case 3:
                message.save();
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Marks the conversation as read each time the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter == null) {
            return;
        }
        presenter.readMessages();
    }

    /**
     * Stops the presenter, then quits the group named by identify; the result of quitting is only
     * logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter == null) {
            return;
        }
        presenter.stop();

        TIMGroupManager.getInstance().quitGroup(identify, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Logger.i("退群失败 code=" + i + ";message=" + s);
            }

            @Override
            public void onSuccess() {
                Logger.i("退群成功");
            }
        });

    }

    /**
     * The message's elements are flattened to text and parsed as MsgBean, and a parsed message
     * with an empty msg is dropped. A parse exception is only printed, and the message is still
     * added. setHasTime gets the previous last message, or null for the first, before the message
     * is appended and the list scrolled to the bottom.
     */
    @Override
    public void showMessage(TIMMessage message) {
        System.out.println("aaaaaaaaaaaaaaaa   showMessage");

        try {
            List<TIMElem> elems = new ArrayList<>();
            for (int i = 0; i < message.getElementCount(); i++) {//无论是text  image  face  等  处理方式都一样  通过转json后区分
                TIMElem elem = message.getElement(i);
                elems.add(elem);
            }

            SpannableStringBuilder jsonStr = getReceiveString(elems, getActivity());
            MsgBean markbean = new Gson().fromJson(jsonStr.toString(), MsgBean.class);
            if (TextUtils.isEmpty(markbean.getMsg())) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }

        Message msg = MessageFactory.getMessage(message);
        if (msg != null) {
            if (messageList.size() == 0) {
                msg.setHasTime(null);
            } else {
                Message last = messageList.get(messageList.size() - 1);
                msg.setHasTime(last.getMessage());
            }
            messageList.add(msg);
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * History batch: a first pass keeps only messages whose text parses to a MsgBean with a
     * non-empty msg. A second pass skips deleted messages and TYPING or INVALID custom messages
     * and inserts each remaining one at index 0, so a newest-first batch [c, b, a] ends as [a, b,
     * c, ...older rows]. Each message's setHasTime gets the next batch entry, the last gets null.
     * index counts the inserted rows, so with three inserted, setSelection(3) keeps the previously
     * first row in view.
     */
    @Override
    public void showMessage(List<TIMMessage> messages) {
        System.out.println("bbbbbbbbbbbbbbbbb   showMessage");
        int index = 0;
        List<TIMMessage> markmsg = new ArrayList<>();

        try {
            for (final TIMMessage message : messages) {
                List<TIMElem> elems = new ArrayList<>();
                for (int i = 0; i < message.getElementCount(); i++) {//无论是text  image  face  等  处理方式都一样  通过转json后区分
                    TIMElem elem = message.getElement(i);
                    elems.add(elem);
                }

                SpannableStringBuilder jsonStr = getReceiveString(elems, getActivity());
                MsgBean markbean;
                try {
                    markbean = new Gson().fromJson(jsonStr.toString(), MsgBean.class);
                } catch (Exception e) {
                    continue;
                }

                if (markbean == null || TextUtils.isEmpty(markbean.getMsg())) {
                    continue;
                }
                markmsg.add(message);
            }

        } catch (Exception e) {
            System.out.println("onNewMessages Exception");
            e.printStackTrace();
        }


        for (int i = 0; i < markmsg.size(); i++) {
            Message msg = MessageFactory.getMessage(markmsg.get(i));
            if (msg != null && markmsg.get(i).status() != TIMMessageStatus.HasDeleted) {
                if (msg instanceof CustomMessage) {
                    CustomMessage customMessage = (CustomMessage) msg;
                    if (customMessage.getType() == CustomMessage.Type.TYPING || customMessage.getType() == CustomMessage.Type.INVALID)
                        continue;
                }
                index++;

                if (i != markmsg.size() - 1) {
                    msg.setHasTime(markmsg.get(i + 1));
                    messageList.add(0, msg);
                } else {
                    msg.setHasTime(null);
                    messageList.add(0, msg);
                }
            }
        }

        adapter.notifyDataSetChanged();
        listView.setSelection(index);

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
    }

    /**
     * Sends the user's own message through the same single-message path as received ones, so it is
     * filtered and appended the same way.
     */
    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        showMessage(message);
    }

    /**
     * Finds the failed message by its unique id; only error code 80001 gives it the
     * chat_content_bad description and refreshes the list, and other codes change nothing here.
     */
    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        long locate = message.getMsgUniqueId();
        for (Message item : messageList) {
            if (item.getMessage().getMsgUniqueId() == locate && code == 80001) {
                item.setDesc(getString(R.string.chat_content_bad));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens a picker for any image type, tagged with IMAGE_STORE.
     */
    @Override
    public void sendImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, IMAGE_STORE);
    }

    /**
     * Does nothing when no camera app can handle the intent. The capture output goes to fileUri,
     * which keeps its previous value if no temp file could be made.
     */
    @Override
    public void sendPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {//判断是否有相机
            File tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (tempFile != null) {
                fileUri = Uri.fromFile(tempFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Hides the keyboard using the decor view's window token, so it needs an attached activity;
     * the callers check getActivity first.
     */
    public void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    public void sendVideo(String snapshot) {
    }

    @Override
    public void sendFile() {
    }

    @Override
    public void sending() {
    }

    @Override
    public void sendText() {
    }

    @Override
    public void startSendVoice() {
    }

    @Override
    public void endSendVoice() {
    }

    @Override
    public void cancelSendVoice() {
    }

    @Override
    public void clearAllMessage() {
    }

    /**
     * Scrolls root so scrollToView stays above the keyboard. With a 1920 px root view and a
     * visible frame bottom of 1100, the hidden height is 820, which is more than 100, so the
     * keyboard counts as shown; a view whose bottom sits at 1300 scrolls root by 200. Otherwise
     * root goes back to 0.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // 若不可视区域高度大于100，则键盘显示,其实相当于键盘的高度
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    // 获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);
                    // 计算root滚动高度，使scrollToView在可见区域
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, srollHeight);
                    System.out.println("scrollTo srollHeight  frag");
                } else {
                    // 键盘隐藏
                    root.scrollTo(0, 0);
                    System.out.println("scrollTo 0 0  frag");
                }
            }
        });
    }

    /**
     * Builds a cmd "2" MsgBean from the static login bean, with an empty contentImg, and sends it
     * straight through conversation instead of the presenter, so onSendMessageSuccess is not
     * called; the outcome is only printed.
     */
    private void send_IM_Message(String msg) {
        LoginManager.getInstance().getLoginBean();//查询登录状态
        MsgBean msgbean = new MsgBean();
        msgbean.setMsg(msg);
        msgbean.setUserId(LoginManager.loginBean.data.member_id);
        msgbean.setHeadPic(LoginManager.loginBean.data.image);
        msgbean.setUserAction(LoginManager.loginBean.data.status);
        msgbean.setNickName(LoginManager.loginBean.data.nick_name);
        msgbean.setContentImg("");
        msgbean.setCmd("2");
        String jsl = new Gson().toJson(msgbean);

        TIMMessage message = new TIMMessage();
        //      添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(jsl);
        message.addElement(elem);

        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {
                System.out.println("发送消息失败--:" + code + "  desc--:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                System.out.println("发送 消息 成功  加入群消息");
            }
        });
    }

    /**
     * Text elements are appended as they are. A face element appends its index digits covered by
     * an ImageSpan of asset emoticon/<index>.gif scaled 2x; if the asset can't be read, nothing is
     * appended for it. Other element types add nothing, and toString returns only the characters,
     * which showMessage parses as JSON.
     */
    public SpannableStringBuilder getReceiveString(List<TIMElem> elems, Context content) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); i++) {
            TIMElem elm = elems.get(i);
            TIMElemType elmType = elm.getType();
            switch (elmType) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) elems.get(i);
                    strBuilder.append(textElem.getText());
                    break;
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) elems.get(i);
                    int start = strBuilder.length();
                    try {
                        InputStream in = content.getAssets().open(
                                String.format("emoticon/%d.gif", faceElem.getIndex()));

                        if (in != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            Matrix matrix = new Matrix();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            matrix.postScale(2.0f, 2.0f);
                            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                            ImageSpan imageSpan = new ImageSpan(content, newBitmap, ImageSpan.ALIGN_BASELINE);
                            strBuilder.append(String.valueOf(faceElem.getIndex()));
                            // The span covers exactly the appended digits: index 12 adds "12", so
                            // it spans start to start + 2.
                            strBuilder.setSpan(imageSpan, start, start + getNumLength(faceElem.getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            in.close();
                        }
                    } catch (IOException e) {
                        // 表情资源读取失败时忽略
                    }
                    break;
                default:
                    break;

            }
        }
        return strBuilder;
    }

    /**
     * Counts the characters of the decimal form: 7 gives 1, 105 gives 3, and -3 gives 2 because
     * the minus sign counts.
     */
    private  int getNumLength(int numInt) {
        String numStr = String.valueOf(numInt);
        return numStr.length();
    }
}
