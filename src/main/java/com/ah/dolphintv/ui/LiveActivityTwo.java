/*
 * Plays one live stream or its recorded replay, chosen by the status in a server detail record,
 * and hosts the chat pager, danmaku input and pay flow around it. initData fetches that detail,
 * first logging in to IM as a guest when no token is stored. renderData then fills the header,
 * stores the stream URL and, through renderPlayer, chooses a countdown, a fee pane, the live
 * player or the VOD player. IM group system messages can start or end the live view at runtime,
 * and a successful payment event reruns renderPlayer. The flags mIsPlaying, mVideoPlay and
 * mVideoPause carry play state between click handlers and lifecycle callbacks.
 */
package com.ah.dolphintv.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.LiveChatPagerAdapter;
import com.ah.dolphintv.bean.FollowMyJGBean;
import com.ah.dolphintv.bean.FollowMyZBBean;
import com.ah.dolphintv.bean.FollowMyZTBean;
import com.ah.dolphintv.bean.LiveDetailBean;
import com.ah.dolphintv.bean.LiveShareBean;
import com.ah.dolphintv.bean.LiveSignBean;
import com.ah.dolphintv.bean.LoginBean;
import com.ah.dolphintv.bean.MsgBean;
import com.ah.dolphintv.bean.ReceiveNetMsg;
import com.ah.dolphintv.event.EventPayResult;
import com.ah.dolphintv.event.LiveNotify;
import com.ah.dolphintv.event.LoginChatGroupEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.time.Utils;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.PaySelectFragmentDialog;
import com.ah.dolphintv.ui.fragment.im.ChatFragmentComment;
import com.ah.dolphintv.ui.fragment.im.ChatFragmentTwo;
import com.ah.dolphintv.ui.fragment.im.ChatImageFragment;
import com.ah.dolphintv.ui.fragment.im.TextImageFragment;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.util.WifiManagerUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to three sources: live player events, IM message batches and VOD player events. Each
 * arrives in its own overload of onPlayEvent and onNetStatus, or in onNewMessages.
 */
public class LiveActivityTwo extends BaseOtherActivity implements ITXLivePlayListener, TIMMessageListener, ITXVodPlayListener {
    private static final String TAG = "LiveActivityTwo";
    /**
     * Bounds in seconds for the live player's automatic cache adjustment set in initLive: the
     * cache starts at 5 s and may move between 1 s and 5 s.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    private static final int CACHE_STRATEGY_FAST = 1;
    private static final int CACHE_STRATEGY_SMOOTH = 2;
    private static final int CACHE_STRATEGY_AUTO = 3;

    @BindView(R.id.video_frame)
    FrameLayout video_frame;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.loading)
    LinearLayout mLoading;
    @BindView(R.id.tv_back)
    RelativeLayout tv_back;
    @BindView(R.id.back_relative)
    RelativeLayout back_relative;
    @BindView(R.id.btnOrientation)
    ImageView btnOrientation;
    @BindView(R.id.tv_live_title)
    TextView tv_live_title;
    @BindView(R.id.ll_titlebar)
    RelativeLayout ll_titlebar;
    @BindView(R.id.playerHeaderView)
    ImageView playerHeaderView;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.iv_danmumm)
    ImageView iv_danmumm;
    @BindView(R.id.edit_danmu)
    EditText edit_danmu;
    @BindView(R.id.net_error)
    LinearLayout net_error;
    @BindView(R.id.live_over)
    LinearLayout live_over;
    @BindView(R.id.sv_other)
    ScrollView svOther;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_second_root)
    LinearLayout ll_second_root;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.rl_KeyboardLayout)
    RelativeLayout rl_KeyboardLayout;
    @BindView(R.id.tv_send_show)
    TextView tv_send_show;
    @BindView(R.id.danmaku_view)
    DanmakuView mDanmakuView;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_wks_time1)
    TextView tv_wks_time1;
    @BindView(R.id.tv_wks_time2)
    TextView tv_wks_time2;
    @BindView(R.id.tv_wks_time3)
    TextView tv_wks_time3;
    @BindView(R.id.tv_wks_time4)
    TextView tv_wks_time4;
    @BindView(R.id.tv_wks_time5)
    TextView tv_wks_time5;
    @BindView(R.id.tv_wks_time6)
    TextView tv_wks_time6;
    @BindView(R.id.linear_weikaishi)
    LinearLayout linear_weikaishi;
    /**
     * Created in initDanmaku. addDanmaku and addDanmakuSelf take their item factory from it, so
     * they need initDanmaku to have run first.
     */
    private DanmakuContext danmakuContext;


