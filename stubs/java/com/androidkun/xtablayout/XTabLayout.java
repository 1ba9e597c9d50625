// Stand-in for XTabLayout (androidkun, not served): a scrolling strip of tabs named by a ViewPager's page titles, with a sliding indicator.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XTabLayout extends HorizontalScrollView {
    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            setScrollPosition(position, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    private int mNormalColor = 0xff666666;
    private int mSelectedColor = Color.BLACK;
    private int mDisplayNum;
    private int mSelected;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the layout attributes that HorizontalScrollView knows are read here; the library's own
     * XML attributes (tab text colours, indicator colour, tabs shown at once) are ignored, so they
     * must be set through the setters below.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** How many tabs share the visible width; 0 lets each tab wrap its text. */
    public void setxTabDisplayNum(int displayNum) {
        mDisplayNum = displayNum;
        requestLayout();
    }

    public void setSelectedTabIndicatorColor(int color) {
        mTabStrip.mPaint.setColor(color);
        mTabStrip.invalidate();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        mNormalColor = normalColor;
        mSelectedColor = selectedColor;
        updateTabColors();
    }

    /**
     * Tabs exist only as the TextViews built here from the adapter's page titles. There are no Tab
     * objects as in the library's TabLayout-style newTab and addTab, and no tab-selected listener.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = viewPager;
        mTabStrip.removeAllViews();
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = dp(12);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) mViewPager.setCurrentItem(index);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mSelected = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        mTabStrip.mPosition = mSelected;
        mTabStrip.mOffset = 0;
        updateTabColors();
    }

    /** Moves the indicator (and the scroll) to position + positionOffset; updateSelectedText also selects that tab. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= mTabStrip.getChildCount()) return;
        mTabStrip.mPosition = position;
        mTabStrip.mOffset = positionOffset;
        mTabStrip.invalidate();
        View tab = mTabStrip.getChildAt(position);
        View next = position + 1 < mTabStrip.getChildCount() ? mTabStrip.getChildAt(position + 1) : tab;
        float center = tab.getLeft() + tab.getWidth() / 2f
                + ((next.getLeft() + next.getWidth() / 2f) - (tab.getLeft() + tab.getWidth() / 2f)) * positionOffset;
        scrollTo((int) (center - getWidth() / 2f), 0);
        if (updateSelectedText) selectTab(Math.round(position + positionOffset));
    }

    private void selectTab(int position) {
        mSelected = position;
        if (mTabStrip.mOffset == 0) mTabStrip.mPosition = position;
        updateTabColors();
        mTabStrip.invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            tab.setTextColor(i == mSelected ? mSelectedColor : mNormalColor);
            tab.setSelected(i == mSelected);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            tab.getLayoutParams().width = mDisplayNum > 0 && width > 0 ? width / mDisplayNum : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && mTabStrip.getChildCount() > 0) setScrollPosition(mTabStrip.mPosition, mTabStrip.mOffset, false);
    }

    /** The row of tabs; draws the indicator under the text of the current tab. */
    private class TabStrip extends LinearLayout {
        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int mPosition;
        float mOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mPaint.setColor(Color.BLACK);
        }

        private float[] lineOf(TextView tab) {
            float textWidth = tab.getPaint().measureText(String.valueOf(tab.getText()));
            float center = tab.getLeft() + tab.getWidth() / 2f;
            return new float[]{center - textWidth / 2, center + textWidth / 2};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mPosition < 0 || mPosition >= getChildCount()) return;
            float[] cur = lineOf((TextView) getChildAt(mPosition));
            float[] next = mPosition + 1 < getChildCount() ? lineOf((TextView) getChildAt(mPosition + 1)) : cur;
            float left = cur[0] + (next[0] - cur[0]) * mOffset;
            float right = cur[1] + (next[1] - cur[1]) * mOffset;
            canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), mPaint);
        }
    }
}
