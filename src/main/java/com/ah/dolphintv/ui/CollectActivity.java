/*
 * Shows the user's collected items in a pull-to-refresh list and opens VodActivity for a tapped
 * item. getCollect loads one page from /Account/My/myCollection with the token header. It sends
 * "0" on a refresh, or the last currentNumber from the server on load-more. It then replaces or
 * appends dataList and notifies the adapter. The first load in initData, pull-to-refresh and an
 * EventCollectUpdate all reload from the start. stopRefresh closes the list's indicators one
 * second after each response.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.CollectAdapter;
import com.ah.dolphintv.bean.CollectBean;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.widget.loading.LoadingLayout;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.rtmp.TXLiveBase;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @desscription 我的收藏
 */
public class CollectActivity extends BaseActivity  implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;


    /**
     * Holds the latest parsed response; each onResponse overwrites it.
     */
    CollectBean collectBean;
    CollectAdapter collectAdapter;

    /**
     * Backing list shared with collectAdapter. Changes appear on screen only after
     * notifyDataSetChanged.
     */
    ArrayList<CollectBean.ItemBean> dataList = new ArrayList<>();//存放条目数据
    /**
     * Paging value sent as currentNumber on load-more. Refresh paths set it to "0", and each
     * successful response overwrites it with the server's value.
     */
    private String currentnumber = "";  //已加载的数量

    @Override
    protected int getContentLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        tvTopTextTitle.setText("我的收藏");
        // Prints the live SDK's version string to standard output.
        String sdkVersionStr = TXLiveBase.getSDKVersionStr();
        System.out.println("sdkVersionStr--:" + sdkVersionStr);
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);

        collectAdapter = new CollectAdapter(activity,dataList);
        xListView.setAdapter(collectAdapter);
        // Both pull directions start enabled. getCollect may switch load-more off after a
        // response.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(this);

        // LOADING stays until the first response sets SUCCESS, EMPTY or ERROR.
        loadingLayout.setStatus(LoadingLayout.LOADING);
        getCollect(true);

    }

    @OnClick({R.id.ivTopLeft})
    public void back() {
        this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is reduced by one before indexing dataList, so list position 1 opens
        // dataList.get(0). The item's video_id goes out as the vodId extra.
        CollectBean.ItemBean itemBean = dataList.get(position - 1);
        activity.startActivity(new Intent(activity, VodActivity.class).putExtra("vodId",itemBean.video_id));

    }
    @Override
    public void onEvent(Object event) {
        if (event instanceof EventCollectUpdate) {
            // An EventCollectUpdate resets paging and reloads the list from the start.
            currentnumber = "0";
            getCollect(true);
        }
    }

    @Override
    public void onRefresh() {
        currentnumber = "0";
        // Re-enables both pulls so a previous end-of-list state does not carry over into the new
        // first page.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        getCollect(true);
    }


    @Override
    public void onLoadMore() {
        // Sends the currentnumber stored from the last successful response.
        getCollect(false);

    }

    /**
     * 我的收藏
     */
    private void getCollect(boolean isRefresh) {
        HttpUtils.build(this)
                .load("/Account/My/myCollection")
                .param("type", "2")
                .param("currentNumber", isRefresh ? "0" : currentnumber)

                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingLayout.setStatus(LoadingLayout.ERROR);
                        stopRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getCollect onResponse：" + response);
                        collectBean = new Gson().fromJson(response, CollectBean.class);
                        // A non-success result code skips the list update but still reaches the
                        // empty check and stopRefresh.
                        if (collectBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            currentnumber = collectBean.currentNumber;
                            try {
                                if (isRefresh) {
                                    dataList.clear();//先清空原有数据
                                    // On refresh, load-more turns off when fewer items came back
                                    // than currentNumber. For example, currentNumber "10" with 7
                                    // items disables it; 10 items leaves it on. A non-numeric
                                    // value throws into the catch below.
                                    if (collectBean.list.size() < Integer.parseInt(collectBean.currentNumber)) {
                                        xListView.setPullLoadEnable(false);
                                    }
                                } else {
                                    // On load-more, an empty page disables further loading and any
                                    // non-empty page re-enables it.
                                    if (collectBean.list.size() == 0) {
                                        xListView.setPullLoadEnable(false);
                                    } else {
                                        xListView.setPullLoadEnable(true);//还有更多的影片
                                    }
                                }
                                dataList.addAll(collectBean.list);
                                collectAdapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.SUCCESS);

                            } catch (Exception e) {
                                // The exception is printed. The empty check and stopRefresh below
                                // still run.
                                e.printStackTrace();
                            }
                        }
                        // Runs after every response, so an empty dataList shows EMPTY whatever the
                        // result code was.
                        if (dataList.size() == 0) {
                            loadingLayout.setStatus(LoadingLayout.EMPTY);
                        }
                        stopRefresh();
                    }
                });
    }

    /**
     * 刷新时间
     */
    private void stopRefresh() {
        // After 1000 ms, both indicators stop and the refresh label is set to "刚刚" ("just now").
        xListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView.stopRefresh();
                xListView.stopLoadMore();
                xListView.setRefreshTime("刚刚");
            }
        }, 1000);
    }

}
