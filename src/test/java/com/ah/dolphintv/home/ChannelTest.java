/*
 * Drives the home screen's channel tabs against a stub server whose content was widened once for
 * the class: 23 extra news videos and 18 extra topics. Each test opens home with openHome, taps a
 * tab by its label, takes the shown page with shownPage(channels(main)) and then works that page's
 * list. It asserts on row texts, on paging footers and on the extras of the activity a tap opens.
 * All tests share the class's server, so the one that stops it rebuilds the same content in a
 * finally block for the tests after it.
 */
package com.ah.dolphintv.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.ColumnDetialActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivityNew;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubhost.Host;

/** The channel tabs, on a server whose news channel and topic channel fill more than a page. */
public class ChannelTest extends HomeBase {
    /**
     * Runs once before any test, so every test here sees the enlarged content rather than the
     * default.
     */
    @BeforeClass
    public static void moreContent() throws Exception {
        // The 23 extra videos are titled 资讯1..资讯23 with ids 101..123; the paging test below counts
        // on exactly these.
        serveMoreContent(23);
    }

    @Test
    public void newsChannelShowsHeaderVideosAndTopicsAndOpensThem() {
        MainActivity main = openHome();
        tap(shown(view(main, R.id.xTablayout), "资讯"));
        View page = shownPage(channels(main)).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The page loads asynchronously, so awaitText blocks until the header row with the topic
        // title is drawn.
        TextView header = awaitText(list, "海洋周");
        // "2个视频" is the header row's count of its topic's videos.
        assertTrue(texts(row(header)).contains("2个视频"));

        // The row is found by scrolling, since it may lie below the first screen.
        View card = row(scrollTo(list, "海豚的一天"));
        assertFalse(texts(card).contains("更多"));
        tap(card.findViewById(R.id.btnPlay));
        // About two seconds of playback pass, so the position label is expected to read 00:02.
        Host.idle(2100);
        assertEquals("00:02", ((TextView) card.findViewById(R.id.play_start)).getText().toString());
        // While the video plays, the card's player header is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.playerHeaderView).getVisibility());

        // Tapping the card's bottom strip opens the video's detail screen, which gets the id
        // inside the "bundle" extra.
        tap(card.findViewById(R.id.linear_bottom));
        Bundle b = awaitTop(VodActivityNew.class).getIntent().getBundleExtra("bundle");
        assertEquals("1", b.getString("vodId"));
        // Going back returns to the same MainActivity, so the list found above is still the one on
        // screen.
        host.back();
        awaitTop(MainActivity.class);

        // The header row scrolled off while the test looked for the video; it must be shown again
        // before it can be tapped.
        list.scrollToPosition(0);
        Host.idle();
        tap(row(shown(list, "海洋周")).findViewById(R.id.linear));
        // The topic row opens the topic page with its own id as "topic_id".
        assertEquals("1", awaitTop(SpecialDetialActivity.class).getIntent().getStringExtra("topic_id"));
    }

    @Test
    public void newsChannelPagesByTheServersCursorAndEnds() {
        MainActivity main = openHome();
        tap(shown(view(main, R.id.xTablayout), "资讯"));
        RecyclerView list = shownPage(channels(main)).getView().findViewById(R.id.rv_list);
        awaitText(list, "海洋周");
        // The expected first rows are the topic header and the two base videos.
        List<String> expected = new ArrayList<>(asList("海洋周", "海豚的一天", "早间新闻速览"));
        // The loop traces the order the paged rows should come in: 资讯1..6, then the "海洋周" topic
        // row a second time, then 资讯7..23. That gives 3 + 23 + 1 rows before the footer.
        for (int i = 1; i <= 23; i++) { // a second page of 9: eight, then one more
            expected.add("资讯" + i);
            if (i == 6) {
                expected.add("海洋周");
            }
        }
        // The footer shows this text once the server's cursor has nothing left; rowTitles waits on
        // the loading footer and reads this end text as the last title.
        expected.add("没有更多了");
        assertEquals(expected, rowTitles(list));
    }

