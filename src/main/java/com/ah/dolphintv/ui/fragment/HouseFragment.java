/*
 * Shows a pull-to-refresh XListView of topics for one channel, fetched from the server's
 * /index/index/channel endpoint with a count of 18. newInstance stores the menu id and title in
 * the fragment's arguments, getNeedArguments reads them back, and processBusiness sets up the list
 * and requests the first page. getData runs the request on a background task, parses the JSON with
 * Gson on the UI thread, switches between the list and the empty view, and passes the topics to
 * the adapter with a flag for replace or append. mCurrentNumber carries the server's paging cursor
 * from one request to the next.
 */
package com.ah.dolphintv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ColumnAdatper;
import com.ah.dolphintv.bean.SpecialChannelBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.xutils.http.RequestParams;

public class HouseFragment extends MyBaseFragment implements XListView.IXListViewListener {

    @BindView(R.id.xListView)
    XListView mXListView;
    Unbinder unbinder;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    ColumnAdatper mAdapter;
    /**
     * This list is handed to the adapter. The failure handler shows the empty view only while the
     * list is still empty.
     */
    ArrayList<SpecialChannelBean.TopicBean> mList = new ArrayList<SpecialChannelBean.TopicBean>();
    /**
     * This is the paging cursor. A value of 0 means the first page and is left out of the request;
     * each successful response replaces it with the server's currentNumber.
     */
    int mCurrentNumber = 0;

    private String memu_id;
    private String channel_title;

    /**
     * The menu id is stored under the key "memu_id", spelled that way, which is the key
     * getNeedArguments reads back.
     */
    public static HouseFragment newInstance(String menu_id2,String channel_title) {
        HouseFragment sheQuFragment = new HouseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memu_id", menu_id2);
        bundle.putString("channel_title", channel_title);
        sheQuFragment.setArguments(bundle);
        return sheQuFragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_column;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

        // With a null bundle, both memu_id and channel_title stay null and are passed on like
        // that.
        if (bundle != null) {
            memu_id = bundle.getString("memu_id");
            channel_title = bundle.getString("channel_title");
        }

    }

    @Override
    protected void processBusiness() {

        startGetData();
    }

    private void startGetData() {
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(false);//禁止加载更多
        // The "last refreshed" label starts at the current time in MM-dd HH:mm format, and is
        // changed to "刚刚" after each response.
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        mAdapter = new ColumnAdatper(getActivity(), mList,channel_title);
        mXListView.setAdapter(mAdapter);
        // The first load counts as a refresh, so the adapter is told to replace its contents
        // rather than append.
        getData(memu_id, "18", mCurrentNumber, true);

    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to 0 makes the request leave out currentNumber, so the server sends
        // the first page again.
        mCurrentNumber = 0;
        getData(memu_id, "18", mCurrentNumber, true);
    }

    @Override
    public void onLoadMore() {
        // isRefresh is false here, so the adapter appends the page that starts at the cursor saved
        // from the last success.
        getData(memu_id, "18", mCurrentNumber, false);

    }

    /**
     * The button on the empty view performs the same refresh as pulling the list down.
     */
    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {

        onRefresh();

    }

    private void getData(final String channel_id, final String count, final int currentNumber, final boolean isRefresh) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object object) {
                // The background callable returns the response body as a String, so this cast
                // matches what it produces.
                final String result = (String) object;
                Logger.i("getChannelTitlss：房产---" + result+"----"+channel_id);
                final Activity activity = getActivity();
                // Once the fragment is detached there is no activity to post to, so the response
                // is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        SpecialChannelBean channelBean = new Gson().fromJson(result,
                                SpecialChannelBean.class);
                        // The list is made visible and the empty-view text restored before the
                        // response is checked, so an earlier empty state is undone on success.
                        mEmptyLinear.setVisibility(View.GONE);
                        mXListView.setVisibility(View.VISIBLE);
                        mTvRefresh.setText("点击刷新");

                        if (channelBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            System.out.println("----------getTopic------" + (channelBean.getTopic() == null ? 0 : channelBean.getTopic().size()));

                                // Only a refresh that returns no topics switches to the
                                // "这里暂时什么都没有哦" empty state. An empty load-more page leaves the
                                // list as it is.
                                if (isRefresh) {

                                    if (channelBean.getTopic() == null || channelBean.getTopic().size() == 0) {
                                        mEmptyLinear.setVisibility(View.VISIBLE);
                                        mTvRefresh.setText("这里暂时什么都没有哦");
                                        mXListView.setVisibility(View.GONE);
                                    }
                                }

                            stopRefreshAndLoadMore();
                            // The server's currentNumber becomes the cursor, and the next
                            // onLoadMore sends it back.
                            mCurrentNumber = channelBean.getCurrentNumber();
                            mAdapter.notifyDataSetChanged(channelBean.getTopic(), isRefresh);
                                if (channelBean.getTopic() != null && channelBean.getTopic().size() >= 18) {
                                    mXListView.setPullLoadEnable1(false);
                                } else {
                                    mXListView.setPullLoadEnable1(false);
                                }

                        } else {
                            // When the result code is not a success, only the refresh indicator is
                            // stopped and the list is left unchanged.
                            stopRefreshAndLoadMore();
                        }

                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                final Activity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty view is shown only when nothing has been loaded yet, so a
                        // failed refresh keeps the topics already on screen.
                        if (mList.isEmpty()) {
                            mEmptyLinear.setVisibility(View.VISIBLE);
                            mXListView.setVisibility(View.GONE);
                        }
                    }
                });

                // This can run off the UI thread, because stopRefreshAndLoadMore only posts its
                // work to the list's own thread.
                stopRefreshAndLoadMore();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/index/index/channel");
                // The cursor is sent only after the first page. For example, after a response with
                // currentNumber 18, load-more sends "18" here.
                if (currentNumber != 0) {
                    params.addBodyParameter("currentNumber", String.valueOf(currentNumber));
                }
                params.addBodyParameter("channel_id", channel_id);
                params.addBodyParameter("count", ""+count);
                try {
                    // The GET is synchronous, which is acceptable here because call() runs on the
                    // task's background thread. It returns the response body.
                    String url = HttpUtils.xUtilsHttpGet(params, getActivity());
                    return url;
                } catch (Throwable e) {
                    // Callable.call may throw only Exception, so any other Throwable is wrapped
                    // before it reaches handleFailed.
                    throw new Exception(e);
                }
            }
        });

    }

    /**
     * The null check covers a list that is no longer bound. Posting with a 1000 ms delay keeps the
     * indicator visible for at least a second and runs the stop on the list's UI thread.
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
     * 获取日期
     */
    private String getTime() {
        /*获取当前时间*/
        Date date = new Date();
        /*设置时间格式*/
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        /*format:格式化时间*/
        return sdf.format(date);
    }

    /**
     * Umeng times this page between onPageStart here and onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HouseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HouseFragment");
    }
}
