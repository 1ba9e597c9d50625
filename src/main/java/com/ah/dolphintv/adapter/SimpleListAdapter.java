package com.ah.dolphintv.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the plain list adapters: rows are the items of the given list (none for a null list).
 */
abstract class SimpleListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> dataList;

    SimpleListAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
