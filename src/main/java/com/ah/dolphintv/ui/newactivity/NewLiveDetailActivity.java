/*
 * Runs one broadcast screen that either plays a live stream or, once the broadcast has ended,
 * replays a recorded video. initData reads the intent extras and, when stream_id is present, calls
 * getDetailData; the detail response sets push_url, huikan_VideoUrl and testStatus, attaches the
 * comment fragment and then calls renderPlayer, which chooses live playback, a countdown, replay
 * or the ended panel. Live playback goes through TXLivePlayer via startPlay, and replay goes
 * through TXVodPlayer via initVod, play and startPlayRtmp. Shared flags (mIsPlaying, mVideoPlay,
 * mVideoPause, isLandscape, lockStatus, MenuVisiable) drive lifecycle pause and resume, back
 * handling and the overlay. The overlay hides itself through handler1 message 1, and video_frame
 * gestures call back here for brightness and volume.
 */
package com.ah.dolphintv.ui.newactivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.NewLiveDetailData;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.event.LoginPopShowEvent;
import com.ah.dolphintv.event.MoveEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IChangeScreenAttibute;
import com.ah.dolphintv.listener.IChangeUIStatus;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.manager.SharePopManager;
import com.ah.dolphintv.manager.VideoManager;
import com.ah.dolphintv.time.Utils;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.newlive.LiveZhiBoChildPingLunFragment;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.WifiManagerUtil;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 直播页面
 *
 */
public class NewLiveDetailActivity extends BaseOtherActivity implements ITXLivePlayListener,IChangeScreenAttibute,IChangeUIStatus,ITXVodPlayListener {

