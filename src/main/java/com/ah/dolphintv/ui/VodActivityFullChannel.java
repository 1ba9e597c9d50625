/*
 * Plays one on-demand video full screen, starting from a position passed in the intent bundle and
 * handing the current position back to the caller on back. initData reads the bundle, initView
 * wires the controls and connects MyVideoFrame to the seek bar, progress widgets, audio manager
 * and screen size, and initVod builds the TXVodPlayer and starts playback. Player state then flows
 * back through onPlayEvent, which drives the seek bar, time labels, bottom progress bar, loading
 * animation and finish or replay views. The activity registers itself with MyVideoFrame as its
 * IChangeScreenAttibute and IChangeUIStatus listener; those callbacks change brightness and show
 * short-lived seek and volume/brightness panels. The flags isPlaying, isReplay, lockStatus,
 * MenuVisiable and mStartSeek are shared by the click handler, player callbacks and lifecycle
 * methods, and handler1 and mHandler hide controls and panels after a delay.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.ChannelNewsBean;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.event.MoveEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.listener.IChangeScreenAttibute;
import com.ah.dolphintv.listener.IChangeUIStatus;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.manager.SharePopManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.AnimUtils;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全屏点播播放界面
 */
public class VodActivityFullChannel extends BaseActivity implements ITXVodPlayListener, View.OnClickListener, IChangeScreenAttibute, IChangeUIStatus {

