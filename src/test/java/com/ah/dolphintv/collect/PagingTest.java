/*
 * Drives list screens that page ten rows at a time against a stub server whose content gets eleven
 * extra videos once per class. The class-level hook copies the first stub video MORE times with
 * ids 101 to 111, so each test here sees those copies. History and collections are seeded through
 * CollectBase helpers (login, watch, api). The test then taps through the UI and checks which rows
 * are listed and what the footer hint says. footer and footerText render the last adapter position
 * and read its hint text view, which holds the load-more or no-more wording.
 */
package com.ah.dolphintv.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.MyCollectNewActivity;
import com.ah.dolphintv.ui.MyHistoryActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.fragment.PersonNewFragment;
import com.ah.dolphintv.ui.fragment.collect.ShiPingCollectFragment;
import com.ah.dolphintv.ui.fragment.history.HistoryAllFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;


import stubhost.Host;

/** Lists longer than a page (10 rows): history, search results; the server holds 11 more videos. */
public class PagingTest extends CollectBase {
    /**
     * One more than a page of ten, so a list of only these copies needs a second page. The tests
     * reuse the ids as 100 + i for i from 1 to MORE, that is 101 to 111.
     */
    static final int MORE = 11;

    /**
     * Runs once before any test, so the widened content is in place before any screen asks the
     * server for it.
     */
    @BeforeClass
    public static void moreVideos() throws Exception {
        serveContent(c -> {
            JsonArray videos = c.getAsJsonArray("videos");
            for (int i = 1; i <= MORE; i++) {
                // Without deepCopy, v would be element 0 itself: addProperty would overwrite the
                // original's id and title, and the same object would be appended eleven times.
                JsonObject v = videos.get(0).getAsJsonObject().deepCopy();
                // The watch and collection calls below name these same ids, so the numbering must
                // stay in step with them.
                v.addProperty("id", String.valueOf(100 + i));
                v.addProperty("title", "鲸鱼日记" + i);
                v.addProperty("description", "");
                videos.add(v);
            }
        });
    }

    /**
     * Builds a fresh view for the last adapter position with no convert view to recycle, instead
     * of looking it up among the attached children, so it works even when that row is off screen.
     */
    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static String footerText(ListView list) {
        return ((TextView) footer(list).findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
    }

    /** Ten watched items fill the Me-tab strip, which then offers "more"; after a chosen row is deleted, the next one moves up. */
    @Test
    public void historyStripOffersMoreAndRowsMoveUp() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000301");
        for (int i = 1; i <= MORE; i++) {
            watch("2", String.valueOf(100 + i));
        }
        tap(view(main, R.id.rl_tab3));
        RecyclerView strip = fragmentView(main, PersonNewFragment.class).findViewById(R.id.mList);
        // 11 counts a "查看更多" row beside the ten watched items the strip holds; the test taps that
        // row next.
        Host.await("the strip filled", () -> strip.getAdapter().getItemCount() == 11);
        tap(row(strip, "查看更多", 0));
        MyHistoryActivity his = awaitTop(MyHistoryActivity.class);

        View allTab = fragmentView(his, HistoryAllFragment.class);
        ListView all = allTab.findViewById(R.id.xListView);
        // The history list is newest first: of the 11 watched items, the first page of ten runs
        // from 鲸鱼日记11 down to 鲸鱼日记2, leaving 鲸鱼日记1 for page two.
        awaitListed(all, "鲸鱼日记2");
        assertFalse(listed(all).contains("鲸鱼日记1"));
        assertEquals("查看更多", footerText(all));
        tap(view(his, R.id.tv_edit_all));
        // Edit mode is turned on first, so tapping a row selects it for deletion rather than
        // opening it.
        tap(row(all, "鲸鱼日记11", 0));
        tap(allTab.findViewById(R.id.tv_delete));
        // After deleting 鲸鱼日记11, ten items remain. 鲸鱼日记1 moves onto the single page, and the
        // footer switches to "没有更多了" because nothing is left to load.
        awaitListed(all, "鲸鱼日记1");
        assertFalse(listed(all).contains("鲸鱼日记11"));
        assertEquals("没有更多了", footerText(all));
    }

    /** A typed tab pages through the results; the "all" tab shows every match at once. */
    @Test
    public void searchTypedTabPages() throws Exception {
        SearchActivity s = search(toMain(), "鲸鱼");
        ListView list = view(s, R.id.xListView);
        row(list, "鲸鱼日记1", 0);
        // The adapter count minus two non-data entries equals MORE, so the all tab lists every one
        // of the eleven matches at once and its footer offers nothing more.
        assertEquals(MORE, list.getAdapter().getCount() - 2);
        assertEquals("没有更多了", footerText(list));

        tap(view(s, R.id.tv_video));
        // The video tab pages: first ten rows, and a footer offering more. Tapping the footer
        // loads page two, which brings the count up to 11.
        Host.await("the first page", () -> list.getAdapter().getCount() - 2 == 10);
        assertEquals("查看更多", footerText(list));
        tap(footer(list));
        Host.await("page 2", () -> list.getAdapter().getCount() - 2 == MORE);
        assertEquals("没有更多了", footerText(list));
    }

    /** My collections load the next page when scrolled to the end. */
    @Test
    public void collectionsPageOnScroll() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000302");
        for (int i = 1; i <= MORE; i++) {
            // Collects each copy as type "2" straight through the API, in id order, so the newest
            // collection is 鲸鱼日记11.
            api("POST", "/Index/Collection/collection", "{\"type\":\"2\",\"object_id\":\"" + (100 + i) + "\"}");
        }
        tap(view(main, R.id.rl_tab3));
        tap(view(main, R.id.tv_shoucang));
        MyCollectNewActivity mine = awaitTop(MyCollectNewActivity.class);
        ListView videos = fragmentView(mine, ShiPingCollectFragment.class).findViewById(R.id.mListView);
        awaitListed(videos, "鲸鱼日记2");
        assertFalse(listed(videos).contains("鲸鱼日记1"));
        // Selecting the last position scrolls the list to its end, which is what triggers the
        // next-page load that brings in 鲸鱼日记1.
        videos.setSelection(videos.getCount() - 1);
        awaitListed(videos, "鲸鱼日记1");
    }
}
