/*
 * Tests the settings screen and the pages reached from it, driving each screen through the shared
 * host: a test starts the main screen with or without a phone number, opens pages by tapping their
 * views, then checks shown texts, toasts, dialogs, popups, files and saved preferences. Each
 * screen opened from settings is closed with back, so the settings activity stays on top for the
 * next lookup. The update test changes a JVM-wide system property and always clears it in a
 * finally block, so later tests do not see it.
 */
package com.ah.dolphintv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.FollowMeActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.NotifyActivity;
import com.ah.dolphintv.ui.ProtocolActivity;
import com.ah.dolphintv.ui.SafeActivity;
import com.ah.dolphintv.ui.SetActivity;
import com.ah.dolphintv.ui.WebViewActivity;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import stubhost.Host;

/** Settings and the about pages. */
public class SettingsTest extends SettingsBase {
    @Test
    public void settingsOpenTheirPagesClearTheCacheAndCheckTheVersion() throws Exception {
        // A phone number here, unlike the null in the other tests; the last test treats a null
        // start as logged out.
        MainActivity main = me("13800000201");
        File cached = new File(main.getCacheDir(), "img.cache");
        // 2048 zero bytes is exactly 2 KB (2048 / 1024 = 2.00), which is why the settings page is
        // expected to show 2.00KB as the cache size.
        Files.write(cached.toPath(), new byte[2048]);
        SetActivity set = open(view(main, R.id.rl_gotoSetting), SetActivity.class);
        assertTrue(texts(set).containsAll(java.util.Arrays.asList("检查版本：当前版本1.0", "2.00KB")));

        tap(view(set, R.id.ll_clearcache));
        AlertDialog ask = (AlertDialog) dialog();
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("清除成功", toast());
        // Both the size label and the file itself are checked, so clearing must delete from the
        // cache directory and refresh the label.
        assertTrue(texts(set).contains("0.0B") && !cached.exists());

        open(view(set, R.id.ll_safe), SafeActivity.class);
        // Returning with back after every page keeps the settings activity on top, so the
        // following view lookups on it still hit a live screen.
        host.back();
        assertTrue(texts(open(view(set, R.id.ll_notify), NotifyActivity.class)).contains("系统通知"));
        host.back();
        assertTrue(page(open(view(set, R.id.ll_about), WebViewActivity.class)).contains("用户服务协议"));
        host.back();
        WebViewActivity privacy = open(view(set, R.id.ll_private), WebViewActivity.class);
        assertTrue(page(privacy).contains("隐私政策") && texts(privacy).contains("隐私政策"));
        host.back();

        tap(view(set, R.id.ll_update));
        assertEquals("已经是最新版本了", toast());

        // The switch is saved as the string false, not a boolean, under the message key, so the
        // toggle must have been on before the tap.
        tap(view(set, R.id.togglebutton));
        assertEquals("false", SharedPreferenceUtil.getInfoFromShared(SPConstans.MESSAGE_RECIVER));
    }

    @Test
    public void aboutPageAndAgreementPage() throws Exception {
        MainActivity main = me(null);
        FollowMeActivity about = open(view(main, R.id.tv_about), FollowMeActivity.class);
        assertTrue(texts(about).contains("关于我们"));
        tap(view(about, R.id.back));
        awaitTop(MainActivity.class);

        ProtocolActivity agreement = (ProtocolActivity) host.start(new Intent(main, ProtocolActivity.class));
        assertTrue(texts(agreement).contains("用户协议"));
        tap(view(agreement, R.id.ivTopLeft));
        awaitTop(MainActivity.class);
    }

    @Test
    public void newerVersionOffersTheUpdateDialog() throws Exception {
        MainActivity main = me(null);
        // The property is set before settings opens because the check runs as the page opens; the
        // test waits for the update label rather than tapping first.
        System.setProperty("stubserver.version", "1.1");
        try {
            SetActivity set = open(view(main, R.id.rl_gotoSetting), SetActivity.class);
            Host.await("the version check", () -> texts(set).contains("立即更新"));
            tap(view(set, R.id.ll_update));
            // Lets the dialog fragment's transaction run, since findFragmentByTag sees only
            // committed fragments.
            Host.idle();
            assertNotNull(set.getFragmentManager().findFragmentByTag("UpdateDialog"));
        } finally {
            System.clearProperty("stubserver.version");
        }
    }

    @Test
    public void accountAndSecurityAsksALoggedOutUserToLogIn() throws Exception {
        MainActivity main = me(null);
        SetActivity set = open(view(main, R.id.rl_gotoSetting), SetActivity.class);
        tap(view(set, R.id.ll_safe));
        // A logged-out tap shows a login popup instead of starting the security page, which the
        // next assertion confirms.
        PopupWindow login = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(login != null && login.isShowing());
        assertFalse(host.top() instanceof SafeActivity);
    }
}