    /**
     * Assigned only inside the detail response, just before the comment fragment transaction is
     * built.
     */
    private FragmentManager fragmentManager;
    /**
     * Cache lengths in seconds for the live player: initLive starts at 5 and lets the player
     * auto-adjust between 1 and 5.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    @BindView(R.id.loading)
    LinearLayout mLoading;
    @BindView(R.id.ll_wifi)
    LinearLayout mLlWifi;
    @BindView(R.id.root)
    RelativeLayout mRootView;
    @BindView(R.id.ll_netSpeed)
    LinearLayout ll_netSpeed;
    @BindView(R.id.tv_show_netSpeed)
    TextView tv_show_netSpeed;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.duration)
    TextView mTextDuration;
    @BindView(R.id.play_start)
    TextView mTextStart;
    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(R.id.btnPlay2)
    ImageView btnPlay2;
    @BindView(R.id.playerHeaderView)
    ImageView playerHeaderView;
    @BindView(R.id.net_error)
    LinearLayout net_error;
    @BindView(R.id.rl_control)
    RelativeLayout rl_control;
    @BindView(R.id.live_over)
    LinearLayout live_over;
    @BindView(R.id.live_over2)
    LinearLayout live_over2;
    @BindView(R.id.iv_back)
    TextView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.ll_video_bright_volume)
    LinearLayout ll_video_bright_volume;
    @BindView(R.id.progress_pb_bar)
    ProgressBar progress_pb_bar;
    @BindView(R.id.iv_bright)
    ImageView iv_bright;
    @BindView(R.id.ll_net_disconnect) LinearLayout ll_net_disconnect;
    @BindView(R.id.linear_weikaishi)
    LinearLayout linear_weikaishi;
    @BindView(R.id.linear_progress_board)
    LinearLayout linear_progress_board;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.btnOrientation)
    ImageView btnOrientation;
    @BindView(R.id.rl_zhe_zao)
    RelativeLayout rl_zhe_zao;
    @BindView(R.id.ll_head_container) LinearLayout ll_head_container;
    @BindView(R.id.video_frame)
    MyVideoFrame video_frame;
    @BindView(R.id.video_view_two)TXCloudVideoView mPlayerView_Two;
    /**
     * True while the live player was started successfully; onStop and onResume check it, and the
     * login popup handler also sets it for either player.
     */
    private boolean mIsPlaying;
    /**
     * Changed only by the orientation button and the back paths; it decides whether back returns
     * to portrait or closes the screen.
     */
    private boolean isLandscape = false;  //是否为横屏状态
    /**
     * Key for the detail request, the share popup and the comment fragment; read from the intent.
     */
    private String stream_id = null;
    private String object_id = null;
    /**
     * Parses start_time in the device's local time zone; a string in another shape makes parse
     * throw, and both callers catch that.
     */
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Countdown remainder in milliseconds below one day; whole days are kept separately in
     * moreDayParam.
     */
    long leftTime = 0L;
    private Thread mThread;
    AudioManager am; //音频管理器
    Handler handler;
    @Override
    public boolean getFullScreenFlg() {
        return false;
    }

    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.new_live_detail_main;
    }

    @Override
    protected void processInstanceState(Bundle savedInstanceState) {
        // Restores the comment fragment under the same key that onSaveInstanceState writes, so the
        // detail response shows the existing fragment instead of adding a second one.
        if (savedInstanceState != null) {
            pingLunFragment = (LiveZhiBoChildPingLunFragment) getSupportFragmentManager().getFragment(savedInstanceState, "pingLunFragment");
        }
    }

    @Override
    protected void addHeadColor() {

    }
    @Override
    protected void initData() {
        // Kept here and handed to video_frame inside the posted runnable below for volume
        // gestures.
        am=(AudioManager) getSystemService(this.AUDIO_SERVICE);
        // The panel bar runs 0..100: brightness fractions are scaled by 100, while volume values
        // are passed through unscaled.
        progress_pb_bar.setMax(100);
        // Posting defers sizing until the view is attached; the frame gets a 16:9 height from the
        // screen width, e.g. width 1080 gives 9720/16 = 607 after integer division.
        video_frame.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams fl = video_frame.getLayoutParams();
                fl.width = ScreenUtils.getScreenWidth();
                fl.height = ScreenUtils.getScreenWidth()*9/16;
                video_frame.setLayoutParams(fl);
                video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                int screenHeight = ScreenUtils.getScreenWidth()*9/16;
                video_frame.setScreenHeight(screenHeight);
                video_frame.setAm(am);
            }
        });
        video_frame.setIchangeListener(this);
        video_frame.setiChangeUIStatus(this);
        video_frame.setmContext(getMyActivity());
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        iv_lock.setImageResource(R.drawable.video_icon_unlocking);
        Intent intent = getIntent();
        stream_id = intent.getStringExtra("stream_id");
        object_id = intent.getStringExtra("object_id");
        // The intent's play_url is only the first replay address; the detail response replaces it
        // with video_url when one exists.
        play_url = intent.getStringExtra("play_url");
        huikan_VideoUrl=play_url;
        // Receives the countdown ticks from dRunnable: arg1 holds the remaining milliseconds, and
        // negative values are ignored.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                long  leave = msg.arg1;
                if(leave >= 0){
                    showLeftTime(leave);
                }

            }
        };
        // Without a stream_id no detail request is sent, so renderPlayer never runs and neither
        // player is created.
        if(!TextUtils.isEmpty(stream_id)){
            getDetailData();
        }

    }

    private TXVodPlayer mVodPlayer = null;
    private TXVodPlayConfig mVodPlayConfig;
    /**
     * Live render mode; initLive resets it to 0 before every start, while replay uses the separate
     * VOD value below.
     */
    private int mCurrentRenderMode = 1;// 修改播放器画面窗口
    private int mCurrentRenderMode_VOD = 0;// 修改播放器画面窗口
    private int mCurrentRenderRotation = 0;// 修改播放器画面刺角度
    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    /**
     * Must run before startPlayRtmp, which uses mVodPlayer and mVodPlayConfig; the player is
     * created once, but the config is replaced on each call.
     */
    private void initVod(){
        mVodPlayConfig = new TXVodPlayConfig();
        if(mVodPlayer == null){
            mVodPlayer =new TXVodPlayer(this);
        }
        if(mPlayerView_Two==null){
            mPlayerView_Two = (TXCloudVideoView) findViewById(R.id.video_view_two);
        }
        mPlayerView_Two.showLog(false);
        mPlayerView_Two.setLogMargin(12, 12, 110, 60);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek bar units are milliseconds, e.g. progress 75000 becomes 75 s and shows
                // "01:15"; minutes are not wrapped into hours.
                String info = String.format("%02d:%02d", progress / 1000 / 60, (progress / 1000) % 60);
                mTextStart.setText(info);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Blocks progress events from moving the thumb while the user drags it.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null){
                    // Converts milliseconds to seconds for the player, e.g. 75000 becomes 75.0.
                    mVodPlayer.seek(((float)seekBar.getProgress())/1000);//设置seek时间
                    System.out.println("seelbar===================seekBar======="+seekBar.getProgress());
                }
                // Keeps progress updates blocked 500 ms longer so a progress event from before the
                // seek cannot snap the thumb back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });
    }

    private boolean mStartSeek = false;
    private String play_url = null;
    /**
     * mVideoPlay is true once startPlayRtmp succeeded; mHWDecode false means both players use
     * software decoding.
     */
    private boolean mVideoPlay = false;
    private boolean mHWDecode = false;
    private String huikan_VideoUrl = "http://203.0.113.10:8080/test/sample.mp4";
    /**
     * Detaches the VOD listener before stopping so no further events arrive, and clears both flags
     * so the next play() starts over through startPlayRtmp.
     */
    private  void stopPlayRtmp(){
        btnPlay.setBackgroundResource(R.drawable.video_icon_play);
        if(mVodPlayer != null){
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }


    /**
     * Returns whether the VOD start call returned 0; the caller stores the result in mVideoPlay,
     * and on failure the button goes back to the play icon.
     */
    private boolean startPlayRtmp() {
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        live_over2.setVisibility(View.GONE);
        mVodPlayer.setPlayerView(mPlayerView_Two);
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(mHWDecode);
        mVodPlayer.setRenderRotation(mCurrentRenderRotation);
        mVodPlayer.setRenderMode(mCurrentRenderMode_VOD);
        HashMap<String, String> headers = new HashMap<>();
        // An empty header map is set on every start, so no extra request headers are sent.
        mVodPlayConfig.setHeaders(headers);
        mVodPlayer.setConfig(mVodPlayConfig);
        mVodPlayer.setAutoPlay(true);
        int result = mVodPlayer.startPlay(huikan_VideoUrl);
        if(result != 0){
            btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            return false;
        }
        playerHeaderView.setVisibility(View.VISIBLE);
        return true;

    }

    /**
     * Flipped on every pause or resume made through play(); onResume resumes the replay only when
     * this is false, so a user pause survives going to the background.
     */
    private boolean mVideoPause = false;
    private boolean isShowWifi = true;
    /**
     * The first call starts the replay; later calls toggle between pause and resume based on the
     * player's current playing state.
     */
    private void play() {
        if(mVodPlayer == null){
            return;
        }
        isShowWifi = true;
        if(mVideoPlay){
            if(!mVodPlayer.isPlaying()){
                mVodPlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
            }else{
                mVodPlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            }
            mVideoPause = !mVideoPause;
        }else{
                // Both branches hide the Wi-Fi prompt and start the replay, so network type makes
                // no difference here.
                if(WifiManagerUtil.isWifi(activity)){
                    mLlWifi.setVisibility(View.GONE);
                    mVideoPlay = startPlayRtmp();
                }else{
                    mLlWifi.setVisibility(View.GONE);
                    mVideoPlay = startPlayRtmp();
                }

        }
    }

    /**
     * Tracks whether the overlay controls are showing; setOutAnim and setInAnim keep it in step.
     */
    private boolean MenuVisiable = true;
    /**
     * In landscape, locking keeps the controls hidden and makes the back key do nothing;
     * video_frame.clickStyle mirrors it.
     */
    boolean lockStatus=false;
    @OnClick({R.id.btn_wifi,R.id.video_frame,R.id.live_over2,R.id.rl_san_dian,R.id.iv_back,R.id.btnPlay,R.id.btnOrientation,R.id.btn_again_connect,R.id.iv_share,R.id.iv_lock})
    public void onViewClick(View v)
    {
        switch (v.getId())
        {
            // A tap toggles the overlay: showing it schedules the auto-hide in 3000 ms, and hiding
            // it cancels any pending hide.
            case R.id.video_frame:
                System.out.println("---------video_framevideo_frame-----------");
                if(MenuVisiable){
                    setOutAnim("");
                    handler1.removeMessages(1);
                }else{
                    setInAnim();
                    handler1.sendEmptyMessageDelayed(1, 3000);
                }
               break;
            case R.id.rl_san_dian:
                // The popup's show and dismiss callbacks post LoginPopShowEvent, which onEvent
                // below handles by pausing or resuming the players.
                SharePopManager.getInstance().getLiveShare(stream_id,getMyActivity(),"full",new SharePopManager.PopwindowCallback() {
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
                });
                break;
            case R.id.live_over2:
                // After a replay ends, stopPlayRtmp has cleared mVideoPlay, so play() starts the
                // video again from the beginning.
                play();
                clickSure=true;
                break;
            // The user confirmed playback from the prompt shown on non-Wi-Fi networks, so the live
            // stream starts now.
            case R.id.btn_wifi:
                mLlWifi.setVisibility(View.GONE);
                mIsPlaying = startPlay();
                break;
            case R.id.iv_lock:
                // Locking hides the overlay at once and cancels the auto-hide; unlocking shows it
                // and schedules a hide in 3000 ms.
                if(!lockStatus){
                    iv_lock.setImageResource(R.drawable.video_icon_lock);
                    lockStatus = true;
                    video_frame.clickStyle=true;
                    setOutAnim("");
                    handler1.removeMessages(1);
                }else{
                    iv_lock.setImageResource(R.drawable.video_icon_unlocking);
                    lockStatus = false;
                    video_frame.clickStyle=false;
                    setInAnim();
                    handler1.sendEmptyMessageDelayed(1,3000);
                }
                break;
            case R.id.iv_share:
                SharePopManager.getInstance().getLiveShare(stream_id,getMyActivity(),"full",new SharePopManager.PopwindowCallback() {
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
                });
                break;
            case R.id.btn_again_connect: //重连按钮
                System.out.println("btn_again_connect");
                // iv_refresh does nothing when no live player exists yet.
                ll_net_disconnect.setVisibility(View.GONE);
                iv_refresh();
                break;
            case R.id.btnPlay:
                play();
                break;
            case R.id.btnOrientation:
                // Toggling only works once a player exists; it flips between portrait with a 16:9
                // frame and landscape full screen sized to the whole screen.
                if(mLivePlayer != null || mVodPlayer != null){
                    System.out.println("btnOrientation btnOrientation");
                    if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                        iv_back.setText("");
                        ll_head_container.setVisibility(View.VISIBLE);

                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        // Clears only the full-screen bit and keeps the other window flags.
                        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().setAttributes(attrs);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        btnOrientation.setVisibility(View.VISIBLE);
                        iv_lock.setVisibility(View.GONE);
                        iv_share.setVisibility(View.GONE);
                        isLandscape = false;
                        RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
                        fl.width = ScreenUtils.getScreenWidth();
                        fl.height = ScreenUtils.getScreenWidth()*9/16;
                        video_frame.setLayoutParams(fl);
                        video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                        int screenHeight = ScreenUtils.getScreenWidth()*9/16;
                        video_frame.setScreenHeight(screenHeight);
                    }else{
                        // In landscape the back control shows the broadcast title, set from the
                        // detail response.
                        iv_back.setText(tilte);
                        btnOrientation.setVisibility(View.GONE);
                        ll_head_container.setVisibility(View.GONE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        iv_share.setVisibility(View.VISIBLE);
                        iv_lock.setVisibility(View.VISIBLE);
                        isLandscape = true;
                        RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
                        fl.width = ScreenUtils.getScreenWidth();
                        fl.height = ScreenUtils.getScreenHeight();
                        video_frame.setLayoutParams(fl);
                        video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                        video_frame.setScreenHeight(ScreenUtils.getScreenHeight());
                    }
                }
                break;
            case R.id.iv_back://返回按钮
                System.out.println("iv_back iv_back910");
                // In landscape the back button returns to portrait; in portrait it stops the live
                // player and closes the screen.
                if(isLandscape){
                    ll_head_container.setVisibility(View.VISIBLE);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attrs);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    iv_back.setText("");
                    iv_share.setVisibility(View.GONE);
                    btnOrientation.setVisibility(View.VISIBLE);
                    iv_lock.setVisibility(View.GONE);
                    isLandscape = false;
                    RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
                    fl.width = ScreenUtils.getScreenWidth();
                    fl.height = ScreenUtils.getScreenWidth()*9/16;
                    video_frame.setLayoutParams(fl);
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    int screenHeight = ScreenUtils.getScreenWidth()*9/16;
                    video_frame.setScreenHeight(screenHeight);
                }else{
                    stopPlay();
                    finish();
                }

                break;
        }
    }

    /**
     * Back is always consumed: a locked landscape view ignores it, an unlocked one returns to
     * portrait, and portrait stops live playback and finishes. Other keys are left to the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if(isLandscape){
                if(lockStatus){
                    System.out.println("lock lockStatus true");
                    return true;
                }else{
                    ll_head_container.setVisibility(View.VISIBLE);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attrs);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    iv_back.setText("");
                    iv_share.setVisibility(View.GONE);
                    iv_lock.setVisibility(View.GONE);
                    btnOrientation.setVisibility(View.VISIBLE);
                    isLandscape = false;
                    RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
                    fl.width = ScreenUtils.getScreenWidth();
                    fl.height = ScreenUtils.getScreenWidth()*9/16;
                    video_frame.setLayoutParams(fl);
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    int screenHeight = ScreenUtils.getScreenWidth()*9/16;
                    video_frame.setScreenHeight(screenHeight);
                }
            }else{
                stopPlay();
                finish();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 停止播放
     */
    private void stopPlay(){
        if(mLivePlayer != null){
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying =  false;
    }

    /**
     * Builds a fresh config for every start but creates the player once; any exception is only
     * printed.
     */
    private void initLive() {
        try{
            mCurrentRenderMode = 0;
            mCurrentRenderRotation = 0;
            mPlayConfig = new TXLivePlayConfig();
            if(mLivePlayer == null){
                mLivePlayer =new TXLivePlayer(this);
            }
            mPlayerView.setLogMargin(12, 12, 110, 60);
            mPlayerView.showLog(false);
            mIsPlaying = false;
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
            mLivePlayer.setConfig(mPlayConfig);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private String push_url = null;
    /**
     * Always reruns initLive first, so each start or reconnect gets a new cache config. It returns
     * false on a nonzero start code; on success the loading view stays until PLAY_BEGIN or the
     * first I-frame.
     */
    private boolean startPlay(){
        initLive();
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mLivePlayer.setConfig(mPlayConfig);
        int startPlay;
        System.out.println("push_url--:"+push_url);
        // push_url comes from the detail response's play_url field.
        startPlay=mLivePlayer.startPlay(push_url,1);
        System.out.println("result--:"+startPlay);
        if(startPlay != 0){
            return false;
        }
        startLoadingAnimation();
        return true;
    }
    private void stopLoadingAnimation() {
        mLoading.setVisibility(View.GONE);
    }

    private void startLoadingAnimation() {
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Set by the detail response: 3 replay, 4 ended without a replay, 1 otherwise; it is -1 before
     * any response.
     */
    int testStatus=-1;
    private void iv_refresh() {
        if(mLivePlayer == null){
            return;
        }
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        boolean sucess = startPlay();
        mIsPlaying = sucess;
    }

    private boolean clickSure=true;

    /**
     * Both players pause in the background; onResume resumes the live one only if it was started
     * and the replay only if the user had not paused it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mIsPlaying && mLivePlayer != null) {
            mLivePlayer.pause();
        }
        if(mVodPlayer != null){
            mVodPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsPlaying && mLivePlayer != null) {
            mLivePlayer.resume();
        }
        if(mVideoPlay && !mVideoPause && mVodPlayer != null){
            mVodPlayer.resume();
        }
    }

    /**
     * Whole days still left in the countdown; each day is borrowed into leftTime when the
     * remainder reaches zero.
     */
    long moreDayParam=0;
    /**
     * Ticks once a second. Example: 1 day and 10 s ahead gives moreDayParam 1 and leftTime 10000;
     * after ten ticks leftTime hits 0, so 86,400,000 is added and moreDayParam becomes 0. At zero
     * with no days left, the countdown stops and live playback starts.
     */
    private Runnable dRunnable = new Runnable() {
        @Override
        public void run() {
            leftTime = leftTime - 1000;
            Message mMesg = new Message();
            if(leftTime <= 0 && moreDayParam>0){
                leftTime = leftTime+86400*1000;
                moreDayParam=moreDayParam-1;
            }
            // The cast to int holds because leftTime never exceeds one day, 86,400,000 ms.
            mMesg.arg1 = (int)leftTime;
            handler.sendMessage(mMesg);
            if(leftTime <= 0){
                handler.removeCallbacks(dRunnable);
                NewLiveDetailActivity.this.liveStartPlayForUS();
            }else {
                handler.postDelayed(dRunnable, 1000);
            }
        }
    };

    /**
     * Live player events: begin shows the controls and schedules the overlay hide, end shows the
     * over panel, disconnect shows the reconnect panel, loading shows the spinner, and a reconnect
     * warning shows the network error view.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN){
            System.out.println("onPlayEvent  PLAY_EVT_PLAY_BEGIN ");
            rl_control.setVisibility(View.VISIBLE);
            playerHeaderView.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
            stopLoadingAnimation();
            // MyThread only posts handler1 message 1, so the controls hide as soon as playback
            // begins.
            mThread = new Thread(new MyThread());
            mThread.start();

        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) { //直播结束
            System.out.println("PLAY_EVT_PLAY_END  直播结束");
            live_over.setVisibility(View.VISIBLE);
            rl_control.setVisibility(View.GONE);
            mLlWifi.setVisibility(View.GONE);
            stopPlay();
        } else if (event ==  TXLiveConstants.PLAY_ERR_NET_DISCONNECT) { //网络断开
            playerHeaderView.setVisibility(View.VISIBLE);
            net_error.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.VISIBLE);
            rl_control.setVisibility(View.GONE);
            mLlWifi.setVisibility(View.GONE);
            stopLoadingAnimation();
            System.out.println("onPlayEvent  PLAY_ERR_NET_DISCONNECT  PLAY_EVT_PLAY_END ");
            stopPlay();
        } else if (event ==  TXLiveConstants.PLAY_EVT_PLAY_LOADING) { //缓冲
            startLoadingAnimation();
            mLlWifi.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) { //视频播放开始
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {  //网络不稳定
            System.out.println("PLAY_WARNING_RECONNECT");
            net_error.setVisibility(View.VISIBLE);
            rl_control.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
            stopLoadingAnimation();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }

    /**
     * Prefixes the day count with "天:" while whole days remain; the rest comes from
     * stringForTime2Method.
     */
    private void showLeftTime(long time){
        Utils uti = new Utils();
        int chaLong=(int)time;
        String  timeStr = uti.stringForTime2Method(chaLong);
        if(moreDayParam>0){
            tv_start_time.setText(moreDayParam+"天:"+timeStr);
        }else{
            tv_start_time.setText(timeStr);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with processInstanceState, which reads the fragment back under the same key.
        if(pingLunFragment!=null){
            getSupportFragmentManager().putFragment(outState, "pingLunFragment", pingLunFragment);
        }
        super.onSaveInstanceState(outState);
    }

    private String tilte=null;
    NewLiveDetailData useBean;
    /**
     * Chooses the screen state from testStatus: 3 starts the replay, 1 or 2 start live now or run
     * a countdown, and 4 shows the ended panel. Every branch then reports a viewer to
     * VideoManager.
     */
    private void renderPlayer() {
        iv_back.setText("");
        if (testStatus == 3) {
            linear_progress_board.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(huikan_VideoUrl)) {
                    initVod();
                    play();
                } else {
                    ToastUtils.showShort("回放地址错误...");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        } else if(testStatus == 1 ||testStatus == 2){
            btnPlay.setVisibility(View.INVISIBLE);
            linear_progress_board.setVisibility(View.INVISIBLE);
            linear_weikaishi.setVisibility(View.VISIBLE);
            String start = useBean.start_time;
            try {
                // If the start time has passed, live starts now on Wi-Fi, or the Wi-Fi prompt
                // appears; otherwise a countdown is started.
                long t1 = mFormat.parse(start).getTime();
                long now = System.currentTimeMillis();
                if(now>=t1){
                    clickSure = true;
                    linear_weikaishi.setVisibility(View.GONE);
                    if(WifiManagerUtil.isWifi(activity)){
                        mIsPlaying=startPlay();
                    }else{
                        mLlWifi.setVisibility(View.VISIBLE);
                    }
                }else{
                    clickSure = false;
                    // Example: 2 days 3 hours ahead is 183,600,000 ms, giving moreDayParam 2 and
                    // leftTime 10,800,000.
                    leftTime = t1-now;
                    moreDayParam=leftTime/(1000*60*60*24);
                    if(moreDayParam>0){//是否整天数
                        leftTime-=moreDayParam*86400*1000;
                    }
                    // A remainder of exactly zero, e.g. exactly one day ahead, posts no countdown.
                    if(leftTime>0){
                        showLeftTime(leftTime);
                        handler.postDelayed(dRunnable, 1000);
                    }

                }
            } catch (Exception e) {
                // An unparsable start time leaves the screen in its not-started state.
                e.printStackTrace();
                clickSure = true;
            }

        }else if(testStatus == 4){
            live_over.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.GONE);
            linear_progress_board.setVisibility(View.GONE);
            iv_back.setVisibility(View.VISIBLE);
            btnOrientation.setVisibility(View.GONE);
            clickSure = false;
        }
        VideoManager.getInstance().viewerCountAdd(this, object_id, AppConstant.PlayType.TYPE_LIVE);
    }

    /**
     * Replay events: progress moves the seek bar unless a seek is active, disconnect or missing
     * file resets the position, end shows the replay-over panel, and any event code below zero
     * shows its EVT_MSG as a toast.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {

        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
            live_over2.setVisibility(View.GONE);
            mThread = new Thread(new MyThread());
            mThread.start();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            // All three values are in milliseconds, e.g. progress 65,000 and duration 3,725,000
            // show "01:05" and "62:05".
            int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");//获取毫秒数
            int duration = bundle.getInt("EVT_PLAY_DURATION_MS");//获取毫秒数
            int playable_duration = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable_duration);
            }
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", (duration / 1000) / 60, (duration / 1000) % 60));
            }

            if (mSeekBar != null) {
                // The max is refreshed on every progress tick, so the bar also works while the
                // duration is still being reported.
                mSeekBar.setMax(duration);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
            stopLoadingAnimation();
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
            stopLoadingAnimation();
            rl_control.setVisibility(View.GONE);
            rl_zhe_zao.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
            clickSure = false;
            playerHeaderView.setVisibility(View.VISIBLE);
            live_over2.setVisibility(View.VISIBLE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            // Clearing mVideoPlay here makes the replay-over panel's tap start a new playback.
            isShowWifi = false;
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();

            playerHeaderView.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_ERR_HLS_KEY) {
            stopPlayRtmp();
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
            startLoadingAnimation();
        }
        System.out.println("------------param----------" + bundle.getString("EVT_MSG"));
        if (event < 0) {
            ToastUtils.showShort(bundle.getString("EVT_MSG"));
        }
    }
    /**
     * Called when the countdown reaches zero; it mirrors the start-time-passed path in
     * renderPlayer.
     */
    private void liveStartPlayForUS(){
        linear_weikaishi.setVisibility(View.GONE);
        if(WifiManagerUtil.isWifi(activity)){
            mIsPlaying=startPlay();
            System.out.println("mIsPlaying--:"+mIsPlaying);
        }else{
            mLlWifi.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Posts through handler1, which was created on the main thread, so the overlay change runs
     * there even though this runs on a new thread.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            handler1.sendEmptyMessageDelayed(1, 0);
        }
    }
    /**
     * 收缩菜单
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewLiveDetailActivity.this.setOutAnim("");
            MenuVisiable = false;
        }
    };

    /**
     * Called from video_frame gestures with a step that setBrightness scales by 1/255.
     */
    @Override
    public void updateScreenBright(float f) {
        setBrightness(f);
    }

    /**
     * Hides the brightness/volume panel whatever the flag passed in.
     */
    @Override
    public void changeSeekbarSwitch(boolean b) {
        ll_video_bright_volume.setVisibility(View.GONE);
    }


    @Override
    public void changeVolumeOrBright(int mPlayerSeekType,float touchY, boolean isShow) {
        if (isShow) {
            ll_video_bright_volume.setVisibility(View.VISIBLE);
            if (mPlayerSeekType==1){//亮度
                System.out.println("progress 1--:"+touchY);
                iv_bright.setBackgroundResource(R.drawable.video_icon_brightness);
                progress_pb_bar.setProgress((int)(touchY*100));
            }else if(mPlayerSeekType==2){//音量
                System.out.println("progress 2--:"+touchY);
                iv_bright.setBackgroundResource(R.drawable.video_icon_volume);
                progress_pb_bar.setProgress((int)touchY);
            }

        } else {

            ll_video_bright_volume.setVisibility(View.GONE);
        }
    }

    LiveZhiBoChildPingLunFragment pingLunFragment;

    @Subscribe
    public void onEvent(LoginPopShowEvent loginPopShowEvent) {
        try {
            // While a share or login popup shows, both players pause; on dismiss both resume, and
            // mIsPlaying follows.
            if (loginPopShowEvent.isShow) {
                if (mVodPlayer != null) {
                    mVodPlayer.pause();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mIsPlaying = false;
                }
                if (mLivePlayer != null) {
                    mLivePlayer.pause();
                    mIsPlaying = false;
                }
            } else {
                if (mVodPlayer != null) {
                    mVodPlayer.resume();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    mIsPlaying = true;
                }
                if (mLivePlayer != null) {
                    mLivePlayer.resume();
                    mIsPlaying = true;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Adds factor/255 to the window brightness and clamps it to 0..1. Example: factor 25.5 adds
     * 0.1. A window with no override set starts from the current system brightness.
     */
    public void setBrightness(float factor){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A negative value means the window has no brightness override; the system value is on a
        // 0..255 scale, with 255 used if the setting is missing.
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0f;
        }
        lp.screenBrightness += factor/255.0f;
        if(lp.screenBrightness > 1.0f){
            lp.screenBrightness = 1.0f;
        }else if(lp.screenBrightness <= 0.0f){
            lp.screenBrightness = 0.0f;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 显示/隐藏 标题 播放按钮
     * @param event event
     */
    @Subscribe
    public void move(MoveEvent event) {
        // Works like a tap on the frame: with lock on in landscape, only the lock icon hides,
        // since the lock already keeps the controls hidden.
        if (MenuVisiable) { //显示
            if(lockStatus){
                setOutAnim("lock");
            }else{
                setOutAnim("");
            }
            handler1.removeMessages(1);
        } else {
            setInAnim();
            handler1.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * In landscape the "lock" status hides only the lock icon; any other status also hides the
     * controls and the shade.
     */
    private void setOutAnim(String status){
        MenuVisiable = false;
        if (isLandscape) {
            if("lock".equals(status)){
                iv_lock.setVisibility(View.GONE);
            }else {
                rl_control.setVisibility(View.GONE);
                rl_zhe_zao.setVisibility(View.GONE);
                iv_lock.setVisibility(View.GONE);
            }

        } else {
            rl_control.setVisibility(View.GONE);
            rl_zhe_zao.setVisibility(View.GONE);
        }
    }

    /**
     * A locked landscape view shows only the lock icon, so the user can unlock without bringing
     * the controls back.
     */
    private void setInAnim(){
        MenuVisiable = true;
        if (isLandscape) {
            if(!lockStatus){
                rl_control.setVisibility(View.VISIBLE);
                rl_zhe_zao.setVisibility(View.VISIBLE);
            }
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            rl_control.setVisibility(View.VISIBLE);
            rl_zhe_zao.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 登陆退出 监听
     * @param event EventLogout
     */
    @Subscribe
    public void popEvent(final EventLogout event) {

        // Hands logout handling to LoginPopManager.
        LoginPopManager.getInstance().videoPlayContral();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the countdown stops it from starting live playback after the screen is gone.
        if(handler!=null){
            handler.removeCallbacks(dRunnable);
        }
        // Both players and both render views are stopped and dropped in the same order.
        if(mLivePlayer != null)
        {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }

        if(mPlayerView != null)
        {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
        // 清除点播内存
        if(mVodPlayer != null)
        {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }

        if(mPlayerView_Two != null)
        {
            mPlayerView_Two.onDestroy();
            mPlayerView_Two = null;
        }
        mVodPlayConfig = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Fetches the broadcast detail with the token header. When resultCode matches success, status
     * 1 with a video_url means replay, status 1 without one means ended, and any other status
     * means live or not started. It then attaches the comment fragment and calls renderPlayer;
     * errors are only logged.
     */
    public void getDetailData() {
        String newLiveDetailUrl = "/live/live/liveDetail?stream_id=";
        newLiveDetailUrl += stream_id;
        HttpUtils.build(getMyActivity()).load(newLiveDetailUrl).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.i("getLiveShare onError："); //异常信息
                e.printStackTrace();
            }
            @Override
            public void onResponse(String response, int i) {
                System.out.println("livegetDetailData-------------------------:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (ResultCode.RESULT_SUCCESS.equals(jsonObject.optString("resultCode",""))) {
                        String string = jsonObject.getJSONObject("data").getString("live");
                        useBean = JSON.parseObject(string, NewLiveDetailData.class);
                        tilte = useBean.title;
                        push_url=useBean.play_url;
                        if(1==useBean.status && !TextUtils.isEmpty(useBean.video_url)){
                            testStatus=3;
                            huikan_VideoUrl=useBean.video_url;
                        }else if(1==useBean.status){
                            testStatus=4;
                        }else {
                            testStatus=1;
                        }

                        try{
                            String start = useBean.start_time;
                            System.out.println("start_time-mTime-:"+start);
                            long t1 = mFormat.parse(start).getTime();
                            System.out.println("t1 GroupSystem--:"+start);
                            long now = System.currentTimeMillis();
                            int result = now < t1?-1:now==t1?0:1;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        //默认选中评论Fragment
                        fragmentManager = getSupportFragmentManager();
                        //开启事务
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        //隐藏全部Fragment视图
                        if(pingLunFragment != null)
                            transaction.hide(pingLunFragment);
                        //判断当前fragment为空 则构建新的fragment 或则 显示旧的fragment
                        if(pingLunFragment == null){
                            // Created only once; a fragment restored from saved state is shown
                            // again instead.
                            pingLunFragment = LiveZhiBoChildPingLunFragment.newInstance(stream_id,object_id);
                            transaction.add(R.id.frame_frag_container, pingLunFragment,"pingLunFragment");
                        }else{
                            transaction.show(pingLunFragment);
                        }
                        // 提交事务
                        transaction.commit();
                        // Runs after the fields above are set, since renderPlayer reads
                        // testStatus, useBean and huikan_VideoUrl.
                        renderPlayer();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

}
