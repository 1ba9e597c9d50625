/*
 * Drives the splash screen through each way it hands over to MainActivity: tapping the advert and
 * returning from its web page, tapping the countdown, letting the countdown run out, and a failed
 * advert request. It also relaunches the app to check that a stored login reaches IM at start-up.
 * Each test starts from host.launch() and checks which activity ends on top. The failed-request
 * test stops the shared stub server, so it must start a new one and point the "dolphintv.server"
 * property at it, or later tests lose their backend.
 */
package com.ah.dolphintv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SplashActivity;
import com.ah.dolphintv.ui.WebViewActivity;
import com.tencent.TIMManager;

import org.junit.Test;

import stubhost.Host;
import stubserver.ApiServer;

/** The splash screen. */
public class StartTest extends AppTest {
    @Test
    public void advertTappedOpensItsPageThenBackGoesOnToMain() {
        SplashActivity splash = (SplashActivity) host.launch();
        ImageView ad = view(splash, R.id.iv_ad);
        // The advert arrives asynchronously, so the test waits for it to show before it reads the
        // countdown label.
        Host.await("the advert", () -> ad.getVisibility() == View.VISIBLE);
        TextView seconds = view(splash, R.id.tv_seconds);
        // The label's own text is the assertion message, so a failure shows what the label
        // actually read.
        assertTrue(seconds.getText().toString(), seconds.getText().toString().startsWith("跳过"));

        tap(ad);
        WebViewActivity web = host.top(WebViewActivity.class);
        // The page is handed over in the "url" extra, and it must point at the running stub
        // server's advert page.
        assertEquals(server.baseUrl() + "/stub/page/advert.html", web.getIntent().getStringExtra("url"));

        Host.idle(1500); // the user reads the page
        // Backing out of the web page must go on to MainActivity, not return to the splash.
        host.back();
        awaitTop(MainActivity.class);
    }

    @Test
    public void skipOrTheCountdownsEndGoesOnToMain() {
        SplashActivity splash = (SplashActivity) host.launch();
        TextView seconds = view(splash, R.id.tv_seconds);
        Host.await("the advert", () -> seconds.getVisibility() == View.VISIBLE);
        // The label is read, then 1000 ms pass, and the text must have changed, so the countdown
        // ticks at least once a second.
        String first = seconds.getText().toString();
        Host.idle(1000);
        assertNotEquals(first, seconds.getText().toString());
        assertTrue(tap(seconds) instanceof MainActivity);

        // A second launch covers the path with no tap, where the countdown runs out.
        splash = (SplashActivity) host.launch();
        ImageView ad = view(splash, R.id.iv_ad);
        Host.await("the advert", () -> ad.getVisibility() == View.VISIBLE);
        Host.idle(3100);
        assertTrue(host.settle() instanceof MainActivity);
    }

    @Test
    public void aFailedAdvertRequestGoesOnToMain() throws Exception {
        // With the server stopped, the advert request fails.
        server.stop();
        try {
            // The advert view is taken from the splash before it hands over, so its state can
            // still be checked afterwards.
            ImageView ad = view(host.launch(), R.id.iv_ad);
            awaitTop(MainActivity.class);
            assertEquals(View.GONE, ad.getVisibility());
        } finally {
            // A newly started server may have a different base URL, so the property the app reads
            // is set again.
            server = ApiServer.start(0);
            System.setProperty("dolphintv.server", server.baseUrl());
        }
    }

    @Test
    public void theStoredUserIsLoggedInToImAtStart() throws Exception {
        host.launch();
        login(awaitTop(MainActivity.class), "13900000101");
        String member = LoginManager.loginBean.data.member_id;
        // Logging in through the UI does not by itself make this member the IM login user.
        assertNotEquals(member, TIMManager.getInstance().getLoginUser());

        // A second launch finds the stored login and must log that member in to IM.
        host.launch(); // the app is opened again
        awaitTop(MainActivity.class);
        assertEquals(member, TIMManager.getInstance().getLoginUser());
    }
}
