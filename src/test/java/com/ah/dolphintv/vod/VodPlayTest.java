/*
 * Plays videos against the stub server and checks the results on screen and on the server. The
 * tests cover video "1" on the detail screen: behind the mobile-data prompt, paused and resumed,
 * the end panel and the next video. They also cover full-screen playback opened from a home feed
 * card and from the video channel list, each keeping its position when it returns inline. They
 * check collecting, and that opening from a card adds one to viewer_count and an entry to the
 * user's history. The VodBase helpers open, feedCard, network, video, api and popup are used
 * throughout. listShowing finds the list holding a text by walking up from the TextView that shows
 * it.
 */
package com.ah.dolphintv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.VodActivityFull;
import com.ah.dolphintv.ui.VodActivityFullChannel;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.widget.DecorateView;

import org.junit.Test;

import stubhost.Host;

/** Watching a video, full-screen playback from lists, play counting. */
public class VodPlayTest extends VodBase {

    @Test
    public void watchOnMobileDataToTheEndThenNext() throws Exception {
        VodActivityNew vod = open("1");
        assertEquals("海豚的一天", ((TextView) view(vod, R.id.tv_head)).getText().toString());
        Host.await("the recommended list", () -> texts(vod).contains("深海探秘纪录片"));
        // No network() call comes first, so the prompt must show under the device's default
        // network state.
        assertTrue("the mobile-network prompt", shown(view(vod, R.id.ll_wifi)));

        tap(view(vod, R.id.btn_wifi)); // play anyway
        Host.idle(3000);
        SeekBar seek = view(vod, R.id.seekbar);
        assertEquals("00:10", ((TextView) view(vod, R.id.duration)).getText().toString());
        // After 3000 ms of play, progress must have reached 2000, which shows the player is
        // advancing.
        assertTrue(seek.getProgress() >= 2000);
        tap(view(vod, R.id.btnPlay)); // pause
        int paused = seek.getProgress();
        Host.idle(2000);
        // While paused, the progress holds for 2000 ms.
        assertEquals(paused, seek.getProgress());
        tap(view(vod, R.id.btnPlay)); // resume, and on to the end
        // 9000 ms more covers the rest of the "00:10" video, so the end panels with "next" must
        // show.
        Host.idle(9000);
        assertTrue(shown(view(vod, R.id.ll_rewatch_next)));
        assertTrue(shown(view(vod, R.id.ll_next)));

        // The count is read before the tap so that the server's increment can be checked exactly.
        int views = video("3").optInt("viewer_count");
        tap(view(vod, R.id.ll_next));
        TextView title = view(vod, R.id.tv_head);
        Host.await("the next video", () -> title.getText().toString().equals("深海探秘纪录片"));
        // The server's viewer_count for video "3" must rise by exactly one.
        Host.await("the next video counted", () -> video("3").optInt("viewer_count") == views + 1);

        tap(view(vod, R.id.btnOrientation));
        // The orientation button rotates the screen within the same activity instance, and turn()
        // returns that same object.
        assertSame("the screen turned, not made again", vod, host.turn());
    }

    @Test
    public void fullScreenFromTheFeedsKeepsThePositionCollectsAndShares() throws Exception {
        // Wi-Fi lets the inline player start without the mobile-data prompt.
        network(ConnectivityManager.TYPE_WIFI);
        host.launch();
        MainActivity main = awaitTop(MainActivity.class);
        login(main, "13800000021");
        View card = feedCard(main, 4); // 海豚的一天, inline
        tap(card.findViewById(R.id.btnPlay));
        Host.idle(3000);
        // The card's orientation button opens VodActivityFull on top of the main screen.
        tap(card.findViewById(R.id.btnOrientation));
        VodActivityFull full = host.top(VodActivityFull.class);
        assertTrue(texts(full).contains("海豚的一天"));
        Host.idle(2000);
        assertEquals("00:05", ((TextView) view(full, R.id.play_start)).getText().toString()); // on from the card's 3 s
        tap(view(full, R.id.img_collect));
        // Collecting is checked on the server, as seen by the logged-in user.
        Host.await("collected", () -> video("1").optBoolean("is_collection"));
        tap(view(full, R.id.img_share));
        Host.await("the share popup", () -> popup() != null && popup().isShowing());
        tap(popup().getContentView().findViewById(R.id.view));
        Host.idle(2000);
        host.back();
        DecorateView inline = card.findViewById(R.id.video_DecorateView);
        // After back, the card's own player must be at least 5 s in, matching the "00:05" reached
        // in full screen.
        assertTrue(inline.getmLivePlayer().getCurrentPlaybackTime() >= 5); // the card goes on from there

        // The "视频" tab is found by its shown text, since no id is used for it.
        tap(withText(view(main, R.id.xTablayout), "视频"));
        // A one-element array lets the lambda below store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        // The list must differ from the home feed's rv_list, so that the row used is from the
        // video channel.
        Host.await("the video channel", () -> (list[0] = listShowing(main.getWindow().getDecorView(), "深海探秘纪录片")) != null && list[0] != view(main, R.id.rv_list));
        View row = list[0].getChildAt(0);
        assertTrue(texts(row).contains("深海探秘纪录片"));
        tap(row.findViewById(R.id.btnPlay));
        Host.idle(2000);
        tap(row.findViewById(R.id.btnOrientation));
        VodActivityFullChannel channel = host.top(VodActivityFullChannel.class);
        assertTrue(texts(channel).contains("深海探秘纪录片"));
        Host.idle(2000);
        // 2000 ms inline plus 2000 ms in full screen gives "00:04".
        assertEquals("00:04", ((TextView) view(channel, R.id.play_start)).getText().toString());
        tap(view(channel, R.id.img_collect));
        Host.await("collected", () -> video("3").optBoolean("is_collection"));
        host.back();
        inline = row.findViewById(R.id.video_DecorateView);
        // The channel row's player continues from the full-screen position.
        assertTrue(inline.getmLivePlayer().getCurrentPlaybackTime() >= 4);
    }

    @Test
    public void openingFromAFeedCardCountsAPlayForTheUser() throws Exception {
        host.launch();
        MainActivity main = awaitTop(MainActivity.class);
        login(main, "13800000061");
        // Read before the tap so that the increment can be checked.
        int views = video("2").optInt("viewer_count");
        // Tapping the card's bottom area, not its play button, opens the detail screen.
        tap(feedCard(main, 5).findViewById(R.id.linear_bottom)); // 早间新闻速览
        awaitTop(VodActivityNew.class);
        Host.await("the play counted", () -> video("2").optInt("viewer_count") == views + 1);
        // The play must appear in the logged-in user's history.
        assertTrue(api("/account/my/getHistoryList").toString().contains("早间新闻速览"));
    }

    /** The shown list that shows the text. */
    private static RecyclerView listShowing(View root, String text) {
        // withText only matches shown views and may return null, in which case the loop does
        // nothing and null is returned.
        TextView t = withText(root, text);
        // Climbs through the parents while they are Views, and stops at the root, whose parent is
        // not a View.
        for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof RecyclerView) return (RecyclerView) v;
        }
        return null;
    }

}
