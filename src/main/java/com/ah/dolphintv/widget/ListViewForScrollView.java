/*
 * A ListView that measures itself at the full height of all its rows instead of the height its
 * parent offers.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ListViewForScrollView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int mExpandSpec) {
        // 重新计算ListView的高度
        mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        // The incoming height spec is discarded. AT_MOST with Integer.MAX_VALUE>>2, a size far
        // above any screen that still fits the spec's size bits, lets ListView add up every row's
        // height.
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
}
