package com.ah.dolphintv.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of covers with a 4dp radius.
 */
public class RoundTransform implements Transformation {

    private final float radiusDp;

    public RoundTransform() {
        this(4);
    }

    RoundTransform(float radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        float radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
        return round(source, radius);
    }

    /**
     * Draws source through a shader into a new bitmap with corners of the given radius and
     * recycles source, as Picasso expects when a new bitmap is returned.
     */
    static Bitmap round(Bitmap source, float radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (out != source) {
            source.recycle();
        }
        return out;
    }

    @Override
    public String key() {
        return "round" + radiusDp;
    }
}
