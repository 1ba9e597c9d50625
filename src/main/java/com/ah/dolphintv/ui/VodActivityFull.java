/*
 * Full-screen on-demand video player screen. It reads a video bean and a start offset from the
 * launching intent, binds the views, then creates a TXVodPlayer and starts playing the bean's play
 * URL. Player events drive the seek bar, the time labels, the thin progress bar, the loading
 * animation and the end/replay state. The custom MyVideoFrame reports touch gestures back through
 * the screen-attribute and UI-status callbacks, which adjust window brightness and show or hide
 * the volume, brightness and seek overlays. The control overlay hides itself through handler1
 * three seconds after it appears, and leaving with back returns the current playback time to the
 * caller.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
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
import com.ah.dolphintv.bean.HomeCanaleAdviseBean;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.constant.Constant;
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
 * Acts as the player's event listener and the click handler for every control, and is handed to
 * videoFrame as both its screen-attribute and UI-status listener in initView, so gesture results
 * come back through updateScreenBright, changeSeekbarSwitch and changeVolumeOrBright.
 */
public class VodActivityFull extends BaseActivity implements ITXVodPlayListener, View.OnClickListener, IChangeScreenAttibute, IChangeUIStatus {
    //liveview
    private TXCloudVideoView mPlayerView;

    private Button btnPlay;
    private SeekBar seekbar;
    private ImageView loading;
    private LinearLayout linearLoading;
    private TextView tvNetworkSpeed;
    private TextView tvNowifiSize;
    private TextView btnWifi;
    private LinearLayout llWifi;
    private ImageView imgBack;
    private ImageView imgShare;
    private ImageView playerHeaderView;
    private ImageView playerfinishView;
    /**
     * Created once in initVod, shared with videoFrame, and set back to null in onDestroy after
     * playback is stopped.
     */
    private TXVodPlayer mLivePlayer = null;
    /**
     * True while the user drags the seek bar or the frame reports a seek gesture; onPlayEvent
     * drops progress events while it is set, so the bar is not pulled away from the finger.
     */
    private boolean mStartSeek = false;
    private ProgressBar progressBarHorizontal;
    private LinearLayout playProgress;
    private TextView playStart;
    private TextView mDuration;
    private LinearLayout llNetwork;
    private TextView btnNetworkRefresh;
    private TextView tvYikan;
    private ProgressBar progressBarJindu;
    private LinearLayout llVideoBrightVolume;
    private ImageView ivBright;
    private ProgressBar progressPbBar;


    private LinearLayout llRewatchNext;

    private LinearLayout llRewatch;

    /**
     * Set when playback reaches the end; the next btnPlay click then restarts the video instead of
     * toggling pause and resume.
     */
    private boolean isReplay = false;
    private RelativeLayout llTitlebar;

    private MyVideoFrame videoFrame;
    private RelativeLayout rlVideoProTime;
    private Bundle bundle;
    private HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    /**
     * Records whether the user wants playback running, not the player's own state; onResume
     * resumes the player only when this is true, so a video paused by the user stays paused after
     * returning to the screen.
     */
    private boolean isPlaying;
    private LinearLayout linearWeixin;
    private LinearLayout linearPyq;
    private LinearLayout linearQq;
    private LinearLayout linearWeibo;
    private View view;
    private ImageView ivLock;
    /**
     * While true, videoFrame.clickStyle is also true and the overlay stays hidden, with only the
     * lock icon toggled by taps and move events.
     */
    boolean lockStatus = false;
    private String playUrl;
    private ImageView imgMaskTop;
    private ImageView imgMaskBottom;
    /**
     * Start offset in seconds, passed straight to seek; zero means play from the beginning, and a
     * replay never uses it.
     */
    private float playPosition;
    private ImageView imgCollect;
    private RelativeLayout root;
    private TextView tvVideoTitle;
    /**
     * Any message it receives hides the overlay. Callers post what=1 with a 3000 ms delay after
     * showing the controls, and remove what=1 to cancel a pending hide when the controls are
     * hidden by hand or the lock is engaged.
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
     * Both message codes hide the brightness/volume panel and the seek time panel. The messages
     * arrive from Timer threads, and handling them here keeps the view changes on the thread that
     * created this handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                llVideoBrightVolume.setVisibility(View.GONE);
                rlVideoProTime.setVisibility(View.GONE);
            } else if (msg.what == 1) {
                llVideoBrightVolume.setVisibility(View.GONE);
                rlVideoProTime.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };
    private TXVodPlayConfig mPlayConfig;
    /**
     * Starts true, so the first tap on the video hides the controls rather than showing them.
     */
    private boolean MenuVisiable = true;
    private int screenWidth;
    /**
     * Read by startPlayRtmp on each start; the cache flag picks between the shared cache folder
     * and no caching.
     */
    private boolean mHWDecode = true;
    private boolean mEnableCache = true;
    AudioManager am;
    VodShareBean vodShareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mCurrentRenderMode = 1; // keep the video's aspect ratio
        // Zero rotation; both render values are reapplied to the player on every start, including
        // replays.
        mCurrentRenderRotation = 0;

