/*
 * Plays one video-on-demand item in a player that can switch between a portrait 16:9 frame and
 * landscape fullscreen, and shows the video's details, like, collect and share controls, a
 * horizontal strip of related videos and a paged comment list beneath it. initData reads the video
 * id, builds the player and header views and requests the detail; the detail response fills
 * vodDetailBean, fetches the related list once, renders every view and starts playback through
 * play(), which waits for a tap when not on wifi. Switching to another video calls
 * destroyOldPlayer, then initVod, then requests the detail again. TXVodPlayer events drive the
 * seek bar, loading animation and end-of-video panel, handler1 hides the overlay controls three
 * seconds after they appear, and the nested phone listener pauses playback during calls.
 */
package com.ah.dolphintv.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.App;
import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.LabelAdapter;
import com.ah.dolphintv.adapter.VodCommentAdapter;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.CommentBean;
import com.ah.dolphintv.bean.FilterBean;
import com.ah.dolphintv.bean.VideoRecommendBean;
import com.ah.dolphintv.bean.VodDetailBean;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.constant.Constant;
import com.ah.dolphintv.event.EventBooleanWifi;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.event.EventLoginSuccess;
import com.ah.dolphintv.event.EventUpdateCellectionStatus;
import com.ah.dolphintv.event.EventUpdateCellectionStatus1;
import com.ah.dolphintv.event.MoveEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IChangeScreenAttibute;
import com.ah.dolphintv.listener.IChangeUIStatus;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.manager.SharePopManager;
import com.ah.dolphintv.manager.VideoManager;
import com.ah.dolphintv.manager.ZanManager;
import com.ah.dolphintv.reciever.NetBroadCastReciver;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.AnimUtils;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.FastClickUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.SpacesItemDecoration;
import com.ah.dolphintv.util.WifiManagerUtil;
import com.ah.dolphintv.widget.CenterLayoutManager;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for views wired in code, as the player's event listener, as the
 * comment list's refresh and load-more listener, and as the receiver of the video frame's
 * callbacks for brightness changes, seek dragging and the volume or brightness overlay.
 */
public class VodActivityNew extends BaseActivity implements View.OnClickListener, ITXVodPlayListener, XListView.IXListViewListener, IChangeScreenAttibute, IChangeUIStatus {
    private static final String TAG = "video render";

