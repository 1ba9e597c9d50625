/*
 * Shows one channel's feed in a pull-to-refresh XListView, loading it lazily the first time the
 * fragment is both visible and has its list view. startGetData builds the header view and adapter,
 * then getData runs a request through DCTaskMonitorCallBack and parses the reply on the UI thread
 * into ShowChannel rows that mix plain list items with topic items. The rows go into mList, which
 * the adapter shares, replacing it on refresh and appending on load more. currentNumber carries
 * the server's paging position between requests, and an EventUpdateFollowStatus updates the follow
 * flag of one row.
 */
package com.ah.dolphintv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ChannelAdatper;
import com.ah.dolphintv.channel_bean.ChannelTypeOne;
import com.ah.dolphintv.channel_bean.ChannelTypeTwo;
import com.ah.dolphintv.channel_bean.ShowChannel;
import com.ah.dolphintv.event.EventUpdateFollowStatus;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ChannelFragment extends MyBaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.xListView)
    XListView mXListView;
    Unbinder unbinder;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    /**
     * Shared with the adapter; each change is followed by notifyDataSetChanged.
     */
    ArrayList<ShowChannel> mList = new ArrayList<>();
    ChannelAdatper mAdapter;
    /**
     * Paging position from the last response; 0 means first page and is then left out of the
     * request.
     */
    int currentNumber = 0;
    private TextView name;
    private ImageView image;
    private TextView tvZhuanti;
    private View headView;
    private RelativeLayout linear;
    private View view;
    private String memu_id;
    /**
     * Ensures startGetData runs only once, whichever of onResume or setUserVisibleHint sees the
     * fragment visible first.
     */
    private boolean isLoadData = true;
    /**
     * Chooses the row ordering when a response is handled: false for the first load and refreshes,
     * true after a load more.
     */
    private boolean isLoad = false;
    /**
     * Last parsed response; it stays null until one has been parsed, which handleFailed uses to
     * decide whether to show the empty view.
     */
    JSONObject obj;

    ChannelTypeOne channelTypeOne;
    /**
     * Keeps the topic header from being added to the list more than once.
     */
    private boolean isFirst = true;
    private String channel_title;

    /**
     * Passes the channel id and title through arguments so they survive the fragment being
     * recreated.
     */
    public static ChannelFragment newInstance(String memu_id, String channel_title) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memu_id", memu_id);
        bundle.putString("channel_title", channel_title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments both fields stay null.
     */
    @Override
    protected void getNeedArguments(Bundle arguments) {
        if (arguments != null) {
            memu_id = arguments.getString("memu_id");
            channel_title = arguments.getString("channel_title");
        }
    }

    @Override
    protected int getLayoutView() {

        return R.layout.myself_frag;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list view is null until the view exists, so a fragment that is visible before then
        // loads here instead.
        if (getUserVisibleHint() && isLoadData && mXListView != null) {
            startGetData();
            isLoadData = false;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can be called before the view exists; the null check leaves the load to onResume in that
        // case.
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

    private void startGetData() {
        // Header views are kept in fields so later responses can update the same header.
        headView = getLayoutInflater().inflate(R.layout.channel_headview1, null);
        linear = (RelativeLayout) headView.findViewById(R.id.linear);
        view = headView.findViewById(R.id.view);
        image = (ImageView) headView.findViewById(R.id.image);
        name = (TextView) headView.findViewById(R.id.name);
        tvZhuanti = (TextView) headView.findViewById(R.id.tv_zhuanti);

        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        // The refresh label starts with the current time from getTime.
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        mAdapter = new ChannelAdatper(getActivity(), mList, channel_title);
        mXListView.setAdapter(mAdapter);
        getData(memu_id, true);
    }

    @Override
    public void onRefresh() {
        // Resetting the position makes the next request omit currentNumber and ask for the first
        // page.
        isLoad = false;
        currentNumber = 0;
        getData(memu_id, true);
    }

    @Override
    public void onLoadMore() {
        getData(memu_id, false);
        isLoad = true;
    }


    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        onRefresh();
    }

    /**
     * Requests one page of the channel; isRefresh decides whether the result replaces mList or is
     * added to it.
     */
    private void getData(final String channel_id, final boolean isRefresh) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object resultObj) {
                final String result = (String) resultObj;
                Logger.i("getChannel：" + result);
                final Activity activity = getActivity();
                // A response arriving after the fragment is detached is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            obj = new JSONObject(result);
                            // A missing code becomes "", which counts as failure.
                            String resultCode = obj.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                mEmptyLinear.setVisibility(View.GONE);
                                mXListView.setVisibility(View.VISIBLE);
                                stopRefreshAndLoadMore();
                                // A reply without currentNumber sets -1, which being non-zero is
                                // then sent as "-1" on the next request.
                                currentNumber = obj.optInt("currentNumber", -1);
                                LinkedList<ChannelTypeOne> topicLinkedList = new LinkedList<ChannelTypeOne>();
                                LinkedList<ChannelTypeTwo> listLinkedList = new LinkedList<ChannelTypeTwo>();
                                ArrayList<ShowChannel> list = new ArrayList<ShowChannel>();

                                //服务器会给一个列表头部信息
                                String firstTopPic = obj.getString("firstTopPic");
                                //头部专题信息
                                if (!TextUtils.isEmpty(firstTopPic) && !"[]".equals(firstTopPic)) {
                                    if (isFirst) {
                                        mXListView.addHeaderView(headView);
                                        isFirst = false;
                                    }
                                    channelTypeOne = JSON.parseObject(firstTopPic, ChannelTypeOne.class);
                                    if (channelTypeOne != null) {
                                        name.setText(channelTypeOne.getTopic_name());
                                        linear.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                MobclickAgent.onEvent(getActivity(),"HOME_ACCESS_TOPIC");
                                                Intent intent = new Intent(getActivity(), SpecialActivity.class);
                                                intent.putExtra("topic_id", "" + channelTypeOne.getTopic_id());
                                                intent.putExtra("title", channelTypeOne.getTopic_name());
                                                startActivity(intent);
                                            }
                                        });
                                        try {
                                            // If building the image request throws, the rounded
                                            // placeholder is shown instead.
                                            Picasso.with(getContext()).load(channelTypeOne.getTopic_coverimage()).placeholder(R.drawable.shape_placeholder).fit().transform(new RoundTransform()).into((image));
                                        } catch (Exception e) {
                                            Picasso.with(getContext()).load(R.drawable.shape_placeholder).fit().transform(new RoundTransform()).into((image));

                                        }
                                    }

                                }
                                //获取专题列表
                                String topic = obj.getString("topic");
                                if (!TextUtils.isEmpty(topic) && !"[]".equals(topic)) {
                                    topicLinkedList.addAll(JSON.parseArray(topic, ChannelTypeOne.class));

                                }
                                //获取固定列表
                                String listStr = obj.getString("list");

                                if (!TextUtils.isEmpty(listStr) && !"[]".equals(listStr)) {
                                    listLinkedList.addAll(JSON.parseArray(listStr, ChannelTypeTwo.class));
                                }
                                //先排序
                                //专题页，布局，每次加8条数据，四个布局，两个相互交错
                                if (!isLoad) {
                                    while (!listLinkedList.isEmpty()) {
                                        if (listLinkedList.size() > 0) {
                                            for (int j = 0; j < 4; j++) {
                                                try {
                                                    ChannelTypeTwo channelTypeTwo = listLinkedList.removeFirst();
                                                    ShowChannel showChannel = new ShowChannel();
                                                    showChannel.setChannelTypeTwo(channelTypeTwo);
                                                    list.add(showChannel);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            try {
                                                ShowChannel showChannel = new ShowChannel();
                                                showChannel.setChannelTypeOne(topicLinkedList.removeFirst());
                                                list.add(showChannel);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    // On load more, two rounds each place one topic and then up to
                                    // four list items, giving T L L L L T L L L L; at most two
                                    // topics and eight list items are taken from one page.
                                    for (int i = 0; i < 2; i++) {
                                        try {
                                            ShowChannel showChannel = new ShowChannel();
                                            showChannel.setChannelTypeOne(topicLinkedList.removeFirst());
                                            list.add(showChannel);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (listLinkedList.size() > 0) {
                                            for (int j = 0; j < 4; j++) {
                                                try {
                                                    ChannelTypeTwo channelTypeTwo = listLinkedList.removeFirst();
                                                    ShowChannel showChannel = new ShowChannel();
                                                    showChannel.setChannelTypeTwo(channelTypeTwo);
                                                    list.add(showChannel);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                                //确定List布局类型,每个Item的布局可能不同
                                if (list.size() > 0) {
                                    for (ShowChannel showChannel : list) {
                                        // Each row's view type is set before the adapter sees the
                                        // list.
                                        showChannel.generateType();
                                    }
                                    if (isRefresh) {
                                        mList.clear();
                                    }
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                    //判断还有没有可加载布局
                                    if (list.size() >= 8) {
                                        mXListView.setPullLoadEnable(true);
                                    } else {
                                        mXListView.setPullLoadEnable(false);
                                    }
                                } else {
                                    // An empty page ends paging; on a refresh it also empties the
                                    // list.
                                    if (isRefresh) {
                                        mList.clear();
                                    }
                                    mXListView.setPullLoadEnable(false);
                                    mAdapter.notifyDataSetChanged();
                                    stopRefreshAndLoadMore();
                                }

                            } else {
                                // A failed code shows the server message; if the message key is
                                // missing, the outer catch only stops the indicators.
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
            protected void handleFailed(final Throwable ex) {
                ex.printStackTrace();
                final Activity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopRefreshAndLoadMore();
                            // The empty view with its retry button appears only when no response
                            // has ever been parsed, so a failure after data has loaded leaves the
                            // list in place.
                            if (obj == null) {
                                mEmptyLinear.setVisibility(View.VISIBLE);
                                mXListView.setVisibility(View.GONE);

                            }

                        }
                    });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Builds the channel request from the base URL with the channel id, the paging
                // position when non-zero and the bearer token header.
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
     * After a 1000 ms delay stops both pull indicators and sets the refresh label; nothing is done
     * if the list view is gone.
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

    @Subscribe
    public void onEvent(EventUpdateFollowStatus status) {
        if (status.isFollow()) {
            mList.get(status.getPisition()).getChannelTypeTwo().setIsfollow(1);
        } else {
            mList.get(status.getPisition()).getChannelTypeTwo().setIsfollow(0);
        }
        mAdapter.notifyDataSetChanged();

    }

    private String getTime() {
        // Builds the refresh label as month-day and hour:minute in the China locale.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }
}
