/*
 * Tests following organisations, anchors and themes end to end against the stub host. Each test
 * logs in, follows either through a page or through the FollowManager singleton, then opens
 * GradualChangeTestActivity. That activity's ViewPager holds the feed and the my-follows fragments
 * at the indices FEED to OLD_THEMES. page and tab switch the pager and wait for a fragment view,
 * followPages waits for the feed's first load, and row and unfollow act on list rows.
 * ThemeOrgTest.quiet drains pending responses before leaving a screen and after each test, so late
 * callbacks land on the screen that asked for them.
 */
package com.ah.dolphintv.follow;

import static com.ah.dolphintv.follow.ThemeOrgTest.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.event.EventSpecialpdate;
import com.ah.dolphintv.event.EventUpdateFollowStatus;
import com.ah.dolphintv.event.EventVodFollow;
import com.ah.dolphintv.event.EventZTUpdate;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.ui.GradualChangeTestActivity;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.OrgNewActivity;
import com.ah.dolphintv.ui.ThemeDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.Host;

/** Follows, the follow feed, my follows, and the rules they rest on. */
public class FollowTest extends AppTest {
    /** Pages of the screen that hosts the follow fragments. */
    static final int FEED = 3, ORGS = 4, THEMES = 5, OLD_FEED = 6, OLD_ORGS = 7, OLD_ANCHORS = 8, OLD_THEMES = 9;

    @After
    public void quietFirst() throws Exception {
        // Drains work left by the test before the next one starts, so a late response cannot reach
        // the next test's screens.
        ThemeOrgTest.quiet();
    }

    private void leave() throws InterruptedException {
        // Drains first so responses still due land on the current screen before it is closed.
        ThemeOrgTest.quiet();
        host.back();
    }

    private Activity loggedIn(String phone) throws Exception {
        Activity login = host.start(new Intent(Host.app(), LoginActivity.class));
        // Returns the login screen because FollowManager calls need an Activity.
        login(login, phone);
        return login;
    }

