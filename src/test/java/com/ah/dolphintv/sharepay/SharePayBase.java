package com.ah.dolphintv.sharepay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ah.dolphintv.AppTest;
import com.umeng.socialize.ShareAction;


import stubhost.Host;

/** Screens the host opens with their extras, popups and shares. */
abstract class SharePayBase extends AppTest {
    /** Starts the activity as the host does, with the extras given as name, value pairs, and waits for it on top. */
    <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(Host.app(), cls);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        host.start(intent);
        return awaitTop(cls);
    }

    /** The popup shown last, once one is showing. */
    static PopupWindow popup() {
        Host.await("a popup", () -> shadowOf(Host.app()).getLatestPopupWindow() != null
                && shadowOf(Host.app()).getLatestPopupWindow().isShowing());
        return shadowOf(Host.app()).getLatestPopupWindow();
    }

    /** The share the stand-in takes after the action, which must make one. */
    static ShareAction share(Runnable action) {
        ShareAction before = ShareAction.getLastShare();
        action.run();
        Host.await("a share", () -> ShareAction.getLastShare() != before);
        Host.idle();
        return ShareAction.getLastShare();
    }

    /** Taps until a share is made: screens that fetch their share data as they open share nothing before it has come. */
    static ShareAction shareByTapping(View v) {
        ShareAction before = ShareAction.getLastShare();
        Host.await("a share", () -> {
            if (ShareAction.getLastShare() == before) v.performClick();
            Host.idle(300);
            return ShareAction.getLastShare() != before;
        });
        return ShareAction.getLastShare();
    }
}