    /**
     * Touch surface over the video. initView and initVod give it the player, seek bar, progress
     * widgets, audio manager and screen size, and it reports back through the two listener
     * interfaces this activity implements.
     */
    private MyVideoFrame videoFrame;
    private RelativeLayout root;
    private TextView tvVideoTitle;
    private ImageView imgCollect;
    private ImageView ivLock;
    private ImageView playerHeaderView; //视频播放等待显示的logo界面
    private ImageView playerfinishView; //播放完成时显示的图标
    private ImageView imgMaskTop;       //标题栏的黑色背景
    private ImageView imgMaskBottom;    //播放条的黑色背景
    private Button btnPlay;             //播放状态图标
    private LinearLayout playProgress;  //调节播放进度的容器视图
    private TextView playStart;         //开始播放的时间显示TV
    private SeekBar seekbar;            //播放进度条
    private TextView mDuration; //进度条结束时间显示TV
    private RelativeLayout llTitlebar; //标题栏
    private ProgressBar progressBarHorizontal;  //最底部的进度条
    /**
     * The one player for this screen. initVod creates it only if it is still null, startPlayRtmp
     * reconfigures it on every start, and onDestroy stops it and sets it back to null.
     */
    private TXVodPlayer mLivePlayer = null;     //视频播放器
    /**
     * Set true by startPlayRtmp and flipped by the play button. onResume resumes only while it is
     * true, so a pause the user chose survives leaving the screen and coming back.
     */
    private boolean isPlaying;  //当前视频播放状态
    /**
     * Start offset in seconds, taken from the bundle key playPosition. A value of 0 means play
     * from the start, and a replay skips it.
     */
    private float playPosition; //视频播放时的进度
    /**
     * While true, progress events are ignored, so the player does not move the thumb while the
     * user is dragging it. Seek bar touches and changeSeekbarSwitch set it.
     */
    private boolean mStartSeek = false; //是否开始了播放进度调节
    private TXCloudVideoView mPlayerView;   //播放视图
    private ImageView imgBack;  //返回按钮
    private ImageView imgShare; //分享按钮
    /**
     * Set when event 2006 reports the end of the video. The next play-button click then restarts
     * playback instead of toggling pause.
     */
    private boolean isReplay = false;
    /**
     * While true, setInAnim shows only the lock icon and move hides only the lock icon. The
     * iv_lock handler mirrors it into videoFrame.clickStyle.
     */
    boolean lockStatus = false;//锁屏状态
    //播放失败的容器
    private LinearLayout llWifi;
    private TextView tvNowifiSize;
    private TextView btnWifi;
    private LinearLayout llNetwork;
    private TextView btnNetworkRefresh;
    private LinearLayout llRewatchNext;
    private LinearLayout llRewatch;
    //加载动画
    private ImageView loading;
    private LinearLayout linearLoading;
    private TextView tvNetworkSpeed;
    private AnimationDrawable animationDrawable;
    //右下角窗口，控制播放进度
    private RelativeLayout rlVideoProTime;
    private TextView tvYikan;
    private ProgressBar progressBarJindu;
    // 底部左右调节音量，亮度的进度条
    private LinearLayout llVideoBrightVolume;
    private ImageView ivBright;
    private ProgressBar progressPbBar;
    private LinearLayout linearWeixin;
    private LinearLayout linearPyq;
    private LinearLayout linearQq;
    private LinearLayout linearWeibo;
    private View view;
    /**
     * The video passed in the bundle under channelBean. Title, collection state, play URL and id
     * come from it, and isShowPop is used as scratch state while the share popup is open.
     */
    private ChannelNewsBean.VideoBean videoBean;
    private String playUrl;
    private int screenWidth;
    /**
     * Auto-hide timer for the controls: any message it receives hides the menu. Callers post what
     * 1 with a 3000 ms delay and remove what 1 when they hide the menu themselves or playback
     * ends.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setOutAnim("");
            MenuVisiable = false;
        }
    };
    /**
     * Render mode and rotation are applied to the player on every start. initData sets them to 1
     * and 0.
     */
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private TXVodPlayConfig mPlayConfig;
    AudioManager am;//音频管理器
    private Bundle bundle;
    /**
     * Whether the title bar and play controls are shown. setOutAnim clears it and setInAnim sets
     * it, and both taps and MoveEvent toggle the menu based on it.
     */
    private boolean MenuVisiable = true;//默认是顯示狀態
    private boolean mHWDecode = false; // 是否启用硬解
    /**
     * With caching on, each start points the player at a cache folder on external storage limited
     * to 10 items.
     */
    private boolean mEnableCache = true; // 是否启用点播缓存
    /**
     * Makes sure videoFrame.setVideoTotalDuration is sent only on the first progress event.
     * Nothing resets it, so a replay keeps the first duration.
     */
    boolean isGetDuration = false; // 是否已获取视频总时长
    /**
     * Filled by getVodShare from the server response, or set to null when the request fails.
     */
    VodShareBean vodShareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initData must run before anything touches videoBean or the player. The bundle extra named
     * bundle and its channelBean entry are both dereferenced without checks. initView needs
     * videoBean for setDate, and initVod needs the views and playUrl, so the calls must keep this
     * order.
     */
    @Override
    protected void initData() {
        mCurrentRenderMode = 1;
        mCurrentRenderRotation = 0;
        bundle = getIntent().getBundleExtra("bundle");
        playPosition = bundle.getFloat("playPosition", 0);
        videoBean = (ChannelNewsBean.VideoBean) bundle.getSerializable("channelBean");
        playUrl = videoBean.getPlay_url();
        initView();
        initVod();
    }