    /** The topic channel's list, once its first page shows. */
    private ListView topicList() {
        MainActivity main = openHome();
        tap(shown(view(main, R.id.xTablayout), "专题"));
        ListView list = shownPage(channels(main)).getView().findViewById(R.id.xListView);
        // Waiting for the first topic means later counts and taps see a loaded first page.
        awaitText(list, "城市更新专题");
        return list;
    }

    @Test
    public void topicChannelListsTopicsAndOpensOne() {
        ListView list = topicList();
        // Child 0 is the list's pull-to-refresh header; a height of 0 means it is collapsed and
        // not refreshing.
        assertEquals("the refresh header at rest", 0, list.getChildAt(0).getHeight());
        List<String> shown = rowTexts(list, R.id.tv_channel_name);
        // The first page holds ten topic names: the base topic plus 专题1..9.
        assertEquals(asList("城市更新专题", "专题1", "专题2", "专题3", "专题4", "专题5", "专题6", "专题7", "专题8", "专题9"), shown);
        // Selecting the row brings it on screen before it is touched, and the short idle lets the
        // list lay it out.
        list.setSelection(3);
        Host.idle(100);
        touch(shown(list, "专题3"));
        // serveMoreContent gave 专题3 the id 100 + 3 = 103.
        assertEquals("103", awaitTop(SpecialDetialActivity.class).getIntent().getStringExtra("topic_id"));
    }

    @Test
    public void topicChannelLoadsTheNextPageFromTheCursorUntilNoneIsLeft() {
        ListView list = topicList();
        // For a list with a footer view, the wrapping adapter hands back the footer view the list
        // itself shows. Tapping it and reading its hint therefore act on the live footer.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        TextView hint = footer.findViewById(R.id.xlistview_footer_hint_textview);
        assertEquals("查看更多", hint.getText().toString());
        tap(footer);
        // A count above 12 (the pull header, ten topics and the footer) means the second page
        // arrived.
        Host.await("the second page", () -> list.getAdapter().getCount() > 12);
        List<String> expected = new ArrayList<>(asList("城市更新专题"));
        for (int i = 1; i <= 18; i++) {
            expected.add("专题" + i);
        }
        // After the second page all 19 topics are listed: the base topic and 专题1..18.
        assertEquals(expected, rowTexts(list, R.id.tv_channel_name));
        assertEquals("没有更多了", hint.getText().toString());
        tap(footer);
        Host.idle(1000);
        // A tap after the end adds no rows: the count stays at 19 topics plus the header and the
        // footer.
        assertEquals(expected.size() + 2, list.getCount());
        assertEquals("没有更多了", hint.getText().toString());
    }

    @Test
    public void aNextPageThatFailsKeepsTheTopicsShown() throws Exception {
        ListView list = topicList();
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        TextView hint = footer.findViewById(R.id.xlistview_footer_hint_textview);
        // The server is stopped so the next-page request fails.
        server.stop();
        try {
            tap(footer);
            // After the failure the footer hint goes back to its load-more text instead of the end
            // text.
            Host.await("the failed page", () -> "查看更多".equals(hint.getText().toString()));
            assertEquals(View.VISIBLE, list.getVisibility());
        } finally {
            // The server is rebuilt on the same enlarged content whether or not the assertions
            // pass, so later tests are unaffected.
            dropContent();
            serveMoreContent(23);
        }
    }

    @Test
    public void columnAndHouseGridsOpenTheColumnPage() {
        MainActivity main = openHome();
        View tabs = view(main, R.id.xTablayout);
        tap(shown(tabs, "栏目"));
        // The column tab's grid item opens the column page with the column's id, 3.
        tap(row(awaitText(shownPage(channels(main)).getView(), "周末纪录片栏目")));
        assertEquals("3", awaitTop(ColumnDetialActivity.class).getIntent().getStringExtra("topic_id"));
        // The column page gets a second to settle before back is pressed.
        Host.idle(1000);
        host.back();
        awaitTop(MainActivity.class);
        tap(shown(tabs, "房产"));
        // The house tab's grid opens the same column screen class, here with id 4.
        tap(row(awaitText(shownPage(channels(main)).getView(), "海景楼盘看房团")));
        assertEquals("4", awaitTop(ColumnDetialActivity.class).getIntent().getStringExtra("topic_id"));
    }
}
