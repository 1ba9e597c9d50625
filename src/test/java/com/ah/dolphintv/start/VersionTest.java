/*
 * Checks the version prompt against the stub server, whose reported version comes from the
 * "stubserver.version" system property. The property is cleared after each test, so the server
 * reports the same version again. The main screen must add the "UpdateDialog" fragment only when a
 * newer version is offered. The settings screen labels the version state and acts on a tap. The
 * dialog must also survive the activity being rebuilt. update() finds the dialog by its fragment
 * tag, and text() reads a TextView under a given view.
 */
package com.ah.dolphintv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SetActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubhost.Host;

/** The version check on the main screen and in the settings. */
public class VersionTest extends AppTest {
    /**
     * Runs after every test, so a "1.1" set in one test cannot leak into the next one's launch.
     */
    @After
    public void sameVersionAgain() {
        System.clearProperty("stubserver.version");
    }

    /**
     * Returns null when no fragment carries the tag, which is how the tests assert that no dialog
     * was added.
     */
    private static DialogFragment update(Activity a) {
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("UpdateDialog");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewVersionIsOfferedWithItsDetails() {
        // This is set before launch so the main screen's check already sees the newer version.
        System.setProperty("stubserver.version", "1.1");
        host.launch();
        MainActivity main = awaitTop(MainActivity.class);
        // The fragment can be attached before its dialog shows, so both are checked, and the null
        // test comes first to avoid a NullPointerException.
        Host.await("the update dialog", () -> update(main) != null && update(main).getDialog().isShowing());
        View dialog = update(main).getView();
        assertEquals("发现新版本", text(dialog, R.id.tv_title));
        assertEquals("体验更流畅", text(dialog, R.id.tv_subtitle));
        assertEquals("1. 修复已知问题\n2. 优化播放体验", text(dialog, R.id.tv_desc));
        // The version label reads "1.0", not the "1.1" the server was told to report.
        assertEquals("1.0", text(dialog, R.id.tv_version));

        dialog.findViewById(R.id.tv_update).performClick();
        // peekNextStartedActivity reads the intent the click started without taking it off the
        // queue.
        Intent download = shadowOf(Host.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download is an ACTION_VIEW intent on the apk URL at the stub server.
        assertEquals(server.baseUrl() + "/stub/media/app.apk", download.getDataString());
        host.settle(); // no app here opens it

        tap(dialog.findViewById(R.id.iv_close));
        // Closing must remove the fragment, not just hide the dialog, so the lookup by tag returns
        // null.
        assertNull(update(main));
    }

    @Test
    public void theSameVersionShowsNothingTheSettingsCheckAsWell() {
        host.launch();
        MainActivity main = awaitTop(MainActivity.class);
        // Waits until OkHttp has no calls running, so the version check has answered, then idles
        // so that any dialog its callback would add is already attached.
        Host.await("the app's requests", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Host.idle();
        assertNull(update(main));

        tap(view(main, R.id.rl_tab3));
        SetActivity set = (SetActivity) tap(view(main, R.id.rl_gotoSetting));
        Host.await("the check", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Host.idle();
        // With the same version, the settings label reads "已是最新版本" once its own check has
        // finished.
        assertEquals("已是最新版本", text(set.getWindow().getDecorView(), R.id.tv_update));
        tap(view(set, R.id.ll_update));
        // Tapping the row then only shows a toast and adds no dialog.
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        assertNull(update(set));

        // This is changed mid-test, so only the next SetActivity's check sees "1.1".
        System.setProperty("stubserver.version", "1.1");
        host.back();
        Host.idle(1500);
        SetActivity again = (SetActivity) tap(view(main, R.id.rl_gotoSetting));
        TextView label = view(again, R.id.tv_update);
        // The label changes to "立即更新" once the check sees the newer version, and only then is a
        // tap meaningful.
        Host.await("the check", () -> "立即更新".equals(label.getText().toString()));
        tap(view(again, R.id.ll_update));
        assertTrue(update(again).getDialog().isShowing());
        // A dialog opened from the settings cannot be cancelled.
        assertFalse(update(again).isCancelable());
    }

    @Test
    public void theUpdateDialogKeepsItsVersionWhenTheScreenIsMadeAgain() {
        host.launch();
        MainActivity main = awaitTop(MainActivity.class);
        // Waits for the main screen's own requests to finish before raising the version, so no
        // dialog appears on main and only the settings check sees "1.1".
        Host.await("the app's requests", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        System.setProperty("stubserver.version", "1.1");
        tap(view(main, R.id.rl_tab3));
        SetActivity set = (SetActivity) tap(view(main, R.id.rl_gotoSetting));
        TextView label = view(set, R.id.tv_update);
        Host.await("the check", () -> "立即更新".equals(label.getText().toString()));
        tap(view(set, R.id.ll_update));
        // turn() returns the rebuilt activity, and the restored fragment must still show its
        // filled-in title.
        Activity turned = host.turn();
        assertEquals("发现新版本", text(update(turned).getView(), R.id.tv_title));
    }
}
