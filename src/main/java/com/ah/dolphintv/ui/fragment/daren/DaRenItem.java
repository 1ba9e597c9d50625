/*
 * Shows one HotVideoBean as a full-screen page: it sets the title, loads the cover with Picasso
 * and plays the video URL through a TXVodPlayer into the bound TXCloudVideoView. The tap handler,
 * the player listener, onEvent and the EventBus subscriber booleanIsWifi all share the flags
 * mVideoPlay and mVideoPause, the static is4GNetWork and receiveBroadCast. startPlayRtmp
 * configures and starts playback and returns the value stored in mVideoPlay. stopPlayRtmp and the
 * release paths clear that state. onEvent decides which page plays as tabs change, and only the
 * selected page reacts to network reports, by showing the no-wifi or no-network overlays.
 */
package com.ah.dolphintv.ui.fragment.daren;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.HotVideoBean;
import com.ah.dolphintv.event.EventHotVideo;
import com.ah.dolphintv.event.HotVideoChangeTab;
import com.ah.dolphintv.event.ReleaseResource;
import com.ah.dolphintv.event.StartOneVideo;
import com.ah.dolphintv.event.StopHotVideo;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.ui.fragment.DaRenFragment;
import com.ah.dolphintv.util.NetUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频播放界面
 */
public class DaRenItem extends MyBaseFragment {

