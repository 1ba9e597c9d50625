/*
 * Binds a mixed list of channel items into three row kinds: a pinned topic card, a regular topic
 * section, and an inline video row with its own player controls. The base adapter calls convert
 * for each row, and convert hands the row to one render method chosen by the row's view type. The
 * video renderer wires click, seek, like, share and player-event listeners. All of them read and
 * write the same per-item VideoBean, so play status, seek and popup flags survive row recycling.
 * Topic rows open SpecialDetialActivity with the topic id, while fullscreen and detail taps go to
 * two callbacks that must be registered from outside before those taps happen.
 */
package com.ah.dolphintv.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.ah.dolphintv.bean.NewsChannelMultipleItem;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IUsePlayListener;
import com.ah.dolphintv.manager.SharePopManager;
import com.ah.dolphintv.manager.VideoManager;
import com.ah.dolphintv.manager.ZanManager;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.FastClickUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ScreenUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.ah.dolphintv.widget.GridViewForScrollView;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.ah.dolphintv.widget.RoundTransform;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.TXVodPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Layouts are registered per item type in the constructor; rendeTopic switches between two
 * sub-layouts of one view by toggling visibility.
 */
public class ChannelAdapter1 extends BaseMultiItemQuickAdapter<NewsChannelMultipleItem, BaseViewHolder> {

    /**
     * Held as an Activity because the row listeners start activities with it and pass it to the
     * like, share and view-count managers.
     */
    private Activity mContext;
    /**
     * Selects the Topic row style: the value "1" shows the titled grid of topic videos, and any
     * other value, including null, shows the single cover card.
     */
    private String type;
    private ViewItemClick mViewItemClick;
    /**
     * Size that every video frame is set to in renderVideo, computed once in the constructor.
     */
    private int picWidth, picHeight;
    private ViewDetialItemClick mViewDetialItemClick;
    /**
     * Reassigned on every video bind, so it refers only to the loading animation of the most
     * recently bound video row.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Called when the orientation button of a video row is tapped; it receives the player view,
     * its cover image and the item's bean.
     */
    public interface ViewItemClick {
        void ViewItemClick(View view, ImageView playerHeaderView, ChannelNewsBean.VideoBean videoBean);
    }
    /**
     * Called when the bottom bar of a video row is tapped; it receives the player view plus the
     * like icon and count views so the receiver can update them.
     */
    public interface ViewDetialItemClick {
        void ViewDetialItemClick(View view, View imgPraise, View tvPraise, ChannelNewsBean.VideoBean videoBean);
    }


