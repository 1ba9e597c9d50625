/*
 * Drives the app through its screens from launch (toMain) to the places where items are collected
 * or uncollected. Each check runs twice over: once against the server's collection lists, read
 * through api and collected inside awaitServer, and once against what the screens show. Most tests
 * log in first, then seed collections either by UI taps or by POSTs to the collection endpoint.
 * They navigate with tap, row and awaitTop, and host.back walks back down the activity stack. Type
 * strings follow collected's mapping ("1" live, "2" video, "3" topic). Replies and redraws land
 * later, so every check that depends on them goes through Host.await.
 */
package com.ah.dolphintv.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.CollectActivity;
import com.ah.dolphintv.ui.ColumnDetialActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.MyCollectNewActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.VodActivityFull;
import com.ah.dolphintv.ui.VodActivityFullChannel;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.fragment.HomeCanaleAdviseFragmentNew;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.ui.fragment.collect.ShiPingCollectFragment;
import com.ah.dolphintv.ui.fragment.collect.SpecialCollectFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import stubhost.Host;

/** Collect / uncollect (CollectManager and the screens calling it), and my collections. */
public class CollectTest extends CollectBase {

    /** A user collects a video on its page; my collections lists it. */
    @Test
    public void collectedVideoIsListedInMyCollections() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000101");
        // search taps the home search icon and sends the keyword from the keyboard. row then
        // scrolls the results until the title's row is laid out, and the tap goes to that row's
        // R.id.relative child.
        SearchActivity s = search(main, "海豚");
        tap(row(view(s, R.id.xListView), "海豚的一天", R.id.relative));
        VodActivityNew vod = awaitTop(VodActivityNew.class);
        // Waiting for the description text means the page has its item's detail before the collect
        // button is tapped.
        awaitText(vod, "跟随镜头记录海豚的一天");
        tap(view(vod, R.id.tv_collect));
        // awaitServer polls the titles of the server's type-2 list until they equal this
        // one-element list exactly, so an extra collected video keeps the wait failing.
        awaitServer("collected videos", Collections.singletonList("海豚的一天"), () -> collected("2"));

