/*
 * Opens the theme page and both organisation pages straight from intents, logs in, waits for
 * server-loaded texts, then checks follow, share and navigation. Three static helpers are shared
 * with FollowTest: quiet drains pending work, awaitText waits for texts shown as whole lines, and
 * text reads a TextView by id. After following, awaitStoredFollow reopens the same intent, so the
 * follow count and button state are checked as they come back from the server, not as the first
 * screen set them.
 */
package com.ah.dolphintv.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.OrgActivity;
import com.ah.dolphintv.ui.OrgNewActivity;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.fragment.org.OrgNewOneFragment;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import stubhost.Host;

/** The theme page and the organisation pages, as the host opens them. */
public class ThemeOrgTest extends AppTest {

    @After
    public void quietFirst() throws Exception {
        quiet();
    }

    /** The user looks a while: what the screens asked the server for comes in and is shown. */
    static void quiet() throws InterruptedException {
        // Thirty rounds, each idling the host 100 ms and sleeping 20 ms of real time, so work done
        // on other threads has wall time to arrive between idles.
        for (int i = 0; i < 30; i++) {
            Host.idle(100);
            Thread.sleep(20);
        }
    }

    /** Waits until each text shows, whole or as a line of a longer text. */
    static void awaitText(View root, String... shown) {
        try {
            Host.await(Arrays.toString(shown) + " on screen", () -> {
                // Wraps the joined texts in newlines so "\n" + t + "\n" matches whole lines only.
                // "海洋纪录" matches its own line but not a line such as "海洋纪录片", and each line of a
                // multi-line text counts on its own.
                String all = "\n" + String.join("\n", texts(root)) + "\n";
                return Arrays.stream(shown).allMatch(t -> all.contains("\n" + t + "\n"));
            });
        } catch (AssertionError e) {
            // Rethrows with every shown text appended, so a timeout says what was on screen.
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root));
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** Opens the page again: it shows the follow that the server stored. */
    private void awaitStoredFollow(Intent open) {
        // A new instance loads its state from the server, not from the screen that followed.
        Activity again = host.start(open);
        Host.await("the stored follow", () -> "1".equals(text(again, R.id.guanzhu_count)));
        assertEquals("已关注", text(again, R.id.bt_guanzhu));
    }

    @Test
    public void themePageShowsItsVideosFollowsSharesAndLinksToItsOrganisation() throws Exception {
        Intent open = new Intent(Host.app(), ThemeDetailActivity.class).putExtra("theme_id", "1");
        Activity theme = host.start(open);
        login(theme, "13900000101");
        View root = theme.getWindow().getDecorView();
        awaitText(root, "海洋纪录", "走近海洋生物的世界", "创建者: 海岸电视台", "海豚的一天", "深海探秘纪录片");
        // A theme whose text includes "审核中" must not be shown on this page.
        assertFalse(texts(root).contains("审核中"));
        assertEquals("2", text(theme, R.id.shiping_count));

        tap(view(theme, R.id.bt_guanzhu));
        Host.await("followed", () -> "已关注".equals(text(theme, R.id.bt_guanzhu)));
        tap(view(theme, R.id.iv_share));
        assertTrue(ShareAction.getLastShare().getMedia().toUrl().endsWith("/stub/page/theme.html?theme_id=1"));

        tap(view(theme, R.id.tv_create_jigou));
        OrgNewActivity org = awaitTop(OrgNewActivity.class);
        assertEquals("1", org.getIntent().getStringExtra("orgId"));
        // Two backs close the organisation page and the theme page, so the reopen below starts a
        // fresh screen.
        host.back();
        host.back();

        awaitStoredFollow(open);
    }

    @Test
    public void organisationPageShowsVideosThemesIntroAndFollows() throws Exception {
        Intent open = new Intent(Host.app(), OrgNewActivity.class).putExtra("orgId", "1");
        Activity org = host.start(open);
        login(org, "13900000102");
        View root = org.getWindow().getDecorView();
        awaitText(root, "海岸电视台", "看见更大的海", "视频", "主题", "简介", "直播: 海洋馆现场直播", "海豚的一天");
        assertEquals("2", text(org, R.id.shiping_count));
        ListView videos = ((OrgNewActivity) org).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrgNewOneFragment).findFirst().get().getView().findViewById(R.id.listView);
        videos.setSelection(2); // the first video, after the two live rows
        // Lets the list lay out the newly selected rows before the row is looked up.
        Host.idle();
        tap(row(shown(videos, "海豚的一天")).findViewById(R.id.iv_coverimage));
        assertEquals("1", awaitTop(VodActivity.class).getIntent().getStringExtra("vodId"));
        host.back();
        ViewPager pager = view(org, R.id.viewPager_homepage);
        // Pager item 1 holds themes and item 2 the introduction.
        pager.setCurrentItem(1);
        awaitText(root, "走近海洋生物的世界");
        pager.setCurrentItem(2);
        awaitText(root, "海岸电视台官方机构号");

        tap(view(org, R.id.bt_guanzhu));
        Host.await("followed", () -> "已关注".equals(text(org, R.id.bt_guanzhu)));
        tap(view(org, R.id.iv_share));
        // The share link carries the organisation's page path and id 1.
        assertTrue(ShareAction.getLastShare().getMedia().toUrl().endsWith("/stub/page/company.html?company_id=1"));
        host.back();

        awaitStoredFollow(open);
    }

    /** The older page (nothing starts OrgOldActivity, whose video tab needs OrgActivity's load-more). */
    @Test
    public void olderOrganisationPageShowsTheOrganisationAndFollowsIt() throws Exception {
        Activity org = host.start(new Intent(Host.app(), OrgActivity.class).putExtra("orgId", "2"));
        login(org, "13900000103");
        View root = org.getWindow().getDecorView();
        awaitText(root, "城市频道", "城市生活每一天", "早间新闻速览", "城市早报", "城市频道官方机构号");
        // The older page uses its own follow button, and two taps toggle the follow on and off
        // again.
        tap(view(org, R.id.btn_follow));
        Host.await("followed", () -> "已关注".equals(text(org, R.id.btn_follow)));
        tap(view(org, R.id.btn_follow));
        Host.await("unfollowed", () -> "关注".equals(text(org, R.id.btn_follow)));
    }
}
