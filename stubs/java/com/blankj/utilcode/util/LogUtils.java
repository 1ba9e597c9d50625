// Stand-in for utilcode (blankj, not served in an android.support version): debug log of any values.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object... contents) {
        Log.d(TAG, contents == null ? "null" : contents.length == 1 ? String.valueOf(contents[0]) : Arrays.deepToString(contents));
    }
}
