package com.ah.dolphintv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

public class AndroidUtil {

    private static final String SP_DEVICE_UUID = "sp_device_uuid";

    /**
     * versionName from the manifest, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A UUID made once from ANDROID_ID (random when there is none) and then kept in the app's
     * preferences, so it stays the same for the install.
     */
    public static synchronized String getDeviceUUID(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SharedPreferenceUtil.SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(SP_DEVICE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
            sp.edit().putString(SP_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }
}
