/*
 * Runs the landscape screen from which a broadcaster streams the camera over RTMP with
 * TXLivePusher. It also shows the stream's group chat and a popularity count. initData reads the
 * stream settings from the launching Intent, builds mLivePusher and mLivePushConfig, starts the
 * camera preview and joins the chat group named by the "groupId" extra. Tapping start runs a
 * three-second countdown. It then fetches a secret from the server, appends it to the push URL and
 * starts pushing, while mHandler ticks the elapsed-seconds counter. The rotation observer, camera
 * and beauty controls, the phone-call listener and the lifecycle callbacks all change the same
 * pusher and config objects. onDestroy stops the push, removes the observers and listeners and
 * leaves the group.
 */
package com.ah.dolphintv.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ChatLiveAdapter;
import com.ah.dolphintv.bean.LiveSecretBean;
import com.ah.dolphintv.bean.RenQIBean;
import com.ah.dolphintv.bean.ZXingBean;
import com.ah.dolphintv.event.RtmpFinishEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.im.CustomMessage;
import com.ah.dolphintv.ui.fragment.im.MessageFactory;
import com.ah.dolphintv.util.NSharedPreferences;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.TimeDownView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageStatus;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements four callback roles: click handler for the toolbar buttons, push listener for network
 * statistics, ChatView for the ChatPresenter that delivers chat history and live chat, and a raw
 * TIM message listener that reads popularity updates.
 */
public class RTMPActivity extends BaseOtherActivity implements View.OnClickListener, ITXLivePushListener, ChatView, TIMMessageListener {


    private LinearLayout linearLight, linearStander, meibai, hongrun, mopi;
    private LinearLayout linearNo;
    private SeekBar mopiSeekbar, meibaiSeekbar, hongrunSeekbar;
    private TextView tvPop, tvJs;
    private ImageView imgLive;
    private TextView tvLiveName;
    private TextView tvLive, tvTime;
    private TextView tvRq, tvRqNum, tvTuichu, tvContinue, tvEnd, tvWifiSpeed;
    private RelativeLayout relaXinshou, relative;
    private TXCloudVideoView videoView;
    private TimeDownView toTime;
    private TextView startRTMP, watchTime, liveRq, uploadSpeed;
    private ImageView backg, changeCam, openLight, beauty, mEwm, set;
    private ImageView popEwm;
    TXLivePusher mLivePusher;
    private View view;
    private TXLivePushConfig mLivePushConfig;
    private TextView tvLiveHouseName;
    /**
     * Beauty levels 7/7/3 match the "standard" preset in BeautyPopupWindow. They go into the push
     * config at start-up and again in startPublishRtmp, so slider changes carry over into a push
     * started later.
     */
    private int mBeautyLevel = 7;
    private int mWhiteningLevel = 7;
    private int mRuddyLevel = 3;
    //视频分辨率
    private int mCurrentVideoResolution = TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640;

    //视频源
    private static final int VIDEO_SRC_CAMERA = 0;
    private static final int VIDEO_SRC_SCREEN = 1;
    /**
     * Starts as the camera source and is not reassigned in this class, so the screen-capture
     * branches in startPublishRtmp and onActivityRotation run only when this equals
     * VIDEO_SRC_SCREEN.
     */
    private int mVideoSrc = VIDEO_SRC_CAMERA;
    /**
     * False means the rear camera; openLight toggles the flashlight only while this is false.
     */
    private boolean mFrontCamera = false;
    private RotationObserver mRotationObserver = null;
    private boolean mPortrait = true;
    private int mBeautyStyle = TXLiveConstants.BEAUTY_STYLE_SMOOTH;
    boolean mFistTime = false;
    /**
     * Defaults used only when the Intent lacks the extras; initData overwrites all three and
     * passes them unchanged to the push config.
     */
    private int mResolution = 2;
    private int mBitrate = 1000;
    private int mFPS = 20;

    private boolean showLinearLight = true;//灯（代表手电筒）的状态

    private String groupId;
    private LiveSecretBean secretBean;
    private String pushUrl;
    private String stream_id;


    private double mLatitude;
    private double mLongitude;
    private String mAdress;
    private String mLiveHouseName;
    private String mLiveImg;
    /**
     * Chat group id from the "groupId" extra; used for the ChatPresenter conversation, joining and
     * quitting the group, and matching popularity system messages in onNewMessages.
     */
    private String identify;
    private View mChatListHeadView;
    private CircleImageView imgLiveHead;

