/*
 * Tests the main screen: the three tabs and their bar styling, the first-run consent dialog, and
 * the exit confirmation. Tabs are switched both by tapping the bar and by a synthetic drag sent
 * straight into the pager. The consent test follows each link in the dialog and checks that
 * agreeing stops the dialog appearing on a later launch. The exit test cancels the confirmation
 * once, then confirms and expects exit status 0.
 */
package com.ah.dolphintv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubhost.Host;

/** Tabs, first-run consent, exit confirmation: the main screen. */
public class MainTest extends AppTest {
    /**
     * ARGB colours for the selected tab text (BLUE) and the unselected tab text (GREY).
     */
    private static final int BLUE = 0xFF177EE6, GREY = 0xFF999999;

    private MainActivity start() {
        host.launch();
        return awaitTop(MainActivity.class);
    }

    /** The texts of the page the pager shows. */
    private static List<String> page(ViewPager pager) {
        // Reads the fragment the adapter returns for the current index and collects the texts in
        // its view.
        return texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    /** A finger drags across the lower part of the view from left to right. */
    private void swipeRight(View v) {
        long t = SystemClock.uptimeMillis();
        // The drag runs along 85% of the height, and x goes from 0.2 of the width through five
        // moves of 0.12 (0.32, 0.44, 0.56, 0.68, 0.80), 10 ms apart, ending at 0.8.
        float y = v.getHeight() * 0.85f, w = v.getWidth();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.2f + i * 0.12f), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 0.8f, y, 0));
        // settle lets the pager finish moving before the caller checks the current item.
        host.settle();
    }

    @Test
    public void threeTabsStartOnHomeAndTapsOrSwipesRestyleTheBar() {
        MainActivity main = start();
        ViewPager pager = view(main, R.id.mViewPager);
        TextView live = view(main, R.id.tv_tab1), me = view(main, R.id.tv_tab3);
        View homeSelected = view(main, R.id.tab2_img_select);
        // Home is index 1, the middle tab, so a rightward swipe goes to 0 and the third tab is 2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, homeSelected.getVisibility());
        Host.await("the home page's channels", () -> page(pager).contains("资讯"));

        swipeRight(pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(BLUE, live.getCurrentTextColor());
        assertEquals(View.GONE, homeSelected.getVisibility());
        Host.await("the TV channels", () -> page(pager).contains("综合频道"));

        tap(view(main, R.id.rl_tab3));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(GREY, live.getCurrentTextColor());
        assertEquals(BLUE, me.getCurrentTextColor());

        tap(view(main, R.id.rl_tab2));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(GREY, me.getCurrentTextColor());
        assertEquals(View.VISIBLE, homeSelected.getVisibility());
    }

    @Test
    public void firstRunConsentLinksToItsPagesAndOnceAgreedIsNotAskedAgain() {
        MainActivity main = start();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView comment = consent.findViewById(R.id.tv_comment);
        Spanned text = (Spanned) comment.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The consent text must carry exactly two clickable links.
        assertEquals(2, links.length);

        String[] titles = {"用户服务协议》", "隐私政策》"};
        // The first link opens the server's base address itself, and the second opens
        // /private.html under it.
        String[] urls = {server.baseUrl(), server.baseUrl() + "/private.html"};
        for (int i = 0; i < 2; i++) {
            assertTrue(text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString().endsWith(titles[i]));
            links[i].onClick(comment);
            WebViewActivity page = (WebViewActivity) host.settle();
            assertEquals(urls[i], page.getIntent().getStringExtra("url"));
            Host.idle(1500); // the user reads the page
            host.back();
            // After returning from each page, the same main activity is on top and the consent
            // dialog is still showing.
            assertTrue(host.top(MainActivity.class) == main && consent.isShowing());
        }

        tap(consent.findViewById(R.id.tv_agree));
        assertFalse(consent.isShowing());
        // An unchanged count of shown dialogs after a second launch shows that no new consent
        // dialog was created.
        int dialogs = ShadowDialog.getShownDialogs().size();
        start(); // the app is opened again
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backAsksBeforeExitingCancelStays() {
        MainActivity main = start();
        host.back();
        // Back on the main screen shows a confirmation popup instead of finishing at once.
        PopupWindow ask = shadowOf(Host.app()).getLatestPopupWindow();
        View popup = ask.getContentView();
        assertTrue(ask.isShowing());
        assertEquals("是否确定退出APP？", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        tap(popup.findViewById(R.id.tv_cancel));
        assertFalse(ask.isShowing());
        assertTrue(host.top(MainActivity.class) == main && !main.isFinishing());

        host.back();
        View sure = shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure);
        // exitStatus runs the confirm click and returns the process's exit status, which must be
        // 0.
        assertEquals(0, Host.exitStatus(sure::performClick));
    }
}
