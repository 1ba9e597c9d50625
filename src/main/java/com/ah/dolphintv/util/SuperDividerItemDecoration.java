/*
 * Draws dividers in a RecyclerView, configured through Builder. getItemOffsets reserves
 * dividerWidth pixels below each item in a vertical list or to its right in a horizontal one, and
 * onDraw paints a filled rectangle into exactly that gap; both skip the last item through isLast,
 * so their choices match.
 */
package com.ah.dolphintv.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid divider of the given width and colour after every item but the last, under each item
 * for a vertical list and to its right for a horizontal one.
 */
public class SuperDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final int orientation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SuperDividerItemDecoration(Builder builder) {
        dividerWidth = builder.dividerWidth;
        orientation = builder.orientation;
        paint.setColor(builder.dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * With no adapter every view counts as last, so no space is reserved and nothing is drawn.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            return;
        }
        // Any orientation other than LinearLayoutManager.VERTICAL is handled as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = dividerWidth;
        } else {
            outRect.right = dividerWidth;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are visited, so dividers are drawn just for the items
        // currently laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The rectangle spans the parent's padded width; for example, a divider 2 px wide
                // under a child ending at y 300 fills y 300 to 302.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerWidth, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerWidth,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    public static class Builder {
        /**
         * Defaults are 1 px and vertical; a colour that is never set stays 0, which draws fully
         * transparent.
         */
        private int dividerWidth = 1;
        private int orientation = LinearLayoutManager.VERTICAL;
        private int dividerColor;

        public Builder(Context context) {
        }

        public Builder setDividerWidth(int dividerWidth) {
            this.dividerWidth = dividerWidth;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public SuperDividerItemDecoration build() {
            return new SuperDividerItemDecoration(this);
        }
    }
}