    @Override
    public boolean getFullScreenFlg() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rtmp;
    }

    private String mLiveName;
    private ListView chatList;
    private ChatLiveAdapter adapter;
    /**
     * Chat messages in display order, oldest first: history pages from the presenter are inserted
     * at index 0 and live messages are appended at the end.
     */
    private List<com.ah.dolphintv.ui.fragment.im.Message> messageList = new ArrayList<>();

    /**
     * Stays null until getZXing gets a response, so tapping the QR icon before then does nothing.
     */
    private ZXingBean mZXingBean;

    /**
     * Seconds since the countdown ended; advanced by mHandler message 1 and read by the
     * end-of-live summary. showMessage(List) has a local variable of the same name that does not
     * touch this field.
     */
    private int count = 0;

    /**
     * Message 1 is a self-rescheduling one-second tick that starts when the countdown finishes. It
     * stops only when removeMessages(1) is called in getTxSecret's error path, or when onDestroy
     * clears all callbacks.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Shows the value first, then increments it: the first tick shows 0 seconds,
                    // and the tick one second later shows 1.
                    watchTime.setText(TimeUtils.formatSeconds1(count));
                    count++;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }

        }
    };

    /**
     * Set as soon as start is tapped. While true, back press opens the end-live popup instead of
     * finishing; a failed secret request resets it to false.
     */
    private boolean isStart = false;
    private MyReceiver receiver;
    /**
     * Tracks the flashlight so the icon and the next toggle agree; every camera switch resets it
     * to false.
     */
    private boolean mOpenLight = false;

    private ChatPresenter presenter;

    private TextView tvComment;

    private PhoneStateListener mPhoneListener = null;

    Dialog mDialog = null;


    /**
     * Order matters here. The extras must be read before initView, which shows mLiveHouseName and
     * joins the group named by identify. The pusher and config are created after the views,
     * because startCameraPreview needs videoView.
     */
    @Override
    protected void initData() {
        TIMManager.getInstance().addMessageListener(this);
        //注册广播
        receiver = new MyReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so MyReceiver gets the current level right
        // after registration and the battery icon is set without waiting for a change.
        IntentFilter filter = new IntentFilter();
        //监听电池信息
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);

        // mLiveName comes from the "liveName" extra, but the name shown on screen and in the
        // summary (mLiveHouseName) comes from the "mLiveName" extra.
        mLiveName = getIntent().getStringExtra("liveName");
        pushUrl = getIntent().getStringExtra("pushUrl");
        stream_id = getIntent().getStringExtra("stream_id");

        // The resolution extra goes straight into setVideoResolution, so a caller must pass a
        // TXLiveConstants resolution type; the bitrate and frame-rate extras are also passed
        // through unchanged.
        mResolution = getIntent().getIntExtra("mResolution", 2);
        mBitrate = getIntent().getIntExtra("mBitrate", 1000);
        mFPS = getIntent().getIntExtra("mFPS", 20);
        mLatitude = getIntent().getDoubleExtra("mLatitude", 0);
        mLongitude = getIntent().getDoubleExtra("mLongitude", 0);
        mAdress = getIntent().getStringExtra("mAdress");
        mLiveHouseName = getIntent().getStringExtra("mLiveName");
        mLiveImg = getIntent().getStringExtra("mLiveImg");
        identify = getIntent().getStringExtra("groupId");
        // The presenter binds this activity as the ChatView for the group conversation named by
        // identify; the scroll listener in initView uses it to page in older messages.
        presenter = new ChatPresenter(this, identify, TIMConversationType.Group);
        presenter.start();

        // Fixes the activity in landscape to match the VIDEO_ANGLE_HOME_RIGHT home orientation
        // given to the config below.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        initView();


        //初始化直播
        mLivePusher = new TXLivePusher(this);// 创建直播推流对象
        mLivePushConfig = new TXLivePushConfig();// 创建配置文件

        // The encoder keyframe interval, camera side and beauty levels go into the config first;
        // setConfig at the end of this block is what hands all of them to the pusher.
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePushConfig.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT);//LANDSCAPE
        mLivePushConfig.setFrontCamera(mFrontCamera);
        mLivePushConfig.setBeautyFilter(mBeautyLevel, mWhiteningLevel, mRuddyLevel);

        mLivePushConfig.setVideoResolution(mResolution);
        mLivePushConfig.setVideoBitrate(mBitrate);
        mLivePushConfig.setVideoFPS(mFPS);
        mLivePusher.setConfig(mLivePushConfig);

        // The Handler is created on the main thread, so onChange runs there and can touch the
        // pusher and config safely alongside the UI callbacks.
        mRotationObserver = new RotationObserver(new Handler());
        mRotationObserver.startObserver();

        // Asks for any missing storage, camera, audio and phone-state permissions. The returned
        // flag is not used, so the preview below starts whether or not they are granted.
        checkPublishPermission();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The listener holds the pusher only weakly, and onDestroy stops it with LISTEN_NONE.
        // Calls pause the pusher and hanging up resumes it.
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state events start arriving once this runs. The camera preview started next is
        // visible before any push, and startPublishRtmp restarts it with the final config.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        //打开本地预览, 传入预览的view
        mLivePusher.startCameraPreview(videoView);
    }

    private void initView() {
        // The avatar loads only when a login bean, its data and a non-empty image URL all exist;
        // otherwise the view keeps its layout default.
        imgLiveHead = (CircleImageView) findViewById(R.id.img_live_head);
        if (LoginManager.getInstance().loginBean != null) {
            if (LoginManager.getInstance().loginBean.data != null) {
                if (!TextUtils.isEmpty(LoginManager.getInstance().loginBean.data.image)) {
                    Picasso.with(RTMPActivity.this).load(LoginManager.getInstance().loginBean.data.image).into(imgLiveHead);
                }
            }
        }
        // mLiveHouseName has already been read in initData, which is why initView must run after
        // the extras are read.
        tvLiveHouseName = (TextView) findViewById(R.id.tv_live_name);
        tvLiveHouseName.setText(mLiveHouseName);
        tvWifiSpeed = (TextView) findViewById(R.id.tv_wifi_speed);
        // linear1 holds the elapsed time, popularity and upload-speed labels; SetPopWindow hides
        // it when all three are turned off.
        linear1 = (LinearLayout) findViewById(R.id.linear1);
        videoView = findViewById(R.id.video_view);
        startRTMP = (TextView) findViewById(R.id.startRTMP);
        startRTMP.setOnClickListener(this);
        changeCam = (ImageView) findViewById(R.id.changeCam);
        changeCam.setOnClickListener(this);
        openLight = (ImageView) findViewById(R.id.openLight);
        openLight.setOnClickListener(this);
        beauty = (ImageView) findViewById(R.id.beauty);
        beauty.setOnClickListener(this);
        relative = (RelativeLayout) findViewById(R.id.relative);
        liveRq = (TextView) findViewById(R.id.live_rq);
        uploadSpeed = (TextView) findViewById(R.id.upload_speed);
        watchTime = (TextView) findViewById(R.id.watch_time);
        ivBattery = (ImageView) findViewById(R.id.ivBattery);
        toTime = (TimeDownView) findViewById(R.id.to_time);
        backg = (ImageView) findViewById(R.id.back);
        backg.setOnClickListener(this);
        set = (ImageView) findViewById(R.id.set);
        set.setOnClickListener(this);
        linearLight = (LinearLayout) findViewById(R.id.linear_light);
        mEwm = (ImageView) findViewById(R.id.img_ewm);
        mEwm.setOnClickListener(this);
        relaXinshou = (RelativeLayout) findViewById(R.id.rela_xinshou);
        relaXinshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relaXinshou.setVisibility(View.GONE);
            }
        });
        //判断是否首次进入直播间
        mySharePre = NSharedPreferences.getInstance(getMyActivity());
        // The first-run guide shows once: the flag is written false straight away, so later
        // entries hide the overlay, and tapping it also hides it.
        mFistTime = mySharePre.get("isFistLive", true);
        if (mFistTime) {
            relaXinshou.setVisibility(View.VISIBLE);
            mySharePre.update("isFistLive", false);
        } else {
            relaXinshou.setVisibility(View.GONE);
        }
        chatList = findViewById(R.id.chat_list);
        // The header occupies ListView position 0, so list positions are one higher than indices
        // into messageList.
        mChatListHeadView= LayoutInflater.from(this).inflate(R.layout.chatlist_head_view,null);
        tvComment = (TextView) mChatListHeadView.findViewById(R.id.tv_comment);
        chatList.addHeaderView(mChatListHeadView);
        adapter = new ChatLiveAdapter(this, R.layout.item_message_live_chat, messageList);
        chatList.setAdapter(adapter);
        // Normal transcript mode scrolls to new items only if the list is already at the bottom.
        chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

        chatList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with position 0 (the header) at the top, it asks the
                // presenter for older history. The oldest loaded message is the paging anchor, or
                // null if the list is empty.
                if (scrollState == SCROLL_STATE_IDLE && firstItem == 0) {
                    presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });

        // The group is joined only for a logged-in user; either outcome is only logged, and chat
        // history still flows through the presenter.
        if (LoginManager.getInstance().isLogined()) {

            TIMGroupManager.getInstance().applyJoinGroup(identify, null, new TIMCallBack() { //申请加群，完成后再进行聊天会话界面
                @Override
                public void onError(int code, String desc) {
                    Logger.i(identify + "加入聊天室失败:" + code + ";" + desc);
                }

                @Override
                public void onSuccess() { //加群申请成功，可以去发消息了
                    Logger.i(identify + "加入聊天室成功");
                }
            });


        }
        // Fetches this stream's QR code in the background; the result fills mEwm and enables the
        // QR popup.
        getZXing(stream_id);



    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            //返回
            case R.id.back:
                onBackPressed();
                break;
            //美颜
            case R.id.beauty:
                // A new popup is built on each tap; it reads the current beauty fields for its
                // starting slider positions.
                BeautyPopupWindow beautyPopupWindow = new BeautyPopupWindow(this);
                beautyPopupWindow.showAtLocation(relative, Gravity.BOTTOM, 0, 0);
                break;
            //切换摄像头
            case R.id.changeCam:
                // The new camera side is also stored in the config, so a later setConfig call
                // keeps the camera the user picked. The flashlight is switched off and its icon
                // reset in both branches, so mOpenLight always starts false on the new camera.
                mFrontCamera = !mFrontCamera;
                mLivePusher.switchCamera();
                mLivePushConfig.setFrontCamera(mFrontCamera);
                if (mFrontCamera) {
                    mLivePusher.turnOnFlashLight(false);
                    mOpenLight = false;
                    openLight.setImageResource(R.drawable.recordlive_icon_noflashinglight);
                } else {
                    mLivePusher.turnOnFlashLight(false);
                    mOpenLight = false;
                    openLight.setImageResource(R.drawable.recordlive_icon_noflashinglight);
                }
                break;

            //开灯
            case R.id.openLight:

                // Does nothing on the front camera, which matches the rule that the flashlight is
                // only toggled on the rear camera.
                if (!mFrontCamera) {
                    if (mOpenLight) {
                        mLivePusher.turnOnFlashLight(false);
                        mOpenLight = false;
                        openLight.setImageResource(R.drawable.recordlive_icon_noflashinglight);
                    } else {
                        mLivePusher.turnOnFlashLight(true);
                        mOpenLight = true;
                        openLight.setImageResource(R.drawable.recordlive_icon_flashinglight);
                    }
                }

                break;
            //开始直播按钮
            case R.id.startRTMP:
                //显示3-2-1动画
                toTime.setVisibility(View.VISIBLE);
                // Starts the on-screen 3-2-1 countdown; the 3000 ms delay below matches it, so
                // pushing starts as the countdown ends.
                toTime.downTime(3, 0, 500, 1000);
                //推流连接
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The timer starts in the same step as the secret request, so elapsed time
                        // runs from the end of the countdown, not from a successful push.
                        getTxSecret(stream_id);
                        mHandler.sendEmptyMessage(1);
                    }
                }, 3000);
                // Hiding the start button and setting isStart before the delay stops a second tap
                // from scheduling another start.
                isStart = true;
                startRTMP.setVisibility(View.GONE);
                break;
            //设置
            case R.id.set:
                SetPopWindow setPopWindow = new SetPopWindow(this);
                setPopWindow.showAtLocation(relative, Gravity.BOTTOM, 0, 0);
                break;
            //二维码
            case R.id.img_ewm:
                // The popup opens only after getZXing has stored a response that has data.
                if (mZXingBean != null) {
                    if (mZXingBean.getData() != null) {
                        EWMPopWindow ewmPopWindow = new EWMPopWindow(this, mZXingBean.getData().getQrcodeUrl());
                        ewmPopWindow.showAtLocation(relative, Gravity.CENTER, 0, 0);
                    }
                }
                break;
        }
    }

    /**
     * Posts stream_id with the auth token header. Only a success result code leads to addLngLat
     * and startPublishRtmp; any other code leaves the timer running and the start button hidden.
     */
    private void getTxSecret(String stream_id) {
        HttpUtils.build(activity).load("/account/my/getTxSecret")
                .param("stream_id", stream_id)
                .headerToken().post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "网络出错，请检查网络!", Toast.LENGTH_SHORT).show();
                // Undoes the start-button handler: stops the tick, zeroes the elapsed count,
                // clears isStart and shows the start button again so the user can retry.
                mHandler.removeMessages(1);
                count = 0;
                isStart = false;
                startRTMP.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("直播防盗链：" + response);
                secretBean = new Gson().fromJson(response, LiveSecretBean.class);
                if (secretBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    addLngLat(stream_id);
                    startPublishRtmp(pushUrl + "&" + secretBean.getData().getTxSecret());//开始推流
                }
            }
        });
    }

    /**
     * Requests the QR image URL for the stream; failures are only printed, which leaves mEwm with
     * its layout default.
     */
    private void getZXing(String objectId) {
        HttpUtils.build(activity).load("/index/index/getQrcodeUrl")
                .param("object_id", objectId)
                .param("object_type", "")
                .headerToken().post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("直播生成二维码：" + response);
                mZXingBean = new Gson().fromJson(response, ZXingBean.class);
                if (mZXingBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    // Any exception while building the image request, such as a null data object,
                    // falls back to the default QR drawable.
                    try {
                        Picasso.with(RTMPActivity.this)
                                .load(mZXingBean.getData().getQrcodeUrl())
                                .fit()
                                .into(mEwm);
                    } catch (Exception e) {
                        Picasso.with(RTMPActivity.this)
                                .load(R.drawable.recordlive_icon_code_nor)
                                .fit()
                                .into(mEwm);
                    }
                }
            }
        });
    }

    /**
     * Reports the location from the Intent extras for this stream. String concatenation turns a
     * null address into "null". The response is ignored and failures are only printed.
     */
    private void addLngLat(String objectId) {
        HttpUtils.build(activity).load("/account/my/addLnglat")
                .param("lng", mLongitude + "")
                .param("lat", mLatitude + "")
                .param("location", mAdress + "")
                .param("object_id", objectId + "")
                .param("object_type", "1")
                .headerToken().post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    //推流
    private boolean startPublishRtmp(String mRtmpUrl) {
        if (TextUtils.isEmpty(mRtmpUrl) || (!mRtmpUrl.trim().toLowerCase().startsWith("rtmp://"))) {
            Toast.makeText(getApplicationContext(), "推流地址不合法，目前支持rtmp推流!", Toast.LENGTH_SHORT).show();
            return false;
        }
        int customModeType = 0;

        // With system auto-rotate on, the home orientation is recomputed from the display's
        // current rotation. The pusher is not pushing yet, so only the render rotation and config
        // change here, and the setConfig call below applies them.
        if (isActivityCanRotation()) {
            onActivityRotation();
        }

        //设置视频录制模式
        mLivePushConfig.setCustomModeType(customModeType);
        // The push listener is set before pushing starts so onNetStatus receives statistics from
        // the first interval.
        mLivePusher.setPushListener(this);

        //配置暂停推流时显示的画面
        mLivePushConfig.setPauseImg(300, 5);
        // The pause settings decide what the SDK sends while pausePusher is in effect, which
        // happens in onStop and during phone calls; the image is decoded at its own density by
        // decodeResource.
        Bitmap bitmap = decodeResource(RTMPActivity.this.getResources(), R.drawable.pause_publish);
        mLivePushConfig.setPauseImg(bitmap);
        // Both flags are set, so a pause stops real video and audio together.
        mLivePushConfig.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);

        //绑定推流参数的设置
        if (mVideoSrc != VIDEO_SRC_SCREEN) {
            // 设置前后置摄像头
            mLivePushConfig.setFrontCamera(mFrontCamera);
            //设置美颜
            mLivePushConfig.setBeautyFilter(mBeautyLevel, mWhiteningLevel, mRuddyLevel);
            //加载配置文件
            mLivePusher.setConfig(mLivePushConfig);
            // Re-applies the camera side and current beauty levels, then restarts the preview, so
            // the pushed stream matches what the user last picked.
            mLivePusher.startCameraPreview(videoView);
        } else {
            // The screen-source branch applies the config and then starts screen capture in place
            // of the camera.
            mLivePusher.setConfig(mLivePushConfig);
            // 启动录屏功能，结果通过回调返回
            mLivePusher.startScreenCapture();
        }
        //开始推流
        mLivePusher.startPusher(mRtmpUrl.trim());
        // Marks an active push; onResume and onStop pause and resume the pusher only while this is
        // true.
        mVideoPublish = true;
        return true;
    }

    //停止推流
    private void stopPublishRtmp() {
        // Cleared first so lifecycle callbacks stop acting on the pusher. This method runs both
        // from the end-live popup and again in onDestroy.
        mVideoPublish = false;
        //关闭背景音乐
        mLivePusher.stopBGM();

        // 关闭摄像头预览
        mLivePusher.stopCameraPreview(true);
        //关闭录屏
        mLivePusher.stopScreenCapture();
        //移除推流监听
        mLivePusher.setPushListener(null);
        //停止推流
        mLivePusher.stopPusher();

        // Removing the push listener before stopping means no further onNetStatus updates arrive;
        // the preview view is then hidden and the pause image is released from the config.
        videoView.setVisibility(View.GONE);
        if (mLivePushConfig != null)
            mLivePushConfig.setPauseImg(null);

    }

    /**
     * Reads the system auto-rotate switch; a missing setting counts as 0, so it reads as off.
     */
    protected boolean isActivityCanRotation() {

        //系统是否开启了自动旋转
        boolean flag = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 0;
        // Non-zero means auto-rotate is on; both startPublishRtmp and RotationObserver use this to
        // decide whether to follow the display rotation.
        return flag;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The home orientation is recomputed from the new display rotation before the framework
        // call finishes handling the change.
        onActivityRotation();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Maps the display rotation to the pusher's home orientation: 90 gives HOME_RIGHT, 180 gives
     * HOME_UP, 270 gives HOME_LEFT and 0 gives HOME_DOWN. appRotation is 1 only for the two
     * landscape rotations.
     */
    protected void onActivityRotation() {
        int appRotation = 0;

        int orientation = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                orientation = TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT;
                appRotation = 1;
                break;
            case Surface.ROTATION_180:
                orientation = TXLiveConstants.VIDEO_ANGLE_HOME_UP;
                break;
            case Surface.ROTATION_270:
                orientation = TXLiveConstants.VIDEO_ANGLE_HOME_LEFT;
                appRotation = 1;
                break;
            default:
                orientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;
                break;
        }

        // Local rendering always stays portrait; only the encoded orientation follows the device.
        mLivePusher.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mLivePushConfig.setHomeOrientation(orientation);
        // Outside a push the new orientation stays in the config until the next setConfig call.
        // During a camera push the config is re-applied and the preview restarted so the encoder
        // picks it up.
        if (mLivePusher.isPushing()) {
            if (mVideoSrc == VIDEO_SRC_CAMERA) {
                mLivePusher.setConfig(mLivePushConfig);
                mLivePusher.stopCameraPreview(true);
                mLivePusher.startCameraPreview(videoView);
            } else if (VIDEO_SRC_SCREEN == mVideoSrc) {
                // For screen capture the resolution is swapped to its landscape form on rotations
                // 90 and 270. For example, 360_640 at ROTATION_90 becomes 640_360, and at
                // ROTATION_0 it stays 360_640.
                switch (mCurrentVideoResolution) {
                    case TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640:
                        if (appRotation != 0) {
                            mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_640_360);
                        } else {
                            mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640);
                        }
                        break;
                    case TXLiveConstants.VIDEO_RESOLUTION_TYPE_540_960:
                        if (appRotation != 0) {
                            mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_960_540);
                        } else {
                            mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_540_960);
                        }
                        break;
                    case TXLiveConstants.VIDEO_RESOLUTION_TYPE_720_1280:
                        if (appRotation != 0) {
                            mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_1280_720);
                        } else {
                            mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_720_1280);
                        }
                        break;
                }
                mLivePusher.setConfig(mLivePushConfig);
                mLivePusher.stopScreenCapture();
                mLivePusher.startScreenCapture();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request in checkPublishPermission; the loop stops at the first
        // denied permission.
        if (requestCode == 100) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }

    }

    /**
     * Runtime permissions exist only from Android M, so older versions report true at once.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        ArrayList<String> permissions = new ArrayList<>();
        String writeStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(this, writeStorage) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(writeStorage);
        }
        String camera = Manifest.permission.CAMERA;
        if (ActivityCompat.checkSelfPermission(this, camera) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(camera);
        }
        String audio = Manifest.permission.RECORD_AUDIO;
        if (ActivityCompat.checkSelfPermission(this, audio) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(audio);
        }
        String readPhoneState = Manifest.permission.READ_PHONE_STATE;
        if (ActivityCompat.checkSelfPermission(this, readPhoneState) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(readPhoneState);
        }
        // All missing permissions go out in one request with code 100, and the method reports
        // false; the user's answer comes later in onRequestPermissionsResult.
        if (permissions.size() != 0) {
            ActivityCompat.requestPermissions(RTMPActivity.this,
                    permissions.toArray(new String[0]),
                    100);
            return false;
        }
        return true;
    }

    /**
     * Push events are not handled here; the only push feedback shown is the network speed from
     * onNetStatus.
     */
    @Override
    public void onPushEvent(int i, Bundle bundle) {
    }

    @Override
    public void onNetStatus(Bundle status) {
        // The upload speed sets the banner. Above 120 kb/s it is hidden; from 81 to 120 it shows a
        // blue poor-network warning; from 1 to 80 it shows a red warning. For example, 100 kb/s
        // gives the blue banner and 50 gives the red one.
        uploadSpeed.setText(status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)+"kb/s");
        if ((status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)) > 120) {
            tvWifiSpeed.setVisibility(View.GONE);
        } else if ((status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)) > 80) {
            tvWifiSpeed.setVisibility(View.VISIBLE);
            tvWifiSpeed.setText("您当前的网络环境不佳，请尽快更换网络环境保证正常直播");
            tvWifiSpeed.setBackgroundColor(Color.parseColor("#ff007aff"));
        } else if ((status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)) > 0) {
            tvWifiSpeed.setVisibility(View.VISIBLE);
            tvWifiSpeed.setText("您当前的网络环境已无法正常直播，请尽快更换网络环境");
            tvWifiSpeed.setBackgroundColor(Color.parseColor("#E94E3B"));
        } else if ((status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)) == 0 && isFirstGetNet) {
            tvWifiSpeed.setVisibility(View.VISIBLE);
            tvWifiSpeed.setText("无法获取到网络，请及时调整，否则直播将在连续重连三次失败后自动关闭");
            tvWifiSpeed.setBackgroundColor(Color.parseColor("#E94E3B"));
            isFirstGetNet = true;
        }
    }

    /**
     * Guards the zero-speed branch of onNetStatus; it starts false.
     */
    private boolean isFirstGetNet = false;

    //监听电量
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the raw "level" extra as a percentage without dividing by the "scale" extra; a
            // missing extra gives 0 and the lowest icon.
            level = intent.getIntExtra("level", 0);
            setBattery(level);
        }
    }

    int level = 0;

    @Override
    public void showMessage(TIMMessage message) {
        // A null message only asks for a refresh, with no new row added.
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {

            com.ah.dolphintv.ui.fragment.im.Message mes = MessageFactory.getMessage(message);
            if (mes != null) {
                if (messageList.size() == 0) {
                    // Each appended message gets the previous last message, or null if it is the
                    // first, to compare against for its time label.
                    mes.setHasTime(null);
                } else {
                    mes.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                messageList.add(mes);
                adapter.notifyDataSetChanged();

                // Jumps to the end of the list after adding a live message.
                chatList.setSelection(adapter.getCount() - 1);
            }
        }
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        // This local count shadows the elapsed-seconds field and only counts the messages inserted
        // from this history page.
        int count = 0;
        for (int i = 0; i < messages.size(); ++i) {
            com.ah.dolphintv.ui.fragment.im.Message mes = MessageFactory.getMessage(messages.get(i));
            // Skips messages MessageFactory cannot convert and messages marked deleted; typing and
            // invalid custom messages are skipped next.
            if (mes == null || messages.get(i).status() == TIMMessageStatus.HasDeleted) continue;


            if (mes instanceof CustomMessage) {
                if (((CustomMessage) mes).getType() == CustomMessage.Type.TYPING || ((CustomMessage) mes).getType() == CustomMessage.Type.INVALID) {
                    continue;
                }
            }
            count++;
            // The page arrives newest first and each kept item is inserted at index 0. So [m3, m2,
            // m1] ends up as m1, m2, m3 ahead of the earlier rows, and each message's previous
            // message is the next element, with null for the last.
            if (i != messages.size() - 1) {
                mes.setHasTime(messages.get(i + 1));
                messageList.add(0, mes);
            } else {
                mes.setHasTime(null);
                messageList.add(0, mes);
            }
        }
        adapter.notifyDataSetChanged();
        // With the header at position 0, the inserted rows take positions 1 to count, so selecting
        // count keeps the newest message of the page at the top instead of jumping.
        chatList.setSelection(count);
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void clearAllMessage() {
        // Empties the backing list; the adapter reflects it on its next notifyDataSetChanged.
        messageList.clear();
    }

    /**
     * The ChatView send-side callbacks through cancelSendVoice are left empty, because this
     * activity only displays chat.
     */
    @Override
    public void sendImage() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {

    }

    @Override
    public void sendText() {

    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendVideo(String videoPath) {

    }

    @Override
    public void sending() {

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

    /**
     * Overrides the base-class header-colour hook with nothing for this full-screen activity.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {

        try {
            // Each new message's elements are copied out, and only GroupSystem elements are read,
            // as popularity updates.
            for (TIMMessage tmsg : list) {

                List<TIMElem> elems = new ArrayList<>();
                for (int j = 0; j < tmsg.getElementCount(); ++j) {
                    elems.add(tmsg.getElement(j));
                }
                for (int i = 0; i < elems.size(); i++) {

                    TIMElem elem = elems.get(i);


                    TIMElemType type = elem.getType();

                    if (type == TIMElemType.GroupSystem) {
                        TIMGroupSystemElem systemElem = (TIMGroupSystemElem) elem;
                        String groupId = systemElem.getGroupId();

                        byte[] userData = systemElem.getUserData();

                        // The system element's user data is decoded as UTF-8 JSON. A failure
                        // outside the inner try, such as null user data, jumps to the outer catch
                        // and skips the rest of the batch.
                        String json = new String(userData,"utf-8");

                        try {
                            mRenQiBean = new Gson().fromJson(json, RenQIBean.class);
                            // mRenQiBean takes every parsed update, but the label and mRenQiNum
                            // change only when the element's group matches identify.
                            if (groupId.equals(identify)) {
                                liveRq.setText(mRenQiBean.getCount() + "人气");
                                mRenQiNum = mRenQiBean.getCount();
                            }

                        } catch (Exception e) {
                            System.out.println("onNewMessages人气消息出错");
                        }

                    }
                }
            }
        } catch (Exception e) {
            System.out.println("onNewMessages Exception");
            e.printStackTrace();
        }
        return false;
    }

    private RenQIBean mRenQiBean;

    /**
     * Static with a weak reference, so the telephony registration does not keep the pusher or the
     * activity alive.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        public TXPhoneStateListener(TXLivePusher livePusher) {
            mPusher = new WeakReference<TXLivePusher>(livePusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();

            // Ringing and off-hook both pause the pusher, so it stays paused through the whole
            // call; returning to idle resumes it.
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null)
                        pusher.resumePusher();
                    break;
            }
        }
    }

    //监听系统自动旋转开关的变化
    private class RotationObserver extends ContentObserver {
        /**
         * The resolver is taken from the activity when the observer is built; startObserver and
         * stopObserver must use this same instance.
         */
        ContentResolver mResolver = getContentResolver();

        public RotationObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // When auto-rotate is turned on, the orientation follows the display again. When it is
            // turned off, the config is reset to HOME_DOWN with portrait rendering and applied
            // straight away.
            if (isActivityCanRotation()) {
                onActivityRotation();
            } else {
                mPortrait = true;
                mLivePushConfig.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
                mLivePusher.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                mLivePusher.setConfig(mLivePushConfig);
            }
        }

        public void startObserver() {
            // Watches only the auto-rotate setting (no descendants); onDestroy unregisters it
            // through stopObserver.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    private ImageView ivBattery;

    /**
     * Each instance inflates fresh controls and stores its three sliders in activity fields; both
     * presets depend on those fields to move the sliders.
     */
    class BeautyPopupWindow extends PopupWindow {
        public BeautyPopupWindow(Context context) {
            super(context);

            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            setOutsideTouchable(true);
            setFocusable(true);
            // A transparent background drawable together with outside-touchable lets a tap outside
            // close the popup.
            setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_beauty_layout, null, false);
            linearNo = view.findViewById(R.id.linear_no);
            linearNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each setProgress also fires that slider's listener, which applies the filter
                    // with the levels current at that moment. So the pusher gets several
                    // intermediate calls before the final all-zero call.
                    mBeautyLevel = 0;
                    mopiSeekbar.setProgress(mBeautyLevel);
                    mWhiteningLevel = 0;
                    meibaiSeekbar.setProgress(mWhiteningLevel);
                    mRuddyLevel = 0;
                    hongrunSeekbar.setProgress(mRuddyLevel);
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
            });
            linearStander = view.findViewById(R.id.linear_stander);
            linearStander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The standard preset restores 7/7/3, the same values as the field defaults,
                    // through the same slider side effects.
                    mBeautyLevel = 7;
                    mopiSeekbar.setProgress(mBeautyLevel);
                    mWhiteningLevel = 7;
                    meibaiSeekbar.setProgress(mWhiteningLevel);
                    mRuddyLevel = 3;
                    hongrunSeekbar.setProgress(mRuddyLevel);
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
            });
            mopi = view.findViewById(R.id.mopi);
            mopiSeekbar = view.findViewById(R.id.mopi_seekbar);
            mopiSeekbar.setProgress(mBeautyLevel);
            mopiSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // The listener stores the level and applies all three levels at once. Calling
                    // setProgress with the value just reported changes nothing, so it does not
                    // fire the listener again.
                    mBeautyLevel = i;
                    mopiSeekbar.setProgress(mBeautyLevel);
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            meibai = view.findViewById(R.id.meibai);
            meibaiSeekbar = view.findViewById(R.id.meibai_seekbar);
            meibaiSeekbar.setProgress(mWhiteningLevel);
            meibaiSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    mWhiteningLevel = i;
                    meibaiSeekbar.setProgress(mWhiteningLevel);
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            hongrun = view.findViewById(R.id.hongrun);
            hongrunSeekbar = view.findViewById(R.id.hongrun_seekbar);
            hongrunSeekbar.setProgress(mRuddyLevel);
            hongrunSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    mRuddyLevel = i;
                    hongrunSeekbar.setProgress(mRuddyLevel);
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            setContentView(view);

        }
    }

    private boolean mVideoPublish;

    /**
     * The bitmap's target density is set to the resource's own density, so decoding does no
     * density scaling and the pause image keeps the drawable's pixel size.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);

    }

    /**
     * A full-screen popup form of the end-live summary, with the same fields as showDialog: name,
     * cover image, duration from count and popularity from mRenQiNum.
     */
    class IntroductionLivePopWindow extends PopupWindow {
        public IntroductionLivePopWindow(Context context) {
            super(context);
            // Building it sets isStart, so back press keeps routing to the end-live popup.
            isStart = true;
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            setOutsideTouchable(true);
            setFocusable(true);
            View view = LayoutInflater.from(context).inflate(R.layout.pop_introduction_live_layout, null, false);
            tvPop = (TextView) view.findViewById(R.id.tv_pop);
            tvJs = (TextView) view.findViewById(R.id.tv_js);
            imgLive = (ImageView) view.findViewById(R.id.img_live);
            if (mLiveImg != null) {
                Picasso.with(RTMPActivity.this).load(mLiveImg).into(imgLive);
            }
            tvLiveName = (TextView) view.findViewById(R.id.tv_live_name);
            tvLiveName.setText(mLiveHouseName);
            tvLive = (TextView) view.findViewById(R.id.tv_live);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTime.setText(TimeUtils.formatSeconds2(count));
            tvRq = (TextView) view.findViewById(R.id.tv_rq);
            tvRqNum = (TextView) view.findViewById(R.id.tv_rq_num);
            tvRqNum.setText(mRenQiNum + "");
            tvTuichu = (TextView) view.findViewById(R.id.tv_tuichu);
            tvTuichu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    EventBus.getDefault().post(new RtmpFinishEvent());
                    isStart = false;
                }
            });

            setContentView(view);
        }
    }


    /**
     * Asks for confirmation before ending: continue only closes the popup, and end stops the push
     * and opens the summary dialog.
     */
    class EndLivePopWindow extends PopupWindow {
        public EndLivePopWindow(Context context) {
            super(context);

            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_end_live_layout, null, false);
            tvContinue = (TextView) view.findViewById(R.id.tv_continue);
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tvEnd = (TextView) view.findViewById(R.id.tv_end);
            tvEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The push is stopped before the summary appears, so the dialog shows a
                    // session that has already ended.
                    stopPublishRtmp();
                    showDialog();

                }
            });
            setContentView(view);
        }
    }

    private LinearLayout linear1;

    /**
     * Builds the end-live summary as a full-screen dialog from the same layout as
     * IntroductionLivePopWindow and points the shared summary fields at its views.
     */
    public void showDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = inflater.inflate(R.layout.pop_introduction_live_layout, null);
        mDialog = new Dialog(activity, R.style.dialogRTMP);
        mDialog.setContentView(textEntryView);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back and outside taps are both disabled, so the exit button is the only way out of the
        // summary.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        tvPop = (TextView) mDialog.findViewById(R.id.tv_pop);

        tvJs = (TextView) mDialog.findViewById(R.id.tv_js);
        imgLive = (ImageView) mDialog.findViewById(R.id.img_live);
        if (mLiveImg != null) {
            Picasso.with(RTMPActivity.this).load(mLiveImg).into(imgLive);
        }
        tvLiveName = (TextView) mDialog.findViewById(R.id.tv_live_name);
        tvLiveName.setText(mLiveHouseName);
        tvLive = (TextView) mDialog.findViewById(R.id.tv_live);
        tvTime = (TextView) mDialog.findViewById(R.id.tv_time);
        // Duration and popularity are copied once, when the dialog is built; later ticks do not
        // update the text.
        tvTime.setText(TimeUtils.formatSeconds2(count));
        tvRq = (TextView) mDialog.findViewById(R.id.tv_rq);
        tvRqNum = (TextView) mDialog.findViewById(R.id.tv_rq_num);
        tvRqNum.setText(mRenQiNum + "");
        tvTuichu = (TextView) mDialog.findViewById(R.id.tv_tuichu);
        tvTuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exiting finishes the activity and posts RtmpFinishEvent on the default EventBus
                // for any subscribers.
                finish();
                EventBus.getDefault().post(new RtmpFinishEvent());
                isStart = false;
            }
        });

        mDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.onResume();
        }
        // Resumes the pusher only during an active camera push, so nothing is resumed before start
        // or after stopPublishRtmp.
        if (mVideoPublish && mLivePusher != null && mVideoSrc == VIDEO_SRC_CAMERA) {
            mLivePusher.resumePusher();
            mLivePusher.resumeBGM();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.onPause();
        }
        // Pairs with onResume: while the activity is hidden, the pusher sends the pause image set
        // up in startPublishRtmp.
        if (mVideoPublish && mLivePusher != null && mVideoSrc == VIDEO_SRC_CAMERA) {
            mLivePusher.pausePusher();
            mLivePusher.pauseBGM();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks and the delayed start are removed first, so nothing runs against a
        // torn-down activity; then the push, preview, rotation observer and phone listener are
        // stopped.
        mHandler.removeCallbacksAndMessages(null);
        stopPublishRtmp();
        if (videoView != null) {
            videoView.onDestroy();
        }
        mRotationObserver.stopObserver();
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        // If the presenter is null, leaving the group and removing the TIM listener below are both
        // skipped.
        if (presenter == null) {
            return;
        }
        presenter.stop();
        //退出聊天群
        TIMGroupManager.getInstance().quitGroup(identify, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.i("退群失败 code=" + code + ";message=" + desc);
            }

            @Override
            public void onSuccess() {
                Logger.i("退群成功");
            }
        });
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * Counts the characters of the decimal form, minus sign included: 305 gives 3 and -12 gives 3.
     */
    private int getNumLength(int num) {
        return String.valueOf(num).length();
    }

    @Override
    public void onBackPressed() {
        // While a session is started, back posts RtmpFinishEvent straight away and opens the
        // end-live popup at the top; otherwise the activity just finishes.
        if (isStart) {
            EventBus.getDefault().post(new RtmpFinishEvent());
            EndLivePopWindow endLivePopWindow = new EndLivePopWindow(this);
            endLivePopWindow.showAtLocation(relative, Gravity.TOP, 0, 0);
        } else {
            finish();
        }
    }

    class EWMPopWindow extends PopupWindow {
        /**
         * The image is loaded from mZXingBean's QR URL; any exception building the request falls
         * back to the default QR drawable.
         */
        public EWMPopWindow(Context context, String url) {
            super(context);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_ewm_layout, null, false);
            popEwm = (ImageView) view.findViewById(R.id.pop_ewm);
            try {
                Picasso.with(RTMPActivity.this)
                        .load(mZXingBean.getData().getQrcodeUrl())
                        .fit()
                        .into(popEwm);
            } catch (Exception e) {
                Picasso.with(RTMPActivity.this)
                        .load(R.drawable.recordlive_icon_code_nor)
                        .fit()
                        .into(popEwm);
            }
            // The popup closes only through a tap on this layout element; the found view is stored
            // in the activity's view field.
            RTMPActivity.this.view = view.findViewById(R.id.view);
            RTMPActivity.this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setContentView(view);
        }
    }

    /**
     * The latest popularity count for this group from onNewMessages; it stays 0 until the first
     * update and feeds the end-live summary.
     */
    private int mRenQiNum = 0;


    /**
     * Each ten-point band maps to the next icon up. For example, 45 falls in the band up to 50 and
     * shows electric60, 0 or below shows electric10, and anything above 80 shows electric100.
     */
    private void setBattery(int level) {
        if (level <= 0) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric10);
        } else if (level <= 10) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric20);
        } else if (level <= 20) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric30);
        } else if (level <= 30) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric40);
        } else if (level <= 40) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric50);
        } else if (level <= 50) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric60);
        } else if (level <= 60) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric70);
        } else if (level <= 70) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric80);
        } else if (level <= 80) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric90);
        } else if (level <= 90) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric100);
        } else if (level <= 100) {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric100);
        } else {
            ivBattery.setBackgroundResource(R.drawable.recordlive_img_electric100);
        }
    }

    /**
     * Each flag records whether its overlay element is visible. All start true, and SetPopWindow
     * reads them for its initial state and toggles them.
     */
    private boolean time_select = true;
    private boolean rq_select = true;
    private boolean speed_select = true;
    private boolean dl_select = true;
    NSharedPreferences mySharePre;

    private boolean chat_select = true;


    private boolean ewm_select = true;

    /**
     * Each row toggles one overlay element and its flag, and marks its icon selected to match; the
     * flags outlive the popup, so reopening it shows the current state.
     */
    class SetPopWindow extends PopupWindow implements View.OnClickListener {
        public SetPopWindow(Context context) {
            super(context);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_set_layout, null, false);


            showEwm = view.findViewById(R.id.show_ewm);
            imgEwm = view.findViewById(R.id.img_ewm);
            // Icons start from the stored flags, not from the views' visibility; the toggles below
            // keep the two in step.
            if (ewm_select) {
                imgEwm.setSelected(true);
            } else {
                imgEwm.setSelected(false);
            }

            showChat = view.findViewById(R.id.show_chat);
            imgChat = view.findViewById(R.id.img_chat);
            if (chat_select) {
                imgChat.setSelected(true);
            } else {
                imgChat.setSelected(false);
            }


            showRenqi = view.findViewById(R.id.show_renqi);
            imgRenqi = view.findViewById(R.id.img_renqi);
            if (rq_select) {
                imgRenqi.setSelected(true);
            } else {
                imgRenqi.setSelected(false);
            }
            showSpeed = view.findViewById(R.id.show_speed);
            imgSpeed = view.findViewById(R.id.img_speed);
            if (speed_select) {
                imgSpeed.setSelected(true);
            } else {
                imgSpeed.setSelected(false);
            }
            showTime = view.findViewById(R.id.show_time);
            imgTime = view.findViewById(R.id.img_time);
            if (time_select) {
                imgTime.setSelected(true);
            } else {
                imgTime.setSelected(false);
            }
            showDl = view.findViewById(R.id.show_dl);
            imgDl = view.findViewById(R.id.img_dl);
            if (dl_select) {
                imgDl.setSelected(true);
            } else {
                imgDl.setSelected(false);
            }
            showEwm.setOnClickListener(this);
            showChat.setOnClickListener(this);
            showRenqi.setOnClickListener(this);
            showSpeed.setOnClickListener(this);
            showTime.setOnClickListener(this);
            showDl.setOnClickListener(this);
            setContentView(view);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //二维码
                case R.id.show_ewm:
                    if (ewm_select) {
                        ewm_select = false;
                        imgEwm.setSelected(false);
                        mEwm.setVisibility(View.GONE);
                    } else {
                        ewm_select = true;
                        imgEwm.setSelected(true);
                        mEwm.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.show_chat:
                    if (chat_select) {
                        chat_select = false;
                        imgChat.setSelected(false);
                        chatList.setVisibility(View.GONE);
                    } else {
                        chat_select = true;
                        imgChat.setSelected(true);
                        chatList.setVisibility(View.VISIBLE);
                    }
                    break;

                //人气
                case R.id.show_renqi:
                    if (rq_select) {
                        rq_select = false;
                        imgRenqi.setSelected(false);
                        liveRq.setVisibility(View.GONE);
                    } else {
                        rq_select = true;
                        imgRenqi.setSelected(true);
                        liveRq.setVisibility(View.VISIBLE);
                    }
                    // The shared container is hidden only when time, popularity and speed are all
                    // off. For example, with time and speed already off, turning popularity off
                    // hides linear1, and turning any one back on shows it again.
                    if (!time_select && !rq_select && !speed_select) {
                        linear1.setVisibility(View.GONE);
                    } else {
                        linear1.setVisibility(View.VISIBLE);
                    }
                    break;
                //上传速度
                case R.id.show_speed:
                    if (speed_select) {
                        speed_select = false;
                        imgSpeed.setSelected(false);
                        uploadSpeed.setVisibility(View.GONE);
                    } else {
                        speed_select = true;
                        imgSpeed.setSelected(true);
                        uploadSpeed.setVisibility(View.VISIBLE);
                    }
                    if (!time_select && !rq_select && !speed_select) {
                        linear1.setVisibility(View.GONE);
                    } else {
                        linear1.setVisibility(View.VISIBLE);
                    }
                    break;
                //时间
                case R.id.show_time:
                    if (time_select) {
                        time_select = false;
                        imgTime.setSelected(false);
                        watchTime.setVisibility(View.GONE);
                    } else {
                        time_select = true;
                        imgTime.setSelected(true);
                        watchTime.setVisibility(View.VISIBLE);
                    }
                    if (!time_select && !rq_select && !speed_select) {
                        linear1.setVisibility(View.GONE);
                    } else {
                        linear1.setVisibility(View.VISIBLE);
                    }
                    break;
                //电池
                case R.id.show_dl:
                    if (dl_select) {
                        dl_select = false;
                        imgDl.setSelected(false);
                        ivBattery.setVisibility(View.GONE);
                    } else {
                        dl_select = true;
                        imgDl.setSelected(true);
                        ivBattery.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        //二维码
        private LinearLayout showEwm;
        /**
         * Rows and icons come in pairs: clicks go to the LinearLayout row, and the ImageView's
         * selected state mirrors the matching flag in the activity.
         */
        private ImageView imgEwm;
        //聊天框
        private LinearLayout showChat;
        private ImageView imgChat;
        //人气值
        private LinearLayout showRenqi;
        private ImageView imgRenqi;

        //上传速度
        private LinearLayout showSpeed;
        private ImageView imgSpeed;

        //时间
        private LinearLayout showTime;
        private ImageView imgTime;

        //电量
        private LinearLayout showDl;
        private ImageView imgDl;
    }
}
