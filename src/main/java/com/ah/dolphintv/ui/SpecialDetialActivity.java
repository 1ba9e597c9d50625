/*
 * Shows one topic as a header with a blurred cover, name, description, video count and like count,
 * above a paged list of videos that play inline. getSpecialDate loads each page; the first call
 * also fills the header, and later calls come from the adapter's load-more and append to the list.
 * The server's currentNumber is stored and sent back to request the next page. Item i of the
 * shared data list sits at adapter position i+1, because the header takes position 0. Each item's
 * play state is kept on its VideoBean, and stopPlayByPosition and the detach listener pause or
 * stop players according to that state.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ChannelAdapter1;
import com.ah.dolphintv.adapter.SpecialDetialAdatper;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.ChannelNewsBean;
import com.ah.dolphintv.bean.SpecialDetialBean;
import com.ah.dolphintv.bean.SpecialMultipleItem;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.event.PlayNextEvent;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.manager.ZanManager;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.util.FastBlurUtil;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.translucentparent.StatusNavUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a string extra topic_id from the launching intent. When closed with back after a reply has
 * loaded, it sets result code 1 with special_id and is_collect.
 */
public class SpecialDetialActivity extends BaseOtherActivity implements View.OnClickListener {

    /**
     * Anchor view for both share sheets, which are shown at its bottom edge.
     */
    @BindView(R.id.linear)
    RelativeLayout linear;

    /**
     * Title-bar overlay views; the scroll listener fades them in as the list scrolls.
     */
    private LinearLayout linearTitle;
    private TextView tvTitle;
    private ImageView imgBack;
    private RecyclerView rvList;
    private ImageView imgShare;
    private ImageView imgCollect;

    /**
     * These header views live in mHeadView, which the adapter owns, so they are looked up through
     * mHeadView rather than the activity layout.
     */
    private RelativeLayout relativeTitle;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvVideoNum;
    private TextView tvZanNum;
    private ImageView imgBack_head;
    private ImageView imgCollect_head;
    private ImageView imgShare_head;
    /**
     * Used for every conversion between adapter positions and item views.
     */
    LinearLayoutManager layoutManager;

    private View mHeadView;

    /**
     * Shared with mAdapter and only ever appended to or cleared, never re-sorted. Index i
     * corresponds to adapter position i+1.
     */
    List<SpecialMultipleItem> data = new ArrayList<>();
    SpecialDetialAdatper mAdapter;

    /**
     * Sent as a parameter with every page request and put in the share request URL.
     */
    private String topic_id;


    /**
     * Request codes for the full-screen player (1) and the detail screen (2); onActivityResult
     * uses them to tell which screen is returning.
     */
    private int PLAY_POSITION = 1;
    private int PLAY_DETIAL_POSITION = 2;
    /**
     * Replaced by each successful page reply. The like and collect flags on its topic are then
     * changed locally by the click callbacks.
     */
    private SpecialDetialBean mSpecialBean;

    /**
     * Last reply parsed by getVodShare; each call overwrites it.
     */
    VodShareBean vodShareBean;


    /**
     * Shown only when a successful reply leaves the list with no items.
     */
    @BindView(R.id.empty_linear)
    LinearLayout emptyLinear;

    @Override
    protected int getContentLayout() {

        return R.layout.activity_special_detial;
    }


    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    @Override
    protected void addHeadColor() {


    }

