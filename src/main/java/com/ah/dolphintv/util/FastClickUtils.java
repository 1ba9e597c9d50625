package com.ah.dolphintv.util;

public class FastClickUtils {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True for a click within 1 s of the last accepted one; only accepted clicks move the window.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