    /**
     * Looks up every control and registers this activity as click listener for the lock, collect,
     * back, share and play buttons and the video frame. It then connects MyVideoFrame to the seek
     * bar, progress widgets and audio manager, and ends by filling in title and collection state.
     */
    private void initView() {
        //是否锁屏
        ivLock = findViewById(R.id.iv_lock);
        ivLock.setOnClickListener(this);
        tvVideoTitle = findViewById(R.id.tv_video_title);
        imgCollect = findViewById(R.id.img_collect);
        imgCollect.setOnClickListener(this);
        root = findViewById(R.id.root);

        videoFrame = (MyVideoFrame) findViewById(R.id.video_frame);

        playerHeaderView = (ImageView) findViewById(R.id.playerHeaderView);
        playerfinishView = (ImageView) findViewById(R.id.playerfinishView);
        imgMaskTop = (ImageView) findViewById(R.id.img_mask_top); // 在标题栏显示的时候，背景设置为灰色半透明。
        imgMaskBottom = (ImageView) findViewById(R.id.img_mask_bottom); // 在播放启动暂停容器栏显示的时候，背景设置为灰色半透明。
        btnPlay = (Button) findViewById(R.id.btnPlay); // 开始/暂停
        playProgress = (LinearLayout) findViewById(R.id.play_progress); // 播放进度条

        playStart = (TextView) findViewById(R.id.play_start); // 开始播放时间
        seekbar = (SeekBar) findViewById(R.id.seekbar); // 播放进度条
        mDuration = (TextView) findViewById(R.id.duration); // 视频总时间
        progressBarHorizontal = (ProgressBar) findViewById(R.id.progressBarHorizontal); // 底部的进度条

        //播放不成功的两个选项以及选中时的框
        llWifi = (LinearLayout) findViewById(R.id.ll_wifi); // 四G等网络提示
        tvNowifiSize = (TextView) findViewById(R.id.tv_nowifi_size); // 当前显示的视频流量
        btnWifi = (TextView) findViewById(R.id.btn_wifi);

        llNetwork = (LinearLayout) findViewById(R.id.ll_network); //可点击刷新
        btnNetworkRefresh = (TextView) findViewById(R.id.btn_network_refresh);

        llRewatchNext = (LinearLayout) findViewById(R.id.ll_rewatch_next);//选集点击重播
        llRewatch = (LinearLayout) findViewById(R.id.ll_rewatch);   //重播点击重播

        llTitlebar = (RelativeLayout) findViewById(R.id.ll_titlebar); // titlebar

        imgBack = (ImageView) findViewById(R.id.img_back); // 左上角的返回
        imgBack.setOnClickListener(this);
        imgShare = (ImageView) findViewById(R.id.img_share); // 右上角的分享
        imgShare.setOnClickListener(this);
        linearLoading = (LinearLayout) findViewById(R.id.linear_loading);//加载动画背景
        loading = (ImageView) findViewById(R.id.loading);//加载图标
        tvNetworkSpeed = (TextView) findViewById(R.id.tv_network_speed);

        rlVideoProTime = (RelativeLayout) findViewById(R.id.rl_video_pro_time);//右下角的显示进度条窗口
        tvYikan = (TextView) findViewById(R.id.tv_yikan); //已看多少时间
        progressBarJindu = (ProgressBar) findViewById(R.id.progressBar_jindu);

        llVideoBrightVolume = (LinearLayout) findViewById(R.id.ll_video_bright_volume);    //底部左右调节音量的视图
        ivBright = (ImageView) findViewById(R.id.iv_bright);
        progressPbBar = (ProgressBar) findViewById(R.id.progress_pb_bar);

        // The loading icon's background must be an AnimationDrawable defined in the layout,
        // otherwise this cast throws ClassCastException.
        animationDrawable = (AnimationDrawable) loading.getBackground();

        btnPlay.setOnClickListener(this);
        videoFrame.setOnClickListener(this);

        // The width comes from the display metrics, but the height given to videoFrame is the
        // frame's own measured height.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Posted so that it runs after the first layout pass; before that, getMeasuredHeight
        // returns 0.
        videoFrame.post(new Runnable() {
            @Override
            public void run() {
                int videoHeight = videoFrame.getMeasuredHeight();
                videoFrame.setScreenHeight(videoHeight);
                videoFrame.setScreenWidth(screenWidth);
                videoFrame.setAm(am);
            }
        });
        videoFrame.setIchangeListener(this);
        videoFrame.setiChangeUIStatus(this);
        videoFrame.setmContext(getMyActivity());
        // Brightness reaches this bar as a 0..1 fraction times 100, so a max of 100 turns full
        // brightness into a full bar.
        progressPbBar.setMax(100);
        videoFrame.setmSeekBar(seekbar);
        videoFrame.ProgressBar(progressBarJindu);
        videoFrame.setTVProgress(tvYikan);
        setDate();
    }


