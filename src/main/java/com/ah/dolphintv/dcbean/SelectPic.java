package com.ah.dolphintv.dcbean;

import android.graphics.Bitmap;

/**
 * A frame offered as video cover, and whether it is the chosen one.
 */
public class SelectPic {
    private Bitmap bitmap;
    private boolean select;

    public SelectPic(Bitmap bitmap, boolean select) {
        this.bitmap = bitmap;
        this.select = select;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
