/*
 * Shows the rationale dialog during a permission request and passes the user's choice back to the
 * waiting request.
 */
package com.ah.dolphintv.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ah.dolphintv.App;
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest;

public class DialogHelper {

    /**
     * Explains why the permissions are needed; OK asks again, cancel gives up. Without a window to
     * show it on, the request simply goes on.
     */
    public static void showRationaleDialog(final ShouldRequest shouldRequest) {
        Activity topActivity = App.getTopActivity();
        // A finishing activity cannot host a new dialog, so it is handled as if there were none.
        if (topActivity == null || topActivity.isFinishing()) {
            shouldRequest.again(true);
            return;
        }
        // The dialog is not cancelable, so back or an outside touch cannot close it; the request
        // is answered only through one of the two buttons.
        new AlertDialog.Builder(topActivity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage("您已拒绝授权，请允许相关权限，否则部分功能将无法正常使用")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // again(false) does not ask for the permissions again.
                        shouldRequest.again(false);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
}
