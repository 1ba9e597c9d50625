/*
 * Shows a channel list built from ShowChannelNew entries as two kinds of row: topic cards that
 * open a topic detail screen, and video cards that play inline through a DecorateView. getView
 * picks the kind from businessType and inflates the layout once per recycled view, caching lookups
 * in a holder tag. It then calls readTopic or readVideo to bind the entry. Playback state lives on
 * each VideoBean (play status, seek flag, progress visibility, like count and flag), and the play
 * button, seek bar and player listener all read and write it, so a recycled row redraws from the
 * bean. The host must call setOnViewItemClick before the rotate button is tapped, and it pages
 * data in through the two-argument notifyDataSetChanged.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.ah.dolphintv.channel_bean.ShowChannelNew;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IUsePlayListener;
import com.ah.dolphintv.manager.ZanManager;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.ah.dolphintv.widget.RoundTransform;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewsChannelAdatper extends BaseAdapter {
    /**
     * Row type ids returned by getItemViewType. The fallback value 0 is a third type, so the
     * possible types are 0, 1 and 2.
     */
    public final static int TYPE_VIDEO = 0X000001;
    public final static int TYPE_TOPIC = 0X000002;
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list by reference, so appends
     * and clears here act on the caller's object.
     */
    private ArrayList<ShowChannelNew> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Receives rotate-button taps. It is null until setOnViewItemClick is called, and readVideo's
     * rotate listener dereferences it.
     */
    private ViewItemClick mViewItemClick;

    public NewsChannelAdatper(Context context, ArrayList<ShowChannelNew> mList, String mChannelName) {
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * ListView requires every value from getItemViewType to be below this count. The values 0, 1
     * and 2 all are, and each gets its own recycling pool.
     */
    @Override
    public int getViewTypeCount() {
        return 10000;
    }

    @Override
    public int getItemViewType(int position) {

        int type = 0;
        // A businessType of 1 maps to a topic row and 2 to a video row. Any other value leaves the
        // type at 0, which getView shows as an empty view.
        switch (mList.get(position).getBusinessType()) {
            case 1:
                type = NewsChannelAdatper.TYPE_TOPIC;
                break;
            case 2:
                type = NewsChannelAdatper.TYPE_VIDEO;
                break;
        }
        return type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so a row's id changes when rows are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView from the same type's pool. That lets the else
        // branch cast the tag to the holder class made for this type.
        int type = getItemViewType(position);
        ViewHolder mViewHolder = null;
        ViewHolderTopic mViewHolderTopic = null;
        if (convertView == null) {
            switch (type) {
                case TYPE_VIDEO:
                    mViewHolder = new ViewHolder();
                    // Inflating with a null parent means no parent layout params are applied to
                    // the row root during inflation.
                    convertView = mLayoutInflater.inflate(R.layout.item_news_channel_news, null);
                    mViewHolder.llContainer = convertView.findViewById(R.id.ll_container);

                    // 首页视频变量实例化
                    mViewHolder.videoFrame = (MyVideoFrame) convertView.findViewById(R.id.video_frame);
                    mViewHolder.videoDecorateView = convertView.findViewById(R.id.video_DecorateView);
                    mViewHolder.playerHeaderView = convertView.findViewById(R.id.playerHeaderView);
                    mViewHolder.imgMaskBottom = convertView.findViewById(R.id.img_mask_bottom);
                    mViewHolder.btnPlay = (Button) convertView.findViewById(R.id.btnPlay);
                    mViewHolder.tvVideoTime = (TextView) convertView.findViewById(R.id.tv_video_time);
                    mViewHolder.playProgress = (LinearLayout) convertView.findViewById(R.id.play_progress);
                    mViewHolder.playStart = (TextView) convertView.findViewById(R.id.play_start);
                    mViewHolder.seekbar = (SeekBar) convertView.findViewById(R.id.seekbar);
                    mViewHolder.duration = (TextView) convertView.findViewById(R.id.duration);
                    mViewHolder.btnOrientation = convertView.findViewById(R.id.btnOrientation);
                    mViewHolder.progressBarHorizontal = (ProgressBar) convertView.findViewById(R.id.progressBarHorizontal);
                    // wifi
                    mViewHolder.llWifi = (LinearLayout) convertView.findViewById(R.id.ll_wifi);
                    mViewHolder.tvNowifiSize = (TextView) convertView.findViewById(R.id.tv_nowifi_size);
                    mViewHolder.btnWifi = (TextView) convertView.findViewById(R.id.btn_wifi);

                    //loading状态
                    mViewHolder.linearLoading = (LinearLayout) convertView.findViewById(R.id.linear_loading);
                    mViewHolder.loading = (ImageView) convertView.findViewById(R.id.loading);
                    mViewHolder.tvNetworkSpeed = (TextView) convertView.findViewById(R.id.tv_network_speed);

                    //专指类视频的进度
                    mViewHolder.rlVideoProTime = (RelativeLayout) convertView.findViewById(R.id.rl_video_pro_time);
                    mViewHolder.tvVideoProTime = (TextView) convertView.findViewById(R.id.tv_video_pro_time);
                    mViewHolder.linearJindu = (LinearLayout) convertView.findViewById(R.id.linear_jindu);
                    mViewHolder.tvYikan = (TextView) convertView.findViewById(R.id.tv_yikan);
                    mViewHolder.tvWeikan = (TextView) convertView.findViewById(R.id.tv_weikan);
                    mViewHolder.progressBarJindu = (ProgressBar) convertView.findViewById(R.id.progressBar_jindu);

                    mViewHolder.tvTheme = (TextView) convertView.findViewById(R.id.tv_theme);
                    mViewHolder.imgShare = (ImageView) convertView.findViewById(R.id.img_share);
                    mViewHolder.tvShare = (TextView) convertView.findViewById(R.id.tv_share);
                    mViewHolder.imgComment = (ImageView) convertView.findViewById(R.id.img_comment);
                    mViewHolder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
                    mViewHolder.imgPraise = (ImageView) convertView.findViewById(R.id.img_praise);
                    mViewHolder.tvPraise = (TextView) convertView.findViewById(R.id.tv_praise);
                    mViewHolder.linearBottom = (LinearLayout) convertView.findViewById(R.id.linear_bottom);
                    mViewHolder.linearPraise = (LinearLayout) convertView.findViewById(R.id.linear_praise);
                    // Storing the holder as the tag lets recycled rows skip all of the
                    // findViewById calls above.
                    convertView.setTag(mViewHolder);

                    break;
                case TYPE_TOPIC:
                    mViewHolderTopic = new ViewHolderTopic();
                    convertView = mLayoutInflater.inflate(R.layout.channel_headview_new, null);
                    mViewHolderTopic.linear = convertView.findViewById(R.id.linear);
                    mViewHolderTopic.image = convertView.findViewById(R.id.image);
                    mViewHolderTopic.tvChannel = (TextView) convertView.findViewById(R.id.tv_channel);
                    mViewHolderTopic.tvChannelName = (TextView) convertView.findViewById(R.id.tv_channel_name);
                    mViewHolderTopic.tvChannelNum = (TextView) convertView.findViewById(R.id.tv_channel_num);


                    convertView.setTag(mViewHolderTopic);

                    break;
                default:
                    // Unknown business types get a bare View with no tag. The binding switch below
                    // has no case for them, so they show nothing.
                    convertView = new View(context);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_VIDEO:
                    mViewHolder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_TOPIC:
                    mViewHolderTopic = (ViewHolderTopic) convertView.getTag();
                    break;
            }
        }
        // Binding runs on every call, whether the row is fresh or recycled. This replaces each
        // listener with one that captures the bean at this position, so taps never act on a
        // previous occupant of the row.
        switch (type) {
            case TYPE_VIDEO:
                readVideo(mViewHolder, mList.get(position).getVideoBean());
                break;
            case TYPE_TOPIC:
                readTopic(mViewHolderTopic, mList.get(position).getTopPicBean());
                break;
        }
        return convertView;
    }

    /**
     * Fills a topic card: the name, the count followed by a fixed suffix (a count of 12 gives
     * "12个视频"), a rounded cover, and a click that opens the topic detail screen.
     */
    private void readTopic(ViewHolderTopic mViewHolder, final ChannelNewsBean.TopPicBean topPicBean) {
        mViewHolder.tvChannelName.setText(topPicBean.getTopic_name());
        mViewHolder.tvChannelNum.setText(topPicBean.getCount() + "个视频");
        // If building or running the Picasso request throws, the catch loads the bundled default
        // drawable with the same fit and rounded transform instead.
        try {
            Picasso
                    .with(context)
                    .load(topPicBean.getTopic_coverimage())
                    .placeholder(R.drawable.default_use)
                    .fit()
                    .transform(new RoundTransform())
                    .into(mViewHolder.image);
        } catch (Exception e) {

            Picasso
                    .with(context)
                    .load(R.drawable.default_use)
                    .fit()
                    .transform(new RoundTransform())
                    .into(mViewHolder.image);
        }
        mViewHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating with "" turns the topic id into a String extra named topic_id.
                context.startActivity(new Intent(context, SpecialDetialActivity.class).putExtra("topic_id",topPicBean.getTopic_id()+""));
            }
        });
    }

    /**
     * Binds one video row. Every listener below captures both this holder and this bean, so a
     * state change updates the bean and the visible views together. A null bean leaves the
     * recycled views showing whatever they last held.
     */
    private void readVideo(final ViewHolder mViewHolder, final ChannelNewsBean.VideoBean item) {
        if (item == null) {
            return;
        }
        // The loading view's background is cast to AnimationDrawable, so the layout has to give it
        // an animation-list background. Start and stop are given this row's animation, so they
        // act on this row.
        final AnimationDrawable rowAnimation = (AnimationDrawable) mViewHolder.loading.getBackground();
        //主题 分享 评论 点赞
        mViewHolder.tvTheme.setText(item.getTitle());
        // Counts become strings before setText, because TextView.setText with an int argument
        // looks the number up as a string resource id.
        mViewHolder.tvShare.setText(item.getVideo_theme_share_count() + "");
        mViewHolder.tvComment.setText(item.getVideo_theme_comment_count() + "");
        mViewHolder.tvPraise.setText(item.getVideo_theme_like_count() + "");

        mViewHolder.linearBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bottom bar opens the video screen with the video id passed as a
                // String extra named vodId.
                context.startActivity(new Intent(context, VodActivityNew.class).putExtra("vodId", item.getVideo_id() + ""));
            }
        });
        // The icon is chosen from the bean's like flag on every binding, so a recycled row shows
        // this video's state and not the previous one's.
        if (item.isVideo_like()) {
            mViewHolder.imgPraise.setImageResource(R.drawable.ht_icon_good_pre);
        } else {
            mViewHolder.imgPraise.setImageResource(R.drawable.ht_icon_good);
        }

        mViewHolder.linearPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time, not bind time. After a successful praise, the next
                // tap on the same row cancels it.
                if (item.isVideo_like()) {
                    ZanManager.getInstance().cancelPraiseVideo(context, item.getVideo_id() + "", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            // The response is parsed into BaseBean with Gson just to read its
                            // result code. Other fields are ignored.
                            BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                            // Cancelling only updates the UI when the response's resultCode is
                            // "000". Praising below applies the same check.
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                mViewHolder.imgPraise.setImageResource(R.drawable.ht_icon_good);
                                // The bean's count moves by one, so a rebind shows it too.
                                item.setVideo_theme_like_count(item.getVideo_theme_like_count() - 1);
                                mViewHolder.tvPraise.setText(item.getVideo_theme_like_count() + "");
                                item.setVideo_like(false);
                            }
                        }

                        // A failed cancel changes nothing, so the icon, count and flag stay as
                        // they were.
                        @Override
                        public void onFail() {
                        }
                    });
                } else {
                    // Praising mirrors cancelling in the other direction. For example, a count of
                    // 7 becomes 8 and the flag becomes true once the result code matches.
                    ZanManager.getInstance().praiseVideo(context, item.getVideo_id() + "", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                mViewHolder.imgPraise.setImageResource(R.drawable.ht_icon_good_pre);
                                item.setVideo_theme_like_count(item.getVideo_theme_like_count() + 1);
                                mViewHolder.tvPraise.setText(item.getVideo_theme_like_count() + "");
                                item.setVideo_like(true);
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        });
        //旋转屏幕
        mViewHolder.btnOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the host the row's DecorateView together with its bean.
                mViewItemClick.ViewItemClick(mViewHolder.videoDecorateView, item);
            }
        });
        // One Runnable object is made per binding. removeCallbacks matches by object identity, so
        // the same instance has to be used for posting and cancelling.
        final Runnable clearSeek = new Runnable() {
            @Override
            public void run() {
                // 将滑动状态变更为 false
                item.mStartSeek = false;
            }
        };
        mViewHolder.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek bar units are milliseconds, because the player listener sets max to the
                // duration in ms. For example, 125000 gives 125 s and "02:05". Minutes do not wrap
                // at an hour, so 3725000 gives "62:05".
                String time = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60);
                mViewHolder.playStart.setText(time);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag cancels any pending clear and raises the flag. The 2005 branch
                // of the player listener then drops progress events until the flag clears.
                System.out.println("onStartTrackingTouch  true");
                mViewHolder.seekbar.removeCallbacks(clearSeek);
                item.mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's milliseconds are divided by 1000 to give seconds, so a thumb released
                // at 90500 seeks to 90.5.
                mViewHolder.videoDecorateView.getmLivePlayer().seek((float) seekBar.getProgress() / 1000);
                // mStartSeek stays true for 500 ms after release, so progress events still
                // reporting the old position do not pull the thumb back. The delay is posted to
                // the UI thread and is cancelled when a new drag starts.
                // 暂停 500 毫秒
                mViewHolder.seekbar.postDelayed(clearSeek, 500);
                // After a seek, playback resumes with the same event post, animation start, view
                // hiding and PLAYING status as the play button's HAVE_PAUSED branch.
                EventBus.getDefault().post(new PlayVideoContralEvent());
                mViewHolder.videoDecorateView.getmLivePlayer().resume();
                startLoadingAnimation(rowAnimation);
                mViewHolder.btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                mViewHolder.btnPlay.setVisibility(View.GONE);
                mViewHolder.playProgress.setVisibility(View.GONE);
                mViewHolder.imgMaskBottom.setVisibility(View.GONE);
                mViewHolder.playerHeaderView.setVisibility(View.GONE);
                item.setPlayStauts(VideoStatusE.PLAYING);

            }
        });

        try {
            Picasso
                    .with(context)
                    .load(item.getCoverimage())
                    .placeholder(R.drawable.default_use)
                    .transform(new RoundTransform())
                    .into(mViewHolder.playerHeaderView);
        } catch (Exception e) {
            Picasso
                    .with(context)
                    .load(R.drawable.default_use)
                    .fit()
                    .transform(new RoundTransform())
                    .into(mViewHolder.playerHeaderView);
        }
        // The URL is set on every binding, so a recycled DecorateView plays this bean's video
        // rather than the one it was last given.
        mViewHolder.videoDecorateView.setPlayUrl(item.getPlay_url());
        // Player callbacks are dispatched by event code. Each branch updates both the views and
        // the bean's play status so the play button's state machine stays in step.
        mViewHolder.videoDecorateView.setiUseListener(new IUsePlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // This branch is the one that moves a newly started video to PLAYING. The play
                // button's NOT_START branch starts the player and the loading animation but does
                // not set the status itself.
                if (event == 2004) {
                    mViewHolder.linearLoading.setVisibility(View.GONE);
                    mViewHolder.btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    item.setPlayStauts(VideoStatusE.PLAYING);
                    stopLoadingAnimation(rowAnimation);
                } else if (event == 2005) {

                    if (item.mStartSeek) {
                        return;
                    }
                    // Bundle.getInt returns 0 for a missing key, so an event without these extras
                    // sets the max and progress to 0 and shows "00:00".
                    int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                    int duration = param.getInt("EVT_PLAY_DURATION_MS");
                    int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
                    if (mViewHolder.seekbar != null) {
                        // The max is set before setProgress, so progress is not clamped to the
                        // seek bar's previous max.
                        mViewHolder.seekbar.setMax(duration);
                        mViewHolder.seekbar.setProgress(progress);
                        mViewHolder.seekbar.setSecondaryProgress(playable);
                    }
                    mViewHolder.playStart.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
                    mViewHolder.duration.setText(String.format("%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
                } else if (event == -2301 || event == -2303) {
                    mViewHolder.linearLoading.setVisibility(View.GONE);
                    mViewHolder.videoDecorateView.stopPlaySelf();
                    mViewHolder.playerHeaderView.setVisibility(View.VISIBLE);
                    item.setPlayStauts(VideoStatusE.NOT_START);
                    mViewHolder.btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                } else if (event == 2006) {
                    // FINISHED routes the next play-button tap to the branch that calls startPlay,
                    // which replays from the beginning rather than resuming.
                    item.setPlayStauts(VideoStatusE.FINISHED);
                    mViewHolder.btnPlay.setBackgroundResource(R.drawable.video_icon_replay);
                    mViewHolder.btnPlay.setVisibility(View.VISIBLE);
                    mViewHolder.playerHeaderView.setVisibility(View.VISIBLE);
                } else if (event == 2007) {//开始缓冲
                    mViewHolder.linearLoading.setVisibility(View.VISIBLE);
                    mViewHolder.btnPlay.setVisibility(View.GONE);
                } else if (event == 2103) {
                    // This code puts the play icon back and stops the player.
                    mViewHolder.btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mViewHolder.btnPlay.setVisibility(View.VISIBLE);
                    mViewHolder.videoDecorateView.stopPlaySelf();
                } else if (event < 0) {
                    // Any other negative code shows the player's EVT_MSG text as a short toast.
                    ToastUtils.showShort(context, param.getString("EVT_MSG"));
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                // The NET_SPEED integer is shown with a fixed suffix, so 512 displays as
                // "512KB/S".
                mViewHolder.tvNetworkSpeed.setText(status.getInt("NET_SPEED") + "KB/S");
            }

        });
        // The play button is a four-state machine on the bean's status: NOT_START starts playback,
        // PLAYING pauses, HAVE_PAUSED resumes and FINISHED restarts.
        mViewHolder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getPlayStauts() == VideoStatusE.NOT_START) {
                    // 将其他正在播放的视频标记为暂停
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getBusinessType() == 2) {
                            if (mList.get(i).getVideoBean().playStauts == VideoStatusE.PLAYING) {
                                mList.get(i).getVideoBean().playStauts = (VideoStatusE.HAVE_PAUSED);
                                mList.get(i).getVideoBean().setPlayProgress(mViewHolder.videoDecorateView.getmLivePlayer().getCurrentPlaybackTime());
                            }
                        }
                    }

                    mViewHolder.playerHeaderView.setVisibility(View.GONE);
                    mViewHolder.videoDecorateView.startPlay();
                    mViewHolder.btnPlay.setVisibility(View.GONE);
                    mViewHolder.tvVideoTime.setVisibility(View.GONE);
                    mViewHolder.imgMaskBottom.setVisibility(View.GONE);
                    startLoadingAnimation(rowAnimation);

                } else if (item.getPlayStauts() == VideoStatusE.PLAYING) {
                    // The playback time is scaled by 1000, the same factor the seek bar divides
                    // by, so the stored progress is in milliseconds. For example, 12.5 becomes
                    // 12500.
                    float progress = mViewHolder.videoDecorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000;
                    item.setPlayProgress(progress);
                    mViewHolder.videoDecorateView.getmLivePlayer().pause();
                    item.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    mViewHolder.btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    item.intoHolder = false;
                } else if (item.getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                    // Resuming posts the event, restarts the loading animation and hides the
                    // controls and cover, then marks the bean PLAYING right away instead of
                    // waiting for a player event.
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    mViewHolder.videoDecorateView.getmLivePlayer().resume();
                    startLoadingAnimation(rowAnimation);
                    mViewHolder.btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    mViewHolder.btnPlay.setVisibility(View.GONE);
                    mViewHolder.playProgress.setVisibility(View.GONE);
                    mViewHolder.playerHeaderView.setVisibility(View.GONE);
                    mViewHolder.imgMaskBottom.setVisibility(View.GONE);
                    item.setPlayStauts(VideoStatusE.PLAYING);
                } else if (item.getPlayStauts() == VideoStatusE.FINISHED) {
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    // A finished video is started again with startPlay, not resume.
                    mViewHolder.videoDecorateView.startPlay();
                    mViewHolder.playerHeaderView.setVisibility(View.GONE);
                    mViewHolder.btnPlay.setVisibility(View.GONE);
                    mViewHolder.playProgress.setVisibility(View.GONE);
                    mViewHolder.imgMaskBottom.setVisibility(View.GONE);
                }
            }
        });

        //点击界面隐藏和出现进度条
        mViewHolder.videoDecorateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the video flips the bean's showProgress flag and shows or hides the
                // progress bar, mask and play button to match. Because the flag lives on the bean,
                // it survives rebinding.
                if (item.isShowProgress()) {
                    mViewHolder.playProgress.setVisibility(View.GONE);
                    mViewHolder.imgMaskBottom.setVisibility(View.GONE);
                    mViewHolder.btnPlay.setVisibility(View.GONE);
                    item.setShowProgress(false);
                } else {
                    mViewHolder.playProgress.setVisibility(View.VISIBLE);
                    mViewHolder.imgMaskBottom.setVisibility(View.VISIBLE);
                    mViewHolder.btnPlay.setVisibility(View.VISIBLE);
                    item.setShowProgress(true);
                }
            }
        });
    }

    /**
     * Appends a page to the shared list, or replaces it when clear is true. For example, with 3
     * rows, clear false and 2 new entries, the list ends with 5 rows and the new ones come last.
     */
    public void notifyDataSetChanged(ArrayList<ShowChannelNew> mList, boolean clear) {
        // The list is cleared before the empty-input check. With clear set and a null or empty
        // input, the old rows are removed and notifyDataSetChanged is called before returning.
        if (clear) {
            this.mList.clear();
        }
        if (mList == null || mList.size() == 0) {
            if (clear) {
                notifyDataSetChanged();
            }
            return;
        }
        if (this.mList.contains(mList)) {
            this.mList.remove(mList);
        }
        // addAll keeps the existing rows in order and copies the new entries onto the end.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Caches every view lookup for one inflated video row. readVideo reads these fields on each
     * binding and installs new listeners on them.
     */
    private class ViewHolder {
        private LinearLayout llContainer;
        //视频区域
        private MyVideoFrame videoFrame;
        /**
         * 视频播放器
         */
        private DecorateView videoDecorateView;
        private ImageView playerHeaderView;//默认封面
        private ImageView imgMaskBottom;
        private Button btnPlay;
        private TextView tvVideoTime;
        private LinearLayout playProgress;
        private TextView playStart;
        private SeekBar seekbar;
        private TextView duration;
        private ImageView btnOrientation;
        private ProgressBar progressBarHorizontal;

        private LinearLayout llWifi;
        private TextView tvNowifiSize;
        private TextView btnWifi;

        private LinearLayout linearLoading;
        private ImageView loading;
        private TextView tvNetworkSpeed;

        private RelativeLayout rlVideoProTime;
        private TextView tvVideoProTime;
        private LinearLayout linearJindu;
        private TextView tvYikan;
        private TextView tvWeikan;
        private ProgressBar progressBarJindu;

        private TextView tvTheme;
        private ImageView imgShare;
        private TextView tvShare;
        private ImageView imgComment;
        private TextView tvComment;
        private ImageView imgPraise;
        private TextView tvPraise;
        private LinearLayout linearBottom;
        private LinearLayout linearPraise;


    }

    /**
     * Caches the lookups for one topic card. readTopic fills the name, count and image and sets a
     * click on the root layout.
     */
    private class ViewHolderTopic {
        private RelativeLayout linear;
        private ImageView image;
        private TextView tvChannel;
        private TextView tvChannelName;
        private TextView tvChannelNum;
    }

    /**
     * Stopping is skipped when the row has no animation or it is already stopped.
     */
    private void stopLoadingAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * The isRunning check stops repeated calls from restarting the frame sequence, and a null
     * drawable is skipped.
     */
    private void startLoadingAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    /**
     * Stores the single rotate-button receiver. A later call replaces the earlier one.
     */
    public void setOnViewItemClick(ViewItemClick mViewItemClick) {
        this.mViewItemClick = mViewItemClick;
    }

    /**
     * Called from a video row's rotate button with that row's DecorateView and its bean, leaving
     * the orientation change to the host.
     */
    public interface ViewItemClick {
        void ViewItemClick(View view, ChannelNewsBean.VideoBean item);
    }
}
