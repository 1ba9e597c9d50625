// Stand-in for the Umeng share SDK (not served): platform sign-in.
// getPlatformInfo answers onComplete with the identity in system property umeng.identity.<PLATFORM> ("key=value;..."
// over uid, openid, unionid, name, iconurl, gender), defaults derived from the platform name; deleteOauth forgets it.
// Callbacks come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Map<SHARE_MEDIA, Map<String, String>> authorized = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * This stub answers at once without opening any platform app or login page, both of which the
     * real SDK does before calling back.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String name = platform.name().toLowerCase();
        final Map<String, String> info = new HashMap<>();
        info.put("uid", name + "_uid");
        info.put("openid", name + "_uid");
        info.put("unionid", name + "_unionid");
        info.put("name", name + "_user");
        info.put("iconurl", "");
        info.put("gender", "m");
        String custom = System.getProperty("umeng.identity." + platform.name());
        if (custom != null) {
            for (String pair : custom.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) info.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        synchronized (authorized) {
            authorized.put(platform, info);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, 2, new HashMap<>(info));
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        synchronized (authorized) {
            authorized.remove(platform);
        }
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 1, null));
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        synchronized (authorized) {
            return authorized.containsKey(platform);
        }
    }

    /**
     * This method is empty here, while in the real SDK it passes the platform's activity result
     * back so the waiting listener fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