    /**
     * Main-thread handler created in initData. dRunnable reposts itself here once a second, and
     * handleMessage redraws the countdown digits from each message.
     */
    Handler handler;

    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.ll_bottom_two)
    LinearLayout ll_bottom_two;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.btnPlay2)
    ImageView btnPlay2;
    @BindView(R.id.video_view_two)
    TXCloudVideoView mPlayerView_Two;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;

    @BindView(R.id.play_start)
    TextView mTextStart;
    @BindView(R.id.duration)
    TextView mTextDuration;

    private ChatFragmentTwo chatFragmentTwo;

    /**
     * Created lazily by initLive and reused by every later startPlay; only onDestroy sets it back
     * to null.
     */
    private TXLivePlayer mLivePlayer = null;
    /**
     * Replay player, created in initVod only when none exists; stopPlayRtmp stops it and
     * destroyOldPlayer or onDestroy drop it.
     */
    private TXVodPlayer mVodPlayer = null;
    /**
     * initLive overwrites the live value with full-fill mode before each start; the VOD value is
     * passed to setRenderMode unchanged.
     */
    private int mCurrentRenderMode = 1;
    private int mCurrentRenderMode_VOD = 0;

    private int mCurrentRenderRotation = 0;
    private TXLivePlayConfig mPlayConfig;
    private TXVodPlayConfig mVodPlayConfig;
    /**
     * Read by both startPlay and startPlayRtmp, so both players use the same decode setting.
     */
    private boolean mHWDecode = false;
    private boolean MenuVisiable = true;
    private long mStartPlayTS = 0;
    /**
     * Read from the launching intent. It is the key for the detail, share, comment and pay
     * requests, so each of them depends on it.
     */
    private String stream_id = null;
    /**
     * Set from play_url by renderVideoInfo. startPlay plays it as FLV, so renderVideoInfo must run
     * before any startPlay call.
     */
    private String push_url;
    /**
     * Tab titles and pager fragments are kept in the same order, so tapping title i selects page
     * i.
     */
    private List<String> mDataList=new ArrayList<>();
    private ArrayList<Fragment> mFragmentArrays =new ArrayList<>();
    private LiveDetailBean liveDetailBean;
    /**
     * Set by the orientation buttons and cleared by the back paths. It gates the keyboard scroll
     * in controlKeyboardLayout and decides whether iv_share opens the popup or the share dialog.
     */
    private boolean isLandscape = false;

    /**
     * Parses start_time and formats IM timestamps in the device's default time zone. A string not
     * in this pattern makes parse throw, and each caller catches that.
     */
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String testStr = "2018-11-20 18:55:00";

    @BindView(R.id.linear_live_error)
    LinearLayout linear_live_error;

    @BindView(R.id.ll_wifi)
    LinearLayout mLlWifi;
    @BindView(R.id.btn_wifi)
    Button btn_wifi;

    Dialog mDanMuDialog = null;


    public static final int ACTIVITY_TYPE_PUBLISH = 1;
    public static final int ACTIVITY_TYPE_LIVE_PLAY = 2;
    public static final int ACTIVITY_TYPE_VOD_PLAY = 3;
    public static final int ACTIVITY_TYPE_LINK_MIC = 4;
    public static final int ACTIVITY_TYPE_REALTIME_PLAY = 5;


    @Override
    protected void addHeadColor() {
    }

    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    /**
     * Runs setup in a set order. The IM listener is registered before any request so that group
     * commands are not missed, and stream_id is read because every request needs it. Without a
     * stored token, getSign logs in to IM as a guest and fetches detail and share data only after
     * that succeeds; with a token, both requests go out at once.
     */
    @Override
    protected void initData() {
        TIMManager.getInstance().addMessageListener(this);
        stream_id = getIntent().getStringExtra("stream_id");
        checkPublishPermission();
        if (TextUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN))) {
            getSign(System.currentTimeMillis() + "");
        } else {
            getLiveDetail();
            getLiveShare();
        }
        btnPlay.setBackgroundResource(R.drawable.live_btn_pausetwo);
        iv_danmumm.setBackgroundResource(R.drawable.live_icon_barrage);
        // Posting defers the sizing until the frame is attached, then gives it a 16:9 box from the
        // screen width. Example: 1080 px wide gives 1080 * 9 / 16 = 607 px, as integer division
        // drops the .5.
        video_frame.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                video_frame.setLayoutParams(layoutParams);
            }
        });

        // Created here, before any detail response can reach renderPlayer, because renderPlayer
        // posts dRunnable to this handler. Negative values are not drawn. Example: starting from
        // 2500 ms, the ticks carry 1500, 500 and -500, and only the first two are shown.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                long leftTime = msg.arg1;
                if (leftTime >= 0){
                    showLeftTime(leftTime);
                }
            }
        };

        edit_danmu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    System.out.println("have have focus ");
                } else {
                    System.out.println("not not have focus ");
                }
            }
        });
        // Mirrors the input into tv_send_show. Empty or whitespace-only text restores the grey
        // hint; anything else shows the trimmed text in black.
        edit_danmu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    tv_send_show.setTextColor(Color.parseColor("#999999"));
                    tv_send_show.setText("一起聊一聊...");
                } else {
                    tv_send_show.setTextColor(Color.parseColor("#000000"));
                    tv_send_show.setText(trim);
                }
            }
        });
        // On Enter, sends the trimmed text as a live comment through addComment. A user who is not
        // logged in is sent to the login screen instead, and empty text only gets a toast.
        // Returning false on every path lets the EditText keep handling the key itself.
        edit_danmu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one press from sending twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!LoginManager.getInstance().isLogined()) {
                        startActivity(new Intent(LiveActivityTwo.this, LoginActivity.class));
                    } else {
                        String danmuStr = edit_danmu.getText().toString().trim();
                        if (TextUtils.isEmpty(danmuStr)) {
                            ToastUtils.showShort(getMyActivity(), "请输入内容");
                            return false;
                        }
                        addComment(stream_id, danmuStr);
                    }
                }
                return false;
            }
        });
        // The danmaku view is prepared now but hidden; only the landscape branch of btnOrientation
        // shows it. controlKeyboardLayout then installs the landscape keyboard scroll on the
        // second root.
        initDanmaku();
        mDanmakuView.setVisibility(View.GONE);
        controlKeyboardLayout(ll_second_root, ll_bottom);
    }

    /**
     * Requests storage and camera together, under request code 100, for whichever are not yet
     * granted. Below Android M permissions come with installation, so it returns true at once.
     * Otherwise true means nothing was missing, and false means a request dialog was started.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> permissions = new ArrayList<String>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (permissions.size() != 0) {
            ActivityCompat.requestPermissions(this,
                    permissions.toArray(new String[0]),
                    100);
            return false;
        }
        return true;

    }

    @Override
    public boolean onNewMessages(final List<TIMMessage> messages) {
        try {
            for (TIMMessage timMessage : messages) {
                //消息的内容解析
                List<TIMElem> elements = new ArrayList<>();
                for (int i = 0; i < timMessage.getElementCount(); ++i) {
                    elements.add(timMessage.getElement(i));
                }
                for (int i = 0; i < elements.size(); i++) {
                    TIMElem elem = elements.get(i);
                    if (elem.getType() == TIMElemType.GroupSystem) {
                        System.out.println("GroupSystem");
                        TIMGroupSystemElem timGroupSystemElem = (TIMGroupSystemElem) elem;
                        String groupId = timGroupSystemElem.getGroupId();
                        System.out.println("groupId--:" + groupId);
                        byte[] userData = timGroupSystemElem.getUserData();
                        String mContent = new String(userData, "utf-8");
                        System.out.println("mContent--:" + mContent);
                        // A payload that is not JSON, or has no live key, throws into this inner
                        // catch, so only this element is skipped. A start command that arrives
                        // before liveDetailBean is loaded ends here too.
                        try {
                            JSONObject saverJson = new JSONObject(mContent);
                            String live = saverJson.getString("live");
                            if ("start".equals(live)) {
                                String mTime = liveDetailBean.data.live.start_time;
                                long t1 = mFormat.parse(mTime).getTime();
								System.out.println("t1 GroupSystem--:" + mTime);
								// A start command that arrives early does nothing here, and the
								// running countdown later calls liveStartPlayForUS itself. Once
								// start_time has passed, the countdown is cancelled first so it
								// cannot start a second play, and all overlay panes are hidden. On
								// Wi-Fi playback begins; otherwise the Wi-Fi prompt waits for
								// btn_wifi.
								if (System.currentTimeMillis() >= t1) {
                                    if (handler!=null){
                                        handler.removeCallbacks(dRunnable);
                                    }
                                    ll_fee.setVisibility(View.GONE);
                                    linear_weikaishi.setVisibility(View.GONE);
                                    linear_live_error.setVisibility(View.GONE);
                                    net_error.setVisibility(View.GONE);
                                    live_over.setVisibility(View.GONE);
                                    if (WifiManagerUtil.isWifi(activity)) {
                                        mIsPlaying = startPlay();
										System.out.println("mIsPlaying--:" + mIsPlaying);
									} else {
                                        mLlWifi.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if ("end".equals(live)) {
                                // Hides every other pane, shows the cover image, pauses rather
                                // than stops a running live player and cancels any pending
                                // countdown, so the over pane is the only state left visible.
                                ll_fee.setVisibility(View.GONE);
                                linear_weikaishi.setVisibility(View.GONE);
                                linear_live_error.setVisibility(View.GONE);
                                net_error.setVisibility(View.GONE);
                                mLlWifi.setVisibility(View.GONE);
                                playerHeaderView.setVisibility(View.VISIBLE);
                                if (mIsPlaying && mLivePlayer != null) {
                                    mLivePlayer.pause();
                                    mIsPlaying = false;
                                }
                                if (handler!=null){
                                    handler.removeCallbacks(dRunnable);
                                }
                                stopLoadingAnimation();
                                live_over.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            System.out.println("zhibo zhibo command");
                            e.printStackTrace();
                        }
                    }
                }
                // Elements of types other than text and face add nothing. A message that holds
                // only a group system element therefore yields empty text, and Gson returns null
                // for empty input, so nothing is posted.
                SpannableStringBuilder stringBuilder = getReceiveString(elements, getMyActivity());
                System.out.println("stringBuilder.toString()--:" + stringBuilder.toString());
                // Non-JSON text makes Gson throw. That message is skipped and the rest of the
                // batch is still handled.
                LiveNotify liveNotify = null;
                try {
                    liveNotify = new Gson().fromJson(stringBuilder.toString(), LiveNotify.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (liveNotify != null) {
                    // IM timestamps are in seconds. Multiplying by 1000 gives the milliseconds
                    // Date expects, and mFormat turns them into the create time string.
                    long timestamp = timMessage.timestamp() * 1000;
                    String nowDate = mFormat.format(new Date(timestamp));
                    liveNotify.setCreate_time(nowDate);
                    EventBus.getDefault().post(liveNotify);
                }

            }
        } catch (Exception e) {
            System.out.println("onNewMessages Exception");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True while the user drags the seek bar and for 500 ms after release. While it is set, VOD
     * progress events are ignored so they do not move the thumb under the finger.
     */
    private boolean mStartSeek = false;
    /**
     * When true, startPlayRtmp caches one item under txcache on external storage; as initialised
     * here, the cache folder is set to null instead.
     */
    boolean mEnableCache = false;

    /**
     * Prepares the replay side: a fresh config on each call, a player only if none exists, and the
     * seek bar listener. It must run before play(), because startPlayRtmp dereferences mVodPlayer
     * and mVodPlayConfig.
     */
    private void initVod() {
        mVodPlayConfig = new TXVodPlayConfig();
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }

        if (mPlayerView_Two == null) {
            mPlayerView_Two = (TXCloudVideoView) findViewById(R.id.video_view_two);
        }
        mPlayerView_Two.showLog(false);
        mPlayerView_Two.setLogMargin(12, 12, 110, 60);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds. Example: 125000 ms is 125 s, shown as 02:05.
                // Minutes do not wrap at 60, so three hours shows as 180:00.
                String time = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60);
                mTextStart.setText(time);
                String stringTime = mTextDuration.getText().toString().trim();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("onStartTrackingTouch  true");
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null) {
                    // Seek bar values are milliseconds, as set by the VOD progress handler, while
                    // seek takes seconds: 90500 becomes 90.5 s.
                    mVodPlayer.seek(seekBar.getProgress() / 1000.0f);
                }
                // The flag is cleared after a delay rather than at once, so that progress events
                // arriving just after the seek are still ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });
    }

    /**
     * Starts the replay of video_url on the VOD player in the second video view. The button icon
     * switches to the playing state before the attempt and is put back if startPlay returns
     * non-zero. On success the cover image stays visible until the first I-frame event hides it,
     * and auto-play starts playback as soon as the stream loads.
     */
    private boolean startPlayRtmp() {
        btnPlay2.setBackgroundResource(R.drawable.live_btn_pausetwo);
        mVodPlayer.setPlayerView(mPlayerView_Two);
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(mHWDecode);
        mVodPlayer.setRenderRotation(mCurrentRenderRotation);
        mVodPlayer.setRenderMode(mCurrentRenderMode_VOD);

        if (mEnableCache) {
            String sdcardPath = Environment.getExternalStorageDirectory().getPath();
            String pathDir = sdcardPath + "/txcache";
            mVodPlayConfig.setCacheFolderPath(pathDir);
            mVodPlayConfig.setMaxCacheItems(1);
        } else {
            mVodPlayConfig.setCacheFolderPath(null);
        }
        Map<String, String> headers = new HashMap<>();
        mVodPlayConfig.setHeaders(headers);
        mVodPlayer.setConfig(mVodPlayConfig);

        mVodPlayer.setAutoPlay(true);
        int result = mVodPlayer.startPlay(liveDetailBean.data.live.video_url);
        if (result != 0) {
            btnPlay2.setBackgroundResource(R.drawable.live_btn_pause);
            return false;
        }
        playerHeaderView.setVisibility(View.VISIBLE);
        return true;
    }
    /**
     * mVideoPlay turns true once startPlayRtmp succeeds. mVideoPause records a pause made by the
     * user, so that onResume does not resume a replay the user paused.
     */
    private boolean mVideoPlay = false;
    private boolean isShowWifi=true;
    private boolean mVideoPause = false;

    /**
     * Toggle behind the replay button. Until a start succeeds, it calls startPlayRtmp and keeps
     * the result in mVideoPlay. After that, it pauses or resumes depending on whether the player
     * reports playing, and flips mVideoPause to match. Both Wi-Fi branches hide the prompt and
     * start playback in the same way.
     */
    private void play() {
        isShowWifi=true;
        if (mVideoPlay) {
            if (!mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
                btnPlay2.setBackgroundResource(R.drawable.live_btn_pausetwo);
            } else {

                mVodPlayer.pause();
                btnPlay2.setBackgroundResource(R.drawable.live_btn_pause);
            }
            mVideoPause = !mVideoPause;
        } else {
            if (WifiManagerUtil.isWifi(activity)) {
                mLlWifi.setVisibility(View.GONE);
                mVideoPlay = startPlayRtmp();
            } else {
                mLlWifi.setVisibility(View.GONE);
                mVideoPlay = startPlayRtmp();
            }
        }

    }


    /**
     * Detaches the listener before stopping, so the stop raises no more VOD events here. It then
     * clears both flags so the next play() starts afresh; the true argument clears the last frame.
     */
    private void stopPlayRtmp() {
        btnPlay2.setBackgroundResource(R.drawable.live_btn_pause);
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * Stops the replay and drops the player; a later initVod would have to build a new one.
     */
    private void destroyOldPlayer() {
        stopPlayRtmp();
        mVodPlayer = null;
    }

    /**
     * Wraps the text in a MsgBean with the logged-in user's id, avatar, status and nickname and
     * cmd 1, serialises it to JSON and sends it as one text element to the group. It needs
     * conversation to be set by initMagicIndicator or the LoginChatGroupEvent handler, and
     * loginBean to be loaded. The send result is only logged.
     */
    private void send_IM_Message(String text) {
        LoginManager.getInstance().getLoginBean();
        MsgBean msgBean = new MsgBean();
        msgBean.setMsg(text);
        msgBean.setUserId(LoginManager.getInstance().loginBean.data.member_id);
        msgBean.setHeadPic(LoginManager.getInstance().loginBean.data.image);
        msgBean.setUserAction(LoginManager.getInstance().loginBean.data.status);
        msgBean.setNickName(LoginManager.getInstance().loginBean.data.nick_name);
        msgBean.setContentImg("");
        msgBean.setCmd("1");
        String charSequence = new Gson().toJson(msgBean);
        TIMMessage message = new TIMMessage();
        TIMTextElem TIMTextElem = new TIMTextElem();
        TIMTextElem.setText(charSequence);
        message.addElement(TIMTextElem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                System.out.println("发送消息失败--:" + i + "  desc--:" + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                System.out.println("发送 消息 成功");
            }
        });
    }

    /**
     * Keeps the input bar above the soft keyboard in landscape. On each layout pass, more than 100
     * px of the root hidden below the visible frame counts as an open keyboard. Example: a root
     * height of 1080 with a visible bottom of 600 hides 480 px; a bar at y 950 with height 100
     * scrolls by 950 + 100 - 600 = 450. After 150 ms the back bar is shown and focus leaves the
     * input. When the keyboard closes, the root scrolls back to 0 and the input is cleared.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isLandscape) {
                            Rect rect = new Rect();
                            // 获取root在窗体的可视区域
                            root.getWindowVisibleDisplayFrame(rect);
                            // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                            int rootInvisibleHeight = root.getRootView()
                                    .getHeight() - rect.bottom;
                            // 判断root的不可见高度是否大于100,若大于，则键盘显示
                            if (rootInvisibleHeight > 100) {
                                int[] location = new int[2];
                                // 获取scrollToView在窗体的坐标
                                scrollToView.getLocationInWindow(location);
                                // 计算root滚动高度，使scrollToView在可见区域的底部
                                int srollHeight = (location[1] + scrollToView
                                        .getHeight()) - rect.bottom;
                                root.scrollTo(0, srollHeight);
                                System.out.println("scrollTo srollHeight");
                                back_relative.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        back_relative.setVisibility(View.VISIBLE);
                                        edit_danmu.clearFocus();
                                    }
                                },150);
                                // 键盘未显示
                            } else {
                                root.scrollTo(0, 0);
                                System.out.println("scrollTo 0 0");
                                back_relative.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        back_relative.setVisibility(View.INVISIBLE);
                                        edit_danmu.setText("");
                                    }
                                },150);
                            }
                        }
                    }
                });
    }

    /**
     * Supplies an empty danmaku set, so the view starts with no items and shows only those added
     * at runtime.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {

        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    /**
     * Configures the danmaku view: right-to-left scrolling items are limited to 8 lines, overlap
     * is prevented for scrolling and fixed-top items, text is stroked with width 3, speed is
     * scaled by 1.5 and duplicates are not merged. The prepared callback starts the view, so items
     * begin to move only once preparation completes.
     */
    private void initDanmaku() {
        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer danmakuTimer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku baseDanmaku) {
            }

            @Override
            public void prepared() {
                mDanmakuView.start();
            }
        });
        mDanmakuView.enableDanmakuDrawingCache(true);
        danmakuContext = DanmakuContext.create();
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3);
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(1.5f);
        danmakuContext.setMaximumLines(maxLinesPair);
        danmakuContext.preventOverlapping(overlappingEnablePair);
        mDanmakuView.prepare(parser, danmakuContext);
        mDanmakuView.enableDanmakuDrawingCache(true);
    }

    /**
     * Creates a scrolling item timed at the view's current time, so it enters at once, with white
     * 18 sp text and 5 px padding; withBorder adds a green border. It needs danmakuContext from
     * initDanmaku.
     */
    private void addDanmaku(String content, boolean withBorder) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.textSize = DensityUtils.sp2px(getMyActivity(), 18);
        danmaku.textColor = Color.WHITE;
        danmaku.setTime(mDanmakuView.getCurrentTime());
        if (withBorder) {//自己的弹幕加边框
            danmaku.borderColor = Color.GREEN;
        }
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Builds the same item as addDanmaku for the same arguments and adds it to the view.
     */
    private void addDanmakuSelf(String content, boolean withBorder) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.textSize = DensityUtils.sp2px(getMyActivity(), 18);
        danmaku.textColor = Color.WHITE;
        danmaku.setTime(mDanmakuView.getCurrentTime());
        if (withBorder) {//自己的弹幕
            danmaku.borderColor = Color.GREEN;
        }
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Loading is shown only through the visibility of mLoading. startPlay and buffering events
     * show it; the begin, first-frame, error and reconnect events hide it.
     */
    private void stopLoadingAnimation() {
        mLoading.setVisibility(View.GONE);
    }

    private void startLoadingAnimation() {
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Runs at the start of every startPlay. It builds a fresh config but keeps the existing
     * player, and sets full-fill portrait rendering and a cache that starts at 5 s and adjusts
     * between 1 and 5 s. Any exception is printed and swallowed, so startPlay carries on with
     * whatever state resulted.
     */
    private void initLive() {
        try {
            mCurrentRenderMode = TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN;
            mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
            mPlayConfig = new TXLivePlayConfig();
            if (mLivePlayer == null) {
                mLivePlayer = new TXLivePlayer(this);
            }
            mPlayerView.setLogMargin(12, 12, 110, 60);
            mPlayerView.showLog(false);
            mIsPlaying = false;
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
            mLivePlayer.setConfig(mPlayConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the live player to the first video view, applies the settings and plays push_url as
     * live FLV. A non-zero SDK result returns false without showing the loading view. Success
     * shows it and records mStartPlayTS. Callers store the return value in mIsPlaying.
     */
    private boolean startPlay() {
        initLive();
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);

        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mLivePlayer.setConfig(mPlayConfig);
        System.out.println("push_url--:" + push_url);
        int result = mLivePlayer.startPlay(push_url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        System.out.println("result--:" + result);
        if (result != 0) {
            return false;
        }
        startLoadingAnimation();
        mStartPlayTS = System.currentTimeMillis();

        return true;
    }

    /**
     * Stops any recording and detaches the listener, so no more events arrive, then stops and
     * clears the last frame. With no player yet, it only clears mIsPlaying.
     */
    private void stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    private boolean mIsPlaying;

    /**
     * Pauses rather than stops both players when the screen leaves view, so that onResume can
     * continue from the same point. The live player is paused only if it was playing.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mIsPlaying) {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
            }
        }
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    /**
     * Resumes the live player only if it was playing, the replay only if it had started and the
     * user had not paused it, and the danmaku view only if onPause had paused it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsPlaying) {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
        if (mVideoPlay && !mVideoPause) {
            if (mVodPlayer != null) {
                mVodPlayer.resume();
            }
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    /**
     * In landscape, back returns to portrait and shows the details scroll view again. Otherwise
     * the live stream is stopped before leaving. The network and login error handlers call this to
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            svOther.setVisibility(View.VISIBLE);
            isLandscape = false;
        } else {
            stopPlay();
            super.onBackPressed();
        }
    }


    /**
     * Cancels the countdown first, so dRunnable cannot tick into released views. It then stops and
     * releases both players and their views, releases the danmaku view and removes the IM listener
     * added in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            handler.removeCallbacks(dRunnable);
        }
        showDanmaku = false;
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;

        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }

        if (mPlayerView_Two != null) {
            mPlayerView_Two.onDestroy();
            mPlayerView_Two = null;
        }
        mVodPlayConfig = null;


        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * Maps live player events to overlay panes. Begin and first I-frame hide the cover and error
     * panes; end and network disconnect show the over pane and stop; loading shows the spinner and
     * hides the other panes; a reconnect warning shows the network error pane. SDK error codes are
     * negative, so every error, including the disconnect handled above, also shows a toast with
     * the SDK message.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            System.out.println("onPlayEvent  PLAY_EVT_PLAY_BEGIN ");
            linear_live_error.setVisibility(View.GONE);
            playerHeaderView.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            stopLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            System.out.println("PLAY_EVT_PLAY_END  直播结束");
            live_over.setVisibility(View.VISIBLE);
            stopPlay();
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            playerHeaderView.setVisibility(View.VISIBLE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.VISIBLE);
            linear_live_error.setVisibility(View.GONE);
            stopLoadingAnimation();
            System.out.println("onPlayEvent  PLAY_ERR_NET_DISCONNECT  PLAY_EVT_PLAY_END ");
            stopPlay();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            startLoadingAnimation();
            mLlWifi.setVisibility(View.GONE);
            ll_fee.setVisibility(View.GONE);
            linear_live_error.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
            System.out.println("PLAY_WARNING_RECONNECT");
            net_error.setVisibility(View.VISIBLE);
            live_over.setVisibility(View.GONE);
            stopLoadingAnimation();
        }

        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Only logs the reported network speed in Kbps; no view changes.
        System.out.println("网速--:" + status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps");
    }

    /**
     * Consumes the back key. In landscape it restores the portrait layout: it clears the title,
     * dismisses the share popup, shows the orientation button and the details, hides danmaku and
     * its input, and resets the frame to 16:9 from the screen width. In portrait it stops the
     * stream and finishes. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                tv_live_title.setText("");
                if (popup!=null){
                    popup.dismiss();
                    popup=null;
                }
                btnOrientation.setVisibility(View.VISIBLE);
                svOther.setVisibility(View.VISIBLE);
                isLandscape = false;
                mDanmakuView.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                video_frame.setLayoutParams(layoutParams);
                edit_danmu.setVisibility(View.GONE);
                iv_danmumm.setVisibility(View.GONE);
            } else {
                stopPlay();
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Flips MenuVisiable each time it runs.
     */
    private class DelayHideMenuRunable implements Runnable {

        @Override
        public void run() {
            MenuVisiable = !MenuVisiable;
        }
    }

    // 倒计时：每秒更新剩余时间，归零后尝试开始播放
	private Runnable dRunnable=new Runnable(){
		 @Override
        public void run() {
            leftTime=leftTime-1000;

            // A new Message carries the remaining milliseconds in arg1 to handleMessage, which
            // draws the value only if it is non-negative. On the tick where leftTime reaches zero
            // or below, the runnable stops rescheduling and hands over to liveStartPlayForUS,
            // which chooses between playing and the fee pane.
            Message message=new Message();
            message.arg1=(int)leftTime;

            handler.sendMessage(message);


            if (leftTime <= 0){
                handler.removeCallbacks(dRunnable);
                liveStartPlayForUS();
            }else {
                handler.postDelayed(dRunnable,1000);
            }
        }
    };


    @OnClick({R.id.btn_again, R.id.tv_back, R.id.btn_follow, R.id.iv_expend, R.id.iv_share, R.id.video_frame, R.id.iv_danmumm,
            R.id.iv_refresh, R.id.btnPlay, R.id.btnPlay2, R.id.btnOrientation,R.id.btnOrientation2, R.id.btn_buy})
    public void onViewClicked(View view) {
        // One handler, bound by ButterKnife to all listed ids. Cases that need a player return
        // early when none has been created yet.
        switch (view.getId()) {
            case R.id.tv_back:
                //返回键
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (popup!=null){
                        popup.dismiss();
                        popup=null;
                    }
                    tv_live_title.setText("");
                    btnOrientation.setVisibility(View.VISIBLE);
                    mDanmakuView.setVisibility(View.GONE);
                    svOther.setVisibility(View.VISIBLE);
                    isLandscape = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setLayoutParams(layoutParams);
                    edit_danmu.setVisibility(View.GONE);
                    iv_danmumm.setVisibility(View.GONE);
                } else {//退出界面
                    stopPlay();
                    finish();
                }
                break;
            case R.id.btn_follow:
                //关注
                FollowManager.getInstance().follow(this, liveDetailBean.data.member.member_id, liveDetailBean.data.member.type, new FollowManager.FollowCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        com.blankj.utilcode.util.ToastUtils.showShort("关注成功");
                        renderFollow();
                    }

                    @Override
                    public void onFail() {
                        com.blankj.utilcode.util.ToastUtils.showShort("关注失败");
                    }
                });
                break;
            case R.id.iv_expend:
                //展开、收起文件的介绍
                llDetail.setVisibility(llDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivExpend.setImageResource(llDetail.getVisibility() == View.VISIBLE ? R.drawable.arrow_down : R.drawable.arrow_up);
                break;

            case R.id.iv_refresh:
                //刷新
                System.out.println("iv_refresh");
                // Ignored until a live player exists. It spins the icon two full turns (720
                // degrees) about its centre over 1000 ms, sets the playing icon and restarts the
                // stream; the startPlay result becomes mIsPlaying.
                if (mLivePlayer == null) {
                    return;
                }
                RotateAnimation aRotateAnimation = new RotateAnimation(0f, 720f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                aRotateAnimation.setDuration(1000);
                aRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                iv_refresh.startAnimation(aRotateAnimation);
                btnPlay.setBackgroundResource(R.drawable.live_btn_pausetwo);
                mIsPlaying = startPlay();
                break;
            case R.id.video_frame:
                // Tapping the video shows or hides the title and bottom bars, with toolsHiden
                // recording the state. Replays, status 1, skip this, and so does a tap before the
                // detail has loaded.
                if(liveDetailBean != null && !"1".equals(liveDetailBean.data.live.status)){
                    if (toolsHiden) {
                        toolsHiden = false;
                        ll_titlebar.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                    } else {
                        toolsHiden = true;
                        ll_titlebar.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btnPlay:
                System.out.println("btnPlay");
                //点击播放暂停
                if (mIsPlaying) {
                    if (mLivePlayer != null) {
                        mLivePlayer.pause();
                    }

                    btnPlay.setBackgroundResource(R.drawable.live_btn_pause);
                    mIsPlaying = false;
                } else {
                    btnPlay.setBackgroundResource(R.drawable.live_btn_pausetwo);
                    if (mLivePlayer != null) {
                        mLivePlayer.resume();
                    }
                    mIsPlaying = true;

                }
                break;
            case R.id.btnPlay2:
                play();
                break;
            case R.id.btnOrientation:
                // Switches the live view by reading the requested orientation. Going to landscape
                // shows the title, the danmaku view, its input and toggle, hides the details,
                // re-enables danmaku and fills the screen height. Going to portrait reverses this
                // and restores the 16:9 box.
                if (mLivePlayer == null) {
                    return;
                }
                System.out.println("btnOrientation btnOrientation");
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					tv_live_title.setText("");
                    btnOrientation.setVisibility(View.VISIBLE);
                    mDanmakuView.setVisibility(View.GONE);
                    isLandscape = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setLayoutParams(layoutParams);
                    svOther.setVisibility(View.VISIBLE);
                    edit_danmu.setVisibility(View.GONE);
                    iv_danmumm.setVisibility(View.GONE);
                } else {
					tv_live_title.setText(liveDetailBean.data.live.title);
					mDanmakuView.setVisibility(View.VISIBLE);
					btnOrientation.setVisibility(View.GONE);
					mDanmakuView.show();
					isCanDanMu = true;
					iv_danmumm.setBackgroundResource(R.drawable.live_icon_barrage);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    svOther.setVisibility(View.GONE);
                    edit_danmu.setVisibility(View.VISIBLE);
                    iv_danmumm.setVisibility(View.VISIBLE);
                    isLandscape = true;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenHeight();
                    video_frame.setLayoutParams(layoutParams);
                }
                break;
            case R.id.btnOrientation2:
                // Same switch for the replay view, but it only resizes the frame and toggles the
                // details, leaving the danmaku controls alone.
                if (mVodPlayer == null) {
                    return;
                }
                System.out.println("btnOrientation btnOrientation");
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isLandscape = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setLayoutParams(layoutParams);

                    svOther.setVisibility(View.VISIBLE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    svOther.setVisibility(View.GONE);
                    isLandscape = true;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenHeight();
                    video_frame.setLayoutParams(layoutParams);
                }
                break;

            case R.id.btn_buy:
                // A user who is not logged in goes to login first. A logged-in user gets the pay
                // dialog for this stream with type 1; the outcome returns as an EventPayResult to
                // onEvent.
                if (!LoginManager.getInstance().isLogined()) {
                    LoginManager.getInstance().startActivityLogin(this);
                    return;
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                PaySelectFragmentDialog dialog = new PaySelectFragmentDialog();
                Bundle bundle = new Bundle();
                bundle.putString("videoId", stream_id);
                bundle.putString("type", "1");
                dialog.setArguments(bundle);
                dialog.show(fragmentManager, "PaySelectFragmentDialog");
                break;
            case R.id.iv_share:
                // In landscape the button toggles the share popup, using whether popup is null as
                // the state. In portrait it opens the share dialog through share().
                if (isLandscape) {
                    if (popup!=null){
                        popup.dismiss();
                        popup=null;
                    }else {
                        popup = makeWindow();
                        popup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }else {
                    share();
                }
                break;
            case R.id.btn_again:
                // Retry from the error pane: it stops a running stream first, hides the pane and
                // starts again.
                System.out.println("btn_again btn_again");
                if (mIsPlaying) {
                    stopPlay();
                }
                linear_live_error.setVisibility(View.GONE);
                mIsPlaying = startPlay();
                break;
            default:
                break;
        }
    }


    /**
     * Fills the page once the detail arrives. renderVideoInfo must come before renderPlayer
     * because it sets push_url, which startPlay plays. initMagicIndicator also creates the group
     * conversation used for sending.
     */
    private void renderData() {
        tv_live_title.setText("");//手机播放的时候是不显示标题行 所以不请求接口直接就 设置空
        renderVideoInfo();
        renderAd();
        renderMember();
        renderPlayer();
        initMagicIndicator();
    }

    String video_url = null;


    private void renderAd() {
    }

    /**
     * Copies play_url into push_url and fills the description, head title, create time and viewer
     * count. The expand arrow is hidden when there is no description.
     */
    private void renderVideoInfo() {
        if (liveDetailBean.data == null) {
            return;
        }
        push_url = liveDetailBean.data.live.play_url;
        tv_live_title.setText("");
        tvDetail.setText(liveDetailBean.data.live.des);
        tvHead.setText(liveDetailBean.data.live.title);
        ivExpend.setVisibility(TextUtils.isEmpty(liveDetailBean.data.live.des) ? View.GONE : View.VISIBLE);
        tvType.setText(liveDetailBean.data.live.create_time);
        tvNumber.setText(liveDetailBean.data.live.viewer_count + "人正在观看");
    }


    /**
     * Loads the host avatar with a placeholder; if that setup throws, only the placeholder is
     * loaded. A host that is already followed gets the followed label and a disabled button.
     */
    private void renderMember() {
        try {
            Picasso.with(activity).load(liveDetailBean.data.member.avatarimg).placeholder(R.drawable.place_holder).into(civHead);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(activity).load(R.drawable.place_holder).into(civHead);
        }
        tvName.setText(liveDetailBean.data.member.slogan);
        tvName2.setText(liveDetailBean.data.member.nick_name);
        btnFollow.setText(liveDetailBean.data.member.is_follow ? "已关注" : "关注");
        btnFollow.setEnabled(!liveDetailBean.data.member.is_follow);
    }



    /**
     * Splits the formatted time at its colons into hour, minute and second fields. The first two
     * characters of each field go into the six digit views, so each field needs at least two
     * characters or the array access throws.
     */
    private void showLeftTime(long  leftTime){
        String[] split = new Utils().stringForTime2Method((int) leftTime).split(":");
        String hour =split[0];
        String min =split[1];
        String second =split[2];

        char[] hourc = hour.toCharArray();
        tv_wks_time1.setText(String.valueOf(hourc[0]));
        tv_wks_time2.setText(String.valueOf(hourc[1]));

        char[] minc = min.toCharArray();
        tv_wks_time3.setText(String.valueOf(minc[0]));
        tv_wks_time4.setText(String.valueOf(minc[1]));

        char[] secondc = second.toCharArray();
        tv_wks_time5.setText(String.valueOf(secondc[0]));
        tv_wks_time6.setText(String.valueOf(secondc[1]));
    }

    /**
     * Milliseconds until start_time. renderPlayer sets it, and each dRunnable tick lowers it by
     * 1000.
     */
    long leftTime=0;
	boolean showDanmaku=true;
    /**
     * Chooses the player state from live.status. Status 3 shows the not-started pane, the start
     * text and a countdown if start_time is ahead. Status 1 is a replay: it switches to the VOD
     * bar and plays video_url. Any other status is treated as scheduled or live. Once start_time
     * has passed, free streams and paid streams already bought start on Wi-Fi or show the Wi-Fi
     * prompt, and unpaid ones show the fee pane. Before that, a countdown runs. A start_time that
     * fails to parse starts nothing.
     */
    private void renderPlayer() {
        System.out.println("renderPlayer  renderPlayer");
        System.out.println("live.status--:" + liveDetailBean.data.live.status);
        try {
            System.out.println("live.videoUrl--:" + liveDetailBean.data.live.video_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (liveDetailBean.data.live.status.equals("3")) {
            linear_weikaishi.setVisibility(View.VISIBLE);
            ll_bottom_two.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);

            String mTime = liveDetailBean.data.live.start_time;
            System.out.println("mTime--:" + mTime);
            tv_start_time.setText("直播将于" + mTime + "开始");

            try {
                long t1 = mFormat.parse(mTime).getTime();
                // Example: a start of 18:55:00 with the current time at 18:54:57.500 gives 2500
                // ms; those digits show now, and dRunnable ticks on from there.
                leftTime= t1 - System.currentTimeMillis();
                System.out.println("leftTime--:" + leftTime);
                if (leftTime > 0) {
                    showLeftTime(leftTime);
                    handler.postDelayed(dRunnable,1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (liveDetailBean.data.live.status.equals("1")) {
            ll_bottom_two.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            System.out.println("video_url--:"+video_url);
            try {

                if (!TextUtils.isEmpty(liveDetailBean.data.live.video_url)) {
					initVod();
					play();
				} else {
                    com.blankj.utilcode.util.ToastUtils.showShort("回放地址错误...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            linear_weikaishi.setVisibility(View.VISIBLE);
            ll_bottom_two.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);

            String mTime = liveDetailBean.data.live.start_time;
            System.out.println("mTime--:" + mTime);

            try {
                long t1 = mFormat.parse(mTime).getTime();
                System.out.println("t1 GroupSystem--:" + mTime);

				long currenttime = System.currentTimeMillis();
				if(currenttime >= t1){
                    // is_free equal to the string 1 marks a free stream. Otherwise the boolean
                    // is_fee says whether this user has paid; checkPayResult sets it to true after
                    // payment.
                    if (liveDetailBean.data.live.is_free.equals("1")) {
                        ll_fee.setVisibility(View.GONE);
                        linear_weikaishi.setVisibility(View.GONE);
                        if (WifiManagerUtil.isWifi(activity)) {
                            mIsPlaying = startPlay();
                            System.out.println("mIsPlaying--:" + mIsPlaying);
                        } else {
                            mLlWifi.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (liveDetailBean.data.live.is_fee) {
                            System.out.println("已经付过  已经付过  已经付过");
                            ll_fee.setVisibility(View.GONE);
                            linear_weikaishi.setVisibility(View.GONE);
                            if (WifiManagerUtil.isWifi(activity)) {
                                mIsPlaying = startPlay();
                                System.out.println("mIsPlaying--:" + mIsPlaying);
                            } else {
                                mLlWifi.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_fee.setVisibility(View.VISIBLE);
                            // The button shows pay_money followed by a fixed suffix; watching
                            // starts only after the payment result arrives through onEvent.
                            btnBuy.setText(liveDetailBean.data.live.pay_money + "元观看");
                        }
                    }
                }else {
                    leftTime= t1 - currenttime;
                    System.out.println("leftTime--:" + leftTime);
                    if (leftTime > 0) {
                        showLeftTime(leftTime);
                        handler.postDelayed(dRunnable,1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when the countdown ends. It applies the same free-or-paid decision as renderPlayer's
     * started branch: playback on Wi-Fi, the Wi-Fi prompt off Wi-Fi, or the fee pane with the
     * price for an unpaid stream.
     */
    private void liveStartPlayForUS() {
        if (liveDetailBean.data.live.is_free.equals("1")) {
            ll_fee.setVisibility(View.GONE);
            linear_weikaishi.setVisibility(View.GONE);
            if (WifiManagerUtil.isWifi(activity)) {
                mIsPlaying = startPlay();
                System.out.println("mIsPlaying--:" + mIsPlaying);
            } else {
                mLlWifi.setVisibility(View.VISIBLE);
            }

        } else {
            if (liveDetailBean.data.live.is_fee) {
                System.out.println("已经付过  已经付过  已经付过");
                ll_fee.setVisibility(View.GONE);
                linear_weikaishi.setVisibility(View.GONE);
                if (WifiManagerUtil.isWifi(activity)) {
                    mIsPlaying = startPlay();
                    System.out.println("mIsPlaying--:" + mIsPlaying);
                } else {
                    mLlWifi.setVisibility(View.VISIBLE);
                }
            } else {
                ll_fee.setVisibility(View.VISIBLE);
                btnBuy.setText(liveDetailBean.data.live.pay_money + "元观看");
            }


        }
    }

    /**
     * isCanDanMu is set when the live view enters landscape. toolsHiden records whether a video
     * tap has hidden the bars.
     */
    boolean isCanDanMu = true;
    boolean toolsHiden = false;

    @OnClick({R.id.btn_wifi})
    public void onClick() {
		mLlWifi.setVisibility(View.GONE);
	    mIsPlaying = startPlay();
    }

    /**
     * Marks the button as followed if the host's member id appears in any of FollowManager's three
     * cached lists, compared against theme_id, company_id or member_id respectively. It never
     * resets the button, so a host missing from all three lists leaves it as it was.
     */
    private void renderFollow() {
        FollowMyZTBean followMyZTBean = FollowManager.getInstance().followZTBean;
        if (followMyZTBean != null && followMyZTBean.follow != null && followMyZTBean.follow.size() > 0) {
            for (FollowMyZTBean.ZTItem item : followMyZTBean.follow) {
                if (item.theme_id.equals(liveDetailBean.data.member.member_id)) {
                    btnFollow.setText("已关注");
                    btnFollow.setEnabled(false);
                }
            }
        }

        FollowMyJGBean followMyJGBean = FollowManager.getInstance().followJGBean;
        if (followMyJGBean != null && followMyJGBean.follow != null && followMyJGBean.follow.size() > 0) {
            for (FollowMyJGBean.JGItem item : followMyJGBean.follow) {
                if (item.company_id.equals(liveDetailBean.data.member.member_id)) {
                    btnFollow.setText("已关注");
                    btnFollow.setEnabled(false);
                }
            }
        }

        FollowMyZBBean followMyZBBean = FollowManager.getInstance().followZBBean;
        if (followMyZBBean != null && followMyZBBean.follow != null && followMyZBBean.follow.size() > 0) {
            for (FollowMyZBBean.ZBItem item : followMyZBBean.follow) {
                if (item.member_id.equals(liveDetailBean.data.member.member_id)) {
                    btnFollow.setText("已关注");
                    btnFollow.setEnabled(false);
                }
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_two;
    }
    LiveShareBean liveShareBean;

    public void getLiveShare() {
        // Fetches share data with the token header and keeps the parsed bean for share() and the
        // popup targets. Failures are only logged and leave liveShareBean null, in which case
        // share() does nothing.
        HttpUtils.build(this)
                .load("/live/live/liveShare?stream_id=" + stream_id)
                .headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getLiveShare onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        liveShareBean = new Gson().fromJson(response, LiveShareBean.class);
                    }
                });
    }

    private void getLiveDetail() {
        // Loads the stream detail. The response is parsed, the chat history sorted, converted
        // through generateBean and stored with setUseList; only then is resultCode checked. An
        // error code shows a toast and leaves the screen, otherwise renderData runs. A network
        // failure also shows a toast and leaves.
        HttpUtils.build(activity)
                .load("/live/live/liveDetail")
                .param("stream_id", stream_id)
                .headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getLiveDetail onError:\n");
                        com.blankj.utilcode.util.ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                        onBackPressed();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        System.out.println("getLiveDetail--:" + response);
                        liveDetailBean = new Gson().fromJson(response, LiveDetailBean.class);

                        try {
                            video_url = liveDetailBean.data.live.play_url;
                            System.out.println("video_url--:" + video_url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            int size = liveDetailBean.data.chatInfo.size();
                            if (size > 0) {
                                System.out.println("bbb--:" + size);
                                ArrayList<MsgBean> arrayList = new ArrayList<>();
                                // compareTo orders the send_time strings by character, which
                                // matches time order only if all values share one fixed-width
                                // format.
                                Collections.sort(liveDetailBean.data.chatInfo, new Comparator<ReceiveNetMsg>() {
                                    @Override
                                    public int compare(ReceiveNetMsg receiveNetMsg, ReceiveNetMsg receiveNetMsg2) {
                                        return receiveNetMsg.send_time.compareTo(receiveNetMsg2.send_time);
                                    }
                                });
                                for (ReceiveNetMsg receiveNetMsg : liveDetailBean.data.chatInfo) {
                                    receiveNetMsg.generateBean();
                                    arrayList.add(receiveNetMsg.msgBean);
                                }
                                liveDetailBean.setUseList(arrayList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (liveDetailBean.resultCode.equals(ResultCode.RESULT_ERROR)) {
                            com.blankj.utilcode.util.ToastUtils.showShort("获取直播信息失败，或者直播已结束");
                            onBackPressed();
                            return;
                        }
                        renderData();
                    }
                });
    }

    public void getSign(final String member_id) {
        // Guest path, used when no token is stored; initData passes the current time in
        // milliseconds as member_id. The server's signature logs in to IM under that id. On
        // success, a LoginBean with fixed fields and a nickname with a random number from 0 to
        // 9998 is saved locally, and only then are the detail and share data fetched. Any failure
        // shows a toast and leaves the screen.
        HttpUtils.build(this)
                .load("/login/login/getUserSignInfo")
                .param("member_id", member_id)
                .headerToken()
                .post(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getSign onError：" + e);
                        e.printStackTrace();
                        com.blankj.utilcode.util.ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                        onBackPressed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getSign" + response);
                        mLiveSignBean = new Gson().fromJson(response, LiveSignBean.class);
                        LoginBusiness.loginIm(member_id, mLiveSignBean.getSig(), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Logger.i("登录失败，请稍后重试:" + code + ";" + desc);
                                com.blankj.utilcode.util.ToastUtils.showShort("登录失败，请稍后重试");
                                onBackPressed();
                            }

                            @Override
                            public void onSuccess() {
                                LoginBean loginBean = new LoginBean();
                                loginBean.data = new LoginBean.Data();
                                loginBean.data.id = "123";
                                loginBean.data.member_id = "123";
                                loginBean.data.image = "123";
                                loginBean.data.status = "123";

                                Random random = new Random();
                                int i = random.nextInt(9999);
                                String str = "海豚用户_" + i;
                                loginBean.data.nick_name = str;
                                LoginManager.getInstance().saveUserInfoToLocalSecond(loginBean);
                                getLiveDetail();
                                getLiveShare();
                            }
                        });
                    }
                });
    }
    LiveSignBean mLiveSignBean;


    private void share() {
        if (liveShareBean == null) return;
        ShareManager shareManager = new ShareManager(this);
        shareManager.showShare(activity, "2", liveShareBean, "", "");

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof EventPayResult) {
            EventPayResult eventPayResult = (EventPayResult) object;
            if (eventPayResult.payResult) {
                //支付成功
                checkPayResult();
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort(eventPayResult.message);
            }
        }

    }


    /**
     * Confirms payment for this stream with the pay service, sending type 1 and source 2. On
     * success it marks liveDetailBean as paid and reruns renderPlayer, which for a started stream
     * now takes the paid branch and plays. A failed call, a non-success code or unparsable JSON
     * each show a failure toast and leave the state unchanged.
     */
    private void checkPayResult() {

        HttpUtils.build(this)
                .load(ServiceUrlManager.SERVICE_PAY + "/pay/pay/paySuccess")
                .param("video_id", stream_id)
                .param("type", "1")
                .param("source", "2")
                .headerToken()
                .postString(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        com.blankj.utilcode.util.ToastUtils.showShort("支付失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("checkPayResult：" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                liveDetailBean.data.live.is_fee = true;
                                JSONObject data = jsonObject.getJSONObject("data");
                                String push_url2 = data.optString("play_url");
                                System.out.println("push_url222--:" + push_url2);

                                System.out.println("checkPayResult--:" + response);
                                renderPlayer();
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort("支付失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            com.blankj.utilcode.util.ToastUtils.showShort("支付失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to finish flows that return from
        // other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Joins a message's elements into display text. Text elements append their text. A face
     * element appends its index digits and covers them with an image span of emoticon/<index>.gif,
     * scaled two times. Example: index 12 appends 12, and getNumLength makes the span cover both
     * characters. A face whose asset cannot be opened adds nothing, and other element types add
     * nothing.
     */
    public SpannableStringBuilder getReceiveString(final List<TIMElem> elements, Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            TIMElem elem = elements.get(i);
            TIMElemType elemType = elem.getType();
            switch (elemType) {
                case Text:
                    TIMTextElem timTextElem = (TIMTextElem) elements.get(i);
                    ssb.append(timTextElem.getText());
                    break;
                case Face:
                    TIMFaceElem timFaceElem = (TIMFaceElem) elements.get(i);
                    int start = ssb.length();
                    InputStream inputStream = null;
                    try {
                        inputStream = context.getAssets().open(String.format("emoticon/%d.gif", timFaceElem.getIndex()));
                        if (inputStream == null) break;
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        Matrix matrix = new Matrix(); // 创建操作图片用的矩阵对象
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Doubles both sides, so a 24 x 24 asset becomes 48 x 48 before it is
                        // placed in the span.
                        matrix.postScale(2, 2);
                        Bitmap bMapRotate = Bitmap.createBitmap(bitmap, 0, 0, width,
                                height, matrix, true);
                        ImageSpan imageSpan = new ImageSpan(context, bMapRotate, DynamicDrawableSpan.ALIGN_BASELINE);
                        //用表情序号文本占位，并在这段文本上显示表情图片
                        ssb.append(String.valueOf(timFaceElem.getIndex()));
                        ssb.setSpan(
                                imageSpan,
                                start,
                                start + getNumLength(timFaceElem.getIndex()),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        inputStream.close();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        return ssb;
    }

    /**
     * Holds the share popup while it is shown. Each dismiss path, including the popup's own
     * dismiss listener, sets it back to null, and iv_share reads that as its toggle state.
     */
    PopupWindow popup = null;

    //生成分享悬浮框
    private PopupWindow makeWindow() {
        // Builds a full-width popup, 95 dp high, from live_share_pop with five targets. Each
        // target dismisses the popup first and then shares liveShareBean to its platform. Touches
        // outside dismiss it too. The method stores the popup in the field as well as returning
        // it.
        View contentView = LayoutInflater.from(getMyActivity()).inflate(R.layout.live_share_pop, null);
        contentView.measure(0, 0);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getMyActivity(), 95));
        final LinearLayout linear_share1 = (LinearLayout) contentView.findViewById(R.id.linear_share1);
        final LinearLayout linear_share2 = (LinearLayout) contentView.findViewById(R.id.linear_share2);
        final LinearLayout linear_share3 = (LinearLayout) contentView.findViewById(R.id.linear_share3);
        final LinearLayout linear_share4 = (LinearLayout) contentView.findViewById(R.id.linear_share4);
        final LinearLayout linear_share5 = (LinearLayout) contentView.findViewById(R.id.linear_share5);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup=null;

            }
        });
        linear_share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dismiss();
                    popup=null;
                }
                new ShareManager(getMyActivity()).shareLiveShare(getMyActivity(), liveShareBean, SHARE_MEDIA.WEIXIN_CIRCLE);

            }
        });
        linear_share2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dismiss();
                    popup=null;
                }
                new ShareManager(getMyActivity()).shareLiveShare(getMyActivity(), liveShareBean, SHARE_MEDIA.WEIXIN);

            }
        });
        linear_share3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup!=null){
                    popup.dismiss();
                    popup=null;
                }
                new ShareManager(getMyActivity()).shareLiveShare(getMyActivity(), liveShareBean, SHARE_MEDIA.SINA);

            }
        });
        linear_share4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup!=null){
                    popup.dismiss();
                    popup=null;
                }
                new ShareManager(getMyActivity()).shareLiveShare(getMyActivity(), liveShareBean, SHARE_MEDIA.QZONE);

            }
        });
        linear_share5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup!=null){
                    popup.dismiss();
                    popup=null;
                }
                new ShareManager(getMyActivity()).shareLiveShare(getMyActivity(), liveShareBean, SHARE_MEDIA.QQ);

            }
        });
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * A sticky subscription, so an event posted before this subscriber registered is still
     * delivered. If the detail has loaded, it opens the group conversation for send_IM_Message;
     * otherwise initMagicIndicator creates it later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginChatGroupEvent event) {
        super.onEvent(event);
        if (liveDetailBean != null) {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group,
                    liveDetailBean.data.live.groupid);
        }
    }

    /**
     * Counts decimal digits: 7 gives 1, 12 gives 2, 105 gives 3.
     */
    private int getNumLength(int i) {
        String s = String.valueOf(i);
        return s.length();
    }

    TIMConversation conversation = null;

    /**
     * Builds the three-page chat area, the comment, image and text-image fragments, with titles in
     * the same order, and creates the group conversation. An offscreen limit of size - 1 = 2 keeps
     * all three fragments alive. Tapping a title moves the pager. Page changes go to
     * FragmentContainerHelper, which animates the indicator with a 2.0 overshoot over 300 ms.
     */
    private void initMagicIndicator() {
        mFragmentArrays.clear();

        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                liveDetailBean.data.live.groupid);

        mFragmentArrays.add(ChatFragmentComment.newInstance(liveDetailBean.data.live.groupid, TIMConversationType.Group, liveDetailBean,stream_id));
        mFragmentArrays.add(ChatImageFragment.newInstance(liveDetailBean.data.live.group_id, TIMConversationType.Group, liveDetailBean));
        mFragmentArrays.add(TextImageFragment.newInstance(liveDetailBean.data.ImageInfo));

        liveChatPagerAdapter = new LiveChatPagerAdapter(getSupportFragmentManager(),mFragmentArrays);
        mViewPager.setAdapter(liveChatPagerAdapter);
        mViewPager.setOffscreenPageLimit(mFragmentArrays.size()-1);

        mDataList.clear();
        mDataList.add("评论");
        mDataList.add("图文直播");
        mDataList.add("介绍");

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.my_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBlue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.colorBlue));
                return indicator;
            }
        });

        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable built with no colour draws nothing, so the divider only adds a 15 dp gap
        // between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 15);
            }
        });

        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                fragmentContainerHelper.handlePageSelected(i);
            }
        });
    }

    /**
     * Posts a live comment with a synchronous request inside the monitor task, which shows a
     * progress text while it runs. handleDone parses the JSON on the UI thread: success shows the
     * server message as a toast, and other codes only log it. A failure is just printed.
     * Throwables are wrapped because Callable.call may only throw Exception.
     */
    private void addComment(final String stream_id, final String content) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "加载中…") {
            @Override
            protected void handleDone(final Object result) {
                final String result2 = (String) result;
                System.out.println("addComment-:" + result2);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result2);
                            String code = jsonObject.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(code)) {
                                String msg  = jsonObject.getString("message");
                                System.out.println("msg--:" + msg);
                                ToastUtils.showShort(getMyActivity(), msg);
                            } else {
                                String msg  = jsonObject.getString("message");
                                System.out.println("msg--:" + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable ");
                getMyActivity();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getMyActivity())
                            .load("/vod/comment/addLiveComment")
                            .param("stream_id", stream_id)
                            .param("content", content)
                            .headerToken()
                            .postString_Sync();

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }


    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) return;
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
            }

            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
            }

            // 更新进度显示
            if (mSeekBar != null) {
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
            // The playback time is in seconds and is truncated to an int for the log.
            int progress = (int) mVodPlayer.getCurrentPlaybackTime();
            System.out.println("PLAY_EVT_PLAY_END--progress:"+progress);
            playerHeaderView.setVisibility(View.VISIBLE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            isShowWifi=false;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            startLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_ERR_HLS_KEY) {
            stopPlayRtmp();
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
            startLoadingAnimation();
        }

        if (event < 0) {
            com.blankj.utilcode.util.ToastUtils.showShort(param.getString(TXLiveConstants.EVT_MSG));
        }
    }
    LiveChatPagerAdapter liveChatPagerAdapter;
    /**
     * The VOD network status is not used.
     */
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }
}
