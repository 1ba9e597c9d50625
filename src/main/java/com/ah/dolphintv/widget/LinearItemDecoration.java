/*
 * Adds bottom spacing between rows of a RecyclerView, sized in dp from the system display density.
 */
package com.ah.dolphintv.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical lists: a 10dp gap under every item except the last.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With 5 items, positions 0–3 get the gap; at density 2 it is 20px.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        }
    }
}
