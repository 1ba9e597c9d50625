/*
 * Loads the order list once when the screen opens and shows it in a ListView through OrderAdapter.
 * initData shows the loading state and calls getOrder, which sends a GET to /Account/My/myOrder
 * and parses the reply into OrderBean with Gson. LoadingLayout then shows success, empty or error
 * depending on the result code and the list. Items are appended to dataList, which the adapter
 * reads.
 */
package com.ah.dolphintv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.OrderAdapter;
import com.ah.dolphintv.bean.OrderBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.widget.loading.LoadingLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private OrderBean orderBean;
    /**
     * Shared with orderAdapter, which is why each change is followed by notifyDataSetChanged.
     */
    List<OrderBean.ItemBean> dataList = new ArrayList<>();
    OrderAdapter orderAdapter;

    @Override
    protected void initData() {
        tvTopTextTitle.setText("我的订单");
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);

        orderAdapter = new OrderAdapter(activity, dataList);
        listView.setAdapter(orderAdapter);

        // loading state
        loadingLayout.setStatus(LoadingLayout.LOADING);
        getOrder();
    }

    @OnClick(R.id.ivTopLeft)
    public void back() {
        finish();
    }

    @OnItemClick(R.id.listView)
    void clickListView(int position) {
    }

    /**
     * Runs asynchronously; the callbacks only switch LoadingLayout state and append to dataList.
     */
    public void getOrder() {
        HttpUtils.build(activity)
                .load("/Account/My/myOrder")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getCollect onError：" + id);
                        // error state
                        loadingLayout.setStatus(LoadingLayout.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getCollect onResponse：" + response);
                        // If Gson returns null, no state is set and the loading state stays on
                        // screen.
                        orderBean = new Gson().fromJson(response, OrderBean.class);
                        if (orderBean != null) {
                            // Only "000" changes the list; any other code shows the error state.
                            if (orderBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                // A null or empty list shows the empty state instead of success.
                                if (orderBean.list != null && orderBean.list.size() > 0) {
                                    // Items are appended, so each getOrder call adds to whatever
                                    // the list already holds.
                                    dataList.addAll(orderBean.list);
                                    orderAdapter.notifyDataSetChanged();

                                    // success state
                                    loadingLayout.setStatus(LoadingLayout.SUCCESS);
                                } else {
                                    // empty state
                                    loadingLayout.setStatus(LoadingLayout.EMPTY);
                                }
                            } else {
                                // error state
                                loadingLayout.setStatus(LoadingLayout.ERROR);
                            }
                        }
                    }
                });
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_order;
    }

}
