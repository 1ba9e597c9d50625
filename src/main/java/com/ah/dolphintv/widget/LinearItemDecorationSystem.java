/*
 * Adds a top gap of 20 dp above every item of the RecyclerView it is attached to, converting dp to
 * pixels through DensityUtils with the context given at construction, and leaves all drawing to
 * the base class.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ah.dolphintv.util.DensityUtils;

public class LinearItemDecorationSystem extends  RecyclerView.ItemDecoration{

    private Context mContext;
    public LinearItemDecorationSystem(Context mContext){
         this.mContext = mContext;
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This is set after the super call, which zeroes outRect, so only the top is non-zero;
        // left, right and bottom stay 0.
        outRect.top = DensityUtils.dp2px(mContext,20);
    }
}
