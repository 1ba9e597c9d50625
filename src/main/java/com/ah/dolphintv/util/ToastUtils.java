package com.ah.dolphintv.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The app's own toasts (distinct from the utilcode ToastUtils used elsewhere).
 */
public class ToastUtils {

    private static Toast myToast;

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A short toast in the middle of the screen; a new message replaces the one still showing.
     */
    public static void myToast(Context context, String message) {
        if (myToast != null) {
            myToast.cancel();
        }
        myToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();
    }
}
