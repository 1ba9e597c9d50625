/*
 * Covers the home tab. The channel tabs and the kind of page behind each come from the server, and
 * "more" links switch tabs. An offline start offers a retry, and the recommend page shows its
 * blocks, shares and opens a live room. Likes are stored on the server, a playing row is paused or
 * reset when it leaves, and each banner type opens its screen. Tests start from openHome on the
 * default content. The two that edit what the server serves restore it in a finally block, either
 * with serveContent(c -> { }) or by logging back in, so later tests see the same data.
 */
package com.ah.dolphintv.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.WebViewActivity;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.widget.DecorateView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubhost.Host;

/** The home tab's channel tabs and its recommend page. */
public class HomeTest extends HomeBase {
    @Test
    public void channelTabsComeFromTheServerAndSearchOpens() {
        MainActivity main = openHome();
        View tabs = view(main, R.id.xTablayout);
        // The tab labels and their order are the server's channel list, preceded by the recommend
        // tab.
        assertEquals(asList("推荐", "资讯", "视频", "专题", "栏目", "房产"), texts(tabs));
        ViewPager pager = channels(main);
        tap(shown(tabs, "专题"));
        // Tapping 专题 moves the pager to index 3, so tab positions and pager pages line up.
        assertEquals(3, pager.getCurrentItem());
        awaitText(shownPage(pager).getView(), "城市更新专题");

        // The search icon opens the search screen.
        tap(view(main, R.id.img_search));
        awaitTop(SearchActivity.class);
    }

