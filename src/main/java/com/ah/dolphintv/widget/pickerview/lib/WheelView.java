/*
 * Picker wheel drawn from a single pixel offset, position, where each item is itemHeight tall and
 * the current item is the one nearest the centre line. Drags change position directly, while
 * flings and snaps drive a Scroller whose values computeScroll copies back. Every change goes
 * through setPosition, which clamps the offset unless the wheel is cyclic. In cyclic mode position
 * is unbounded and indices wrap modulo the item count. The text size sets itemHeight, which in
 * turn sets the measured height of five rows.
 */
package com.ah.dolphintv.widget.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ah.dolphintv.widget.pickerview.adapter.ArrayWheelAdapter;

/**
 * Vertical picker wheel: shows the adapter's items around a centre line, scrolls by drag and
 * fling, and always comes to rest on one item, the current item.
 */
public class WheelView extends View {

    /**
     * Rows in the measured height; onDraw draws a few more so partly visible rows at the edges
     * appear too.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter adapter;
    private boolean cyclic = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float itemHeight;
    /** Scroll position in pixels; the item at the centre line is position / itemHeight. */
    private int position;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#dddddd"));
        setTextSize(16);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so dragging up increases
                // position and brings later items to the centre.
                setPosition(position + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A cyclic wheel flings with limits so large they act as none; otherwise the fling
                // stays between the first and last item.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : maxPosition();
                scroller.fling(0, position, 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item.
        setPosition(0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Reapplies the clamp, which matters when switching to non-cyclic.
        setPosition(position);
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int sp) {
        // The current item is kept through the size change by rebuilding position from its index
        // with the new itemHeight: at density 2, going from 16sp to 20sp changes itemHeight from
        // 70.4 to 88, so item 3 moves to position 264.
        int item = getCurrentItem();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2.2f;
        position = (int) (item * itemHeight);
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // The index is scaled to pixels, for example 5 * 70.4 gives 352; a non-cyclic wheel clamps
        // it into range.
        setPosition((int) (index * itemHeight));
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0 || itemHeight == 0) {
            return 0;
        }
        // Rounds to the nearest row, and the double modulo wraps negative indices: -1 with 12
        // items gives ((-1 % 12) + 12) % 12 = 11.
        int index = Math.round(position / itemHeight);
        return ((index % count) + count) % count;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxPosition() {
        // Position of the last item; with no items it is 0.
        return (int) (Math.max(0, count() - 1) * itemHeight);
    }

    private void setPosition(int newPosition) {
        position = cyclic ? newPosition : Math.max(0, Math.min(maxPosition(), newPosition));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall unless the parent's spec demands otherwise.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (count == 0) {
            return;
        }
        // floor handles negative cyclic positions, and the loop starts one row above the top
        // visible row. Example: position 176 with itemHeight 70.4 gives floor(2.5) = 2, so first =
        // 2 - 2 - 1 = -1 and rows -1 to 6 are drawn.
        int first = (int) Math.floor(position / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int k = first; k <= first + VISIBLE_ITEMS + 2; k++) {
            if (!cyclic && (k < 0 || k >= count)) {
                continue;
            }
            // Row k sits k * itemHeight below the top and is shifted up by position, so row
            // position / itemHeight lands on centerY.
            float y = centerY + k * itemHeight - position;
            // Only the row within half a row of the centre gets the dark colour.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
            String text = String.valueOf(adapter.getItem(((k % count) + count) % count));
            // Subtracting half of descent plus ascent centres the text vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // Snapping waits if a fling just started; computeScroll snaps when the fling ends.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            snap();
        }
        return handled || super.onTouchEvent(event);
    }

    private void snap() {
        // Rounds to the nearest row: position 100 with itemHeight 70.4 gives 1.42, so the target
        // is 70 and the wheel scrolls -30 over 200 ms.
        int target = (int) (Math.round(position / itemHeight) * itemHeight);
        if (target != position) {
            scroller.startScroll(0, position, 0, target - position, 200);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Scroller frames go through setPosition, so a non-cyclic wheel stays clamped during
            // the animation.
            setPosition(scroller.getCurrY());
            if (scroller.isFinished()) {
                // When a fling or snap ends, another snap aligns the wheel. If it is already
                // aligned nothing starts and the frame loop stops.
                snap();
            }
            postInvalidate();
        }
    }
}
