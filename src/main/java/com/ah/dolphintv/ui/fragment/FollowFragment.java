/*
 * Shows the logged-in user's follow feed as a pull-to-refresh list, paged from
 * "/Account/My/follow" by a cursor the server returns. initData wires the list and fetches the
 * first page when a user is logged in. onEvent, onRefresh and onLoadMore all funnel into
 * getHomeFollow, which appends to or replaces the shared dataList behind the adapter. Both request
 * callbacks end in stopRefresh, which after a one-second delay picks which of three panels is
 * visible: the list, the not-logged-in panel or the empty panel.
 */
package com.ah.dolphintv.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.FollowAdapter;
import com.ah.dolphintv.bean.FollowBean;
import com.ah.dolphintv.event.EventFollowUpdate;
import com.ah.dolphintv.event.EventZTUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.base.BaseLazyFragment;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowFragment extends BaseLazyFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopRight)
    ImageView ivTopRight;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_nologin)
    LinearLayout llNologin;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Last parsed response; only its list, currentNumber and total are read.
     */
    private FollowBean followBean;
    /**
     * The adapter is built over this same list instance, so changing it and calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    ArrayList<FollowBean.FollowItem> dataList = new ArrayList<>();
    FollowAdapter followAdapter;

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Both events reset the panels first. While isFirst is set, no request is sent and only
        // the visibility changes.
        if (event instanceof EventFollowUpdate) {
            if (LoginManager.getInstance().isLogined()) {
                xListView.setVisibility(View.VISIBLE);
                llNologin.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                if (isFirst) {
                    return;
                }
                currentnumber = 0;
                getHomeFollow(true);
            } else {
                xListView.setVisibility(View.GONE);
                llNologin.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }

        } else if (event instanceof EventZTUpdate) {
            xListView.setVisibility(View.VISIBLE);
            llNologin.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            if (isFirst) {
                return;
            }
            // Clearing the rows and resetting the cursor makes the next request fetch the first
            // page again.
            dataList.clear();
            currentnumber = 0;
            getHomeFollow(true);
        }
    }

    /**
     * The rows are cleared and the adapter notified before the request, so stale items disappear
     * at once rather than when the response arrives.
     */
    @Override
    public void onRefresh() {
        currentnumber = 0;
        dataList.clear();
        followAdapter.notifyDataSetChanged();
        getHomeFollow(true);
    }

    /**
     * The cursor is left at the value from the last response, so the server returns the page after
     * the rows already shown.
     */
    @Override
    public void onLoadMore() {
        getHomeFollow(false);
    }


    /**
     * Load-more starts disabled; getHomeFollow enables it only once a response reports more items
     * than are loaded.
     */
    @Override
    public void initData() {
        tvTopTextTitle.setText("动态");
        tvTopTextTitle.setVisibility(View.VISIBLE);
        ivTopRight.setImageResource(com.ah.dolphintv.R.drawable.plus);
        ivTopRight.setVisibility(View.GONE);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        followAdapter = new FollowAdapter(getActivity(), dataList);
        xListView.setAdapter(followAdapter);
        xListView.setOnItemClickListener(this);
        if (LoginManager.getInstance().isLogined()) {
            xListView.setVisibility(View.VISIBLE);
            llNologin.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            getHomeFollow(true);
        } else {
            xListView.setVisibility(View.GONE);
            llNologin.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_follow;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Paging cursor sent as "currentnumber"; 0 requests the first page. It is replaced by the
     * response's currentNumber only when that response has a non-empty list.
     */
    private int currentnumber = 0;

    public void getHomeFollow(final boolean isRefresh) {
        HttpUtils.build(activity).load("/Account/My/follow").headerToken()
                .param("currentnumber", "" + currentnumber)
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getHomeFollow onError：" + id);
                        e.printStackTrace();
                        stopRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getHomeFollow onResponse：" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any other resultCode leaves dataList, the cursor and the load-more
                            // flag unchanged.
                            if(object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)){
                                followBean = new Gson().fromJson(response, FollowBean.class);
                                // An empty page keeps the cursor as it was and turns load-more
                                // off, since there is nothing further to fetch.
                                if (followBean.list != null && followBean.list.size() > 0) {
                                    currentnumber = followBean.currentNumber;
                                    if (isRefresh) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(followBean.list);
                                    followAdapter.notifyDataSetChanged();
                                    // total arrives as a string. With total "25" and 20 rows after
                                    // the append, load-more stays on; with total "20" it turns
                                    // off.
                                    if (Integer.parseInt(followBean.total) > dataList.size()) {
                                        xListView.setPullLoadEnable(true);
                                    } else {
                                        xListView.setPullLoadEnable(false);
                                    }
                                } else {
                                    xListView.setPullLoadEnable(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stopRefresh();
                    }
                });
    }

    /**
     * The one-second delay lets the refresh or load-more animation finish before it is stopped.
     * Panels follow dataList alone, so a logged-in user with no follows sees the empty panel.
     */
    private void stopRefresh() {
        xListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView.stopRefresh();
                xListView.stopLoadMore();
                xListView.setRefreshTime("刚刚");
                if (dataList.size() == 0) {
                    xListView.setVisibility(View.GONE);
                    llNologin.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    xListView.setVisibility(View.VISIBLE);
                    llNologin.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);

                }
            }
        }, 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is treated as a row ahead of dataList, so list position 1 maps to dataList
        // index 0.
        FollowBean.FollowItem item = dataList.get(position - 1);
        activity.startActivity(new Intent(activity, VodActivity.class).putExtra("vodId",item.video_id));
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
