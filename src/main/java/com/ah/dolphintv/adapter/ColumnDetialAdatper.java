/*
 * Hands a list of SpecialMultipleItem to BaseMultiItemQuickAdapter, which holds the data and picks
 * each row's type; this subclass adds no binding of its own.
 */
package com.ah.dolphintv.adapter;

import com.ah.dolphintv.bean.SpecialMultipleItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ColumnDetialAdatper extends BaseMultiItemQuickAdapter<SpecialMultipleItem, BaseViewHolder> {


    public ColumnDetialAdatper(List<SpecialMultipleItem> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialMultipleItem item) {
    }
}