        // Two backs, first from the video page to search and then from search to MainActivity, so
        // openCollections can tap the Me tab on main.
        host.back();
        host.back();
        MyCollectNewActivity mine = openCollections(main);
        ListView list = view(mine, R.id.mListView);
        row(list, "海豚的一天", 0);
        // listed builds every adapter item's view, including off-screen ones, so the uncollected
        // video must be absent from the whole list, not just the visible part.
        assertFalse(listed(list).contains("深海探秘纪录片"));
    }

    /** My collections list videos and topics; a long press uncollects, a tap opens the item. */
    @Test
    public void myCollectionsUncollectAndOpen() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000102");
        // Seeds collections straight over the API as the logged-in user (video id 3, topic id 1),
        // since api sends the saved token as the bearer.
        api("POST", "/Index/Collection/collection", "{\"type\":\"2\",\"object_id\":\"3\"}");
        api("POST", "/Index/Collection/collection", "{\"type\":\"3\",\"object_id\":\"1\"}");
        MyCollectNewActivity mine = openCollections(main);

        // The collections screen holds one fragment per type, and their lists can share
        // R.id.mListView. Searching inside the fragment's own view, found through nested fragment
        // managers, picks the video list.
        ListView videos = fragmentView(mine, ShiPingCollectFragment.class).findViewById(R.id.mListView);
        View item = row(videos, "深海探秘纪录片", 0);
        // Calls the list's long-click listener with the row's position, as a long press on that
        // row would. The alert it opens is accepted by confirm().
        videos.getOnItemLongClickListener().onItemLongClick(videos, item, videos.getPositionForView(item), 0);
        confirm();
        awaitServer("collected videos", Collections.emptyList(), () -> collected("2"));
        // The server change is awaited first and the row's removal second, so a stale list can't
        // pass before the uncollect reaches the server.
        Host.await("the row gone", () -> !listed(videos).contains("深海探秘纪录片"));

        // tapText climbs from the tab's label to its nearest clickable ancestor, which switches
        // the pager to the topic fragment.
        tapText(view(mine, R.id.collect_indicator), "专题");
        ListView topics = fragmentView(mine, SpecialCollectFragment.class).findViewById(R.id.mListView);
        tap(row(topics, "海洋周", R.id.linear_longClick));
        SpecialDetialActivity topic = awaitTop(SpecialDetialActivity.class);
        // The topic id passed to the detail page is the object_id seeded above. Opening the topic
        // leaves the topic still collected.
        assertEquals("1", topic.getIntent().getStringExtra("topic_id"));
        assertEquals(Collections.singletonList("海洋周"), collected("3"));
    }

    /** The full-screen players and the topic and column pages collect what they show, and a second tap uncollects. */
    @Test
    public void fullScreenPlayersAndTopicPagesCollect() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000103");
        RecyclerView home = fragmentView(main, HomeCanaleAdviseFragmentNew.class).findViewById(R.id.rv_list);
        // Taps the R.id.btnOrientation button on the home row, which opens the full-screen player
        // rather than the normal video page.
        tap(row(home, "海豚的一天", R.id.btnOrientation));
        VodActivityFull full = awaitTop(VodActivityFull.class);
        tap(view(full, R.id.img_collect));
        awaitServer("collected videos", Collections.singletonList("海豚的一天"), () -> collected("2"));
        // The icon check follows the server check, so the button's selected drawable is checked
        // only once the collect has landed.
        awaitIcon(view(full, R.id.img_collect), R.drawable.video_icon_collect_pre);
        // A second tap on the same button uncollects, and the server list goes back to empty.
        tap(view(full, R.id.img_collect));
        awaitServer("collected videos", Collections.emptyList(), () -> collected("2"));
        host.back();

        // The idle lets the home list settle after coming back, before row scrolls it again.
        Host.idle(1000);
        tapText(row(home, "城市更新专题", 0), "城市更新专题");
        SpecialDetialActivity topic = awaitTop(SpecialDetialActivity.class);
        RecyclerView videos = view(topic, R.id.rv_list);
        // The row's full-screen button is fetched before the collect tap, which also waits until
        // the topic's video list is laid out.
        View fullButton = row(videos, "早间新闻速览", R.id.btnOrientation);
        tap(view(topic, R.id.img_collect));
        awaitServer("collected topics", Collections.singletonList("城市更新专题"), () -> collected("3"));
        awaitIcon(view(topic, R.id.img_collect), R.drawable.nav_icon_collect_pre);
        tap(fullButton);
        // The channel full-screen player opened from inside the topic collects the video it plays,
        // separately from the topic.
        tap(view(awaitTop(VodActivityFullChannel.class), R.id.img_collect));
        awaitServer("collected videos", Collections.singletonList("早间新闻速览"), () -> collected("2"));
        // Two backs return through the topic page to MainActivity.
        host.back();
        host.back();

        Host.idle(1000);
        tapText(row(home, "周末纪录片栏目", 0), "周末纪录片栏目");
        ColumnDetialActivity column = awaitTop(ColumnDetialActivity.class);
        awaitText(column, "每周末的纪录片时间");
        tap(view(column, R.id.img_collect));
        // The comparison is order-sensitive: the column collected last must come before the topic
        // collected earlier in this test.
        awaitServer("collected topics", Arrays.asList("周末纪录片栏目", "城市更新专题"), () -> collected("3"));
    }

    /** A guest's collect goes by device and lists in the guest's collections, not the user's; the login-gated button asks to log in. */
    @Test
    public void guestCollectsByDevice() throws Exception {
        // No login, so everything below runs as a guest.
        MainActivity main = toMain();
        SearchActivity s = search(main, "海豚");
        tap(row(view(s, R.id.xListView), "海豚的一天", R.id.relative));
        VodActivityNew vod = awaitTop(VodActivityNew.class);
        awaitText(vod, "跟随镜头记录海豚的一天");
        tap(view(vod, R.id.tv_collect));
        // As a guest, api still sends the device UUID as clientid, and the device's collection is
        // what this wait reads.
        awaitServer("the device's videos", Collections.singletonList("海豚的一天"), () -> collected("2"));
        Host.idle(1000);
        // On this page img_collect is gated on login, unlike tv_collect. Its tap opens a popup
        // instead of collecting, checked by the popup's class name.
        tap(view(vod, R.id.img_collect));
        PopupWindow pop = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("LoginHalfPopWindow", pop.getClass().getSimpleName());
        pop.dismiss();
        // Dismissing the popup leaves the device's collection unchanged.
        assertEquals(Collections.singletonList("海豚的一天"), collected("2"));

        host.back();
        host.back();
        MyCollectNewActivity mine = openCollections(main);
        // The guest's collections screen lists what the device collected.
        awaitListed(fragmentView(mine, ShiPingCollectFragment.class).findViewById(R.id.mListView), "海豚的一天");
        login(mine, "13900000104");
        // After login the token changes, so the same request reads the new user's list, which has
        // none of the device's items.
        assertEquals(Collections.emptyList(), collected("2"));
    }

    /** The live room's collect button asks a guest to log in; a user collects and uncollects the stream. */
    @Test
    public void liveStreamCollectNeedsLogin() throws Exception {
        SearchActivity s = search(toMain(), "海洋馆");
        tap(row(view(s, R.id.xListView), "海洋馆现场直播", R.id.relative));
        NewLiveDetailActivity live = awaitTop(NewLiveDetailActivity.class);
        // Waits for the collect label before tapping, so the button is bound to the stream.
        awaitText(live, "收藏");
        tap(view(live, R.id.tv_collect));
        assertEquals("LoginHalfPopWindow", shadowOf(Host.app()).getLatestPopupWindow().getClass().getSimpleName());
        shadowOf(Host.app()).getLatestPopupWindow().dismiss();
        assertEquals(Collections.emptyList(), collected("1"));

        // Logs in on the live page itself, and the same activity then takes the collect taps.
        login(live, "13900000105");
        tap(view(live, R.id.tv_collect));
        awaitServer("collected streams", Collections.singletonList("海洋馆现场直播"), () -> collected("1"));
        awaitLeftIcon(view(live, R.id.tv_collect), R.drawable.ht_icon_collect_pre);
        tap(view(live, R.id.tv_collect));
        awaitServer("collected streams", Collections.emptyList(), () -> collected("1"));
    }

    /** My collections, from the Me tab. */
    private MyCollectNewActivity openCollections(MainActivity main) {
        // rl_tab3 switches to the Me tab, and tv_shoucang on it opens the collections screen.
        tap(view(main, R.id.rl_tab3));
        tap(view(main, R.id.tv_shoucang));
        return awaitTop(MyCollectNewActivity.class);
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable. Its resource id is compared with the
     * expected one until they match.
     */
    private static void awaitLeftIcon(TextView v, int drawable) {
        Host.await("the icon", () -> shadowOf(v.getCompoundDrawables()[0]).getCreatedFromResId() == drawable);
    }

    /** A video or topic uncollected on its own page leaves my collections when the user comes back; the empty list leads home. */
    @Test
    public void uncollectOnItsPageDropsTheRow() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000106");
        // Seeds video id 1 and topic id 2 for this user.
        api("POST", "/Index/Collection/collection", "{\"type\":\"2\",\"object_id\":\"1\"}");
        api("POST", "/Index/Collection/collection", "{\"type\":\"3\",\"object_id\":\"2\"}");
        MyCollectNewActivity mine = openCollections(main);
        ListView videos = fragmentView(mine, ShiPingCollectFragment.class).findViewById(R.id.mListView);
        // tapItem hands the row to performItemClick with its position, so the list's item listener
        // opens the player.
        tapItem(videos, "海豚的一天");
        VodActivityNew vod = awaitTop(VodActivityNew.class);
        awaitText(vod, "跟随镜头记录海豚的一天");
        tap(view(vod, R.id.tv_collect));
        awaitServer("collected videos", Collections.emptyList(), () -> collected("2"));
        // The button's left icon returns to the unselected drawable once uncollected.
        awaitLeftIcon(view(vod, R.id.tv_collect), R.drawable.ht_icon_collect);
        host.back();
        // The list is checked right after back, without reopening the screen, so the collections
        // screen must refresh on its own when it returns to the top.
        assertTrue(host.top() instanceof MyCollectNewActivity);
        assertFalse(listed(videos).contains("海豚的一天"));

        tapText(view(mine, R.id.collect_indicator), "专题");
        ListView topics = fragmentView(mine, SpecialCollectFragment.class).findViewById(R.id.mListView);
        Host.idle(1000);
        tap(row(topics, "城市更新专题", R.id.linear_longClick));
        SpecialDetialActivity topic = awaitTop(SpecialDetialActivity.class);
        awaitText(topic, "城市更新中的故事");
        RecyclerView topicVideos = view(topic, R.id.rv_list);
        // Scrolls to the last item and waits for the load-more end view, so the topic's paging has
        // finished before collect is tapped.
        topicVideos.scrollToPosition(topicVideos.getAdapter().getItemCount() - 1);
        Host.await("the topic's videos all loaded", () -> {
            View end = topic.findViewById(R.id.load_more_load_end_view);
            return end != null && end.isShown();
        });
        tap(view(topic, R.id.img_collect));
        awaitServer("collected topics", Collections.emptyList(), () -> collected("3"));
        // The gray drawable marks the topic as no longer collected.
        awaitIcon(view(topic, R.id.img_collect), R.drawable.nav_icon_collect_gray);
        host.back();
        assertTrue(host.top() instanceof MyCollectNewActivity);
        assertFalse(listed(topics).contains("城市更新专题"));

        // With both lists now empty, the topic fragment's go-home button must settle on the very
        // same MainActivity instance with its pager at index 1.
        tap(fragmentView(mine, SpecialCollectFragment.class).findViewById(R.id.bt_gotohome));
        assertTrue(host.settle() == main);
        assertEquals(1, ((ViewPager) view(main, R.id.mViewPager)).getCurrentItem());
    }

    /** The older collections screen, as the host opens it, lists collected videos and opens the older player. */
    @Test
    public void olderCollectActivityListsAndOpens() throws Exception {
        login(toMain(), "13900000107");
        api("POST", "/Index/Collection/collection", "{\"type\":\"2\",\"object_id\":\"3\"}");
        // Started with an explicit intent rather than reached through the UI.
        CollectActivity old = (CollectActivity) host.start(new Intent(Host.app(), CollectActivity.class));
        ListView list = view(old, R.id.xListView);
        awaitListed(list, "深海探秘纪录片");
        assertFalse(listed(list).contains("海豚的一天"));
        // The idle lets the list settle before the item tap.
        Host.idle(1000);
        tapItem(list, "深海探秘纪录片");
        // The vodId extra is the object_id seeded above.
        assertEquals("3", awaitTop(VodActivity.class).getIntent().getStringExtra("vodId"));
    }
}
