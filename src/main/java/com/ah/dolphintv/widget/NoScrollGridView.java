/*
 * A GridView that measures at the full height of all its rows instead of the height its parent
 * offers.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{
    public NoScrollGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NoScrollGridView(Context context)
    {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
    {
        // The parent's height spec is ignored. The added 50 lands in the size bits, because
        // Integer.MAX_VALUE>>2 plus 50 stays below the 30-bit size limit, so the mode stays
        // AT_MOST.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST)+50;
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
