/*
 * Tab titles that scale with the pager's scroll, plus a static helper that wires a MagicIndicator
 * to a ViewPager. The navigator adapter creates one title view per string and one line indicator.
 * ViewPagerHelper.bind forwards the pager's scroll callbacks to the indicator, which calls onEnter
 * and onLeave on the titles. In each callback the superclass colour fade runs first and the scale
 * follows. The scale depends only on the percent passed in, so minScale is the only state the
 * title keeps.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that fades between the normal and selected colours and grows from 75% to full size as
 * its page comes in.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale of a title whose page has fully left; a fully entered title is drawn at 1.
     */
    private final float minScale;

    public ScaleTransitionPagerTitleView(Context context) {
        this(context, 0.75f);
    }

    /**
     * Package-private so subclasses can pick a different minimum, as the 0.85 variant does.
     */
    ScaleTransitionPagerTitleView(Context context, float minScale) {
        super(context);
        this.minScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear blend: with minScale 0.75 and enterPercent 0.4 the scale is 0.75 + 0.25 * 0.4 =
        // 0.85, and at 1 the title is full size.
        scale(minScale + (1f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0.4 gives 1 - 0.25 * 0.4 = 0.9, and at 1 the title is
        // back at minScale.
        scale(1f + (minScale - 1f) * leavePercent);
    }

    /**
     * Both axes get the same factor so the text keeps its proportions; the scaling is around the
     * view's pivot, which by default is its centre.
     */
    private void scale(float s) {
        setScaleX(s);
        setScaleY(s);
    }

    /**
     * Fills indicator with evenly spread tabs of these titles for pager: grey titles, the
     * selected one in selectedColor over a short line of the same colour.
     */
    public static void bindTabs(MagicIndicator indicator, final ViewPager pager, final String[] titles, final int selectedColor) {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(indicator.getContext());
        // Adjust mode makes the tabs share the indicator's width instead of scrolling
        // horizontally.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title view is created for each entry, so the tab count follows the array
                // length.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(selectedColor);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each tab selects its own page; the
                        // resulting page change then drives the indicator through the binding
                        // below.
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width, giving a bar 20dp wide and 3dp high with 2dp corners.
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineHeight(UIUtil.dip2px(context, 3));
                line.setLineWidth(UIUtil.dip2px(context, 20));
                line.setRoundRadius(UIUtil.dip2px(context, 2));
                line.setColors(selectedColor);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // Adds a page-change listener on pager that passes scroll and selection on to indicator,
        // and through it to the navigator set just above.
        ViewPagerHelper.bind(indicator, pager);
    }
}
