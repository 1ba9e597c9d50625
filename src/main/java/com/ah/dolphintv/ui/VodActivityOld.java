/*
 * Plays one on-demand video with a TXVodPlayer and shows its details, comments, follow, collect,
 * share and pay actions under the player. A detail request fills vodDetailBean; renderData then
 * sets playUrl, fills the header views and starts playback only when renderCanPlay allows it, and
 * the first detail response also fetches recommendations into nextList. Player events drive the
 * seek bar, the loading animation, the network-error panel and the replay/next panel, while
 * mVideoPlay and mVideoPause record whether a player has started and whether the user paused it.
 * Switching video, logging in and a confirmed payment each run destroyOldPlayer, initVod and
 * getVodDetail in that order, so every load gets a fresh player. EventBus events and a network
 * broadcast receiver pause playback off Wi-Fi and keep follow, collect and payment state in step
 * with other screens.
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
 * 点播播放器界面
 */
public class VodActivityOld extends BaseActivity implements View.OnClickListener, ITXVodPlayListener, XListView.IXListViewListener, IChangeScreenAttibute, IChangeUIStatus {
    /**
     * Read in onCreate for the music-stream volume and handed to video_frame once the frame has
     * been laid out.
     */
    AudioManager am;
    /**
     * Holds the same nextList as the recommendation entries; the code below only calls
     * notifyDataSetChanged on it after changing nextList or the nowPlay flags.
     */
    VodDetailNextAdapter vodDetailNextAdapter;
    @BindView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.ll_wifi)
    LinearLayout mLlWifi;
    @BindView(R.id.btn_wifi)
    TextView mBtnWifi;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.btn_network_refresh)
    TextView mBtnNetworkRefresh;
    @BindView(R.id.ll_network)
    LinearLayout mLlNetwork;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.root)
    RelativeLayout mRootView;
    @BindView(R.id.ll_rewatch)
    LinearLayout mLlRewatch;
    @BindView(R.id.ll_next)
    LinearLayout mLlNext;
    @BindView(R.id.ll_rewatch_next)
    LinearLayout mLlRewatchNext;
    @BindView(R.id.duration)
    TextView mTextDuration;
    @BindView(R.id.play_start)
    TextView mTextStart;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.play_progress)
    LinearLayout play_progress;
    @BindView(R.id.loading)
    ImageView mLoading;
    //vod播放器视频宽高
    @BindView(R.id.video_frame)
    MyVideoFrame video_frame;
    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;//未购买显示
    TextView textComment, tv_number, tv_head, tv_detail, tv_type, tv_title, tv_name, tv_name2, tvCommentNumber;
    LinearLayout ll_detail, ll_share, ll_next, llLargeTitle;
    private int screenWidth;
    private int screenHeight;
    /**
     * Intent extra giving the list index of this video on the opening screen; renderCollect parses
     * it with Integer.parseInt and sends it back in EventUpdateCellectionStatus, so it must be a
     * decimal integer when present.
     */
    private String position;
    /**
     * Second list index from the intent, sent back in EventUpdateCellectionStatus1 the same way as
     * position.
     */
    private String follow_position;
    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(R.id.ll_titlebar)
    LinearLayout ll_titlebar;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.btnOrientation)
    Button btnOrientation;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.view)
    View view;
    CircleImageView civ_head;

    private LinearLayout llExpend;
    private LinearLayout videoShare;
    ImageView iv_expend;
    Button btn_follow;

    /**
     * Intent extra key; initData reads the extra under the same literal "vodId".
     */
    public static String ID = "vodId";
    CommentBean commentBean;

    VodCommentAdapter commentAdapter;

    @BindView(R.id.iv_bright)
    ImageView iv_bright;
    @BindView(R.id.ll_video_bright_volume)
    LinearLayout ll_video_bright_volume;
    @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;
    @BindView(R.id.playerHeaderView)
    ImageView playerHeaderView;
    private AnimationDrawable animationDrawable;

    @BindView(R.id.progress_pb_bar)
    ProgressBar progress_pb_bar;
    @BindView(R.id.rl_video_pro_time)
    RelativeLayout rl_video_pro_time;
    @BindView(R.id.tv_video_pro_time)
    TextView tv_video_pro_time;

    //当前视频总音量和当前音量
    private int currentVoice;
    private int maxVoice;

    /**
     * Bytes per megabyte as a double, so sizeFormatNum2String divides in floating point, for
     * example 5242880 / pers = 5.0.
     */
    public static double pers = 1024 * 1024f;

    /**
     * Current player. destroyOldPlayer sets it to null and initVod then creates a new one, so no
     * player instance survives a change of video.
     */
    private TXVodPlayer mLivePlayer = null;
    /**
     * Recreated by every initVod for the new player; destroyOldPlayer and onDestroy stop it so the
     * old listener releases its telephony and lifecycle registrations.
     */
    private TXPhoneStateListener mPhoneListener = null;

    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    /**
     * True once startPlayRtmp returned success for the current player; stopPlayRtmp clears it.
     * While true, play() and the Wi-Fi button toggle pause and resume instead of starting again.
     */
    private boolean mVideoPlay = false;
    /**
     * Pause chosen by the user, flipped at each toggle in play() and onClick(); onResume leaves
     * the player paused while it is true, and booleanIsWifi resumes only while it is false.
     */
    private boolean mVideoPause = false;
    private boolean mHWDecode = false;
    /**
     * Stays false in the shown code, so startPlayRtmp takes the branch that sets no cache folder.
     */
    private boolean mEnableCache = false;
    /**
     * True while the seek thumb is dragged and for 500 ms after release; onPlayEvent drops
     * progress events meanwhile so the thumb is not pulled back to the old position.
     */
    private boolean mStartSeek = false;
    private int MenuVisiable = 0;
    /**
     * Time in milliseconds at which startPlay last succeeded.
     */
    private long mStartPlayTS = 0;

    /**
     * Default address; renderData overwrites it with play_url before any call to play(), because
     * startPlayRtmp reads this field.
     */
    private String playUrl = "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4";

    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;

    private TXVodPlayConfig mPlayConfig;

    //点播详情
    private String vodId = null;
    private VodDetailBean vodDetailBean;
    private VideoRecommendBean mRecommendBean;
    /**
     * Entry for the video first opened, filled from the first detail response; renderRecommend
     * puts this same object at both ends of nextList.
     */
    private VideoRecommendBean.RecommendEntity mVideoRecommendBean = new VideoRecommendBean.RecommendEntity();//当前播放视频
    /**
     * Built by renderRecommend as [opened video, recommendations..., opened video];
     * nowPlayPosition indexes it and nextUtils treats the last index as a link to the theme page.
     */
    private ArrayList<VideoRecommendBean.RecommendEntity> nextList = new ArrayList<>();
    private ArrayList<VodDetailBean.Data.Comment.Item> commentList = new ArrayList<>();

    //点播分享
    VodShareBean vodShareBean;

    BroadcastReceiver receiver;

    /**
     * Set false when ThemeDetailActivity is launched and true again in onRestart, so booleanIsWifi
     * ignores network changes while that screen is on top.
     */
    private boolean receiveBroadCast = true;

    private int nowPlayPosition = 0;//当前播放的位置
    private boolean showNext = true;//是不是显示下一个按钮
    private boolean isLandscape = false;//横屏标识
    /**
     * Controls whether booleanIsWifi may show the mobile-data prompt; cleared when a video ends
     * and set again by play(), playNext() and nextUtils().
     */
    private boolean isShowWifi = true;
    /**
     * Ensures the duration is handed to video_frame once per player; destroyOldPlayer resets it
     * for the next player.
     */
    boolean isGetDuration = false;
    private int type = 1;//1第一次进入，2其它

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vod;
    }

    @Override
    public boolean getFullScreenFlg() {
        return true;
    }

    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    /**
     * Sets up views that do not depend on the video: binds ButterKnife views, registers the
     * network receiver that onDestroy unregisters, hooks video_frame to this activity and reads
     * the current and maximum music volume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // 加载动画
        animationDrawable = (AnimationDrawable) mLoading.getBackground();
        //网络广播接收器
        receiver = new NetBroadCastReciver();

        // Wi-Fi state and connectivity changes reach NetBroadCastReciver; booleanIsWifi is the
        // subscriber here that reacts to EventBooleanWifi.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);


        videoShare = (LinearLayout) findViewById(R.id.video_share);
        videoShare.setOnClickListener(this);
        //得到屏幕宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        System.out.println("screenWidth-:" + screenWidth);
        System.out.println("screenHeight-:" + screenHeight);
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Posted so the height is read after the first layout pass; measured earlier, video_frame
        // would still report a height of 0.
        video_frame.post(new Runnable() {
            @Override
            public void run() {
                int frameHeight = video_frame.getMeasuredHeight();
                System.out.println("video_frame height--:" + frameHeight);
                video_frame.setScreenHeight(frameHeight);
                video_frame.setScreenWidth(screenWidth);
                video_frame.setAm(am);
            }
        });
        video_frame.setIchangeListener(this);
        video_frame.setiChangeUIStatus(this);
        video_frame.setmContext(getMyActivity());
        progress_pb_bar.setMax(100);
        // The current and maximum volume are read once here and are not refreshed later in this
        // class.
        currentVoice = am.getStreamVolume(am.STREAM_MUSIC);// 获取当前值
        // 获取系统最大音量
        maxVoice = am.getStreamMaxVolume(am.STREAM_MUSIC);
    }

    /**
     * 切除剩余0
     */
    public String subZeroAndDot(String s) {
        // Applies only when a dot appears after the first character: "12.500" loses its trailing
        // zeros to "12.5", and "100.0" becomes "100." and then "100". A string without a dot, such
        // as "100", is returned unchanged. s must not be null.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    @Override
    protected void initData() {
        // Normalises the video id from the intent, sets render mode and rotation, builds the
        // player before the list header, and then starts the detail and share requests; the detail
        // response later decides whether playback starts.
        vodId = getIntent().getStringExtra("vodId");
        System.out.println("vod str--:" + vodId);
        vodId = subZeroAndDot(vodId);
        System.out.println("vodId--:" + vodId);
        position = getIntent().getStringExtra("position");
        follow_position = getIntent().getStringExtra("follow_position");

        // Scales the video to fit inside the view keeping its aspect ratio, in portrait rotation;
        // startPlayRtmp applies both values to every new player.
        mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
        mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
        mPlayConfig = new TXVodPlayConfig();
        // initVod must run before initBottom and getVodDetail, because the detail response can
        // call play() and that needs mLivePlayer to exist.
        initVod();
        initBottom();

        checkPublishPermission();
        getVodDetail();//获取详情
        getVodShare();

        // initVod already handed the player over; the seek bar is also passed so video_frame can
        // work with it.
        video_frame.setmLivePlayer(mLivePlayer);
        video_frame.setmSeekBar(mSeekBar);
    }


    /**
     * Sizes the frame, creates a player only if none exists (after destroyOldPlayer there is
     * none), and attaches a new call-state listener to it. The video view is looked up only if
     * ButterKnife left it null.
     */
    private void initVod() {
        resizeVideoPlayer();
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(this);
        }
        video_frame.setmLivePlayer(mLivePlayer);
        // The listener keeps only a weak reference to this player and uses the application
        // context, so it does not keep the activity alive.
        mPhoneListener = new TXPhoneStateListener(this, mLivePlayer);
        mPhoneListener.startListen();
        if (mPlayerView == null) {
            mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
        }
        mPlayerView.showLog(false);
        mPlayerView.setLogMargin(12, 12, 110, 60);
    }

    /**
     * Landscape fills the whole screen; portrait uses the screen width and a 16:9 height.
     * video_frame gets the same numbers as the layout so its gesture handling uses the real frame
     * size.
     */
    private void resizeVideoPlayer() {
        if (isLandscape) {
            // The cast requires video_frame's parent to be a RelativeLayout (activity_vod, as in VodActivity).
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = ScreenUtils.getScreenHeight();
            video_frame.setLayoutParams(layoutParams);
            video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
            video_frame.setScreenHeight(ScreenUtils.getScreenHeight());
            System.out.println("setScreenHeight-1-:" + ScreenUtils.getScreenHeight());
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            // Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.
            layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
            video_frame.setLayoutParams(layoutParams);
            video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
            int setScreenHeight = ScreenUtils.getScreenWidth() * 9 / 16;
            video_frame.setScreenHeight(setScreenHeight);
            System.out.println("setScreenHeight-2-:" + setScreenHeight);
        }

        // The brightness/volume bar is 40% of the screen width in both orientations, for example
        // 432 pixels on a 1080-pixel screen.
        ViewGroup.LayoutParams layoutParams = progress_pb_bar.getLayoutParams();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.4f);
        progress_pb_bar.setLayoutParams(layoutParams);
    }

    /**
     * Inflates the list header holding title, description, theme owner, follow and share controls,
     * sets the comment adapter, and wires the seek bar, comment box and login overlay.
     */
    private void initBottom() {
        View header = LayoutInflater.from(this).inflate(R.layout.item_vod_header, null);
        ll_next = (LinearLayout) header.findViewById(R.id.ll_next);
        tv_head = (TextView) header.findViewById(R.id.tv_head);
        tv_detail = (TextView) header.findViewById(R.id.tv_detail);
        tv_type = (TextView) header.findViewById(R.id.tv_type);
        tv_number = (TextView) header.findViewById(R.id.tv_number);
        ll_detail = (LinearLayout) header.findViewById(R.id.ll_detail);
        iv_expend = (ImageView) header.findViewById(R.id.iv_expend);
        tv_title = (TextView) header.findViewById(R.id.tv_title);
        civ_head = (CircleImageView) header.findViewById(R.id.civ_head);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        tv_name2 = (TextView) header.findViewById(R.id.tv_name2);
        btn_follow = (Button) header.findViewById(R.id.btn_follow);
        ll_share = (LinearLayout) header.findViewById(R.id.ll_share);
        llLargeTitle = (LinearLayout) header.findViewById(R.id.ll_large_title);
        tvCommentNumber = (TextView) header.findViewById(R.id.tv_comment_number);
        textComment = (TextView) header.findViewById(R.id.text_comment);
        llExpend = (LinearLayout) header.findViewById(R.id.ll_expend);

        llExpend.setOnClickListener(this);
        btn_follow.setOnClickListener(this);
        ll_share.setOnClickListener(this);

        tv_title.setText("下一条播放");
        civ_head.setOnClickListener(this);
        // The header must be added before setAdapter, since the views above are reached only
        // through this header.
        xListView.addHeaderView(header);
        // Pull to refresh and load more are both off, so the empty onRefresh and onLoadMore
        // callbacks are not expected to run.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        commentAdapter = new VodCommentAdapter(this, commentList);
        xListView.setAdapter(commentAdapter);

        nextList.clear();
        // Shares the nextList object with renderRecommend and playNext, so updates to the list
        // only need notifyDataSetChanged.
        vodDetailNextAdapter = new VodDetailNextAdapter(this, nextList);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is in milliseconds: 125000 gives "02:05". Minutes are not wrapped into
                // hours, so 3725000 gives "62:05".
                String leftTime = String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60);
                mTextStart.setText(leftTime);
                String videoTotalTime = mTextDuration.getText().toString().trim();
                tv_video_pro_time.setText(leftTime + "/" + videoTotalTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("onStartTrackingTouch  true");
                // Stops onPlayEvent from moving the thumb while the user drags it.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mLivePlayer != null) {
                    // The seek bar counts milliseconds while seek takes seconds, so 90500 becomes
                    // 90.5.
                    mLivePlayer.seek(seekBar.getProgress() / 1000.0f);
                }

                // Progress events right after a seek can still report the old position; keeping
                // mStartSeek true for 500 ms avoids the thumb jumping back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);// 跳转后500ms内不更新进度
            }
        });

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Once the keyboard is up, the send button replaces the collect panel even before
                // any text arrives.
                if (isSoftShowing()) {
                    btn_send.setVisibility(View.VISIBLE);
                    ll_collect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the collect panel comes back.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    btn_send.setVisibility(View.VISIBLE);
                    ll_collect.setVisibility(View.GONE);
                } else {
                    btn_send.setVisibility(View.GONE);
                    ll_collect.setVisibility(View.VISIBLE);
                }
            }
        });


        // Overlay that onResume shows only for logged-out users; a tap opens LoginActivity and
        // nothing else.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.getInstance().isLogined()) {
                    Intent intent = new Intent(VodActivityOld.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Moves to entry position of nextList, whose last index opens the theme page instead of
     * playing. Example with size 3, [opened, rec, opened]: position 1 plays rec and hides next;
     * position 2 opens the theme. For sizes other than 2 to 4, index 3 hides next and index 4
     * opens the theme.
     */
    private void nextUtils(int position) {
        isShowWifi = true;
        // Size 2 means no recommendations, just the opened video at both ends: position 0 replays
        // it with next hidden, position 1 opens the theme page.
        if (nextList.size() == 2) {
            if (position == 0) {
                showNext = false;
            } else
                showNext = true;
            if (position == 1) {
                if (mRecommendBean != null) {
                    // receiveBroadCast stays false until onRestart, so network events are ignored
                    // while the theme page covers this screen.
                    startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", "" + mRecommendBean.getTheme().getTheme_id()));
                    receiveBroadCast = false;
                }
            } else {
                nowPlayPosition = position;
                mLlRewatchNext.setVisibility(View.GONE);
                // Same switch sequence as playNext: record the index, hide the end panel, change
                // vodId, replace the player, then request details and share data for the new id.
                VodActivityOld.this.vodId = "" + nextList.get(position).getVideo_id();
                destroyOldPlayer();
                initVod();

                getVodDetail();
                getVodShare();
                // When position is 0 only the opened-video entry is marked, and it is also the
                // last element. For other positions the chosen entry is marked and all others, the
                // opened-video entry included, are unmarked.
                for (int i = 0; i < nextList.size(); i++) {
                    if (position == 0) {//播放第一个
                        mVideoRecommendBean.setNowPlay(true);
                    } else {
                        if (position == i) {
                            nextList.get(i).setNowPlay(true);
                            mVideoRecommendBean.setNowPlay(false);
                        } else {
                            nextList.get(i).setNowPlay(false);
                            mVideoRecommendBean.setNowPlay(false);
                        }
                    }

                }
                vodDetailNextAdapter.notifyDataSetChanged();
            }
        } else if (nextList.size() == 3) {
            if (position == 1) {
                showNext = false;
            } else
                showNext = true;
            if (position == 2) {
                if (mRecommendBean != null) {
                    startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", "" + mRecommendBean.getTheme().getTheme_id()));
                    receiveBroadCast = false;
                }
            } else {
                nowPlayPosition = position;
                mLlRewatchNext.setVisibility(View.GONE);
                VodActivityOld.this.vodId = "" + nextList.get(position).getVideo_id();
                destroyOldPlayer();
                initVod();

                getVodDetail();
                getVodShare();
                for (int i = 0; i < nextList.size(); i++) {
                    if (position == 0) {//播放第一个
                        mVideoRecommendBean.setNowPlay(true);
                        nextList.get(1).setNowPlay(false);
                    } else {
                        if (position == i) {
                            nextList.get(i).setNowPlay(true);
                            mVideoRecommendBean.setNowPlay(false);
                        } else {
                            nextList.get(i).setNowPlay(false);
                            mVideoRecommendBean.setNowPlay(false);
                        }
                    }

                }
                vodDetailNextAdapter.notifyDataSetChanged();
            }
        } else if (nextList.size() == 4) {
            if (position == 2) {
                showNext = false;
            } else
                showNext = true;
            if (position == 3) {
                if (mRecommendBean != null) {
                    startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", "" + mRecommendBean.getTheme().getTheme_id()));
                    receiveBroadCast = false;
                }
            } else {
                nowPlayPosition = position;
                mLlRewatchNext.setVisibility(View.GONE);
                VodActivityOld.this.vodId = "" + nextList.get(position).getVideo_id();
                destroyOldPlayer();
                initVod();

                getVodDetail();
                getVodShare();
                for (int i = 0; i < nextList.size(); i++) {
                    if (position == 0) {//播放第一个
                        mVideoRecommendBean.setNowPlay(true);
                        nextList.get(1).setNowPlay(false);
                        nextList.get(2).setNowPlay(false);
                    } else {
                        if (position == i) {
                            nextList.get(i).setNowPlay(true);
                            mVideoRecommendBean.setNowPlay(false);
                        } else {
                            nextList.get(i).setNowPlay(false);
                            mVideoRecommendBean.setNowPlay(false);
                        }
                    }

                }
                vodDetailNextAdapter.notifyDataSetChanged();
            }
        } else {
            // Covers every other size; with five or more entries index 3 hides next and index 4
            // opens the theme, and loop steps for position 0 read indexes 1 to 3.
            if (position == 3) {
                showNext = false;
            } else showNext = true;
            if (position == 4) {
                if (mRecommendBean != null) {
                    startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", "" + mRecommendBean.getTheme().getTheme_id()));
                    receiveBroadCast = false;
                }
            } else {
                nowPlayPosition = position;
                mLlRewatchNext.setVisibility(View.GONE);
                VodActivityOld.this.vodId = "" + nextList.get(position).getVideo_id();
                destroyOldPlayer();
                initVod();

                getVodDetail();
                getVodShare();
                for (int i = 0; i < nextList.size(); i++) {
                    if (position == 0) {//播放第一个
                        mVideoRecommendBean.setNowPlay(true);
                        nextList.get(1).setNowPlay(false);
                        nextList.get(2).setNowPlay(false);
                        nextList.get(3).setNowPlay(false);
                    } else {
                        if (position == i) {
                            nextList.get(i).setNowPlay(true);
                            mVideoRecommendBean.setNowPlay(false);
                        } else {
                            nextList.get(i).setNowPlay(false);
                            mVideoRecommendBean.setNowPlay(false);
                        }
                    }
                }
                vodDetailNextAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Treats any gap between the decor view's height and the bottom of the visible frame as the
     * soft keyboard being shown.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取当前窗口的可见区域
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (screenHeight - rect.bottom != 0) {
            return true;
        }

        return false;
    }

    @OnClick(R.id.btnPlay)
    public void playBtnClick(View view) {
        // play() starts, pauses or resumes depending on mVideoPlay and the player state.
        Logger.i("click playbtn isplay:" + mVideoPlay + " ispause:" + mVideoPause);
        play();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations resize the same way; resizeVideoPlayer reads isLandscape, which the
        // button and back handlers set before requesting the rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            System.out.println("11111 onConfigurationChanged");
            resizeVideoPlayer();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            System.out.println("22222 onConfigurationChanged");
            resizeVideoPlayer();
        }
    }

    @OnClick(R.id.btnOrientation)
    public void btnOrientationClick(View view) {
        // Decides from the requested orientation rather than the current configuration; the list
        // and input area under the player are hidden in landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_other.setVisibility(View.VISIBLE);
            isLandscape = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ll_other.setVisibility(View.GONE);
            isLandscape = true;
        }
    }

    /**
     * Attaches slide-out animations to the title bar and the progress bar; no shown code calls
     * this method or setInAnim.
     */
    private void setOutAnim() {
        ll_titlebar.setAnimation(AnimUtils.getTopOutAnim(this));
        play_progress.setAnimation(AnimUtils.getBottomOutAnim(this));
    }

    private void setInAnim() {
        ll_titlebar.setAnimation(AnimUtils.getTopInAnim(this));
        play_progress.setAnimation(AnimUtils.getBottomInAnim(this));
    }

    /**
     * Configures the current player (view, listener, decoding, rotation, render mode, config) and
     * starts it on playUrl with autoplay. Returns true only when startPlay returns 0; callers
     * store the result in mVideoPlay.
     */
    private boolean startPlayRtmp() {
        btnPlay.setBackgroundResource(R.drawable.stop);
        mLivePlayer.setPlayerView(mPlayerView);
        //设置状态监听
        mLivePlayer.setVodListener(this);
        //设置硬解
        mLivePlayer.enableHardwareDecode(mHWDecode);
        //设置填充模式
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // With caching on, at most one item is kept under a "txcache" folder on external storage.
        if (mEnableCache) {
            mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
            mPlayConfig.setMaxCacheItems(1);
        } else {
            mPlayConfig.setCacheFolderPath(null);
        }

        // Sends an empty header map, so no extra request headers go with the video.
        HashMap<String, String> headers = new HashMap<>();
        mPlayConfig.setHeaders(headers);

        mLivePlayer.setConfig(mPlayConfig);
        // Autoplay makes playback begin as soon as the source loads, with no separate resume call.
        mLivePlayer.setAutoPlay(true);
        int result = mLivePlayer.startPlay(playUrl);
        // A non-zero result means the start failed; the icon goes back to play and no cover or
        // timestamp changes.
        if (result != 0) {
            btnPlay.setBackgroundResource(R.drawable.play);
            return false;
        }
        Log.w("video render", "timetrack start play");
        // The cover stays visible until PLAY_EVT_RCV_FIRST_I_FRAME hides it.
        mStartPlayTS = System.currentTimeMillis();
        playerHeaderView.setVisibility(View.VISIBLE);
        return true;
    }

    private void stopPlayRtmp() {
        // Resets the button and both flags even when there is no player, so the next play() goes
        // through startPlayRtmp again.
        btnPlay.setBackgroundResource(R.drawable.play);

        if (mLivePlayer != null) {
            // The listener is removed before stopping, so events from this stop do not reach
            // onPlayEvent.
            mLivePlayer.setVodListener(null);
            mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * On Android 6.0 and later, requests whichever of storage and camera is still missing with
     * request code 100 and returns false; otherwise returns true.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> array = new ArrayList<>();
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                array.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA))
                array.add(Manifest.permission.CAMERA);

            if (array.size() != 0) {
                ActivityCompat.requestPermissions(this, array.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.back_btn)
    public void onBackBtnClick(View view) {
        // In landscape the first back press only returns to portrait; a second press stops
        // playback and finishes.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_other.setVisibility(View.VISIBLE);
            isLandscape = false;
            return;
        }
        stopPlayRtmp();
        finish();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Reacts to player events: loading events run the spinner, progress updates the seek bar
        // and times, network or missing-file errors show the refresh panel, the end event shows
        // rewatch/next, and the first video frame hides the cover. Any negative event code also
        // shows its message as a toast.
        String str = "receive event: " + event + ", " + param.getString("EVT_MSG");
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
            // The call listener reports the app as in the background, so a start that arrives
            // there is paused at once.
            if (mPhoneListener.isInBackground()) {
                mLivePlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Returns before the error-toast check as well; progress is not a negative event.
            if (mStartSeek) {
                return;
            }

            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);

            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            // Duration is in milliseconds and reaches video_frame once per player.
            if (!isGetDuration) {
                video_frame.setVideoTotalDuration(duration);
                isGetDuration = true;
            }
            int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }
            if (duration > 0) {
                // Percentage for the thin bar: progress 30000 with duration 120000 gives 25.
                // Skipped when duration is 0 to avoid dividing by zero.
                progressBarHorizontal.setProgress(progress * 100 / duration);
            }
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", (duration / 1000) / 60, (duration / 1000) % 60));
            }
            if (mSeekBar != null) {
                // The seek bar range is reset to the duration on each progress event, so
                // setProgress and setMax both work in milliseconds.
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT
                || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
            stopLoadingAnimation();

            // The refresh button calls startPlayRtmp again on the same playUrl.
            mLlNetwork.setVisibility(View.VISIBLE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Read only for logging; the end panel appears whatever the position is.
            int progress = (int) mLivePlayer.getCurrentPlaybackTime();
            System.out.println("PLAY_EVT_PLAY_END--progress:" + progress);

            playerHeaderView.setVisibility(View.VISIBLE);
            mLlRewatchNext.setVisibility(View.VISIBLE);
            // showNext is false on the last playable recommendation, so the next button only
            // appears when playNext has an entry to move to.
            if (showNext) {
                mLlNext.setVisibility(View.VISIBLE);
            } else mLlNext.setVisibility(View.GONE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            isShowWifi = false;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            // Loading and reconnect warnings both show the spinner; play-begin, the first frame
            // and the errors hide it.
            startLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);

            // Checked again at the first frame because the app may have gone to the background
            // between start and first frame.
            if (mPhoneListener.isInBackground()) {
                mLivePlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_ERR_HLS_KEY) {
            stopPlayRtmp();
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
            startLoadingAnimation();
        }

        // The error branches above also reach this check, so an error both shows its panel and
        // shows a toast.
        if (event < 0) {
            ToastUtils.showShort(param.getString(TXLiveConstants.EVT_MSG));
        }
    }


    @OnClick(R.id.btn_network_refresh)
    public void onClickRefresh() {
        // Hides the error panel and restarts with the current config and playUrl; mVideoPlay
        // records whether that start succeeded.
        mLlNetwork.setVisibility(View.GONE);
        startLoadingAnimation();
        mVideoPlay = startPlayRtmp();
    }

    /**
     * Checks isRunning so repeated calls do not stop or restart the animation again.
     */
    private void stopLoadingAnimation() {
        mLoading.setVisibility(View.GONE);
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    private void startLoadingAnimation() {
        mLoading.setVisibility(View.VISIBLE);
        if (null != animationDrawable && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle param) {
        // Passes the player statistics to getNetStatusString.
        getNetStatusString(param);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_expend) {
            // Toggles the description; the arrow is set after the toggle, so it shows down while
            // the description is open.
            ll_detail.setVisibility(ll_detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            llExpend.setVisibility(View.VISIBLE);
            iv_expend.setImageResource(ll_detail.getVisibility() == View.VISIBLE ? R.drawable.arrow_down : R.drawable.arrow_up);
        } else if (view.getId() == R.id.video_share) {
            share();
        } else if (view.getId() == R.id.btn_follow) {
            // Acts only once the details are loaded and while the theme is not followed.
            if (vodDetailBean != null && !vodDetailBean.data.theme.isfollow) {
                follow(this, vodDetailBean.data.theme.theme_id);
            }
        } else if (view.getId() == R.id.civ_head) {
            if (vodDetailBean == null) return;
            // The avatar opens the theme page only once details are loaded; network events are
            // then ignored until onRestart.
            activity.startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme_id", vodDetailBean.data.theme.theme_id));
            receiveBroadCast = false;
        }
    }

    @OnClick({R.id.ll_rewatch, R.id.ll_next})
    public void onClickRewatch_Next(View view) {
        // Both buttons hide the end panel first. Rewatch goes through play(), which restarts from
        // the beginning because the end event already cleared mVideoPlay.
        switch (view.getId()) {
            case R.id.ll_rewatch:
                mLlRewatchNext.setVisibility(View.GONE);
                play();
                break;
            case R.id.ll_next:
                mLlRewatchNext.setVisibility(View.GONE);
                playNext();
                break;
        }
    }

    //MyVideoFrame
    @Override
    public void changeVolumeOrBright(int status, float progress, boolean isChange) {
        // Called by video_frame during gestures: status 1 is brightness and 2 is volume; isChange
        // false hides the overlay. The seek-time label is hidden either way.
        rl_video_pro_time.setVisibility(View.GONE);

        if (isChange) {
            ll_video_bright_volume.setVisibility(View.VISIBLE);
            // Brightness arrives as a fraction, so 0.35 is shown as 35 on the bar whose max is
            // 100.
            if (status == 1) {//亮度
                System.out.println("progress 1--:" + progress);
                iv_bright.setBackgroundResource(R.drawable.lvjing_on);
                progress_pb_bar.setProgress((int) (progress * 100));
            } else if (status == 2) {//声音
                System.out.println("progress 2--:" + progress);
                iv_bright.setBackgroundResource(R.drawable.select_yes);
                // Volume progress is put on the bar as it comes, with only the fraction dropped.
                progress_pb_bar.setProgress((int) progress);
            }
        } else {
            ll_video_bright_volume.setVisibility(View.GONE);
        }
    }

    protected String getNetStatusString(Bundle statusBag) {
        // Four rows of three left-aligned padded columns of player statistics such as CPU,
        // resolution, speed, frame rate and bit rates; values missing from the bundle are
        // formatted as they are returned by Bundle.getInt or getString.
        String str = String.format("%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-12s %-12s",
                "CPU:" + statusBag.getString("CPU_USAGE"),
                "RES:" + statusBag.getInt("VIDEO_WIDTH") + "*" + statusBag.getInt("VIDEO_HEIGHT"),
                "SPD:" + statusBag.getInt("NET_SPEED") + "Kbps",
                "JIT:" + statusBag.getInt("NET_JITTER"),
                "FPS:" + statusBag.getInt("VIDEO_FPS"),
                "ARA:" + statusBag.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + statusBag.getInt("CODEC_CACHE") + "|" + statusBag.getInt("CACHE_SIZE"),
                "DRP:" + statusBag.getInt("CODEC_DROP_CNT") + "|" + statusBag.getInt("DROP_SIZE"),
                "VRA:" + statusBag.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + statusBag.getString("SERVER_IP"),
                "AVRA:" + statusBag.getInt("SET_VIDEO_BITRATE"),
                "PLA:" + statusBag.getInt("EVT_PLAYABLE_DURATION"));
        return str;
    }

    @OnClick(R.id.btn_wifi)
    public void onClick() {
        // Confirms playback on mobile data: hides the prompt, then toggles a started player or
        // starts one; unlike play(), it does not check Wi-Fi again.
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
        // Coming back from another screen, such as the theme page opened here, turns network
        // events back on.
        receiveBroadCast = true;
    }

    @Subscribe
    public void booleanIsNet(EventBooleanNet net) {
    }

    @Subscribe
    public void booleanIsWifi(EventBooleanWifi wifi) {
        System.out.println("booleanIsWifi");
        // Events are ignored while receiveBroadCast is false, that is, while this screen launched
        // another one and has not restarted yet.
        if (receiveBroadCast) {
            if (wifi.isBooleanWifi()) {
                mLlWifi.setVisibility(View.GONE);
                // On Wi-Fi, a started player that the user has not paused is resumed, and a
                // playing video keeps playing.
                if (mVideoPlay && !mVideoPause) {
                    if (!mLivePlayer.isPlaying()) {
                        mLivePlayer.resume();
                        btnPlay.setBackgroundResource(R.drawable.stop);
                    }
                }
            } else {
                if (isShowWifi) {
                    // When is_fee is false and is_free is "0", the purchase panel is showing
                    // instead, so the data prompt stays hidden.
                    if (vodDetailBean != null && !vodDetailBean.data.video.is_fee && vodDetailBean.data.video.is_free.equals("0")) {
                        mLlWifi.setVisibility(View.GONE);
                    } else
                        mLlWifi.setVisibility(View.VISIBLE);
                }
                // Off Wi-Fi the player is paused even when the prompt stays hidden; the button
                // shows the video size so the user can decide on mobile data.
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.play);
                if (vodDetailBean != null) {
                    mBtnWifi.setText(sizeFormatNum2String(vodDetailBean.data.video.size) + "流量");
                }
            }
        }
    }

    @Subscribe
    public void updateFollow(UpdateFollowBean updateFollowBean) {
        // Keeps the follow button and vodDetailBean in step with follow changes made on other
        // screens; vodDetailBean must already be loaded when this event arrives.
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

    private void play() {
        // Allows the data prompt again for this play request.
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
            // Before the first detail response there is nothing to play, so the call does nothing.
            if (vodDetailBean == null) {
                return;
            }
            // Starts directly only on Wi-Fi; otherwise the prompt with the video size appears and
            // the btn_wifi handler does the start.
            if (WifiManagerUtil.isWifi(activity)) {
                mLlWifi.setVisibility(View.GONE);
                mVideoPlay = startPlayRtmp();
            } else {
                System.out.println("wifi play");
                mLlWifi.setVisibility(View.VISIBLE);
                if (vodDetailBean != null) {
                    mBtnWifi.setText(sizeFormatNum2String(vodDetailBean.data.video.size) + "流量");
                }
            }
        }
    }

    private void playNext() {
        isShowWifi = true;
        // Advances before the bounds check; from [opened, rec1, rec2, opened] at index 0 the next
        // index is 1, rec1.
        nowPlayPosition = nowPlayPosition + 1;
        if (nextList == null || nextList.size() <= nowPlayPosition) {
            return;
        }

        // The same replace-player and reload sequence as nextUtils, for the next index.
        VodActivityOld.this.vodId = "" + nextList.get(nowPlayPosition).getVideo_id();
        destroyOldPlayer();
        initVod();

        getVodDetail();
        getVodShare();

        // Marks only the entry at nowPlayPosition as playing; at the last index that is the shared
        // opened-video object, so its flag changes too.
        for (int i = 0; i < nextList.size(); i++) {
            if (nowPlayPosition == i) {
                nextList.get(i).setNowPlay(true);
            } else {
                nextList.get(i).setNowPlay(false);
            }
        }
        // next is hidden on the second-to-last index, since the last index holds the opened video
        // again rather than a new recommendation.
        if (nextList.size() == 2) {
            if (nowPlayPosition == 0) {
                showNext = false;
            } else
                showNext = true;
        } else if (nextList.size() == 3) {
            if (nowPlayPosition == 1) {
                showNext = false;
            } else
                showNext = true;
        } else if (nextList.size() == 4) {
            if (nowPlayPosition == 2) {
                showNext = false;
            } else
                showNext = true;
        } else {
            if (nowPlayPosition == 3) {
                showNext = false;
            } else showNext = true;
        }

        vodDetailNextAdapter.notifyDataSetChanged();
    }

    private void destroyOldPlayer() {
        // The listener is stopped before the player is dropped, so it cannot pause or resume the
        // old player.
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
        }

        // stopPlayRtmp removes the event listener and clears both flags; setting the field to null
        // makes initVod create a new player.
        stopPlayRtmp();
        mLivePlayer = null;
        isGetDuration = false;
    }

    private void getVodDetail() {
        // Loads details for the current vodId. A request error or a parse failure, including a
        // non-numeric id or viewer count, shows a toast and runs onBackPressed.
        HttpUtils.build(activity)
                .load("/vod/vod/vodDetail")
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
                        Logger.i("点播详情：" + response);
                        try {
                            vodDetailBean = new Gson().fromJson(response, VodDetailBean.class);
                            // Only the first response records the opened video and asks for
                            // recommendations; type then stays 2, so later reloads for next
                            // videos, login or payment keep the recommendation list as it is.
                            if (type == 1) {
                                mVideoRecommendBean.setTitle(vodDetailBean.data.video.title);
                                mVideoRecommendBean.setCoverimage(vodDetailBean.data.video.coverimage);
                                mVideoRecommendBean.setViewer_count(Integer.parseInt(vodDetailBean.data.video.viewer_count));
                                mVideoRecommendBean.setVideo_id(Integer.parseInt(vodDetailBean.data.video.video_id));
                                mVideoRecommendBean.setNowPlay(true);
                                type = 2;
                                getVideoRecommend();
                            }
                            // Runs on every successful load, so each reload refreshes the header
                            // and may start playback.
                            renderData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                            onBackPressed();
                        }
                    }
                });
    }

    //获取推荐视频
    private void getVideoRecommend() {
        // Fetches recommendations for the opened video; a request error closes the screen like the
        // detail request, while a parse failure is only logged.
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
                            mRecommendBean = new Gson().fromJson(response, VideoRecommendBean.class);
                            // Replaces nextList with the opened video at both ends around the
                            // recommendations.
                            renderRecommend(mRecommendBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static String sizeFormatNum2String(long size) {
        // Strictly above 1048576 bytes is shown in MB with two decimals (5242880 gives "5.00M");
        // anything up to it is in KB (2048 gives "2.00KB", 1048576 gives "1024.00KB").
        boolean isMB = size > 1024 * 1024;
        return isMB ? (String.format("%.2f", size / pers) + "M") : (String.format("%.2f", size / 1024.0) + "KB");
    }

    private void renderData() {
        // playUrl must be set before play(), because startPlayRtmp reads it.
        playUrl = vodDetailBean.data.video.play_url;
        renderPlayer();
        renderVideoInfo();
        renderMember();
        renderComment(vodDetailBean);
        renderCollect();

        // Autoplay happens only when renderCanPlay returns true; otherwise the purchase panel
        // waits for payment.
        if (renderCanPlay()) {
            play();
        }

        // Reported on each successful detail load, including reloads after login or payment.
        VideoManager.getInstance().viewerCountAdd(VodActivityOld.this, vodDetailBean.data.video.video_id, AppConstant.PlayType.TYPE_VOD);
    }

    private boolean renderCanPlay() {
        // When is_fee is false and is_free is "0" the purchase panel appears; its button asks for
        // login and then opens the payment dialog.
        if (!vodDetailBean.data.video.is_fee && vodDetailBean.data.video.is_free.equals("0")) {
            ll_fee.setVisibility(View.VISIBLE);
            Button btnBuy = (Button) ll_fee.findViewById(R.id.btn_buy);
            btnBuy.setText(vodDetailBean.data.video.pay_money + "元立即观看");
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users go to login first; the login event then reloads details
                    // through onEvent.
                    if (!LoginManager.getInstance().isLogined()) {
                        LoginManager.getInstance().startActivityLogin(VodActivityOld.this);
                        return;
                    }
                    FragmentManager fm = VodActivityOld.this.getSupportFragmentManager();
                    PaySelectFragmentDialog dialogFragment = new PaySelectFragmentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", vodId);
                    // The dialog receives the video id and type "2", the same type that
                    // checkPayResult sends.
                    bundle.putString("type", "2");
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(fm, "PaySelectFragmentDialog");
                }
            });
        } else {
            ll_fee.setVisibility(View.GONE);
        }

        // Playable when is_free is "1" or is_fee is true; any other combination returns false.
        return vodDetailBean.data.video.is_free.equals("1") || vodDetailBean.data.video.is_fee;
    }

    private void renderPlayer() {

        if (vodDetailBean.data.video != null) {
            try {
                // Exceptions thrown here, such as one for an empty image path, fall back to the
                // placeholder image.
                Picasso.with(this).load(vodDetailBean.data.video.coverimage).into(playerHeaderView);
            } catch (Exception e) {
                Picasso.with(this).load(R.drawable.place_holder).into(playerHeaderView);
            }
        }
    }

    private void renderVideoInfo() {
        tv_head.setText(vodDetailBean.data.video.title);

        // No description hides both the expand row and the text; otherwise the description starts
        // open with the matching arrow.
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

        // The viewer count is filled only when theme data is present.
        if (vodDetailBean.data.theme != null) {
            tv_number.setText(ViewCountUtil.formatterViewCount(vodDetailBean.data.video.viewer_count));
        }
        // Shows the first ten characters of create_time; a shorter string makes substring throw,
        // which the detail callback handles by closing the screen.
        tv_type.setText(vodDetailBean.data.video.create_time.substring(0, 10));
    }

    private void renderComment(VodDetailBean vodDetailBean1) {
        // The shown count is the number of comments in this response, while total goes to the
        // adapter separately.
        if (vodDetailBean1.data.comment.list.size() > 0) {
            textComment.setVisibility(View.GONE);
            tvCommentNumber.setText("(共" + vodDetailBean1.data.comment.list.size() + "条)");
        } else {
            textComment.setVisibility(View.VISIBLE);
            tvCommentNumber.setText("(共0条)");
        }
        commentList.clear();
        commentList.addAll(vodDetailBean1.data.comment.list);
        // The list is cleared and refilled in place, because the adapter holds this same
        // commentList.
        commentAdapter.setTotal(vodDetailBean1.data.comment.total);
        commentAdapter.notifyDataSetChanged();
    }

    private void renderRecommend(VideoRecommendBean recommendBean) {
        nextList.clear();

        if (recommendBean != null) {
            // Only a non-null bean adds entries, so the next section is hidden only when no
            // recommendation response was parsed.
            nextList.add(mVideoRecommendBean);
            nextList.addAll(recommendBean.getRecommend());
            nextList.add(mVideoRecommendBean);
        }
        vodDetailNextAdapter.notifyDataSetChanged();

        // With a parsed response the list has at least the two copies of the opened video, so
        // ll_next is shown.
        if (nextList.size() == 0) {
            ll_next.setVisibility(View.GONE);
        } else ll_next.setVisibility(View.VISIBLE);
    }

    private void renderMember() {
        Picasso.with(activity).load(vodDetailBean.data.theme.theme_image).into(civ_head);
        tv_name.setText(vodDetailBean.data.theme.theme_name);
        tv_name2.setText(vodDetailBean.data.theme.theme_description);
        // Selected state and colour follow follow status: not followed is selected with blue text,
        // followed is unselected and grey.
        if (vodDetailBean.data.theme.isfollow) {//已关注
            btn_follow.setText("已关注");
            btn_follow.setSelected(false);
            btn_follow.setTextColor(Color.parseColor("#999999"));
        } else {
            btn_follow.setText("关注");
            btn_follow.setSelected(true);
            btn_follow.setTextColor(Color.parseColor("#007aff"));
        }
    }

    //收藏
    private void renderCollect() {
        iv_collect.setImageResource(vodDetailBean.data.video.is_collection ? R.drawable.inputbox_icon_like_pre : R.drawable.inputbox_icon_like_nor);
        tv_collect_count.setText(vodDetailBean.data.video.collection_count + "");

        // Sends the new collect state and count back to the screen that opened this one,
        // identified by the list index from the intent.
        if (position != null) {
            EventUpdateCellectionStatus eventUpdateCellectionStatus = new EventUpdateCellectionStatus();
            eventUpdateCellectionStatus.setCollection(vodDetailBean.data.video.is_collection);
            eventUpdateCellectionStatus.setNum(Integer.parseInt(vodDetailBean.data.video.collection_count));
            eventUpdateCellectionStatus.setPisition(Integer.parseInt(position));
            EventBus.getDefault().post(eventUpdateCellectionStatus);
        }

        // Same update for the second list index, sent as a separate event type.
        if (follow_position != null) {
            EventUpdateCellectionStatus1 eventUpdateCellectionStatus1 = new EventUpdateCellectionStatus1();
            eventUpdateCellectionStatus1.setCollection(vodDetailBean.data.video.is_collection);
            eventUpdateCellectionStatus1.setNum(Integer.parseInt(vodDetailBean.data.video.collection_count));
            eventUpdateCellectionStatus1.setPisition(Integer.parseInt(follow_position));
            EventBus.getDefault().post(eventUpdateCellectionStatus1);
        }
    }

    //发送评论
    @OnClick(R.id.btn_send)
    public void sendComment() {
        // Needs login; after a successful post the input is cleared and only the comment list is
        // reloaded.
        if (!LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().startActivityLogin(activity);
            return;
        }
        String text = et_comment.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请输入评论");
            return;
        }
        HttpUtils.build(activity)
                .load("/Vod/Comment/addComment")
                .param("video_id", vodId)
                .param("content", text)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("添加评论失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("add comment：" + response);
                        try {
                            JSONObject zoneObject = new JSONObject(response);
                            // Success is decided by resultCode; any other code shows the server's
                            // message and keeps the text.
                            if (zoneObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                ToastUtils.showShort("添加评论成功");
                                et_comment.setText("");
                                // Refetches the detail endpoint but renders comments only, so the
                                // player keeps running.
                                getComments();
                            } else {
                                ToastUtils.showShort(zoneObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //收藏
    @OnClick(R.id.ll_collect)
    public void onCollectClick(View view) {
        // Toggles the collect state through CollectManager; a failure leaves the state unchanged.
        if (vodDetailBean == null) return;
        if (vodDetailBean.data.video.is_collection) {
            CollectManager.getInstance().cancelCollect(activity, vodId, AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                @Override
                public void onSuccess(String object) {
                    vodDetailBean.data.video.is_collection = false;
                    // The count is adjusted locally by one instead of being reloaded; "10" becomes
                    // "9" here, and it must parse as an integer.
                    vodDetailBean.data.video.collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.video.collection_count) - 1);
                    EventBus.getDefault().post(new EventCollectUpdate());
                    // Re-rendering also sends the list-index events again, so the opening screen
                    // sees the new state.
                    renderCollect();
                }

                @Override
                public void onFail() {

                }
            });

        } else {
            CollectManager.getInstance().collect(activity, vodId, AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                @Override
                public void onSuccess(String object) {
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

    //获取评论
    private void getComments() {
        // Uses the detail endpoint only to refresh comments; errors are logged and leave the
        // current list in place.
        HttpUtils.build(activity)
                .load("/vod/vod/vodDetail")
                .param("video_id", vodId)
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
                            VodDetailBean vodDetailBean1 = new Gson().fromJson(response, VodDetailBean.class);
                            renderComment(vodDetailBean1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取分享接口
    public void getVodShare() {
        // The id goes in the query string here rather than as a parameter; a failed request clears
        // vodShareBean, so share() will request it again.
        HttpUtils.build(this)
                .load("/vod/vod/vodShare?video_id=" + vodId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getVodShare onError：");
                        e.printStackTrace();
                        // Cleared so a later share tap requests the data again instead of using
                        // stale data.
                        vodShareBean = null;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("vodShareBean onResponse：" + response);
                        VodShareBean vodShareBean1 = new Gson().fromJson(response, VodShareBean.class);
                        vodShareBean = vodShareBean1;
                    }
                });
    }

    //分享
    private void share() {
        // Without share data the tap only starts a request; the user has to tap again once it
        // arrives.
        if (vodShareBean == null) {
            getVodShare();
            return;
        }
        new ShareManager(this);
        // Needs vodDetailBean loaded, since the company id comes from the details.
        ShareManager.showShare(activity, "1", vodShareBean, vodId, vodDetailBean.data.video.company_id);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    //来电时暂停播放，通话结束后恢复
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Weak so this listener, registered with system services, does not keep a replaced player
         * alive; every use checks for null.
         */
        WeakReference<TXVodPlayer> mPlayer;
        Context mContext;

        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            mPlayer = new WeakReference<TXVodPlayer>(player);
            // Application context so the telephony registration does not hold on to the activity.
            mContext = context.getApplicationContext();
        }

        public void startListen() {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Registers for call-state changes and for lifecycle callbacks of every activity in
            // the app; stopListen undoes both and must be called before the listener is dropped.
            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            App.getApp().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE removes this listener from the telephony service.
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            App.getApp().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.i("CALL_STATE_IDLE");
                    if (player != null) {
                        // Resumes only if this call paused a playing video and the app is not
                        // counted as in the background.
                        if (mPausedByCall && activityCount >= 0) {
                            player.resume();
                        }
                    }
                    mPausedByCall = false;
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    Logger.i("CALL_STATE_RINGING");
                    if (player != null) {
                        // OR keeps the flag once set: ringing while playing sets it, and off-hook
                        // then finds the player paused but the flag stays true, so idle resumes
                        // once.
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

        /**
         * Resumes minus stops of all app activities since registration, starting at 0;
         * isInBackground treats a negative value as background.
         */
        int activityCount;
        boolean mPausedByCall;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Each activity resume counts up, so moving between activities keeps the count
            // balanced.
            ++activityCount;
            Logger.i("onActivityResumed" + activityCount);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stop counts down and drops any call pause, so a video paused by a call does not
            // resume while the app is hidden.
            --activityCount;
            mPausedByCall = false;
            Logger.i("onActivityStopped" + activityCount);
        }

        boolean isInBackground(){
            // Example: registered while this screen is resumed, a stop takes the count from 0 to
            // -1, so it reports background.
            return activityCount < 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    @Override
    public void onBackPressed() {
        // Same landscape handling as the back button: the first press only rotates to portrait.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_other.setVisibility(View.VISIBLE);
            isLandscape = false;
            return;
        }
        stopPlayRtmp();
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLivePlayer != null) {
            // Pauses without touching mVideoPause, so onResume can tell this pause from one chosen
            // by the user.
            mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("onResume");
        // Resumes only a started player that the user did not pause.
        if (mVideoPlay) {
            if (mVideoPause) {
                return;
            }
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
        // Re-evaluated on each resume so the login overlay disappears after returning from a
        // successful login.
        view.setVisibility(LoginManager.getInstance().isLogined() ? View.GONE : View.VISIBLE);
    }

    //释放播放资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("vrender onDestroy");
        // Releases the player, the video view and the call listener, then unregisters the receiver
        // registered in onCreate.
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

        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(receiver);
    }

    public void follow(final Context context, String id) {
        // Requires login; on a success resultCode it marks the theme followed, updates the button
        // and posts EventVodFollow for other screens.
        if (!LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().startActivityLogin(context);
            return;
        }

        HttpUtils.build(context)
                .load("/Index/Follow/follow")
                .param("object_id", id)
                .param("type", "3")
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("关注失败：" + id);
                        ToastUtils.showShort("关注失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("关注成功：" + response);
                        try {
                            JSONObject zoneObject = new JSONObject(response);
                            // A response that is not JSON or carries another resultCode leaves the
                            // button and state unchanged.
                            if (!zoneObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                ToastUtils.showShort(zoneObject.optString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        ToastUtils.showShort("关注成功");
                        btn_follow.setText("已关注");
                        btn_follow.setSelected(false);
                        btn_follow.setTextColor(Color.parseColor("#999999"));
                        // vodDetailBean is read when the response arrives, so it must still hold
                        // the loaded details.
                        vodDetailBean.data.theme.isfollow = true;
                        EventBus.getDefault().post(new EventVodFollow());
                    }
                });
    }

    public void cancelFollow(final Context context, String id) {
        // Any response body, success code or not, sets the button back to follow and clears the
        // follow flag; no login check is made here.
        HttpUtils.build(context)
                .load("/Index/Follow/cancelFollow")
                .param("object_id", id)
                .param("type", "3")
                .headerToken()
                .postString(new StringCallback() {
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

    @Override
    public void changeSeekbarSwitch(boolean isSwitch) {
    }

    @Override
    public void updateScreenBright(float brightNess) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds brightness / 255 to the window brightness and clamps to 0..1: from 0.5, a value of 51
     * gives 0.7.
     */
    public void setBrightness(float brightness) {//0-255
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A negative argument lowers brightness the same way, and the clamp stops it at 0.
        lp.screenBrightness += brightness / (float) 255;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness <= 0) {
            lp.screenBrightness = 0;
        }
        getWindow().setAttributes(lp);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object eventObj) {
        // The base class handles the event first; this override then reacts to payment and login
        // events on the main thread.
        super.onEvent(eventObj);
        if (eventObj instanceof EventPayResult) {
            EventPayResult result = (EventPayResult) eventObj;
            // A successful payment is checked with the server before the video is reloaded.
            if (result.payResult) {
                ToastUtils.showShort("付款成功");
                checkPayResult();
            } else {
                ToastUtils.showShort(result.message);
            }
        } else if (eventObj instanceof EventLoginSuccess) {
            // After login the player is rebuilt and details reloaded, so purchase state, follow
            // and collect reflect the new account.
            destroyOldPlayer();
            initVod();
            getVodDetail();
        }
    }

    private void checkPayResult() {
        // Confirms the purchase with the pay service using the same type "2" as the payment
        // dialog; on success the player is rebuilt and details reloaded, which runs renderCanPlay
        // again.
        HttpUtils.build(VodActivityOld.this)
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
                            JSONObject zoneObject = new JSONObject(response);
                            if (zoneObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                // data must be a JSON array; if it is missing or another type,
                                // getJSONArray throws and the reload below is skipped.
                                zoneObject.getJSONArray("data");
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

}
