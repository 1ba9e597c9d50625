/*
 * Shows a single topic. It reads the topic id and title from the launching intent, posts a request
 * for the topic's info and video list, and fills a pull-to-refresh list whose header shows the
 * topic name and cover image. A paging cursor, currentNumber, goes out with each request and is
 * replaced by the value the server returns. Refresh resets the cursor to zero, while load-more
 * keeps it. The last parsed response, held in mSpecialBean, drives the collect and share buttons,
 * which do nothing until a response with a topic has been parsed.
 */
package com.ah.dolphintv.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.SpecialItemAdapter;
import com.ah.dolphintv.bean.SpecialBean;
import com.ah.dolphintv.event.EventSpecialpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class SpecialActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.collection)
    ImageView mCollection;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.xlistview)
    XListView mXlistview;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    /**
     * Sent as the topic_id request parameter. It is null if the intent carried no such extra.
     */
    private String topic_id;
    private String title;
    private View mHeadView;
    private ImageView image;
    private TextView name;
    /**
     * The adapter is built with this initially empty list. Each successful response replaces the
     * reference with the first group's rows, and those rows reach the adapter through
     * notifyDataSetChanged(list, isRefresh).
     */
    private List<SpecialBean.GroupVideoListEntity.VideoListEntity> mSpecialBeanList = new ArrayList<>();
    private SpecialItemAdapter mSpecialItemAdapter;
    /**
     * Holds the last parsed response, whatever its result code. It is null until the first
     * response arrives.
     */
    private SpecialBean mSpecialBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayout() {
        // Both extras are read here, before initData uses title and topic_id.
        topic_id = getIntent().getStringExtra("topic_id");
        title = getIntent().getStringExtra("title");
        return R.layout.activity_special;
    }

    /**
     * Paging cursor. It starts at 0, is overwritten by each successful response, and is reset to 0
     * by onRefresh, so load-more asks for the page after the last one received.
     */
    int currentNumber = 0;

    @Override
    protected void initData() {
        mTitle.setText(title);
        // The header has no parent at inflation. Its image and name views are kept in fields so
        // that each successful response can refill them.
        mHeadView = getLayoutInflater().inflate(R.layout.special_headview, null);
        image = mHeadView.findViewById(R.id.image);
        name = mHeadView.findViewById(R.id.name);
        mXlistview.addHeaderView(mHeadView);
        mXlistview.setPullRefreshEnable(true);  //下拉刷新
        mXlistview.setPullLoadEnable(true);   //上拉刷新
        // Shows the current time, formatted by getTime, as the last-refresh label.
        mXlistview.setRefreshTime(getTime());
        mXlistview.setXListViewListener(this);
        mXlistview.setAdapter(mSpecialItemAdapter = new SpecialItemAdapter(this, mSpecialBeanList));
        // The first load counts as a refresh, with currentNumber still 0.
        getSpecialDate(true);
    }

    @OnClick({R.id.back, R.id.collection, R.id.share, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.collection:
                if (mSpecialBean != null && mSpecialBean.getTopic() != null) {
                    // The cached is_collection flag picks cancel or add. The numeric topic id
                    // becomes a string by concatenation, so 42 becomes "42".
                    if (mSpecialBean.getTopic().isIs_collection()) {
                        //取消收藏
                        cancelCollection(mSpecialBean.getTopic().getTopic_id() + "");
                    } else {
                        //添加收藏
                        collection(mSpecialBean.getTopic().getTopic_id() + "");
                    }
                }
                break;
            case R.id.share:
                if (mSpecialBean != null && mSpecialBean.getTopic() != null) {
                    share(mSpecialBean.getTopic().getTopic_id() + "");
                }
                break;
            case R.id.tv_refresh:
                onRefresh();
                break;
        }
    }

    /**
     * Posts topic_id and currentNumber with the token header. isRefresh is passed through
     * unchanged to the adapter together with the new rows.
     */
    private void getSpecialDate(final boolean isRefresh) {
        HttpUtils.build(activity)
                .load("/index/topic/topicInfo")
                .param("topic_id", topic_id)
                .param("currentNumber", currentNumber + "")
                .headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                stopRefreshAndLoadMore();//停止刷新与加载更多
                // On a network error the list is hidden and the empty layout is shown in its
                // place.
                mEmptyLinear.setVisibility(View.VISIBLE);
                mXlistview.setVisibility(View.GONE);
                ToastUtils.showShort("网络数据获取失败，请检查您的网络");
            }

            @Override
            public void onResponse(String result, int id) {
                Logger.i("专题数据结果：" + result);
                stopRefreshAndLoadMore();//停止刷新与加载更多
                // mSpecialBean is replaced even when the result code is not success. In that case
                // no views change, but later collect and share clicks use this object.
                mSpecialBean = new Gson().fromJson(result, SpecialBean.class);
                if (mSpecialBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    currentNumber = mSpecialBean.getCurrentNumber();
                    mEmptyLinear.setVisibility(View.GONE);
                    mXlistview.setVisibility(View.VISIBLE);
                    // Only the first group's videos are shown, so a successful response must
                    // contain at least one group.
                    mSpecialBeanList = mSpecialBean.getGroup_video_list().get(0).getVideo_list();
                    mSpecialItemAdapter.notifyDataSetChanged(mSpecialBeanList, isRefresh);
                    name.setText(mSpecialBean.getTopic().getTopic_name());
                    try {
                        // If starting the image load throws, the default drawable is loaded
                        // instead. Failures that happen later during an asynchronous load are not
                        // caught here.
                        Picasso.with(activity).load(mSpecialBean.getTopic().getTopic_coverimage())
                                .fit().into(image);
                    } catch (Exception e) {
                        Picasso.with(activity).load(R.drawable.default_use)
                                .fit().into(image);
                    }
                    if (mSpecialBean.getTopic().isIs_collection()) {
                        mCollection.setImageResource(R.drawable.nav_icon_like_pre);
                    } else {
                        mCollection.setImageResource(R.drawable.nav_icon_like_nor);
                    }
                    // A page with fewer than 10 rows turns load-more off. For example, 7 rows
                    // disables it and 10 rows keeps it on. Only the size of the latest response is
                    // checked.
                    if (mSpecialBeanList.size() < 10) {
                        mXlistview.setPullLoadEnable(false);
                    } else {
                        mXlistview.setPullLoadEnable(true);
                    }
                }
            }
        });
    }

    /**
     * On success the icon becomes the filled one and the cached flag is set, so the next click
     * cancels. On failure nothing changes.
     */
    private void collection(String id) {
        CollectManager.getInstance().collect(activity, id, "3", new CollectManager.Callback() {
            @Override
            public void onSuccess(String result) {
                mCollection.setImageResource(R.drawable.nav_icon_like_pre);
                mSpecialBean.getTopic().setIs_collection(true);
                ToastUtils.showShort("收藏成功");
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * This mirrors collection. It clears the cached flag so the next click collects again.
     */
    private void cancelCollection(String id) {
        CollectManager.getInstance().cancelCollect(activity, id, "3", new CollectManager.Callback() {
            @Override
            public void onSuccess(String result) {
                mCollection.setImageResource(R.drawable.nav_icon_like_nor);
                ToastUtils.showShort("取消收藏成功");
                mSpecialBean.getTopic().setIs_collection(false);
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void share(String id) {
        getVodShare(id);
    }

    /**
     * 获取专题分享内容
     */
    public void getVodShare(String collectionid) {
        // Requests the topic's share content with a GET call. Both the result and any error are
        // only logged.
        HttpUtils.build(this)
                .load("/company/index/topicShare")
                .param("topic_id", collectionid)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getVodShare onError：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        Logger.i("vodShareBean onResponse：" + result);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to 0 makes the request fetch the first page again.
        currentNumber = 0;
        getSpecialDate(true);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current cursor, so the server continues from the last page it returned.
        getSpecialDate(false);
    }

    //接收消息
    @Subscribe
    public void onEvent(EventSpecialpdate mEvent) {
        // position1 must be a numeric string that indexes the list currently held. A non-numeric
        // value throws NumberFormatException, and an index out of range throws
        // IndexOutOfBoundsException.
        mSpecialBeanList.get(Integer.parseInt(mEvent.getPosition1())).setIs_follow(mEvent.isFollow());
        mSpecialItemAdapter.notifyDataSetChanged();
    }

    /**
     * 获取系统时间
     *
     * @return String
     */
    private String getTime() {
        // Month-day plus hour:minute in the China locale, used as the list's refresh-time label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    //停止刷新与加载更多
    private void stopRefreshAndLoadMore() {
        // After a one-second delay this stops both indicators and sets the refresh label to the
        // fixed text. It does nothing if the list view was never bound.
        if (mXlistview != null)
            mXlistview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mXlistview.stopRefresh();
                    mXlistview.stopLoadMore();
                    mXlistview.setRefreshTime("刚刚");
                }
            }, 1000);
    }
}
