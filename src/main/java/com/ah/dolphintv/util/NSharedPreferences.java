/*
 * Wraps the "config" preference file that SharedPreferenceUtil and AndroidUtil also use, so keys
 * written here share one key space with theirs.
 */
package com.ah.dolphintv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean and int flags, kept in the same preference file as SharedPreferenceUtil.
 */
public class NSharedPreferences {

    private final SharedPreferences sp;

    private NSharedPreferences(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SharedPreferenceUtil.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them read and write the same file.
     */
    public static NSharedPreferences getInstance(Context context) {
        return new NSharedPreferences(context);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void update(String key, boolean value) {
        // apply writes to disk in the background, and later reads in this process already see the
        // value.
        sp.edit().putBoolean(key, value).apply();
    }

    public void update(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
