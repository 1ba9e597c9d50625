package com.ah.dolphintv.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Live tab title: grey when idle, black and bold when selected, scaling from 85% to full size.
 * The colours are its own, since its host sets none.
 */
public class ScaleTransitionPagerTitleView2 extends ScaleTransitionPagerTitleView {

    public ScaleTransitionPagerTitleView2(Context context) {
        super(context, 0.85f);
        setNormalColor(Color.parseColor("#666666"));
        setSelectedColor(Color.parseColor("#000000"));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
