/*
 * Shows the details of one order. initData() sets the header title and back icon, then
 * getOrderDetail() sends a token-authorised GET to the order detail endpoint. On a response, the
 * JSON is parsed into detailBean, and only a success result code leads to renderData(), which
 * copies the order's fields into the text views and loads its cover into the logo. Network errors
 * are only logged, so the views keep whatever the layout shows.
 */
package com.ah.dolphintv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.OrderDetailBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.widget.RoundTransform;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_payway)
    TextView tv_payway;
    @BindView(R.id.tv_price)
    TextView tv_price;


    /**
     * Holds the last parsed response and is read by renderData(), which must only run after a
     * successful parse has set it.
     */
    private OrderDetailBean detailBean;

    @Override
    protected void initData() {
        tvTopTextTitle.setText("订单详情");
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);

        // The request is asynchronous, so initData() returns before any order data is shown.
        getOrderDetail();
    }

    @OnClick(R.id.ivTopLeft)
    public void back() {
        finish();
    }

    public void getOrderDetail() {
        // headerToken() adds the auth token header, and the result arrives through the
        // StringCallback below.
        HttpUtils.build(activity)
                .load("/Account/My/orderDetail")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getCollect onError：" + id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getCollect onResponse：" + response);
                        // Parsing happens in the callback, and the null check skips rendering when
                        // Gson yields no object.
                        detailBean = new Gson().fromJson(response, OrderDetailBean.class);
                        // Any result code other than RESULT_SUCCESS leaves the screen unfilled and
                        // shows no message.
                        if (detailBean != null && detailBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            renderData();
                        }

                    }
                });
    }

    private void renderData() {
        tv_ordernumber.setText(detailBean.order.serial_number);
        // The same order_price value goes into both tv_money and tv_price.
        tv_money.setText(detailBean.order.order_price);
        tv_price.setText(detailBean.order.order_price);
        tv_payway.setText(detailBean.order.pay_type);
        tv_time.setText(detailBean.order.create_time);
        tv_status.setText(detailBean.order.status);
        tv_title.setText(detailBean.order.title);

        // fit() scales the image to iv_logo's measured size before RoundTransform rounds it.
        Picasso.with(activity).load(detailBean.order.frontcover).fit().transform(new RoundTransform()).into(iv_logo);


    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_orderdetail;
    }
}
