/*
 * Paints a band as wide as the screen and 120 dp tall with a vertical gradient. The band stays
 * solid white over its top 60% and then fades to transparent white. The gradient and rectangle are
 * rebuilt on every draw from the screen width, not the view's own width.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.ScreenUtils;

public class MyGradView extends View {
    /**
     * The third value has a zero alpha byte, so it is transparent white. A replacement from
     * setColors must keep exactly three entries to match position, or LinearGradient rejects it.
     */
    private int[] colors = new int[]{Color.WHITE,Color.WHITE,0x00FFFFFF};
    /**
     * The stops are 0, 0.6 and 1. Over the 120 dp height, white runs to 72 dp and the fade covers
     * the last 48 dp.
     */
    float[] position =new float[]{0f, 0.6f, 1f};
    private Paint mPaint = new Paint();
    private Context mContext;
    public MyGradView(Context context)  {
        super(context);
        mContext =context;
    }

    public MyGradView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setColors( int[] colors) {
        this.colors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Start and end share one x, so the colour changes only along y. CLAMP holds the edge
        // colours outside 0 to 120 dp.
        LinearGradient linearGradient = new LinearGradient(
                ScreenUtils.getScreenWidth(mContext), 0,
                ScreenUtils.getScreenWidth(mContext), DensityUtils.dp2px(mContext, 120),
                colors, position, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        //绘制矩形区域并指定画笔
        canvas.drawRect(0, 0, ScreenUtils.getScreenWidth(mContext), DensityUtils.dp2px(mContext, 120), mPaint);
    }
}