    @BindView(R.id.img_lock)
    ImageView imgLock;
    private ImageView imgShare;
    @BindView(R.id.tv_yikan)
    TextView tvYikan;
    @BindView(R.id.video_frame)
    MyVideoFrame video_frame;
    /**
     * Cover shown over the player when playback ends or fails; startPlayRtmp hides it again at
     * each start.
     */
    private ImageView playerfinishView;
    @BindView(R.id.play_progress)
    LinearLayout play_progress;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_rewatch)
    LinearLayout mLlRewatch;
    @BindView(R.id.ll_next)
    LinearLayout mLlNext;
    @BindView(R.id.ll_rewatch_next)
    LinearLayout mLlRewatchNext;
    @BindView(R.id.ll_network)
    LinearLayout mLlNetwork;
    @BindView(R.id.ll_wifi)
    LinearLayout mLlWifi;
    @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;
    @BindView(R.id.ll_titlebar)
    LinearLayout ll_titlebar;
    @BindView(R.id.btnOrientation)
    ImageView btnOrientation;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share_h)
    ImageView imgShareH;
    @BindView(R.id.img_mask_bottom)
    ImageView imgMaskBottom;
    @BindView(R.id.img_mask_top)
    ImageView imgMaskTop;
    @BindView(R.id.iv_bright)
    ImageView iv_bright;
    @BindView(R.id.progress_pb_bar)
    ProgressBar progress_pb_bar;
    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(R.id.tv_nowifi_size)
    TextView tvNowifiSize;
    @BindView(R.id.btn_network_refresh)
    TextView mBtnNetworkRefresh;
    @BindView(R.id.btn_wifi)
    TextView mBtnWifi;
    @BindView(R.id.progressBar_jindu)
    ProgressBar progressBarJindu;
    @BindView(R.id.rl_video_pro_time)
    RelativeLayout rl_video_pro_time;
    @BindView(R.id.ll_video_bright_volume)
    LinearLayout ll_video_bright_volume;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.play_start)
    TextView mTextStart;
    @BindView(R.id.duration)
    TextView mTextDuration;
    @BindView(R.id.btn_send)
    RelativeLayout btn_send;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.xListView)
    XListView xListView;

    private TextView tvNetworkSpeed;
    private TextView tvShare;
    private TextView tvCollect;
    private TextView tvCommentNum;
    private LinearLayout linearLoading;
    private LinearLayout linearComment;
    private LinearLayout llExpend;
    @BindView(R.id.loading)
    ImageView mLoading;
    /**
     * Taken from mLoading's background in onCreate; startLoadingAnimation and stopLoadingAnimation
     * start and stop it together with showing or hiding linearLoading.
     */
    private AnimationDrawable animationDrawable;
    @BindView(R.id.playerHeaderView)
    ImageView playerHeaderView;
    @BindView(R.id.root)
    RelativeLayout mRootView;
    @BindView(R.id.view_pop)
    View viewPop;


    /**
     * Key for the video id, looked up first inside the intent's "bundle" extra and then as a
     * top-level string extra.
     */
    public static String ID = "vodId";
    private Bundle bundle;
    // 主体
    private TXVodPlayer mLivePlayer = null;
    private TXPhoneStateListener mPhoneListener = null;
    /**
     * True once startPlayRtmp has succeeded for the current stream; play() and the wifi button
     * then toggle pause and resume instead of starting again. stopPlayRtmp clears it.
     */
    private boolean mVideoPlay;
    /**
     * Toggled on every pause or resume made through play() or the wifi button, so onResume and the
     * wifi callback resume only streams the user has not paused.
     */
    private boolean mVideoPause;
    private boolean mHWDecode = false;
    private boolean mEnableCache = true;

    /**
     * While true, progress events from the player are ignored so they do not move the seek bar
     * under the user's finger; set by the seek bar and by changeSeekbarSwitch from the video
     * frame.
     */
    private boolean mStartSeek = false;
    /**
     * Whether the overlay controls are showing; setInAnim sets it, setOutAnim and handler1 clear
     * it, and taps and MoveEvents toggle on it.
     */
    private boolean MenuVisiable = true;
    private long mStartPlayTS = 0;
    /**
     * Set to 1 and 0 in initData and handed to the player in startPlayRtmp on every start.
     */
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private TXVodPlayConfig mPlayConfig;
    private String playUrl = "";

    private String vodId = null;

    private VideoRecommendBean mRecommendBean;
    /**
     * Entry built from the opened video's own detail on the first response and placed at index 0
     * of nextList, so the related strip starts with the video the activity opened with.
     */
    private VideoRecommendBean.RecommendEntity mVideoRecommendBean = new VideoRecommendBean.RecommendEntity();
    /**
     * Shared with LabelAdapter, which renders it; nowPlayPosition indexes the entry that is
     * playing and setNowPlay marks it.
     */
    private ArrayList<VideoRecommendBean.RecommendEntity> nextList = new ArrayList<VideoRecommendBean.RecommendEntity>();

    /**
     * Shared with VodCommentAdapter; renderComment clears it on refresh and appends on load-more,
     * then notifies the adapter.
     */
    private ArrayList<VodDetailBean.Data.Comment.Item> commentList = new ArrayList<>();
    BroadcastReceiver receiver;
    private Thread mThread;
    /**
     * Gates booleanIsWifi; it starts true and onRestart sets it true again.
     */
    private boolean receiveBroadCast = true;
    private int nowPlayPosition = 0;
    /**
     * Decides whether the next button appears in the end-of-video panel; false when the playing
     * entry is the last in nextList or the list has one entry.
     */
    private boolean showNext = true;
    private LabelAdapter adapter;
    private RecyclerView recyclerView;
    private CenterLayoutManager centerLayoutManager;
    private List<FilterBean> list = new ArrayList<>();
    /**
     * Index of the last tapped or auto-advanced strip entry; a tap on this same index is ignored
     * so the playing video is not reloaded.
     */
    private int lastLabelIndex;

    /**
     * Any message hides the overlay controls. Callers send and remove what 1, so removeMessages(1)
     * cancels a pending hide and sendEmptyMessageDelayed(1, 3000) schedules one.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setOutAnim("");
            MenuVisiable = false;
        }
    };

    private boolean isLandscape = false;
    /**
     * Lets the resume position from playPosition be applied only on the first successful start;
     * later starts, including switches, play from the beginning.
     */
    private boolean isSeek = true;
    private int screenWidth;
    private int screenHeight;
    private int maxVoice;
    private int currentVoice;
    AudioManager am;
    private TextView tvZan;
    /**
     * Whether the mobile-data prompt may appear when the network changes; cleared when a video
     * ends, set again by play, nextUtils and playNext.
     */
    private boolean isShowWifi = true;
    /**
     * Resume position from the caller's bundle, passed straight to the player's seek, which here
     * takes seconds since the seek bar handler divides milliseconds by 1000.
     */
    private Float playPosition;
    /**
     * List positions from the calling screen as strings; when present, renderCollect parses them
     * to int and posts collection updates tagged with them.
     */
    private String position;
    private String follow_position;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vod_new;
    }

    @Override
    public boolean getFullScreenFlg() {
        return false;
    }

    @Override
    public boolean getScreenOnFlg() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The navigation bar color can only be set on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        ButterKnife.bind(this);
        animationDrawable = (AnimationDrawable) mLoading.getBackground();

        // Registered for wifi and connectivity broadcasts here and unregistered in onDestroy;
        // booleanIsWifi reacts to EventBooleanWifi events.
        receiver = new NetBroadCastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, intentFilter);

        // Metrics are read once in pixels; screenWidth later feeds the video frame, which uses it
        // to map touch gestures.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Posted so it runs after layout, when the frame's measured height is set; reading it
        // directly in onCreate would give 0.
        video_frame.post(new Runnable() {
            @Override
            public void run() {
                int handlerHeight = video_frame.getMeasuredHeight();
                video_frame.setScreenHeight(handlerHeight);
                video_frame.setScreenWidth(screenWidth);
                video_frame.setAm(am);

            }
        });

        video_frame.setIchangeListener(this);
        video_frame.setiChangeUIStatus(this);
        video_frame.setmContext(getMyActivity());
        progress_pb_bar.setMax(100);
        video_frame.setmSeekBar(mSeekBar);
        video_frame.ProgressBar(progressBarJindu);
        video_frame.setTVProgress(tvYikan);
        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVoice = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        playerfinishView = (ImageView) findViewById(R.id.playerfinishView);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgShare.setOnClickListener(this);
        linearLoading = (LinearLayout) findViewById(R.id.linear_loading);
        tvNetworkSpeed = (TextView) findViewById(R.id.tv_network_speed);
        tvCollect = (TextView) findViewById(R.id.tv_collect);
        tvCollect.setOnClickListener(this);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        imgLock.setOnClickListener(this);
        imgCollect.setOnClickListener(this);
        imgShareH.setOnClickListener(this);

        // Logged-out users get viewPop over the content; a tap on it opens the login popup instead
        // of reaching the views below.
        if (LoginManager.getInstance().isLogined()) {
            viewPop.setVisibility(View.GONE);
        } else {
            viewPop.setVisibility(View.VISIBLE);
        }
        viewPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pause-and-restore pattern as the share popups: isShow records in showPop
                // whether the video was playing, and isDismiss resumes only in that case, or
                // unconditionally while no detail has loaded yet.
                LoginPopManager.getInstance().checkLogin(getMyActivity(), mRootView, new LoginPopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        boolean playing = mLivePlayer.isPlaying();
                        mLivePlayer.pause();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                        if (vodDetailBean == null) return;
                        if (playing) vodDetailBean.data.video.showPop = true;
                        else vodDetailBean.data.video.showPop = false;
                    }

                    @Override
                    public void isDismiss() {
                        if (vodDetailBean == null) {
                            mLivePlayer.resume();
                            btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                        } else {
                            if (vodDetailBean.data.video.showPop) {
                                mLivePlayer.resume();
                                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                            }
                        }
                        if (vodDetailBean != null) {
                            vodDetailBean.data.video.showPop = false;
                        }
                        InputMethodManager imm = (InputMethodManager) getMyActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }, new LoginPopManager.LoginCallback() {
                    // After login the overlay is removed and, if a detail is loaded, a view is
                    // counted for the current video.
                    @Override
                    public void isSucess() {
                        viewPop.setVisibility(View.GONE);
                        if (vodDetailBean != null) {
                            VodActivityNew activity = VodActivityNew.this;
                            VideoManager.getInstance().viewerCountAdd(activity, vodDetailBean.data.video.video_id, AppConstant.PlayType.TYPE_VOD);
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void initData() {
        try {
            bundle = getIntent().getBundleExtra("bundle");
            vodId = bundle.getString(ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(vodId))
            vodId = getIntent().getStringExtra(ID);
        try {
            playPosition = bundle.getFloat("playPosition", 0.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        position = getIntent().getStringExtra("position");
        follow_position = getIntent().getStringExtra("follow_position");

        mCurrentRenderMode = 1;
        mCurrentRenderRotation = 0;
        mPlayConfig = new TXVodPlayConfig();
        initVod();
        initBottom();
        checkPublishPermission();
        getVodDetail(false);
    }

    /**
     * Sizes the frame, ensures a player exists and hands it to video_frame, and starts a new phone
     * listener bound to this player. After destroyOldPlayer it yields a new player, since
     * destroyOldPlayer sets mLivePlayer to null.
     */
    private void initVod() {
        // 加载小窗口
        resizeVideoPlayer();

        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(this);
        }
        video_frame.setmLivePlayer(mLivePlayer);

        mPhoneListener = new TXPhoneStateListener(this, mLivePlayer);
        mPhoneListener.startListen();

        if (mPlayerView == null) {
            mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
        }
        mPlayerView.showLog(false);
        mPlayerView.setLogMargin(12, 12, 110, 60);

    }

    /**
     * Landscape fills the whole screen; portrait keeps the width and derives a 16:9 height, so a
     * 1080-pixel width gives 1080 * 9 / 16 = 607. The video frame gets the same numbers for its
     * gesture math, and the brightness or volume bar is sized to 40% of the width, 432 pixels
     * here.
     */
    private void resizeVideoPlayer() {

        if (isLandscape) {//横屏

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth();
            params.height = ScreenUtils.getScreenHeight();
            video_frame.setLayoutParams(params);
            video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
            video_frame.setScreenHeight(ScreenUtils.getScreenHeight());
        } else {//竖屏
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth();
            params.height = ScreenUtils.getScreenWidth() * 9 / 16;
            video_frame.setLayoutParams(params);
            video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
            int height1 = ScreenUtils.getScreenWidth() * 9 / 16;
            video_frame.setScreenHeight(height1);
        }
        ViewGroup.LayoutParams params1 = progress_pb_bar.getLayoutParams();
        params1.width = (int) (ScreenUtils.getScreenWidth() * 0.4f);
        progress_pb_bar.setLayoutParams(params1);
    }

    //底部View
    TextView tv_head, tv_detail, tv_type;
    LinearLayout ll_detail;
    ImageView iv_expend;
    TextView textComment;

    /**
     * The inflated header is added to the XListView, so the title, actions, related strip and
     * description scroll together with the comments below them.
     */
    private void initBottom() {

        View topView = LayoutInflater.from(this).inflate(R.layout.item_vod_header_new1, null);
        tv_head = topView.findViewById(R.id.tv_head);
        //发布时间和详情
        tv_detail = topView.findViewById(R.id.tv_detail);
        tv_type = topView.findViewById(R.id.tv_type);
        ll_detail = topView.findViewById(R.id.ll_detail);
        iv_expend = topView.findViewById(R.id.iv_expend);

        tvZan = topView.findViewById(R.id.tv_zan);
        tvZan.setOnClickListener(this);
        tvShare = topView.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);

        //评论
        textComment = topView.findViewById(R.id.text_comment);
        linearComment = topView.findViewById(R.id.linear_comment);
        llExpend = topView.findViewById(R.id.ll_expend);
        recyclerView = topView.findViewById(R.id.recycleview);
        adapter = new LabelAdapter(nextList, this);
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(centerLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(24));
        // A tap on a different entry centers it and switches playback to it through nextUtils;
        // lastLabelIndex is updated in both cases.
        adapter.setOnLabelClickListener(new LabelAdapter.OnLabelClickListener() {
            @Override
            public void onClick(VideoRecommendBean.RecommendEntity labelEntity, int position) {
                if (position != lastLabelIndex) {
                    centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                    nextUtils(position);
                }
                lastLabelIndex = position;
            }
        });

        llExpend.setOnClickListener(this);

        //topview
        xListView.addHeaderView(topView);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);

        commentAdapter = new VodCommentAdapter(this, commentList);
        xListView.setAdapter(commentAdapter);

        // Progress is in milliseconds because onPlayEvent sets the maximum to the duration in
        // milliseconds; 125000 formats as 125 s, giving 02:05.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String time = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60);
                mTextStart.setText(time);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mLivePlayer != null) {
                    mLivePlayer.seek(seekBar.getProgress() / 1000f);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });

        // Treats the keyboard as open when the hidden part of the window exceeds a third of the
        // root height; for a 1920-pixel root with visible bottom 1000, 920 > 640, so the send
        // button replaces the comment count until the keyboard closes.
        et_comment.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                        int keyboardHeight = screenHeight - rect.bottom;
                        boolean isActive = keyboardHeight > screenHeight / 3;
                        if (isActive) {
                            if (btn_send.getVisibility() != View.VISIBLE) {
                                btn_send.setVisibility(View.VISIBLE);
                                tvCommentNum.setVisibility(View.GONE);
                            }
                        } else {
                            if (btn_send.getVisibility() == View.VISIBLE) {
                                btn_send.setVisibility(View.GONE);
                                tvCommentNum.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    /**
     * On a down event, hides the keyboard when the focused EditText is touched outside its bounds,
     * then dispatches normally; other events go to the window first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有触摸事件了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event's coordinates with the view's window location plus its size; the
     * comparisons are strict, so a touch exactly on an edge counts as outside. Only a focused
     * EditText can trigger hiding.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }


    /**
     * Switches playback to nextList[position]: stops and rebuilds the player, loads that detail,
     * marks that entry as playing and sets showNext. With 5 entries and position 4, 4 + 1 == 5, so
     * showNext becomes false. isGetDuration is reset so the new video's duration reaches
     * video_frame.
     */
    private void nextUtils(int position) {
        isShowWifi = true;

        nowPlayPosition = position;
        mLlRewatchNext.setVisibility(View.GONE);
        vodId = "" + nextList.get(position).getVideo_id();

        destroyOldPlayer();
        initVod();
        getVodDetail(false);
        for (int i = 0; i < nextList.size(); i++) {
            if (position == i) {
                nextList.get(i).setNowPlay(true);
            } else {
                nextList.get(i).setNowPlay(false);
            }
        }

        // Debug print of the chosen index and list size.
        System.out.println("----------------------------" + position + "--00000--" + nextList.size());

        if ((position + 1) == nextList.size()) {
            showNext = false;
        } else {
            showNext = true;
        }
        adapter.notifyDataSetChanged();

        mLlWifi.setVisibility(View.GONE);
        mLlNetwork.setVisibility(View.GONE);
        isGetDuration = false;
    }

    /* 评论*/
    private int mCurrentNumber;

    /**
     * Pull-to-refresh reloads the whole detail with isRefresh true, which re-renders the views and
     * replaces the comments but neither restarts playback nor counts a view.
     */
    @Override
    public void onRefresh() {
        getVodDetail(true);

    }

    @Override
    public void onLoadMore() {
        getComments(mCurrentNumber + "");

    }

    VodCommentAdapter commentAdapter;
    CommentBean commentBean;

    /**
     * Only the refresh state is ended here, one second later; load-more state is driven by
     * setPullLoadEnable calls in renderComment.
     */
    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xListView.stopRefresh();
                    xListView.setRefreshTime("刚刚");
                }
            }, 1000);
        }
    }

    @OnClick(R.id.btnPlay)
    public void playBtnClick(View view) {
        Logger.i("click playbtn isplay:" + mVideoPlay + " ispause:" + mVideoPause);
        play();
    }

    /**
     * A tap on the root toggles the overlay; showing it schedules the hide after 3 s, hiding it
     * cancels a pending hide.
     */
    @OnClick(R.id.root)
    public void onViewClicked() {
        if (MenuVisiable) {
            setOutAnim("");
            handler1.removeMessages(1);
        } else {
            setInAnim();
            handler1.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * resizeVideoPlayer chooses the size from isLandscape, not from newConfig, so that flag is
     * what must be correct when the rotation arrives.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏模式
            resizeVideoPlayer();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏模式
            resizeVideoPlayer();
        }
    }

    /**
     * Enters landscape fullscreen and swaps the portrait share icon for the fullscreen one;
     * onBackPressed undoes each of these steps and clears isLandscape.
     */
    @OnClick(R.id.btnOrientation)
    public void btnOrientationClick(View view) {
        imgLock.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ll_other.setVisibility(View.GONE);
        btnOrientation.setVisibility(View.GONE);
        isLandscape = true;

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        imgShare.setVisibility(View.GONE);
        imgShareH.setVisibility(View.VISIBLE);

    }

    /**
     * Receives a brightness change from the video frame's vertical gesture and applies it as a
     * delta through setBrightness.
     */
    @Override
    public void updateScreenBright(float value) {
        setBrightness(value);
    }

    /**
     * The video frame reports horizontal-drag start and end; the shared mStartSeek flag stops
     * player progress from overriding the drag, and the time panel shows only while dragging.
     */
    @Override
    public void changeSeekbarSwitch(boolean isStart) {
        mStartSeek = isStart;
        ll_video_bright_volume.setVisibility(View.GONE);
        if (mStartSeek) {
            rl_video_pro_time.setVisibility(View.VISIBLE);
        } else {
            rl_video_pro_time.setVisibility(View.GONE);
            ll_video_bright_volume.setVisibility(View.GONE);
        }
    }

    /**
     * position 3 hides both panels and a non-volume call hides the level panel. Otherwise 1 shows
     * the brightness icon with rate scaled by 100, so 0.35 becomes 35, and 2 shows the volume icon
     * with rate used as is.
     */
    @Override
    public void changeVolumeOrBright(int position, float rate, boolean isVolume) {
        rl_video_pro_time.setVisibility(View.GONE);
        if (position == 3) {
            rl_video_pro_time.setVisibility(View.GONE);
            ll_video_bright_volume.setVisibility(View.GONE);
            return;
        }
        if (!isVolume) {
            ll_video_bright_volume.setVisibility(View.GONE);
            return;
        }
        ll_video_bright_volume.setVisibility(View.VISIBLE);
        if (position == 1) {
            iv_bright.setImageResource(R.drawable.video_icon_brightness);
            progress_pb_bar.setProgress((int) (rate * 100));
        } else if (position == 2) {
            iv_bright.setImageResource(R.drawable.video_icon_volume);
            progress_pb_bar.setProgress((int) (rate));
        }

    }


    //Zan
    private boolean canZan = true;

    /**
     * Single dispatcher for the views that set this activity as their listener; each branch works
     * on vodDetailBean and redraws through renderCollect or renderZan.
     */
    @Override
    public void onClick(View v) {
        // Toggles the description and flips the arrow to match the new visibility.
        if (v.getId() == R.id.ll_expend) {
            ll_detail.setVisibility(ll_detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            llExpend.setVisibility(View.VISIBLE);
            iv_expend.setImageResource(ll_detail.getVisibility() == View.VISIBLE ? R.drawable.arrow_down : R.drawable.arrow_up);
        } else if (v.getId() == R.id.tv_collect) {
            if (FastClickUtils.isFastClick()) {
                return;
            }

            //收藏
            if (vodDetailBean == null) return;
            // Collect state flips only after the request succeeds; the count string is parsed,
            // adjusted by one and written back, so "12" becomes "13" on collect.
            // EventCollectUpdate is posted for other listeners, and renderCollect posts the
            // position-tagged events.
            if (vodDetailBean.data.video.is_collection) {
                CollectManager.getInstance().cancelCollect(activity, vodId, AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                    @Override
                    public void onSuccess(String result) {
                        vodDetailBean.data.video.is_collection = false;
                        vodDetailBean.data.video.collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.video.collection_count) - 1);
                        EventBus.getDefault().post(new EventCollectUpdate());
                        renderCollect();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            } else {
                CollectManager.getInstance().collect(activity, vodId, AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                    @Override
                    public void onSuccess(String result) {
                        vodDetailBean.data.video.is_collection = true;
                        vodDetailBean.data.video.collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.video.collection_count) + 1);
                        EventBus.getDefault().post(new EventCollectUpdate());
                        renderCollect();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        } else if (v.getId() == R.id.tv_zan) {
            // canZan and the fast-click check together allow one like request at a time; the
            // request direction follows the current video_like flag.
            if (vodDetailBean == null) return;
            if (canZan) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                canZan = false;
            } else {
                return;
            }


            if (vodDetailBean.data.video.video_like) {
                ZanManager.getInstance().cancelPraiseVideo(activity, vodId, new ZanManager.Callback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                            // The response is checked for the success result code before the flag
                            // and count change; any other result, a parse error or a failure only
                            // re-enables liking.
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                vodDetailBean.data.video.video_like = false;
                                vodDetailBean.data.video.like_count = String.valueOf(Integer.parseInt(vodDetailBean.data.video.like_count) - 1);
                                renderZan();
                                canZan = true;
                            } else {
                                canZan = true;
                            }

                        } catch (Exception e) {
                            canZan = true;
                        }
                    }

                    @Override
                    public void onFail() {
                        canZan = true;
                    }
                });
            } else {
                ZanManager.getInstance().praiseVideo(activity, vodId, new ZanManager.Callback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                vodDetailBean.data.video.video_like = true;
                                vodDetailBean.data.video.like_count = String.valueOf(Integer.parseInt(vodDetailBean.data.video.like_count) + 1);
                                renderZan();
                                canZan = true;
                                System.out.println("-----------------------video_like----11---------" + vodDetailBean.data.video.video_like);
                            } else {
                                canZan = true;
                            }
                        } catch (Exception e) {
                            canZan = true;
                        }
                    }

                    @Override
                    public void onFail() {
                        canZan = true;
                    }
                });
            }
        } else if (v.getId() == R.id.img_lock) {

            // Locking hides the controls, cancels the pending hide and sets
            // video_frame.clickStyle; unlocking restores the controls and schedules the usual
            // 3-second hide.
            if (!lockStatus) {
                imgLock.setImageResource(R.drawable.video_icon_lock);
                lockStatus = true;
                video_frame.clickStyle = true;
                setOutAnim("");
                handler1.removeMessages(1);
            } else {
                imgLock.setImageResource(R.drawable.video_icon_unlocking);
                lockStatus = false;
                video_frame.clickStyle = false;
                setInAnim();
                handler1.sendEmptyMessageDelayed(1, 3000);
            }

        } else if (v.getId() == R.id.img_collect) {
            if (FastClickUtils.isFastClick()) {
                return;
            }

            if (vodDetailBean == null) return;
            // This fullscreen variant also passes the root view and login callbacks; the player
            // pauses while a login popup shows and resumes when it closes. After a login,
            // getVodDetail1 refreshes the detail quietly and canZan is reset.
            if (vodDetailBean.data.video.is_collection) {
                CollectManager.getInstance().cancelCollect(activity, vodId, AppConstant.PlayType.TYPE_VOD, mRootView,
                        new CollectManager.Callback() {
                            @Override
                            public void onSuccess(String result) {
                                vodDetailBean.data.video.is_collection = false;
                                vodDetailBean.data.video.collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.video.collection_count) - 1);
                                EventBus.getDefault().post(new EventCollectUpdate());
                                renderCollect();
                            }

                            @Override
                            public void onFail() {

                            }
                        }, new LoginPopManager.PopwindowCallback() {
                            @Override
                            public void isShow() {
                                mLivePlayer.pause();
                                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                            }

                            @Override
                            public void isDismiss() {
                                mLivePlayer.resume();
                                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                            }
                        }, new LoginPopManager.LoginCallback() {
                            @Override
                            public void isSucess() {
                                VodActivityNew.this.viewPop.setVisibility(View.GONE);
                                VodActivityNew.this.canZan = true;
                                getVodDetail1();
                            }
                        });
            } else {
                CollectManager.getInstance().collect(activity, vodId, AppConstant.PlayType.TYPE_VOD, mRootView,
                        new CollectManager.Callback() {
                            @Override
                            public void onSuccess(String result) {
                                vodDetailBean.data.video.is_collection = true;
                                vodDetailBean.data.video.collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.video.collection_count) + 1);
                                EventBus.getDefault().post(new EventCollectUpdate());
                                renderCollect();
                            }

                            @Override
                            public void onFail() {

                            }
                        }, new LoginPopManager.PopwindowCallback() {
                            @Override
                            public void isShow() {
                                mLivePlayer.pause();
                                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                            }

                            @Override
                            public void isDismiss() {
                                mLivePlayer.resume();
                                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                            }
                        }, new LoginPopManager.LoginCallback() {
                            @Override
                            public void isSucess() {
                                VodActivityNew.this.viewPop.setVisibility(View.GONE);
                                VodActivityNew.this.canZan = true;
                                getVodDetail1();
                            }
                        });
            }

        } else if (v.getId() == R.id.img_share_h) {//横屏全屏分享
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (vodDetailBean.data.video.showPop) return;
            SharePopManager.getInstance().getVodShareFull(vodId, this, new SharePopManager.PopwindowCallback() {
                @Override
                public void isShow() {
                    boolean playing = mLivePlayer.isPlaying();
                    mLivePlayer.pause();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    if (vodDetailBean == null) return;
                    if (playing) vodDetailBean.data.video.showPop = true;
                    else vodDetailBean.data.video.showPop = false;
                }

                @Override
                public void isDismiss() {
                    if (vodDetailBean == null) {
                        mLivePlayer.resume();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    } else {
                        if (vodDetailBean.data.video.showPop) {
                            mLivePlayer.resume();
                            btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                        }
                    }
                    vodDetailBean.data.video.showPop = false;
                }
            });
        } else if (v.getId() == R.id.img_share) {//分享
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (vodDetailBean.data.video.showPop) return;
            SharePopManager.getInstance().getVodShare(vodId, this, true, new SharePopManager.PopwindowCallback() {
                @Override
                public void isShow() {
                    boolean playing = mLivePlayer.isPlaying();
                    mLivePlayer.pause();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    if (vodDetailBean == null) return;
                    if (playing) {
                        System.out.println();
                        vodDetailBean.data.video.showPop = true;
                    } else vodDetailBean.data.video.showPop = false;

                }

                @Override
                public void isDismiss() {
                    if (vodDetailBean == null) {
                        mLivePlayer.resume();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    } else {
                        if (vodDetailBean.data.video.showPop) {
                            mLivePlayer.resume();
                            btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                        }
                    }
                    vodDetailBean.data.video.showPop = false;
                }
            });
        } else if (v.getId() == R.id.tv_share) {//share
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (vodDetailBean.data.video.showPop) return;
            SharePopManager.getInstance().getVodShare(vodId, this, false, new SharePopManager.PopwindowCallback() {
                @Override
                public void isShow() {
                    boolean playing = mLivePlayer.isPlaying();
                    mLivePlayer.pause();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    if (vodDetailBean == null) return;
                    if (playing) vodDetailBean.data.video.showPop = true;
                    else vodDetailBean.data.video.showPop = false;
                }

                @Override
                public void isDismiss() {
                    if (vodDetailBean == null) {
                        mLivePlayer.resume();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    } else {
                        if (vodDetailBean.data.video.showPop) {
                            mLivePlayer.resume();
                            btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                        }
                    }
                    vodDetailBean.data.video.showPop = false;
                }
            });
        }
    }

    /**
     * Picks the filled or empty thumb icon and sizes it as a square of its minimum width; a count
     * of "0" shows the label text, any other count is formatted by MyUtils.formatPlayCount.
     */
    private void renderZan() {
        Drawable dr = getResources().getDrawable(vodDetailBean.data.video.video_like ?
                R.drawable.ht_icon_good_pre : R.drawable.ht_icon_good);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumWidth());
        tvZan.setCompoundDrawables(dr, null, null, null);
        if ("0".equals(vodDetailBean.data.video.like_count))
            tvZan.setText("点赞");
        else
            tvZan.setText(MyUtils.formatPlayCount(Integer.parseInt(vodDetailBean.data.video.like_count)));

    }

    /**
     * Both choices hide the end-of-video panel; rewatch calls play(), which restarts the stream
     * because stopPlayRtmp cleared mVideoPlay when it ended.
     */
    @OnClick({R.id.ll_next, R.id.ll_rewatch})
    public void onClickRewatch_Next(View view) {
        switch (view.getId()) {
            case R.id.ll_next:
                mLlRewatchNext.setVisibility(View.GONE);
                playNext();
                break;
            case R.id.ll_rewatch:
                mLlRewatchNext.setVisibility(View.GONE);
                play();
                break;
        }
    }

    /**
     * In landscape with the screen locked, only the lock icon appears; otherwise the title bar,
     * progress row and play button slide in and the thin bottom progress bar is hidden while they
     * show.
     */
    private void setInAnim() {
        MenuVisiable = true;
        if (isLandscape) {


            if (!lockStatus) {
                ll_titlebar.setVisibility(View.VISIBLE);
                play_progress.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.VISIBLE);
                ll_titlebar.setAnimation(AnimUtils.getTopInAnim(this));
                play_progress.setAnimation(AnimUtils.getBottomInAnim(this));
                progressBarHorizontal.setVisibility(View.GONE);
                imgMaskTop.setVisibility(View.VISIBLE);
                imgMaskBottom.setVisibility(View.VISIBLE);
            }
            imgLock.setVisibility(View.VISIBLE);
        } else {
            ll_titlebar.setVisibility(View.VISIBLE);
            play_progress.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);
            ll_titlebar.setAnimation(AnimUtils.getTopInAnim(this));
            play_progress.setAnimation(AnimUtils.getBottomInAnim(this));
            progressBarHorizontal.setVisibility(View.GONE);
            imgMaskTop.setVisibility(View.VISIBLE);
            imgMaskBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing "lock" hides only the lock icon in landscape, leaving the other controls as they
     * are; any other value hides the full overlay and shows the thin progress bar instead.
     */
    private void setOutAnim(String type) {
        MenuVisiable = false;
        if (isLandscape) {


            if ("lock".equals(type)) {
                imgLock.setVisibility(View.GONE);
            } else {
                ll_titlebar.setAnimation(AnimUtils.getTopOutAnim(this));
                play_progress.setAnimation(AnimUtils.getBottomOutAnim(this));
                ll_titlebar.setVisibility(View.GONE);
                play_progress.setVisibility(View.GONE);
                btnPlay.setVisibility(View.GONE);
                progressBarHorizontal.setVisibility(View.VISIBLE);
                imgMaskTop.setVisibility(View.GONE);
                imgMaskBottom.setVisibility(View.GONE);
                imgLock.setVisibility(View.GONE);
            }
        } else {
            ll_titlebar.setAnimation(AnimUtils.getTopOutAnim(this));
            play_progress.setAnimation(AnimUtils.getBottomOutAnim(this));
            ll_titlebar.setVisibility(View.GONE);
            play_progress.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
            progressBarHorizontal.setVisibility(View.VISIBLE);
            imgMaskTop.setVisibility(View.GONE);
            imgMaskBottom.setVisibility(View.GONE);
        }
    }

    /**
     * MoveEvent toggles the overlay like a root tap, except that while locked only the lock icon
     * is hidden.
     */
    @Subscribe
    public void move(MoveEvent move) {
        if (MenuVisiable) {
            if (lockStatus) {
                setOutAnim("lock");
            } else {
                setOutAnim("");
            }
            handler1.removeMessages(1);
        } else {
            setInAnim();
            handler1.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * 启动播放引擎
     */
    private boolean startPlayRtmp() {
        playerfinishView.setVisibility(View.GONE);
        play_progress.setVisibility(View.VISIBLE);
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setVodListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        if (mEnableCache) {
            mPlayConfig.setCacheFolderPath(Constant.cacheFolderPath);
            mPlayConfig.setMaxCacheItems(1);
        } else {
            mPlayConfig.setCacheFolderPath(null);
        }

        HashMap<String, String> headers = new HashMap<String, String>();
        mPlayConfig.setHeaders(headers);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setAutoPlay(true);
        int result = mLivePlayer.startPlay(playUrl);
        try {
            if (isSeek) {
                if (playPosition != 0.0f) {
                    mLivePlayer.seek(playPosition);
                }
                isSeek = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != 0) {
            btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            return false;
        }
        Log.w(TAG, "timetrack start play");
        mStartPlayTS = System.currentTimeMillis();
        playerHeaderView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * 停止播放
     */
    private void stopPlayRtmp() {
        btnPlay.setBackgroundResource(R.drawable.video_icon_play);
        if (mLivePlayer != null) {
            mLivePlayer.setVodListener(null);
            mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * 权限申请
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
            List<String> permissionDenied = new ArrayList<String>();
            for (String per : permissions) {
                int result = ActivityCompat.checkSelfPermission(this, per);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied.add(per);
                }
            }

            if (permissionDenied.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionDenied.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    /**
     * Events are matched by number, with meanings as in the inline notes. Start of playback stops
     * the loading animation and starts MyThread, which schedules the overlay hide. Progress events
     * update the seek bar, times and thin bar unless a drag is active. Codes -2301 and -2303 show
     * the network panel and reset playback, and every negative code also shows the event message
     * as a toast.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        String playEventLog = "receive event: " + event + ", " + param.getString("EVT_MSG");
        if (event == 2004) {
            // 开始播放
            stopLoadingAnimation();
            try {
                mPhoneListener.isInBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mThread = new Thread(new MyThread());
            mThread.start();

        } else if (event == 2005) {
            // 播放进度

            if (mStartSeek) {
                return;
            }
            // All three values are in milliseconds; the seek bar's maximum is reset to the
            // duration on each event.
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");

            if (!isGetDuration) {
                // 第一次拿到播放总时长
                video_frame.setVideoTotalDuration(duration);
                isGetDuration = true;
            }
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }

            // The thin bar is in percent: 30000 ms of 120000 ms gives 30000 * 100 / 120000 = 25. A
            // zero duration is skipped to avoid dividing by zero.
            if (duration > 0) {
                progressBarHorizontal.setProgress(progress * 100 / duration);
            }
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }
        } else if (event == -2301 || event == -2303) {
            stopLoadingAnimation();
            mLlNetwork.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.GONE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }

            playerfinishView.setVisibility(View.VISIBLE);
            play_progress.setVisibility(View.GONE);
            ll_titlebar.setVisibility(View.VISIBLE);
        } else if (event == 2006) {
            //播放结束
            stopLoadingAnimation();
            rl_video_pro_time.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
            handler1.removeMessages(1);
            playerfinishView.setVisibility(View.VISIBLE);
            play_progress.setVisibility(View.GONE);
            ll_titlebar.setVisibility(View.VISIBLE);
            //重播下一个
            mLlRewatchNext.setVisibility(View.VISIBLE);
            if (showNext)
                mLlNext.setVisibility(View.VISIBLE);
            else
                mLlNext.setVisibility(View.GONE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            // Once the video has ended, a later switch to mobile data shows no prompt until
            // playback is started again.
            isShowWifi = false;
        } else if (event == 2007) {
            // 加载中
            startLoadingAnimation();
        } else if (event == 2003) {
            // 首帧画面
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
            try {
                // If the app went to the background before the first frame, playback is paused
                // right away.
                if (mPhoneListener.isInBackground()) {
                    mLivePlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event == -2305) {
            stopPlayRtmp();
        } else if (event == 2103) {
            // 重连
            startLoadingAnimation();
        }

        if (event < 0) {
            ToastUtils.showShort(param.getString("EVT_MSG"));
        }
    }

    /**
     * Shows the player's reported speed with a KB/S suffix.
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        tvNetworkSpeed.setText(status.getInt("NET_SPEED") + "KB/S");
    }

    /**
     * Restarts the same playUrl from the network-error panel and records whether the start
     * succeeded.
     */
    @OnClick(R.id.btn_network_refresh)
    public void onClickRefresh() {
        mLlNetwork.setVisibility(View.GONE);
        startLoadingAnimation();
        mVideoPlay = startPlayRtmp();
    }

    private void stopLoadingAnimation() {
        linearLoading.setVisibility(View.GONE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }


    private void startLoadingAnimation() {
        linearLoading.setVisibility(View.VISIBLE);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }


    /**
     * Confirms playing on mobile data: hides the prompt, then either toggles an existing stream or
     * starts a new one.
     */
    @OnClick(R.id.btn_wifi)
    public void onClick() {
        mLlWifi.setVisibility(View.GONE);
        if (mVideoPlay) {
            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
            } else {
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            }
            mVideoPause = !mVideoPause;

        } else {
            mVideoPlay = startPlayRtmp();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        receiveBroadCast = true;
    }

    /**
     * Its only work is scheduling the overlay hide on handler1 three seconds after playback
     * starts.
     */
    public class MyThread implements Runnable {

        @Override
        public void run() {
            handler1.sendEmptyMessageDelayed(1, 3000);
        }

    }

    @Subscribe
    public void booleanIsWifi(EventBooleanWifi booleanWifi) {
        System.out.println("booleanIsWifi");
        if (receiveBroadCast) {
            // On wifi the prompt is hidden and, if a stream exists that the user has not paused,
            // playback resumes.
            if (booleanWifi.isBooleanWifi()) {
                mLlWifi.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);

                if (mVideoPlay && !mVideoPause) {
                    if (!mLivePlayer.isPlaying()) {
                        mLivePlayer.resume();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    }
                }

            } else {
                // On mobile data the prompt appears only while isShowWifi holds and the video is
                // marked as fee or its is_free value is not "0"; playback is paused either way.
                if (isShowWifi) {
                    if (vodDetailBean.data.video.is_fee || !vodDetailBean.data.video.is_free.equals("0"))
                        mLlWifi.setVisibility(View.VISIBLE);
                    else mLlWifi.setVisibility(View.GONE);

                }
                btnPlay.setVisibility(View.GONE);
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            }
        }
    }

    /**
     * Toggles pause when a stream already started; otherwise starts only on wifi and shows the
     * mobile-data prompt instead, leaving the start to the wifi button.
     */
    private void play() {
        isShowWifi = true;
        if (mVideoPlay) {
            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
            } else {
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            }
            mVideoPause = !mVideoPause;
        } else {
            if (WifiManagerUtil.isWifi(activity)) {
                mLlWifi.setVisibility(View.GONE);
                mVideoPlay = startPlayRtmp();
            } else {
                System.out.println("wifi play");
                mLlWifi.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the phone listener and the stream and drops the player, so initVod afterwards builds a
     * new player and listener for the next video.
     */
    private void destroyOldPlayer() {
        //结束之前播放的视频
        if (mPhoneListener != null)
            mPhoneListener.stopListen();
        stopPlayRtmp();
        mLivePlayer = null;
    }


    private VodDetailBean vodDetailBean;
    VodShareBean vodShareBean;

    /**
     * 1 until the first detail arrives, then 2, so the related list is fetched once and the strip
     * stays the same while switching between its entries.
     */
    private int type = 1;

    /**
     * A network error returns to the previous screen, a non-success result code shows the server
     * message and finishes, and a parse error only ends the refresh indicator.
     */
    private void getVodDetail(final boolean isRefresh) {
        HttpUtils.build(activity).load("/vod/vod/vodDetail").param("video_id", vodId).headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        //停止刷新
                        stopRefreshAndLoadMore();
                        ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                        onBackPressed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("视频详情" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.getString("resultCode");
                            //停止刷新
                            stopRefreshAndLoadMore();

                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                //解析到bean
                                vodDetailBean = new Gson().fromJson(response, VodDetailBean.class);

                                if (type == 1) {
                                    mVideoRecommendBean.setTitle(vodDetailBean.data.video.title);
                                    mVideoRecommendBean.setCoverimage(vodDetailBean.data.video.coverimage);
                                    mVideoRecommendBean.setViewer_count(Integer.parseInt(vodDetailBean.data.video.viewer_count));
                                    mVideoRecommendBean.setVideo_id(Integer.parseInt(vodDetailBean.data.video.video_id));
                                    mVideoRecommendBean.setNowPlay(true);
                                    type = 2;
                                    getVideoRecommend();
                                }
                                // The first page's comment count becomes the offset for the next
                                // load-more.
                                mCurrentNumber = vodDetailBean.data.comment.list.size();
                                //刷新UI
                                renderData(isRefresh);

                            } else {
                                String msg = jsonObject.getString("message");
                                System.out.println("msg-:" + msg);
                                ToastUtils.showShort(msg);
                                finish();
                            }
                        } catch (Exception e) {
                            //停止刷新
                            stopRefreshAndLoadMore();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Quiet refresh after a login from the collect button: it replaces vodDetailBean and redraws
     * only the like state, with no playback restart, view count or error handling beyond logging.
     */
    private void getVodDetail1() {
        HttpUtils.build(activity).load("/vod/vod/vodDetail").param("video_id", vodId).headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("getVodDetail Exception");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("视频详情" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.getString("resultCode");

                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                //解析到bean
                                vodDetailBean = new Gson().fromJson(response, VodDetailBean.class);
                                //刷新UI
                                renderZan();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The response is rendered even without a result code check; a parse error is only logged.
     */
    private void getVideoRecommend() {
        HttpUtils.build(activity).load("/vod/vod/recommendList")
                .param("video_id", vodId).headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                        onBackPressed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("推荐视屏详情：" + response);
                        try {
                            mRecommendBean = new Gson().fromJson(response, VideoRecommendBean.class);
                            renderRecommend(mRecommendBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * False until the first progress event of the current video hands its duration to video_frame;
     * reset whenever a different video is loaded.
     */
    boolean isGetDuration = false;

    /**
     * The comment list is always replaced, because renderComment is passed true. Only a
     * non-refresh load starts playback and counts a view, so pull-to-refresh leaves the running
     * video alone.
     */
    private void renderData(boolean isRefresh) {
        playUrl = vodDetailBean.data.video.play_url;
        renderPlayer();
        renderVideoInfo();
        renderComment(vodDetailBean.data.comment, true);
        renderCollect();
        renderZan();

        if (!isRefresh) {
            play();
            VodActivityNew activity = VodActivityNew.this;
            VideoManager.getInstance().viewerCountAdd(activity, vodDetailBean.data.video.video_id, AppConstant.PlayType.TYPE_VOD);
        }
    }

    /**
     * Shows the cover image until the first frame arrives; an exception thrown by the load call
     * falls back to the placeholder.
     */
    private void renderPlayer() {
        if (vodDetailBean.data.video != null) {
            try {
                Picasso.with(this).load(vodDetailBean.data.video.coverimage).into(playerHeaderView);
            } catch (Exception e) {
                Picasso.with(this).load(R.drawable.place_holder).into(playerHeaderView);
            }
        }
    }

    /**
     * A description, when present, starts expanded with the matching arrow; with no description
     * the toggle and text are hidden. The creation time is shown only when the detail has a theme.
     */
    private void renderVideoInfo() {
        tv_head.setText(vodDetailBean.data.video.title);
        tvCommentNum.setText(vodDetailBean.data.comment.total);
        if (TextUtils.isEmpty(vodDetailBean.data.video.des)) {
            llExpend.setVisibility(View.GONE);
            tv_detail.setVisibility(View.GONE);
        } else {
            llExpend.setVisibility(View.VISIBLE);
            tv_detail.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.VISIBLE);
            tv_detail.setText(vodDetailBean.data.video.des);
            iv_expend.setImageResource(ll_detail.getVisibility() == View.VISIBLE ? R.drawable.arrow_down : R.drawable.arrow_up);
        }

        if (vodDetailBean.data.theme != null)
            tv_type.setText(vodDetailBean.data.video.create_time);
    }


    /**
     * Load-more is enabled through setPullLoadEnable1(true) when a batch has 20 or more comments,
     * set with setPullLoadEnable1(false) for 1 to 19, and turned off with setPullLoadEnable(false)
     * for none. The empty-state view shows whenever the batch is empty, even on a load-more.
     */
    private void renderComment(VodDetailBean.Data.Comment comment, boolean isRefresh) {
        if (isRefresh) {
            commentList.clear();
        }
        if (comment.list.size() > 0) {
            linearComment.setVisibility(View.GONE);
        } else {
            linearComment.setVisibility(View.VISIBLE);
        }
        commentList.addAll(comment.list);
        commentAdapter.setTotal(comment.total);
        commentAdapter.notifyDataSetChanged();
        if (comment.list.size() >= 20) {
            xListView.setPullLoadEnable1(true);
        } else if (comment.list.size() == 0) {
            xListView.setPullLoadEnable(false);
        } else {
            xListView.setPullLoadEnable1(false);
        }
    }

    /**
     * Rebuilds the strip as the current video followed by the related ones; a null response leaves
     * it empty, and a single entry means there is no next video.
     */
    private void renderRecommend(VideoRecommendBean mRecommendBean) {
        nextList.clear();
        if (mRecommendBean != null) {
            nextList.add(mVideoRecommendBean);
            nextList.addAll(mRecommendBean.getRecommend());
        }
        if (nextList.size() == 1) {
            showNext = false;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Updates both the portrait text icon and the fullscreen icon, then posts the collection state
     * and parsed count to the calling screens under their list positions, when those were
     * supplied.
     */
    private void renderCollect() {
        Drawable drawable = getResources().getDrawable(vodDetailBean.data.video.is_collection ?
                R.drawable.ht_icon_collect_pre : R.drawable.ht_icon_collect);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
        tvCollect.setCompoundDrawables(drawable, null, null, null);
        // 全屏
        Drawable drawablePlayer = getResources().getDrawable(vodDetailBean.data.video.is_collection ?
                R.drawable.video_icon_collect_pre : R.drawable.video_icon_collect);
        imgCollect.setImageDrawable(drawablePlayer);


        if (position != null) {
            EventUpdateCellectionStatus updateCellectionStatus = new EventUpdateCellectionStatus();
            updateCellectionStatus.setCollection(vodDetailBean.data.video.is_collection);
            updateCellectionStatus.setNum(Integer.parseInt(vodDetailBean.data.video.collection_count));
            updateCellectionStatus.setPisition(Integer.parseInt(position));
            EventBus.getDefault().post(updateCellectionStatus);
        }
        if (follow_position != null) {
            EventUpdateCellectionStatus1 updateCellectionStatus1 = new EventUpdateCellectionStatus1();
            updateCellectionStatus1.setCollection(vodDetailBean.data.video.is_collection);
            updateCellectionStatus1.setNum(Integer.parseInt(vodDetailBean.data.video.collection_count));
            updateCellectionStatus1.setPisition(Integer.parseInt(follow_position));
            EventBus.getDefault().post(updateCellectionStatus1);
        }
    }

    //请求网络发送评论
    @OnClick(R.id.btn_send)
    public void sendComment() {

        // Accounts whose bind value is the string "false" are sent to the bind screen instead of
        // posting.
        if ("false".equals(LoginManager.getInstance().getBind())) {
            LoginManager.getInstance().startActivityBind(activity);
            return;
        }

        String content = et_comment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论");
            return;
        }
        // On success the box is cleared and the keyboard closed; the comment is not added to the
        // list, since the success toast says it appears only after approval.
        HttpUtils.build(activity).load("/Vod/Comment/addComment")
                .param("video_id", vodId)
                .param("content", content)
                .headerToken()
                .postString(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("评论失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("add comment：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("resultCode");
                            if (code.equals(ResultCode.RESULT_SUCCESS)) {
                                ToastUtils.showShort("感谢您的评论，评论内容将在审核通过后显示");
                                et_comment.setText("");
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            } else {
                                ToastUtils.showShort(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests comments after the given offset and appends them; a missing currentNumber becomes
     * -1, and an empty or "[]" comment payload adds nothing.
     */
    private void getComments(String currentNumber) {
        HttpUtils.build(activity).load("/Vod/Vod/videoComment").param("video_id", vodId).param("currentNumber", currentNumber).headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.i("getComments onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getComments onResponse：" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(code)) {
                                mCurrentNumber = jsonObject.optInt("currentNumber", -1);//刷新

                                String comment = jsonObject.getString("comment");
                                if (!TextUtils.isEmpty(comment) && !"[]".equals(comment)) {
                                    VodDetailBean.Data.Comment commentBean = JSON.parseObject(comment, VodDetailBean.Data.Comment.class);
                                    renderComment(commentBean, false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Advances to the entry after nowPlayPosition and loads it like a strip tap, then scrolls the
     * strip to it and syncs lastLabelIndex so tapping that entry does not reload it.
     */
    private void playNext() {
        isShowWifi = true;
        nowPlayPosition += 1;
        if (nextList != null && nextList.size() > 0) {
            vodId = "" + nextList.get(nowPlayPosition).getVideo_id();
            destroyOldPlayer();
            initVod();
            getVodDetail(false);
            for (int i = 0; i < nextList.size(); i++) {
                if (nowPlayPosition == i) {
                    nextList.get(i).setNowPlay(true);
                } else {
                    nextList.get(i).setNowPlay(false);
                }
            }
            if (nowPlayPosition + 1 == nextList.size()) {
                showNext = false;
            } else {
                showNext = true;
            }
            adapter.notifyDataSetChanged();
            centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), nowPlayPosition);
            lastLabelIndex = nowPlayPosition;
            isGetDuration = false;
        } else
            showNext = false;

    }

    /**
     * A login elsewhere rebuilds the player and reloads the detail so per-user state such as likes
     * and collection matches the new session.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventLoginSuccess) {
            //登录成功
            destroyOldPlayer();
            initVod();
            getVodDetail(false);
        }
    }

    @OnClick(R.id.img_back)
    public void onBackBtnClick(View v) {
        onBackPressed();
    }

    /**
     * In landscape, Back only returns to portrait and restores the portrait controls and unlocked
     * state. In portrait it returns result code 1 with the playback time, id, like state, collect
     * state as a string and like count, then stops playback and leaves. Any exception still
     * leaves, with a custom transition.
     */
    @Override
    public void onBackPressed() {
        try {
            if (isLandscape) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ll_other.setVisibility(View.VISIBLE);
                btnOrientation.setVisibility(View.VISIBLE);
                imgShare.setVisibility(View.VISIBLE);
                imgShareH.setVisibility(View.GONE);
                imgCollect.setVisibility(View.GONE);
                imgLock.setVisibility(View.GONE);
                imgLock.setImageResource(R.drawable.video_icon_unlocking);
                lockStatus = false;
                video_frame.clickStyle = false;
                isLandscape = false;
            } else {
                if (vodDetailBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("play_position", mLivePlayer.getCurrentPlaybackTime());
                    intent.putExtra("video_id", vodId);
                    intent.putExtra("is_like", vodDetailBean.data.video.video_like);
                    intent.putExtra("is_collect", vodDetailBean.data.video.is_collection + "");
                    intent.putExtra("like_count", vodDetailBean.data.video.like_count);
                    setResult(1, intent);
                }
                stopPlayRtmp();
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
            overridePendingTransition(R.anim.pre_in_anim, R.anim.pre_out_anim);
            e.printStackTrace();
        }
    }

    /**
     * Pauses in the background; onResume resumes only a stream that started, was not paused by the
     * user and has no popup flagged.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    boolean lockStatus = false;

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("onResume");
        try {
            // Before the detail loads, this dereference throws into the empty catch, so nothing
            // resumes.
            if (!vodDetailBean.data.video.showPop)

                if (mVideoPlay && !mVideoPause && mLivePlayer != null) {
                    mLivePlayer.resume();
                }
        } catch (Exception e) {

        }
    }

    /**
     * Releases the player, the video view and the config, stops the phone listener and unregisters
     * the network receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;

        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
        }

        unregisterReceiver(receiver);

    }

    /**
     * Adds the delta, scaled from 0–255, to the window brightness and clamps the result to 0..1;
     * 51 adds 0.2. While the window has no override, the system brightness setting is the
     * starting point.
     */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0f;
        }
        lp.screenBrightness = lp.screenBrightness + brightness / 255.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness <= 0.0f) {
            lp.screenBrightness = 0;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Counts app-wide activity resumes minus stops since it was registered, starting at 0, and
     * treats a negative count as background; one stop with no resume since registration gives -1.
     * It holds the player only through a weak reference and the application context.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        WeakReference<TXVodPlayer> mPlayer;
        Context mContext;
        int activityCount;
        /**
         * Set when a ringing or off-hook state pauses a playing video, kept through ringing then
         * off-hook by the OR, and cleared when the call ends or any activity stops, so a call that
         * ends while the app is in the background does not resume playback.
         */
        boolean mPausedByCall;

        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            mPlayer = new WeakReference<TXVodPlayer>(player);
            mContext = context.getApplicationContext();
        }

        /**
         * Registers both the call-state listener and the lifecycle callbacks; stopListen removes
         * both and must be called before the listener is replaced.
         */
        public void startListen() {
            TelephonyManager tpm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tpm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            App.getApp().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager tpm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tpm.listen(this, PhoneStateListener.LISTEN_NONE);
            App.getApp().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.i("CALL_STATE_IDLE");
                    // After a call ends, playback resumes only if the call paused it and the app
                    // is not judged to be in the background.
                    if (player != null && mPausedByCall && activityCount >= 0)
                        player.resume();
                    mPausedByCall = false;

                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger.i("CALL_STATE_RINGING");
                    if (player != null) {
                        mPausedByCall = mPausedByCall || player.isPlaying();
                        player.pause();
                    }

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Logger.i("CALL_STATE_OFFHOOK");
                    if (player != null) {
                        mPausedByCall = mPausedByCall || player.isPlaying();
                        player.pause();
                    }

                    break;
            }
        }

        boolean isInBackground() {
            return activityCount < 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;
            Logger.i("onActivityResumed" + activityCount);

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            mPausedByCall = false;
            Logger.i("onActivityStopped" + activityCount);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * 分享结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

}