    /**
     * Shows the title and picks the filled or empty collect icon from is_collection. The collect
     * handlers in onClick keep the icon and the flag in step after this.
     */
    private void setDate() {
        tvVideoTitle.setText(videoBean.getTitle());
        if (videoBean.is_collection) {//是否已收藏
            imgCollect.setBackgroundResource(R.drawable.video_icon_collect_pre);
        } else {
            imgCollect.setBackgroundResource(R.drawable.video_icon_collect);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                if (videoBean == null) {
                    return;
                }
                // The share popup's callbacks store in videoBean.isShowPop whether the video was
                // playing when the popup opened. Closing the popup then resumes only a video that
                // was playing before.
                SharePopManager.getInstance().getVodShareFull("" + videoBean.getVideo_id(), getMyActivity(), new SharePopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        boolean isPlay = true;
                        // The playing state is read before pause is called, because once paused it
                        // would always read false.
                        isPlay = mLivePlayer.isPlaying();
                        mLivePlayer.pause();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                        if (videoBean == null) {
                            return;
                        }
                        if (isPlay) {
                            videoBean.isShowPop = true;
                        } else {
                            videoBean.isShowPop = false;
                        }
                    }

                    @Override
                    public void isDismiss() {
                        // With no bean there is no stored state, so playback resumes regardless.
                        if (videoBean == null) {
                            mLivePlayer.resume();
                            btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                        } else if (videoBean.isShowPop) {
                            mLivePlayer.resume();
                            btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                        }
                        videoBean.isShowPop = false;
                    }
                });

                break;
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.btnPlay:
                // After the video ends, this button acts as replay: startPlayRtmp with re starts
                // from the beginning instead of from playPosition.
                if (isReplay) {
                    startPlayRtmp("re");
                    isReplay = false;
                    return;
                }
                // The isPlaying field decides between pause and resume here, not the player's own
                // state.
                if (isPlaying) {//暂停
                    isPlaying = false;
                    mLivePlayer.pause();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                } else {//播放
                    isPlaying = true;
                    mLivePlayer.resume();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                }
                break;

