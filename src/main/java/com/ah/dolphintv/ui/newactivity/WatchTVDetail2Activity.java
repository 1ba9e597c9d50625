/*
 * Hosts a full-width live TV player above a chat and comment fragment, and switches between a
 * portrait 16:9 view and a landscape fullscreen view. A stream URL arrives through
 * onEvent(Object), either directly from a TVChannel or after a delay from a ChannelWrapper. That
 * URL goes through renderPlayer or iv_refresh into startPlay, which builds a TXLivePlayer through
 * initLive and reports player events back to onPlayEvent. Those events toggle the loading, error
 * and disconnect panels, and on stream end or a lost connection the code stops and restarts
 * playback. A control menu overlay is shown or hidden by taps, MoveEvent and a lock button, and
 * handler1 hides it after a delay. The custom video_frame reports brightness and volume gestures
 * back through the listener interfaces.
 */
package com.ah.dolphintv.ui.newactivity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.TVChannel;
import com.ah.dolphintv.event.ChannelWrapper;
import com.ah.dolphintv.event.LoginPopShowEvent;
import com.ah.dolphintv.event.MoveEvent;
import com.ah.dolphintv.listener.IChangeScreenAttibute;
import com.ah.dolphintv.listener.IChangeUIStatus;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.newlive.WatchTVChannelOrCommentFragment;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.WifiManagerUtil;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 看电视的新页面2
 */

public class WatchTVDetail2Activity extends BaseOtherActivity implements ITXLivePlayListener,IChangeScreenAttibute,IChangeUIStatus {

    /**
     * Custom frame that receives taps and gestures; initData passes it this activity as both
     * listeners, plus the screen size and AudioManager it needs.
     */
    @BindView(R.id.video_frame)
    MyVideoFrame video_frame;

