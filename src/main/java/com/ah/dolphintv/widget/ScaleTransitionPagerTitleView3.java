/*
 * Tab title that sets its own grey and main-blue colours and scales between 90% and full size from
 * the enter and leave percentages. SimplePagerTitleView switches the colour on selection rather
 * than fading it.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.graphics.Color;

import com.ah.dolphintv.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Channel/comment tab title: switches straight between grey and the main blue on selection and scales from
 * 90% to full size while the pages slide.
 */
public class ScaleTransitionPagerTitleView3 extends SimplePagerTitleView {

    private static final float MIN_SCALE = 0.9f;

    public ScaleTransitionPagerTitleView3(Context context) {
        super(context);
        setNormalColor(Color.parseColor("#666666"));
        setSelectedColor(context.getResources().getColor(R.color.new_main_lan));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale is 0.9 at enterPercent 0, 0.95 at 0.5 and 1 at 1.
        float s = MIN_SCALE + (1f - MIN_SCALE) * enterPercent;
        setScaleX(s);
        setScaleY(s);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Reverse of onEnter: leavePercent 0.5 gives 0.95, and 1 gives 0.9.
        float s = 1f + (MIN_SCALE - 1f) * leavePercent;
        setScaleX(s);
        setScaleY(s);
    }
}
