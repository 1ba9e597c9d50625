/*
 * Covers watch history. Items enter the history either when their pages are opened or through
 * watch, which reports a view the way the players do. The tests then check the server's history
 * (history, usually through awaitServer) against the Me-tab strip, the All, Video and Live tabs of
 * the history screen, and the older footprint screen. Deleting uses each tab's edit mode: the edit
 * button, row taps to choose, select-all and delete, with a sure/cancel popup when everything is
 * chosen. Expected lists are compared in order, and in each case here the item watched last comes
 * first.
 */
package com.ah.dolphintv.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.MyHistoryActivity;
import com.ah.dolphintv.ui.MyHistoryFootprintActivity;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.fragment.PersonNewFragment;
import com.ah.dolphintv.ui.fragment.history.HistoryAllFragment;
import com.ah.dolphintv.ui.fragment.history.HistoryLiveFragment;
import com.ah.dolphintv.ui.fragment.history.HistoryVideoFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import stubhost.Host;

/** Watch history (Me-tab strip, history screen) and deleting history. */
public class HistoryTest extends CollectBase {

    /** A watched video and live stream show on the Me tab and in the history tabs, and open again. */
    @Test
    public void watchedItemsAreListedAndOpen() throws Exception {
        // Opening the video page and waiting for its text is what records this view in the
        // history.
        MainActivity main = toMain();
        login(main, "13900000201");
        SearchActivity s = search(main, "海豚");
        tap(row(view(s, R.id.xListView), "海豚的一天", R.id.relative));
        awaitText(awaitTop(VodActivityNew.class), "跟随镜头记录海豚的一天");
        host.back();
        // After back, searchAgain reuses the same search screen for the second keyword.
        searchAgain(s, "海洋馆");
        tap(row(view(s, R.id.xListView), "海洋馆现场直播", R.id.relative));
        awaitTop(NewLiveDetailActivity.class);
        // The stream was opened last, so it leads the list.
        awaitServer("history", Arrays.asList("海洋馆现场直播", "海豚的一天"), CollectBase::history);
        host.back();
        host.back();

        tap(view(main, R.id.rl_tab3));
        RecyclerView strip = fragmentView(main, PersonNewFragment.class).findViewById(R.id.mList);
        tap(row(strip, "海豚的一天", 0));
        // The player reads vodId from a Bundle stored under the "bundle" extra. "1" is the id this
        // video has in the watch calls below.
        assertEquals("1", awaitTop(VodActivityNew.class).getIntent().getBundleExtra("bundle").getString("vodId"));
        host.back();

        tap(view(main, R.id.rl_gotoHistory));
        MyHistoryActivity his = awaitTop(MyHistoryActivity.class);
        // All three tab fragments exist together, so each list can be fetched before its tab is
        // selected.
        ListView all = fragmentView(his, HistoryAllFragment.class).findViewById(R.id.xListView);
        ListView videos = fragmentView(his, HistoryVideoFragment.class).findViewById(R.id.xListView);
        ListView lives = fragmentView(his, HistoryLiveFragment.class).findViewById(R.id.xListView);
        row(all, "海豚的一天", 0);
        row(all, "海洋馆现场直播", 0);
        row(videos, "海豚的一天", 0);
        // The video tab filters out the live stream.
        assertFalse(listed(videos).contains("海洋馆现场直播"));
        tapText(view(his, R.id.magicIndicator), "直播");
        tap(row(lives, "海洋馆现场直播", 0));
        // The stream_id extra is the stream's id, 101, the same id watch uses.
        assertEquals("101", awaitTop(NewLiveDetailActivity.class).getIntent().getStringExtra("stream_id"));
        assertFalse(listed(lives).contains("海豚的一天"));
        host.back();
        tapText(view(his, R.id.magicIndicator), "全部"); // the strip's line swings past the first tab
        Host.idle(1000);
        // Checks that the All tab's list is shown again after switching back.
        assertTrue(all.isShown());
    }

    /** Chosen rows, then all after the confirm popup, are deleted on the server and on every tab. */
    @Test
    public void deleteChosenThenAll() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000202");
        MyHistoryActivity his = watchThreeThenOpenHistory(main);
        View allTab = fragmentView(his, HistoryAllFragment.class);
        ListView all = allTab.findViewById(R.id.xListView);
        ListView videos = fragmentView(his, HistoryVideoFragment.class).findViewById(R.id.xListView);
        // Waits until the video tab has loaded, so the later checks on it compare against a filled
        // list.
        row(videos, "海豚的一天", 0);

        tap(view(his, R.id.tv_edit_all));
        // In edit mode a row tap chooses the row instead of opening it. Deleting a chosen row
        // needs no popup.
        tap(row(all, "海豚的一天", 0));
        tap(allTab.findViewById(R.id.tv_delete));
        awaitServer("history", Arrays.asList("海洋馆现场直播", "深海探秘纪录片"), CollectBase::history);
        // One delete must clear the row from both the All tab and the Video tab.
        Host.await("the row gone from both tabs", () -> !listed(all).contains("海豚的一天") && !listed(videos).contains("海豚的一天"));
        row(videos, "深海探秘纪录片", 0);

