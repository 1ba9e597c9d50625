package com.ah.dolphintv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ah.dolphintv.App;

/**
 * String values in the app's preference file; keys are the SPConstans names.
 */
public class SharedPreferenceUtil {

    public static final String SP_NAME = "config";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key never stored.
     */
    public static String getInfoFromShared(String key) {
        return getInfoFromShared(key, "");
    }

    public static String getInfoFromShared(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void setInfoToShared(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }
}
