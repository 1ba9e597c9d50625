/*
 * Plays one on-demand video and builds the page around it: details, the publisher card, a paged
 * comment list, favourite, follow, share and a pay gate. The video id from the intent drives
 * getVodDetail, whose response fills vodDetailBean; renderData then draws the page and starts
 * playback when the video is playable. The first successful detail response also fetches
 * recommendations into nextList. That list is the playlist that playNext and nextUtils walk. Every
 * switch of video, whether by playlist, payment or login, runs destroyOldPlayer, then initVod,
 * then getVodDetail, so a fresh player exists before the new response reaches play(). Playback
 * state lives in mVideoPlay and mVideoPause and is changed by player events, by Wi-Fi events from
 * the bus and by the phone-call listener.
 */
package com.ah.dolphintv.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ah.dolphintv.adapter.VodCommentAdapter;
import com.ah.dolphintv.adapter.VodDetailNextAdapter;
import com.ah.dolphintv.bean.CommentBean;
import com.ah.dolphintv.bean.UpdateFollowBean;
import com.ah.dolphintv.bean.VideoRecommendBean;
import com.ah.dolphintv.bean.VodDetailBean;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.event.EventBooleanNet;
import com.ah.dolphintv.event.EventBooleanWifi;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.event.EventLoginSuccess;
import com.ah.dolphintv.event.EventPayResult;
import com.ah.dolphintv.event.EventSpecialpdate;
import com.ah.dolphintv.event.EventUpdateCellectionStatus;
import com.ah.dolphintv.event.EventUpdateCellectionStatus1;
import com.ah.dolphintv.event.EventVodFollow;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.listener.IChangeScreenAttibute;
import com.ah.dolphintv.listener.IChangeUIStatus;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.manager.VideoManager;
import com.ah.dolphintv.reciever.NetBroadCastReciver;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.ui.fragment.PaySelectFragmentDialog;
import com.ah.dolphintv.util.AnimUtils;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.ViewCountUtil;
import com.ah.dolphintv.util.WifiManagerUtil;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VodActivity extends BaseActivity implements View.OnClickListener,
        ITXVodPlayListener, XListView.IXListViewListener, IChangeScreenAttibute, IChangeUIStatus {
    /**
     * Intent extra key, "vodId", which is the same key initData reads the video id from. It is a
     * public static field that is not final.
     */
    public static String ID = "vodId";
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;
    @BindView(R.id.progress_pb_bar)
    ProgressBar progress_pb_bar;
    @BindView(R.id.ll_video_bright_volume)
    LinearLayout ll_video_bright_volume;
    /**
     * Created in initVod, set to null by destroyOldPlayer and onDestroy. Between destroyOldPlayer
     * and the next initVod it is null, so only code that runs after initVod may call it.
     */
    private TXVodPlayer mLivePlayer = null;
    /**
     * A new listener is made on each initVod and bound to that player. destroyOldPlayer stops the
     * previous one before it is replaced, so at most one is registered from this page at a time.
     */
    private TXPhoneStateListener mPhoneListener = null;
    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(R.id.btnOrientation)
    Button btnOrientation;
    @BindView(R.id.loading)
    ImageView mLoading;
    @BindView(R.id.play_start)
    TextView mTextStart;
    @BindView(R.id.duration)
    TextView mTextDuration;
    @BindView(R.id.root)
    RelativeLayout mRootView;
    /**
     * mVideoPlay becomes true only when startPlayRtmp returns true for the current player.
     * mVideoPause is flipped on each pause or resume toggle. stopPlayRtmp resets both to false, so
     * after an end or error the next play() starts from scratch.
     */
    private boolean mVideoPlay = false;
    private boolean mVideoPause = false;
    private boolean mHWDecode = false;
    private boolean mEnableCache = false;
    /**
     * True while the user drags the seek bar and for 500 ms after release. Progress events are
     * dropped meanwhile so the thumb does not jump back to the old position.
     */
    private boolean mStartSeek = false;
    @BindView(R.id.ll_wifi)
    LinearLayout mLlWifi;
    @BindView(R.id.ll_network)
    LinearLayout mLlNetwork;
    @BindView(R.id.ll_rewatch)
    LinearLayout mLlRewatch;
    @BindView(R.id.ll_next)
    LinearLayout mLlNext;
    @BindView(R.id.ll_rewatch_next)
    LinearLayout mLlRewatchNext;
    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    @BindView(R.id.btn_network_refresh)
    TextView mBtnNetworkRefresh;
    @BindView(R.id.btn_wifi)
    TextView mBtnWifi;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @BindView(R.id.playerHeaderView)
    ImageView playerHeaderView;
    @BindView(R.id.video_frame)
    MyVideoFrame video_frame;
    @BindView(R.id.play_progress)
    LinearLayout play_progress;
    @BindView(R.id.rl_video_pro_time)
    RelativeLayout rl_video_pro_time;
    private Thread mThread;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.ll_titlebar)
    LinearLayout ll_titlebar;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_bright)
    ImageView iv_bright;
    /**
     * Records when startPlay last succeeded, in milliseconds since the epoch.
     */
    private long mStartPlayTS = 0;
    /**
     * Both values are set in initData and handed to the player on every startPlayRtmp, so a new
     * player gets the same render settings as the last one.
     */
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    @BindView(R.id.xListView)
    XListView xListView;
    LinearLayout ll_detail;
    LinearLayout ll_next;
    ImageView iv_expend;
    @BindView(R.id.tv_video_pro_time)
    TextView tv_video_pro_time;
    LinearLayout ll_share;
    private LinearLayout llExpend;
    Button btn_follow;
    TextView tv_head;
    TextView tv_type;
    TextView tv_number;
    TextView tv_detail;
    TextView tv_title;
    CircleImageView civ_head;
    TextView tv_name;
    TextView tv_name2;
    private TXVodPlayConfig mPlayConfig;
    /**
     * Whether the title bar and progress overlay are shown. setInAnim and setOutAnim keep it in
     * step with their visibility.
     */
    private boolean MenuVisiable = true;
    /**
     * Filled from the detail response in renderData and passed to startPlay. It stays empty until
     * the first detail response arrives.
     */
    private String playUrl = "";
    private String vodId = null;
    /**
     * Entry for the video the page was opened with. It is filled once from the first detail
     * response, and renderRecommend puts this same object at both ends of nextList, so one
     * setNowPlay call on it marks both ends.
     */
    private VideoRecommendBean.RecommendEntity mVideoRecommendBean = new VideoRecommendBean.RecommendEntity();
    /**
     * Playlist laid out as [opening video, recommendations..., opening video again].
     * nowPlayPosition indexes into it.
     */
    private ArrayList<VideoRecommendBean.RecommendEntity> nextList = new ArrayList<>();
    private ArrayList<VodDetailBean.Data.Comment.Item> commentList = new ArrayList<>();
    VodDetailNextAdapter vodDetailNextAdapter;
    /**
     * Set to false when opening the theme page and back to true in onRestart. booleanIsWifi
     * ignores network events while it is false, so the player is not paused or prompted from
     * behind another screen.
     */
    private boolean receiveBroadCast = true;
    private int nowPlayPosition = 0;
    /**
     * Decides whether the "next" button appears on the end-of-video panel. playNext and nextUtils
     * set it false on the last real recommendation, because the entry after it is the opening
     * video again.
     */
    private boolean showNext = true;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.view)
    View view;
    private VodDetailBean vodDetailBean;
    VodShareBean vodShareBean;
    CommentBean commentBean;
    VodCommentAdapter commentAdapter;
    BroadcastReceiver receiver;
    private String position;
    private AnimationDrawable animationDrawable;
    private int screenWidth;
    private int screenHeight;
    private EventSpecialpdate mEventSpecialpdate;
    private String position1;
    private String follow_position;
    private int currentVoice;
    private int maxVoice;
    AudioManager audioManager;
    private LinearLayout videoShare;
    private ImageView playerfinishView;
    /**
     * Any message hides the overlay. onViewClicked sends what=1 with a 3000 ms delay for auto-hide
     * and removes it when the user hides the overlay by hand, so a stale timer does not hide it
     * again later.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setOutAnim();
            MenuVisiable = false;
        }
    };
    TextView tvCommentNumber;
    TextView textComment;
    LinearLayout llLargeTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vod;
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
        ButterKnife.bind(this);
        // The loading image's background must be an AnimationDrawable, or this cast throws. The
        // start and stop helpers reuse this instance.
        animationDrawable = (AnimationDrawable) mLoading.getBackground();
        //加载广播
        receiver = new NetBroadCastReciver();
        // The receiver listens for Wi-Fi state and connectivity changes. It is registered here and
        // unregistered in onDestroy, one registration per activity instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);
        videoShare = (LinearLayout) findViewById(R.id.video_share);
        videoShare.setOnClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        System.out.println("screenWidth-:" + screenWidth);
        System.out.println("screenHeight-:" + screenHeight);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//音频管理类，控制音量
        // Posted so that it runs after the first layout pass. Before layout, getMeasuredHeight
        // would give 0 and video_frame would get a zero height.
        video_frame.post(new Runnable() {
            @Override
            public void run() {
                int height = video_frame.getMeasuredHeight();
                System.out.println("video_frame height--:" + height);
                video_frame.setScreenHeight(height);
                video_frame.setScreenWidth(screenWidth);
                video_frame.setAm(audioManager);
            }
        });
        // video_frame calls back into this activity through both listener interfaces. It also gets
        // this activity's context, the player and the seek bar, so its gestures act on the same
        // objects.
        video_frame.setIchangeListener(this);
        video_frame.setiChangeUIStatus(this);
        video_frame.setmContext(getMyActivity());
        // The brightness/volume bar works in percent; resizeVideoPlayer sets its width to 40% of
        // the screen width.
        progress_pb_bar.setMax(100);
        currentVoice = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//音量
        maxVoice = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//音量上限
        playerfinishView = (ImageView) findViewById(R.id.playerfinishView);
    }

    /**
     * Removes trailing zeros after a decimal point, then a dangling point, and only when a '.'
     * appears after the first character. "12.50" becomes "12.5", "12.00" becomes "12." and then
     * "12", "120" stays as it is because it has no point, and ".5" is left alone because its point
     * is at index 0. A null argument throws.
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉后面无用的零
            s = s.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return s;
    }

    @Override
    protected void initData() {
        position1 = getIntent().getStringExtra("position1");
        vodId = getIntent().getStringExtra("vodId");
        System.out.println("vod str--:" + vodId);
        // An id passed as "15.0" becomes "15" here, before it is used in any request.
        vodId = subZeroAndDot(vodId);
        System.out.println("vodId--:" + vodId);

        position = getIntent().getStringExtra("position");
        follow_position = getIntent().getStringExtra("follow_position");
        mCurrentRenderMode = 1;//图像填充模式
        mCurrentRenderRotation = 0;//旋转模式
        mPlayConfig = new TXVodPlayConfig();
        // Order matters. initVod creates the player before video_frame receives it below, and
        // getVodDetail is asynchronous; its response calls play(), which needs the player to exist
        // already.
        initVod();
        initBottom();
        // Requests storage and camera permissions on API 23 and above. The boolean result is not
        // read here, so loading continues while the request dialog is shown.
        checkPublishPermission();
        getVodDetail();
        getVodShare();
        video_frame.setmLivePlayer(mLivePlayer);
        video_frame.setmSeekBar(mSeekBar);
    }

    /**
     * Keeps an existing player and creates one only when the field is null, which is the case
     * after destroyOldPlayer. A new phone-call listener is attached to whichever player results.
     */
    private void initVod() {
        resizeVideoPlayer();
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(this);
        }

        mPhoneListener = new TXPhoneStateListener(this, mLivePlayer);
        mPhoneListener.startListen();
        video_frame.setmLivePlayer(mLivePlayer);
        if (mPlayerView == null) {
            mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
        }
        mPlayerView.showLog(false);
        mPlayerView.setLogMargin(12, 12, 110, 60);
    }

    /**
     * Sizes the video frame from isLandscape, so callers must update that flag before calling.
     * Landscape fills the screen. Portrait uses full width and a 16:9 height: a width of 1080
     * gives 1080 * 9 / 16 = 607 after integer division.
     */
    private void resizeVideoPlayer() {
        if (isLandscape) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getScreenHeight();
            video_frame.setLayoutParams(lp);
            video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
            video_frame.setScreenHeight(ScreenUtils.getScreenHeight());
            System.out.println("setScreenHeight-1-:" + ScreenUtils.getScreenHeight());
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getScreenWidth() * 9 / 16;
            video_frame.setLayoutParams(lp);
            video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
            int height = ScreenUtils.getScreenWidth() * 9 / 16;
            video_frame.setScreenHeight(height);
            System.out.println("setScreenHeight-2-:" + height);
        }

        ViewGroup.LayoutParams lp = progress_pb_bar.getLayoutParams();
        // At a screen width of 1080 the brightness/volume bar becomes (int) (1080 * 0.4) = 432 px
        // wide.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.4f);
        progress_pb_bar.setLayoutParams(lp);
    }

    /**
     * Inflates the header with the title, description, publisher card, follow and share controls,
     * and the "next" section. It is added as the list header so it scrolls together with the
     * comments. The header must be added before the adapter is set on the list.
     */
    private void initBottom() {
        View v = LayoutInflater.from(this).inflate(R.layout.item_vod_header, null);
        ll_next = v.findViewById(R.id.ll_next);
        tv_head = v.findViewById(R.id.tv_head);
        tv_detail = v.findViewById(R.id.tv_detail);
        tv_type = v.findViewById(R.id.tv_type);
        tv_number = v.findViewById(R.id.tv_number);
        ll_detail = v.findViewById(R.id.ll_detail);
        iv_expend = v.findViewById(R.id.iv_expend);
        tv_title = v.findViewById(R.id.tv_title);
        civ_head = v.findViewById(R.id.civ_head);
        tv_name = v.findViewById(R.id.tv_name);
        tv_name2 = v.findViewById(R.id.tv_name2);
        btn_follow = v.findViewById(R.id.btn_follow);
        ll_share = v.findViewById(R.id.ll_share);
        llLargeTitle = v.findViewById(R.id.ll_large_title);
        tvCommentNumber = v.findViewById(R.id.tv_comment_number);
        textComment = v.findViewById(R.id.text_comment);
        llExpend = v.findViewById(R.id.ll_expend);
        llExpend.setOnClickListener(this);
        btn_follow.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        tv_title.setText("下一条播放");
        civ_head.setOnClickListener(this);
        xListView.addHeaderView(v);
        xListView.setPullRefreshEnable(false);
        // Load-more starts enabled. renderComment later keeps it on only when a page brings 20 or
        // more comments.
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        commentAdapter = new VodCommentAdapter(this, commentList);
        xListView.setAdapter(commentAdapter);
        nextList.clear();
        vodDetailNextAdapter = new VodDetailNextAdapter(this, nextList);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is in milliseconds; i / 1000 is integer division done before the
                // conversion to double. For i = 125400 this gives 125 seconds, so 2 minutes and 5
                // seconds, shown as "02:05".
                double time = i / 1000;
                int second = (int) (time % 60);
                int minite = (int) (time / 60);
                String str = String.format("%02d:%02d", minite, second);
                mTextStart.setText(str);
                String totalDurationStr = mTextDuration.getText().toString().trim();
                // The combined label reuses whatever total text the last progress event wrote, for
                // example "02:05/03:20".
                tv_video_pro_time.setText(str + "/" + totalDurationStr);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("onStartTrackingTouch  true");
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                if (mLivePlayer != null) {
                    // The bar runs in milliseconds and seek takes seconds, so a progress of 125400
                    // seeks to 125.4 s.
                    mLivePlayer.seek(seekBar.getProgress() / 1000.0f);
                }
                // Progress events stay ignored for another half second after the seek is issued.
                // Events that still carry the pre-seek position therefore do not move the thumb
                // back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When typing starts while the keyboard is up, the favourite control is swapped
                // for the send button.
                if (isSoftShowing()) {
                    btn_send.setVisibility(View.VISIBLE);
                    ll_collect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is blank after trimming, whitespace only included, restores the
                // favourite control; any other text shows the send button.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    btn_send.setVisibility(View.VISIBLE);
                    ll_collect.setVisibility(View.GONE);
                } else {
                    btn_send.setVisibility(View.GONE);
                    ll_collect.setVisibility(View.VISIBLE);
                }
            }
        });
        // onResume shows this overlay only when the user is logged out, so a tap on it sends the
        // user to login; when logged in it is gone and taps pass through.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.getInstance().isLogined()) {
                    Intent intent = new Intent(VodActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Picks a playlist entry by index. Because nextList has the opening video at both ends, the
     * last index is treated as "more from this publisher" and opens the theme page instead of
     * playing. The index before it is the last real recommendation, so showNext goes false there.
     * Sizes 2, 3 and 4 are handled one by one, and any other size uses indexes 3 and 4.
     */
    private void nextUtils(int position) {
        isShowWifi = true;
        if (nextList.size() == 2) {
            if (position == 0) {
                showNext = false;
            } else {
                showNext = true;
            }
            if (position == 1) {
                if (mRecommendBean != null) {
                    // Network events are muted until onRestart, so the player here is not paused
                    // or prompted while the theme page is on top.
                    startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", "" + mRecommendBean.getTheme().getTheme_id()));
                    receiveBroadCast = false;
                }
            } else {
                nowPlayPosition = position;
                mLlRewatchNext.setVisibility(View.GONE);
                vodId = "" + nextList.get(position).getVideo_id();
                // Stops and drops the old player first, then creates a new one, then reloads
                // details and share data for the new vodId. The detail response calls play() on
                // the new player.
                destroyOldPlayer();
                initVod();
                getVodDetail();
                getVodShare();
                // Sets the now-playing flags the adapter shows. Position 0 marks only the shared
                // opening entry, which sits at both ends of the list.
                for (int i = 0; i < nextList.size(); i++) {
                    if (position == 0) {
                        mVideoRecommendBean.setNowPlay(true);
                    } else if (position == i) {
                        nextList.get(i).setNowPlay(true);
                        mVideoRecommendBean.setNowPlay(false);
                    } else {
                        nextList.get(i).setNowPlay(false);
                        mVideoRecommendBean.setNowPlay(false);
                    }
                }
                vodDetailNextAdapter.notifyDataSetChanged();
            }
        } else if (nextList.size() == 3) {
            if (position == 1) {
                showNext = false;
            } else {
                showNext = true;
            }
            if (position == 2) {
                if (mRecommendBean != null) {
                    startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", "" + mRecommendBean.getTheme().getTheme_id()));
                    receiveBroadCast = false;
                }
            } else {
                nowPlayPosition = position;
                mLlRewatchNext.setVisibility(View.GONE);
                vodId = "" + nextList.get(position).getVideo_id();
                destroyOldPlayer();
                initVod();
                getVodDetail();
                getVodShare();
                for (int i = 0; i < nextList.size(); i++) {
                    if (position == 0) {
                        mVideoRecommendBean.setNowPlay(true);
                        nextList.get(1).setNowPlay(false);
                    } else if (position == i) {
                        nextList.get(i).setNowPlay(true);
                        mVideoRecommendBean.setNowPlay(false);
                    } else {
                        nextList.get(i).setNowPlay(false);
                        mVideoRecommendBean.setNowPlay(false);
                    }
                }
                vodDetailNextAdapter.notifyDataSetChanged();
            }
        } else if (nextList.size() == 4) {
            if (position == 2) {
                showNext = false;
            } else {
                showNext = true;
            }
            if (position == 3) {
                if (mRecommendBean != null) {
                    startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", "" + mRecommendBean.getTheme().getTheme_id()));
                    receiveBroadCast = false;
                }
            } else {
                nowPlayPosition = position;
                mLlRewatchNext.setVisibility(View.GONE);
                vodId = "" + nextList.get(position).getVideo_id();
                destroyOldPlayer();
                initVod();
                getVodDetail();
                getVodShare();
                for (int i = 0; i < nextList.size(); i++) {
                    if (position == 0) {
                        mVideoRecommendBean.setNowPlay(true);
                        nextList.get(1).setNowPlay(false);
                        nextList.get(2).setNowPlay(false);
                    } else if (position == i) {
                        nextList.get(i).setNowPlay(true);
                        mVideoRecommendBean.setNowPlay(false);
                    } else {
                        nextList.get(i).setNowPlay(false);
                        mVideoRecommendBean.setNowPlay(false);
                    }
                }
                vodDetailNextAdapter.notifyDataSetChanged();
            }
        } else {
            if (position == 3) {
                showNext = false;
            } else {
                showNext = true;
            }
            if (position == 4) {
                if (mRecommendBean != null) {
                    startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", "" + mRecommendBean.getTheme().getTheme_id()));
                    receiveBroadCast = false;
                }
            } else {
                nowPlayPosition = position;
                mLlRewatchNext.setVisibility(View.GONE);
                vodId = "" + nextList.get(position).getVideo_id();
                destroyOldPlayer();
                initVod();
                getVodDetail();
                getVodShare();
                for (int i = 0; i < nextList.size(); i++) {
                    if (position == 0) {
                        mVideoRecommendBean.setNowPlay(true);
                        nextList.get(1).setNowPlay(false);
                        nextList.get(2).setNowPlay(false);
                        nextList.get(3).setNowPlay(false);
                    } else if (position == i) {
                        nextList.get(i).setNowPlay(true);
                        mVideoRecommendBean.setNowPlay(false);
                    } else {
                        nextList.get(i).setNowPlay(false);
                        mVideoRecommendBean.setNowPlay(false);
                    }
                }
                vodDetailNextAdapter.notifyDataSetChanged();
            }
        }

    }

    //判断键盘是起
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Treats any gap between the decor height and the bottom of the visible frame as an open
        // keyboard. For example, a height of 1920 with a visible bottom of 1100 gives a gap of
        // 820, so the result is true.
        return screenHeight - rect.bottom != 0;
    }

    @Override
    public void onLoadMore() {
        getComments(mCurrentNumber + "");
    }

    private int mCurrentNumber;

    @OnClick(R.id.btnPlay)
    public void playBtnClick(View v) {
        Logger.i("click playbtn isplay:" + mVideoPlay + " ispause:" + mVideoPause);
        play();
    }

    @OnClick(R.id.video_view)
    public void onViewClicked() {
        // Tapping the video toggles the overlay. Showing it arms the 3-second auto-hide, and
        // hiding it cancels any pending auto-hide.
        if (MenuVisiable) {
            setOutAnim();
            handler1.removeMessages(1);
        } else {
            setInAnim();
            handler1.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * Set and cleared by the orientation button, the back button and onBackPressed.
     * resizeVideoPlayer reads it to choose the frame size.
     */
    private boolean isLandscape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            System.out.println("11111 onConfigurationChanged");
            resizeVideoPlayer();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            System.out.println("22222 onConfigurationChanged");
            resizeVideoPlayer();
        }
    }

    @OnClick(R.id.btnOrientation)
    public void btnOrientationClick(View v) {
        // Decides from the currently requested orientation rather than isLandscape. Landscape goes
        // back to portrait with the fullscreen flags cleared and the lower content shown; anything
        // else goes fullscreen landscape and hides the lower content.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //取消全屏设置
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Fullscreen is removed by masking it out of the window attributes, and no-limits
            // layout is cleared as well, so the status bar space comes back in portrait.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_other.setVisibility(View.VISIBLE);
            isLandscape = false;
            btnOrientation.setBackgroundResource(R.drawable.arrow_left_up_right_down);
        } else {
            //设置全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ll_other.setVisibility(View.GONE);
            isLandscape = true;
            btnOrientation.setBackgroundResource(R.drawable.arrow_left_down_right_up);
            // The soft keyboard is hidden so it does not stay open over the fullscreen video.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * The animation is attached before the views are set to GONE so the exit animation runs. The
     * thin progress bar is hidden without an animation.
     */
    private void setOutAnim() {
        MenuVisiable = false;
        ll_titlebar.setAnimation(AnimUtils.getTopOutAnim(VodActivity.this));
        play_progress.setAnimation(AnimUtils.getBottomOutAnim(VodActivity.this));
        ll_titlebar.setVisibility(View.GONE);
        play_progress.setVisibility(View.GONE);
        progressBarHorizontal.setVisibility(View.GONE);
    }

    /**
     * Views are made visible first and then animated in, the reverse order of setOutAnim.
     */
    private void setInAnim() {
        MenuVisiable = true;
        ll_titlebar.setVisibility(View.VISIBLE);
        play_progress.setVisibility(View.VISIBLE);
        progressBarHorizontal.setVisibility(View.VISIBLE);
        ll_titlebar.setAnimation(AnimUtils.getTopInAnim(VodActivity.this));
        play_progress.setAnimation(AnimUtils.getBottomInAnim(VodActivity.this));
    }

    /**
     * Configures the player fully on every start, because it may be a new instance after
     * destroyOldPlayer: view, listener, decoding, rotation, render mode and config. It returns
     * false and restores the play icon when startPlay returns non-zero; callers store the result
     * in mVideoPlay.
     */
    private boolean startPlayRtmp() {
        playerfinishView.setVisibility(View.GONE);
        play_progress.setVisibility(View.VISIBLE);
        btnPlay.setBackgroundResource(R.drawable.stop);
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setVodListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // With caching on, the cache goes to "txcache" under external storage and keeps at most
        // one item. With it off, the cache folder is set to null.
        if (mEnableCache) {
            String sdcardPath = Environment.getExternalStorageDirectory().getPath();
            String downloadPath = sdcardPath + "/txcache";
            mPlayConfig.setCacheFolderPath(downloadPath);
            mPlayConfig.setMaxCacheItems(1);
        } else {
            mPlayConfig.setCacheFolderPath(null);
        }
        HashMap<String, String> headers = new HashMap<>();
        mPlayConfig.setHeaders(headers);

        // mPlayConfig 设置
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setAutoPlay(true);
        if (mLivePlayer.startPlay(playUrl) != 0) {
            btnPlay.setBackgroundResource(R.drawable.play);
            return false;
        }
        Log.w("video render", "timetrack start play");
        mStartPlayTS = System.currentTimeMillis();
        // The cover image stays over the video until the first I-frame event hides it.
        playerHeaderView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Detaches the listener before stopPlay(true) so the stopped player sends no more events to
     * this activity. Even with a null player the icon and both flags are still reset.
     */
    private void stopPlayRtmp() {
        btnPlay.setBackgroundResource(R.drawable.play);
        if (mLivePlayer != null) {
            mLivePlayer.setVodListener(null);
            mLivePlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;

    }

    /**
     * Only on API 23 and above: it collects the missing permissions and requests them together
     * with request code 100. It returns false when a request was sent and true otherwise,
     * including on older APIs.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onBackBtnClick(View v) {
        // In landscape the back arrow only returns to portrait, with the same steps as the
        // orientation button. Only in portrait does it stop playback and close the page.
        if (isLandscape) {
            //取消全屏设置
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_other.setVisibility(View.VISIBLE);
            isLandscape = false;
            btnOrientation.setBackgroundResource(R.drawable.arrow_left_up_right_down);
            return;
        }
        stopPlayRtmp();
        finish();
    }

    /**
     * True whenever the user has asked to play, and false after a video ends. A later loss of
     * Wi-Fi therefore shows no prompt over the end panel.
     */
    private boolean isShowWifi = true;

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Handles one event code per branch. Progress returns early, and every other branch falls
        // through to the error toast check at the end.
        String playEventLog = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
            try {
                mPhoneListener.isInBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mThread = new Thread(new MyThread());
            mThread.start();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Progress updates are skipped while a drag or a recent seek is in effect.
            if (mStartSeek) {
                return;
            }
            // All values are milliseconds. For progress 65000 and duration 200000, the thin bar
            // shows 65000 * 100 / 200000 = 32, and the labels read "01:05" and "03:20".
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            // The total duration is handed to video_frame once per player. destroyOldPlayer clears
            // the flag, so each later video on this page passes its own value.
            if (!isGetDuration) {
                video_frame.setVideoTotalDuration(duration);
                isGetDuration = true;
            }
            int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);//当前可播放时长
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }
            // Skipped while the duration is 0 so the percentage never divides by zero.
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
                // The seek bar maximum is the duration in milliseconds, which keeps its units
                // matching the seek listener's / 1000.
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
            stopLoadingAnimation();
            mLlNetwork.setVisibility(View.VISIBLE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", 0 / 1000 / 60, 0 / 1000 % 60));
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            playerfinishView.setVisibility(View.VISIBLE);
            play_progress.setVisibility(View.GONE);
            ll_titlebar.setVisibility(View.VISIBLE);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // At the end of the video the page shows the replay panel, cancels the pending
            // auto-hide so the title bar stays visible, and shows "next" only when showNext is
            // true.
            int progress = (int) mLivePlayer.getCurrentPlaybackTime();
            System.out.println("PLAY_EVT_PLAY_END--progress:" + progress);
            handler1.removeMessages(1);
            playerfinishView.setVisibility(View.VISIBLE);
            play_progress.setVisibility(View.GONE);
            ll_titlebar.setVisibility(View.VISIBLE);
            mLlRewatchNext.setVisibility(View.VISIBLE);
            if (showNext) {
                mLlNext.setVisibility(View.VISIBLE);
            } else {
                mLlNext.setVisibility(View.GONE);
            }
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            isShowWifi = false;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            startLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
            try {
                if (mPhoneListener.isInBackground()) {
                    mLivePlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event == -2305) {
            stopPlayRtmp();
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
            startLoadingAnimation();
        }

        // Every event with a negative code also shows its message as a toast, in addition to the
        // branch above.
        if (event < 0) {
            ToastUtils.showShort(param.getString(TXLiveConstants.EVT_MSG));
        }
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClickRefresh() {
        mLlNetwork.setVisibility(View.GONE);
        startLoadingAnimation();
        mVideoPlay = startPlayRtmp();
    }

    /**
     * Cleared by destroyOldPlayer so each new player reports its own duration to video_frame once.
     */
    boolean isGetDuration = false;

    private void stopLoadingAnimation() {
        mLoading.setVisibility(View.GONE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    private void startLoadingAnimation() {
        mLoading.setVisibility(View.VISIBLE);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * Starts at 1 and becomes 2 after the first successful detail response, so recommendations are
     * fetched once per activity and not on each video switch.
     */
    private int type = 1;

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle param) {
        String str = getNetStatusString(param);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        // Expand toggles the description and swaps the arrow to match the new visibility.
        if (v.getId() == R.id.ll_expend) {
            ll_detail.setVisibility(ll_detail.getVisibility() == View.VISIBLE ?
                    View.GONE : View.VISIBLE);
            llExpend.setVisibility(View.VISIBLE);
            iv_expend.setImageResource(ll_detail.getVisibility() == View.VISIBLE
                    ? R.drawable.arrow_down : R.drawable.arrow_up);

        } else if (v.getId() == R.id.video_share) {
            share();
        } else if (v.getId() == R.id.btn_follow) {
            // Follow only sends a request when not already following. An exception, such as
            // details not loaded yet, is caught and printed.
            try {
                if (!vodDetailBean.data.theme.isfollow) {
                    follow(this, vodDetailBean.data.theme.theme_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.civ_head) {
            // Ignored until details have loaded, because the theme id comes from them.
            if (vodDetailBean == null) {
                return;
            }
            activity.startActivity(new Intent(activity, ThemeDetailActivity.class)
                    .putExtra("theme_id", vodDetailBean.data.theme.theme_id));
            receiveBroadCast = false;
        }
    }

    /**
     * Lays out player statistics as four lines of three left-padded columns. Widths of 14 and 12
     * keep the columns lined up in a monospace view.
     */
    protected String getNetStatusString(Bundle status) {
        String str = String.format("%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-12s %-12s",
                "CPU:" + status.getString(TXLiveConstants.NET_STATUS_CPU_USAGE),
                "RES:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT),
                "SPD:" + status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps",
                "JIT:" + status.getInt(TXLiveConstants.NET_STATUS_NET_JITTER),
                "FPS:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS),
                "ARA:" + status.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps",
                "QUE:" + status.getInt(TXLiveConstants.NET_STATUS_CODEC_CACHE) + "|" + status.getInt(TXLiveConstants.NET_STATUS_CACHE_SIZE),
                "DRP:" + status.getInt(TXLiveConstants.NET_STATUS_CODEC_DROP_CNT) + "|" + status.getInt(TXLiveConstants.NET_STATUS_DROP_SIZE),
                "VRA:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps",
                "SVR:" + status.getString(TXLiveConstants.NET_STATUS_SERVER_IP),
                "AVRA:" + status.getInt(TXLiveConstants.NET_STATUS_SET_VIDEO_BITRATE),
                "PLA:" + status.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION)
        );
        return str;
    }

    /**
     * 1024 * 1024 = 1,048,576, held as a double.
     */
    public static double pers = 1024 * 1024;

    @OnClick({R.id.ll_next, R.id.ll_rewatch})
    public void onClickRewatch_Next(View view) {
        // Replay goes through play(): the end event already cleared mVideoPlay, so this starts
        // fresh, including the Wi-Fi check. Next advances the playlist.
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

    @OnClick(R.id.btn_wifi)
    public void onClick() {
        mLlWifi.setVisibility(View.GONE);
        if (mVideoPlay) {
            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.stop);
            } else {
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.play);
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

    @Subscribe
    public void booleanIsWifi(EventBooleanWifi eventBooleanWifi) {
        System.out.println("booleanIsWifi");
        if (receiveBroadCast) {
            // Back on Wi-Fi, the prompt is hidden and a started stream that the user has not
            // paused is resumed.
            if (eventBooleanWifi.isBooleanWifi()) {
                mLlWifi.setVisibility(View.GONE);
                if (mVideoPlay && !mVideoPause && !mLivePlayer.isPlaying()) {
                    mLivePlayer.resume();
                    btnPlay.setBackgroundResource(R.drawable.stop);
                }
            } else {
                // On losing Wi-Fi, the prompt appears only if the user meant to play. It stays
                // hidden for an unpaid paid video, since the fee panel is shown there instead. The
                // player is paused in either case.
                if (isShowWifi) {
                    if (vodDetailBean != null && !vodDetailBean.data.video.is_fee && vodDetailBean.data.video.is_free.equals("0")) {
                        mLlWifi.setVisibility(View.GONE);
                    } else {
                        mLlWifi.setVisibility(View.VISIBLE);
                    }
                }
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.play);
                // The prompt button shows the file size as data cost, or "确认播放" when the size is
                // 0.
                if (vodDetailBean != null) {
                    if (vodDetailBean.data.video.size == 0) {
                        mBtnWifi.setText("确认播放");
                    } else {
                        mBtnWifi.setText(sizeFormatNum2String(vodDetailBean.data.video.size) + "流量");
                    }

                }

            }
        }
    }

    /**
     * Uses powers of 1024 and two decimals. Whole-number division picks the unit: 5,242,880 gives
     * "5.00 M", 1536 gives "1.50 K", 512 gives "512 B", and any value under 1024, negatives
     * included, ends in " B".
     */
    public static final String sizeFormatNum2String(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        float resultSize = -1;
        String resultValue = "";
        if (size / (1024 * 1024 * 1024) >= 1) {
            resultSize = (float) size / (float) (1024 * 1024 * 1024);
            resultValue = df.format(resultSize) + " G";
        } else if (size / (1024 * 1024) >= 1) {
            resultSize = (float) size / (float) (1024 * 1024);
            resultValue = df.format(resultSize) + " M";
        } else if (size / 1024 >= 1) {
            resultSize = (float) size / (float) (1024);
            resultValue = df.format(resultSize) + " K";
        } else {
            resultValue = size + " B";
        }
        return resultValue;
    }

    /**
     * Toggles pause when a stream is already started. Otherwise it starts only on Wi-Fi; on other
     * networks it shows the data prompt, and the prompt's button (onClick for btn_wifi) performs
     * the actual start.
     */
    private void play() {
        isShowWifi = true;
        if (mVideoPlay) {
            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.stop);
            } else {
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.play);
            }
            mVideoPause = !mVideoPause;
        } else {
            if (WifiManagerUtil.isWifi(activity)) {
                mLlWifi.setVisibility(View.GONE);
                mVideoPlay = startPlayRtmp();
            } else {
                System.out.println("wifi play");
                mLlWifi.setVisibility(View.VISIBLE);
                if (vodDetailBean != null) {
                    if (vodDetailBean.data.video.size == 0) {
                        mBtnWifi.setText("确认播放");
                    } else {
                        mBtnWifi.setText(sizeFormatNum2String(vodDetailBean.data.video.size) + "流量");
                    }
                }
            }
        }
    }

    /**
     * Stops the call listener, stops playback and drops the player, so the next initVod builds a
     * new one. The video view itself is kept and reused.
     */
    private void destroyOldPlayer() {
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
        }
        stopPlayRtmp();
        mLivePlayer = null;
        isGetDuration = false;
    }

    /**
     * A success code stores the parsed details, seeds the opening playlist entry and fetches
     * recommendations the first time only, records the comment offset, and renders. A non-success
     * code shows the server message and closes the page. A network error shows a toast and goes
     * back. Parsing exceptions are printed and nothing renders.
     */
    private void getVodDetail() {
        HttpUtils.build(activity).
                load("/vod/vod/vodDetail")
                .param("video_id", vodId)
                .headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                System.out.println("getVodDetail Exception");
                e.printStackTrace();
                ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                onBackPressed();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("视频详情" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                        vodDetailBean = new Gson().fromJson(response, VodDetailBean.class);
                        if (type == 1) {
                            mVideoRecommendBean.setTitle(vodDetailBean.data.video.title);
                            mVideoRecommendBean.setCoverimage(vodDetailBean.data.video.coverimage);
                            // viewer_count and video_id arrive as strings. A non-numeric value
                            // throws here, lands in the catch below, and leaves the page
                            // unrendered.
                            mVideoRecommendBean.setViewer_count(Integer.parseInt(vodDetailBean.data.video.viewer_count));
                            mVideoRecommendBean.setVideo_id(Integer.parseInt(vodDetailBean.data.video.video_id));
                            mVideoRecommendBean.setNowPlay(true);
                            type = 2;
                            getVideoRecommend();
                        }
                        // Load-more continues from the number of comments in this first page.
                        mCurrentNumber = vodDetailBean.data.comment.list.size();
                        renderData();
                    } else {
                        String msg = object.getString("message");
                        System.out.println("msg-:" + msg);
                        ToastUtils.showShort(msg);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getVideoRecommend() {
        HttpUtils.build(activity)
                .load("/vod/vod/recommendList")
                .param("video_id", vodId)
                .headerToken()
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
                            // The body is parsed without a result-code check. A parse failure is
                            // caught, leaving nextList as it was.
                            mRecommendBean = new Gson().fromJson(response, VideoRecommendBean.class);
                            renderRecommend(mRecommendBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private VideoRecommendBean mRecommendBean;

    /**
     * Order: play URL, cover, info, publisher card, then comments. The list is cleared first so a
     * new video replaces the old comments rather than adding to them. Favourite state comes next,
     * then play() only if the video is playable. A view is reported on every detail load, each
     * switch included.
     */
    private void renderData() {
        playUrl = vodDetailBean.data.video.play_url;
        System.out.println("playUrl--:" + playUrl);
        renderPlayer();
        renderVideoInfo();
        renderMember();
        commentList.clear();
        renderComment(vodDetailBean.data.comment);
        renderCollect();
        if (renderCanPlay()) {
            play();
        }
        VideoManager.getInstance().viewerCountAdd(VodActivity.this, vodDetailBean.data.video.video_id, AppConstant.PlayType.TYPE_VOD);
    }

    /**
     * Shows the fee panel when the video is not purchased and is_free is "0". It returns true when
     * is_free is "1" or the video is purchased. With is_fee false and any other is_free value, no
     * panel appears and nothing plays.
     */
    private boolean renderCanPlay() {
        if (!vodDetailBean.data.video.is_fee && vodDetailBean.data.video.is_free.equals("0")) {
            // 未购买，未免费
            ll_fee.setVisibility(View.VISIBLE);
            Button button = ll_fee.findViewById(R.id.btn_buy);
            button.setText(vodDetailBean.data.video.pay_money + "元立即观看");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginManager.getInstance().isLogined()) {
                        LoginManager.getInstance().startActivityLogin(VodActivity.this);
                        return;
                    }

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    PaySelectFragmentDialog dialog = new PaySelectFragmentDialog();
                    Bundle bundle = new Bundle();
                    // The pay dialog gets the current vodId and type "2". The result comes back as
                    // an EventPayResult handled in onEvent.
                    bundle.putString("videoId", vodId);
                    bundle.putString("type", "2");
                    dialog.setArguments(bundle);
                    dialog.show(fragmentManager, "PaySelectFragmentDialog");
                }
            });
        } else {
            ll_fee.setVisibility(View.GONE);
        }
        return vodDetailBean.data.video.is_free.equals("1") || vodDetailBean.data.video.is_fee;
    }

    private void renderPlayer() {
        if (vodDetailBean.data.video != null) {
            try {
                // If loading the cover throws, the placeholder image is loaded instead.
                Picasso.with(this).load(vodDetailBean.data.video.coverimage).into(playerHeaderView);
            } catch (Exception e) {
                Picasso.with(this).load(R.drawable.place_holder).into(playerHeaderView);
            }
        }
    }

    private void renderVideoInfo() {
        tv_head.setText(vodDetailBean.data.video.title);
        // The expand control and description are hidden when there is no description. Otherwise
        // the description starts expanded with the arrow to match.
        if (TextUtils.isEmpty(vodDetailBean.data.video.des)) {
            llExpend.setVisibility(View.GONE);
            tv_detail.setVisibility(View.GONE);
        } else {
            llExpend.setVisibility(View.VISIBLE);
            tv_detail.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.VISIBLE);
            tv_detail.setText(vodDetailBean.data.video.des);
            iv_expend.setImageResource(ll_detail.getVisibility() == View.VISIBLE
                    ? R.drawable.arrow_down : R.drawable.arrow_up);
        }
        if (vodDetailBean.data.theme != null) {
            tv_number.setText(ViewCountUtil.formatterViewCount(vodDetailBean.data.video.viewer_count));
        }
        // Keeps the first ten characters of create_time; a shorter string throws.
        tv_type.setText(vodDetailBean.data.video.create_time.substring(0, 10));
    }

    /**
     * Appends rather than replaces, so paging adds to the list; renderData clears it first for a
     * new video. The header count comes from total, not from this page's size. Load-more stays on
     * only for pages of 20 or more: a page of 20 keeps it, a page of 7 turns it off.
     */
    private void renderComment(VodDetailBean.Data.Comment comment) {
        if (comment.list.size() > 0) {
            textComment.setVisibility(View.GONE);
            tvCommentNumber.setText("(共" + comment.total + "条)");
        } else {
            textComment.setVisibility(View.VISIBLE);
            tvCommentNumber.setText("(共0条)");
        }
        commentList.addAll(comment.list);
        commentAdapter.setTotal(comment.total);
        commentAdapter.notifyDataSetChanged();
        if (comment.list.size() >= 20) {
            xListView.setPullLoadEnable(true);
        } else {
            xListView.setPullLoadEnable(false);
        }
    }

    /**
     * With three recommendations, nextList becomes [opening, r1, r2, r3, opening], size 5. A null
     * bean leaves the list empty and hides the "next" section.
     */
    private void renderRecommend(VideoRecommendBean videoRecommendBeans) {
        nextList.clear();
        if (videoRecommendBeans != null) {
            nextList.add(mVideoRecommendBean);
            nextList.addAll(videoRecommendBeans.getRecommend());
            nextList.add(mVideoRecommendBean);
        }
        vodDetailNextAdapter.notifyDataSetChanged();
        if (nextList.size() == 0) {
            ll_next.setVisibility(View.GONE);
        } else {
            ll_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selected means "not followed" here: the blue "关注" button is selected, and the grey "已关注"
     * button is not.
     */
    private void renderMember() {
        Picasso.with(activity).load(vodDetailBean.data.theme.theme_image).into(civ_head);
        tv_name.setText(vodDetailBean.data.theme.theme_name);
        tv_name2.setText(vodDetailBean.data.theme.theme_description);
        if (vodDetailBean.data.theme.isfollow) {
            btn_follow.setText("已关注");
            btn_follow.setSelected(false);
            btn_follow.setTextColor(Color.parseColor("#999999"));
        } else {
            btn_follow.setText("关注");
            btn_follow.setSelected(true);
            btn_follow.setTextColor(Color.parseColor("#007aff"));
        }
    }

    private void renderCollect() {
        iv_collect.setImageResource(vodDetailBean.data.video.is_collection ? R.drawable.inputbox_icon_like_pre : R.drawable.inputbox_icon_like_nor);
        try {
            double d = Double.parseDouble(vodDetailBean.data.video.collection_count);
            // Counts of 10000 and up are shown in units of ten thousand with one decimal: 12345
            // gives "1.2万". Smaller counts are shown as received, so 9999 stays "9999". A
            // non-numeric count is caught and the text is left unchanged.
            if (d >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                tv_collect_count.setText(df.format(d / 10000) + "万");
            } else {
                tv_collect_count.setText(vodDetailBean.data.video.collection_count + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status events go out only while the opening video is shown and only when the launcher
        // passed a list position, so the launching list can update that row. Both positions and
        // counts are parsed as ints.
        if (position != null && vodId.equals("" + mVideoRecommendBean.getVideo_id())) {
            EventUpdateCellectionStatus eventUpdateCellectionStatus = new EventUpdateCellectionStatus();
            eventUpdateCellectionStatus.setCollection(vodDetailBean.data.video.is_collection);
            eventUpdateCellectionStatus.setNum(Integer.parseInt(vodDetailBean.data.video.collection_count));
            eventUpdateCellectionStatus.setPisition(Integer.parseInt(position));
            EventBus.getDefault().post(eventUpdateCellectionStatus);
        }

        if (follow_position != null && vodId.equals("" + mVideoRecommendBean.getVideo_id())) {
            EventUpdateCellectionStatus1 eventUpdateCellectionStatus1 = new EventUpdateCellectionStatus1();
            eventUpdateCellectionStatus1.setCollection(vodDetailBean.data.video.is_collection);
            eventUpdateCellectionStatus1.setNum(Integer.parseInt(vodDetailBean.data.video.collection_count));
            eventUpdateCellectionStatus1.setPisition(Integer.parseInt(follow_position));
            EventBus.getDefault().post(eventUpdateCellectionStatus1);
        }


    }

    @OnClick(R.id.btn_send)
    public void sendComment() {
        if (!LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().startActivityLogin(activity);
            return;
        }
        String content = et_comment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论");
            return;
        }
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
                            if (jsonObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                textComment.setVisibility(View.GONE);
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

    @OnClick(R.id.ll_collect)
    public void onCollectClick(View view) {
        // Toggles according to the current flag. On success the local count moves by exactly 1, an
        // EventCollectUpdate is posted, and renderCollect redraws and may send the row-update
        // events. A failure leaves everything as it was.
        if (vodDetailBean.data.video.is_collection) {
            // 取消收藏
            CollectManager.getInstance().cancelCollect(activity,
                    vodId, AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String msg) {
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
            // 收藏
            CollectManager.getInstance().collect(activity,
                    vodId, AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String msg) {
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
    }

    /**
     * Any success response updates mCurrentNumber, even one with no comments. An empty or "[]"
     * comment field adds nothing. Errors are only logged, and load-more can be tried again.
     */
    private void getComments(String currentNumber) {
        HttpUtils.build(activity).load("/Vod/Vod/videoComment")
                .param("video_id", vodId)
                .param("currentNumber", currentNumber)
                .headerToken()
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
                            if (ResultCode.RESULT_SUCCESS.equals(jsonObject.optString("resultCode", ""))) {
                                mCurrentNumber = jsonObject.optInt("currentNumber", -1);
                                String comments = jsonObject.getString("comment");
                                if (!TextUtils.isEmpty(comments) && !"[]".equals(comments)) {
                                    VodDetailBean.Data.Comment comment = JSON.parseObject(comments, VodDetailBean.Data.Comment.class);
                                    renderComment(comment);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaced on each video switch. An error sets it to null so that share() fetches it again.
     */
    public void getVodShare() {
        HttpUtils.build(this).load("/vod/vod/vodShare?video_id=" + vodId).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("getVodShare onError：");
                e.printStackTrace();
                vodShareBean = null;
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("vodShareBean onResponse：" + response);
                vodShareBean = new Gson().fromJson(response, VodShareBean.class);
            }
        });
    }

    /**
     * Nothing is shown while share data is missing; this tap only starts the fetch, and the user
     * must tap again.
     */
    private void share() {
        if (vodShareBean == null) {
            getVodShare();
            return;
        }
        ShareManager shareManager = new ShareManager(this);
        shareManager.showShare(activity, "1", vodShareBean, vodId, vodDetailBean.data.video.company_id);
    }

    /**
     * The index is advanced before the bounds check, so at the end of the list it still grows and
     * the call returns without switching.
     */
    private void playNext() {
        isShowWifi = true;
        nowPlayPosition++;
        if (nextList == null || nextList.size() <= nowPlayPosition) {
            return;
        }
        vodId = "" + nextList.get(nowPlayPosition).getVideo_id();
        destroyOldPlayer();
        initVod();
        getVodDetail();
        getVodShare();
        for (int i = 0; i < nextList.size(); i++) {
            if (nowPlayPosition == i) {
                nextList.get(i).setNowPlay(true);
            } else {
                nextList.get(i).setNowPlay(false);
            }
        }
        // Same rule as nextUtils: the last real recommendation hides "next". With 5 entries,
        // reaching index 3 sets showNext false, since index 4 is the opening video again.
        if (nextList.size() == 2) {
            if (nowPlayPosition == 0) {
                showNext = false;
            } else {
                showNext = true;
            }
        } else if (nextList.size() == 3) {
            if (nowPlayPosition == 1) {
                showNext = false;
            } else {
                showNext = true;
            }
        } else if (nextList.size() == 4) {
            if (nowPlayPosition == 2) {
                showNext = false;
            } else {
                showNext = true;
            }
        } else {
            if (nowPlayPosition == 3) {
                showNext = false;
            } else {
                showNext = true;
            }
        }
        vodDetailNextAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the pay service to confirm the purchase. Only a success code with a "data" array
     * rebuilds the player and reloads details, so is_fee reflects the purchase and play can start.
     * A missing or non-array "data" throws and is caught, and no reload happens.
     */
    private void checkPayResult() {
        HttpUtils.build(this)
                .load(ServiceUrlManager.SERVICE_PAY + "/pay/pay/paySuccess")
                .param("video_id", vodId)
                .param("type", "2")
                .param("source", "2")
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("checkPayResult：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                jsonObject.getJSONArray("data");
                                destroyOldPlayer();
                                initVod();
                                getVodDetail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof EventPayResult) {
            EventPayResult eventPayResult = (EventPayResult) object;
            if (eventPayResult.payResult) {
                ToastUtils.showShort("付款成功");
                checkPayResult();
            } else {
                ToastUtils.showShort(eventPayResult.message);
            }
        } else if (object instanceof EventLoginSuccess) {
            destroyOldPlayer();
            initVod();
            getVodDetail();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // In landscape, back only returns to portrait, clearing FULLSCREEN alone. Otherwise
            // playback is stopped before the default back handling closes the page.
            if (isLandscape) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ll_other.setVisibility(View.VISIBLE);
                isLandscape = false;
                btnOrientation.setBackgroundResource(R.drawable.arrow_left_up_right_down);
                return;
            } else {
                stopPlayRtmp();
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("onResume");
        if (mVideoPlay && !mVideoPause) {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
        // The login overlay follows the current login state each time the page returns.
        view.setVisibility(LoginManager.getInstance().isLogined() ? View.GONE : View.VISIBLE);
    }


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
     * Pauses the player when a call rings or connects and resumes it when the call ends, but only
     * if it paused a playing stream itself. It holds the player weakly and the application
     * context. It also counts resumed minus stopped activities across the app from registration
     * on; a negative count means background.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        WeakReference<TXVodPlayer> mPlayer;
        Context mContext;

        int activityCount;
        boolean mPausedByCall;

        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            super();
            mPlayer = new WeakReference<>(player);
            mContext = context.getApplicationContext();
        }

        public void startListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            App.getApp().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_NONE);
            App.getApp().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    Logger.i("CALL_STATE_IDLE");
                    // Resumes only if the call paused a playing stream and the count is not
                    // negative, meaning the app was not sent to the background meanwhile.
                    if (player != null && mPausedByCall && activityCount >= 0) {
                        player.resume();
                    }
                    mPausedByCall = false;
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    Logger.i("CALL_STATE_RINGING");
                    if (player != null) {
                        // The OR keeps the flag set from ringing through off-hook. The first
                        // pause, made during ringing, is not lost when off-hook finds the player
                        // already paused.
                        mPausedByCall = mPausedByCall || player.isPlaying();
                        player.pause();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    Logger.i("CALL_STATE_OFFHOOK");
                    if (player != null) {
                        mPausedByCall = mPausedByCall || player.isPlaying();
                        player.pause();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Counting starts at zero when startListen registers. Each resume of any app activity
            // adds one.
            ++activityCount;
            Logger.i("onActivityResumed" + activityCount);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            --activityCount;
            // Any activity stop subtracts one and clears the paused-by-call flag, so a call ending
            // after the app left the screen does not restart playback.
            mPausedByCall = false;
            Logger.i("onActivityStopped" + activityCount);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        boolean isInBackground() {
            return activityCount < 0;
        }
    }

    public class MyThread implements Runnable {
        @Override
        public void run() {
        }
    }


    /**
     * Requires login. Only a success response updates the button and the model, posts
     * EventVodFollow and, when the page was opened with position1, posts EventSpecialpdate so the
     * launching list can update.
     */
    public void follow(Context context, String theme_id) {
        if (!LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().startActivityLogin(context);
            return;
        }
        HttpUtils.build(context).load("/Index/Follow/follow").param("object_id", theme_id).param("type", "3").headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("关注失败：" + id);
                ToastUtils.showShort("关注失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("关注成功：" + response);
                if (!ResultCode.isSuccess(response)) {
                    ToastUtils.showShort("关注失败");
                    return;
                }
                ToastUtils.showShort("关注成功");
                btn_follow.setText("已关注");
                btn_follow.setSelected(false);
                btn_follow.setTextColor(Color.parseColor("#999999"));
                vodDetailBean.data.theme.isfollow = true;
                EventBus.getDefault().post(new EventVodFollow());
                if (position1 != null) {
                    mEventSpecialpdate = new EventSpecialpdate();
                    mEventSpecialpdate.setFollow(true);
                    mEventSpecialpdate.setPosition1(position1);
                    EventBus.getDefault().post(mEventSpecialpdate);
                }

            }
        });
    }

    /**
     * Sets the button and the model to "not followed" on every response from the server. Only a
     * network error shows the failure toast.
     */
    public void cancelFollow(Context context, String theme_id) {
        HttpUtils.build(context).load("/Index/Follow/cancelFollow").param("object_id", theme_id).param("type", "3").headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("取消失败：" + id);
                ToastUtils.showShort("取消失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("取消成功：" + response);
                ToastUtils.showShort("取消关注");
                btn_follow.setText("关注");
                btn_follow.setSelected(true);
                btn_follow.setTextColor(Color.parseColor("#007aff"));
                vodDetailBean.data.theme.isfollow = false;
            }
        });
    }

    @Subscribe
    public void updateFollow(UpdateFollowBean updateFollowBean) {
        if (updateFollowBean.isFollow()) {
            vodDetailBean.data.theme.isfollow = true;
            btn_follow.setText("已关注");
            btn_follow.setSelected(false);
            btn_follow.setTextColor(Color.parseColor("#999999"));
        } else {
            vodDetailBean.data.theme.isfollow = false;
            btn_follow.setText("关注");
            btn_follow.setSelected(true);
            btn_follow.setTextColor(Color.parseColor("#007aff"));
        }
    }

    @Override
    public void changeVolumeOrBright(int dx, float startX, boolean isUP) {
    }

    @Override
    public void changeSeekbarSwitch(boolean isON) {
    }

    @Override
    public void updateScreenBright(float f) {
    }

    /**
     * Adds brightness / 255 to the window's current value and clamps the result to 0..1: 0.5 plus
     * 51 / 255 gives 0.7. The window's default value is -1, and -1 plus 51 / 255 = -0.8 is clamped
     * to 0.
     */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness += brightness / 255.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness <= 0) {
            lp.screenBrightness = 0;
        }
        getWindow().setAttributes(lp);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that share flows started from this page can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void booleanIsNet(EventBooleanNet eventBooleanNet) {
    }
}
