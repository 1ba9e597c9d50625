package com.ah.dolphintv.widget;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for theme and organisation logos: crops the centre square and makes it
 * round.
 */
public class RoundTransform1 implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (square != source) {
            source.recycle();
        }
        return RoundTransform.round(square, size / 2f);
    }

    @Override
    public String key() {
        return "circle";
    }
}