        tap(view(his, R.id.tv_edit_all));
        tap(allTab.findViewById(R.id.linear_select_all));
        tap(allTab.findViewById(R.id.tv_delete));
        // Select-all plus delete only opens a confirm popup, and the server history stays
        // unchanged until tv_sure is tapped.
        assertEquals(Arrays.asList("海洋馆现场直播", "深海探秘纪录片"), history());
        tap(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure));
        awaitServer("history", Collections.emptyList(), CollectBase::history);
        Host.await("the empty view", () -> allTab.findViewById(R.id.empty).isShown());
    }

    /** A row ticked, then all, then that row unticked: only the other video is deleted. */
    @Test
    public void tickThenSelectAllThenUntickKeepsTheUnticked() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000204");
        MyHistoryActivity his = watchThreeThenOpenHistory(main);
        View videoTab = fragmentView(his, HistoryVideoFragment.class);
        ListView videos = videoTab.findViewById(R.id.xListView);
        // Switches to the video tab before entering its own edit mode with tv_edit_video.
        tapText(view(his, R.id.magicIndicator), "视频");
        awaitListed(videos, "深海探秘纪录片");
        tap(view(his, R.id.tv_edit_video));
        tap(row(videos, "海豚的一天", 0));
        tap(videoTab.findViewById(R.id.linear_select_all));
        // The second tap on the same row unticks it, even after select-all ticked every row.
        tap(row(videos, "海豚的一天", 0));
        tap(videoTab.findViewById(R.id.tv_delete));
        // Only video 3 is deleted. The live stream and the unticked video 1 remain.
        awaitServer("history", Arrays.asList("海洋馆现场直播", "海豚的一天"), CollectBase::history);
    }

    /**
     * As a guest (device paths): a chosen row, then all videos from the video tab; the popup's
     * cancel deletes nothing; an emptied tab's edit button is off; back first leaves edit mode.
     */
    @Test
    public void guestDeletesByDevice() throws Exception {
        MainActivity main = toMain();
        // No login, so watch and the deletes go through the device paths.
        MyHistoryActivity his = watchThreeThenOpenHistory(main);
        View allTab = fragmentView(his, HistoryAllFragment.class);
        View videoTab = fragmentView(his, HistoryVideoFragment.class);
        ListView all = allTab.findViewById(R.id.xListView);
        awaitListed(all, "海豚的一天");

        tap(view(his, R.id.tv_edit_all));
        tap(row(all, "海豚的一天", 0));
        tap(allTab.findViewById(R.id.tv_delete));
        awaitServer("history", Arrays.asList("海洋馆现场直播", "深海探秘纪录片"), CollectBase::history);
        Host.await("the row gone", () -> !listed(all).contains("海豚的一天"));
        // The edit button's label returns to its idle text once the delete finishes, meaning edit
        // mode was left.
        assertEquals("编辑", ((TextView) view(his, R.id.tv_edit_all)).getText().toString());

        tapText(view(his, R.id.magicIndicator), "视频");
        assertTrue(view(his, R.id.tv_edit_video).isShown());
        tap(view(his, R.id.tv_edit_video));
        // Back while editing closes edit mode only: the history screen stays on top and its select
        // bar hides.
        host.back();
        assertTrue(host.top() == his && !videoTab.findViewById(R.id.linear_select).isShown());
        tap(view(his, R.id.tv_edit_video));
        tap(videoTab.findViewById(R.id.linear_select_all));
        tap(videoTab.findViewById(R.id.tv_delete));
        tap(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel));
        // The idle gives a cancelled delete time to reach the server, so the unchanged history
        // below is meaningful.
        Host.idle(500);
        assertEquals(Arrays.asList("海洋馆现场直播", "深海探秘纪录片"), history());
        tap(videoTab.findViewById(R.id.tv_delete));
        tap(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure));
        // Deleting all from the video tab removes only videos, so the stream survives.
        awaitServer("history", Collections.singletonList("海洋馆现场直播"), CollectBase::history);
        Host.await("videos gone from the all tab", () -> !listed(all).contains("深海探秘纪录片"));
        assertTrue(listed(all).contains("海洋馆现场直播"));
        TextView edit = view(his, R.id.tv_edit_video);
        // With the video tab empty, its edit button stops taking taps.
        Host.await("the video tab's edit off", () -> !edit.isClickable());
    }

    /** Two videos and a live stream watched, then the history screen from the Me tab. */
    private MyHistoryActivity watchThreeThenOpenHistory(MainActivity main) throws Exception {
        // Watches video 1, then video 3, then stream 101. This order fixes the history order the
        // tests expect.
        watch("2", "1");
        watch("2", "3");
        watch("1", "101");
        tap(view(main, R.id.rl_tab3));
        tap(view(main, R.id.rl_gotoHistory));
        return awaitTop(MyHistoryActivity.class);
    }

    /** The older history screen, as the host opens it, lists the history; deleting asks a guest to log in first. */
    @Test
    public void olderFootprintScreen() throws Exception {
        MainActivity main = toMain();
        watch("2", "1");
        MyHistoryFootprintActivity old = (MyHistoryFootprintActivity) host.start(new Intent(Host.app(), MyHistoryFootprintActivity.class));
        awaitListed(view(old, R.id.xListView), "海豚的一天");
        // As a guest, confirming the delete leads to LoginActivity and deletes nothing.
        tap(view(old, R.id.delete));
        confirm();
        awaitTop(LoginActivity.class);
        host.back();
        assertEquals(Collections.singletonList("海豚的一天"), history());

        // After login on the old screen, a new watch is deleted as the user, and the screen then
        // shows its empty view.
        login(old, "13900000203");
        watch("2", "3");
        tap(view(old, R.id.delete));
        confirm();
        awaitServer("history", Collections.emptyList(), CollectBase::history);
        Host.await("the empty view", () -> view(old, R.id.empty).isShown());
    }
}
