/*
 * Shows one channel's topics in a pull-to-refresh XListView, optionally topped by a header card
 * for the channel's first topic. newInstance stores the menu id and title as arguments.
 * processBusiness then builds the header, wires the list and adapter, and asks for the first page.
 * Every request goes through getData, which fetches JSON in a Callable, parses it on the UI thread
 * and feeds the adapter. mCurrentNumber carries the paging position between calls: each successful
 * response overwrites it, load-more sends it back, and refresh resets it to 0.
 */
package com.ah.dolphintv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ChannelAdatperNew;
import com.ah.dolphintv.bean.ChannelFragmentNewBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.xutils.http.RequestParams;

/**
 * The fragment is its own XListView listener, so pull-down and pull-up gestures arrive at
 * onRefresh and onLoadMore.
 */
public class ChannelFragmentNew extends MyBaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.xListView)
    XListView mXListView;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    Unbinder unbinder;
    private String memu_id;
    private String channel_title;
    /**
     * Handed to the adapter when it is built; handleFailed checks whether it is empty before
     * showing the empty layout.
     */
    ArrayList<ChannelFragmentNewBean.TopicBean> mList = new ArrayList<>();
    ChannelAdatperNew mAdapter;
    /**
     * Latest parsed response, shared by getData's UI callback and the header click handler; it
     * stays null until a response parses.
     */
    ChannelFragmentNewBean channelFragmentNewBean;
    /**
     * Paging position returned by the server. At 0, getData leaves the currentNumber parameter
     * out.
     */
    int mCurrentNumber = 0;
    private View headView;
    private RelativeLayout linear;
    private ImageView image;
    private TextView tvChannel;
    private TextView tvChannelName;
    private TextView tvChannelNum;

    /**
     * The keys must match those read in getNeedArguments: param1 becomes memu_id and param2
     * becomes channel_title.
     */
    public static ChannelFragmentNew newInstance(String param1, String param2) {
        ChannelFragmentNew fragment = new ChannelFragmentNew();
        Bundle args = new Bundle();
        args.putString("memu_id", param1);
        args.putString("channel_title", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        if (bundle != null) {
            memu_id = bundle.getString("memu_id");
            channel_title = bundle.getString("channel_title");
        }
    }

    @Override
    protected void processBusiness() {
        startGetData();
    }

    /**
     * The header views, listener and adapter are set up before the first request because the
     * response callback writes into all of them.
     */
    private void startGetData() {
        headView = getLayoutInflater().inflate(R.layout.channel_headview_new, null);
        linear = (RelativeLayout) headView.findViewById(R.id.linear);
        image = (ImageView) headView.findViewById(R.id.image);
        tvChannel = (TextView) headView.findViewById(R.id.tv_channel);
        tvChannelName = (TextView) headView.findViewById(R.id.tv_channel_name);
        tvChannelNum = (TextView) headView.findViewById(R.id.tv_channel_num);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first successful parse do nothing.
                if (channelFragmentNewBean == null) {
                    return;
                }
                // Any exception while building the intent, for example when the first top picture
                // is absent, is swallowed and the tap is ignored.
                try {
                    startActivity(new Intent(getActivity(), SpecialDetialActivity.class).putExtra("topic_id",
                            channelFragmentNewBean.getFirstTopPic().getTopic_id() + ""));
                } catch (Exception e) {

                }
            }
        });

        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        mAdapter = new ChannelAdatperNew(getActivity(), mList, channel_title);
        mXListView.setAdapter(mAdapter);
        // First page: position 0, a page size of 10, and the refresh flag set.
        getData(memu_id, "10", mCurrentNumber, true);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getData omit currentNumber, so the server returns the first page
        // again.
        mCurrentNumber = 0;
        getData(memu_id, "10", mCurrentNumber, true);
    }

    @Override
    public void onLoadMore() {
        // Sends the position saved from the last response, with the refresh flag false.
        getData(memu_id, "10", mCurrentNumber, false);
    }

    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        onRefresh();
    }

    // the header view is added to the list only once
    private boolean isFirst = true;

    /**
     * channel_id, count and currentNumber become request body parameters; isRefresh is passed on
     * to the adapter with the returned topics.
     */
    private void getData(final String channel_id, final String count, final int currentNumber, final boolean isRefresh) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                Logger.i("getChannelTitlss  channel：" + channel_id + "--" + result);
                final Activity activity = getActivity();
                // Once the fragment is detached, getActivity returns null and the response is
                // dropped.
                if (activity == null) {
                    return;
                }
                // The view updates are posted to the main thread, whatever thread handleDone runs
                // on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            channelFragmentNewBean = new Gson().fromJson(result, ChannelFragmentNewBean.class);
                            if (channelFragmentNewBean == null) return;
                            // Any result code other than success leaves the views, the indicators
                            // and the paging position unchanged.
                            if (channelFragmentNewBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                                mEmptyLinear.setVisibility(View.GONE);
                                mXListView.setVisibility(View.VISIBLE);
                                stopRefreshAndLoadMore();
                                // Saved before the list is updated, so the next onLoadMore
                                // continues from the server's position.
                                mCurrentNumber = channelFragmentNewBean.getCurrentNumber();
                                if (channelFragmentNewBean.getFirstTopPic() != null) {
                                    if (isFirst) {
                                        mXListView.addHeaderView(headView);
                                        isFirst = false;
                                    }
                                    tvChannelName.setText(channelFragmentNewBean.getFirstTopPic().getTopic_name());
                                    tvChannelNum.setText(channelFragmentNewBean.getFirstTopPic().getCount() + "个" + "视频");
                                    // Loads the cover with a placeholder and a rounding transform;
                                    // if building that request throws, the catch loads the
                                    // placeholder image instead.
                                    try {
                                        Picasso.with(getContext())
                                                .load(channelFragmentNewBean.getFirstTopPic().getTopic_coverimage())
                                                .placeholder(R.drawable.default_use)
                                                .transform(new RoundTransform())
                                                .into(image);
                                    } catch (Exception ex) {
                                        Picasso.with(getContext())
                                                .load(R.drawable.default_use)
                                                .fit()
                                                .transform(new RoundTransform())
                                                .into(image);

                                    }
                                }
                                mAdapter.notifyDataSetChanged(channelFragmentNewBean.getTopic(), isRefresh);
                                // A full page of 10 or more keeps load-more on; 7 topics, for
                                // example, turns it off. A null topic list throws here and ends up
                                // in the catch below.
                                if (channelFragmentNewBean.getTopic().size() >= 10) {
                                    mXListView.setPullLoadEnable1(true);
                                } else {
                                    mXListView.setPullLoadEnable1(false);
                                }

                            }
                        } catch (Exception e) {
                            // Any parse or view error hides the list and shows the empty layout,
                            // even when rows were already loaded.
                            stopRefreshAndLoadMore();
                            mEmptyLinear.setVisibility(View.VISIBLE);
                            mXListView.setVisibility(View.GONE);
                            e.printStackTrace();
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
                        // After a failure, rows already shown stay visible; the empty layout
                        // replaces the list only when mList is empty.
                        if (mList.isEmpty()) {
                            mEmptyLinear.setVisibility(View.VISIBLE);
                            mXListView.setVisibility(View.GONE);
                        }
                    }
                });
                // Runs even without an activity, because stopRefreshAndLoadMore posts through the
                // list view itself.
                stopRefreshAndLoadMore();


            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                final RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/index/index/channel");
                if (currentNumber != 0) {
                    params.addBodyParameter("currentNumber", String.valueOf(currentNumber));
                }
                params.addBodyParameter("channel_id", channel_id);
                params.addBodyParameter("count", "" + count);
                try {
                    // blocking request; runs on the task's worker thread
                    return HttpUtils.xUtilsHttpGet(params, getActivity());
                } catch (Throwable throwable) {

                    // Wraps any Throwable as an Exception to fit the checked signature of call.
                    throw new Exception(throwable);
                }
            }
        });
    }

    private void stopRefreshAndLoadMore() {
        if (mXListView != null) {

            // Stops both indicators one second later and sets the refresh time to a fixed label.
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
     * Formats the current time as month-day hour:minute; 5 March at 14:07 gives "03-05 14:07".
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_channel_new;
    }


}
