// Stand-in for utilcode (blankj, not served in an android.support version): holder of the application context.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.content.Context;

public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context sApp;

    private Utils() {
    }

    /** Called once by the app's Application.onCreate. */
    public static void init(Context context) {
        sApp = context.getApplicationContext();
    }

    /** The context given to init, or else the running application. */
    public static Context getApp() {
        if (sApp == null) {
            try {
                sApp = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        if (sApp == null) throw new IllegalStateException("Utils.init(Context) was not called");
        return sApp;
    }
}
