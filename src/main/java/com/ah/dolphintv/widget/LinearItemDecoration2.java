package com.ah.dolphintv.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal lists: a 15dp margin before the first item and a 10dp gap after every item.
 */
public class LinearItemDecoration2 extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        float density = Resources.getSystem().getDisplayMetrics().density;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = (int) (15 * density);
        }
        outRect.right = (int) (10 * density);
    }
}
