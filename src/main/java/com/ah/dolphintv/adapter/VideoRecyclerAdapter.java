/*
 * A RecyclerView adapter that builds the same player rows by hand and adds one trailing footer row
 * inflated from a load-more layout. Item rows are bound much as in VideoPlayRecyclerAdapter, but
 * the mStartSeek drag flag lives on the VideoPlayUseHolder rather than on the bean. Status, saved
 * progress, intoHolder and showMB stay on the bean. Each holder looks up its child views once, in
 * its constructor. Taps cast the Context to VideoPlayTwoActiivty and call its stopPlayByPosition
 * before a new start.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VideoPlayBean;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.listener.IUsePlayListener;
import com.ah.dolphintv.ui.VideoPlayTwoActiivty;
import com.ah.dolphintv.util.ScreenUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is held by reference, so its later changes show up in getItemCount and in
     * binding.
     */
    private ArrayList<VideoPlayBean> datas;
    private LayoutInflater inflater;
    /**
     * Every position below datas.size() is TYPE_ITEM, and the single extra last position is
     * TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private int picWidth;
    private int picHeight;

    public VideoRecyclerAdapter(ArrayList<VideoPlayBean> datas,
                                Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.datas = datas;
        this.mContext = mContext;

        picWidth = ScreenUtils.getScreenWidth(mContext);
        // Cover height at 16:9, e.g. a width of 720 gives 720 * 9 / 16 = 405.
        picHeight = picWidth * 9 / 16;
        System.out.println("picWidth-:" + picWidth);
        System.out.println("picHeight-:" + picHeight);
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            // With 3 beans getItemCount is 4, so position 3 is the footer. An empty list still
            // yields one footer row at position 0.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        System.out.println("--onCreateViewHolder--");
        // Item rows use the player row layout, and the footer inflates the load-more layout.
        if (viewType == TYPE_ITEM) {
            return new VideoPlayUseHolder(inflater.inflate(R.layout.videoplayer_item, viewGroup, false));
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.view_load_more_zhibo, viewGroup, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VideoPlayUseHolder) {
            final VideoPlayUseHolder holder = (VideoPlayUseHolder) viewHolder;

            // Only reached for positions below datas.size(), because the last position is given
            // the footer type.
            final VideoPlayBean dataBean = datas.get(position);
            // Set on every bind. The HAVE_PAUSED tap branch uses it to pick resume or restart.
            dataBean.intoHolder = true;

            holder.tv_title.setText(dataBean.getTitle());
            try {
                // If the request throws, the load is cancelled and the placeholder is shown
                // directly.
                Picasso.with(mContext)
                        .load(dataBean.getVideoImageUrl())
                        .placeholder(R.drawable.default_use)
                        .config(Bitmap.Config.RGB_565)
                        .resize(picWidth, picHeight)
                        .centerCrop()
                        .into(holder.iv_image_fm);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.with(mContext).cancelRequest(holder.iv_image_fm);
                holder.iv_image_fm.setImageResource(R.drawable.default_use);
            }

            holder.video_DecorateView.setPlayUrl(dataBean.getPlayUrl());
            // The listener closes over this holder and bean, and the next bind of the holder
            // replaces it, so the view's player events update the bean the row was last bound to.
            holder.video_DecorateView.setiUseListener(new IUsePlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txLivePlayer, int event, Bundle param) {
                    // 开始播放
                    if (event == 2004) {
                        // After a tap from NOT_START or FINISHED, only this event sets PLAYING and
                        // the pause icon.
                        holder.stopLoadingAnimation();
                        holder.iv_control_play.setBackgroundResource(R.drawable.pause_big_self);
                        dataBean.setPlayStauts(VideoStatusE.PLAYING);
                        holder.iv_image_fm.setVisibility(View.GONE);
                    }
                    //    播放进度
                    else if (event == 2005) {
                        // The flag belongs to this holder: a drag on this row sets it, and it is
                        // cleared 500 ms after the drag ends.
                        if (holder.mStartSeek)
                            return;

                        // Progress, duration and playable are milliseconds, e.g. a duration of
                        // 200000 is shown as "03:20" and becomes the new max.
                        int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                        int duration = param.getInt("EVT_PLAY_DURATION_MS");
                        int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");

                        if (holder.seekbar != null) {
                            holder.seekbar.setProgress(progress);
                            holder.seekbar.setSecondaryProgress(playable);
                        }

                        String begin = String.format("%02d:%02d",
                                progress / 1000 / 60,
                                progress / 1000 % 60);
                        holder.tv_time_start.setText(begin);


                        String end = String.format("%02d:%02d",
                                duration / 1000 / 60,
                                duration / 1000 % 60);
                        holder.tv_time_end.setText(end);

                        holder.seekbar.setMax(duration);
                        // 播放发生错误
                    } else if (event == -2301 || event == -2303) {
                        // Matched before the generic negative branch, so these codes stop the
                        // view's player and reset to NOT_START without a toast.
                        holder.stopLoadingAnimation();
                        holder.video_DecorateView.stopPlaySelf();
                        dataBean.setPlayStauts(VideoStatusE.NOT_START);
                        holder.iv_control_play.setBackgroundResource(R.drawable.play_big_self);
                        holder.iv_image_fm.setVisibility(View.VISIBLE);
                    }
                    // 播放结束
                    else if (event == 2006) {
                        dataBean.setPlayStauts(VideoStatusE.FINISHED);
                        holder.iv_control_play.setBackgroundResource(R.drawable.play_big_self);
                        holder.iv_image_fm.setVisibility(View.VISIBLE);
                    }
                    // 加载中
                    else if (event == 2007) {
                        // This code and the next both show the loading view, which the play-begin
                        // or error branches hide again.
                        holder.startLoadingAnimation();
                    }
                    // 重连中
                    else if (event == 2103) {
                        holder.startLoadingAnimation();
                    } else if (event < 0) {
                        // Other negative codes only toast EVT_MSG and leave the status and views
                        // as they were.
                        ToastUtils.showShort(mContext, param.getString("EVT_MSG"));
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txLivePlayer, Bundle status) {
                }
            });

            // Converts the "mm:ss" end time to milliseconds, e.g. "01:30" gives (1 * 60 + 30) *
            // 1000 = 90000. Null or malformed input is caught and leaves the max unchanged. The
            // saved progress is set later, outside this try, so it still applies.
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
                holder.seekbar.setMax(totalTime);// 设置总时间
            } catch (Exception e) {
                e.printStackTrace();
            }


            /**
             * 点击 拖动条
             */
            holder.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // One Runnable per listener, so removeCallbacks in onStartTrackingTouch can cancel
                // a clear still pending from the previous drag.
                private final Runnable clearStartSeek = new Runnable() {
                    @Override
                    public void run() {
                        holder.mStartSeek = false;
                    }
                };

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also called for the setProgress below, because this listener is installed
                    // first, so the label is refreshed on bind as well.
                    String currentTime = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60);
                    holder.tv_time_start.setText(currentTime);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    System.out.println("onStartTrackingTouch  true");
                    seekBar.removeCallbacks(clearStartSeek);
                    // While true, progress events leave the bar and labels alone so the thumb
                    // stays where the user holds it.
                    holder.mStartSeek = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Milliseconds to seconds, e.g. 42000 seeks to 42.0. The flag stays set until
                    // the delayed clear runs, keeping late progress events off the bar.
                    holder.video_DecorateView.getmLivePlayer().seek(seekBar.getProgress() / 1000.0F);
                    seekBar.postDelayed(clearStartSeek, 500L);
                }
            });


            // Restores the saved millisecond position after the max has been set above, so the
            // value isn't clamped against an older max.
            int progress = (int) dataBean.getPlayProgress();
            System.out.println("pro--:" + progress);
            holder.seekbar.setProgress(progress);
            String useStartTime = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60);
            System.out.println("useStartTime--:" + useStartTime);
            holder.tv_time_start.setText(useStartTime);// 设置开始时间
            // The end label shows the bean's string as it is until the first progress event
            // replaces it with the player's duration.
            holder.tv_time_end.setText(dataBean.getEnd_Time());

            System.out.println("pro-1111-:" + progress);
            // PLAYING is left out, so a row bound while its bean plays keeps the button, cover and
            // loading state it last had.
            if (dataBean.getPlayStauts() == VideoStatusE.NOT_START || dataBean.getPlayStauts() == VideoStatusE.HAVE_PAUSED ||
                    dataBean.getPlayStauts() == VideoStatusE.FINISHED) {
                holder.iv_control_play.setBackgroundResource(R.drawable.play_big_self);
                holder.iv_image_fm.setVisibility(View.VISIBLE);
                holder.rl_loading.setVisibility(View.GONE);
            }
            /**
             * 点击 播放按钮
             */
            holder.iv_control_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter must be constructed with a VideoPlayTwoActiivty context, or this
                    // cast throws on the first tap.
                    final VideoPlayTwoActiivty actiivty = (VideoPlayTwoActiivty) mContext;

                    // NOT_START and FINISHED both stop other playback through the activity and
                    // call startPlay. The icon and status follow later, from the play-begin event.
                    if (dataBean.getPlayStauts() == VideoStatusE.NOT_START) {
                        actiivty.stopPlayByPosition();
                        holder.video_DecorateView.startPlay();
                    } else if (dataBean.getPlayStauts() == VideoStatusE.PLAYING) {

                        // The player reports seconds, and the value is kept in milliseconds, e.g.
                        // 7.5 s becomes 7500.
                        float playDuration = holder.video_DecorateView.getmLivePlayer().getCurrentPlaybackTime();
                        // 暂停时的播放进度（毫秒）
                        float progress = playDuration * 1000;
                        dataBean.setPlayProgress(progress);

                        holder.video_DecorateView.getmLivePlayer().pause();
                        dataBean.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                        holder.iv_control_play.setBackgroundResource(R.drawable.play_big_self);
                        holder.iv_image_fm.setVisibility(View.VISIBLE);
                        // Cleared on pause so that a later tap with no rebind in between resumes
                        // this player instead of restarting it.
                        dataBean.intoHolder = false;
                    } else if (dataBean.getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                        actiivty.stopPlayByPosition();
                        // Resume path: the same player continues and seeks to the saved
                        // milliseconds divided by 1000.
                        if (!dataBean.intoHolder) {
                            holder.video_DecorateView.getmLivePlayer().resume();   //开启播放器继续播放
                            holder.video_DecorateView.getmLivePlayer().seek(dataBean.getPlayProgress() / 1000);
                        } else {
                            System.out.println("重新绑定 start play");
                            // Rebound since the pause: the player is restarted, a plain thread
                            // waits 600 ms, and then the seek runs on the UI thread through
                            // runOnUiThread.
                            holder.video_DecorateView.startPlay();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SystemClock.sleep(600L);
                                    actiivty.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.video_DecorateView.getmLivePlayer().seek(dataBean.getPlayProgress() / 1000);
                                        }
                                    });
                                }
                            }).start();
                        }
                        // Resuming sets PLAYING and the pause icon at once, without waiting for
                        // the play-begin event.
                        holder.iv_control_play.setBackgroundResource(R.drawable.pause_big_self);
                        dataBean.setPlayStauts(VideoStatusE.PLAYING);
                        holder.iv_image_fm.setVisibility(View.GONE);
                    } else if (dataBean.getPlayStauts() == VideoStatusE.FINISHED) {
                        actiivty.stopPlayByPosition();
                        holder.video_DecorateView.startPlay();
                    }
                }
            });
            /**
             * 点击播放区域 切换播放控制栏的显示
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row toggles only the control bar: showMB true hides it
                    // and false shows it.
                    if (!dataBean.showMB) {
                        holder.rl_play_control.setVisibility(View.GONE);
                        dataBean.showMB = true;
                    } else {
                        holder.rl_play_control.setVisibility(View.VISIBLE);
                        dataBean.showMB = false;
                    }
                }
            });

            // Reapplies showMB on bind so a recycled row matches its bean.
            if (!dataBean.showMB) {
                holder.rl_play_control.setVisibility(View.VISIBLE);
            } else {
                holder.rl_play_control.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            final FooterViewHolder holder = (FooterViewHolder) viewHolder;
        }


    }

    @Override
    public int getItemCount() {
        // Always one more than the data size, for the footer, so the count is at least one.
        return datas.size() + 1;
    }

    /**
     * Holds an item row's child views, each found once in the constructor.
     */
    public static class VideoPlayUseHolder extends RecyclerView.ViewHolder {

        public ImageView iv_image_fm;
        public RelativeLayout rl_play_control;
        public TextView tv_title;
        public ImageView iv_control_play;
        public TextView tv_time_start;
        public SeekBar seekbar;
        public TextView tv_time_end;
        public RelativeLayout rl_loading;

        public DecorateView video_DecorateView;


        /**
         * Per-holder drag flag read by the progress branch of the event handler. It starts false
         * for each new holder and does not move with a bean to another row.
         */
        public boolean mStartSeek = false;


        public VideoPlayUseHolder(View itemView) {
            super(itemView);
            iv_image_fm = (ImageView) itemView.findViewById(R.id.iv_image_fm);
            rl_play_control = (RelativeLayout) itemView.findViewById(R.id.rl_play_control);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_control_play = (ImageView) itemView.findViewById(R.id.iv_control_play);
            tv_time_start = (TextView) itemView.findViewById(R.id.tv_time_start);
            seekbar = (SeekBar) itemView.findViewById(R.id.seekbar);
            tv_time_end = (TextView) itemView.findViewById(R.id.tv_time_end);
            rl_loading = (RelativeLayout) itemView.findViewById(R.id.rl_loading);

            video_DecorateView = (DecorateView) itemView.findViewById(R.id.video_DecorateView);
        }

        /**
         * 隐藏加载动画
         */
        public void stopLoadingAnimation() {
            // Called from the play-begin and error branches of the event handler.
            rl_loading.setVisibility(View.GONE);
        }

        /**
         * 显示加载动画
         */
        private void startLoadingAnimation() {
            // 显示加载动画
            rl_loading.setVisibility(View.VISIBLE);
        }
    }

    // 加载更多Holder
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        // 加载更多
        public RelativeLayout loading_view;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loading_view = (RelativeLayout) itemView.findViewById(R.id.loading_view);
        }
    }
}
