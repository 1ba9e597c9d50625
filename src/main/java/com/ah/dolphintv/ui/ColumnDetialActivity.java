/*
 * Shows one topic's details and its paged list of videos in a RecyclerView, with the topic cover,
 * name, description and video count in a header view above the items. initData wires the views and
 * listeners, then getSpecialDate posts the topic id and a page cursor. A successful reply fills
 * the header on the first load and appends video items to the shared data list, which the adapter
 * draws after the header, so adapter position equals data index plus one. Each item's VideoBean
 * holds a play status that the detach listener, stopPlayByPosition and playNext read and change
 * while driving the inline player in that row's DecorateView. onActivityResult relies on
 * decorateView, playerHeaderView, imgPrise, tvPrise and mVideoBean having been set by the item
 * click callbacks before the other screen was opened.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.util.FastBlurUtil;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.ScreenUtils;
import com.ah.dolphintv.util.XuniUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.ah.dolphintv.widget.RoundTransform;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.translucentparent.StatusNavUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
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
 * Reads the topic id from the "topic_id" intent extra and sends it with every page request and
 * with the share request. Handles clicks for the six back, collect and share icons: three in the
 * list header and three in the overlay title bar.
 */
public class ColumnDetialActivity extends BaseOtherActivity implements View.OnClickListener {

    /**
     * Latest successful topic reply, or null until the first one arrives; the description popup,
     * the collect buttons and the scroll handler check it for null before use.
     */
    private SpecialDetialBean mSpecialBean;

    private RecyclerView rvList;
    SpecialDetialAdatper mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Backing list shared with the adapter; it is appended in place on each page, cleared on
     * logout, and indexed as adapter position minus one because the header takes position 0.
     */
    List<SpecialMultipleItem> data = new ArrayList<>();

    /**
     * Header row inflated without a parent and added to the adapter, so it is always at adapter
     * position 0 and is skipped by the detach and stop logic.
     */
    private View mHeadView;
    private RelativeLayout relativeTitle;
    private ImageView imgBg;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvVideoNum;

    private ImageView imgBack_head;
    private ImageView imgCollect_head;
    private ImageView imgShareHead;

    /**
     * Request code for the full-screen player; onActivityResult resumes the inline player only for
     * this code with result 1.
     */
    private int PLAY_POSITION = 1;
    /**
     * Request code for the detail screen; onActivityResult updates the like icon and count only
     * for this code with result 1.
     */
    private int PLAY_DETIAL_POSITION = 2;

    /**
     * Overlay title bar whose alpha, together with its icons, is driven by the scroll distance in
     * the scroll listener.
     */
    private LinearLayout linearTitle;
    private ImageView imgBack;
    private TextView tvTitle;
    private ImageView imgCollect;
    private ImageView imgShare;

    /**
     * Topic id from the launching intent, used as a parameter for both the topic and share
     * requests.
     */
    private String topic_id;
    @BindView(R.id.empty_linear)
    LinearLayout emptyLinear;
    @BindView(R.id.linear)
    RelativeLayout linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Sets a translucent black status bar color.
        StatusNavUtils.setStatusBarColor(this,0x4D000000);
        topic_id = getIntent().getStringExtra("topic_id");
        mHeadView = getLayoutInflater().inflate(R.layout.column_detial_head, null);
        relativeTitle = (RelativeLayout) mHeadView.findViewById(R.id.relative_title);
        imgBg = (ImageView) mHeadView.findViewById(R.id.img_bg);
        tvName = (TextView) mHeadView.findViewById(R.id.tv_name);
        tvContent = (TextView) mHeadView.findViewById(R.id.tv_content);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup needs the loaded topic description, so taps before the first
                // successful reply do nothing.
                if (mSpecialBean == null) {
                    return;
                }
                TextDetialPopWindow mTextDetialPopWindow = new TextDetialPopWindow(activity, mSpecialBean.getTopic().getTopic_description());
                mTextDetialPopWindow.setClippingEnabled(false);
                mTextDetialPopWindow.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
                // Stops or pauses every inline player whose row is on screen, since the popup
                // covers the list.
                stopPlayByPosition();
                mTextDetialPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
        tvVideoNum = (TextView) mHeadView.findViewById(R.id.tv_video_num);
        imgBack_head = (ImageView) mHeadView.findViewById(R.id.img_back_head);
        imgBack_head.setOnClickListener(this);
        imgCollect_head = (ImageView) mHeadView.findViewById(R.id.img_collect_head);
        imgCollect_head.setOnClickListener(this);
        imgShareHead = (ImageView) mHeadView.findViewById(R.id.img_share_head);
        imgShareHead.setOnClickListener(this);