    /** Opens the follow pages and waits, as a user would, until the feed has shown what it loads. */
    private Activity followPages() {
        Activity pages = host.start(new Intent(Host.app(), GradualChangeTestActivity.class));
        // Takes the fragment the pager's adapter returns for FEED and reads its view directly.
        View feed = ((FragmentPagerAdapter) ((ViewPager) view(pages, R.id.mViewPager)).getAdapter()).getItem(FEED).getView();
        ListView list = feed.findViewById(R.id.xListView);
        PtrClassicFrameLayout1 ptr = feed.findViewById(R.id.list_ptr);
        // Ready when the pull header has some text and the adapter holds more than its header and
        // footer views, that is, at least one loaded row.
        Host.await("the feed", () -> !headText(ptr.getHeader()).trim().isEmpty()
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return pages;
    }

    private static View page(Activity pages, int i) {
        return tab(view(pages, R.id.mViewPager), i);
    }

    private static View tab(ViewPager pager, int i) {
        // Switches without smooth scrolling, then waits for the view, because a page not yet
        // visited may have no view.
        pager.setCurrentItem(i, false);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        Host.await("page " + i, () -> f.getView() != null);
        return f.getView();
    }

    /** The row of the list that shows the text. */
    private static View row(View root, int listId, String text) {
        ViewGroup list = root.findViewById(listId);
        // Only attached children are scanned, so the row must be on screen. Otherwise the error
        // lists every text the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Following a theme from the organisation page brings it to the feed and to my follows. */
    @Test
    public void themeFollowedOnTheOrganisationPageShowsInTheFeedAndInMyFollows() throws Exception {
        loggedIn("13900000201");
        Activity org = host.start(new Intent(Host.app(), OrgNewActivity.class).putExtra("orgId", "1"));
        // Page 1 of the organisation pager holds its themes list.
        View root = tab(view(org, R.id.viewPager_homepage), 1);
        awaitText(root, "走近海洋生物的世界");
        View follow = row(root, R.id.listView, "走近海洋生物的世界").findViewById(R.id.bt_guanzhu);
        tap(follow);
        Host.await("followed", () -> "已关注".equals(((TextView) follow).getText().toString()));
        leave();

        Activity pages = followPages();
        View feed = page(pages, FEED);
        awaitText(feed, "海豚的一天", "深海探秘纪录片");
        // The feed shows only the followed theme's videos, not another organisation's item.
        assertFalse(texts(feed).contains("早间新闻速览"));
        awaitText(page(pages, THEMES), "海洋纪录", "走近海洋生物的世界");
        awaitText(page(pages, OLD_FEED), "海豚的一天");
        awaitText(page(pages, OLD_THEMES), "海洋纪录");
    }

    /** A new user is offered organisations, follows them in one tap, and next time hears of their updates. */
    @Test
    public void feedRecommendsOrganisationsFollowsThemInOneTapThenReportsTheirUpdates() throws Exception {
        loggedIn("13900000202");
        Activity pages = followPages();
        View feed = page(pages, FEED);
        awaitText(feed, "海岸电视台", "城市频道", "海洋纪录");
        // One tap follows the recommended organisations. Their live items then show in the feed.
        tap(view(pages, R.id.follow_all));
        awaitText(feed, "直播：海洋馆现场直播", "直播：城市论坛预告");
        leave();

        pages = followPages();
        PtrClassicFrameLayout1 ptr = page(pages, FEED).findViewById(R.id.list_ptr);
        // the pull header's line, shown while the feed refreshes
        Host.await("the update count", () -> headText(ptr.getHeader()).contains("更新了7条动态"));
        awaitText(page(pages, ORGS), "海岸电视台", "城市频道");
    }

    /** My followed organisations and themes, each unfollowed with a long press. */
    @Test
    public void myFollowsListFollowedOrganisationsAndThemesAndUnfollowThem() throws Exception {
        Activity login = loggedIn("13900000203");
        boolean[] done = new boolean[2];
        // Follows organisation "2" and theme "2" directly. Each callback sets its flag, and the
        // wait needs both.
        FollowManager.getInstance().follow(login, "2", FollowManager.FOLLOW_TYPE_JG, callback(done, 0));
        FollowManager.getInstance().follow(login, "2", FollowManager.FOLLOW_TYPE_ZT, callback(done, 1));
        Host.await("follows", () -> done[0] && done[1]);

        Activity pages = followPages();
        View orgs = page(pages, ORGS);
        awaitText(orgs, "城市频道");
        unfollow(orgs, "城市频道");
        View themes = page(pages, THEMES);
        awaitText(themes, "城市早报");
        unfollow(themes, "城市早报");
        leave();

        pages = followPages();
        // The new pages show "暂无内容" when empty, while the older organisation page shows "暂无数据".
        awaitText(page(pages, ORGS), "暂无内容");
        awaitText(page(pages, THEMES), "暂无内容");
        awaitText(page(pages, OLD_ORGS), "暂无数据");
    }

    /** The theme page's two follow buttons toggle once per 1.8 s and tell the lists that opened it. */
    @Test
    public void themeFollowTogglesOncePerIntervalAndPostsItsEvents() throws Exception {
        // position "3" and p1 "5" are echoed in the posted events as FollowStatus 3 and Special 5.
        Activity theme = host.start(new Intent(Host.app(), ThemeDetailActivity.class)
                .putExtra("theme_id", "2").putExtra("position", "3").putExtra("p1", "5"));
        login(theme, "13900000301");
        TextView follow = view(theme, R.id.bt_guanzhu);
        Host.await("the theme", () -> texts(theme).contains("城市早报"));
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            tap(follow);
            tap(follow); // a second tap at once: ignored
            Host.await("followed", () -> "已关注".equals(follow.getText().toString()));
            // Gives the events time to post before the list is read.
            Host.idle(300);
            // Exactly one set of follow events shows the second tap was dropped.
            assertEquals("[VodFollow, FollowStatus 3 true, Special 5 true]", events.seen.toString());

            events.seen.clear();
            // Waits past the 1.8 s interval, so the next tap is accepted.
            Host.idle(1900);
            view(theme, R.id.dc_sticklayout).scrollTo(0, 10000); // the header folds: the title bar's button shows
            View titleFollow = view(theme, R.id.bt_guanzhu2);
            assertTrue(titleFollow.isShown());
            tap(titleFollow);
            Host.await("unfollowed", () -> "关注".equals(follow.getText().toString()));
            // Unfollowing posts ZTUpdate where following posted VodFollow, and both other events
            // flip to false.
            assertEquals("[ZTUpdate, FollowStatus 3 false, Special 5 false]", events.seen.toString());
        } finally {
            // Unregisters even on failure, so the subscriber does not stay on the shared default
            // bus into later tests.
            EventBus.getDefault().unregister(events);
        }
        boolean[] done = new boolean[1];
        // Reloads my themes from the server to confirm the unfollow was stored, not just shown.
        FollowManager.getInstance().getZTFollow(theme, callback(done, 0));
        Host.await("my themes", () -> done[0]);
        assertTrue(FollowManager.getInstance().followZTBean.follow.isEmpty());
    }

    /** Type 1 is an organisation, 2 an anchor, 3 a theme, each in its own list; following asks for a login first. */
    @Test
    public void typeCodesKeepOrganisationsAnchorsAndThemesApartAndFollowingNeedsALogin() throws Exception {
        Activity theme = host.start(new Intent(Host.app(), ThemeDetailActivity.class).putExtra("theme_id", "1"));
        Host.await("the theme", () -> texts(theme).contains("海洋纪录"));
        // Tapping follow while logged out opens the login screen instead of following.
        tap(view(theme, R.id.bt_guanzhu));
        Activity login = awaitTop(LoginActivity.class);
        login(login, "13900000302");
        FollowManager fm = FollowManager.getInstance();
        boolean[] done = new boolean[4];
        fm.follow(login, "1", FollowManager.FOLLOW_TYPE_JG, callback(done, 0));
        fm.follow(login, "201", FollowManager.FOLLOW_TYPE_ZB, callback(done, 1));
        fm.follow(login, "2", FollowManager.FOLLOW_TYPE_ZT, callback(done, 2));
        Host.await("three follows", () -> done[0] && done[1] && done[2]);
        assertEquals("1", fm.followJGBean.follow.get(0).company_id);
        assertEquals("201", fm.followZBBean.follow.get(0).member_id);
        assertEquals("2", fm.followZTBean.follow.get(0).theme_id);
        // Each type lands in its own bean, one entry each: organisations keyed by company_id,
        // anchors by member_id, themes by theme_id.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(fm.followJGBean.follow.size(), fm.followZBBean.follow.size(), fm.followZTBean.follow.size()));

        Activity pages = followPages();
        awaitText(page(pages, OLD_ANCHORS), "主播小海");
        awaitText(page(pages, OLD_ORGS), "海岸电视台");
        // Cancelling the anchor empties only the anchor list; the organisation follow stays.
        fm.cancelFollow(login, "201", FollowManager.FOLLOW_TYPE_ZB, callback(done, 3));
        Host.await("unfollowed", () -> done[3]);
        assertTrue(fm.followZBBean.follow.isEmpty());
        assertEquals(1, fm.followJGBean.follow.size());
    }

    /** The one-tap follow takes the recommended organisations still selected, and at least one. */
    @Test
    public void oneTapFollowTakesOnlyTheSelectedOrganisations() throws Exception {
        loggedIn("13900000303");
        Activity pages = followPages();
        View feed = page(pages, FEED);
        awaitText(feed, "海岸电视台", "城市频道");
        tap(row(feed, R.id.gridview_head, "海岸电视台"));
        // Both recommendations start selected. Tapping each clears it, so the follow-all tap below
        // finds none selected and only shows the toast.
        tap(row(feed, R.id.gridview_head, "城市频道"));
        tap(view(pages, R.id.follow_all));
        assertEquals("请至少选中一个机构", ShadowToast.getTextOfLatestToast());
        tap(row(feed, R.id.gridview_head, "海岸电视台"));
        assertTrue(row(feed, R.id.gridview_head, "海岸电视台").findViewById(R.id.select_follow).isSelected());
        tap(view(pages, R.id.follow_all));
        awaitText(feed, "直播：海洋馆现场直播");
        // Only the reselected organisation was followed, so the other one's live item is absent.
        assertFalse(texts(feed).contains("直播：城市论坛预告"));
    }

    /** Records the follow events the screens post. */
    public static class Events {
        /**
         * Labels are kept in posting order, and the tests compare them as one string.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(Object e) {
            if (e instanceof EventVodFollow) seen.add("VodFollow");
            if (e instanceof EventZTUpdate) seen.add("ZTUpdate");
            if (e instanceof EventUpdateFollowStatus) {
                seen.add("FollowStatus " + ((EventUpdateFollowStatus) e).getPisition() + " " + ((EventUpdateFollowStatus) e).isFollow());
            }
            if (e instanceof EventSpecialpdate) {
                seen.add("Special " + ((EventSpecialpdate) e).getPosition1() + " " + ((EventSpecialpdate) e).isFollow());
            }
        }
    }

    private static String headText(ViewGroup header) {
        // Reads only the header's direct TextView children, one line each, so a nested text view
        // is not read.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof TextView) b.append(((TextView) header.getChildAt(i)).getText()).append('\n');
        }
        return b.toString();
    }

    private void unfollow(View root, String name) {
        ListView list = root.findViewById(R.id.mListView);
        View row = row(root, R.id.mListView, name);
        // Calls the long-click listener directly with the row's position and id, which skips any
        // gesture simulation.
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        // Confirms the unfollow in the dialog the long press opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.await(name + " unfollowed", () -> !texts(list).contains(name));
    }

    private static FollowManager.FollowCallback callback(boolean[] done, int i) {
        return new FollowManager.FollowCallback() {
            @Override
            public void onSuccess(String json) {
                done[i] = true;
            }

            @Override
            public void onFail() {
                // A failed follow throws in whichever thread runs the callback.
                throw new AssertionError("follow failed");
            }
        };
    }
}