    @Override
    protected void initData() {
        // Semi-transparent black status bar drawn over the blurred header.
        StatusNavUtils.setStatusBarColor(this, 0x4D000000);
        topic_id = getIntent().getStringExtra("topic_id");
        // Inflated with no parent, because the adapter attaches it as its header view.
        mHeadView = getLayoutInflater().inflate(R.layout.special_detial_head, null);
        relativeTitle = mHeadView.findViewById(R.id.relative_title);
        tvName = mHeadView.findViewById(R.id.tv_name);
        tvContent = mHeadView.findViewById(R.id.tv_content);
        tvVideoNum = mHeadView.findViewById(R.id.tv_video_num);
        tvZanNum = mHeadView.findViewById(R.id.tv_zan_num);
        tvZanNum.setOnClickListener(this);
        imgBack_head = mHeadView.findViewById(R.id.img_back_head);
        imgBack_head.setOnClickListener(this);
        imgCollect_head = mHeadView.findViewById(R.id.img_collect_head);
        imgCollect_head.setOnClickListener(this);
        imgShare_head = mHeadView.findViewById(R.id.img_share_head);
        imgShare_head.setOnClickListener(this);

        rvList = findViewById(R.id.rv_list);

        linearTitle = findViewById(R.id.linear_title);
        // The empty listener makes the bar clickable, so taps on it are consumed and do not reach
        // the list beneath it.
        linearTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        imgCollect = findViewById(R.id.img_collect);
        imgCollect.setOnClickListener(this);
        imgShare = findViewById(R.id.img_share);
        imgShare.setOnClickListener(this);


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        mAdapter = new SpecialDetialAdatper(this, data);
        // Load-more fires when the list is scrolled to within 4 items of its end.
        mAdapter.setPreLoadNumber(4);
        mAdapter.addHeaderView(mHeadView);
        // Must be set before the first reply, because loadMoreComplete and loadMoreEnd drive this
        // footer.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Keeps up to 21 off-screen item views out of the recycled pool, so an item's player view
        // is still attached to its position after a short scroll.
        rvList.setItemViewCacheSize(21);
        rvList.setAdapter(mAdapter);
        // When a video item leaves the screen, its player is paused or stopped and its cover and
        // play button are shown again. The state saved on the bean lets the item be restored when
        // it comes back.
        rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                // The view is still attached at this point, so its adapter position can be read.
                int position = layoutManager.getPosition(view);
                // 0 为头部视图
                if (position == 0) {
                    return;
                }
                LinearLayout linearLoading;
                try {
                    // Subtracting 1 skips the header. For example, adapter position 3 reads data
                    // index 2.
                    SpecialMultipleItem mVideoBean = data.get(position - 1);
                    // A playing item keeps its progress and becomes HAVE_PAUSED, so it is paused,
                    // not stopped.
                    if (mVideoBean.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING) {
                        //正在播放
                        View itemView = layoutManager.findViewByPosition(position);
                        DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                        Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                        ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);

                        imgHeader.setVisibility(View.VISIBLE);
                        LinearLayout linearProgress = itemView.findViewById(R.id.play_progress);
                        linearProgress.setVisibility(View.GONE);


                        //保存进度
                        float duration = decorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000;
                        // Stores getCurrentPlaybackTime() multiplied by 1000, so a value of 12.5
                        // is saved as 12500.
                        mVideoBean.getVideoBeanList().setPlayProgress(duration);

                        decorateView.getmLivePlayer().pause();

                        // The HAVE_PAUSED branch below treats this item as paused the next time it
                        // detaches.
                        mVideoBean.getVideoBeanList().setPlayStauts(VideoStatusE.HAVE_PAUSED);
                        buttonPlay.setVisibility(View.VISIBLE);
                        buttonPlay.setBackgroundResource(R.drawable.video_icon_play);
                        // Cleared in every branch, so the adapter sees the item as no longer bound
                        // to a live view.
                        mVideoBean.getVideoBeanList().intoHolder = false;

                    } else if (mVideoBean.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                        // Already paused: only the cover and play button are restored. The state
                        // and saved progress stay as they are.
                        View itemView = layoutManager.findViewByPosition(position);

                        DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                        Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                        ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);
                        imgHeader.setVisibility(View.VISIBLE);
                        LinearLayout linearProgress = itemView.findViewById(R.id.play_progress);
                        linearProgress.setVisibility(View.GONE);


                        buttonPlay.setVisibility(View.VISIBLE);
                        buttonPlay.setBackgroundResource(R.drawable.video_icon_play);
                        mVideoBean.getVideoBeanList().intoHolder = false;
                    } else if (mVideoBean.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {
                        View itemView = layoutManager.findViewByPosition(position);
                        // A null view ends the handler for this item, with its state unchanged.
                        if (itemView == null) {
                            return;
                        }
                        DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                        Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                        ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);
                        imgHeader.setVisibility(View.VISIBLE);
                        LinearLayout linearProgress = itemView.findViewById(R.id.play_progress);
                        linearProgress.setVisibility(View.GONE);
                        linearLoading = itemView.findViewById(R.id.linear_loading);
                        linearLoading.setVisibility(View.GONE);

                        // An item that was still starting is fully stopped and goes back to
                        // NOT_START, with no progress saved.
                        decorateView.getmLivePlayer().stopPlay(true);
                        mVideoBean.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                        buttonPlay.setVisibility(View.VISIBLE);
                        buttonPlay.setBackgroundResource(R.drawable.video_icon_play);
                        mVideoBean.getVideoBeanList().intoHolder = false;


                    } else if (mVideoBean.getVideoBeanList().getPlayStauts() == VideoStatusE.RECONECTION) {
                        // Handled the same way as PLAYING_NOT_START: stop the player and reset to
                        // NOT_START.
                        View itemView = layoutManager.findViewByPosition(position);
                        if (itemView == null) {
                            return;
                        }
                        DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                        Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                        ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);
                        imgHeader.setVisibility(View.VISIBLE);
                        LinearLayout linearProgress = itemView.findViewById(R.id.play_progress);
                        linearProgress.setVisibility(View.GONE);
                        linearLoading = itemView.findViewById(R.id.linear_loading);
                        linearLoading.setVisibility(View.GONE);
                        decorateView.getmLivePlayer().stopPlay(true);
                        mVideoBean.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                        buttonPlay.setVisibility(View.VISIBLE);
                        buttonPlay.setBackgroundResource(R.drawable.video_icon_play);
                        mVideoBean.getVideoBeanList().intoHolder = false;

                    }
                } catch (Exception e) {
                    // Any exception in the steps above leaves the item partly updated; it is
                    // printed and not rethrown.
                    e.printStackTrace();
                }

            }
        });

        // Full-screen tap: the tapped player is paused and its current time is sent to
        // VodActivityFullChannel. onActivityResult resumes it at the returned time.
        mAdapter.setOnViewItemClick(new ChannelAdapter1.ViewItemClick() {
            @Override
            public void ViewItemClick(View view, ImageView imageView, ChannelNewsBean.VideoBean channelBean) {
                // Kept in fields so onActivityResult, onStop, onResume and onDestroy act on the
                // last tapped player.
                decorateView = (DecorateView) view;
                playerHeaderView = imageView;
                decorateView.getmLivePlayer().pause();
                Intent intent = new Intent(SpecialDetialActivity.this, VodActivityFullChannel.class);
                Bundle bundle = new Bundle();
                // This is the raw getCurrentPlaybackTime value, not the ×1000 value that the
                // detach listener saves as progress.
                bundle.putFloat("playPosition", decorateView.getmLivePlayer().getCurrentPlaybackTime());
                bundle.putSerializable("channelBean", channelBean);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, PLAY_POSITION);
            }
        });
        // Detail tap: the player is paused and VodActivityNew opens with the video id and
        // position. The like views are kept so that the returned like state can be written back
        // into them.
        mAdapter.setOnViewDetialItemClick(new SpecialDetialAdatper.ViewDetialItemClick() {
            @Override
            public void ViewDetialItemClick(View view, View imageView, View textView, ChannelNewsBean.VideoBean channelBean) {

                decorateView = (DecorateView) view;
                imgPrise = (ImageView) imageView;
                tvPrise = (TextView) textView;
                decorateView.getmLivePlayer().pause();
                Intent intent = new Intent(getMyActivity(), VodActivityNew.class);
                Bundle bundle = new Bundle();
                // Concatenating with an empty string turns the numeric id into the String extra
                // that the bundle expects.
                bundle.putString("vodId", "" + channelBean.getVideo_id());
                bundle.putFloat("playPosition", decorateView.getmLivePlayer().getCurrentPlaybackTime());
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, PLAY_DETIAL_POSITION);
                // Runs after startActivityForResult returns, but before this activity stops. When
                // onStop calls stopPlayByPosition, this item is DETIALPLAY, so its inline player
                // is stopped and reset to NOT_START.
                mVideoBean = channelBean;
                channelBean.setIs_first_play(true);
                channelBean.setPlayStauts(VideoStatusE.DETIALPLAY);
            }
        });
        // Fades the overlay title bar according to how far the list has scrolled. It also repaints
        // the collect icon from the current topic flag.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Below 180 the alpha is computed with integer division. Every distance from 0 to
                // 179 gives 0, so the bar stays fully transparent. At exactly 180 neither branch
                // runs, and the views keep their last alpha.
                if (getScollYDistance() < 180) {

                    float alpha = getScollYDistance() / 180;
                    linearTitle.setAlpha(alpha);

                    imgBack.setAlpha(alpha);
                    imgBack.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_back_white));
                    imgCollect.setAlpha(alpha);
                    imgShare.setAlpha(alpha);

                    // Before the first successful reply there is no topic, so the collect icon
                    // keeps its layout default.
                    if(mSpecialBean!=null){
                        if(mSpecialBean.getTopic().isIs_collection()){
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_pre);
                        }else {
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_gray);
                        }
                    }



                } else if (getScollYDistance() > 180) {
                    // The bar fades in over the next 180 units of scroll. For example, 270 gives
                    // (270-180)/180 = 0.5 and 360 gives 1.0.
                    float alpha = (getScollYDistance() - 180) * 1.0f / 180;
                    linearTitle.setAlpha(alpha);

                    imgBack.setAlpha(alpha);
                    // Past the threshold the bar is opaque enough for the gray back icon. Below it
                    // the white icon is used, over the blurred header.
                    imgBack.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_back_gray));
                    imgCollect.setAlpha(alpha);
                    imgShare.setAlpha(alpha);

                    if(mSpecialBean!=null){
                        if(mSpecialBean.getTopic().isIs_collection()){
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_pre);
                        }else {
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_gray);
                        }
                    }

                }
            }
        });
        // First page: the cursor is 0, and true makes the reply fill the header as well as the
        // list.
        getSpecialDate(mCurrentNumber, true);
    }

    /**
     * Estimates the vertical scroll offset from the first visible child only. It needs a laid-out
     * first child, because findViewByPosition returns null when there is none.
     */
    public int getScollYDistance() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Multiplies the first visible position by that child's height, then subtracts its top.
        // With the header first and its top at -120, this gives 0*h + 120 = 120. At position 2
        // with a 300-pixel child whose top is -50, it gives 650.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    public void onClick(View view) {
        // The title-bar and header copies of back, collect and share run the same actions, so both
        // stay usable whichever one is visible.
        switch (view.getId()) {
            case R.id.img_back:
                //返回
                onBackPressed();
                break;
                case R.id.img_back_head:
                //返回
                onBackPressed();
                break;

            case R.id.img_collect:
                //收藏
                if (mSpecialBean != null) {
                    // The local collection flag picks the request. The flag changes only in the
                    // success callbacks, so a failed request leaves it as it was.
                    if (mSpecialBean.getTopic().isIs_collection()) {
                        cancelCollection(String.valueOf(mSpecialBean.getTopic().getTopic_id()));
                    } else {
                        collection(String.valueOf(mSpecialBean.getTopic().getTopic_id()));
                    }
                }
                break;
                case R.id.img_collect_head:
                //收藏
                if (mSpecialBean != null) {
                    if (mSpecialBean.getTopic().isIs_collection()) {
                        cancelCollection(String.valueOf(mSpecialBean.getTopic().getTopic_id()));
                    } else {
                        collection(String.valueOf(mSpecialBean.getTopic().getTopic_id()));
                    }
                }
                break;
            case R.id.img_share:
                //分享
                shareSpecial();
                break;
                case R.id.img_share_head:
                //分享
                shareSpecial();
                break;
            case R.id.tv_zan_num:
                //点赞
                if (mSpecialBean != null) {
                    if (mSpecialBean.getTopic().isIs_like()) {
                        // Unlike: the view and bean change only on success, and onFail does
                        // nothing.
                        ZanManager.getInstance().cancelPraiseSpecial(SpecialDetialActivity.this, String.valueOf(mSpecialBean.getTopic().getTopic_id()), new ZanManager.Callback() {
                            @Override
                            public void onSuccess(String data) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_good);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                tvZanNum.setCompoundDrawables(drawable, null, null, null);
                                // The text is set from the old count minus 1, and then the bean is
                                // updated to the same value. For example, 8 shows 7 and stores 7.
                                tvZanNum.setText("" + (mSpecialBean.getTopic().getLike_count() - 1));
                                mSpecialBean.getTopic().setIs_like(false);
                                mSpecialBean.getTopic().setLike_count(mSpecialBean.getTopic().getLike_count() - 1);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else {
                        // Like: mirrors the unlike path with the filled icon and count + 1.
                        ZanManager.getInstance().praiseSpecial(SpecialDetialActivity.this, String.valueOf(mSpecialBean.getTopic().getTopic_id()), new ZanManager.Callback() {
                            @Override
                            public void onSuccess(String data) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_good_pre);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                tvZanNum.setCompoundDrawables(drawable, null, null, null);
                                tvZanNum.setText("" + (mSpecialBean.getTopic().getLike_count() + 1));
                                mSpecialBean.getTopic().setIs_like(true);
                                mSpecialBean.getTopic().setLike_count(mSpecialBean.getTopic().getLike_count() + 1);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }

                }
                break;
        }
    }

    /**
     * Topic share data, null until the first successful share reply is parsed.
     */
    VodShareBean specialShareBean;

    /**
     * The topic share data is fetched once and then reused. Until a successful reply is parsed, each
     * tap sends another request.
     */
    private void shareSpecial() {
        //分享
        if (specialShareBean == null) {
            getSpecialShare();
        } else {
            SpecialPopWindow mSpecialViewPopup = new SpecialPopWindow(activity, specialShareBean);
            mSpecialViewPopup.setClippingEnabled(false);
            mSpecialViewPopup.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
        }
    }

    public void getSpecialShare() {
        // GET request with topic_id in the query string and the login token header. Errors are
        // only logged, so specialShareBean stays null.
        HttpUtils.build(getMyActivity()).load("/company/index/topicShare?topic_id=" + topic_id).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("getSpecialShare onError：");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("getSpecialShare onResponse：" + response);
                Gson gson = new Gson();
                VodShareBean shareBean = gson.fromJson(response, VodShareBean.class);
                // Only a success reply is cached and shown. The sheet opens straight away, so the
                // tap that started the request still gets its sheet.
                if (shareBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                    specialShareBean = shareBean;
                    SpecialPopWindow mSpecialViewPopup = new SpecialPopWindow(activity, specialShareBean);
                    mSpecialViewPopup.setClippingEnabled(false);
                    mSpecialViewPopup.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
                }

            }
        });
    }

    /**
     * Share sheet for the topic. It covers the whole window and hands the chosen platform and
     * share data to ShareManager.specialShare.
     */
    class SpecialPopWindow extends PopupWindow implements View.OnClickListener {

        Activity mContext;
        BaseBean mBaseBean;

        public SpecialPopWindow(Activity context, BaseBean baseBean) {
            super(context);
            // Playing items are paused or stopped before the sheet covers the list.
            stopPlayByPosition();
            this.mBaseBean = baseBean;
            this.mContext = context;
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体可点击
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            //实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0);
            //设置弹出窗体的背景
            this.setBackgroundDrawable(dw);

            // Uses the same layout as RepotPopWindow. The R.id.linear row in it is hidden below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_repot, null, false);
            mView = view.findViewById(R.id.view);
            mView.setOnClickListener(this);
            mLinearWeixin = (LinearLayout) view.findViewById(R.id.linear_weixin);
            mLinearWeixin.setOnClickListener(this);
            mLinearPyq = (LinearLayout) view.findViewById(R.id.linear_pyq);
            mLinearPyq.setOnClickListener(this);
            mLinearQq = (LinearLayout) view.findViewById(R.id.linear_qq);
            mLinearQq.setOnClickListener(this);
            mLinearWeibo = (LinearLayout) view.findViewById(R.id.linear_weibo);
            mLinearWeibo.setOnClickListener(this);
            mLinearJubao = (LinearLayout) view.findViewById(R.id.linear_jubao);
            mLinearJubao.setOnClickListener(this);
            mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            mTvCancel.setOnClickListener(this);
            // Hides the R.id.linear row. The linear_jubao item keeps its click listener, but
            // onClick has no case for it.
            mLinear_jubao = view.findViewById(R.id.linear);
            mLinear_jubao.setVisibility(View.GONE);

            this.setContentView(view);
        }

        @Override
        public void onClick(View v) {
            // Only the four share targets and cancel have cases. Other views with this listener
            // match no case and do nothing. A share target dismisses only when share data is
            // present.
            switch (v.getId()) {
                case R.id.linear_weixin:
                    if (mBaseBean != null) {
                        ShareManager.specialShare(mContext, mBaseBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_pyq:
                    if (mBaseBean != null) {
                        ShareManager.specialShare(mContext, mBaseBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    if (mBaseBean != null) {
                        ShareManager.specialShare(mContext, mBaseBean, SHARE_MEDIA.QQ);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (mBaseBean != null) {
                        ShareManager.specialShare(mContext, mBaseBean, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;

            }
        }
    }

    /**
     * POSTs topic_id and the paging cursor. On success it appends the returned videos, and on the
     * first load also fills the header. The cursor for the next call comes from the reply, not
     * from counting items.
     */
    private void getSpecialDate(int currentNumber, boolean isShowLoading) {
        HttpUtils.build(activity)
                .load("/index/topic/topicInfo")
                .param("topic_id", topic_id)
                .param("currentNumber", "" + currentNumber)
                .headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request completes the load-more footer and then closes the screen with
                // a network-error toast. Any exception while doing so is swallowed.
                e.printStackTrace();
                try {
                    mAdapter.loadMoreComplete();
                    onBackPressed();
                    ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                } catch (Exception e1) {

                }

            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("专题数据结果：" + response);
                // Completed before parsing, so the footer resets even when the reply is not a
                // success.
                mAdapter.loadMoreComplete();
                Gson gson = new Gson();
                SpecialDetialBean specialBean = gson.fromJson(response, SpecialDetialBean.class);
                if (specialBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    mSpecialBean = specialBean;

                    // The server's cursor replaces the local one. The next loadMore sends exactly
                    // this value.
                    mCurrentNumber = mSpecialBean.getCurrentNumber();

                    // Only the first load and the reload after logout fill the header. Load-more
                    // pages just append.
                    if (isShowLoading) {
                        //顶部数据
                        showBlurBackground(mSpecialBean);
                        // The same topic name appears in the overlay bar and in the header.
                        tvTitle.setText(mSpecialBean.getTopic().getTopic_name());
                        tvName.setText(mSpecialBean.getTopic().getTopic_name());
                        tvContent.setText(mSpecialBean.getTopic().getTopic_description());
                        // The video count is shown with a "个视频" suffix after the number.
                        tvVideoNum.setText(mSpecialBean.getTopic().getCount() + "个视频");
                        tvZanNum.setText("" + mSpecialBean.getTopic().getLike_count());
                        if (mSpecialBean.getTopic().isIs_like()) {
                            //点赞
                            Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_good_pre);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tvZanNum.setCompoundDrawables(drawable, null, null, null);

                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_good);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tvZanNum.setCompoundDrawables(drawable, null, null, null);
                        }


                        // The bar and the header use different unselected collect drawables. The
                        // selected state uses the same drawable in both.
                        if (mSpecialBean.getTopic().isIs_collection()) {
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_pre);
                            imgCollect_head.setImageResource(R.drawable.nav_icon_collect_pre);
                        } else {
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_gray);
                            imgCollect_head.setImageResource(R.drawable.nav_icon_collect_bai);
                        }
                    }
                    try {
                        // The raw JSON is parsed again to pull video_list as text for fastjson. A
                        // missing key throws JSONException, which is printed and leaves the list
                        // and empty view unchanged.
                        JSONObject obj = new JSONObject(response);
                        String json = obj.getString("video_list");
                        // An empty or "[]" list ends paging. Passing false keeps the end footer
                        // visible instead of hiding it.
                        if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            //列表数据
                            List<ChannelNewsBean.VideoBean> videoBeanList = JSON.parseArray(json, ChannelNewsBean.VideoBean.class);
                            for (int i = 0; i < videoBeanList.size(); i++) {
                                // Each item gets the list size before it is added, so indexes run
                                // on across pages. A first page of 10 gives 0 to 9, and the next
                                // page starts at 10.
                                data.add(new SpecialMultipleItem(videoBeanList.get(i), SpecialMultipleItem.Video, data.size()));

                            }
                            mAdapter.notifyDataSetChanged();
                            // Load-more is switched back on after every non-empty page, in case an
                            // earlier page had ended it.
                            mAdapter.setEnableLoadMore(true);
                        }
                        // Checked on every page, so the empty view appears only when nothing has
                        // been loaded at all.
                        if (data.size() == 0) {
                            emptyLinear.setVisibility(View.VISIBLE);
                        } else {
                            emptyLinear.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Requests a collect with the topic id and type "3". On success both collect icons and the
     * local flag switch to collected. Failure changes nothing.
     */
    private void collection(String id) {
        CollectManager.getInstance().collect(activity, id, "3", new CollectManager.Callback() {
            @Override
            public void onSuccess(String data) {
                imgCollect.setImageResource(R.drawable.nav_icon_collect_pre);
                imgCollect_head.setImageResource(R.drawable.nav_icon_collect_pre);
                mSpecialBean.getTopic().setIs_collection(true);
                ToastUtils.showShort("收藏成功");
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Reverse of collection: on success both icons go back to their unselected drawables and the
     * flag is cleared.
     */
    private void cancelCollection(String id) {
        CollectManager.getInstance().cancelCollect(activity, id, "3", new CollectManager.Callback() {
            @Override
            public void onSuccess(String data) {
                imgCollect.setImageResource(R.drawable.nav_icon_collect_gray);
                imgCollect_head.setImageResource(R.drawable.nav_icon_collect_bai);
                ToastUtils.showShort("取消收藏成功");
                mSpecialBean.getTopic().setIs_collection(false);
            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * Paging cursor sent with each request. It starts at 0, is replaced from each successful
     * reply, and is reset to 0 on logout.
     */
    int mCurrentNumber = 0;

    /**
     * Later pages never repaint the header.
     */
    private void loadMore() {
        getSpecialDate(mCurrentNumber, false);
    }


    /**
     * Set only by the item click handlers. They stay null until a player has been tapped, which is
     * why the lifecycle methods check decorateView first.
     */
    private DecorateView decorateView;
    private ImageView playerHeaderView;
    private ImageView imgPrise;
    private TextView tvPrise;

    /**
     * Downloads and blurs the cover image on a new thread, then sets it as the header background
     * on the UI thread.
     */
    private void showBlurBackground(SpecialDetialBean mSpecialBean) {

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Passes the cover URL and the argument 10 to FastBlurUtil.GetUrlBitmap. This
                    // runs off the main thread because it loads an image from a URL.
                    final Bitmap blurBitmap2 = FastBlurUtil.GetUrlBitmap(mSpecialBean.getTopic().getTopic_coverimage(), 10);
                    // Views may only be changed on the main thread, so the bitmap is handed back
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            relativeTitle.setBackground(new BitmapDrawable(getResources(), blurBitmap2));
                        }
                    });
                }
            }).start();
        } catch (Exception e) {

        }

    }


    /**
     * Walks the whole data list and pauses a PLAYING item, or stops any PLAYING_NOT_START,
     * DETIALPLAY or RECONECTION item, restoring its cover and play button. It is called before
     * sheets, on back, stop and destroy, and on control and logout events.
     */
    public void stopPlayByPosition() {

        LinearLayout linearLoading;
        try {
            // Any exception in a branch ends the scan silently, so items after it are not checked.
            for (int i = 0; i < data.size(); i++) {
                SpecialMultipleItem specialMultipleItem = data.get(i);
                ChannelNewsBean.VideoBean mChannelBean = specialMultipleItem.getVideoBeanList();
                if (mChannelBean.getPlayStauts() == VideoStatusE.PLAYING) {
                    //正在播放
                    View itemView = layoutManager.findViewByPosition(i + 1);
                    // In this branch, and in the PLAYING_NOT_START and RECONECTION branches, a
                    // missing view ends the whole scan. The DETIALPLAY branch skips to the next
                    // item instead.
                    if (itemView == null) {
                        return;
                    }
                    DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                    Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                    ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);

                    imgHeader.setVisibility(View.VISIBLE);
                    LinearLayout linearProgress = itemView.findViewById(R.id.play_progress);
                    linearProgress.setVisibility(View.GONE);


                    //保存进度
                    float duration = decorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000;
                    mChannelBean.setPlayProgress(duration);

                    decorateView.getmLivePlayer().pause();

                    mChannelBean.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    buttonPlay.setVisibility(View.VISIBLE);
                    buttonPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mChannelBean.intoHolder = false;
                } else if (mChannelBean.getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {
                    View itemView = layoutManager.findViewByPosition(i + 1);
                    if (itemView == null) {
                        return;
                    }
                    DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                    Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                    ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);
                    imgHeader.setVisibility(View.VISIBLE);
                    LinearLayout linearProgress = itemView.findViewById(R.id.play_progress);
                    linearProgress.setVisibility(View.GONE);
                    linearLoading = itemView.findViewById(R.id.linear_loading);
                    linearLoading.setVisibility(View.GONE);

                    decorateView.getmLivePlayer().stopPlay(true);
                    mChannelBean.setPlayStauts(VideoStatusE.NOT_START);
                    buttonPlay.setVisibility(View.VISIBLE);
                    buttonPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mChannelBean.intoHolder = false;

                } else if (mChannelBean.getPlayStauts() == VideoStatusE.DETIALPLAY) {
                    View itemView = layoutManager.findViewByPosition(i + 1);
                    if (itemView == null) {
                        continue;
                    }
                    DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                    Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                    ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);
                    imgHeader.setVisibility(View.VISIBLE);
                    LinearLayout linearProgress = itemView.findViewById(R.id.play_progress);
                    linearProgress.setVisibility(View.GONE);
                    linearLoading = itemView.findViewById(R.id.linear_loading);
                    linearLoading.setVisibility(View.GONE);
                    decorateView.getmLivePlayer().stopPlay(true);

                    mChannelBean.setPlayStauts(VideoStatusE.NOT_START);
                    buttonPlay.setVisibility(View.VISIBLE);
                    buttonPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mChannelBean.intoHolder = false;
                } else if (mChannelBean.getPlayStauts() == VideoStatusE.RECONECTION) {
                    View itemView = layoutManager.findViewByPosition(i + 1);
                    if (itemView == null) {
                        return;
                    }
                    DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                    Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                    ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);
                    imgHeader.setVisibility(View.VISIBLE);
                    LinearLayout linearProgress = itemView.findViewById(R.id.play_progress);
                    linearProgress.setVisibility(View.GONE);
                    linearLoading = itemView.findViewById(R.id.linear_loading);
                    linearLoading.setVisibility(View.GONE);
                    decorateView.getmLivePlayer().stopPlay(true);

                    mChannelBean.setPlayStauts(VideoStatusE.NOT_START);
                    buttonPlay.setVisibility(View.VISIBLE);
                    buttonPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mChannelBean.intoHolder = false;
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Any PlayVideoContralEvent runs the same scan. playNext posts one before starting the next
     * item.
     */
    @Subscribe
    public void videoPlayContral(PlayVideoContralEvent mPlayVideoContralEvent) {
        stopPlayByPosition();
    }


    @Subscribe
    public void videoPlayNext(PlayNextEvent mPlayNextEvent) {
        try {
            // Adds 2: one step to the next item and one for the header. An event value of 3
            // targets adapter position 5, which is data index 4.
            playNext(mPlayNextEvent.getPositoion() + 2);
        } catch (Exception e) {

        }
    }

    /**
     * Scrolls to the given adapter position and starts its player after a short delay. It also
     * marks that item as PLAYING_NOT_START, so the detach listener and stopPlayByPosition can stop
     * it later.
     */
    public void playNext(final int position) {
        try {
            rvList.smoothScrollToPosition(position);
            // The 100 ms delay gives the smooth scroll time to lay out the target view. If the
            // view is still not laid out, the item is not started.
            rvList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        View itemView = layoutManager.findViewByPosition(position);
                        if (itemView == null) {
                            return;
                        }
                        DecorateView decorateView = itemView.findViewById(R.id.video_DecorateView);
                        ImageView imgHeader = itemView.findViewById(R.id.playerHeaderView);
                        Button buttonPlay = itemView.findViewById(R.id.btnPlay);
                        ImageView imgBottom = itemView.findViewById(R.id.img_mask_bottom);
                        LinearLayout linearLoading = itemView.findViewById(R.id.linear_loading);
                        decorateView.setPlayCallback(true);

                        // Posted before startPlay, and before this item's state changes, so the
                        // stop scan triggered through videoPlayContral does not catch the item
                        // being started.
                        EventBus.getDefault().post(new PlayVideoContralEvent());
                        decorateView.startPlay();

                        buttonPlay.setVisibility(View.GONE);
                        imgBottom.setVisibility(View.GONE);
                        // Starts the loading animation on the item, while the play button and
                        // bottom mask are hidden.
                        mAdapter.startLoadingAnimation(linearLoading);
                        // Subtracts 1 to turn the adapter position back into a data index. Past
                        // the end of the list, get throws, and the catch only prints a message.
                        data.get(position - 1).getVideoBeanList().setIs_first_play(false);
                        data.get(position - 1).getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING_NOT_START);
                    } catch (Exception e) {
                        System.out.println("----------------到底了--------");
                    }
                }
            }, 100);
        } catch (Exception e) {

        }
    }

    /**
     * The bean of the last detail tap. onActivityResult writes the returned like state into it.
     */
    ChannelNewsBean.VideoBean mVideoBean;

    /**
     * Acts only on result code 1, and reads extras from the returned intent, so both screens must
     * set result 1 with an intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAY_POSITION && resultCode == 1) {
            float play_position = data.getFloatExtra("play_position", 0);
            // Hides the cover and resumes the same player at the position returned by the
            // full-screen screen.
            playerHeaderView.setVisibility(View.GONE);
            decorateView.getmLivePlayer().resume();
            decorateView.getmLivePlayer().seek(play_position);
        } else if (requestCode == PLAY_DETIAL_POSITION && resultCode == 1) {
            float play_position = data.getFloatExtra("play_position", 0);
            String video_id = data.getStringExtra("video_id");
            String like_count = data.getStringExtra("like_count");
            boolean is_like = data.getBooleanExtra("is_like", false);
            // A count of "0" shows the "点赞" label. Any other count goes through
            // MyUtils.formatPlayCount, and Integer.parseInt needs like_count to be a decimal
            // string.
            if ("0".equals(like_count)) {
                tvPrise.setText("点赞");
            } else {
                tvPrise.setText(MyUtils.formatPlayCount(Integer.parseInt(like_count)));
            }
            // The bean is updated as well as the views, so the item shows the same like state when
            // it is bound again.
            mVideoBean.video_like = is_like;
            mVideoBean.setVideo_theme_like_count(Integer.parseInt(like_count));
            if (is_like) {
                imgPrise.setImageResource(R.drawable.ht_icon_good_pre);
            } else {
                imgPrise.setImageResource(R.drawable.ht_icon_good);
            }
        }
    }

    /**
     * Stops playback, then, if a topic has loaded, returns its id and collected flag as strings,
     * for example "true". Without a loaded topic no result is set before the screen closes.
     */
    @Override
    public void onBackPressed() {
        stopPlayByPosition();
        try {
            if (null != mSpecialBean) {
                if(null!=mSpecialBean.getTopic()){
                    Intent intent = new Intent();
                    intent.putExtra("special_id", mSpecialBean.getTopic().getTopic_id()+"");
                    intent.putExtra("is_collect",mSpecialBean.getTopic().isIs_collection()+"");
                    setResult(1, intent);
                }
            }
        }catch (Exception e){

        }


        super.onBackPressed();
    }

    /**
     * Besides the scan, it pauses the last tapped player, which may be paused or stopped already.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopPlayByPosition();
        if (decorateView != null && decorateView.getmLivePlayer() != null) {
            decorateView.getmLivePlayer().pause();
        }
    }

    /**
     * Resumes only the last tapped player. Other items restart only when the user taps them.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (decorateView != null && decorateView.getmLivePlayer() != null) {
            decorateView.getmLivePlayer().resume();
        }
    }

    /**
     * Runs the stop scan, then stops and destroys the last tapped player. The player is checked
     * again before destroySelf, after stopPlaySelf has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayByPosition();
        if (decorateView != null && decorateView.getmLivePlayer() != null) {
            decorateView.stopPlaySelf();
        }
        if (decorateView != null && decorateView.getmLivePlayer() != null) {
            decorateView.destroySelf();
        }
    }

    /**
     * GET request for a video's share data. Every parsed reply is stored in vodShareBean and opens
     * the video share sheet with an empty company_id.
     */
    public void getVodShare(final String videoId) {
        HttpUtils.build(getMyActivity()).load("/vod/vod/vodShare?video_id=" + videoId).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("getVodShare onError：");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("vodShareBean onResponse：" + response);
                Gson gson = new Gson();
                vodShareBean = gson.fromJson(response, VodShareBean.class);
                RepotPopWindow mRepotPopWindow = new RepotPopWindow(activity, vodShareBean, videoId, "");
                mRepotPopWindow.setClippingEnabled(false);
                mRepotPopWindow.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Share sheet for a single video. It passes the video id and company id to
     * ShareManager.showVideoShare for the chosen platform.
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {

        Activity mContext;
        BaseBean mBaseBean;
        String videoId;
        String company_id;

        public RepotPopWindow(Activity context, BaseBean baseBean, String videoId, String company_id) {
            super(context);
            this.mBaseBean = baseBean;
            this.mContext = context;
            this.company_id = company_id;
            this.videoId = videoId;
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体可点击
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            //实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0);
            //设置弹出窗体的背景
            this.setBackgroundDrawable(dw);

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_repot, null, false);
            // These views are stored in the activity's fields, not the sheet's. Each new
            // RepotPopWindow overwrites them with its own views.
            SpecialDetialActivity.this.view = view.findViewById(R.id.view);
            SpecialDetialActivity.this.view.setOnClickListener(this);
            linear3 = (LinearLayout) view.findViewById(R.id.linear3);
            linearWeixin = (LinearLayout) view.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearPyq = (LinearLayout) view.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearQq = (LinearLayout) view.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            linearWeibo = (LinearLayout) view.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearJubao = (LinearLayout) view.findViewById(R.id.linear_jubao);
            linearJubao.setOnClickListener(this);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            linear_jubao = view.findViewById(R.id.linear);
            linear_jubao.setVisibility(View.GONE);

            this.setContentView(view);
        }


        /**
         * Same routing as SpecialPopWindow: four share targets plus cancel. A target dismisses
         * only when share data is present.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_weixin:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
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
                case R.id.tv_cancel:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * On logout, playback is stopped while the old items still exist, because the scan walks data.
     * Then the list is cleared and reloaded from cursor 0 with the header.
     */
    @Subscribe
    public void popEvent(EventLogout mEventLogout) {
        stopPlayByPosition();
        LoginPopManager.getInstance().videoPlayContral();
        mCurrentNumber = 0;
        // The list is cleared and the adapter notified before the request, so stale items are not
        // shown and the new first page appends to an empty list.
        data.clear();
        mAdapter.notifyDataSetChanged();
        getSpecialDate(mCurrentNumber, true);
    }

    /**
     * Views of the most recent RepotPopWindow, assigned in its constructor.
     */
    private LinearLayout linear3;
    private LinearLayout linearWeixin;
    private LinearLayout linearPyq;
    private LinearLayout linearQq;
    private LinearLayout linearWeibo;
    private LinearLayout linearJubao;
    private TextView tvCancel;
    private LinearLayout linear_jubao;
    private View view;


    /**
     * Views of the most recent SpecialPopWindow, assigned in its constructor.
     */
    private View mView;
    private LinearLayout mLinearWeixin;
    private LinearLayout mLinearPyq;
    private LinearLayout mLinearQq;
    private LinearLayout mLinearWeibo;
    private LinearLayout mLinearJubao;
    private TextView mTvCancel;
    private LinearLayout mLinear_jubao;

}
