/*
 * Lists a channel's column topics in a pull-to-refresh XListView with load-more switched off.
 * newInstance supplies the menu id and title, and processBusiness wires the list and adapter
 * before asking for 18 items. getData fetches JSON in a Callable, parses it on the UI thread and
 * hands the topics to the adapter. mCurrentNumber holds the position the server returns, and
 * refresh resets it to 0. Page start and end are reported to MobclickAgent from onResume and
 * onPause.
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

public class ColumnFragment extends MyBaseFragment implements XListView.IXListViewListener {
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
     * Given to the adapter; handleFailed shows the empty layout only while it is empty.
     */
    ArrayList<SpecialChannelBean.TopicBean> mList = new ArrayList<>();
    ColumnAdatper mAdapter;
    /**
     * Position from the last successful response; at 0 the request carries no currentNumber.
     */
    int mCurrentNumber = 0;

    /**
     * Stores param1 as memu_id and param2 as channel_title, under the keys that getNeedArguments
     * reads.
     */
    public static ColumnFragment newInstance(String param1, String param2) {
        ColumnFragment fragment = new ColumnFragment();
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

    private void startGetData() {
        mXListView.setPullRefreshEnable(true);
        // Load-more starts disabled here, and no response turns it back on.
        mXListView.setPullLoadEnable(false);
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        mAdapter = new ColumnAdatper(getActivity(), mList, channel_title);
        mXListView.setAdapter(mAdapter);
        // First request: position 0, page size 18, refresh flag true.
        getData(memu_id, "18", mCurrentNumber, true);
    }

    @Override
    public void onRefresh() {
        // Back to 0, so the request has no currentNumber and the first page comes back.
        mCurrentNumber = 0;
        getData(memu_id, "18", mCurrentNumber, true);
    }

    @Override
    public void onLoadMore() {
        // Sends the saved position with the refresh flag false.
        getData(memu_id, "18", mCurrentNumber, false);
    }

    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        onRefresh();
    }

    private void getData(final String channel_id, final String count, final int currentNumber, final boolean isRefresh) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                Logger.i("getChannelTitlss：column---" + result + "--11--" + channel_id);
                final Activity activity = getActivity();
                // Nothing is updated once the fragment has no activity.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed inside the posted runnable, on the same main thread that then
                        // updates the views.
                        SpecialChannelBean specialChannelBean = new Gson().fromJson(result, SpecialChannelBean.class);
                        if (specialChannelBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            mEmptyLinear.setVisibility(View.GONE);
                            mXListView.setVisibility(View.VISIBLE);
                            stopRefreshAndLoadMore();
                            // Saved so that a later onLoadMore continues from the server's
                            // position.
                            mCurrentNumber = specialChannelBean.getCurrentNumber();
                            mAdapter.notifyDataSetChanged(specialChannelBean.getTopic(), isRefresh);
                            if (specialChannelBean.getTopic() != null && specialChannelBean.getTopic().size() >= 18) {
                                mXListView.setPullLoadEnable1(false);
                            } else {
                                mXListView.setPullLoadEnable1(false);
                            }

                        } else {
                            // For any other result code only the indicators stop; the list and the
                            // empty layout keep their state.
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
                        // Rows already shown stay visible after a failure; the empty layout
                        // replaces the list only when nothing has loaded.
                        if (mList.isEmpty()) {
                            mEmptyLinear.setVisibility(View.VISIBLE);
                            mXListView.setVisibility(View.GONE);
                        }
                    }
                });
                // Called outside the runnable; the list view's own delayed post does the UI work.
                stopRefreshAndLoadMore();


            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                final RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/index/index/channel");
                // The first page sends no position, for example right after onRefresh sets 0.
                if (currentNumber != 0) {
                    params.addBodyParameter("currentNumber", String.valueOf(currentNumber));
                }
                params.addBodyParameter("channel_id", channel_id);
                params.addBodyParameter("count", "" + count);
                try {
                    // blocking request; runs on the task's worker thread
                    return HttpUtils.xUtilsHttpGet(params, getActivity());
                } catch (Throwable throwable) {

                    // Rewraps any Throwable as a checked Exception to match the signature of call.
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * After one second, stops both indicators and sets the refresh time to a fixed label.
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
     * Formats the current time as month-day hour:minute; 5 March at 14:07 gives "03-05 14:07".
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start under a fixed name; onPause reports the matching end.
        MobclickAgent.onPageStart("ColumnFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ColumnFragment");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_column;
    }


}
