/*
 * Shows a channel's feed as a pull-to-refresh list that mixes video rows with topic rows, plus an
 * optional header card for a featured topic. Loading starts once, the first time the fragment is
 * both visible and has its list view. startGetData then builds the header and adapter and requests
 * the first page. getData runs a request task. Its callbacks parse the JSON reply on the UI
 * thread, rebuild the row list, toggle load-more and stop the list's refresh indicators. The
 * paging cursor currentNumber and the last parsed reply obj are shared between those callbacks and
 * the next request.
 */
package com.ah.dolphintv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.WaterFallAdapter;
import com.ah.dolphintv.bean.HomeBeanNew;
import com.ah.dolphintv.bean.TopicBean;
import com.ah.dolphintv.bean.Videobean;
import com.ah.dolphintv.channel_bean.ChannelTypeOne;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.SpecialActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class WaterFallFragment extends MyBaseFragment implements XListView.IXListViewListener {

    @BindView(R.id.xListView)
    XListView mXListView;

    /**
     * Last reply parsed as JSON; it stays null until a reply parses, which lets handleFailed tell
     * a failed first load (show the empty view) from a failure after data was shown.
     */
    JSONObject obj;
    Unbinder unbinder;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    WaterFallAdapter mWaterFallAdapter;
    ArrayList<HomeBeanNew> mList = new ArrayList<>();
    private String memu_id;
    ChannelTypeOne channelTypeOne;

    /**
     * Paging cursor taken from the reply. 0 means no cursor is sent. It becomes -1 when a reply
     * lacks the key.
     */
    int currentNumber = 0;
    private LinearLayout linear;
    private ImageView image;
    private TextView name;
    private View view;
    private View headView;
    /**
     * Guards startGetData so that onResume and setUserVisibleHint together start loading at most
     * once per fragment instance.
     */
    private boolean isLoadData = true;
    private String channel_title;
    private TextView tvZhuanti;
    /**
     * The header view is added to the list only once, even though every successful reply may carry
     * header data.
     */
    private boolean isFirst = true;


    /**
     * Packs the channel id and title into the arguments Bundle so that getNeedArguments can read
     * them back after the fragment is recreated.
     */
    public static WaterFallFragment newInstance(String memu_id, String channel_title) {

        WaterFallFragment fragment = new WaterFallFragment();
        Bundle args = new Bundle();
        args.putString("memu_id", memu_id);
        args.putString("channel_title", channel_title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_waterfall;
    }

    @Override
    protected void getNeedArguments(Bundle needArguments) {
        if (needArguments != null) {
            memu_id = needArguments.getString("memu_id");
            channel_title = needArguments.getString("channel_title");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Needs the view (mXListView bound) as well as visibility. setUserVisibleHint can fire
        // before the view exists, so this covers that case once the fragment resumes.
        if (getUserVisibleHint() && isLoadData && mXListView != null) {
            startGetData();
            isLoadData = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs before super so the first visible moment with a bound view triggers loading. If the
        // view is not bound yet, onResume starts it later.
        if (isVisibleToUser && isLoadData && mXListView != null) {
            startGetData();
            isLoadData = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void processBusiness() {


    }

    /**
     * Inflates the header without a parent, since it is attached later by addHeaderView and only
     * if the reply has header data. Then it wires the list listener and adapter to the shared
     * mList before the first request.
     */
    private void startGetData() {
        headView = getLayoutInflater().inflate(R.layout.channel_headview2, null);
        linear = headView.findViewById(R.id.linear);
        view = headView.findViewById(R.id.view);
        image = headView.findViewById(R.id.image);
        name = headView.findViewById(R.id.name);
        tvZhuanti = headView.findViewById(R.id.tv_zhuanti);

        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        mWaterFallAdapter = new WaterFallAdapter(getActivity(), mList);
        mXListView.setAdapter(mWaterFallAdapter);

        getData(memu_id, true);
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor means the request omits currentNumber, so the first page is fetched
        // again, and isRefresh makes the reply replace mList.
        currentNumber = 0;
        getData(memu_id, true);
    }

    @Override
    public void onLoadMore() {
        // Keeps the cursor from the last reply so the next page continues from it, and appends
        // instead of replacing.
        getData(memu_id, false);
    }


    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        onRefresh();
    }

    /**
     * The task's callable builds the request, and handleDone treats its result as the JSON reply
     * text. isRefresh decides whether mList is replaced or appended to.
     */
    private void getData(final String channel_id, final boolean isRefresh) {


        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                final String getChannelTitlss = (String) result;
                Logger.i("getChannelTitlss" + getChannelTitlss);

                // The fragment may have been detached while the task ran, so all view work is
                // skipped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            obj = new JSONObject(getChannelTitlss);

                            String re = obj.optString("resultCode", "");
                            // On success the empty view is hidden and the list shown before
                            // parsing. A parse error later still ends in the catch, which stops
                            // the indicators.
                            if (ResultCode.RESULT_SUCCESS.equals(re)) {
                                mEmptyLinear.setVisibility(View.GONE);
                                mXListView.setVisibility(View.VISIBLE);
                                stopRefreshAndLoadMore();

                                currentNumber = obj.optInt("currentNumber", -1);

                                LinkedList<Videobean.VideoEntity> videoEntities = new LinkedList<>();
                                LinkedList<TopicBean.TopicEntity> topicEntities = new LinkedList<>();

                                ArrayList<HomeBeanNew> homeBeanNews = new ArrayList<>();

                                //一条专题

                                /*头部*/
                                String firstTopPic = obj.getString("firstTopPic");
                                // An empty string or a literal empty JSON array means no header
                                // topic, so the header is left out, or it keeps whatever was last
                                // shown.
                                if (!TextUtils.isEmpty(firstTopPic) && !"[]".equals(firstTopPic)) {

                                    if (isFirst) {
                                        mXListView.addHeaderView(headView);
                                        isFirst = false;
                                    }
                                    channelTypeOne = JSON.parseObject(firstTopPic, ChannelTypeOne.class);

                                    if (channelTypeOne != null) {
                                        name.setText(channelTypeOne.getTopic_name());

                                        // Reads the channelTypeOne field at click time, so after a
                                        // refresh the click opens the topic most recently parsed.
                                        linear.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                MobclickAgent.onEvent(getActivity(), "HOME_ACCESS_TOPIC");
                                                Intent intent = new Intent(getActivity(), SpecialActivity.class);
                                                intent.putExtra("topic_id", channelTypeOne.getTopic_id() + "");
                                                intent.putExtra("title", channelTypeOne.getTopic_name());
                                                startActivity(intent);
                                            }
                                        });


                                        // If building the image request throws, the plain
                                        // placeholder is loaded with the same rounding so the
                                        // header never stays blank.
                                        try {
                                            Picasso.with(getContext()).load(channelTypeOne.getTopic_coverimage())
                                                    .placeholder(R.drawable.shape_placeholder).fit().transform(new RoundTransform()).into(image);
                                        } catch (Exception e) {
                                            Picasso.with(getContext()).load(R.drawable.shape_placeholder)
                                                    .fit().transform(new RoundTransform()).into(image);
                                        }

                                    }


                                }

                                /*专题*/
                                String topic = obj.getString("topic");

                                // Missing keys make getString throw JSONException, which lands in
                                // the outer catch and only stops the indicators.
                                if (!TextUtils.isEmpty(topic) && !"[]".equals(topic)) {

                                    topicEntities.addAll(JSON.parseArray(topic, TopicBean.TopicEntity.class));

                                }

                                /*视频*/
                                String videolist = obj.getString("list");
                                if (!TextUtils.isEmpty(videolist) && !"[]".equals(videolist)) {
                                    videoEntities.addAll(JSON.parseArray(videolist, Videobean.VideoEntity.class));
                                }

                                //每8条视频后插入一条专题
                                while (!videoEntities.isEmpty()) {


                                    if (videoEntities.size() > 0) {

                                        // Takes up to 8 videos, then one topic. For example, 20
                                        // videos and 2 topics give 8V, T, 8V, T, 4V = 22 rows. In
                                        // the last batch the 4 removeFirst calls that find no
                                        // video throw and are caught. The third topic removal also
                                        // throws and is skipped.
                                        for (int j = 0; j < 8; j++) {//一次添加8个
                                            try {
                                                Videobean.VideoEntity videoEntity = videoEntities.removeFirst();
                                                HomeBeanNew homeBeanNew = new HomeBeanNew();
                                                homeBeanNew.setChannelTypeTwo(videoEntity);
                                                homeBeanNews.add(homeBeanNew);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        // Runs whether or not the batch was full, so a topic can
                                        // follow a short final batch. When topics run out,
                                        // NoSuchElementException is caught and no topic row is
                                        // added.
                                        try {
                                            HomeBeanNew homeBeanNew = new HomeBeanNew();

                                            homeBeanNew.setChannelTypeThree(topicEntities.removeFirst());

                                            homeBeanNews.add(homeBeanNew);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }

                                //设置类型
                                if (homeBeanNews.size() > 0) {

                                    // Each row's view type is set only after its video or topic is
                                    // attached, so the adapter can choose the matching layout.
                                    for (HomeBeanNew h : homeBeanNews) {
                                        h.generateType();
                                    }


                                    // Clearing happens just before adding, so on refresh the old
                                    // rows stay visible until the new ones are ready.
                                    if (isRefresh) {
                                        mList.clear();
                                    }

                                    mList.addAll(homeBeanNews);
                                    mWaterFallAdapter.notifyDataSetChanged();

                                    // The count includes topic rows. The 22-row example keeps
                                    // load-more on, while a page of 10 rows turns it off.
                                    if (homeBeanNews.size() >= 16) {
                                        mXListView.setPullLoadEnable(true);
                                    } else {
                                        mXListView.setPullLoadEnable(false);
                                    }

                                } else {
                                    // An empty page on refresh empties the list. On load-more it
                                    // keeps the existing rows and stops further paging.
                                    if (isRefresh) {
                                        mList.clear();
                                    }
                                    mXListView.setPullLoadEnable(false);
                                    mWaterFallAdapter.notifyDataSetChanged();
                                    stopRefreshAndLoadMore();
                                }
                            } else {
                                // A non-success resultCode shows the server's message. If the
                                // reply has no message, getString throws and the catch still stops
                                // the indicators.
                                String message = obj.getString("message");
                                ToastUtils.showLong(getActivity(), message);
                                stopRefreshAndLoadMore();
                            }

                        } catch (Exception e) {
                            stopRefreshAndLoadMore();
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();


                // Runs on the UI thread only if still attached. The empty view appears only when
                // no reply has ever been parsed.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            stopRefreshAndLoadMore();
                            if (obj == null) {
                                mEmptyLinear.setVisibility(View.VISIBLE);
                                mXListView.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Sends currentNumber only after a reply supplied a cursor, along with the channel
                // id and a bearer token read from shared preferences.
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/index/index/channel");

                if (currentNumber != 0) {
                    params.addBodyParameter("currentNumber", String.valueOf(currentNumber));

                }
                params.addBodyParameter("channel_id", channel_id);
                params.addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN));


                return null;
            }
        });
    }


    /**
     * Delayed by 1000 ms, so the refresh and load-more indicators stay visible for at least a
     * second after each reply. The label is then set to "just now" (刚刚).
     */
    private void stopRefreshAndLoadMore() {
        if (mXListView != null) {
            mXListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mXListView.stopRefresh();
                    mXListView.stopLoadMore();
                    mXListView.setRefreshTime("刚刚");
                }
            }, 1000);
        }

    }

    /**
     * Formats the current time as month-day hour:minute for the list's initial refresh-time label.
     */
    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
