/*
 * Tests WebViewActivity as the home banner opens it and as it is started directly. A logged-in
 * banner tap adds the login token to the page address, while the shared address leaves it out; a
 * logged-out tap goes to login instead. The helper finds the banner pager by walking the view
 * tree, forces it onto the campaign item, then taps whichever child is scrolled into view. Direct
 * starts with the system message type hide the title and share button, and links load inside the
 * same web view.
 */
package com.ah.dolphintv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.BannerCanaleAdapter;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.WebViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;

import stubhost.Host;

/** In-app web pages; campaign pages with the token and their share. */
public class WebPageTest extends SettingsBase {
    @Test
    public void campaignBannerOpensItsPageWithTheTokenAndSharesIt() throws Exception {
        MainActivity main = start("13800000301");
        WebViewActivity web = tapCampaignBanner(main, WebViewActivity.class);
        String campaign = server.baseUrl() + "/stub/page/campaign.html?activity_id=1";
        // The opened address is the campaign address plus the token parameter; the shared address
        // is checked without it.
        assertEquals(campaign + "&token=" + LoginManager.getInstance().getToken(), web.getIntent().getStringExtra("url"));
        assertTrue(page(web).contains("限时活动"));

        View share = view(web, R.id.ivTopRight);
        assertEquals(View.VISIBLE, share.getVisibility());
        ShareAction before = ShareAction.getLastShare();
        // The click is repeated on each poll because the share data may not have arrived yet;
        // performClick and a changed last share must both hold to stop waiting.
        Host.await("the share data", () -> share.performClick() && ShareAction.getLastShare() != before);
        UMWeb shared = ShareAction.getLastShare().getMedia();
        assertEquals(campaign, shared.toUrl());
        assertEquals("限时活动", shared.getTitle());
        assertEquals("参与活动赢好礼", shared.getDescription());
    }

    @Test
    public void loggedOutCampaignBannerAsksForLoginFirst() throws Exception {
        tapCampaignBanner(start(null), LoginActivity.class);
    }

    @Test
    public void linksStayInTheWebViewAndSystemMessagePagesHaveNoTitle() throws Exception {
        MainActivity main = start(null);
        String url = server.baseUrl() + "/stub/page/notice.html";
        WebViewActivity web = (WebViewActivity) host.start(new Intent(main, WebViewActivity.class)
                .putExtra("url", url).putExtra("type", "system_message"));
        // The system_message type hides both the title and the share button.
        assertEquals(View.GONE, view(web, R.id.tvTopTextTitle).getVisibility());
        assertEquals(View.GONE, view(web, R.id.ivTopRight).getVisibility());
        WebView wv = view(web, R.id.webview);
        String link = server.baseUrl() + "/stub/page/advert.html";
        // True means the page's own client handled the link, and the last loaded URL shows it
        // loaded in this same web view.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link));
        assertEquals(link, shadowOf(wv).getLastLoadedUrl());
        // settle still returning this activity shows no new screen was started for the link.
        assertEquals(web, host.settle());
        tap(view(web, R.id.ivTopLeft));
        awaitTop(MainActivity.class);
    }

    /** On the home page, swipes the banner (which moves on by itself every 2 s) to the campaign and taps it. */
    private <T extends Activity> T tapCampaignBanner(MainActivity main, Class<T> opens) {
        // One-element arrays let the lambdas hand results back, since a lambda can only capture
        // effectively final locals.
        ViewPager[] banner = new ViewPager[1];
        View[] shown = new View[1];
        Host.await("the banner", () -> (banner[0] = banner(main.getWindow().getDecorView())) != null);
        ViewPager p = banner[0];
        Host.await("the campaign in view", () -> {
            int cur = p.getCurrentItem();
            // Banner items are treated as repeating in threes with the campaign third; for example
            // cur 7 gives 7 % 3 = 1, so the pager jumps to 7 - 1 + 2 = 8, and 8 % 3 = 2. Because
            // the banner also moves on by itself, a false return makes the wait check again.
            if (cur % 3 != 2) {
                p.setCurrentItem(cur - cur % 3 + 2, false);
                // Forces a new layout so the children's positions match the new item before the
                // next poll compares them with the scroll offset.
                p.requestLayout();
                return false;
            }
            for (int i = 0; i < p.getChildCount(); i++) {
                // The child whose left edge equals the pager's scroll offset is the one currently
                // in view.
                if (p.getChildAt(i).getLeft() == p.getScrollX()) {
                    shown[0] = p.getChildAt(i);
                }
            }
            return shown[0] != null;
        });
        return open(shown[0], opens);
    }

    /**
     * Depth-first search that returns the first ViewPager whose adapter is a BannerCanaleAdapter,
     * or null if the tree has none.
     */
    private static ViewPager banner(View v) {
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() instanceof BannerCanaleAdapter) {
            return (ViewPager) v;
        }
        // The instanceof check inside the loop condition stops leaf views from being cast, so they
        // fall through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = banner(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
