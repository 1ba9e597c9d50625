// Stand-in for utilcode (blankj, not served in an android.support version): a disk cache folder under the app's cache dir.
package com.blankj.utilcode.util;

import java.io.File;

public final class CacheUtils {
    private static CacheUtils sDefault;
    private final File mDir;

    private CacheUtils(File dir) {
        mDir = dir;
    }

    public static synchronized CacheUtils getInstance() {
        if (sDefault == null) sDefault = new CacheUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        return sDefault;
    }

    /** Deletes every cached entry; true when all are gone. */
    public boolean clear() {
        return deleteContents(mDir);
    }

    private static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return true;
        boolean ok = true;
        for (File f : files) {
            if (f.isDirectory()) ok &= deleteContents(f);
            ok &= f.delete();
        }
        return ok;
    }
}