        rvList = (RecyclerView) findViewById(R.id.rv_list);

        linearTitle = (LinearLayout) findViewById(R.id.linear_title);
        // Setting a listener makes the bar clickable, so taps on it are consumed by the bar rather
        // than passed to the list beneath.
        linearTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgCollect = (ImageView) findViewById(R.id.img_collect);
        imgCollect.setOnClickListener(this);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgShare.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        mAdapter = new SpecialDetialAdatper(this, data);
        // The adapter requests the next page when the list is 4 items from its end, which calls
        // loadMore.
        mAdapter.setPreLoadNumber(4);
        // Adding the header shifts every data item down one adapter position, the offset used
        // throughout the file.
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Keeps up to 5 off-screen rows cached, so a row scrolled out and back can be reused
        // without rebinding.
        rvList.setItemViewCacheSize(5);
        rvList.setAdapter(mAdapter);
        rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //滑出去的暂停
                int pos = layoutManager.getPosition(view);
                if (pos == 0) {
                    //头部view

                    return;
                }
                try {
                    // Maps adapter position to data index; for example, the row at adapter
                    // position 3 is data item 2.
                    SpecialMultipleItem mSpecialMultipleItem = data.get(pos - 1);
                    //滑出去暂停 点击暂停
                    if (mSpecialMultipleItem.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING) {
                        System.out.println("-------------VideoStatusE.PLAYING-----------------");
                        View childAt = layoutManager.findViewByPosition(pos);
                        DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                        Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                        ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                        mPlayerHeaderView.setVisibility(View.VISIBLE);
                        //加载的 进度条消失
                        LinearLayout mPlayProgress = (LinearLayout) childAt.findViewById(R.id.play_progress);
                        mPlayProgress.setVisibility(View.GONE);
                        //缓存进度条
                        float progress = mDecorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000;
                        mSpecialMultipleItem.getVideoBeanList().setPlayProgress(progress);
                        //暂停
                        mDecorateView.getmLivePlayer().pause();
                        mSpecialMultipleItem.getVideoBeanList().setPlayStauts(VideoStatusE.HAVE_PAUSED);
                        mBtnPlay.setVisibility(View.VISIBLE);
                        mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                        mSpecialMultipleItem.getVideoBeanList().intoHolder = false;
                    } else if (mSpecialMultipleItem.getVideoBeanList().getPlayStauts() == VideoStatusE.HAVE_PAUSED) {
                        View childAt = layoutManager.findViewByPosition(pos);
                        DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                        Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                        ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                        mPlayerHeaderView.setVisibility(View.VISIBLE);
                        //加载的 进度条消失
                        LinearLayout mPlayProgress = (LinearLayout) childAt.findViewById(R.id.play_progress);
                        mPlayProgress.setVisibility(View.GONE);
                        mBtnPlay.setVisibility(View.VISIBLE);
                        mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                        mSpecialMultipleItem.getVideoBeanList().intoHolder = false;
                    } else if (mSpecialMultipleItem.getVideoBeanList().getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {
                        //滑出去停止播放
                        View childAt = layoutManager.findViewByPosition(pos);
                        // The row may already be gone from the layout manager; then its state is
                        // left as it is.
                        if (childAt == null) {
                            return;
                        }
                        DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                        Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                        ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                        mPlayerHeaderView.setVisibility(View.VISIBLE);
                        //加载的 进度条消失
                        LinearLayout mPlayProgress = (LinearLayout) childAt.findViewById(R.id.play_progress);
                        mPlayProgress.setVisibility(View.GONE);
                        //加载动画消失
                        LinearLayout mLinearLoading = (LinearLayout) childAt.findViewById(R.id.linear_loading);
                        mLinearLoading.setVisibility(View.GONE);
                        //停止播放 移除视频
                        mDecorateView.getmLivePlayer().stopPlay(true);
                        //设置播放状态
                        mSpecialMultipleItem.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                        mBtnPlay.setVisibility(View.VISIBLE);
                        mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                        mSpecialMultipleItem.getVideoBeanList().intoHolder = false;
                    } else if(mSpecialMultipleItem.getVideoBeanList().getPlayStauts() == VideoStatusE.RECONECTION){
                        View childAt = layoutManager.findViewByPosition(pos);
                        if (childAt == null) {
                            return;
                        }
                        DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                        Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                        ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                        mPlayerHeaderView.setVisibility(View.VISIBLE);
                        //加载的 进度条消失
                        LinearLayout mPlayProgress = (LinearLayout) childAt.findViewById(R.id.play_progress);
                        mPlayProgress.setVisibility(View.GONE);
                        //加载动画消失
                        LinearLayout mLinearLoading = (LinearLayout) childAt.findViewById(R.id.linear_loading);
                        mLinearLoading.setVisibility(View.GONE);
                        //停止播放 移除视频
                        mDecorateView.getmLivePlayer().stopPlay(true);
                        //设置播放状态
                        mSpecialMultipleItem.getVideoBeanList().setPlayStauts(VideoStatusE.NOT_START);
                        mBtnPlay.setVisibility(View.VISIBLE);
                        mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                        mSpecialMultipleItem.getVideoBeanList().intoHolder = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //栏目列表页播放事件
        mAdapter.setOnViewItemClick(new ChannelAdapter1.ViewItemClick() {
            @Override
            public void ViewItemClick(View view, ImageView imageView, ChannelNewsBean.VideoBean videoBean) {
                // Kept so onActivityResult can resume this player and hide its cover when the
                // full-screen screen returns.
                decorateView = (DecorateView) view;
                playerHeaderView = imageView;
                // Pauses the inline player before handing its current time to the full-screen
                // activity.
                decorateView.getmLivePlayer().pause();
                Intent intent = new Intent(ColumnDetialActivity.this, VodActivityFullChannel.class);
                Bundle mBundle = new Bundle();
                // The raw playback time is passed, not the value scaled by 1000 that the detach
                // listener stores.
                mBundle.putFloat("playPosition", decorateView.getmLivePlayer().getCurrentPlaybackTime());
                mBundle.putSerializable("channelBean", videoBean);
                intent.putExtra("bundle", mBundle);
                startActivityForResult(intent, PLAY_POSITION);
            }
        });
        //图文详情跳转事件
        mAdapter.setOnViewDetialItemClick(new SpecialDetialAdatper.ViewDetialItemClick() {
            @Override
            public void ViewDetialItemClick(View view, View imageView, View textView, ChannelNewsBean.VideoBean videoBean) {
                // Like icon and count of the clicked row are kept so onActivityResult can show the
                // like state returned by the detail screen.
                decorateView = (DecorateView) view;
                imgPrise = (ImageView) imageView;
                tvPrise = (TextView) textView;
                decorateView.getmLivePlayer().pause();
                Intent intent = new Intent(getMyActivity(), VodActivityNew.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("vodId", "" + videoBean.getVideo_id());
                mBundle.putFloat("playPosition", decorateView.getmLivePlayer().getCurrentPlaybackTime());
                intent.putExtra("bundle", mBundle);
                startActivityForResult(intent, PLAY_DETIAL_POSITION);
                // The bean is kept so onActivityResult can write back the returned like flag and
                // count.
                mVideoBean = videoBean;
                videoBean.setIs_first_play(true);
                // DETIALPLAY marks the row so that stopPlayByPosition stops its player and resets
                // it to NOT_START.
                videoBean.setPlayStauts(VideoStatusE.DETIALPLAY);
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fades the title bar by scroll distance. getScollYDistance returns an int, so
                // below 180 the division is integer division and gives 0 (90 / 180 = 0); at
                // exactly 180 neither branch runs and the last alpha stays.
                if (getScollYDistance() < 180) {
                    float mAlpha = getScollYDistance() / 180;
                    linearTitle.setAlpha(mAlpha);
                    imgBack.setAlpha(mAlpha);
                    imgBack.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_back_white));
                    imgCollect.setAlpha(mAlpha);
                    imgShare.setAlpha(mAlpha);
                    if (mSpecialBean != null) {
                        if (mSpecialBean.getTopic().isIs_collection()) {
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_pre);
                        } else {
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_gray);
                        }
                    }
                } else if (getScollYDistance() > 180) {
                    // Above 180 the fade is a float: 270 gives (270 - 180) / 180 = 0.5 and 360
                    // gives 1.0. The back icon switches to its gray version here.
                    float mAlpha = (getScollYDistance() - 180) * 1f / 180f;
                    linearTitle.setAlpha(mAlpha);
                    imgBack.setAlpha(mAlpha);
                    imgBack.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_back_gray));
                    imgCollect.setAlpha(mAlpha);
                    imgShare.setAlpha(mAlpha);
                    if (mSpecialBean != null) {
                        if (mSpecialBean.getTopic().isIs_collection()) {
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_pre);
                        } else {
                            imgCollect.setImageResource(R.drawable.nav_icon_collect_gray);
                        }
                    }
                }
            }
        });
        // First load: cursor 0 and refresh true, so the header is filled as well as the list.
        getSpecialDate(mCurrentNumber,true);

    }

    //获取垂直滑动距离
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * The header and title bar icons share handlers. Collect toggles on the topic's current
     * is_collection flag, and the icons change only after CollectManager reports success.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_back_head:
                onBackPressed();
                break;
            case R.id.img_collect:
                //收藏
                if (mSpecialBean != null) {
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
        }
    }

    /**
     * The first tap with no cached share data only starts the request, which opens the popup
     * itself on success; later taps reuse the cached bean.
     */
    private void shareSpecial() {
        if(specialShareBean == null){
            getSpecialShare();
            return;
        }
        SpecialPopWindow mSpecialPopWindow = new SpecialPopWindow(activity, specialShareBean);
        mSpecialPopWindow.setClippingEnabled(false);
        mSpecialPopWindow.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Share data cached after the first successful share request; null until then and after any
     * failed request.
     */
    VodShareBean specialShareBean;
    /**
     * GETs share data with the topic id in the query string and, on success, caches it and opens
     * the share popup. Errors are only logged.
     */
    public void getSpecialShare() {
        HttpUtils.build(getMyActivity())
                .load("/vod/vod/channelShare?topic_id=" + topic_id)
                .headerToken3_4()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("房产或者栏目分享 onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("房产或者栏目分享 onResponse：" + response);
                        // Cached only when the result code is "000", so a failed reply is
                        // requested again on the next tap.
                        VodShareBean shareBean = new Gson().fromJson(response, VodShareBean.class);
                        if (shareBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            specialShareBean = shareBean;
                            SpecialPopWindow mSpecialPopWindow = new SpecialPopWindow(activity, specialShareBean);
                            mSpecialPopWindow.setClippingEnabled(false);
                            mSpecialPopWindow.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
    }

    /**
     * 加载内容
     */
    private void getSpecialDate(int currentNumber,boolean isRefresh) {
        HttpUtils.build(activity)
                .load("/index/topic/topicInfo")
                .param("topic_id", topic_id)
                .param("currentNumber", currentNumber + "")
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request closes the screen and shows a network toast; the try
                        // block means an exception from these steps is ignored.
                        e.printStackTrace();
                        try{
                            mAdapter.loadMoreComplete();
                            onBackPressed();
                            ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                        }catch (Exception e1){

                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("栏目数据结果：" + response);
                        // Done before parsing, so the load-more footer leaves its loading state
                        // even when the reply is not a success.
                        mAdapter.loadMoreComplete();
                        SpecialDetialBean specialBean = new Gson().fromJson(response, SpecialDetialBean.class);
                        // Only "000" counts as success. Any other code leaves the topic, the list,
                        // the cursor and the empty view unchanged.
                        if (specialBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            mSpecialBean = specialBean;
                            //设置当前页数
                            mCurrentNumber = mSpecialBean.getCurrentNumber();
                            if(isRefresh){
                                showBlurBackground(mSpecialBean);
                                tvTitle.setText(mSpecialBean.getTopic().getTopic_name());
                                tvName.setText(mSpecialBean.getTopic().getTopic_name());
                                try {
                                    // Descriptions longer than 50 characters are cut to 50 and
                                    // followed by an ellipsis and the word for "details". For an
                                    // 80-character text the result is 55 characters, and the span
                                    // from index 50 to 55 colors the suffix half-transparent
                                    // white. Tapping the text opens the full description.
                                    if (mSpecialBean.getTopic().getTopic_description()!=null
                                            &&mSpecialBean.getTopic().getTopic_description().length()>50){
                                        SpannableString mSpannableString = new SpannableString(mSpecialBean.getTopic().getTopic_description().substring(0, 50)+"...详情");
                                        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), 50, mSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tvContent.setText(mSpannableString);
                                    }else{
                                        tvContent.setText(mSpecialBean.getTopic().getTopic_description());
                                    }
                                }catch (Exception e){
                                    tvContent.setText(mSpecialBean.getTopic().getTopic_description());
                                }
                                tvVideoNum.setText(mSpecialBean.getTopic().getCount() + "个视频");
                                // The header icon uses a different not-collected image from the
                                // title bar icon, since the header sits over the cover.
                                if(mSpecialBean.getTopic().isIs_collection()){
                                    imgCollect.setImageResource(R.drawable.nav_icon_collect_pre);
                                    imgCollect_head.setImageResource(R.drawable.nav_icon_collect_pre);
                                }else{
                                    imgCollect.setImageResource(R.drawable.nav_icon_collect_gray);
                                    imgCollect_head.setImageResource(R.drawable.nav_icon_collect_bai);
                                }
                                try {
                                    Picasso.with(ColumnDetialActivity.this)
                                            .load(mSpecialBean.getTopic().getTopic_coverimage())
                                            .placeholder(R.drawable.default_use)
                                            .transform(new RoundTransform())
                                            .into(imgBg);
                                }catch (Exception e){
                                    // If building the cover request throws, the placeholder
                                    // drawable is loaded into the same view with the same
                                    // rounding.
                                    Picasso.with(ColumnDetialActivity.this)
                                            .load(R.drawable.default_use)
                                            .fit()
                                            .transform(new RoundTransform())
                                            .into(imgBg);
                                }
                            }

                            String tempData = null;
                            try {
                                // The video list is taken from the reply as a raw string, then
                                // parsed into VideoBeans with fastjson; a missing "video_list" key
                                // throws JSONException, which skips both the list and the
                                // empty-view update.
                                JSONObject jsonObject = new JSONObject(response);
                                tempData = jsonObject.getString("video_list");
                                // An empty string or "[]" means no more pages: loadMoreEnd(false)
                                // ends paging and shows the end footer.
                                if(!TextUtils.isEmpty(tempData)&& !"[]".equals(tempData)){
                                    List<ChannelNewsBean.VideoBean> videoBeanList = JSON.parseArray(tempData, ChannelNewsBean.VideoBean.class);
                                    for (int i = 0; i < videoBeanList.size(); i++) {
                                        // Each item records the list size at the moment it is
                                        // added as its index; with 10 items already loaded, the
                                        // new ones get 10, 11 and so on.
                                        data.add(new SpecialMultipleItem(videoBeanList.get(i),SpecialMultipleItem.Video,data.size()));
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.setEnableLoadMore(true);
                                }else{
                                    //加载完毕
                                    mAdapter.loadMoreEnd(false);
                                }
                                // The empty view reflects the whole accumulated list, not just
                                // this page.
                                if(data.size()==0){
                                    emptyLinear.setVisibility(View.VISIBLE);
                                } else{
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
     * 加入收藏
     */
    private void collection(String topic_id) {
        CollectManager.getInstance().collect(activity, topic_id, "3", new CollectManager.Callback() {
            @Override
            public void onSuccess(String message) {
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
     * 取消收藏
     */
    private void cancelCollection(String topic_id) {
        // Same request shape as collection; on success both icons switch to their not-collected
        // images and the cached flag is cleared.
        CollectManager.getInstance().cancelCollect(activity, topic_id, "3", new CollectManager.Callback() {
            @Override
            public void onSuccess(String message) {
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
     * Page cursor sent with each topic request; starts at 0, is replaced by the reply's
     * currentNumber after each success, and is reset to 0 on logout.
     */
    int mCurrentNumber = 0;
    /**
     * Stops on-screen players before fetching the next page and appends without refreshing the
     * header.
     */
    private void loadMore() {
        stopPlayByPosition();
        getSpecialDate(mCurrentNumber,false);
    }

    /**
     * 高斯模糊背景
     */
    private void showBlurBackground(final SpecialDetialBean mSpecialBean) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap blurBitmap2 = FastBlurUtil.GetUrlBitmap(mSpecialBean.getTopic().getTopic_coverimage(), 10);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            relativeTitle.setBackground(new BitmapDrawable(getResources(), blurBitmap2));
                        }
                    });
                }
            }).start();
        }catch (Exception e){

        }
    }

    /**
     * 其他播放器发送消息 停止播放器
     */
    @Subscribe
    public void videoPlayContral(PlayVideoContralEvent mPlayEvent) {
        stopPlayByPosition();
    }

    //停止播放
    public void stopPlayByPosition() {
        try{
            for (int i = 0; i < data.size(); i++) {
                ChannelNewsBean.VideoBean mVideoBeanList = data.get(i).getVideoBeanList();
                //滑出去暂停 点击暂停
                if (mVideoBeanList.getPlayStauts() == VideoStatusE.PLAYING) {
                    // Adapter position is the data index plus one for the header.
                    View childAt = layoutManager.findViewByPosition(i + 1);
                    if (childAt == null) {
                        continue;
                    }
                    DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                    Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                    ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                    mPlayerHeaderView.setVisibility(View.VISIBLE);
                    //加载的 进度条消失
                    LinearLayout mPlayProgress = (LinearLayout) childAt.findViewById(R.id.play_progress);
                    mPlayProgress.setVisibility(View.GONE);
                    //缓存进度条
                    float progress = mDecorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000;
                    mVideoBeanList.setPlayProgress(progress);
                    //暂停
                    mDecorateView.getmLivePlayer().pause();
                    mVideoBeanList.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mVideoBeanList.intoHolder = false;
                } else if (mVideoBeanList.getPlayStauts() == VideoStatusE.PLAYING_NOT_START) {
                    //滑出去停止播放
                    View childAt = layoutManager.findViewByPosition(i + 1);
                    if (childAt == null) {
                        continue;
                    }
                    DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                    Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                    ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                    mPlayerHeaderView.setVisibility(View.VISIBLE);
                    //加载的 进度条消失
                    LinearLayout mPlayProgress = (LinearLayout) childAt.findViewById(R.id.play_progress);
                    mPlayProgress.setVisibility(View.GONE);
                    //加载动画消失
                    LinearLayout mLinearLoading = (LinearLayout) childAt.findViewById(R.id.linear_loading);
                    mLinearLoading.setVisibility(View.GONE);
                    //停止播放 移除视频
                    mDecorateView.getmLivePlayer().stopPlay(true);
                    //设置播放状态
                    mVideoBeanList.setPlayStauts(VideoStatusE.NOT_START);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mVideoBeanList.intoHolder = false;
                } else if (mVideoBeanList.getPlayStauts() == VideoStatusE.DETIALPLAY) {
                    View childAt = layoutManager.findViewByPosition(i + 1);
                    if (childAt == null) {
                        continue;
                    }
                    DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                    Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                    ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                    mPlayerHeaderView.setVisibility(View.VISIBLE);
                    //加载的 进度条消失
                    LinearLayout mPlayProgress = (LinearLayout) childAt.findViewById(R.id.play_progress);
                    mPlayProgress.setVisibility(View.GONE);
                    //加载动画消失
                    LinearLayout mLinearLoading = (LinearLayout) childAt.findViewById(R.id.linear_loading);
                    mLinearLoading.setVisibility(View.GONE);
                    //停止播放 移除视频
                    mDecorateView.getmLivePlayer().stopPlay(true);
                    //设置播放状态
                    mVideoBeanList.setPlayStauts(VideoStatusE.NOT_START);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mVideoBeanList.intoHolder = false;
                }else if (mVideoBeanList.getPlayStauts() == VideoStatusE.RECONECTION) {
                    View childAt = layoutManager.findViewByPosition(i + 1);
                    if (childAt == null) {
                        continue;
                    }
                    DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                    Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                    ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                    mPlayerHeaderView.setVisibility(View.VISIBLE);
                    //加载的 进度条消失
                    LinearLayout mPlayProgress = (LinearLayout) childAt.findViewById(R.id.play_progress);
                    mPlayProgress.setVisibility(View.GONE);
                    //加载动画消失
                    LinearLayout mLinearLoading = (LinearLayout) childAt.findViewById(R.id.linear_loading);
                    mLinearLoading.setVisibility(View.GONE);
                    //停止播放 移除视频
                    mDecorateView.getmLivePlayer().stopPlay(true);
                    //设置播放状态
                    mVideoBeanList.setPlayStauts(VideoStatusE.NOT_START);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mBtnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    mVideoBeanList.intoHolder = false;
                }
            }
        }catch (Exception e){

        }
    }

    //播放下一个
    @Subscribe
    public void videoPlayNext(PlayNextEvent mPlayNextEvent){
        System.out.println("--------------getPositoion-------------"+mPlayNextEvent.getPositoion());
        try{
            playNext(mPlayNextEvent.getPositoion()+2);
        }catch (Exception e){

        }

    }

    //滚动到指定位置并开始播放
    public void playNext(final int position){
        try{
            rvList.smoothScrollToPosition(position);
            rvList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        //直接开始播放
                        //播放下一个
                        View childAt = layoutManager.findViewByPosition(position);
                        if (childAt == null) {
                            return;
                        }
                        DecorateView mDecorateView = (DecorateView) childAt.findViewById(R.id.video_DecorateView);
                        ImageView mPlayerHeaderView = (ImageView) childAt.findViewById(R.id.playerHeaderView);
                        Button mBtnPlay = (Button) childAt.findViewById(R.id.btnPlay);
                        ImageView mImgMaskBottom = (ImageView) childAt.findViewById(R.id.img_mask_bottom);
                        LinearLayout mLinearLoading = (LinearLayout) childAt.findViewById(R.id.linear_loading);

                        //设置正在播放的回调
                        mDecorateView.setPlayCallback(true);
                        //停止其他的视频
                        EventBus.getDefault().post(new PlayVideoContralEvent());
                        //开始播放
                        mDecorateView.startPlay();
                        //关闭暂停按钮
                        mBtnPlay.setVisibility(View.GONE);
                        mImgMaskBottom.setVisibility(View.GONE);
                        //开启动画
                        mAdapter.startLoadingAnimation(mLinearLoading);

                        // Adapter position minus one is the data index; past the end of the list
                        // this throws, and the catch prints a message instead of playing.
                        data.get(position-1).getVideoBeanList().setIs_first_play(false);
                        //设置为开始状态
                        data.get(position-1).getVideoBeanList().setPlayStauts(VideoStatusE.PLAYING_NOT_START);

                    }catch (Exception e1){
                        System.out.println("----------------到底了--------");
                    }


                }
            }, 100);
        }catch (Exception e){
            System.out.println("-------------------------------到底了--22--");
        }
    }

    /**
     * Set by each SpecialPopWindow constructor, so they always refer to the most recently built
     * share popup.
     */
    private TextView mTvCancel;
    private LinearLayout mLinearWeixin, mLinearWeibo, mLinearQq, mLinearPyq, mLinearJubao;

    /**
     * Like icon and count of the row opened in the detail screen, set by the detail click callback
     * and read by onActivityResult.
     */
    private ImageView imgPrise;
    private TextView tvPrise;

    /**
     * Full-screen popup showing the whole topic description. Only the cancel icon dismisses it;
     * the "view" area has this listener but no matching case, so taps there are consumed without
     * closing it.
     */
    class TextDetialPopWindow extends PopupWindow implements View.OnClickListener {


        public TextDetialPopWindow(final Activity mContext, String text) {
            super(mContext);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            // A color of 0 gives a fully transparent background, so the layout's own views provide
            // the look.
            setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_text_detial, null, false);
            try{
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Pushes the text panel down by 285 dp plus the navigation bar height; at a
                // density of 3 that is 855 px plus the bar.
                mLayoutParams.setMargins(0,(int)ScreenUtils.dp2px(mContext,285)+ XuniUtils.getNavigationBarHeight(mContext),0,0);
                relative = (RelativeLayout) view.findViewById(R.id.relative);
                relative.setLayoutParams(mLayoutParams);
            }catch (Exception e){

            }
            viewText = view.findViewById(R.id.view);
            viewText.setOnClickListener(this);
            imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
            imgCancel.setOnClickListener(this);
            tvContentText = (TextView) view.findViewById(R.id.tv_content);
            tvContentText.setText(text);
            setContentView(view);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_cancel:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Assigned by TextDetialPopWindow's constructor and held on the activity; each new popup
     * overwrites them.
     */
    private RelativeLayout relative;
    private View viewText;
    private ImageView imgCancel;
    private TextView tvContentText;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_column_detial;
    }

    //分享弹框
    class SpecialPopWindow extends PopupWindow implements View.OnClickListener {
        BaseBean mBaseBean;
        Activity mContext;


        public SpecialPopWindow(final Activity context, BaseBean baseBean) {
            super(context);
            stopPlayByPosition();
            mBaseBean = baseBean;
            mContext = context;
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_repot, null, false);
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
            mLinear_jubao = (LinearLayout) view.findViewById(R.id.linear);
            mLinear_jubao.setVisibility(View.GONE);
            setContentView(view);
        }

        @Override
        public void onClick(View v) {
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

    private LinearLayout mLinear_jubao;

    private View mView;


    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    /**
     * 播放器view
     */
    private DecorateView decorateView;
    /**
     * 播放器 头部view
     */
    private ImageView playerHeaderView;

    /**
     * 进入详情页的视频
     */
    ChannelNewsBean.VideoBean mVideoBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==PLAY_POSITION&&resultCode==1){
            //全屏接收到
            float playPosition = data.getFloatExtra("play_position", 0);
            //继续播放
            decorateView.getmLivePlayer().resume();
            //关闭头部
            playerHeaderView.setVisibility(View.GONE);
            //设置播放位置
            decorateView.getmLivePlayer().seek(playPosition);
        }else if(requestCode== PLAY_DETIAL_POSITION&& resultCode==1){
            float playPosition = data.getFloatExtra("play_position", 0);
            String videoId = data.getStringExtra("video_id");
            String like_count = data.getStringExtra("like_count");
            boolean is_like = data.getBooleanExtra("is_like", false);
            if ("0".equals(like_count)) {
                tvPrise.setText("点赞");
            } else {
                // like_count is parsed as an integer here and again below; a null or non-numeric
                // extra throws.
                tvPrise.setText(MyUtils.formatPlayCount(Integer.parseInt(like_count)));
            }
            mVideoBean.video_like = is_like;
            mVideoBean.setVideo_theme_like_count(Integer.parseInt(like_count));
            if (is_like) {
                imgPrise.setImageResource(R.drawable.ht_icon_good_pre);
            } else {
                imgPrise.setImageResource(R.drawable.ht_icon_good);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //销毁视频
        stopPlayByPosition();
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayByPosition();
        if (decorateView != null && decorateView.getmLivePlayer() != null) {
            decorateView.getmLivePlayer().pause();
        }
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (decorateView != null && decorateView.getmLivePlayer() != null) {
            decorateView.getmLivePlayer().resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁视频
        stopPlayByPosition();
        if (decorateView != null && decorateView.getmLivePlayer() != null) {
            decorateView.stopPlaySelf();
        }
        if (decorateView != null && decorateView.getmLivePlayer() != null) {
            decorateView.destroySelf();
        }
    }

    /**
     * 退出登录后停止播放并重新加载列表
     */
    @Subscribe
    public void popEvent(EventLogout mEventLogout) {
        stopPlayByPosition();
        LoginPopManager.getInstance().videoPlayContral();
        mCurrentNumber = 0;
        data.clear();
        getSpecialDate(mCurrentNumber, true);
    }
}
