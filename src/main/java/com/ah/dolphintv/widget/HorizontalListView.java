/*
 * Builds one child view per adapter item in onLayout and places them side by side, shifted left by
 * offsetX. dispatchTouchEvent feeds every touch to a GestureDetector. Drags move offsetX directly,
 * flings start the Scroller that computeScroll follows frame by frame, and taps are matched
 * against child bounds. Apart from the reset in setAdapter, scrollToOffset is the one place that
 * changes offsetX, and it keeps the value in range.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A horizontally scrolling list of adapter views (short strips such as thumbnails or theme
 * covers). All rows are laid out side by side; drags and flings scroll them, a tap reports the row
 * through the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Pixels the content is shifted left; 0 shows the first item at the left edge.
     */
    private int offsetX;
    private int maxOffsetX;
    /**
     * Set by setAdapter and by the data observer. Children are rebuilt from the adapter only then;
     * otherwise layout just re-measures and re-places the existing ones.
     */
    private boolean dataChanged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling on touch. Returning true is needed for the detector to
                // report the scroll, fling and tap that follow.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps a scrolling parent from taking over the gesture once it becomes a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, so the offset grows and the
                // content follows the finger.
                scrollToOffset(offsetX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling (negative velocityX) must increase
                // the offset. invalidate leads to computeScroll, which applies the motion.
                scroller.fling(offsetX, 0, (int) -velocityX, 0, 0, maxOffsetX, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // The child index is also the adapter position, since layout adds one
                        // child per item in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offsetX = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            // The child already at index i is offered to the adapter for reuse. If a different
            // view comes back, the old one is removed and the new one is inserted at i.
            for (int i = 0; i < adapter.getCount(); i++) {
                View recycled = i < getChildCount() ? getChildAt(i) : null;
                View child = adapter.getView(i, recycled, this);
                if (child != recycled) {
                    if (recycled != null) {
                        removeViewInLayout(recycled);
                    }
                    LayoutParams lp = child.getLayoutParams();
                    if (lp == null) {
                        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    }
                    addViewInLayout(child, i, lp, true);
                }
            }
            // Drops surplus children when the data shrank: 8 children for 5 items removes 3,
            // starting at index 5.
            if (getChildCount() > adapter.getCount()) {
                removeViewsInLayout(adapter.getCount(), getChildCount() - adapter.getCount());
            }
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // An explicit height is exact, MATCH_PARENT is exactly this view's height, and
            // anything else may use up to that height. Width is exact when set, otherwise
            // unconstrained so the child picks its own.
            int hSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int wSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(wSpec, hSpec);
            child.layout(x - offsetX, 0, x - offsetX + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Children 1500px wide in a 1000px view give 500; content narrower than the view gives 0,
        // so it cannot scroll.
        maxOffsetX = Math.max(0, x - (right - left));
        if (offsetX > maxOffsetX) {
            scrollToOffset(maxOffsetX);
        }
    }

    private void scrollToOffset(int newOffset) {
        // Clamped to 0..maxOffsetX. The children are moved by the difference without a new layout.
        newOffset = Math.max(0, Math.min(maxOffsetX, newOffset));
        int dx = offsetX - newOffset;
        offsetX = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToOffset(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The non-short-circuit | makes both the detector and the children see every event.
        return gestureDetector.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event keeps the gesture stream coming here even when no child consumes
        // the down event.
        return true;
    }
}