            case R.id.img_collect:
                if (videoBean == null) {
                    return;
                }
                // Cancel and collect mirror each other. On success the icon and is_collection
                // flip. The login popup callbacks pause while the popup shows and resume when it
                // closes, whatever the state was before.
                if (videoBean.is_collection) {
                    CollectManager.getInstance().cancelCollect(this, videoBean.getVideo_id() + "", AppConstant.PlayType.TYPE_VOD, root, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            imgCollect.setBackgroundResource(R.drawable.video_icon_collect);
                            videoBean.is_collection = false;
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("取消收藏失败");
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

                        }
                    });
                } else {
                    CollectManager.getInstance().collect(this, videoBean.getVideo_id() + "", AppConstant.PlayType.TYPE_VOD, root, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            imgCollect.setBackgroundResource(R.drawable.video_icon_collect_pre);
                            videoBean.is_collection = true;
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("收藏失败");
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

                        }
                    });
                }
                break;
            case R.id.video_frame:
                // A tap toggles the controls. Showing them queues the 3000 ms auto-hide, and
                // hiding them cancels it.
                if (MenuVisiable) {//可以隐藏，则隐藏掉
                    setOutAnim("");
                    handler1.removeMessages(1);
                } else {
                    setInAnim();
                    handler1.sendEmptyMessageDelayed(1, 3000);
                }
                break;
            case R.id.iv_lock:
                // Locking hides every control, sets videoFrame.clickStyle and cancels the
                // auto-hide. Unlocking shows the controls again and restarts the auto-hide.
                if (!lockStatus) {
                    ivLock.setImageResource(R.drawable.video_icon_lock);
                    lockStatus = true;
                    videoFrame.clickStyle = true;
                    setOutAnim("");
                    handler1.removeMessages(1);
                } else {
                    ivLock.setImageResource(R.drawable.video_icon_unlocking);
                    lockStatus = false;
                    videoFrame.clickStyle = false;
                    setInAnim();
                    handler1.sendEmptyMessageDelayed(1, 3000);
                }
                break;
        }
    }

    /**
     * Asynchronously fetches share data for the current video id and sends the login token header.
     * vodShareBean keeps its old value until the response arrives, and a failed request sets it to
     * null.
     */
    public void getVodShare() {
        HttpUtils.build(this).load("/vod/vod/vodShare?video_id=" + videoBean.getVideo_id())
                .headerToken()
                .get(new StringCallback() {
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

    @Override
    public void updateScreenBright(float f) {
        setBrightness(f);
    }

    /**
     * 滑动改变播放位置
     *
     * @param flag 是否开始
     */
    @Override
    public void changeSeekbarSwitch(boolean flag) {
        // Always hides the volume/brightness panel, so only one panel is on screen at a time. When
        // the drag ends, the seek panel is hidden 1000 ms later through mHandler with what 0.
        mStartSeek = flag;
        llVideoBrightVolume.setVisibility(View.GONE);
        if (flag) {
            rlVideoProTime.setVisibility(View.VISIBLE);
        } else {
            // 延时隐藏控制面板
            final Timer timer = new Timer();
            // A Timer runs on its own thread and cannot touch views, so it sends a message to
            // mHandler on the main thread. Calling cancel after the single run ends the Timer's
            // thread.
            timer.schedule(new TimerTask() {//关闭
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    mHandler.sendMessage(message);
                    timer.cancel();
                }
            }, 1000);
        }
    }

    /**
     * status 1 means brightness and 2 means volume, going by the icons chosen; 3 hides the panel
     * after 1000 ms, and flag false hides it at once. Brightness arrives as a 0..1 fraction, so
     * 0.4 gives progress 40. Volume is used as it is, so it only fits the bar within 0..100.
     */
    @Override
    public void changeVolumeOrBright(int status, float volume, boolean flag) {
        rlVideoProTime.setVisibility(View.GONE);
        if (status == 3) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    timer.cancel();
                }
            }, 1000);
        } else {
            if (flag) {
                llVideoBrightVolume.setVisibility(View.VISIBLE);
                if (status == 1) {//亮度
                    ivBright.setImageResource(R.drawable.video_icon_brightness);
                    progressPbBar.setProgress((int) (volume * 100));
                } else if (status == 2) {
                    ivBright.setImageResource(R.drawable.video_icon_volume);
                    progressPbBar.setProgress((int) volume);
                }
            } else {
                llVideoBrightVolume.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Created on the main thread, so the Timer callbacks use it to change views safely there. what
     * 0 hides the seek panel and what 1 hides the volume/brightness panel.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                rlVideoProTime.setVisibility(View.GONE);
            } else if (msg.what == 1) {
                llVideoBrightVolume.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 改变屏幕亮度
     *
     * @param f 亮度变化量，按255为满值换算
     */
    public void setBrightness(float f) {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        float currentBrightness = layoutParams.screenBrightness;
        // A window value below 0 means no brightness override is set yet, so the system setting
        // (0..255, default 255) is read and scaled to 0..1. Example: system 128 gives 0.502; then
        // f = 51 adds 0.2, for 0.702.
        if (currentBrightness < 0) {
            currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0f;
        }
        // f is in 0..255 units, so f / 255 converts it to the window's 0..1 scale. The clamp below
        // then caps the result at 1.0 and floors it at 0.0.
        float screenBrightness = currentBrightness + f / 255.0f;
        layoutParams.screenBrightness = screenBrightness;
        if (layoutParams.screenBrightness > 1.0f) {
            layoutParams.screenBrightness = 1.0f;
        } else if (layoutParams.screenBrightness <= 0.0f) {
            layoutParams.screenBrightness = 0.0f;
        }
        this.getWindow().setAttributes(layoutParams);
    }

    @Subscribe
    public void move(MoveEvent moveEvent) {
        // Handles a MoveEvent like a tap on the video frame. The one difference is that while
        // locked it hides only the lock icon rather than the whole menu.
        if (MenuVisiable) {//可以隐藏，则隐藏掉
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

    //隐藏信息
    private void setOutAnim(String flag) {
        // With flag lock, only the lock icon is hidden and the other controls are left as they
        // are. Otherwise the title bar, masks and play controls slide out, and the thin bottom
        // progress bar takes their place.
        MenuVisiable = false;
        if ("lock".equals(flag)) {
            ivLock.setVisibility(View.GONE);
        } else {
            llTitlebar.setAnimation(AnimUtils.getTopOutAnim(this));
            imgMaskTop.setAnimation(AnimUtils.getTopOutAnim(this));
            playProgress.setAnimation(AnimUtils.getBottomOutAnim(this));
            imgMaskBottom.setAnimation(AnimUtils.getBottomOutAnim(this));
            llTitlebar.setVisibility(View.GONE);
            playProgress.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
            progressBarHorizontal.setVisibility(View.VISIBLE);
            imgMaskTop.setVisibility(View.GONE);
            imgMaskBottom.setVisibility(View.GONE);
            ivLock.setVisibility(View.GONE);
        }
    }

    private void setInAnim() {
        // While locked, only the lock icon is shown, so the user can still reach the unlock
        // button. Otherwise the controls come back and the thin bottom bar is hidden.
        MenuVisiable = true;
        if (!lockStatus) {
            llTitlebar.setVisibility(View.VISIBLE);
            playProgress.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);
            llTitlebar.setAnimation(AnimUtils.getTopInAnim(this));
            imgMaskTop.setAnimation(AnimUtils.getTopInAnim(this));
            playProgress.setAnimation(AnimUtils.getBottomInAnim(this));
            imgMaskBottom.setAnimation(AnimUtils.getBottomInAnim(this));
            progressBarHorizontal.setVisibility(View.GONE);
            imgMaskTop.setVisibility(View.VISIBLE);
            imgMaskBottom.setVisibility(View.VISIBLE);
        }
        ivLock.setVisibility(View.VISIBLE);
    }


    private void initVod() {
        // Builds a new play config on every call but creates the player only once. The player is
        // shared with videoFrame before playback starts.
        mPlayConfig = new TXVodPlayConfig();
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(this);
        }
        videoFrame.setmLivePlayer(mLivePlayer);
        if (mPlayerView == null) {
            mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
        }

        mPlayerView.showLog(false);//是否显示测试信息
        mPlayerView.setLogMargin(12, 12, 110, 60);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds. For example, 75500 ms gives 75 s and shows 01:15.
                // Minutes never roll over into hours, so 3725000 ms shows 62:05.
                String time = String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60);
                playStart.setText(time);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //设置标志（开始查）
                System.out.println("onStartTrackingTouch  true");
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//停止查找
                if (mLivePlayer != null) {
                    // The seek bar's max is the duration in milliseconds, so the progress is
                    // divided by 1000 to give seek the seconds it expects.
                    mLivePlayer.seek(seekBar.getProgress() / 1000.0f);//调到进度条的进度位置
                }
                //设置标志停止查找
                new Handler().postDelayed(new Runnable() {
                    // The flag is cleared 500 ms after release, so progress events arriving right
                    // after the seek do not overwrite the thumb position.
                    public void run() {
                        mStartSeek = false;//标志改为false
                    }
                }, 500);//延时500ms
            }
        });
        startPlayRtmp("");//开始播放
    }

    /**
     * Reconfigures the player and starts playUrl with autoplay. Flag re marks a replay and skips
     * the seek to playPosition, so a replay starts at 0.
     */
    private void startPlayRtmp(String flag) {
        playerfinishView.setVisibility(View.GONE);
        // The play button stays hidden until the controls are shown again or playback ends.
        btnPlay.setVisibility(View.GONE);
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        mLivePlayer.setPlayerView(mPlayerView);      // 界面
        mLivePlayer.setVodListener(this);            // 指定播放器的事件回调
        mLivePlayer.enableHardwareDecode(mHWDecode); // 是否硬解
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);

        if (mEnableCache) {
            mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/haituntv_videocacheplay");
            mPlayConfig.setMaxCacheItems(10);
        } else {
            mPlayConfig.setCacheFolderPath(null);
        }

        // An empty header map is set on every start.
        HashMap<String, String> headers = new HashMap<>();
        mPlayConfig.setHeaders(headers);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setAutoPlay(true);
        int result = mLivePlayer.startPlay(playUrl); // 返回0表示成功

        isPlaying = true;
        // The seek is issued right after startPlay returns, before any frame has arrived.
        if (!"re".equals(flag) && playPosition != 0) {
            mLivePlayer.seek(playPosition);
        }
        // A nonzero start result switches the button to the play icon.
        if (result != 0) {
            btnPlay.setBackgroundResource(R.drawable.video_icon_play);
        }

        // The waiting logo stays visible until event 2003 reports the first frame.
        playerHeaderView.setVisibility(View.VISIBLE); // 设置等待视频的logo可以被看见
    }

    private void stopPlayRtmp() {
        btnPlay.setBackgroundResource(R.drawable.video_icon_play);
        // The listener is detached before stopping, so no further events reach onPlayEvent for
        // this run; startPlayRtmp attaches it again.
        if (mLivePlayer != null) {
            mLivePlayer.setVodListener(null);
            mLivePlayer.stopPlay(true); // true是清除，播下一个视频会先清除上一个视频再播
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

        if (event == 2004) { //视频播放开始，如果有转圈的菊花，去除等待界面
            stopLoadingAnimation();
        } else if (event == 2005) { //播放进度
            if (mStartSeek) { //如果在滑动seekbar则不设置progress的变化
                return;
            }
            // Worked example: progress 30000 and duration 120000 put the seek bar at 30000 of
            // 120000 and the bottom bar at 25, and the labels read 00:30 and 02:00.
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS"); //当前视频的播放位置
            int duration = param.getInt("EVT_PLAY_DURATION_MS"); // 总时长
            if (!isGetDuration) {
                videoFrame.setVideoTotalDuration(duration);//总时长
                isGetDuration = true;
            }

            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS"); //缓冲时长


            if (seekbar != null) {
                seekbar.setProgress(progress); // 设置进度条视频播放时间
                seekbar.setSecondaryProgress(playable); //设置进度条缓存时间
            }
            // Checking duration > 0 avoids a division by zero while the duration is still unknown.
            if (duration > 0) {
                progressBarHorizontal.setProgress(progress * 100 / duration);
            }

            if (playStart != null) {
                playStart.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
            }

            if (mDuration != null) {
                mDuration.setText(String.format("%02d:%02d", (duration / 1000) / 60, (duration / 1000) % 60));
            }

            if (seekbar != null) {
                // The seek bar uses milliseconds throughout, matching the player's values and the
                // division in onStopTrackingTouch.
                seekbar.setMax(duration);
            }
            return;
        } else if (event == -2301 || event == -2303) {// 网络断连或播放文件不存在
            // On these failures playback is stopped and the position display reset to zero. Unlike
            // the end-of-video branch, isReplay is not set.
            stopLoadingAnimation();
            stopPlayRtmp();
            if (playStart != null) {
                playStart.setText("00:00");
            }
            if (seekbar != null) {
                seekbar.setProgress(0);
            }
            playerfinishView.setVisibility(View.VISIBLE);
        } else if (event == 2006) {//视频播放完毕
            // At the end the auto-hide is cancelled, so the replay button shown here stays on
            // screen.
            playerfinishView.setVisibility(View.VISIBLE);
            stopPlayRtmp();
            //加入重播界面的逻辑
            btnPlay.setVisibility(View.VISIBLE);
            isReplay = true;
            btnPlay.setBackgroundResource(R.drawable.video_icon_replay);
            handler1.removeMessages(1);
        } else if (event == 2007) {  //加载状态开始
            startLoadingAnimation();
        } else if (event == 2003) { //播放器已经收到第一帧数据
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
        } else if (event == 2009) {
            // 不处理
        } else if (event == -2305) {
            stopPlayRtmp();
        } else if (event == 2103) {
            startLoadingAnimation();
        }
        // Every negative code, including those handled above, also shows the player's EVT_MSG text
        // as a toast.
        if (event < 0) {
            ToastUtils.showShort(param.getString("EVT_MSG"));
        }
    }

    /**
     * 显示网速
     *
     * @param player 视频播放器
     * @param bundle 其他参数
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {
        // NET_SPEED is shown exactly as the player reports it, with a KB/S label added.
        tvNetworkSpeed.setText(bundle.getInt("NET_SPEED") + "KB/S");
    }

    //停止显示等待动画
    private void stopLoadingAnimation() {
        // Both loading helpers check isRunning first, so repeated loading events neither restart
        // nor stop the animation twice.
        linearLoading.setVisibility(View.GONE);
        if (animationDrawable != null && animationDrawable.isRunning()) animationDrawable.stop();
    }

    //开始显示等待动画
    private void startLoadingAnimation() {
        linearLoading.setVisibility(View.VISIBLE);
        if (animationDrawable != null && !animationDrawable.isRunning()) animationDrawable.start();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The caller receives the current playback time under play_position with result code 1.
        // The time is read before stopPlayRtmp stops the player.
        intent.putExtra("play_position", mLivePlayer.getCurrentPlaybackTime());
        setResult(1, intent);
        try {
            stopPlayRtmp();
            this.finish();
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paused when the activity leaves the screen; onResume resumes it unless the user paused it,
     * and also runs right after the first start.
     */
    @Override
    public void onStop() {
        super.onStop();
        // isPlaying is left unchanged here, so onResume can tell this automatic pause apart from a
        // pause the user chose.
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying) {
            mLivePlayer.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the player with clearing, then tears down the render view and drops both
        // references along with the config.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
    }

    @Subscribe
    public void popEvent(EventLogout eventLogout) {//退出登录
        LoginPopManager.getInstance().videoPlayContral();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vod_full;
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
     * Full-screen transparent popup with one button per share target and a background view that
     * closes it. Each target calls ShareManager.showVideoShare with the bean, video id and company
     * id, and does nothing while the bean is null. Its views are stored in the activity's fields,
     * so a second instance overwrites them.
     */
    class VodShareWindow extends PopupWindow implements View.OnClickListener {
        BaseBean mBaseBean;
        Activity mContext;
        String videoId, company_id;

        public VodShareWindow(Activity context, BaseBean bean, String videoId, String company_id) {
            super(context);
            mBaseBean = bean;
            mContext = context;
            this.company_id = company_id;
            this.videoId = videoId;
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            // A background drawable is set, which together with focusable and outside-touchable
            // lets an outside touch or the back key close the popup.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_vod_share, null, false);
            VodActivityFullChannel.this.view = view.findViewById(R.id.view);
            VodActivityFullChannel.this.view.setOnClickListener(this);
            linearWeixin = (LinearLayout) view.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearPyq = (LinearLayout) view.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearQq = (LinearLayout) view.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            linearWeibo = (LinearLayout) view.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            setContentView(view);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.linear_pyq:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }

                    break;
                case R.id.linear_qq:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.QQ);
                        dismiss();
                    }

                    break;
                case R.id.linear_weibo:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.SINA);
                        dismiss();
                    }

                    break;
                case R.id.linear_weixin:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }

                    break;
                case R.id.view:
                    dismiss();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, so share flows started from this screen receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
