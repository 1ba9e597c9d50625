/*
 * Shows one channel's topics as a paged list: newInstance puts the menu id and channel title into
 * the arguments, getNeedArguments reads them back, and processBusiness sets up the XListView and
 * asks for the first page. getData runs a GET to the channel endpoint through
 * DCTaskMonitorCallBack, parses the reply on the UI thread and hands the topics to a
 * SpecialAdatper. Pull-to-refresh resets the cursor mCurrentNumber to 0. Load-more sends back the
 * cursor the server last returned. A failure while nothing is listed swaps the list for an empty
 * view, whose refresh text runs onRefresh again.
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
import com.ah.dolphintv.adapter.SpecialAdatper;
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

public class SpecialFragment extends MyBaseFragment implements XListView.IXListViewListener {


    Unbinder unbinder;
    @BindView(R.id.xListView)
    XListView mXListView;

    /**
     * Handed to the adapter at creation. Here it is only read in handleFailed, to decide whether
     * the empty view should replace the list.
     */
    ArrayList<SpecialChannelBean.TopicBean> mList = new ArrayList<>();
    SpecialAdatper mAdapter;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    private String memu_id;
    private String channel_title;


    /**
     * Paging cursor. 0 means the first page, and getData then leaves it out of the request. After
     * each successful reply it holds the server's value, which onLoadMore sends back.
     */
    int mCurrentNumber = 0;

    public static SpecialFragment newInstance(String memu_id, String channel_title) {
        SpecialFragment fragment = new SpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memu_id", memu_id);
        bundle.putString("channel_title", channel_title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If no arguments were set, both fields stay null and later requests and the adapter get null.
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
        return R.layout.fragment_special;
    }

    @Override
    protected void processBusiness() {
        startGetData();
    }

    /**
     * Needs the bound views, since it configures mXListView. The adapter is built once here around
     * mList, and later replies only call its notifyDataSetChanged(list, isRefresh).
     */
    private void startGetData() {
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        mAdapter = new SpecialAdatper(getActivity(), mList, channel_title);
        mXListView.setAdapter(mAdapter);
        // The page size "10" is sent as a string, and it matches the full-page threshold checked
        // in handleDone.
        getData(memu_id, "10", mCurrentNumber, true);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getData omit currentNumber, so the server returns its first page.
        mCurrentNumber = 0;
        getData(memu_id, "10", mCurrentNumber, true);
    }

    @Override
    public void onLoadMore() {
        getData(memu_id, "10", mCurrentNumber, false);
    }


    /**
     * handleDone receives the string returned by the Callable given to executeTaskOnMonitor, and
     * handleFailed receives the thrown exception. Both return early when getActivity() is null,
     * because the fragment may be detached before the reply arrives.
     */
    private void getData(String channel_id, String count, final int currentNumber, final boolean isRefresh) {

        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object result) {
                Logger.i("getChannelTitlss：special---" + result);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpecialChannelBean specialChannelBean = new Gson().fromJson((String) result, SpecialChannelBean.class);
                        // Only RESULT_SUCCESS touches the list or the views. Any other code just
                        // ends the refresh and load indicators and keeps the current items.
                        if (specialChannelBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            mEmptyLinear.setVisibility(View.GONE);
                            mXListView.setVisibility(View.VISIBLE);

                            stopRefreshAndLoadMore();
                            // Stored before the adapter update so the next onLoadMore continues
                            // from the server's position.
                            mCurrentNumber = specialChannelBean.getCurrentNumber();
                            mAdapter.notifyDataSetChanged(specialChannelBean.getTopic(), isRefresh);

                            // A full page keeps load-more on. For example, 10 topics keep it
                            // enabled, while 7 topics, or a null list, mark the last page and turn
                            // it off.
                            if (specialChannelBean.getTopic() != null && specialChannelBean.getTopic().size() >= 10) {
                                mXListView.setPullLoadEnable1(true);
                            } else {
                                mXListView.setPullLoadEnable1(false);
                                System.out.println("--------------------------------------------sdddddddddd");
                            }
                        }else
                            stopRefreshAndLoadMore();
                    }
                });
            }


            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                final Activity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty view appears only when nothing has loaded yet. If earlier
                        // pages exist they stay visible.
                        if (mList.isEmpty()) {
                            mEmptyLinear.setVisibility(View.VISIBLE);
                            mXListView.setVisibility(View.GONE);
                        }

                    }
                });
                // Runs even when the activity is gone, since stopRefreshAndLoadMore posts to the
                // list view itself rather than the activity.
                stopRefreshAndLoadMore();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String url = ServiceUrlManager.getServiceBaseUrl() + "/index/index/channel";
                RequestParams params = MyUtils.buildParams(url);
                // When the cursor is 0 the parameter is omitted rather than sent as "0".
                if (currentNumber != 0) {
                    params.addBodyParameter("currentNumber", String.valueOf(currentNumber));
                }
                params.addBodyParameter("channel_id", channel_id);
                params.addBodyParameter("count", "" + count);
                try {
                    return HttpUtils.xUtilsHttpGet(params, getActivity());
                } catch (Throwable throwable) {
                    // Callable.call may only throw Exception, so any other Throwable from the
                    // request is wrapped.
                    throw new Exception(throwable);
                }
            }
        });
    }


    /**
     * Both indicators are stopped whichever one started, after a 1000 ms delay so the header stays
     * visible briefly. The last-refresh label is set to "刚刚".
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

    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        onRefresh();
    }


    /**
     * Gives two-digit month and day, then 24-hour hours and minutes, used once as the initial
     * refresh time.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return (format.format(new Date()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // counted once.
        MobclickAgent.onPageStart("SpecialFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SpecialFragment");

    }
}
