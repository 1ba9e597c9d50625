// Stand-in for utilcode (blankj, not served in an android.support version): short toasts, shown on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Only short toasts exist here, with no styling setters such as gravity or background colour,
 * which the library's ToastUtils offers.
 */
public final class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showShort(text);
                }
            });
            return;
        }
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showShort(@StringRes int resId) {
        showShort(Utils.getApp().getResources().getText(resId));
    }
}
