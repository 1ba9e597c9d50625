/*
 * A RecyclerView that measures to the full height of its content rather than a bounded height, so
 * an outer scroll container can scroll it as part of its own content.
 */
package com.ah.dolphintv.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

//该类主要用于解决嵌套scrollview时只有第一行数据显示，且RecycleView不可滑动的问题
public class RecycleViewForScrollview extends RecyclerView {
	
	public RecycleViewForScrollview(Context context) {
        super(context);
    }

    public RecycleViewForScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewForScrollview(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits; with
        // AT_MOST the list takes whatever height its items need, ignoring the parent's limit. The
        // width spec is passed through unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
