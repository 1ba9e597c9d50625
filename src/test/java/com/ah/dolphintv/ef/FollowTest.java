package com.ah.dolphintv.ef;

import static com.ah.dolphintv.ef.ThemeOrgTest.awaitText;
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
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.ui.GradualChangeTestActivity;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.OrgNewActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout1;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubhost.Host;

/** F1 follows, F2 the follow feed, F3 my follows, and the rules they rest on. */
public class FollowTest extends AppTest {
    /** Pages of the screen that hosts the follow fragments. */
    static final int FEED = 2, ORGS = 3, THEMES = 4, OLD_FEED = 5, OLD_ORGS = 6, OLD_ANCHORS = 7, OLD_THEMES = 8;

    private Activity loggedIn(String phone) throws Exception {
        Activity login = host.start(new Intent(Host.app(), LoginActivity.class));
        login(login, phone);
        return login;
    }

    private Activity followPages() {
        return host.start(new Intent(Host.app(), GradualChangeTestActivity.class));
    }

    private static View page(Activity pages, int i) {
        return tab(view(pages, R.id.mViewPager), i);
    }

    private static View tab(ViewPager pager, int i) {
        pager.setCurrentItem(i, false);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        Host.await("page " + i, () -> f.getView() != null);
        return f.getView();
    }

    /** The row of the list that shows the text. */
    private static View row(View root, int listId, String text) {
        ViewGroup list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** F1 and F2: following a theme from the organisation page brings it to the feed and to my follows. */
    @Test
    public void themeFollowedOnTheOrganisationPageShowsInTheFeedAndInMyFollows() throws Exception {
        loggedIn("13900000201");
        Activity org = host.start(new Intent(Host.app(), OrgNewActivity.class).putExtra("orgId", "1"));
        View root = tab(view(org, R.id.viewPager_homepage), 1);
        awaitText(root, "走近海洋生物的世界");
        View follow = row(root, R.id.listView, "走近海洋生物的世界").findViewById(R.id.bt_guanzhu);
        tap(follow);
        Host.await("followed", () -> "已关注".equals(((android.widget.TextView) follow).getText().toString()));
        host.back();

        Activity pages = followPages();
        View feed = page(pages, FEED);
        awaitText(feed, "海豚的一天", "深海探秘纪录片");
        assertFalse(texts(feed).contains("早间新闻速览"));
        awaitText(page(pages, THEMES), "海洋纪录", "走近海洋生物的世界");
        awaitText(page(pages, OLD_THEMES), "海洋纪录");
    }

    /** F2: a new user is offered organisations, follows them in one tap, and next time hears of their updates. */
    @Test
    public void feedRecommendsOrganisationsFollowsThemInOneTapThenReportsTheirUpdates() throws Exception {
        loggedIn("13900000202");
        Activity pages = followPages();
        View feed = page(pages, FEED);
        awaitText(feed, "海岸电视台", "城市频道", "海洋纪录");
        tap(view(pages, R.id.follow_all));
        awaitText(feed, "直播：海洋馆现场直播", "直播：城市论坛预告");
        Host.idle(1500); // the user reads
        host.back();

        pages = followPages();
        PtrClassicFrameLayout1 ptr = page(pages, FEED).findViewById(R.id.list_ptr);
        // the pull header's line, shown while the feed refreshes
        Host.await("the update count", () -> headText(ptr.getHeader()).contains("更新了7条动态"));
        awaitText(page(pages, ORGS), "海岸电视台", "城市频道");
    }

    /** F3: my followed organisations and themes, each unfollowed with a long press. */
    @Test
    public void myFollowsListFollowedOrganisationsAndThemesAndUnfollowThem() throws Exception {
        Activity login = loggedIn("13900000203");
        boolean[] done = new boolean[2];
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
        host.back();

        pages = followPages();
        awaitText(page(pages, ORGS), "暂无内容");
        awaitText(page(pages, THEMES), "暂无内容");
        awaitText(page(pages, OLD_ORGS), "暂无数据");
    }

    private static String headText(ViewGroup header) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof TextView) b.append(((TextView) header.getChildAt(i)).getText()).append('\n');
        }
        return b.toString();
    }

    private void unfollow(View root, String name) {
        ListView list = root.findViewById(R.id.mListView);
        View row = row(root, R.id.mListView, name);
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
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
                throw new AssertionError("follow failed");
            }
        };
    }
}
