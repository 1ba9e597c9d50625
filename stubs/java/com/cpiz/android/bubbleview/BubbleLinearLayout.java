// Stand-in for BubbleView (cpiz, not served): a LinearLayout drawn as a rounded bubble of a fill colour.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout {
    private final GradientDrawable mBubble = new GradientDrawable();

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBubble.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        mBubble.setColor(Color.WHITE);
        setBackground(mBubble);
    }

    public void setFillColor(int color) {
        mBubble.setColor(color);
        invalidate();
    }
}
