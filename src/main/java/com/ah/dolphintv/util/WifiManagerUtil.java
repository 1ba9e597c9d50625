package com.ah.dolphintv.util;

import android.content.Context;

public class WifiManagerUtil {

    /**
     * True when the active, connected network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        return NetUtils.isWifi(context);
    }
}
