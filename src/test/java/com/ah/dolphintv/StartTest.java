package com.ah.dolphintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SplashActivity;
import com.ah.dolphintv.ui.WebViewActivity;

import org.junit.Test;

import stubhost.Host;

/** A1: the splash screen. */
public class StartTest extends AppTest {
    @Test
    public void advertTappedOpensItsPageThenBackGoesOnToMain() {
        SplashActivity splash = (SplashActivity) host.launch();
        ImageView ad = view(splash, R.id.iv_ad);
        Host.await("the advert", () -> ad.getVisibility() == View.VISIBLE);
        TextView seconds = view(splash, R.id.tv_seconds);
        assertTrue(seconds.getText().toString(), seconds.getText().toString().startsWith("跳过"));

        tap(ad);
        WebViewActivity web = host.top(WebViewActivity.class);
        assertEquals(server.baseUrl() + "/stub/page/advert.html", web.getIntent().getStringExtra("url"));

        Host.idle(1500); // the user reads the page
        host.back();
        awaitTop(MainActivity.class);
    }

    @Test
    public void countdownEndGoesOnToMain() {
        SplashActivity splash = (SplashActivity) host.launch();
        ImageView ad = view(splash, R.id.iv_ad);
        Host.await("the advert", () -> ad.getVisibility() == View.VISIBLE);
        Host.idle(3100);
        assertTrue(host.settle() instanceof MainActivity);
    }
}