    @BindView(R.id.rl_loading)
    RelativeLayout mLoading;
    @BindView(R.id.video_frame)
    RelativeLayout video_frame;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_no_wifi)
    RelativeLayout rl_no_wifi;
    @BindView(R.id.tv_no_wifi)
    TextView tv_no_wifi;
    @BindView(R.id.linear_no_network)
    LinearLayout linear_no_network;

    /**
     * The video this page shows, read from the arguments; processBusiness dereferences it, so it
     * must not be null.
     */
    HotVideoBean mBean;
    /**
     * This page's position in the pager, or -1 if the argument is absent; it is compared with
     * DaRenFragment.currentPageIndex and with the index carried by HotVideoChangeTab.
     */
    int selfItem = -1;

    /**
     * Passed to setRenderMode and setRenderRotation in startPlayRtmp; processBusiness sets both to
     * 0 and nothing here changes them.
     */
    int mCurrentRenderMode;
    int mCurrentRenderRotation;

    /**
     * True once startPlayRtmp has succeeded for this page. A tap then pauses or resumes instead of
     * starting again. Error events, stopPlayRtmp, ReleaseResource and loss of network clear it.
     */
    boolean mVideoPlay = false;
    /**
     * Flipped on each tap while mVideoPlay is true; other paths only reset it to false.
     */
    boolean mVideoPause = false;
    /**
     * Created in processBusiness and replaced by a fresh instance when the network is lost; set to
     * null in onDestroyView and on ReleaseResource.
     */
    TXVodPlayer mLivePlayer = null;

    //非wifi提示
    RelativeLayout currentRl_No_WIFI = null;
    /**
     * These current* fields are copies of the bound overlay views, taken in processBusiness; the
     * network handlers toggle the overlays through them.
     */
    TextView currentTv_No_WIFI = null;

    //无网络提示
    LinearLayout current_Linear_no_network = null;

    /**
     * Static, so every page shares it. It is set when page 0 or a page that never started finds a
     * mobile connection. HotVideoChangeTab then shows the warning on a non-wifi page instead of
     * playing, and a tap or a wifi report clears it.
     */
    public static boolean is4GNetWork = false;
    /**
     * 是否接受广播
     */
    private boolean receiveBroadCast = false;

    /**
     * Stores the position and the bean, which must be Serializable, in the arguments;
     * getNeedArguments reads them back under the same keys.
     */
    public static synchronized DaRenItem newInstance(HotVideoBean topicBean, int flag) {
        DaRenItem contentFragment = new DaRenItem();
        Bundle args = new Bundle();
        args.putInt("selfItem", flag);
        args.putSerializable("mBean", topicBean);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fullscreen_video_item_two;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        mBean = (HotVideoBean) bundle.getSerializable("mBean");
        selfItem = bundle.getInt("selfItem", -1);
    }

    /* 是否为wifi网络 */
    boolean isHaveWifi = true;

    @Override
    protected void processBusiness() {
        // Runs each time the view is built, so the play state starts fresh and a new player is
        // created for the new views.
        mVideoPlay = mVideoPause = false;
        mCurrentRenderMode = 0;
        mCurrentRenderRotation = 0;

        mLivePlayer = new TXVodPlayer(getActivity());

        current_Linear_no_network = linear_no_network;
        currentRl_No_WIFI = rl_no_wifi;
        currentTv_No_WIFI = tv_no_wifi;
        tv_title.setText(mBean.getVideo_title());

        final String playUrl = mBean.getVideo_url();
        String cover_image_url = mBean.getCover_image_url();
        System.out.println("cover_image_url--:" + cover_image_url);
        // RGB_565 uses two bytes per pixel instead of four, which halves the cover's bitmap
        // memory.
        Picasso.with(getActivity()).load(cover_image_url).config(Bitmap.Config.RGB_565).into(iv_cover);
        //开始播放或者暂停
        video_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("setOnClickListener");

                // A tap counts as consent to play over mobile data, so the shared warning flag is
                // cleared and any visible warning is hidden.
                is4GNetWork = false;

                if (!isHaveWifi) {
                    currentRl_No_WIFI.setVisibility(View.GONE);
                    currentTv_No_WIFI.setVisibility(View.GONE);
                }
                // Once started, a tap toggles playback: a paused player resumes and the play
                // button hides, while a playing one pauses and the button fades in over 200 ms.
                if (mVideoPlay) {
                    if (!mLivePlayer.isPlaying()) {
                        System.out.println("1111111");
                        mLivePlayer.resume();
                        btnPlay.setVisibility(View.INVISIBLE);
                    } else {
                        System.out.println("222222222");
                        mLivePlayer.pause();
                        btnPlay.setVisibility(View.VISIBLE);
                        btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);
                        btnPlay.animate().alpha(1f).setDuration(200).start();
                    }
                    mVideoPause = !mVideoPause;
                } else {

                    //当进来时判断当前是否为有网状态
                    if (NetUtils.isConnected(getActivity())) {
                        System.out.println("is  getActivity");
                        System.out.println("playUrl-:" + playUrl);
                        // Without a connection, a tap before the first start does nothing and
                        // mVideoPlay stays false.
                        mVideoPlay = startPlayRtmp(btnPlay, mLivePlayer, videoView, iv_cover, playUrl);
                    }
                }
            }
        });


        //当是当前页的时候进行播放
        if (DaRenFragment.currentPageIndex == selfItem) {
            //第一条不进行播放
            if (selfItem != 0) {
                //只有当有网络
                if (NetUtils.isConnected(getActivity())) {
                    // Auto-play happens only when this page is the current one as its view is
                    // built, and never for position 0, which waits for StartOneVideo instead.
                    mVideoPlay = startPlayRtmp(btnPlay, mLivePlayer, videoView, iv_cover, playUrl);
                }
            }
        }
    }

    /**
     * wifi和4g的提醒
     *
     * @param event
     */
    @Subscribe
    public void booleanIsWifi(EventHotVideo event) {
        // Ignored unless receiveBroadCast is set, which happens only for the selected page. With
        // wifi it hides the overlays and resumes a paused player, or shows the play button if
        // playback never started. Connected without wifi, it shows the warning and pauses, or sets
        // is4GNetWork if nothing has played. With no connection it shows the no-network overlay
        // and replaces the player.
        System.out.println("booleanIsWifi");

        if (receiveBroadCast) {
            if (event.isBooleanWifi()) {
                is4GNetWork = false;
                //当有网络且是wifi的情况下加载视频
                current_Linear_no_network.setVisibility(View.GONE);

                System.out.println("have wifi");
                isHaveWifi = true;
                //当是wifi的情况下就继续播放视频
                currentRl_No_WIFI.setVisibility(View.GONE);
                currentTv_No_WIFI.setVisibility(View.GONE);

                // This only resumes a player that already started; a page that never started just
                // shows its play button.
                if (mVideoPlay) {
                    if (!mLivePlayer.isPlaying()) {
                        mLivePlayer.resume();
                        btnPlay.setVisibility(View.INVISIBLE);
                    }
                } else {//进去后没有播放
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.animate().alpha(1f).setDuration(200).start();

                }
            } else {
                if (NetUtils.isConnected(getActivity())) {
                    System.out.println("有网络");
                    current_Linear_no_network.setVisibility(View.GONE);
                    isHaveWifi = false;
                    currentRl_No_WIFI.setVisibility(View.VISIBLE);
                    currentTv_No_WIFI.setVisibility(View.VISIBLE);

                    if (mVideoPlay) {
                        System.out.println("aaaaaaaa");
                        if (mLivePlayer.isPlaying()) {
                            System.out.println("bbbbbb");
                            mLivePlayer.pause();
                            btnPlay.setVisibility(View.VISIBLE);
                            btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);
                            btnPlay.animate().alpha(1f).setDuration(200).start();
                        }
                    } else {//进去后没有播放
                        System.out.println("cccccccccc");
                        btnPlay.setVisibility(View.VISIBLE);
                        btnPlay.animate().alpha(1f).setDuration(200).start();
                        iv_cover.animate().alpha(1f).setDuration(200).start();
                        is4GNetWork = true;
                    }
                } else {
                    System.out.println("无网络");
                    current_Linear_no_network.setVisibility(View.VISIBLE);
                    isHaveWifi = false;
                    currentRl_No_WIFI.setVisibility(View.GONE);
                    currentTv_No_WIFI.setVisibility(View.GONE);

                    // The player is stopped, its listener removed and a new one created, with both
                    // flags cleared. A later tap or page selection therefore goes through
                    // startPlayRtmp on a clean player.
                    if (mLivePlayer != null) {
                        mLivePlayer.stopPlay(true);
                        mVideoPlay = false;
                        mVideoPause = false;
                        mLivePlayer.setVodListener(null);
                        mLivePlayer.stopPlay(true);
                        mLivePlayer = null;

                        mLivePlayer = new TXVodPlayer(getActivity());
                    }
                }
            }
        }
    }

    /**
     * Called from the player listener to hide the loading overlay; startLoadingAnimation below
     * shows it.
     */
    private void stopLoadingAnimation() {
        mLoading.setVisibility(View.GONE);
    }

    private void startLoadingAnimation() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses without clearing mVideoPlay, so a later tap resumes instead of restarting.
        // receiveBroadCast is then cleared until the page is selected again.
        if (mLivePlayer != null) {
            mLivePlayer.pause();
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);
            btnPlay.animate().alpha(1f).setDuration(200).start();
        }
        receiveBroadCast = false;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        System.out.println("onDestroyView---DaRenItem--" + selfItem);
        // Stops the player and drops it, then destroys the render view; ReleaseResource in onEvent
        // does the same steps, and the null checks let either run after the other.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        //销毁videoView
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The player and the views come in as parameters, so the listener keeps using the player
     * passed here even after the field is replaced. It returns false when that player is null or
     * startPlay returns non-zero, and true otherwise.
     */
    private boolean startPlayRtmp(final Button btnPlay, final TXVodPlayer mLivePlayer, final TXCloudVideoView view,
                                  final ImageView iv_cover, final String playUrl) {
        if (mLivePlayer == null) {
            return false;
        }
        //设置播放的View
        mLivePlayer.setPlayerView(view);

        mLivePlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {

                // Per the existing comment, 2004 marks the start of the video: the loading
                // overlay, the cover and the play button are hidden. Event 2010 matches no branch.
                if (event == 2004) {
                    stopLoadingAnimation();
                    iv_cover.animate().alpha(0f).setDuration(200).start(); //开始播放视频的时候，结束图片的显示
                    btnPlay.setVisibility(View.INVISIBLE);
                } else if (event != 2010) {
                    // Per the existing comment, 2005 is play progress; the early return skips the
                    // rest of the handler for it.
                    if (event == 2005) {//播放进度
                        param.getInt("EVT_PLAY_PROGRESS_MS");
                        param.getInt("EVT_PLAY_DURATION_MS");
                        param.getInt("EVT_PLAYABLE_DURATION_MS");
                        return;
                    }
                    // Events -2301 and -2303 stop playback and clear both flags, so the next tap
                    // starts from scratch; -2305 does the same but leaves the loading overlay as
                    // it is.
                    if (event == -2301 || event == -2303) {
                        stopLoadingAnimation();
                        stopPlayRtmp(btnPlay, mLivePlayer);
                        mVideoPlay = false;
                        mVideoPause = false;
                    } else if (event == 2006) {//播放结束后重新播放
                        // Per the existing comment, 2006 restarts the same URL, which makes the
                        // video loop; the listener stays attached.
                        mLivePlayer.startPlay(playUrl);
                    } else if (event == 2007) {
                        // 2007 and 2103 show the loading overlay and 2003 hides it.
                        startLoadingAnimation();
                    } else if (event == 2003) {
                        stopLoadingAnimation();
                    } else if (event == -2305) {
                        stopPlayRtmp(btnPlay, mLivePlayer);
                        mVideoPlay = false;
                        mVideoPause = false;
                    } else if (event == 2103) {
                        startLoadingAnimation();
                    }
                }
                //当发生异常的时候进行提示
                if (event < 0) {
                    // This check runs after the branches above, so any negative event also shows
                    // the EVT_MSG text from the bundle as a short toast.
                    ToastUtils.showShort(param.getString("EVT_MSG"));
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });

        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);

        // A new config is applied before every start: it caches under haituntv_videocache on
        // external storage and keeps at most 20 items.
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/haituntv_videocache");
        config.setMaxCacheItems(20);
        mLivePlayer.setConfig(config);

        // A non-zero result counts as failure: the button keeps the play image and the caller's
        // mVideoPlay stays false.
        int result = mLivePlayer.startPlay(playUrl);
        if (result != 0) {
            btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);
            return false;
        }
        return true;
    }

    /**
     * Resets the button, removes the listener before stopping so the callbacks above stop
     * receiving this player's events, and then clears both flags.
     */
    private void stopPlayRtmp(Button btnPlay, TXVodPlayer mLivePlayer) {
        btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);
        btnPlay.animate().alpha(1f).setDuration(200).start();
        if (mLivePlayer != null) {
            mLivePlayer.setVodListener(null);
            mLivePlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    @Override
    public void onEvent(Object object) {
        // Releases the player and the render view and clears both flags, the same steps as
        // onDestroyView.
        if (object instanceof ReleaseResource) {
            //销毁播放器
            if (mLivePlayer != null) {
                mLivePlayer.stopPlay(true);
                mLivePlayer = null;
            }
            mVideoPlay = false;
            mVideoPause = false;

            //销毁videoView
            if (videoView != null) {
                videoView.onDestroy();
                videoView = null;
            }
        } else if (object instanceof StopHotVideo) {
            // Pauses without touching the flags, so a later tap or tab selection resumes the same
            // playback.
            if (mLivePlayer != null) {
                mLivePlayer.pause();
                btnPlay.setVisibility(View.VISIBLE);
                btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);
                btnPlay.animate().alpha(1f).setDuration(200).start();
            }
        } else if (object instanceof StartOneVideo) {
            // Only page 0 acts, since processBusiness never auto-plays it. On mobile data it shows
            // the warning and play button and returns before receiveBroadCast is set, so network
            // reports stay ignored for it.
            if (selfItem == 0) {
                System.out.println("selfItem");
                System.out.println("mVideoPlay---------:" + mVideoPlay);
                //第0项开始播放视频，非wifi时只显示提示
                if (NetUtils.isConnected(getActivity())) {
                    current_Linear_no_network.setVisibility(View.GONE);

                    if (!NetUtils.isWifi(getActivity())) {
                        is4GNetWork = true;
                        isHaveWifi = false;
                        currentRl_No_WIFI.setVisibility(View.VISIBLE);
                        currentTv_No_WIFI.setVisibility(View.VISIBLE);
                        btnPlay.setVisibility(View.VISIBLE);
                        btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);
                        btnPlay.animate().alpha(1f).setDuration(200).start();
                        return;
                    }
                }
                // Reached on wifi or with no connection at all: playback starts if it has not
                // started yet, and otherwise a paused player is resumed.
                if (!mVideoPlay) {
                    System.out.println("StartOneVideo 11111");
                    System.out.println("Video_url--:" + mBean.getVideo_url());
                    mVideoPlay = startPlayRtmp(btnPlay, mLivePlayer, videoView, iv_cover, mBean.getVideo_url());
                } else {
                    System.out.println("StartOneVideo 22222");
                    System.out.println("mLivePlayer--:" + mLivePlayer);
                    if (!mLivePlayer.isPlaying()) {
                        System.out.println("yyyyyyyyyyyyyyyyyyy");
                        mLivePlayer.resume();
                        btnPlay.setVisibility(View.INVISIBLE);
                    } else {
                        System.out.println("xxxxxxxxxxxxxxx");
                    }
                }

                receiveBroadCast = true;
            }
        } else if (object instanceof HotVideoChangeTab) {

            // The page whose position equals the index plays; for example, index 2 makes page 2
            // play while every other page pauses in the else branch.
            int index = ((HotVideoChangeTab) object).getIndex();
            if (index == selfItem) {
                System.out.println("index--:" + index);
                System.out.println("mVideoPlay--:" + mVideoPlay);
                System.out.println("pp url--:" + mBean.getVideo_url());
                receiveBroadCast = true;

                //当进入该界面的时候判断网络状态
                if (NetUtils.isConnected(getActivity())) {
                    current_Linear_no_network.setVisibility(View.GONE);
                    currentRl_No_WIFI.setVisibility(View.GONE);
                    currentTv_No_WIFI.setVisibility(View.GONE);

                    if (!NetUtils.isWifi(getActivity())) {//当连接的不是wifi
                        // Only a non-wifi page with is4GNetWork already set shows the warning and
                        // returns; otherwise it goes on to play.
                        if (is4GNetWork) {//显示当前正在使用4G网络
                            isHaveWifi = false;
                            currentRl_No_WIFI.setVisibility(View.VISIBLE);
                            currentTv_No_WIFI.setVisibility(View.VISIBLE);
                            btnPlay.setVisibility(View.VISIBLE);
                            btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);
                            btnPlay.animate().alpha(1f).setDuration(200).start();
                            return;
                        }
                    }
                }

                if (mVideoPlay) {
                    if (!mLivePlayer.isPlaying()) {
                        mLivePlayer.resume();
                        // Resuming and then seeking to 0 replays a returning page from its
                        // beginning.
                        mLivePlayer.seek(0);
                        btnPlay.setVisibility(View.INVISIBLE);
                        iv_cover.animate().alpha(0f).setDuration(200).start();
                    }
                } else {
                    // A page that never started begins playback only with a connection.
                    if (NetUtils.isConnected(getActivity())) {
                        System.out.println("isConnected isConnected");
                        mVideoPlay = startPlayRtmp(btnPlay, mLivePlayer, videoView, iv_cover, mBean.getVideo_url());
                    }
                }
            } else {
                // Non-selected pages stop reacting to network reports, pause, and show the play
                // button and the cover again.
                receiveBroadCast = false;
                if (mLivePlayer != null) {
                    mLivePlayer.pause();
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.setBackgroundResource(R.drawable.verticalscreen_btn_play);//播放按钮
                    btnPlay.animate().alpha(1f).setDuration(200).start();
                    iv_cover.animate().alpha(1f).setDuration(200).start();
                }
            }
        }

    }
}
