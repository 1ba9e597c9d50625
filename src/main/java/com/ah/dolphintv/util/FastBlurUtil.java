/*
 * Makes blurred, shrunken copies of remote images. GetUrlBitmap downloads and decodes the image,
 * scales it down by an integer ratio and hands it to doBlur, which runs blurPass once along rows
 * into a scratch array and once along columns back into the pixel array, giving a box blur over
 * the whole bitmap.
 */
package com.ah.dolphintv.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blurred backgrounds from cover images. GetUrlBitmap downloads, so it must run off the main
 * thread.
 */
public class FastBlurUtil {

    /**
     * Each output pixel averages up to 2 * 8 + 1 = 17 pixels along a row or column.
     */
    private static final int RADIUS = 8;

    /**
     * Downloads url, shrinks it by scaleRatio (10 gives a tenth of each side) and blurs it; null
     * when the image cannot be loaded.
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            Bitmap origin = BitmapFactory.decodeStream(in);
            in.close();
            if (origin == null) {
                return null;
            }
            // A ratio of 0 or less is raised to 1 to avoid dividing by zero, and each side is kept
            // at least 1 px for createScaledBitmap.
            int ratio = Math.max(1, scaleRatio);
            Bitmap small = Bitmap.createScaledBitmap(origin,
                    Math.max(1, origin.getWidth() / ratio), Math.max(1, origin.getHeight() / ratio), false);
            return doBlur(small, RADIUS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Box blur, run twice (rows, then columns) over a mutable copy.
     */
    private static Bitmap doBlur(Bitmap source, int radius) {
        // setPixels needs a mutable bitmap, and ARGB_8888 keeps all four 8-bit channels.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pix, tmp, w, h, radius, true);
        blurPass(tmp, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels taken, so at i =
                // 0 with radius 8 just pixels 0 to 8 are averaged, with n = 9.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would turn opaque
                    // pixels negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                int pos = horizontal ? line * w + i : i * w + line;
                out[pos] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
