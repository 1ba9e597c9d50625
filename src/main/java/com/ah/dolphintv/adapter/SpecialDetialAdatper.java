/*
 * Binds each video entry of a topic list into a card with an inline player, seek bar, loading
 * overlay, and like, comment and share controls, all wired inside renderVideo. Playback state
 * lives on the item's video bean (play status, intoHolder, mStartSeek, showProgress, isShowPop).
 * The click handlers, seek listener and player event callback all read and write these same
 * fields, so a recycled card can rebuild its look from them. Before starting or resuming, handlers
 * post PlayVideoContralEvent on EventBus, and when playback ends a PlayNextEvent carries the
 * item's position. The host must set both click callbacks before the full-screen button or bottom
 * bar is tapped, since both are called without a null check.
 */
package com.ah.dolphintv.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.ChannelNewsBean;
import com.ah.dolphintv.bean.SpecialMultipleItem;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.event.PlayNextEvent;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IUsePlayListener;
import com.ah.dolphintv.manager.SharePopManager;
import com.ah.dolphintv.manager.VideoManager;
import com.ah.dolphintv.manager.ZanManager;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.FastClickUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ScreenUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.RoundTransform2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.TXVodPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialDetialAdatper extends BaseMultiItemQuickAdapter<SpecialMultipleItem, BaseViewHolder> {

    /**
     * Holds the frame animation of the loading image from the most recently bound card; each bind
     * overwrites it, so it refers to only one card at a time.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set through setOnViewItemClick and called by the full-screen button with the decorate view,
     * the cover image and the bean.
     */
    private ChannelAdapter1.ViewItemClick mViewItemClick;
    private Activity mContext;
    private ViewDetialItemClick mViewDetialItemClick;
    /**
     * Width and height are worked out once in the constructor, so every card's video frame gets
     * the same size however many cards are bound.
     */
    private int picWidth;
    private int picHeight;
    /**
     * Only the Video item type is registered with a layout, so the list is expected to hold Video
     * items alone.
     */
    public SpecialDetialAdatper(Activity context, List<SpecialMultipleItem> data) {
        super(data);
        mContext = context;
        addItemType(SpecialMultipleItem.Video, R.layout.item_news_channel_news);
        // Screen width minus 12 dp on each side; for example, a 1080 px screen at 3x density gives
        // 1080 - 36 * 2 = 1008 px.
        picWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 12.0f) * 2;
        // Keeps a 16:9 frame: 1008 * 9 / 16 = 567 px, with integer division dropping any fraction.
        picHeight = picWidth * 9 / 16;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecialMultipleItem item) {
        // Only the Video case binds anything; any other view type falls through to default and the
        // holder is left as it was.
        switch (helper.getItemViewType()) {
            case SpecialMultipleItem.Video:
                renderVideo(helper, item);
            default:
                break;
        }
    }

    /**
     * Looks up every view on each bind and attaches fresh listeners that close over this item.
     * Recycled holders therefore always act on the item now shown, while async callbacks check the
     * praise icon's tag before touching views.
     */
    private void renderVideo(BaseViewHolder helper, final SpecialMultipleItem item) {
        final LinearLayout layoutShare = helper.itemView.findViewById(R.id.linear_share);
        TextView tvComment = helper.itemView.findViewById(R.id.tv_comment);
        final ImageView imgPraise = helper.itemView.findViewById(R.id.img_praise);
        final TextView tvPraise = helper.itemView.findViewById(R.id.tv_praise);
        TextView tvTheme = helper.itemView.findViewById(R.id.tv_theme);
        LinearLayout layoutBottom = helper.itemView.findViewById(R.id.linear_bottom);
        final LinearLayout layoutPraise = helper.itemView.findViewById(R.id.linear_praise);

        LinearLayout llContainer = helper.itemView.findViewById(R.id.ll_container);
        LinearLayout linearTitle = helper.itemView.findViewById(R.id.linear_title);

        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);

        TextView tvMore = helper.itemView.findViewById(R.id.tv_more);
        final MyVideoFrame frameLayout = helper.itemView.findViewById(R.id.video_frame);
        final DecorateView decorateView = helper.itemView.findViewById(R.id.video_DecorateView);
        final ImageView playerHeaderView = helper.itemView.findViewById(R.id.playerHeaderView);
        final ImageView imgBottom = helper.itemView.findViewById(R.id.img_mask_bottom);
        final Button playBtn = helper.itemView.findViewById(R.id.btnPlay);
        final LinearLayout progressLayout = helper.itemView.findViewById(R.id.play_progress);
        final TextView startTv = helper.itemView.findViewById(R.id.play_start);
        final SeekBar seekBar = helper.itemView.findViewById(R.id.seekbar);
        final TextView durTv = helper.itemView.findViewById(R.id.duration);

        ImageView btnFull = helper.itemView.findViewById(R.id.btnOrientation);
        ProgressBar proHori = helper.itemView.findViewById(R.id.progressBarHorizontal);

        final LinearLayout llWifi = helper.itemView.findViewById(R.id.ll_wifi);
        TextView tvNowifiSize = helper.itemView.findViewById(R.id.tv_nowifi_size);
        final TextView btnWifi = helper.itemView.findViewById(R.id.btn_wifi);
        final LinearLayout linearLoading = helper.itemView.findViewById(R.id.linear_loading);
        final ImageView loading = helper.itemView.findViewById(R.id.loading);
        final LinearLayout llNetwork = helper.itemView.findViewById(R.id.ll_network);
        final TextView btnNetRefresh = helper.itemView.findViewById(R.id.btn_network_refresh);



        //逐帧动画
        animationDrawable = (AnimationDrawable) loading.getBackground();
        // The animation is started on every bind; whether the user sees it depends only on
        // linearLoading's visibility, which start/stopLoadingAnimation toggle.
        animationDrawable.start();

        final TextView tvPlaySpeed = helper.itemView.findViewById(R.id.tv_network_speed);
        RelativeLayout rlTime = helper.itemView.findViewById(R.id.rl_video_pro_time);
        TextView tvTime = helper.itemView.findViewById(R.id.tv_video_pro_time);
        LinearLayout llProgress = helper.itemView.findViewById(R.id.linear_jindu);
        TextView tvYi = helper.itemView.findViewById(R.id.tv_yikan);
        TextView tvWei = helper.itemView.findViewById(R.id.tv_weikan);
        ProgressBar progressBarJindu = helper.itemView.findViewById(R.id.progressBar_jindu);
        // With no video bean the method returns before any listener or text is set, so the
        // recycled views keep whatever the previous item left on them.
        if (item.getVideoBeanList() == null) {
            return;
        }
        // The cast requires the video frame's parent to be a LinearLayout; with any other parent
        // the cast throws at bind time.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        params.width = picWidth;
        params.height = picHeight;
        frameLayout.setLayoutParams(params);

        tvTheme.setText(item.getVideoBeanList().getTitle() );
        // A zero count shows the fixed label instead of a number; any other count goes through
        // formatPlayCount.
        if(item.getVideoBeanList().getVideo_theme_comment_count() ==0){
            tvComment.setText("评论");

        }else{
            tvComment.setText(MyUtils.formatPlayCount(item.getVideoBeanList().getVideo_theme_comment_count()));
        }
        if(item.getVideoBeanList().getVideo_theme_like_count() ==0){
            tvPraise.setText("点赞");
        }else{
            tvPraise.setText(MyUtils.formatPlayCount(item.getVideoBeanList().getVideo_theme_like_count()));
        }
        // Tapping the bottom bar hands the player view, the praise icon and text, and the bean to
        // the detail callback, so the host can update the same praise views.
        layoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewDetialItemClick.ViewDetialItemClick(decorateView,imgPraise,tvPraise,item.getVideoBeanList());
            }
        });
        // The tag records which item currently owns this recycled icon; the like callbacks compare
        // it with their own item before changing any view.
        imgPraise.setTag(item);
        if (item.getVideoBeanList().isVideo_like()){
            imgPraise.setImageResource(R.drawable.ht_icon_good_pre);
        }else{
            imgPraise.setImageResource(R.drawable.ht_icon_good);
        }
        // Chooses cancel or like from the bean's current like flag, so the request sent always
        // flips the state now shown.
        layoutPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too close together, so a double tap cannot send two
                // opposite requests.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                if (item.getVideoBeanList().isVideo_like()) {
                    //取消点赞
                    ZanManager.getInstance().cancelPraiseVideo(mContext, "" + item.getVideoBeanList().getVideo_id(), new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            // The reply is parsed as BaseBean, and nothing changes unless its
                            // resultCode equals the success code.
                            BaseBean bBean = new Gson().fromJson(data, BaseBean.class);
                            if (bBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                if (imgPraise.getTag() == item) imgPraise.setImageResource(R.drawable.ht_icon_good);
                                // The bean is updated even when the view has been recycled to
                                // another item, so a later rebind shows the new count; for
                                // example, 5 likes become 4.
                                item.getVideoBeanList().setVideo_theme_like_count(item.getVideoBeanList().getVideo_theme_like_count() - 1);
                                item.getVideoBeanList().setVideo_like(false);
                                // From here on only the text is touched, and only if the view
                                // still belongs to this item; when the count falls from 1 to 0 the
                                // fixed label is shown again.
                                if (imgPraise.getTag() != item) return;
                                if(item.getVideoBeanList().getVideo_theme_like_count() ==0){
                                    tvPraise.setText("点赞");
                                }else{
                                    tvPraise.setText(MyUtils.formatPlayCount(item.getVideoBeanList().getVideo_theme_like_count()));
                                }
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    //点赞
                    ZanManager.getInstance().praiseVideo(mContext, "" + item.getVideoBeanList().getVideo_id(), new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            // This branch does not parse the reply; any onSuccess call counts as a
                            // successful like and raises the count by one, for example 0 to 1.
                            if (imgPraise.getTag() == item) imgPraise.setImageResource(R.drawable.ht_icon_good_pre);
                            item.getVideoBeanList().setVideo_theme_like_count(item.getVideoBeanList().getVideo_theme_like_count()+1);
                            item.getVideoBeanList().setVideo_like(true);
                            if (imgPraise.getTag() != item) return;
                            if(item.getVideoBeanList().getVideo_theme_like_count() ==0){
                                tvPraise.setText("点赞");

                            }else{
                                tvPraise.setText(MyUtils.formatPlayCount(item.getVideoBeanList().getVideo_theme_like_count()));
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        });

        // The full-screen button passes the player view, the cover image and the bean to the host
        // through mViewItemClick.
        btnFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewItemClick.ViewItemClick(decorateView,playerHeaderView,item.getVideoBeanList());
            }
        });

        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            // A single Runnable per listener lets removeCallbacks cancel exactly the pending clear
            // posted by an earlier drag.
            private final Runnable clearStartSeek = new Runnable() {
                @Override
                public void run() {
                    item.getVideoBeanList().mStartSeek = false;
                }
            };

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress is in milliseconds; for example, 125000 gives 125 s, so minute 2 and
                // second 5, shown as "02:05". This also runs on programmatic setProgress, so the
                // label follows player updates too.
                int second = progress / 1000;
                int minute = second / 60;
                second = second % 60;
                String timeStr = String.format("%02d:%02d", minute, second);
                startTv.setText(timeStr);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("onStartTrackingTouch  true");

                // Cancels any clear still pending from a previous drag; otherwise it could reset
                // the flag mid-drag and let progress events move the thumb under the finger.
                seekBar.removeCallbacks(clearStartSeek);
                item.getVideoBeanList().mStartSeek = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks in seconds, so the millisecond progress is divided by 1000.0f;
                // for example, 90500 becomes 90.5.
                decorateView.getmLivePlayer().seek(seekBar.getProgress() / 1000.0f);
                //拖动结束 500 毫秒后再把 mStartSeek 设为 false
                // The flag stays set for 500 ms after the drag ends so that progress events still
                // carrying the pre-seek position cannot pull the thumb back. A new drag cancels it.
                seekBar.postDelayed(clearStartSeek, 500);


                // Releasing the thumb at the very end is treated as finished: the play button and
                // cover come back and the status returns to NOT_START.
                if (seekBar.getProgress() == seekBar.getMax()) {
                    playBtn.setBackgroundResource(R.drawable.video_icon_play);
                    playBtn.setVisibility(View.VISIBLE);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                    stopLoadingAnimation(linearLoading);

                } else {
                    //播放其他视频控制事件
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    // Other players are signalled first, then this one resumes from the new
                    // position; the card switches to the loading overlay and PLAYING.
                    decorateView.getmLivePlayer().resume();

                    startLoadingAnimation(linearLoading);
                    playBtn.setBackgroundResource(R.drawable.video_icon_stop);
                    playBtn.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    imgBottom.setVisibility(View.GONE);
                    playerHeaderView.setVisibility(View.GONE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);

                }
            }
        };
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        try {
            // If loading the cover throws, the catch loads the placeholder drawable fitted and
            // rounded with RoundTransform instead.
            Picasso.with(mContext)
                    .load(item.getVideoBeanList().getCoverimage())
                    .placeholder(R.drawable.video_img_bg_big)
                    .transform(new RoundTransform2())
                    .into(playerHeaderView);
        } catch (Exception e) {

            Picasso.with(mContext)
                    .load(R.drawable.video_img_bg_big)
                    .fit()
                    .transform(new RoundTransform()).into(playerHeaderView);
        }
        // The play URL and the event listener are reset on each bind, so player events update the
        // views of the item now bound.
        decorateView.setPlayUrl(item.getVideoBeanList().getPlay_url());
        decorateView.setiUseListener(new IUsePlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                // This branch hides the cover and loading overlay, shows the pause icon and marks
                // the bean PLAYING.
                if (event == 2004) {
                    playBtn.setBackgroundResource(R.drawable.video_icon_stop);
                    playerHeaderView.setVisibility(View.GONE);
                    stopLoadingAnimation(linearLoading);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);

                    System.out.println("-----------------开始播放-----------------");
                } else if (event == 2005) {
                    // 如果是拖动中，则不设置进度条
                    if (item.getVideoBeanList().mStartSeek) return;
                    // All three values are in milliseconds, and setMax(duration) below keeps the
                    // seek bar's range in the same unit as the progress passed to setProgress.
                    int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                    int duration = param.getInt("EVT_PLAY_DURATION_MS");
                    int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");

                    // secondaryProgress shows how far the stream is buffered, for example progress
                    // 30000 with playable 45000.
                    if (seekBar != null) {
                        seekBar.setProgress(progress);
                        seekBar.setSecondaryProgress(playable);
                    }

                    int minute = progress / 1000 / 60;
                    int second = progress / 1000 % 60;
                    startTv.setText(String.format("%02d:%02d", minute, second));

                    // Duration is formatted the same way as progress; for example, 600000 ms shows
                    // as "10:00".
                    minute = duration / 1000 / 60;
                    second = duration / 1000 % 60;
                    durTv.setText(String.format("%02d:%02d", minute, second));
                    seekBar.setMax(duration);

                    stopLoadingAnimation(linearLoading);

                } else if (event == -2301 || event == -2303) {
                    // These two codes are tested before the generic negative branch, so they reset
                    // the card to the stopped state without showing a toast.
                    stopLoadingAnimation(linearLoading);
                    playBtn.setBackgroundResource(R.drawable.video_icon_play);
                    playBtn.setVisibility(View.VISIBLE);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);

                    System.out.println("-----------------播放器已停止播放-----------------");
                } else if (event == 2006) {
                    System.out.println("-----------------播放结束-----------------");
                    // Resets the card to its start look, hides the progress bar and clears
                    // showProgress, then posts PlayNextEvent with this item's position.
                    decorateView.setPlayCallback(false);
                    playBtn.setBackgroundResource(R.drawable.video_icon_play);
                    playBtn.setVisibility(View.VISIBLE);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                    stopLoadingAnimation(linearLoading);
                    startTv.setText("00:00");
                    seekBar.setProgress(0);
                    progressLayout.setVisibility(View.GONE);
                    item.getVideoBeanList().setShowProgress(false);
                    PlayNextEvent playNextEvent = new PlayNextEvent();
                    playNextEvent.setPositoion(item.getPosition());
                    EventBus.getDefault().post(playNextEvent);
                } else if (event == 2007) {
                    // loading
                    startLoadingAnimation(linearLoading);
                    // The play button is hidden while the loading overlay is shown; the branch
                    // below brings back the pause icon and PLAYING.
                    playBtn.setVisibility(View.GONE);

                    System.out.println("-----------------进入缓冲中状态-----------------");

                } else if (event == 2014) {
                    // loaded
                    stopLoadingAnimation(linearLoading);
                    playBtn.setBackgroundResource(R.drawable.video_icon_stop);
                    playerHeaderView.setVisibility(View.GONE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);
                    System.out.println("-----------------缓冲结束，可以播放-----------------");

                } else if (event == 2103) {
                    //视频重连
                    if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {
                        playerHeaderView.setVisibility(View.GONE);
                    }

                    item.getVideoBeanList().setPlayStauts(VideoStatusE.RECONECTION);
                    startLoadingAnimation(linearLoading);

                    System.out.println("-----------------已启动 自动 重连恢复-----------------" + item.getVideoBeanList().getPlayStauts());
                } else if (event < 0) {
                    // Any other negative event shows the player's EVT_MSG text as a short toast.
                    ToastUtils.showShort(mContext, param.getString("EVT_MSG"));
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle status) {
                int netSpeed = status.getInt("NET_SPEED");
                // Shows the speed value read from NET_SPEED with a fixed suffix; for example, 256
                // becomes "256KB/S".
                tvPlaySpeed.setText(netSpeed + "KB/S");
            }
        });

        // Marks the item as freshly bound; while true, the paused and reconnect branches call
        // startPlay instead of resume, and pausing clears it.
        item.getVideoBeanList().intoHolder = true;
        //点播视频
        //重播/暂停

        final View.OnClickListener startClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer count is sent on every tap, whatever the current status, including
                // taps that pause.
                VideoManager.getInstance().viewerCountAdd(mContext,""+item.getVideoBeanList().getVideo_id(), AppConstant.PlayType.TYPE_VOD);
                //未开始播放
                if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.NOT_START) {

                    // First start: other players are signalled, playback starts and the status
                    // becomes PLAYING_NOT_START until a player event moves it to PLAYING.
                    decorateView.setPlayCallback(true);
                    //播放其他视频控制事件
                    EventBus.getDefault().post(new PlayVideoContralEvent());

                    decorateView.startPlay();
                    playBtn.setVisibility(View.GONE);
                    imgBottom.setVisibility(View.GONE);
                    startLoadingAnimation(linearLoading);
                    item.getVideoBeanList().setIs_first_play(false);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING_NOT_START);
                } else if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING) {  //播放中
                    //暂停
                    float currentTime = decorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000; //转成毫秒
                    // The current time comes in seconds and is stored in milliseconds; for
                    // example, 12.3 s is saved as 12300.
                    item.getVideoBeanList().setPlayProgress(currentTime);
                    decorateView.getmLivePlayer().pause();
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    playBtn.setBackgroundResource(R.drawable.video_icon_play);
                    // Cleared so the next tap resumes this paused player instead of starting it
                    // again from the URL.
                    item.getVideoBeanList().intoHolder = false;
                } else if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    // A holder rebound since the pause has intoHolder set again, so playback
                    // restarts through startPlay; otherwise the paused player resumes.
                    if (!item.getVideoBeanList().intoHolder) {
                        decorateView.getmLivePlayer().resume();
                    } else {
                        System.out.println("重新绑定 start play");
                        decorateView.startPlay();
                    }

                    startLoadingAnimation(linearLoading);
                    playBtn.setBackgroundResource(R.drawable.video_icon_stop);
                    playBtn.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    imgBottom.setVisibility(View.GONE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);
                } else if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.RECONECTION) {
                    //播放其他视频控制事件
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    // Same choice as the paused branch: resume the existing player unless the card
                    // was rebound since, in which case startPlay is called.
                    if (!item.getVideoBeanList().intoHolder) {
                        decorateView.getmLivePlayer().resume();
                    } else {
                        System.out.println("重新绑定 start play");
                        decorateView.startPlay();
                    }

                    startLoadingAnimation(linearLoading);
                    playBtn.setBackgroundResource(R.drawable.video_icon_stop);
                    playBtn.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    imgBottom.setVisibility(View.GONE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);
                }
            }
        };

        playBtn.setOnClickListener(startClickListener);

        decorateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager.getInstance().viewerCountAdd(mContext,""+item.getVideoBeanList().getVideo_id(), AppConstant.PlayType.TYPE_VOD);

                // Before the first play, a tap on the video starts it; after that, taps only
                // toggle the progress bar, bottom mask and play button.
                if (item.getVideoBeanList().is_first_play) {
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    decorateView.startPlay();
                    playBtn.setVisibility(View.GONE);
                    imgBottom.setVisibility(View.GONE);
                    startLoadingAnimation(linearLoading);
                    item.getVideoBeanList().setIs_first_play(false);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING_NOT_START);
                } else {    //已经加载过URL
                    // The toggle is recorded in showProgress, so a rebind shows the same overlay
                    // state.
                    if (item.getVideoBeanList().isShowProgress()) {
                        item.getVideoBeanList().setShowProgress(false);
                        progressLayout.setVisibility(View.GONE);
                        imgBottom.setVisibility(View.GONE);
                        playBtn.setVisibility(View.GONE);
                    } else {
                        item.getVideoBeanList().setShowProgress(true);
                        progressLayout.setVisibility(View.VISIBLE);
                        imgBottom.setVisibility(View.VISIBLE);
                        playBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //按记录的状态恢复进度条和遮罩的显示，播放按钮始终显示
        if (item.getVideoBeanList().isShowProgress()) {
            // Restores the overlay from showProgress on each bind; the play button's visibility is
            // then overridden just below.
            progressLayout.setVisibility(View.VISIBLE);
            imgBottom.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
            imgBottom.setVisibility(View.GONE);
            playBtn.setVisibility(View.GONE);
        }
        playBtn.setVisibility(View.VISIBLE);

        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                // isShowPop blocks a second share tap while the popup is open; isDismiss clears
                // it.
                if(item.getVideoBeanList().isShowPop) return;
                SharePopManager.getInstance().getVodShare("" + item.getVideoBeanList().getVideo_id(),
                        mContext,false, new SharePopManager.PopwindowCallback() {
                            @Override
                            public void isShow() {
                                // isShowPop is set only if the item was not already paused when
                                // the popup opened. Dismissing the popup then resumes playback
                                // only when the status has since become HAVE_PAUSED, and an item
                                // paused before sharing stays paused.
                                if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                                    item.getVideoBeanList().isShowPop = false;
                                } else {
                                    item.getVideoBeanList().isShowPop = true;
                                }

                                //播放其他视频控制事件
                                EventBus.getDefault().post(new PlayVideoContralEvent());

                                playerHeaderView.setVisibility(View.GONE);
                            }

                            @Override
                            public void isDismiss() {

                                if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                                    if (item.getVideoBeanList().isShowPop) {
                                        // Same resume-or-restart choice as the play button, based
                                        // on whether the card was rebound since the pause.
                                        if (!item.getVideoBeanList().intoHolder) {
                                            decorateView.getmLivePlayer().resume();
                                        } else {
                                            System.out.println("重新绑定 start play");
                                            decorateView.startPlay();
                                        }
                                        startLoadingAnimation(linearLoading);
                                        playBtn.setBackgroundResource(R.drawable.video_icon_stop);
                                        playBtn.setVisibility(View.GONE);
                                        progressLayout.setVisibility(View.GONE);
                                        playerHeaderView.setVisibility(View.GONE);
                                        imgBottom.setVisibility(View.GONE);
                                        item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);
                                    }
                                }
                                // Always reset on dismiss, so the next share tap is not blocked.
                                item.getVideoBeanList().isShowPop = false;
                            }
                        });
            }
        });
    }

    /**
     * Only hides the loading overlay; the frame animation started during bind keeps running.
     */
    private void stopLoadingAnimation(LinearLayout linearLoading) {
        linearLoading.setVisibility(View.GONE);

    }

    public void startLoadingAnimation(LinearLayout linearLoading) {
        linearLoading.setVisibility(View.VISIBLE);

    }

    /**
     * Must be called before the full-screen button can be tapped; the click handler calls this
     * callback without checking it.
     */
    public void setOnViewItemClick(ChannelAdapter1.ViewItemClick viewItemClick) {
        mViewItemClick = viewItemClick;
    }
    public interface ViewDetialItemClick{
        void ViewDetialItemClick(View decorateView, View img_theme_praise, View tv_theme_praise,  ChannelNewsBean.VideoBean item);
    }
    /**
     * Must be set before the bottom bar can be tapped, since its click handler calls this callback
     * directly.
     */
    public void setOnViewDetialItemClick(ViewDetialItemClick viewDetialItemClick){
        mViewDetialItemClick = viewDetialItemClick;
    }
    public interface ViewItemClick{
        void ViewItemClick(View decorateView, ChannelNewsBean.VideoBean item);
    }

}