    public ChannelAdapter1(Activity context, List data,String type) {
        super(data);
        mContext = context;
        this.type = type;
        // Both topic types map to the same layout, which contains both the grid block and the
        // cover card block.
        addItemType(NewsChannelMultipleItem.FirstTopic, R.layout.channel_headview_new);
        addItemType(NewsChannelMultipleItem.Topic, R.layout.channel_headview_new);
        addItemType(NewsChannelMultipleItem.Video, R.layout.item_news_channel_news);
        // Frame width is the screen width minus a 12dp margin on each side; for example, on a
        // 1080px screen at density 3 this is 1080 - 36 * 2 = 1008px.
        picWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12.0F) * 2;
        // Height keeps a 16:9 ratio using integer division, so 1008 * 9 / 16 = 567px.
        picHeight = picWidth * 9 / 16;
    }

    /**
     * 详述：填充数据
     *
     */
    @Override
    protected void convert(BaseViewHolder holder, NewsChannelMultipleItem item) {
        // Dispatches on the holder's view type; a type not listed here leaves the row unbound.
        switch (holder.getItemViewType()) {
            case NewsChannelMultipleItem.FirstTopic:
                rendeFirstTopic(holder, item); //渲染置顶专题
                break;

            case NewsChannelMultipleItem.Topic:
                rendeTopic(holder, item); //渲染专题
                break;

            case NewsChannelMultipleItem.Video:
                renderVideo(holder, item); //渲染视频
                break;
        }
    }

    //渲染置顶专题
    private void rendeFirstTopic(BaseViewHolder holder, final NewsChannelMultipleItem item) {
        RelativeLayout relativeLayout = holder.itemView.findViewById(R.id.linear);
        ImageView img = holder.itemView.findViewById(R.id.image);
        final TextView type_num = holder.itemView.findViewById(R.id.tv_channel);
        final TextView type_name = holder.itemView.findViewById(R.id.tv_channel_name);
        final TextView tv_num = holder.itemView.findViewById(R.id.tv_channel_num);

        // A null item returns before anything is set, so the recycled row keeps whatever it showed
        // last.
        if (item == null) {
            return;
        }

        // Shows the topic's video count followed by a fixed suffix label.
        tv_num.setText(item.getFirstTopPicBean().getCount() + "\u4e2a\u89c6\u9891");
        type_name.setText(item.getFirstTopPicBean().getTopic_name());
        // The placeholder covers the time while the cover URL loads; if building the request
        // throws, the catch loads the bundled default image, scaled with fit().
        try {
            Picasso.with(mContext)
                    .load(item.getFirstTopPicBean().getTopic_coverimage())
                    .placeholder(R.drawable.default_use)
                    .transform(new RoundTransform())
                    .into(img);
        } catch (Exception e) {
            Picasso.with(mContext)
                    .load(R.drawable.default_use)
                    .fit()
                    .transform(new RoundTransform())
                    .into(img);
        }

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic id is turned into a String by concatenation, so the detail screen
                // receives it as a string extra under "topic_id".
                mContext.startActivity(new Intent(mContext, SpecialDetialActivity.class).putExtra("topic_id",item.getFirstTopPicBean().getTopic_id() + ""));
            }
        });
    }

    //渲染专题
    private void rendeTopic(BaseViewHolder holder, final NewsChannelMultipleItem item) {

        /**
         * 以下是render专题
         */

        LinearLayout linear_type1 = holder.itemView.findViewById(R.id.linear_type1);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_more = holder.itemView.findViewById(R.id.tv_more);
        final GridViewForScrollView gridView = holder.itemView.findViewById(R.id.gridView);

        RelativeLayout relative_type2 = holder.itemView.findViewById(R.id.relative_type2);
        RelativeLayout relativeLayout = holder.itemView.findViewById(R.id.linear);
        ImageView img = holder.itemView.findViewById(R.id.image);
        final TextView type_num = holder.itemView.findViewById(R.id.tv_channel);
        final TextView type_name = holder.itemView.findViewById(R.id.tv_channel_name);
        final TextView tv_num = holder.itemView.findViewById(R.id.tv_channel_num);
        // Both sub-layouts are in the same row view, so each branch sets both visibilities;
        // otherwise a recycled row could show both blocks.
        if ("1".equals(type)) {
            relative_type2.setVisibility(View.GONE);
            linear_type1.setVisibility(View.VISIBLE);
            tv_name.setText(item.getTopPicBeanList().getTopic_name());

            // A new nested adapter is built on each bind from this topic's video list, so the grid
            // always reflects the item currently bound.
            ChannelAdapterItemNew gridIntroduceAdapter = new ChannelAdapterItemNew(
                    mContext, item.getTopPicBeanList().getTopic_video());

            gridView.setAdapter(gridIntroduceAdapter);
            // "More" opens the same detail screen as the cover card, keyed by this topic's id.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, SpecialDetialActivity.class).putExtra("topic_id",item.getTopPicBeanList().getTopic_id() + ""));
                }
            });
        } else {
            relative_type2.setVisibility(View.VISIBLE);
            linear_type1.setVisibility(View.GONE);
            // Uses the same count, name and cover rendering as the pinned topic card, but reads
            // from this item's topic bean.
            tv_num.setText(item.getTopPicBeanList().getCount() + "\u4e2a\u89c6\u9891");
            type_name.setText(item.getTopPicBeanList().getTopic_name());
            try {
                Picasso.with(mContext)
                        .load(item.getTopPicBeanList().getTopic_coverimage())
                        .placeholder(R.drawable.default_use)
                        .transform(new RoundTransform())
                        .into(img);
            } catch (Exception e) {
                Picasso.with(mContext)
                        .load(R.drawable.default_use)
                        .fit()
                        .transform(new RoundTransform())
                        .into(img);
            }

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, SpecialDetialActivity.class).putExtra("topic_id",item.getTopPicBeanList().getTopic_id() + ""));
                }
            });
        }
    }

    //渲染视频
    private void renderVideo(BaseViewHolder holder, NewsChannelMultipleItem item) {

        /**
         *以下是render视频
         */
        final LinearLayout linear_share = holder.itemView.findViewById(R.id.linear_share);
        final ImageView img_share = holder.itemView.findViewById(R.id.img_share);
        final TextView tv_share = holder.itemView.findViewById(R.id.tv_share);

        final ImageView img_comment = holder.itemView.findViewById(R.id.img_comment);
        final TextView tv_comment = holder.itemView.findViewById(R.id.tv_comment);

        final ImageView img_praise = holder.itemView.findViewById(R.id.img_praise);
        final TextView tv_praise = holder.itemView.findViewById(R.id.tv_praise);

        final TextView tv_theme = holder.itemView.findViewById(R.id.tv_theme);
        final LinearLayout linear_bottom = holder.itemView.findViewById(R.id.linear_bottom);
        final LinearLayout linear_praise = holder.itemView.findViewById(R.id.linear_praise);
        final LinearLayout ll_container = holder.itemView.findViewById(R.id.ll_container);
        LinearLayout linear_title = holder.itemView.findViewById(R.id.linear_title);
        TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
        TextView tv_more = holder.itemView.findViewById(R.id.tv_more);


        final MyVideoFrame videoFrame = holder.itemView.findViewById(R.id.video_frame);
        final DecorateView videoDecorateView = holder.itemView.findViewById(R.id.video_DecorateView);
        final ImageView playerHeaderView = holder.itemView.findViewById(R.id.playerHeaderView);
        ImageView img_mask_bottom = holder.itemView.findViewById(R.id.img_mask_bottom);
        final Button btnPlay = holder.itemView.findViewById(R.id.btnPlay);
        final LinearLayout play_progress = holder.itemView.findViewById(R.id.play_progress);
        final TextView play_start = holder.itemView.findViewById(R.id.play_start);
        final SeekBar seekbar = holder.itemView.findViewById(R.id.seekbar);
        final TextView duration = holder.itemView.findViewById(R.id.duration);
        final ImageView btnOrientation = holder.itemView.findViewById(R.id.btnOrientation);
        final ProgressBar progressBar_jindu = holder.itemView.findViewById(R.id.progressBarHorizontal);
        final LinearLayout ll_wifi = holder.itemView.findViewById(R.id.ll_wifi);
        final TextView tv_nowifi_size = holder.itemView.findViewById(R.id.tv_nowifi_size);
        final TextView btn_wifi = holder.itemView.findViewById(R.id.btn_wifi);

        /* 加载动画*/
        final LinearLayout linear_loading = holder.itemView.findViewById(R.id.linear_loading);
        final ImageView loading = holder.itemView.findViewById(R.id.loading);
        /* 加载动画*/
        animationDrawable = (AnimationDrawable) loading.getBackground();
        //动画开始
        animationDrawable.start();
        /* 网速*/
        final TextView tv_network_speed = holder.itemView.findViewById(R.id.tv_network_speed);

/********************* 播放进度提醒 ********************************/
        final RelativeLayout rl_video_pro_time = holder.itemView.findViewById(R.id.rl_video_pro_time);
        final TextView tv_video_pro_time = holder.itemView.findViewById(R.id.tv_video_pro_time);

        LinearLayout linear_jindu = holder.itemView.findViewById(R.id.linear_jindu);
        TextView tv_yikan = holder.itemView.findViewById(R.id.tv_yikan);
        TextView tv_weikan = holder.itemView.findViewById(R.id.tv_weikan);
        ProgressBar progressBar_yes = holder.itemView.findViewById(R.id.progressBar_jindu);


        // A row whose item has no video bean gets only the view lookups and the animation start;
        // none of the listeners below are attached.
        if (item.getVideoBeanList() == null) {
            return;
        }
        // The cast requires the frame's parent to be a LinearLayout; width and height come from
        // the constructor.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoFrame.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        videoFrame.setLayoutParams(layoutParams);

        tv_theme.setText(item.getVideoBeanList().getTitle());
        // A zero count shows a fixed text label instead of a number, and nonzero counts go through
        // MyUtils.formatPlayCount; the like count below follows the same rule.
        if (item.getVideoBeanList().getVideo_theme_comment_count() == 0) {
            tv_comment.setText("\u8bc4\u8bba");
        } else {
            tv_comment.setText(MyUtils.formatPlayCount(item.getVideoBeanList().getVideo_theme_comment_count()));
        }
        if (item.getVideoBeanList().getVideo_theme_like_count() == 0) {
            tv_praise.setText("\u70b9\u8d5e");
        } else {
            tv_praise.setText(MyUtils.formatPlayCount(item.getVideoBeanList().getVideo_theme_like_count()));
        }


        linear_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the decorate view rather than the tapped bar, along with the like icon
                // and count, so the receiver can act on the player and keep the like display in
                // step.
                mViewDetialItemClick.ViewDetialItemClick(videoDecorateView, img_praise,tv_praise, item.getVideoBeanList());
            }
        });


        // The item is stored as the tag so the asynchronous like callbacks can tell whether this
        // view has since been rebound to another item.
        img_praise.setTag(item);
        // The icon reflects the bean's liked flag at bind time; the callbacks flip both the flag
        // and the icon after a successful request.
        if (item.getVideoBeanList().isVideo_like()) {
            img_praise.setImageResource(R.drawable.ht_icon_good_pre);
        } else {
            img_praise.setImageResource(R.drawable.ht_icon_good);
        }
        linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils gates repeated taps, and the choice between like and unlike comes
                // from the bean's current flag, not from the icon.
                if (!FastClickUtils.isFastClick()) {
                    if (item.getVideoBeanList().isVideo_like()) {
                        ZanManager.getInstance().cancelPraiseVideo(mContext, item.getVideoBeanList().getVideo_id() + "", new ZanManager.Callback() {
                            @Override
                            public void onSuccess(String response) {
                                // Success is decided only by resultCode equal to RESULT_SUCCESS;
                                // onFail and any other code leave the bean and views unchanged.
                                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                                if (bean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                    // Views are only touched while the tag still points at this
                                    // item; for example, with a count of 1, unliking makes it 0
                                    // and the text falls back to the zero-count label.
                                    if (img_praise.getTag() == item) img_praise.setImageResource(R.drawable.ht_icon_good);

                                    // The bean is updated even if the row has been recycled, so
                                    // the next bind of this item shows the new count and flag.
                                    item.getVideoBeanList().setVideo_theme_like_count(item.getVideoBeanList().getVideo_theme_like_count() - 1);
                                    item.getVideoBeanList().setVideo_like(false);
                                    // Stops here if the row now shows another item, so that item's
                                    // count text is not overwritten.
                                    if (img_praise.getTag() != item) return;
                                    if (item.getVideoBeanList().getVideo_theme_like_count() == 0) {
                                        tv_praise.setText("\u70b9\u8d5e");
                                    } else {
                                        tv_praise.setText(MyUtils.formatPlayCount(item.getVideoBeanList().getVideo_theme_like_count()));
                                    }
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else {
                        ZanManager.getInstance().praiseVideo(mContext, item.getVideoBeanList().getVideo_id() + "", new ZanManager.Callback() {
                            @Override
                            public void onSuccess(String response) {
                                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                                // Same flow as the unlike branch, with an early return on failure;
                                // for example, a count of 4 becomes 5 and the flag becomes true.
                                if (!bean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                    return;
                                }
                                if (img_praise.getTag() == item) img_praise.setImageResource(R.drawable.ht_icon_good_pre);

                                item.getVideoBeanList().setVideo_theme_like_count(item.getVideoBeanList().getVideo_theme_like_count() + 1);
                                item.getVideoBeanList().setVideo_like(true);
                                if (img_praise.getTag() != item) return;
                                if (item.getVideoBeanList().getVideo_theme_like_count() == 0) {
                                    tv_praise.setText("\u70b9\u8d5e");
                                } else {
                                    tv_praise.setText(MyUtils.formatPlayCount(item.getVideoBeanList().getVideo_theme_like_count()));
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }
                }
            }
        });

        // Hands the player view and cover to mViewItemClick, which is called without a null check
        // and so must be set through setOnViewItemClick first.
        btnOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewItemClick.ViewItemClick(videoDecorateView, playerHeaderView, item.getVideoBeanList());
            }
        });
        // Seek bar values are in milliseconds, matching the EVT_PLAY_PROGRESS_MS values that the
        // progress event writes into it.
        SeekBar.OnSeekBarChangeListener OnSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
            // Kept as one Runnable instance so that a later drag can cancel a pending reset with
            // removeCallbacks.
            private final Runnable clearStartSeek = new Runnable() {
                @Override
                public void run() {
                    item.getVideoBeanList().mStartSeek = false;
                }
            };

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Formats milliseconds as mm:ss; for example, 125000 ms is 125 s, which gives
                // 02:05. Minutes are not wrapped, so an hour and a half shows as 90:00.
                play_start.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While mStartSeek is true the progress event handler skips its updates, so the
                // thumb is not pulled back under the finger; cancelling the pending reset keeps
                // the flag true for the whole new drag.
                seekBar.removeCallbacks(clearStartSeek);
                item.getVideoBeanList().mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is converted to seconds for seek; for example, 125000 becomes 125.0.
                videoDecorateView.getmLivePlayer().seek((float) seekBar.getProgress() / 1000);
                // 500ms 后恢复 mStartSeek
                seekBar.postDelayed(clearStartSeek, 500);
                // Releasing at the maximum is treated as the end of the video: the row goes back
                // to NOT_START with the play icon and cover shown.
                if (seekBar.getProgress() == seekBar.getMax()) {
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    btnPlay.setVisibility(View.VISIBLE);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                    stopLoadingAnimation(linear_loading);
                } else {
                    // Otherwise the seek resumes playback. A PlayVideoContralEvent is posted
                    // first, then this player resumes and the row switches to PLAYING with its
                    // controls hidden.
                    EventBus.getDefault().post(new PlayVideoContralEvent());

                    videoDecorateView.getmLivePlayer().resume();
                    startLoadingAnimation(linear_loading);
                    btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    btnPlay.setVisibility(View.GONE);
                    play_progress.setVisibility(View.GONE);
                    img_mask_bottom.setVisibility(View.GONE);
                    playerHeaderView.setVisibility(View.GONE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);
                }
            }
        };
        seekbar.setOnSeekBarChangeListener(OnSeekBarListener);


        // Same Picasso fallback as the topic covers, using the large video background image.
        try {
            Picasso.with(mContext)
                    .load(item.getVideoBeanList().getCoverimage())
                    .placeholder(R.drawable.video_img_bg_big)
                    .transform(new RoundTransform())
                    .into(playerHeaderView);
        } catch (Exception e) {
            Picasso.with(mContext)
                    .load(R.drawable.video_img_bg_big)
                    .fit()
                    .transform(new RoundTransform())
                    .into(playerHeaderView);
        }
        // Only the URL is set here; playback starts later through startPlay, from the play button
        // or a frame tap.
        videoDecorateView.setPlayUrl(item.getVideoBeanList().getPlay_url());
        // Player events drive the row's status and controls; each branch writes the same bean
        // status that the click listeners check.
        videoDecorateView.setiUseListener(new IUsePlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                // Hides the cover and loading overlay and marks the bean PLAYING, which is the
                // status that lets the play button pause it.
                if (event == 2004) {
                    btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    playerHeaderView.setVisibility(View.GONE);
                    stopLoadingAnimation(linear_loading);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);
                } else if (event == 2005) {
                    // Skipped while the user drags and for 500ms after release, so stale progress
                    // does not move the thumb.
                    if (item.getVideoBeanList().mStartSeek) {
                        return;
                    }
                    // The bundle values are in milliseconds; the max is set from the total on
                    // every update, so the bar range follows the reported duration.
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                    int total = bundle.getInt("EVT_PLAY_DURATION_MS");
                    int playable = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                    if (seekbar != null) {
                        seekbar.setProgress(progress);
                        seekbar.setSecondaryProgress(playable);
                    }
                    play_start.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
                    duration.setText(String.format("%02d:%02d", total / 1000 / 60, total / 1000 % 60));
                    seekbar.setMax(total);

                    stopLoadingAnimation(linear_loading);
                } else if (event == -2301 || event == -2303) {     //连接失败
                    // On these two codes the row returns to NOT_START, so the next play tap calls
                    // startPlay again.
                    stopLoadingAnimation(linear_loading);
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    btnPlay.setVisibility(View.VISIBLE);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                } else if (event == 2006) {
                    // This event resets the row fully: the callback flag is turned off, the
                    // position text and bar go back to zero, the progress controls are hidden and
                    // the status becomes NOT_START.
                    videoDecorateView.setPlayCallback(false);
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    btnPlay.setVisibility(View.VISIBLE);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                    stopLoadingAnimation(linear_loading);
                    play_start.setText("00:00");
                    seekbar.setProgress(0);
                    play_progress.setVisibility(View.GONE);
                } else if (event == 2007) {
                    // Shows the loading overlay and hides the play button until another event
                    // hides the overlay again.
                    startLoadingAnimation(linear_loading);
                    btnPlay.setVisibility(View.GONE);
                } else if (event == 2103) {
                    // Returns the row to NOT_START with the cover and play icon visible, like the
                    // connection-failure branch but without a message.
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    btnPlay.setVisibility(View.VISIBLE);
                    playerHeaderView.setVisibility(View.VISIBLE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                    stopLoadingAnimation(linear_loading);
                } else if (event < 0) {
                    // Any other negative code only shows the bundle's EVT_MSG text as a short
                    // toast.
                    ToastUtils.showShort(mContext, bundle.getString("EVT_MSG"));
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle bundle) {
                // Shows the NET_SPEED value with a KB/S suffix on each network status update.
                tv_network_speed.setText(bundle.getInt("NET_SPEED") + "KB/S");
            }
        });

        // intoHolder is true right after every bind, and the pause branch clears it. On resume,
        // false means this same binding was paused and resume() is enough, while true means the
        // row was rebound and startPlay is used.
        item.getVideoBeanList().intoHolder = true;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view count request is sent on every tap, pauses included, before the status
                // is checked.
                VideoManager.getInstance().viewerCountAdd(mContext, item.getVideoBeanList().getVideo_id() + "", AppConstant.PlayType.TYPE_VOD);
                // Status moves from NOT_START to PLAYING_NOT_START, from PLAYING to HAVE_PAUSED,
                // and from HAVE_PAUSED to PLAYING; a tap during PLAYING_NOT_START changes nothing
                // until a player event moves the status on.
                if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.NOT_START) {
                    videoDecorateView.setPlayCallback(true);
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    videoDecorateView.startPlay();
                    btnPlay.setVisibility(View.GONE);
                    img_mask_bottom.setVisibility(View.GONE);
                    startLoadingAnimation(linear_loading);
                    item.getVideoBeanList().setIs_first_play(false);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING_NOT_START);
                } else if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING) {
                    // The current position is saved into the bean in milliseconds before pausing;
                    // for example, 42.5 s is stored as 42500.
                    float curTime = videoDecorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000;
                    item.getVideoBeanList().setPlayProgress(curTime);
                    videoDecorateView.getmLivePlayer().pause();
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    item.getVideoBeanList().intoHolder = false;
                } else if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    // The check uses the intoHolder rule set at bind time: resume the paused
                    // player, or start again after a rebind.
                    if (!item.getVideoBeanList().intoHolder) {
                        videoDecorateView.getmLivePlayer().resume();
                    } else {
                        System.out.println("\u91cd\u65b0\u7ed1\u5b9a start play");
                        videoDecorateView.startPlay();
                    }
                    startLoadingAnimation(linear_loading);
                    btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    btnPlay.setVisibility(View.GONE);
                    play_progress.setVisibility(View.GONE);
                    img_mask_bottom.setVisibility(View.GONE);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);
                }
            }
        };
        // The play button uses this listener; the frame gets its own listener below.
        btnPlay.setOnClickListener(listener);
        // Tapping the frame starts the first play; after that it only toggles the controls
        // overlay, keeping the choice in the bean's showProgress flag so it survives rebinding.
        videoDecorateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager.getInstance().viewerCountAdd(mContext, item.getVideoBeanList().getVideo_id() + "", AppConstant.PlayType.TYPE_VOD);
                if (item.getVideoBeanList().is_first_play) {
                    EventBus.getDefault().post(new PlayVideoContralEvent());
                    videoDecorateView.startPlay();
                    btnPlay.setVisibility(View.GONE);
                    img_mask_bottom.setVisibility(View.GONE);
                    startLoadingAnimation(linear_loading);
                    item.getVideoBeanList().setIs_first_play(false);
                    item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING_NOT_START);
                } else {
                    if (item.getVideoBeanList().isShowProgress()) {
                        item.getVideoBeanList().setShowProgress(false);
                        play_progress.setVisibility(View.GONE);
                        img_mask_bottom.setVisibility(View.GONE);
                        btnPlay.setVisibility(View.GONE);
                    } else {
                        item.getVideoBeanList().setShowProgress(true);
                        play_progress.setVisibility(View.VISIBLE);
                        img_mask_bottom.setVisibility(View.VISIBLE);
                        btnPlay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Restores the overlay visibility stored in the bean, since recycled views keep whatever
        // state the previous item left.
        if (item.getVideoBeanList().isShowProgress()) {
            play_progress.setVisibility(View.VISIBLE);
            img_mask_bottom.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);
        } else {
            play_progress.setVisibility(View.GONE);
            img_mask_bottom.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
        }
        // The play button is then shown no matter what showProgress holds.
        btnPlay.setVisibility(View.VISIBLE);
        linear_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastClick()) {
                    // When isShowPop is set, a popup for this item is open, so a second tap does
                    // nothing.
                    if (item.getVideoBeanList().isShowPop) {
                        return;
                    }
                    SharePopManager.getInstance().getVodShare(item.getVideoBeanList().getVideo_id() + "",
                            mContext,
                            false, new SharePopManager.PopwindowCallback() {
                                @Override
                                public void isShow() {
                                    // isShowPop records whether the video was not paused when the
                                    // popup opened, and isDismiss uses it to decide whether to
                                    // resume.
                                    if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                                        item.getVideoBeanList().isShowPop = false;
                                    } else {
                                        item.getVideoBeanList().isShowPop = true;
                                    }

                                    EventBus.getDefault().post(new PlayVideoContralEvent());
                                    playerHeaderView.setVisibility(View.GONE);
                                }

                                @Override
                                public void isDismiss() {
                                    // Resumes only if the status is HAVE_PAUSED at dismissal and
                                    // the flag shows the video was not paused at opening; a video
                                    // already paused before the popup stays paused.
                                    if (item.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                                        if (item.getVideoBeanList().isShowPop) {
                                            if (!item.getVideoBeanList().intoHolder) {
                                                videoDecorateView.getmLivePlayer().resume();
                                            } else {
                                                System.out.println("\u91cd\u65b0\u7ed1\u5b9a start play");
                                                videoDecorateView.startPlay();
                                            }
                                            startLoadingAnimation(linear_loading);

                                            btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                                            btnPlay.setVisibility(View.GONE);
                                            play_progress.setVisibility(View.GONE);
                                            playerHeaderView.setVisibility(View.GONE);
                                            img_mask_bottom.setVisibility(View.GONE);
                                            item.getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING);
                                        }
                                    }
                                    // Cleared on every dismissal so that the next share tap can
                                    // open the popup again.
                                    item.getVideoBeanList().isShowPop = false;
                                }
                            });
                }
            }
        });

    }

    /*
  loading 动画结束
   */
    private void stopLoadingAnimation(LinearLayout linear_loading) {
        // Only hides the container; the AnimationDrawable started at bind is not stopped here.
        linear_loading.setVisibility(View.GONE);
    }

    /*
     loading 动画开始
     */
    private void startLoadingAnimation(LinearLayout linear_loading) {
        // Makes the container visible; the animation inside it was already started at bind.
        linear_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Must be set before any orientation button tap.
     */
    public void setOnViewItemClick(ViewItemClick viewItemClick) {
        mViewItemClick = viewItemClick;
    }

    /**
     * Must be set before any bottom bar tap, since that listener calls it without a null check.
     */
    public void setOnViewDetialItemClick(ViewDetialItemClick viewItemClick) {
        mViewDetialItemClick = viewItemClick;
    }

}