    @BindView(R.id.playerHeaderView)
    ImageView playerHeaderView;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;//暂停
    @BindView(R.id.btnOrientation)
    ImageView btnOrientation;//预览界面-全屏
    @BindView(R.id.iv_back)
    TextView iv_back;
    @BindView(R.id.ll_wifi)
    LinearLayout mLlWifi;
    @BindView(R.id.loading)
    LinearLayout mLoading;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.ll_head_container)
    LinearLayout ll_head_container;//头部容器。因为全屏模式不要头了，所以做了个容器，方便管理
    @BindView(R.id.progress_pb_bar)
    ProgressBar progress_pb_bar;//音量 和 亮度 的进度条

    @BindView(R.id.iv_lock)
    ImageView iv_lock;

    @BindView(R.id.rl_control)
    RelativeLayout rl_control;

    @BindView(R.id.rl_zhe_zao)
    RelativeLayout rl_zhe_zao;

    /**
     * Whether playback is meant to be running. It is set from startPlay's result, flipped by
     * btnPlay and the login popup, and cleared by stopPlay; onStop and onResume only pause or
     * resume when it is true.
     */
    private boolean mIsPlaying;
    @BindView(R.id.iv_bright)
    ImageView iv_bright;
    @BindView(R.id.ll_net_disconnect)
    /**
     * 再点击播放
     */
    LinearLayout ll_net_disconnect;
    @BindView(R.id.ll_video_bright_volume)
    LinearLayout ll_video_bright_volume;
    /**
     * 网络不给力，再点击刷新
     */
    @BindView(R.id.net_error)
    LinearLayout net_error;

    private int mCurrentRenderMode = 1;//后期可能设置黑边缩放什么的
    private int mCurrentRenderMode_VOD = 0;
    /**
     * Passed to setRenderRotation in startPlay; initLive resets it to 0 before every start.
     */
    private int mCurrentRenderRotation = 0;
    private TXLivePlayer mLivePlayer = null;
    /**
     * True only while in fullscreen landscape, set by btnOrientation and cleared by iv_back or the
     * back key. It decides whether back leaves fullscreen or closes the screen, and which menu
     * parts setInAnim and setOutAnim touch.
     */
    private boolean isLandscape = false;

    //     利用Fragment实现聊天跟评论页面的切换
    WatchTVChannelOrCommentFragment pingLunFragment;

    /**
     * Restores the fragment saved under "pingLunFragment" in onSaveInstanceState; initData checks
     * this field to decide whether to show the existing fragment or add a new one.
     */
    @Override
    protected void processInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            pingLunFragment = (WatchTVChannelOrCommentFragment) getSupportFragmentManager().getFragment(savedInstanceState, "pingLunFragment");
    }

    /**
     * Lower and upper bounds for the player's auto-adjusted cache, applied in initLive; the cache
     * starts at the upper bound.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 2.0f;

    long leftTime = 0;
    private Thread mThread;
    /**
     * Channel from the launching intent, later replaced by the child of each ChannelWrapper
     * handled in getLiveDetail.
     */
    TVChannel item = null;
    /**
     * Title shown in iv_back only while in landscape; portrait clears the text.
     */
    private String tilte = null;
    /**
     * Screen lock state toggled by iv_lock and mirrored into video_frame.clickStyle. While true in
     * landscape, the back key is swallowed and showing the menu reveals only the lock icon.
     */
    boolean lockStatus = false;
    boolean locklock = false;
    private TXLivePlayConfig mPlayConfig;
    private FragmentManager fragmentManager;
    private boolean mHWDecode=true;
    /**
     * Stream address handed to the player; it is set only by getLiveDetail and by the TVChannel
     * branch of onEvent(Object).
     */
    private String push_url = null;

    @Override
    protected void initData() {

        // Adds a black spacer as tall as the status bar inside ll_head_container, so hiding that
        // container in landscape removes the spacer as well.
        LinearLayout ll = new LinearLayout(getMyActivity());
        int statusBarHeight = MyUtils.getStatusBarHeight(getMyActivity());
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        ll.setBackgroundColor(getResources().getColor(R.color.my_black));
        ll_head_container.addView(ll);

        item = (TVChannel) getIntent().getSerializableExtra("item");
        fragmentManager = getSupportFragmentManager();

        // A restored fragment is shown again rather than added a second time, so
        // frame_frag_container holds one instance under the tag "pingLunFragment".
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (pingLunFragment != null)
            ft.hide(pingLunFragment);

        if (pingLunFragment == null) {
            pingLunFragment = WatchTVChannelOrCommentFragment.newInstance(item);
            ft.add(R.id.frame_frag_container, pingLunFragment, "pingLunFragment");
        } else
            ft.show(pingLunFragment);// 添加聊天及评论的碎片布局

        ft.commit();

        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        progress_pb_bar.setMax(100);

        // Deferred with post so it runs after the view is attached. The height is width*9/16 with
        // integer division, so a 1080 px width gives 607 px.
        video_frame.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = video_frame.getLayoutParams();
                layoutParams.width=ScreenUtils.getScreenWidth();
                layoutParams.height=ScreenUtils.getScreenWidth()*9/16;
                video_frame.setLayoutParams(layoutParams);
                video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                int screenHeight = ScreenUtils.getScreenWidth() * 9 / 16;
                video_frame.setScreenHeight(screenHeight);
                video_frame.setAm(am);
            }
        });

        //设置监听器
        video_frame.setIchangeListener(this);
        video_frame.setiChangeUIStatus(this);
        video_frame.setmContext(getMyActivity());
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        iv_lock.setImageResource(R.drawable.video_icon_unlocking);
    }

    private void getLiveDetail(ChannelWrapper wrapper) {
        item = wrapper.getChild();
        tilte = item.title;
        push_url=item.play_url;
        renderPlayer();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (pingLunFragment != null)
            getSupportFragmentManager().putFragment(outState, "pingLunFragment", pingLunFragment);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.watchtv_two_activity;
    }

    @Override
    public boolean getScreenOnFlg() {
        return true;
    }


    /**
     * One handler for all bound buttons and for taps on the video frame. The menu-hiding timer is
     * message 1 on handler1: showing the menu schedules it 3000 ms later, and hiding it cancels
     * the pending message.
     */
    @OnClick({R.id.btn_again_connect, R.id.iv_back, R.id.btnOrientation, R.id.btn_wifi, R.id.btnPlay, R.id.iv_lock, R.id.video_frame})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lock://锁定屏幕
                // Locking hides the menu and cancels auto-hide. Unlocking shows the menu again and
                // re-arms the 3000 ms hide.
                if (!lockStatus) {//是否要锁屏了
                    iv_lock.setImageResource(R.drawable.video_icon_lock);
                    lockStatus = true;
                    video_frame.clickStyle = true;
                    setOutAnim("");
                    handler1.removeMessages(1);
                } else {//是否要解锁屏幕了
                    iv_lock.setImageResource(R.drawable.video_icon_unlocking);
                    lockStatus = false;
                    video_frame.clickStyle = false;
                    setInAnim();
                    handler1.sendEmptyMessageDelayed(1,3000);
                }
                break;
            case R.id.video_frame:
                System.out.println("---------video_framevideo_frame-----------");
                if(MenuVisiable){//菜单显示了
                    setOutAnim("");
                    handler1.removeMessages(1);
                }else{//菜单没显示
                    setInAnim();
                    handler1.sendEmptyMessageDelayed(1,3000);
                }
                break;
            case R.id.iv_back:
                // In landscape, leaves fullscreen exactly as the back key does: restore the
                // header, drop the fullscreen flags, force portrait and resize the frame back to
                // 16:9. In portrait, stops the stream and closes the screen.
                if(isLandscape){
                    ll_head_container.setVisibility(View.VISIBLE);

                    WindowManager.LayoutParams attr = getWindow().getAttributes();
                    attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attr);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    iv_back.setText("");
                    btnOrientation.setVisibility(View.VISIBLE);
                    iv_lock.setVisibility(View.GONE);
                    isLandscape = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)video_frame.getLayoutParams();
                    layoutParams.width=ScreenUtils.getScreenWidth();
                    layoutParams.height=ScreenUtils.getScreenWidth()*9/16;
                    video_frame.setLayoutParams(layoutParams);
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    int screenHeight =  ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setScreenHeight(screenHeight);
                }else{
                    stopPlay();
                    finish();
                }
                break;
            case R.id.btn_again_connect:
                iv_refresh();
                break;
            case R.id.btnOrientation:
                // Fullscreen is refused until a player exists, that is, until startPlay has run at
                // least once.
                if (mLivePlayer == null)
                    return;
                // Checks the requested orientation, not the current one, so the first press always
                // goes to landscape. Landscape sizes the frame to the full screen width and height
                // and hides the head container.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                    iv_back.setText(tilte);
                    btnOrientation.setVisibility(View.GONE);
                    ll_head_container.setVisibility(View.GONE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    iv_lock.setVisibility(View.VISIBLE);
                    isLandscape = true;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)video_frame.getLayoutParams();
                    layoutParams.width=ScreenUtils.getScreenWidth();
                    layoutParams.height=ScreenUtils.getScreenHeight();
                    video_frame.setLayoutParams(layoutParams);
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    video_frame.setScreenHeight(ScreenUtils.getScreenHeight());
                } else {//竖屏
                    iv_back.setText("");
                    ll_head_container.setVisibility(View.VISIBLE);

                    WindowManager.LayoutParams attr = getWindow().getAttributes();
                    attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attr);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    btnOrientation.setVisibility(View.VISIBLE);
                    iv_lock.setVisibility(View.GONE);
                    isLandscape = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)video_frame.getLayoutParams();
                    layoutParams.width=ScreenUtils.getScreenWidth();
                    layoutParams.height=ScreenUtils.getScreenWidth()*9/16;
                    video_frame.setLayoutParams(layoutParams);
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    int screenHeight =  ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setScreenHeight(screenHeight);
                }
                break;
            // The user has accepted playback without Wi-Fi, so the prompt shown by renderPlayer is
            // dismissed and playback starts.
            case R.id.btn_wifi://非wifi 网络模式下点击 继续播放按钮
                mLlWifi.setVisibility(View.GONE);
                mIsPlaying = startPlay();
                break;
            case R.id.btnPlay:
                System.out.println("btnPlay");
                // Toggles pause and resume. The icon and mIsPlaying change even when no player
                // exists yet.
                if (mIsPlaying) {
                    if (mLivePlayer != null) mLivePlayer.pause();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mIsPlaying = false;
                } else {
                    btnPlay.setBackgroundResource(R.drawable.video_icon_stop);

                    if (mLivePlayer != null) mLivePlayer.resume();
                    mIsPlaying = true;
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In fullscreen, back is ignored while locked, otherwise it returns to portrait
                // with the same steps as iv_back. In portrait it stops and finishes. Back is
                // always reported as handled; other keys return false.
                if (isLandscape) {//全屏模式
                    if(lockStatus){
                        return true;
                    }

                    ll_head_container.setVisibility(View.VISIBLE);

                    WindowManager.LayoutParams attr = getWindow().getAttributes();
                    attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attr);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    iv_back.setText("");
                    iv_lock.setVisibility(View.GONE);
                    btnOrientation.setVisibility(View.VISIBLE);
                    isLandscape = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)video_frame.getLayoutParams();
                    layoutParams.width=ScreenUtils.getScreenWidth();
                    layoutParams.height=ScreenUtils.getScreenWidth()*9/16;
                    video_frame.setLayoutParams(layoutParams);
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    int screenHeight =  ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setScreenHeight(screenHeight);
                } else {//竖屏模式
                    stopPlay();
                    finish();
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * The listener is detached before stopping, so no further onPlayEvent callbacks reach the
     * activity. mIsPlaying is cleared even when there is no player.
     */
    private void stopPlay() {
            if (mLivePlayer != null) {
                mLivePlayer.stopRecord();
                mLivePlayer.setPlayListener(null);
                mLivePlayer.stopPlay(true);
            }
        mIsPlaying = false;
    }

    /**
     * 初始化直播参数
     */
    private void initLive() {
        // Runs before every start. It builds a new config each time but reuses an existing player,
        // so a player is created only when mLivePlayer is null, as after a channel switch or
        // onDestroy. Exceptions are printed and swallowed.
        try {
            mCurrentRenderMode = 0;
            mCurrentRenderRotation = 0;

            mPlayConfig = new TXLivePlayConfig();
            if (mLivePlayer == null)
                mLivePlayer = new TXLivePlayer(this);

            mPlayerView.setLogMargin(12, 12, 110, 60);
            mPlayerView.showLog(false);
            mIsPlaying = false;
            // 自动调整 Cache 模式
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
            // Every request from the player carries a fixed referer header.
            Map<String, String> headers = new HashMap<>();
            headers.put("referer","http://referer.example/index.html");
            mPlayConfig.setHeaders(headers);

            mLivePlayer.setConfig(mPlayConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放直播，将视频播放到控件上
     *
     * @return 是否开始播放成功
     */
    private boolean startPlay() {
        // The start sequence is initLive, then attach view and listener, then decoding, rotation
        // and render mode, then the URL. A nonzero result from startPlay returns false with the
        // loading panel left as it was; success shows the loading panel until a play event hides
        // it.
        initLive();
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);

        //硬件解码
        mLivePlayer.enableHardwareDecode(mHWDecode);

        //设置旋转与填充模式
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(1);

        mLivePlayer.setConfig(mPlayConfig);
        System.out.println("push_url---------:" + push_url);
        if (mLivePlayer.startPlay(push_url, 3) != 0) {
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
     * Restarts playback and stores the outcome in mIsPlaying. It hides the loading panel right
     * after startPlay showed it, so loading appears again only on a later loading event. It is
     * also the automatic retry after the end and disconnect events.
     */
    private void iv_refresh() {
        ll_net_disconnect.setVisibility(View.GONE);
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        mIsPlaying = startPlay();
        stopLoadingAnimation();
    }

    /**
     * Run on a background thread when playback begins. It posts message 1 with no delay, so the
     * menu is hidden as soon as the stream starts.
     */
    public class MyThread implements Runnable {

        @Override
        public void run() {
            handler1.sendEmptyMessageDelayed(1,0);
        }
    }

    /**
     * A move on the player toggles the menu like a tap. When locked, the "lock" path hides only
     * the lock icon in landscape.
     */
    @Subscribe
    public void move(MoveEvent event) {
        if (MenuVisiable) {
            if(lockStatus){
                setOutAnim("lock");
            }else{
                setOutAnim("");
            }
            //取消定时隐藏
            handler1.removeMessages(1);
        } else {
            setInAnim();
            handler1.sendEmptyMessageDelayed(1,3000);
        }
    }

    /**
     * Created on the UI thread with the default looper, so messages from MyThread are handled
     * there. Any message, whatever its what, hides the menu.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setOutAnim("");
            MenuVisiable=false;
        }
    };

    private boolean isShow;

    /**
     * Starts true, so the first tap or MoveEvent hides the menu instead of showing it.
     */
    private boolean MenuVisiable = true;

    /**
     * In landscape, "lock" hides only the lock icon and any other string also hides the control
     * bar and mask. Portrait ignores the string and the lock icon.
     */
    private void setOutAnim(String str) {
        MenuVisiable = false;
        if (isLandscape) {
            if("lock".equals(str)){
                iv_lock.setVisibility(View.GONE);
            }else{
                rl_control.setVisibility(View.GONE);//菜单控制栏
                rl_zhe_zao.setVisibility(View.GONE);//播放器上面的遮罩层
                iv_lock.setVisibility(View.GONE);
            }
        } else {
            rl_control.setVisibility(View.GONE);//菜单控制栏
            rl_zhe_zao.setVisibility(View.GONE);//播放器上面的遮罩层
        }
    }

    /**
     * In landscape the lock icon is always shown, and the control bar and mask only when unlocked.
     * In portrait the control bar and mask are shown.
     */
    private void setInAnim() {
        MenuVisiable = true;
        if (isLandscape) {
            if(!lockStatus) {//没加锁
                rl_control.setVisibility(View.VISIBLE);//菜单控制栏
                rl_zhe_zao.setVisibility(View.VISIBLE);//播放器上面的遮罩层
            }
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            rl_control.setVisibility(View.VISIBLE);//菜单控制栏
            rl_zhe_zao.setVisibility(View.VISIBLE);//播放器上面的遮罩层
        }
    }
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // Playback has begun, so the cover image, error panels and loading are cleared and the
        // menu is hidden through MyThread.
        if (event == 2004) {//PLAY_EVT_PLAY_BEGIN
            System.out.println("onPlayEvent  PLAY_EVT_PLAY_BEGIN ");
            playerHeaderView.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
            stopLoadingAnimation();
            mThread = new Thread(new MyThread());
            mThread.start();
        } else if (event == 2006) {//直播结束
            System.out.println("PLAY_EVT_PLAY_END  直播结束");
            stopLoadingAnimation();
            stopPlay();
            iv_refresh();
        } else if (event == -2301) {//网络断开，亦不能重新连接
            System.out.println("网络断开，亦不能重新连接");
            stopLoadingAnimation();
            stopPlay();
            iv_refresh();
        } else if (event == 2007) {//加载中
            startLoadingAnimation();
            mLlWifi.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
        }else if (event==2003){//收到首帧
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
        } else if (event == 2009) {//分辨率改变

        } else if(event == 2103){//网络断连，重连中
            net_error.setVisibility(View.VISIBLE);
            rl_control.setVisibility(View.GONE);//菜单控制栏
            ll_net_disconnect.setVisibility(View.GONE);
            stopLoadingAnimation();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Starts at once on Wi-Fi. Otherwise it shows mLlWifi and waits for btn_wifi. Any exception is
     * printed and swallowed, leaving mIsPlaying unchanged.
     */
    private void renderPlayer() {
        iv_back.setText("");
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        try {
            if (WifiManagerUtil.isWifi(activity)) {
                mIsPlaying = startPlay();
            } else {
                mLlWifi.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioManager am;
    Handler handler;

    /**
     * Brightness gesture delta from video_frame, applied through setBrightness.
     */
    @Override
    public void updateScreenBright(float delY) {
        setBrightness(delY);
    }

    /**
     * Ignores isShow and always hides the brightness and volume panel.
     */
    @Override
    public void changeSeekbarSwitch(boolean isShow) {
        ll_video_bright_volume.setVisibility(View.GONE);
    }

    /**
     * 控制音量 与当前亮度的flg
     * 1：true 亮度
     * 2：true 音量
     */
    @Override
    public void changeVolumeOrBright(int type,float progress, boolean isShow) {
        // Type 1 progress is multiplied by 100, so 0.45 fills 45 of the 100 steps set in initData.
        // Type 2 is cast directly, so 37.8 shows as 37. Other types show the panel without
        // changing the bar.
        if(isShow){
            ll_video_bright_volume.setVisibility(View.VISIBLE);
            if(type==1){
                System.out.println("progress 1--:"+progress);
                iv_bright.setBackgroundResource(R.drawable.video_icon_brightness);
                progress_pb_bar.setProgress( (int) (progress * 100));
            }else if(type==2){
                System.out.println("progress 2--:"+progress);
                iv_bright.setBackgroundResource(R.drawable.video_icon_volume);
                progress_pb_bar.setProgress((int) progress);
            }
        }else{
            ll_video_bright_volume.setVisibility(View.GONE);
        }
    }

    public void setBrightness(float f) {

        // 设置当前activity的屏幕亮度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Each gesture delta f moves brightness by f/255 of full scale, clamped to 0..1: f = 25.5
        // adds 0.1. When no override is set the window holds -1, so the system setting is the
        // starting point.
        if (lp.screenBrightness < 0) {
            // If the setting cannot be read, the default 255 makes the starting point full
            // brightness, 1.0.
            lp.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0f;
        }
        // Clamped to 0..1: at 0.95, a delta of 25.5 gives 1.05, stored as 1.
        lp.screenBrightness = lp.screenBrightness + f / 255.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness <= 0) {
            lp.screenBrightness = 0.0f;
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onEvent(Object object) {
        // A channel switch discards the player, its view and the config. Because mLivePlayer is
        // then null, the later iv_refresh and initLive build a fresh player. The title is not
        // updated on this path.
        if (object instanceof TVChannel) {//频道 切频道
            push_url=((TVChannel)object).play_url;
            System.out.println("切换url--:"+push_url);
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
            // Waits 500 ms off the UI thread, then, unless the screen is closing by then, looks
            // the view up again on the UI thread before restarting playback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(500);
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
                            iv_refresh();
                        }
                    });
                }
            }).start();
        }else if(object instanceof ChannelWrapper ){//节目单 切节目
            // A program switch waits 600 ms, then, unless the screen is closing by then, swaps
            // item, title and URL on the UI thread and renders again.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(600);
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            // Runs on the UI thread after the delay. getLiveDetail replaces item,
                            // tilte and push_url, then goes through renderPlayer, so the Wi-Fi
                            // check applies again.
                            ChannelWrapper wrapper= (ChannelWrapper) object;
                            getLiveDetail(wrapper);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 登录弹窗  显示与否
     *
     * @param event
     */
    @Subscribe
    public void onEvent(LoginPopShowEvent event) {
        // Pauses while the login popup is shown and resumes when it closes. The icon and
        // mIsPlaying change only if a player exists.
        try {
            if (event.isShow) {
                if (mLivePlayer != null) {
                    mLivePlayer.pause();
                    mIsPlaying = false;
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                }
            } else if (mLivePlayer != null) {
                mLivePlayer.resume();
                mIsPlaying = true;
                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only a stream that is meant to be playing; onResume resumes under the same flag, so a
     * stream the user paused stays paused.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mIsPlaying) {
            if (mLivePlayer != null) mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsPlaying) {
            if (mLivePlayer != null) mLivePlayer.resume();
        }
    }

    /**
     * Stops the stream and releases the video view. Both references are nulled so later code sees
     * no player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mPlayConfig = null;
    }

    /**
     * The superclass runs first, then any remaining player is detached and stopped.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mLivePlayer!=null){
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
    }
}
