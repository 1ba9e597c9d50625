/*
 * Collapsing-header container that scrolls its own content by scrollY between 0 and maxScroll,
 * which is the header height minus the title view height. onMeasure stretches the last child to
 * fill the height left after the middle children and the title, so once the header is collapsed
 * the tab bar and content exactly fill the view. onInterceptTouchEvent takes a vertical drag only
 * when the header can still collapse, or when it can expand and no child under the finger can
 * scroll up. onTouchEvent then drags and flings, and every scrollTo clamps the offset and reports
 * the progress.
 */
package com.ah.dolphintv.widget.dc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.ah.dolphintv.listener.IMoveProgress;

/**
 * Vertical layout of a header (first child), an optional tab bar and a content pager (last
 * child). Scrolling up first collapses the header until only the title view's height of it is
 * left, and the tab bar sticks there; scrolling down expands it again once the content is back at
 * its top. The collapse progress (0 to 1) goes to the IMoveProgress listener.
 */
public class StickyNavLayout extends LinearLayout {

    private View topView;
    private View contentView;
    private View titleView;
    private IMoveProgress listener;

    /**
     * Upper limit of scrollY; it stays 0 until the first measure, so no scrolling happens before
     * layout.
     */
    private int maxScroll;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * The title bar drawn over the header; the header stops collapsing at its height.
     */
    public void setTitleView(View titleView) {
        this.titleView = titleView;
        // Relayout is needed because the title height enters both the content height and
        // maxScroll.
        requestLayout();
    }

    public void setmListernerPro(IMoveProgress listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Layout contract: the first child is the header and the last is the content; any children
        // in between, such as a tab bar, are summed as others in onMeasure.
        topView = getChildAt(0);
        contentView = getChildAt(getChildCount() - 1);
    }

    private int titleHeight() {
        return titleView == null ? 0 : titleView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (topView == null || contentView == null) {
            return;
        }
        int others = 0;
        for (int i = 1; i < getChildCount() - 1; i++) {
            others += getChildAt(i).getMeasuredHeight();
        }
        // Example: layout 1000 high, tab bar 100, title 150 gives content 750. With a 400 header
        // the total is 1250 and maxScroll is 250; fully collapsed, the view shows 150 of the
        // header under the title, then 100 of tab bar, then 750 of content.
        int contentHeight = getMeasuredHeight() - others - titleHeight();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        lp.height = contentHeight;
        // Second pass with the exact sum, so the layout measures taller than the space it is shown
        // in and scrolling reveals the excess. The lp.height set just above takes effect in this
        // pass.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(topView.getMeasuredHeight() + others + contentHeight, MeasureSpec.EXACTLY));
        maxScroll = Math.max(0, topView.getMeasuredHeight() - titleHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downY is the slop reference for the whole gesture; lastY is the anchor for
                // dragging.
                lastY = downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy is measured from the down point, so a slow drag still crosses the slop
                // eventually.
                if (Math.abs(dy) > touchSlop) {
                    boolean collapsed = getScrollY() >= maxScroll;
                    // Take the gesture for an upward drag while the header is not fully collapsed,
                    // or for a downward drag while it is partly collapsed and nothing under the
                    // finger can scroll up. Otherwise a child, such as a list, keeps scrolling its
                    // own content.
                    if ((!collapsed && dy < 0) || (getScrollY() > 0 && dy > 0
                            && !canScrollUp(this, ev.getX(), ev.getY() + getScrollY()))) {
                        dragging = true;
                        // Re-anchoring here keeps the first move in onTouchEvent from jumping by
                        // the slop distance.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Whether a scrollable view under the point can still scroll towards its top.
     */
    private boolean canScrollUp(View view, float x, float y) {
        // The layout itself is excluded because its own scrollability must not block expanding.
        if (view != this && view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Visits each visible child containing the point, last-added first, and converts the
            // point into that child's coordinates, including the child's own scroll.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canScrollUp(child, x - child.getLeft() + child.getScrollX(), y - child.getTop() + child.getScrollY())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling so the finger catches the header where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = event.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving down (dy > 0) lowers scrollY; scrollBy goes through the
                    // clamping scrollTo below.
                    scrollBy(0, (int) -dy);
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // Velocity is negated because an upward finger means a growing scrollY. The
                    // fling stays within 0..maxScroll, and computeScroll applies its frames.
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, maxScroll);
                    invalidate();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The tracker is released after each gesture and obtained again on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamp: asking for 300 with maxScroll 250 gives 250, and a negative value gives 0.
        y = Math.max(0, Math.min(maxScroll, y));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // Progress is reported even when y did not change, for example 125 / 250 = 0.5. It is
        // skipped when maxScroll is 0, which would divide by zero.
        if (listener != null && maxScroll > 0) {
            listener.givePro((double) y / maxScroll);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the scroller's value through the clamping scrollTo, and
            // invalidate requests the next frame until the fling ends.
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }
}
