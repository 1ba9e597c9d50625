// Stand-in for ImmersionBar (gyf, not served): status bar colour and icon darkness of an activity.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private int mBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private float mDarkAlpha;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark icons; where the system cannot draw them the bar is darkened by darkAlpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float darkAlpha) {
        mDarkFont = isDarkFont;
        mDarkAlpha = darkAlpha;
        return this;
    }

    /** Colour resource for the status and navigation bars. */
    public ImmersionBar barColor(int barColorRes) {
        mBarColor = ContextCompat.getColor(mActivity, barColorRes);
        return this;
    }

    public void init() {
        // Below Lollipop this stub does nothing, unlike ImmersionBar, which on KitKat makes the
        // status bar translucent and colours it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int statusColor = mBarColor;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        } else if (mDarkFont) {
            int a = (int) (255 * mDarkAlpha);
            statusColor = Color.argb(Color.alpha(statusColor),
                    Color.red(statusColor) * (255 - a) / 255, Color.green(statusColor) * (255 - a) / 255, Color.blue(statusColor) * (255 - a) / 255);
        }
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(mBarColor);
    }
}
