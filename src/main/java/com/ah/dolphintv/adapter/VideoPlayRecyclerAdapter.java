/*
 * Binds each VideoPlayBean in the list to a row with a cover image, title, time labels and a seek
 * bar over an embedded DecorateView player. All per-item play state lives on the bean: status,
 * saved progress in milliseconds, the mStartSeek drag flag, intoHolder and showMB. Because of
 * this, a recycled row is rebuilt from its bean on each bind. Taps on the play button step a small
 * state machine over VideoStatusE, and player events from the view's listener advance the status
 * and update progress, loading and cover views. The hosting Context must be a VideoPlayActiivty,
 * because taps call its stopPlayByPosition before starting playback.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VideoPlayBean;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.listener.IUsePlayListener;
import com.ah.dolphintv.ui.VideoPlayActiivty;
import com.ah.dolphintv.util.ScreenUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.TXVodPlayer;

import java.util.List;

/**
 * 视频点播适配器
 */

public class VideoPlayRecyclerAdapter extends BaseQuickAdapter<VideoPlayBean, BaseViewHolder> {

    /**
     * Used for Picasso loads and toasts, and as the activity in the play-button handler.
     */
    private Context mContext;
    /**
     * Cover size in pixels: the full screen width and a 16:9 height, e.g. a width of 1080 gives
     * 1080 * 9 / 16 = 607 after integer division.
     */
    private int picWidth;
    private int picHeight;

    /**
     * The list goes to the base adapter with the row layout. The screen width is read only once
     * here, so later size changes don't alter the cover size.
     */
    public VideoPlayRecyclerAdapter(List datas, Context _mContext) {
        super(R.layout.videoplayer_item, datas);
        mContext = _mContext;
        picWidth = ScreenUtils.getScreenWidth(mContext);
        picHeight = picWidth * 9 / 16;
        System.out.println("picWidth-:" + picWidth);
        System.out.println("picHeight-:" + picHeight);
    }

