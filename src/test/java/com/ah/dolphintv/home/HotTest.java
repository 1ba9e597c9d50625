/*
 * Covers the hot short-video feed, a vertical pager of video pages hosted as the third page of a
 * pager test screen. The class's content is widened once to 18 extra videos, 22 in all, so the
 * feed needs three pages from the server's cursor. openFeed starts the host screen, switches to
 * the feed and waits for its first page; page and titles read each video page's views by index.
 * The tests check that only the shown page plays, that paging ends with a toast, and that a
 * refresh resets paging.
 */
package com.ah.dolphintv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.event.AnimateRfresh;
import com.ah.dolphintv.ui.GradualChangeTestActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubhost.Host;

/** The hot short-video feed, hosted as the third page of the pager test screen. */
public class HotTest extends HomeBase {
    @BeforeClass
    public static void moreContent() throws Exception {
        // With the four base videos this makes 22, so pages of 10, 10 and 2.
        serveMoreContent(18);
    }

    /** Opens the host screen and swipes to the feed's page; waits for the feed's first page. */
    private ViewPager openFeed() {
        GradualChangeTestActivity screen = (GradualChangeTestActivity) host.start(
                new Intent(Host.app(), GradualChangeTestActivity.class));
        ViewPager pages = view(screen, R.id.mViewPager);
        // Index 2 is the host screen's third page, where the feed sits.
        pages.setCurrentItem(2);
        ViewPager feed = view(screen, R.id.vertical_viewpager);
        // The feed's adapter is only set once data arrives, so the wait checks for an adapter with
        // at least one page.
        Host.await("the hot videos", () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0);
        Host.idle();
        return feed;
    }

    private static View page(ViewPager feed, int i) {
        return ((FragmentPagerAdapter) feed.getAdapter()).getItem(i).getView();
    }

    /** Swipes through the feed from its first page to its last and returns each page's title. */
    private static List<String> titles(ViewPager feed) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getCount(); i++) {
            feed.setCurrentItem(i);
            Host.idle();
            // setCurrentItem and the idle make the page's views exist before its title is read.
            out.add(((TextView) page(feed, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void feedShowsHotVideosAndTheShownOnePlays() {
        ViewPager feed = openFeed();
        // The first load brings ten videos.
        assertEquals(10, feed.getAdapter().getCount());
        assertEquals("海豚的一天", ((TextView) page(feed, 0).findViewById(R.id.tv_title)).getText().toString());

        // Tapping the video frame starts playback, which hides the play button.
        tap(page(feed, 0).findViewById(R.id.video_frame));
        Host.idle(500);
        assertEquals(View.INVISIBLE, page(feed, 0).findViewById(R.id.btnPlay).getVisibility());

        // Swiping to the next page stops the first video, showing its play button again, and plays
        // the new shown one.
        feed.setCurrentItem(1);
        Host.idle(500);
        assertEquals(View.VISIBLE, page(feed, 0).findViewById(R.id.btnPlay).getVisibility());
        assertEquals(View.INVISIBLE, page(feed, 1).findViewById(R.id.btnPlay).getVisibility());
    }

    @Test
    public void reachingTheLastPageLoadsTheNextFromTheCursorUntilNoneIsLeft() {
        ViewPager feed = openFeed();
        // Showing the last of ten loads the next ten from the cursor.
        feed.setCurrentItem(9);
        Host.await("the second page", () -> feed.getAdapter().getCount() == 20);
        feed.setCurrentItem(19);
        // Only two videos are left, so the third load ends at 22.
        Host.await("the third page", () -> feed.getAdapter().getCount() == 22);
        List<String> expected = new ArrayList<>();
        // The expected order is the four base videos followed by 资讯1..18.
        for (String t : new String[] {"海豚的一天", "早间新闻速览", "深海探秘纪录片", "城市夜景延时摄影"}) {
            expected.add(t);
        }
        for (int i = 1; i <= 18; i++) {
            expected.add("资讯" + i);
        }
        assertEquals(expected, titles(feed));
        // Reaching the end shows this toast, and the page count stays at 22.
        Host.await("the end", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22, feed.getAdapter().getCount());
    }

    @Test
    public void aRefreshReplacesThePagesAndPagingGoesOnFromTen() {
        ViewPager feed = openFeed();
        // the refresh the feed's host asks for (a pull's spinner animation does not run here)
        EventBus.getDefault().post(new AnimateRfresh());
        // The refresh starts at once on the event.
        assertTrue(refreshing(feed));
        Host.await("the refresh to end", () -> !refreshing(feed));
        // The refresh replaces the pages with a fresh first page of ten instead of adding to them.
        assertEquals(10, feed.getAdapter().getCount());
        feed.setCurrentItem(9);
        Host.await("the next page", () -> feed.getAdapter().getCount() == 20);
        feed.setCurrentItem(10);
        Host.idle();
        // After the refresh the first page holds the four base videos and 资讯1..6, so index 10 is
        // 资讯7; this shows paging resumed from ten rather than from where it stood before.
        assertEquals("资讯7", ((TextView) page(feed, 10).findViewById(R.id.tv_title)).getText().toString());
    }

    private static boolean refreshing(ViewPager feed) {
        // The feed's parent is the swipe-refresh layout whose spinner state marks a refresh.
        return ((SwipeRefreshLayout) feed.getParent()).isRefreshing();
    }
}