        // The intent must carry a "bundle" extra holding a "channelBean" video bean; without it
        // these lines throw before any view is bound.
        bundle = getIntent().getBundleExtra("bundle");
        playPosition = bundle.getFloat("playPosition", 0.0f);
        videoBean = (HomeCanaleAdviseBean.ChannelBean.VideoBean) bundle.getSerializable("channelBean");

        playUrl = videoBean.getPlay_url();
        // initView must run first because initVod attaches a listener to the seek bar and hands
        // the player to videoFrame.
        initView();
        initVod();
    }

    private void initView() {
        ivLock = (ImageView) findViewById(R.id.iv_lock);
        ivLock.setOnClickListener(this);
        tvVideoTitle = (TextView) findViewById(R.id.tv_video_title);
        imgCollect = (ImageView) findViewById(R.id.img_collect);
        imgCollect.setOnClickListener(this);
        root = (RelativeLayout) findViewById(R.id.root);
        videoFrame = (MyVideoFrame) findViewById(R.id.video_frame);
        playerHeaderView = (ImageView) findViewById(R.id.playerHeaderView);
        playerfinishView = (ImageView) findViewById(R.id.playerfinishView);
        imgMaskTop = (ImageView) findViewById(R.id.img_mask_top);
        imgMaskBottom = (ImageView) findViewById(R.id.img_mask_bottom);
        btnPlay = (Button) findViewById(R.id.btnPlay);
        playProgress = (LinearLayout) findViewById(R.id.play_progress);
        playStart = (TextView) findViewById(R.id.play_start);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        mDuration = (TextView) findViewById(R.id.duration);
        progressBarHorizontal = (ProgressBar) findViewById(R.id.progressBarHorizontal);
        llWifi = (LinearLayout) findViewById(R.id.ll_wifi);
        tvNowifiSize = (TextView) findViewById(R.id.tv_nowifi_size);
        btnWifi = (TextView) findViewById(R.id.btn_wifi);
        llNetwork = (LinearLayout) findViewById(R.id.ll_network);
        btnNetworkRefresh = (TextView) findViewById(R.id.btn_network_refresh);
        llRewatchNext = (LinearLayout) findViewById(R.id.ll_rewatch_next);
        llRewatch = (LinearLayout) findViewById(R.id.ll_rewatch);
        llTitlebar = (RelativeLayout) findViewById(R.id.ll_titlebar);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgShare.setOnClickListener(this);
        linearLoading = (LinearLayout) findViewById(R.id.linear_loading);
        loading = (ImageView) findViewById(R.id.loading);
        tvNetworkSpeed = (TextView) findViewById(R.id.tv_network_speed);
        rlVideoProTime = (RelativeLayout) findViewById(R.id.rl_video_pro_time);
        tvYikan = (TextView) findViewById(R.id.tv_yikan);
        progressBarJindu = (ProgressBar) findViewById(R.id.progressBar_jindu);
        llVideoBrightVolume = (LinearLayout) findViewById(R.id.ll_video_bright_volume);
        ivBright = (ImageView) findViewById(R.id.iv_bright);
        progressPbBar = (ProgressBar) findViewById(R.id.progress_pb_bar);
        // The loading image's background must be an AnimationDrawable or this cast throws; the
        // start and stop helpers below drive it.
        animationDrawable = (AnimationDrawable) loading.getBackground();

        btnPlay.setOnClickListener(this);
        videoFrame.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Posted so it runs after layout, when the frame's measured height is real; width comes
        // from the display metrics, while height comes from the frame itself.
        videoFrame.post(new Runnable() {
            @Override
            public void run() {
                int screenheight = videoFrame.getMeasuredHeight();
                videoFrame.setScreenHeight(screenheight);
                videoFrame.setScreenWidth(screenWidth);
                videoFrame.setAm(am);
            }
        });
        videoFrame.setIchangeListener(this);
        videoFrame.setiChangeUIStatus(this);

        videoFrame.setmContext(getMyActivity());//将activity传递给控件 让控件有权限调用

        // Scale 0 to 100: changeVolumeOrBright multiplies brightness progress by 100 but passes
        // volume progress unchanged.
        progressPbBar.setMax(100);
        videoFrame.setmSeekBar(seekbar);
        videoFrame.ProgressBar(progressBarJindu);
        videoFrame.setTVProgress(tvYikan);

        // Fills the title and picks the collect icon from the bean's current flag.
        setDate();
    }

    private void setDate() {
        tvVideoTitle.setText(videoBean.getTitle());
        // The filled icon means the video is already collected; the collect click handler flips
        // this same flag and icon on success.
        if (videoBean.is_collection) {
            imgCollect.setBackgroundResource(R.drawable.video_icon_collect_pre);
        } else {
            imgCollect.setBackgroundResource(R.drawable.video_icon_collect);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Three-way button: after the end it restarts the video; otherwise it toggles pause
            // and resume and swaps the icon so it shows the opposite action.
            case R.id.btnPlay: {
                if (isReplay) {
                    // Passing "re" makes startPlayRtmp skip the seek to playPosition, so a replay
                    // starts from zero.
                    startPlayRtmp("re");
                    isReplay = false;
                } else if (isPlaying) {
                    isPlaying = false;
                    mLivePlayer.pause();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                } else {
                    isPlaying = true;
                    mLivePlayer.resume();
                    btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                }
                break;
            }
            case R.id.img_back: {
                onBackPressed();
                break;
            }
            case R.id.img_collect: {
                if (videoBean == null) {
                    return;
                }

                // The bean's flag and the icon change only inside onSuccess, so a failed request
                // leaves both as they were and shows a toast.
                if (videoBean.is_collection) {
                    CollectManager.getInstance().cancelCollect(VodActivityFull.this, videoBean.getId() + "", AppConstant.PlayType.TYPE_VOD, root, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String message) {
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
                    // Same flow as the cancel branch, but it marks the video as collected when the
                    // server call succeeds.
                    CollectManager.getInstance().collect(VodActivityFull.this, videoBean.getId() + "", AppConstant.PlayType.TYPE_VOD, root, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String message) {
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
            }
            case R.id.img_share: {
                if (videoBean == null) {
                    return;
                }
                // The share popup's callbacks remember in videoBean.isShowPop whether the video
                // was playing when the popup opened. On dismiss they resume only if it was, then
                // clear the flag: a video the user had paused stays paused after sharing.
                SharePopManager.getInstance().getVodShareFull("" + videoBean.getVideo_id(), getMyActivity(), new SharePopManager.PopwindowCallback() {
                    @Override
                    public void isShow() {
                        boolean playing = mLivePlayer.isPlaying();
                        mLivePlayer.pause();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_play);

                        if (videoBean == null) {
                            return;
                        }
                        if (playing) {
                            videoBean.isShowPop = true;
                        } else {
                            videoBean.isShowPop = false;
                        }
                    }

                    @Override
                    public void isDismiss() {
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
            }
            // Engaging the lock hides the overlay and cancels any pending auto-hide; releasing it
            // shows the overlay again and schedules the usual hide after three seconds.
            case R.id.iv_lock: {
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
            // A tap on the video area toggles the overlay, with the same three-second auto-hide
            // when it becomes visible.
            case R.id.video_frame: {
                if (MenuVisiable) {
                    setOutAnim("");
                    handler1.removeMessages(1);
                } else {
                    setInAnim();
                    handler1.sendEmptyMessageDelayed(1, 3000);
                }
                break;
            }
        }
    }

    /**
     * Requests share details for the current video with the auth token header. The result arrives
     * asynchronously: vodShareBean stays as it was until the response is parsed into it, and
     * becomes null on a request error.
     */
    public void getVodShare() {
        HttpUtils.build(this)
                .load("/vod/vod/vodShare?video_id=" + videoBean.getVideo_id())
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
    public void updateScreenBright(float screenBright) {
        setBrightness(screenBright);
    }

    @Override
    public void changeSeekbarSwitch(boolean canStartSeek) {
        mStartSeek = canStartSeek;
        llVideoBrightVolume.setVisibility(View.GONE);
        if (canStartSeek) {
            rlVideoProTime.setVisibility(View.VISIBLE);
        } else {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    mHandler.sendMessage(message);
                    timer.cancel();
                }
            }, 1000);//delay为long类型：从定时器调度到执行的延时时间

        }
    }

    @Override
    public void changeVolumeOrBright(int tType, float progress, boolean isBright) {
        rlVideoProTime.setVisibility(View.GONE);
        if (tType == 3) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    timer.cancel();
                }
            }, 1000);//delay为long类型：从定时器调度到执行的延时时间
        } else {
            if (isBright) {
                llVideoBrightVolume.setVisibility(View.VISIBLE);
                if (tType == 1) {//亮度
                    ivBright.setImageResource(R.drawable.video_icon_brightness);
                    progressPbBar.setProgress((int) (progress * 100));
                } else if (tType == 2) {//声音
                    ivBright.setImageResource(R.drawable.video_icon_volume);
                    progressPbBar.setProgress((int) progress);

                }
            } else {
                llVideoBrightVolume.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A negative window brightness means the window follows the system setting, so the current
     * system value is read and scaled to 0 to 1 before the step is added. Example: system 128
     * gives 0.502; a step of 25.5 adds 0.1 for 0.602. The result is clamped to the range 0 to 1.
     */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp.screenBrightness < 0) {
            try {
                lp.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        lp.screenBrightness = lp.screenBrightness + brightness / 255.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness <= 0) {
            lp.screenBrightness = 0.0f;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Handles MoveEvent from the event bus by toggling the overlay. When locked, hiding touches
     * only the lock icon, so the other controls stay hidden.
     */
    @Subscribe
    public void move(MoveEvent event) {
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
     * "lock" hides just the lock icon. Any other mode slides the title bar and top mask up and the
     * progress row and bottom mask down, hides the play button, and shows the thin progress bar so
     * progress stays visible without the controls.
     */
    private void setOutAnim(String mode) {
        MenuVisiable = false;
        if ("lock".equals(mode)) {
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

    /**
     * Always marks the overlay visible and shows the lock icon; the title bar, progress row, play
     * button and masks return only when not locked.
     */
    private void setInAnim() {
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

    /**
     * The config object is made once here and reused by every startPlayRtmp call; the player is
     * created only if none exists yet.
     */
    private void initVod() {
        mPlayConfig = new TXVodPlayConfig();
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(this);
        }
        videoFrame.setmLivePlayer(mLivePlayer);

        if (mPlayerView == null) {
            mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
        }

        mPlayerView.showLog(false);
        mPlayerView.setLogMargin(12, 12, 110, 60);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds because the bar's max is the duration in
                // milliseconds. For example, 125000 shows 02:05; minutes are not wrapped into
                // hours, so 3725000 shows 62:05.
                String duration = String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60);
                playStart.setText(duration);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("onStartTrackingTouch  true");
                // Stops player progress events from moving the bar while the thumb is held.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mLivePlayer != null) {
                    // The bar works in milliseconds and seek takes seconds, so 90500 becomes 90.5.
                    mLivePlayer.seek(seekBar.getProgress() / 1000.0f);
                }

                // Keeps progress events ignored for half a second after release, so the bar holds
                // the chosen position until the seek takes effect.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });
        // Playback starts as soon as the views are bound; nothing waits for a user tap.
        startPlayRtmp("");
    }

    /**
     * Listener, decoding, rendering and config are reapplied on every start because stopPlayRtmp
     * detaches the listener. They must all be set before startPlay, which begins at once because
     * auto-play is on.
     */
    private void startPlayRtmp(String replay) {
        playerfinishView.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);

        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setVodListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // Caching keeps at most one item in the shared cache folder.
        if (mEnableCache) {
            mPlayConfig.setCacheFolderPath(Constant.cacheFolderPath);
            mPlayConfig.setMaxCacheItems(1);
        } else {
            mPlayConfig.setCacheFolderPath(null);
        }
        // An empty header map, so no extra HTTP headers go with the stream request.
        HashMap<String, String> headers = new HashMap<>();
        mPlayConfig.setHeaders(headers);

        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setAutoPlay(true);
        // A nonzero result from startPlay switches the button icon back to "play".
        int result = mLivePlayer.startPlay(playUrl);
        isPlaying = true;
        // The stored offset is applied only on the first start; a replay passes "re" and begins at
        // zero.
        if (!"re".equals(replay)) {
            if (playPosition != 0) {
                mLivePlayer.seek(playPosition);
            }
        }
        if (result != 0) {
            btnPlay.setBackgroundResource(R.drawable.video_icon_play);
        }
        // The header image covers the video until the first-frame event hides it.
        playerHeaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the listener before stopping, so no later events change the UI after a stop.
     */
    private void stopPlayRtmp() {
        btnPlay.setBackgroundResource(R.drawable.video_icon_play);
        if (mLivePlayer != null) {
            mLivePlayer.setVodListener(null);
            mLivePlayer.stopPlay(true);
        }
    }

    /**
     * The total duration is pushed to videoFrame once, from the first progress event, and never
     * updated after that.
     */
    boolean isGetDuration = false;

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2004) { // 播放开始
            stopLoadingAnimation();
        } else if (event == 2005) { // 播放进度
            // Drops progress updates during a seek drag or seek gesture, so the bar and labels
            // keep showing the chosen position.
            if (mStartSeek) {
                return;
            }

            // All three values are in milliseconds; the playable value marks how far the stream
            // has buffered and becomes the bar's secondary progress.
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");

            if (!isGetDuration) {
                videoFrame.setVideoTotalDuration(duration);
                isGetDuration = true;
            }
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");

            if (seekbar != null) {
                seekbar.setProgress(progress);
                seekbar.setSecondaryProgress(playable);
            }

            if (duration > 0) {
                // Percent for the thin bar: 30000 ms of 120000 ms gives 25. The duration check
                // avoids a division by zero before the length is known.
                progressBarHorizontal.setProgress(progress * 100 / duration);
            }
            if (playStart != null) {
                playStart.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
            }

            if (mDuration != null) {
                mDuration.setText(String.format("%02d:%02d", (duration / 1000) / 60, (duration / 1000) % 60));
            }

            if (seekbar != null) {
                // The bar's max follows the duration in milliseconds, the same units used by the
                // seek bar listener.
                seekbar.setMax(duration);
            }
        } else if (event == -2301 || event == -2303) { // 网络断开 / 文件不存在
            // On these errors the player is stopped and the UI reset to zero, with the finish
            // image shown.
            stopLoadingAnimation();
            stopPlayRtmp();
            if (playStart != null) {
                playStart.setText("00:00");
            }
            if (seekbar != null) {
                seekbar.setProgress(0);
            }
            playerfinishView.setVisibility(View.VISIBLE);
        } else if (event == 2006) { // 播放结束
            playerfinishView.setVisibility(View.VISIBLE);
            stopPlayRtmp();
            btnPlay.setVisibility(View.VISIBLE);
            // Marks the replay state so the next btnPlay click restarts the video, and shows the
            // replay icon.
            isReplay = true;
            btnPlay.setBackgroundResource(R.drawable.video_icon_replay);
            // Cancels any pending auto-hide so the replay button stays on screen.
            handler1.removeMessages(1);
        } else if (event == 2007) { // 加载中
            startLoadingAnimation();
        } else if (event == 2003) { // 首个关键帧
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
        } else if (event == 2009) { // 分辨率改变

        } else if (event == -2305) { // HLS 解密失败
            stopPlayRtmp();
        } else if (event == 2103) { // 重连
            startLoadingAnimation();
        }

        // Every negative event code is an error, and its message from the event bundle is shown as
        // a toast.
        if (event < 0) {
            ToastUtils.showShort(param.getString("EVT_MSG"));
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        // Shows the speed value from the status bundle followed by a KB/S suffix.
        tvNetworkSpeed.setText(status.getInt("NET_SPEED") + "KB/S");
    }

    private AnimationDrawable animationDrawable;

    /**
     * Hides the loading panel; the running check avoids stopping an animation that is not active.
     */
    private void stopLoadingAnimation() {
        linearLoading.setVisibility(View.GONE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Shows the loading panel; the running check avoids restarting an animation that is already
     * active.
     */
    private void startLoadingAnimation() {
        linearLoading.setVisibility(View.VISIBLE);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    public void onBackPressed() {
        //退出
        Intent intent = new Intent();
        // Returns the current playback time under "play_position" with result code 1. The result
        // must be set before finish so the calling screen can resume from that point.
        intent.putExtra("play_position", mLivePlayer.getCurrentPlaybackTime());
        setResult(1, intent);
        try {
            stopPlayRtmp();
            finish();
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Pauses without touching isPlaying, so onResume can tell whether the user had paused the
        // video.
        super.onStop();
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
        // Stops playback and releases the video view, then drops the player, the view and the
        // config.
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
    }

    @Subscribe
    public void popEvent(EventLogout event) {
        LoginPopManager.getInstance().videoPlayContral();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share library so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Full-screen share popup with four targets and a backdrop. Each target calls ShareManager
     * with its SHARE_MEDIA value and dismisses only when a bean is present; with no bean a tap
     * does nothing. It writes its views into the activity's fields.
     */
    class VodShareWindow extends PopupWindow implements View.OnClickListener {
        BaseBean mBaseBean;
        Activity mContext;
        String videoId;
        String company_id;

        public VodShareWindow(Activity context, BaseBean baseBean, String videoId, String company_id) {
            super(context);
            this.mBaseBean = baseBean;
            this.mContext = context;
            this.company_id = company_id;
            this.videoId = videoId;
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            // A background drawable, here fully transparent, lets outside touches and the back key
            // dismiss the popup.
            setBackgroundDrawable(new ColorDrawable(0x0000));
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_vod_share, null, false);

            // The backdrop view is stored in the activity's view field, and tapping it dismisses
            // the popup.
            VodActivityFull.this.view = view.findViewById(R.id.view);
            VodActivityFull.this.view.setOnClickListener(this);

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
            switch (v.getId()) {
                case R.id.linear_weixin: { //微信
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                }
                case R.id.linear_pyq: { //朋友圈
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                }
                case R.id.linear_qq: { //qq
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.QQ);
                        dismiss();
                    }
                    break;
                }
                case R.id.linear_weibo: { //微博
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
                }
                case R.id.view: {
                    this.dismiss();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    protected int getContentLayout() {
        // Layout the base activity inflates for this screen.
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
}