    /**
     * Runs for each bound row. Every listener is created again on each bind and captures this bean
     * and this row's views, replacing the listeners left from whatever bean the recycled row
     * showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, final VideoPlayBean dataBean) {
        if (dataBean == null) {
            return;
        }
        System.out.println("重新绑定555");

        // Marks the bean as freshly bound. The HAVE_PAUSED tap branch uses this to choose between
        // resuming the existing player and starting it again.
        dataBean.intoHolder = true;
        holder.setText(R.id.tv_title, dataBean.getTitle());
        final ImageView iv_image_fm = holder.getView(R.id.iv_image_fm);
        try {
            // If building the request throws, the pending load on this view is cancelled and the
            // placeholder is set directly, so the row shows the placeholder rather than another
            // item's cover.
            Picasso.with(mContext)
                    .load(dataBean.getVideoImageUrl())
                    .placeholder(R.drawable.default_use)
                    .config(Bitmap.Config.RGB_565)
                    .resize(picWidth, picHeight)
                    .centerCrop()
                    .into(iv_image_fm);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(iv_image_fm);
            iv_image_fm.setImageResource(R.drawable.default_use);
        }

        final DecorateView video_DecorateView = holder.getView(R.id.video_DecorateView);
        video_DecorateView.setPlayUrl(dataBean.getPlayUrl());
        final LinearLayout jinduLayout = holder.getView(R.id.linear_jindu);
        final RelativeLayout rl_loading = holder.getView(R.id.rl_loading);
        final ImageView iv_control_play = holder.getView(R.id.iv_control_play);
        final SeekBar seekbar = holder.getView(R.id.seekbar);
        final TextView tv_time_start = holder.getView(R.id.tv_time_start);
        final TextView tv_time_end = holder.getView(R.id.tv_time_end);
        final RelativeLayout rlPlayControlView = holder.getView(R.id.rl_play_control);
        RelativeLayout rlMainLayout = holder.getView(R.id.rl_main_layout);

        // Saved progress is in milliseconds, e.g. 125000 ms is 125 s, which gives 2 minutes and 5
        // seconds and is shown as "02:05".
        int progress = (int) dataBean.getPlayProgress();
        System.out.println("pro--:" + progress);
        String useStartTime = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60);
        System.out.println("useStartTime--:" + useStartTime);
        tv_time_start.setText(useStartTime);// 设置开始时间
        tv_time_end.setText(dataBean.getEnd_Time());
        System.out.println("pro-1111-:" + progress);
        // Only non-playing states reset the button, cover and loading view. A PLAYING bean leaves
        // them as this row's views were last set.
        if (dataBean.getPlayStauts() == VideoStatusE.NOT_START || dataBean.getPlayStauts() == VideoStatusE.HAVE_PAUSED ||
                dataBean.getPlayStauts() == VideoStatusE.FINISHED) {
            iv_control_play.setBackgroundResource(R.drawable.play_big_self);
            iv_image_fm.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        }

        // Derives the bar maximum from an "mm:ss" end time, e.g. "03:20" gives (3 * 60 + 20) *
        // 1000 = 200000 ms. A null end time, a missing colon or a non-numeric part throws and is
        // caught, which also skips the setProgress below.
        try {
            /**
             * 切割出结束时间
             */
            String[] currentTimes = dataBean.getEnd_Time().split(":");
            String currentTime1 = currentTimes[0];
            String currentTime2 = currentTimes[1];
            int num1 = Integer.parseInt(currentTime1);
            int num2 = Integer.parseInt(currentTime2);
            System.out.println("num1-:" + num1);
            System.out.println("num2-:" + num2);
            // 结束时间的总毫秒
            int totalTime = (num1 * 60 + num2) * 1000;
            System.out.println("totalTime-:" + totalTime);
            seekbar.setMax(totalTime);// 设置总时间
            // Progress is applied after the max so it isn't clamped against a max left over from
            // an earlier bind.
            seekbar.setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }


        /**
         * 拖动进度条
         */
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The same instance is posted when a drag ends and removed when a new one starts, so
            // removeCallbacks can find it.
            private final Runnable clearStartSeek = new Runnable() {
                @Override
                public void run() {
                    dataBean.mStartSeek = false;
                }
            };

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic updates alike, so the start label
                // follows the thumb during a drag.
                String currentTime = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60);
                tv_time_start.setText(currentTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("onStartTrackingTouch  true");
                seekBar.removeCallbacks(clearStartSeek);
                // While set, the progress branch of the event handler drops player updates so they
                // don't fight the user's drag.
                dataBean.mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar is in milliseconds and seek takes seconds, e.g. a thumb at 95500 gives
                // seek(95.5).
                video_DecorateView.getmLivePlayer().seek(seekBar.getProgress() / 1000.0F);
                // The flag is cleared 500 ms later on the UI thread, unless a new drag starts first,
                // so progress events that arrive before the jump takes effect don't pull the thumb back.
                seekBar.postDelayed(clearStartSeek, 500L);
            }
        });

        // Player event handler. Each branch keeps the bean's status in step with the row's button,
        // cover and loading views.
        video_DecorateView.setiUseListener(new IUsePlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txLivePlayer, int event, Bundle param) {
                // 开始播放
                if (event == 2004) {
                    // The status becomes PLAYING here, so after a tap from NOT_START or FINISHED
                    // the pause icon appears only once this event arrives.
                    rl_loading.setVisibility(View.GONE);
                    iv_control_play.setBackgroundResource(R.drawable.pause_big_self);
                    dataBean.setPlayStauts(VideoStatusE.PLAYING);
                    iv_image_fm.setVisibility(View.GONE);
                }
                //    播放进度
                else if (event == 2005) {
                    // Drops updates during a drag and until the delayed clear runs.
                    if (dataBean.mStartSeek)
                        return;

                    // All three values are milliseconds, and the playable value is drawn as the
                    // secondary progress.
                    int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                    int duration = param.getInt("EVT_PLAY_DURATION_MS");
                    int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");

                    if (seekbar != null) {
                        seekbar.setProgress(progress);
                        seekbar.setSecondaryProgress(playable);
                    }

                    String begin = String.format("%02d:%02d",
                            progress / 1000 / 60,
                            progress / 1000 % 60);
                    tv_time_start.setText(begin);

                    String end = String.format("%02d:%02d",
                            duration / 1000 / 60,
                            duration / 1000 % 60);
                    tv_time_end.setText(end);

                    // Replaces the max parsed from the end time with the player's own duration.
                    seekbar.setMax(duration);
                    // 播放发生错误
                } else if (event == -2301 || event == -2303) {
                    // These two codes are matched before the generic negative branch, so they
                    // reset the row to NOT_START and stop the view's player without a toast.
                    rl_loading.setVisibility(View.GONE);
                    video_DecorateView.stopPlaySelf();
                    dataBean.setPlayStauts(VideoStatusE.NOT_START);
                    iv_control_play.setBackgroundResource(R.drawable.play_big_self);
                    iv_image_fm.setVisibility(View.VISIBLE);
                }
                // 播放结束
                else if (event == 2006) {
                    // With FINISHED set, the next tap calls startPlay again.
                    dataBean.setPlayStauts(VideoStatusE.FINISHED);
                    iv_control_play.setBackgroundResource(R.drawable.play_big_self);
                    iv_image_fm.setVisibility(View.VISIBLE);
                }
                // 加载中
                else if (event == 2007) {
                    rl_loading.setVisibility(View.VISIBLE);
                }
                // 重连中
                else if (event == 2103) {
                    rl_loading.setVisibility(View.VISIBLE);
                } else if (event < 0) {
                    // Any other negative code only shows the player's EVT_MSG text as a short
                    // toast, leaving status and views unchanged.
                    ToastUtils.showShort(mContext, param.getString("EVT_MSG"));
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txLivePlayer, Bundle status) {

            }
        });

        iv_control_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a VideoPlayActiivty, or this cast throws on a tap.
                final VideoPlayActiivty actiivty = (VideoPlayActiivty) mContext;

                // NOT_START and FINISHED both call the activity's stopPlayByPosition and then
                // startPlay. Their status and icon change later, in the play-begin event.
                if (dataBean.getPlayStauts() == VideoStatusE.NOT_START) {
                    actiivty.stopPlayByPosition();
                    video_DecorateView.startPlay();
                } else if (dataBean.getPlayStauts() == VideoStatusE.PLAYING) {

                    // getCurrentPlaybackTime is in seconds, e.g. 12.34 s is stored as 12340 ms,
                    // the same unit that binding and the resume seek use.
                    float playDuration = video_DecorateView.getmLivePlayer().getCurrentPlaybackTime();
                    // 暂停时的播放进度（毫秒）
                    float progress = playDuration * 1000;
                    dataBean.setPlayProgress(progress);

                    video_DecorateView.getmLivePlayer().pause();
                    dataBean.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    iv_control_play.setBackgroundResource(R.drawable.play_big_self);
                    iv_image_fm.setVisibility(View.VISIBLE);
                    // Cleared so that a resume with no rebind in between reuses the paused player
                    // instead of starting it again.
                    dataBean.intoHolder = false;
                } else if (dataBean.getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                    actiivty.stopPlayByPosition();
                    // When the row hasn't been rebound since the pause, the same player resumes
                    // and seeks to the saved milliseconds divided by 1000.
                    if (!dataBean.intoHolder) {
                        video_DecorateView.getmLivePlayer().resume();   //开启播放器继续播放
                        video_DecorateView.getmLivePlayer().seek(dataBean.getPlayProgress() / 1000);
                    } else {
                        System.out.println("重新绑定 start play");
                        // After a rebind, the player starts again and the seek is sent 700 ms
                        // later. The sleep runs on a new thread so the UI thread isn't blocked,
                        // and the seek is posted back with runOnUiThread.
                        video_DecorateView.startPlay();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                SystemClock.sleep(700L);
                                actiivty.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        video_DecorateView.getmLivePlayer().seek(dataBean.getPlayProgress() / 1000);
                                    }
                                });
                            }
                        }).start();
                    }
                    // Unlike the other branches, resuming sets PLAYING and the pause icon at once
                    // instead of waiting for the play-begin event.
                    iv_control_play.setBackgroundResource(R.drawable.pause_big_self);
                    dataBean.setPlayStauts(VideoStatusE.PLAYING);
                    iv_image_fm.setVisibility(View.GONE);
                } else if (dataBean.getPlayStauts() == VideoStatusE.FINISHED) {
                    actiivty.stopPlayByPosition();
                    video_DecorateView.startPlay();
                }
            }
        });
        // Tapping the row toggles showMB: when it becomes true the control bar and progress layout
        // both hide, and when it becomes false both show.
        rlMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dataBean.showMB) {
                    rlPlayControlView.setVisibility(View.GONE);
                    dataBean.showMB = true;
                    jinduLayout.setVisibility(View.GONE);
                } else {
                    rlPlayControlView.setVisibility(View.VISIBLE);
                    dataBean.showMB = false;
                    jinduLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // On bind the progress layout is hidden in both cases and only the control bar follows
        // showMB, so the progress layout reappears only after the tap that sets showMB back to
        // false.
        if (!dataBean.showMB) {
            rlPlayControlView.setVisibility(View.VISIBLE);
            jinduLayout.setVisibility(View.GONE);
        } else {
            rlPlayControlView.setVisibility(View.GONE);
            jinduLayout.setVisibility(View.GONE);
        }
    }
}
