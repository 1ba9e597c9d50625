// Stand-in for the Umeng share SDK (not served): a share, which always succeeds.
// The callback gets onStart then onResult on the main thread; open() acts as the share board and takes the set
// platform, else the first displayed one. getLastShare() lets a host read the last share (platform and media).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static volatile ShareAction sLast;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public static ShareAction getLastShare() {
        return sLast;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (platform == null && displayList.length > 0) platform = displayList[0];
        share();
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        if (p != null) sLast = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (p == null) {
                callback.onError(null, new IllegalStateException("no platform"));
                return;
            }
            callback.onStart(p);
            callback.onResult(p);
        });
    }
}
