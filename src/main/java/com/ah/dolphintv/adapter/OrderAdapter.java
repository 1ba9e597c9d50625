package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ah.dolphintv.bean.OrderBean;

import java.util.List;

/**
 * Rows of the user's orders: cover, title, price with status, and order time, as the server sent
 * them.
 */
public class OrderAdapter extends SimpleListAdapter<OrderBean.ItemBean> {


    public OrderAdapter(Context context, List<OrderBean.ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderBean.ItemBean item = dataList.get(position);
        return CollectAdapter.videoRow(mContext, convertView, parent, item.coverimage, item.title,
                "¥" + item.order_price + "  " + item.status, item.ordertime);
    }
}
