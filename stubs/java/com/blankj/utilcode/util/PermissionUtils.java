// Stand-in for utilcode (blankj, not served in an android.support version): manifest permissions and a check-only request.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private FullCallback mFullCallback;

    /** The permissions the manifest requests. */
    public static List<String> getPermissions() {
        Context app = Utils.getApp();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) return Collections.emptyList();
            return Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return Collections.emptyList();
        }
    }

    /** Takes permission-group names (or single permissions); keeps those the manifest requests. */
    public static PermissionUtils permission(String... permissions) {
        PermissionUtils p = new PermissionUtils();
        List<String> manifest = getPermissions();
        for (String name : permissions) {
            for (String perm : groupPermissions(name)) {
                if (manifest.contains(perm)) p.mPermissions.add(perm);
            }
        }
        return p;
    }

    private static String[] groupPermissions(String group) {
        switch (group) {
            case "android.permission-group.CAMERA":
                return new String[]{Manifest.permission.CAMERA};
            case "android.permission-group.PHONE":
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                        Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
                        Manifest.permission.PROCESS_OUTGOING_CALLS};
            case "android.permission-group.STORAGE":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case "android.permission-group.LOCATION":
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            default:
                return new String[]{group};
        }
    }

    /** No system dialog is shown here, so the rationale and theme hooks are never needed. */
    public PermissionUtils rationale(OnRationaleListener listener) {
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public PermissionUtils theme(ThemeCallback callback) {
        return this;
    }

    /** Checks each permission and reports: onGranted when none is missing, else onDenied. */
    public void request() {
        Context app = Utils.getApp();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String perm : mPermissions) {
            if (ContextCompat.checkSelfPermission(app, perm) == PackageManager.PERMISSION_GRANTED) granted.add(perm);
            else denied.add(perm);
        }
        if (mFullCallback == null) return;
        // The library asks the user for each missing permission through a system dialog before it
        // reports, and its first onDenied list holds those denied for good; this stub asks nothing
        // and always passes that list empty.
        if (denied.isEmpty()) mFullCallback.onGranted(granted);
        else mFullCallback.onDenied(new ArrayList<String>(), denied);
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface ThemeCallback {
        void onActivityCreate(Activity activity);
    }
}