    @Test
    public void showTypePicksEachTabsPageAndMoreLinksSwitchToIt() {
        MainActivity main = openHome();
        ViewPager pager = channels(main);
        List<String> pages = new ArrayList<>();
        // Each pager page is described by its fragment class, plus its "memu_id" and "type"
        // arguments when it has any. The recommend page has none, so only its class name appears.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            pages.add(f.getClass().getSimpleName() + (f.getArguments() == null ? ""
                    : " " + f.getArguments().getString("memu_id") + " " + f.getArguments().getString("type")));
        }
        // The two video channels get the same fragment class told apart by type. Topic, column and
        // house pages carry no type, which shows up as "null".
        assertEquals(asList("HomeCanaleAdviseFragmentNew", "NewsChannelFragment 1 1", "NewsChannelFragment 2 2",
                "SpecialFragment 3 null", "ColumnFragment 4 null", "HouseFragment 5 null"), pages);

        View tabs = view(main, R.id.xTablayout);
        RecyclerView list = shownPage(pager).getView().findViewById(R.id.rv_list);
        awaitText(list, "海洋馆现场直播");
        // Each pair is a block title on the recommend page and the pager index its "more" link
        // should switch to; for example, 城市更新专题's link moves to index 3, the topic tab.
        String[][] more = {{"城市更新专题", "3"}, {"周末纪录片栏目", "4"}, {"海景楼盘看房团", "5"}, {"深海探秘纪录片", "2"}};
        for (String[] m : more) {
            // card() climbs from the title to the recycler row so the row's own "more" link is
            // tapped.
            tap(card(scrollTo(list, m[0])).findViewById(R.id.tv_more));
            assertEquals(m[0], Integer.parseInt(m[1]), pager.getCurrentItem());
            // Switching back to recommend makes the next scrollTo work on the same list again.
            tap(shown(tabs, "推荐"));
        }
    }

    @Test
    public void offlineHomeOffersARetryThatLoadsTheTabsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(cm);
        // The current network is saved so the test can restore it after reporting no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the launch cannot load the tabs.
        net.setActiveNetworkInfo(null);
        host.launch();
        // The same wait as openHome, before the home screen is on top.
        Host.idle(3100);
        MainActivity main = awaitTop(MainActivity.class);
        View retry = view(main, R.id.linear_empty);
        View tabs = view(main, R.id.xTablayout);
        // The failed load is given time to settle before the retry view is checked.
        Host.idle(1000);
        assertTrue(retry.isShown());
        assertTrue(texts(tabs).isEmpty());

        tap(retry);
        // While still offline, a retry only shows a network-error toast and keeps the retry view.
        assertEquals("网络错误或无连接，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(retry.isShown());

        net.setActiveNetworkInfo(online);
        tap(retry);
        // Once online the retry view hides at once, and the six tabs then load.
        assertFalse(retry.isShown());
        Host.await("the channel tabs", () -> texts(tabs).size() == 6);
    }

    @Test
    public void recommendPageShowsItsBlocksAndALiveOpensItsRoom() {
        MainActivity main = openHome();
        RecyclerView list = shownPage(channels(main)).getView().findViewById(R.id.rv_list);
        TextView live = awaitText(list, "海洋馆现场直播");
        // The live card's viewer count is a text ending in "人在看".
        assertTrue(texts(card(live)).stream().anyMatch(s -> s.endsWith("人在看")));
        // scrollTo throws when no row shows the title, so this loop asserts every block is
        // present.
        for (String s : asList("城市更新专题", "周末纪录片栏目", "海景楼盘看房团", "海豚的一天", "深海探秘纪录片")) {
            scrollTo(list, s);
        }
        touch(card(scrollTo(list, "海豚的一天")).findViewById(R.id.tv_share));
        // The share board is a popup window; the shadow app reports the latest one shown.
        Host.await("the share board", () -> shadowOf(Host.app()).getLatestPopupWindow() != null
                && shadowOf(Host.app()).getLatestPopupWindow().isShowing());
        // The board is dismissed so it does not cover the list for the next taps.
        shadowOf(Host.app()).getLatestPopupWindow().dismiss();
        list.scrollToPosition(0);
        Host.idle();
        tap(row(live).findViewById(R.id.ll_container));
        // The live card opens the room for stream 101.
        assertEquals("101", awaitTop(NewLiveDetailActivity.class).getIntent().getStringExtra("stream_id"));
    }

    @Test
    public void likeTogglesOnTheServerAndThePulledRecommendPageShowsIt() {
        MainActivity main = openHome();
        ViewPager pager = channels(main);
        RecyclerView recommend = shownPage(pager).getView().findViewById(R.id.rv_list);
        TextView stale = row(scrollTo(recommend, "海豚的一天")).findViewById(R.id.tv_praise);
        // The recommend page's copy of the video shows 8 likes before any tap.
        assertEquals("8", stale.getText().toString());

        tap(shown(view(main, R.id.xTablayout), "资讯"));
        RecyclerView news = shownPage(pager).getView().findViewById(R.id.rv_list);
        awaitText(news, "海洋周");
        View card = row(scrollTo(news, "海豚的一天"));
        TextView count = card.findViewById(R.id.tv_praise);
        // Each tap flips the like on the server, so the count goes 8 to 9, back to 8 and to 9
        // again.
        for (String expected : asList("9", "8", "9")) {
            Host.idle(1000);
            tap(card.findViewById(R.id.linear_praise));
            Host.await("the count " + expected, () -> expected.equals(count.getText().toString()));
        }

        tap(shown(view(main, R.id.xTablayout), "推荐"));
        // The recommend page is not reloaded by switching tabs, so it still shows the old 8.
        assertEquals("8", stale.getText().toString());
        recommend.scrollToPosition(0);
        Host.idle();
        // A pull-down refresh reloads the page from the server, so the row then shows 9.
        pullDown(shownPage(pager).getView().findViewById(R.id.swipeLayout));
        assertEquals("9", ((TextView) row(scrollTo(recommend, "海豚的一天")).findViewById(R.id.tv_praise)).getText().toString());
    }

    @Test
    public void leavingTheRecommendPagePausesTheShownVideoWhenAnEarlierOneScrolledAwayPlaying() {
        MainActivity main = openHome();
        RecyclerView list = shownPage(channels(main)).getView().findViewById(R.id.rv_list);
        // The first video starts, and the next scroll moves it off screen while it plays.
        tap(row(scrollTo(list, "海豚的一天")).findViewById(R.id.btnPlay));
        Host.idle(1100);
        View shown = row(scrollTo(list, "城市夜景延时摄影"));
        tap(shown.findViewById(R.id.btnPlay));
        Host.idle(1100);
        tap(shown(view(main, R.id.xTablayout), "资讯"));
        // Leaving the page must pause the row still on screen, even though an earlier row started
        // playing first.
        assertFalse(((DecorateView) shown.findViewById(R.id.video_DecorateView)).getmLivePlayer().isPlaying());
    }

    @Test
    public void aPlayingRowsViewReusedForAnotherVideoShowsItsCoverAndPlayButton() throws Exception {
        // Trace of the loop: channel_id = 6 + (i + 3) / 4 puts videos 1..4 in channel 7, 5..8 in 8
        // and so on up to 17..20 in 11. A channel copy is added each fourth video with id 6 + i /
        // 4, so ids 7..11 are titled 频道1..5.
        serveContent(c -> { // five more news channels of four videos each: more rows than the list keeps aside
            for (int i = 1; i <= 20; i++) {
                JsonObject v = c.getAsJsonArray("videos").get(0).getAsJsonObject().deepCopy();
                v.addProperty("id", String.valueOf(100 + i));
                v.addProperty("title", "视频" + i);
                v.addProperty("channel_id", String.valueOf(6 + (i + 3) / 4));
                c.getAsJsonArray("videos").add(v);
                if (i % 4 == 0) {
                    JsonObject ch = c.getAsJsonArray("channels").get(1).getAsJsonObject().deepCopy();
                    ch.addProperty("id", String.valueOf(6 + i / 4));
                    ch.addProperty("title", "频道" + i / 4);
                    c.getAsJsonArray("channels").add(ch);
                }
            }
        });
        try {
            MainActivity main = openHome();
            RecyclerView list = shownPage(channels(main)).getView().findViewById(R.id.rv_list);
            View card = row(scrollTo(list, "海豚的一天"));
            tap(card.findViewById(R.id.btnPlay));
            Host.idle(1100);
            // Scrolling to the last added video pushes the played row far enough for its view to
            // be bound to another video.
            scrollTo(list, "视频20");
            // The held view now shows another title, so it has been reused.
            assertNotEquals("海豚的一天", ((TextView) card.findViewById(R.id.tv_theme)).getText().toString());
            // The reused view shows a fresh cover state: play button, mask and header visible
            // again.
            assertEquals(View.VISIBLE, card.findViewById(R.id.btnPlay).getVisibility());
            assertEquals(View.VISIBLE, card.findViewById(R.id.img_mask_bottom).getVisibility());
            assertEquals(View.VISIBLE, card.findViewById(R.id.playerHeaderView).getVisibility());
        } finally {
            // An empty edit serves the default content again for the following tests.
            serveContent(c -> { });
        }
    }

    @Test
    public void eachBannerTypeOpensItsScreenAndTheCampaignAsksForALoginFirst() throws Exception {
        MainActivity main = openHome();
        View page = shownPage(channels(main)).getView();
        awaitText(page, "海洋馆现场直播");
        ViewPager banners = page.findViewById(R.id.mViewPager);
        // The order matters: the login round comes before the web page round.
        Class<?>[] opens = {NewLiveDetailActivity.class, VodActivityNew.class, LoginActivity.class, WebViewActivity.class};
        for (Class<?> screen : opens) {
            // Up to ten rounds, one second apart, let the banner pager auto-advance until the
            // current page is the wanted one and its tap opens the screen.
            for (int round = 0; !screen.isInstance(host.top()); round++) {
                assertTrue("no banner opened " + screen.getSimpleName(), round < 10);
                Host.idle(1000);
                int at = banners.getCurrentItem();
                // Banner pages repeat in threes. Slot 0 opens the live room, 1 the video and 2 the
                // campaign. The campaign asks for a login first, so both the login and the web
                // page rounds wait for slot 2.
                if (at % 3 == (screen == WebViewActivity.class ? 2 : asList(opens).indexOf(screen))) {
                    // The adapter's item for the current position is taken as the page's view and
                    // tapped.
                    tap((View) banners.getAdapter().instantiateItem(banners, at));
                }
            }
            Activity shown = host.top();
            if (shown instanceof NewLiveDetailActivity) {
                assertEquals("101", shown.getIntent().getStringExtra("stream_id"));
            } else if (shown instanceof VodActivityNew) {
                assertEquals("3", shown.getIntent().getStringExtra("vodId"));
            } else if (shown instanceof WebViewActivity) {
                // The campaign URL carries the activity id and the logged-in user's token, which
                // the login round before it provided.
                assertEquals(server.baseUrl() + "/stub/page/campaign.html?activity_id=1&token="
                        + LoginManager.getInstance().getToken(), shown.getIntent().getStringExtra("url"));
                assertEquals("1", shown.getIntent().getStringExtra("id"));
            }
            // The opened screen gets a second before back is pressed.
            Host.idle(1000);
            host.back();
            awaitTop(MainActivity.class);
            if (shown instanceof LoginActivity) {
                // After leaving the login screen the test logs in, so the next slot-2 tap opens
                // the campaign page.
                login(main, "13800000010");
            }
        }
    }
}
