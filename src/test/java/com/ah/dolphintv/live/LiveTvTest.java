/*
 * Covers the live tab's TV channels and the channel watch screen. A class-wide setup adds channels
 * to the server's content so the channel list has a second page. watch() starts the app, opens the
 * first bottom tab and taps a channel row, returning WatchTVDetail2Activity; postComment() sends a
 * comment from the channel tab through the comment fragment's popup box and waits for the success
 * toast. The tests check navigation from the home feed's "more" link, comment counts that follow
 * the chosen channel, a comment and like kept by the server, the channel mark across a page load,
 * and a brightness swipe on the player.
 */
package com.ah.dolphintv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.fragment.HomeCanaleAdviseFragmentNew;
import com.ah.dolphintv.ui.fragment.HomeLiveMainFragment;
import com.ah.dolphintv.ui.fragment.newlive.WatchTVChildChannelFragment;
import com.ah.dolphintv.ui.fragment.newlive.WatchTVChildPingLunFragment;
import com.ah.dolphintv.ui.newactivity.WatchTVDetail2Activity;
import com.ah.dolphintv.widget.PinglunNewPopupwindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubhost.Host;

/** The live tab, the TV channels, watching a channel and its comments. */
public class LiveTvTest extends LiveBase {
    /** The server holds eight more TV channels (频道4..频道11), so the channel list has a second page. */
    @BeforeClass
    public static void moreChannels() throws Exception {
        // Each new channel is a deep copy of the first one, so it keeps every field of that
        // channel, with only id and title replaced; ids run "4" to "11" as strings.
        serveContent(c -> {
            JsonArray channels = c.getAsJsonArray("tv_channels");
            for (int i = 4; i <= 11; i++) {
                JsonObject t = channels.get(0).getAsJsonObject().deepCopy();
                t.addProperty("id", String.valueOf(i));
                t.addProperty("title", "频道" + i);
                channels.add(t);
            }
        });
    }

    @Test
    public void liveTabListsTvChannelsAndHomeMoreLiveOpensLiveStreams() {
        MainActivity main = main();
        ViewPager tabs = view(main, R.id.mViewPager);
        // Tapping rl_tab1 must leave the main ViewPager on page 0.
        tap(view(main, R.id.rl_tab1));
        assertEquals(0, tabs.getCurrentItem());
        HomeLiveMainFragment live = fragment(main, HomeLiveMainFragment.class);
        awaitTexts(live.getView(), "看电视", "直播", "综合频道", "新闻频道", "生活频道");

        tap(view(main, R.id.rl_tab2));
        View home = fragment(main, HomeCanaleAdviseFragmentNew.class).getView();
        // Waits until the home feed has laid out its live block, the one holding the tv_more link.
        Host.await("the home feed's live block", () -> home.findViewById(R.id.tv_more) != null);
        tap(home.findViewById(R.id.tv_more));
        // The "more" link must switch the main pager to page 0 and the live fragment's inner pager
        // to page 1, the page that lists live streams.
        assertEquals(0, tabs.getCurrentItem());
        ViewPager sub = in(live, R.id.mViewPager);
        assertEquals(1, sub.getCurrentItem());
        awaitTexts(live.getView(), "海洋馆现场直播");
    }

    /** Opens the live tab and taps a TV channel. */
    private WatchTVDetail2Activity watch(String channel) {
        MainActivity main = main();
        tap(view(main, R.id.rl_tab1));
        HomeLiveMainFragment live = fragment(main, HomeLiveMainFragment.class);
        awaitTexts(live.getView(), channel);
        // Taps the channel's clickable row; the screen returned is the watch activity on top.
        tapRow(live.getView(), channel);
        return awaitTop(WatchTVDetail2Activity.class);
    }

    @Test
    public void watchChannelThenSwitchShowsEachChannelsCommentCount() throws Exception {
        WatchTVDetail2Activity tv = watch("综合频道");
        View channels = fragment(tv, WatchTVChildChannelFragment.class).getView();
        awaitTexts(channels, "综合频道", "新闻频道", "生活频道");
        View wifi = view(tv, R.id.ll_wifi);
        // The Wi-Fi prompt must show first; after btn_wifi is tapped, the player's header cover
        // must hide as the stream begins.
        Host.await("the Wi-Fi prompt", () -> wifi.isShown());
        tap(view(tv, R.id.btn_wifi));
        View cover = view(tv, R.id.playerHeaderView);
        Host.await("the stream to begin", () -> !cover.isShown());

        // Logging in happens on the watch screen itself, while the channel stays open.
        login(tv, "13900000301");
        postComment(tv, "好看的节目");
        // The count view sits in the channel fragment, so switching channels must update it in
        // place.
        TextView count = channels.findViewById(R.id.tv_total_count);
        tapRow(channels, "新闻频道");
        // The second channel must show "0" and none of the first channel's comment text.
        Host.await("no comments on the second channel", () -> "0".equals(count.getText().toString())
                && !texts(tv).contains("好看的节目"));
        Host.idle(1000);
        tapRow(channels, "综合频道");
        // Switching back must bring back the count "1" and the comment, so the counts and the list
        // follow the chosen channel.
        Host.await("the first channel's comment count", () -> "1".equals(count.getText().toString()));
        Host.await("the first channel's comment", () -> texts(tv).contains("好看的节目"));
    }

    /** From the channel tab: the comment entry opens the comment tab's box; the comment is sent. */
    private void postComment(WatchTVDetail2Activity tv, String text) {
        WatchTVChildPingLunFragment comments = fragment(tv, WatchTVChildPingLunFragment.class);
        // The comment entry on the channel tab must already have the comment fragment's box
        // showing when the tap returns.
        tap(view(tv, R.id.rl_goto_comment));
        PinglunNewPopupwindow box = comments.pinglunorHuifuPopupwindow;
        assertTrue(box.isShowing());
        box.getEt_pinglun_dongtaixiangqing().setText(text);
        tap(box.getContentView().findViewById(R.id.my_btn_send));
        Host.await("the comment sent", () -> ShadowToast.showedToast("评论成功"));
    }

    @Test
    public void channelCommentPostedAndLikedIsKeptByTheServer() throws Exception {
        WatchTVDetail2Activity tv = watch("生活频道");
        login(tv, "13900000302");
        postComment(tv, "新闻很及时");
        WatchTVChildPingLunFragment comments = fragment(tv, WatchTVChildPingLunFragment.class);
        View list = comments.getView();
        PtrFrameLayout ptr = in(comments, R.id.fragment_ptr_home_ptr_frame);
        // A refresh after posting reloads the list; it must contain the new comment, and the total
        // must read "1".
        ptr.autoRefresh();
        awaitTexts(list, "新闻很及时", "0");
        assertEquals("1", ((TextView) in(comments, R.id.tv_total_count)).getText().toString());

        // Likes the first comment row found in the list; its like count must become "1" and the
        // liked icon must show.
        tap(list.findViewById(R.id.ll_control_zan));
        TextView likes = list.findViewById(R.id.tv_zan_count);
        Host.await("the like counted", () -> "1".equals(likes.getText().toString()));
        awaitLikedIcon(list);
        // Gives pending work time before leaving the screen, so the reopened page reads the like
        // from the server.
        Host.idle(2000);
        host.back();
        // Reopens the same channel from the live tab on the main screen.
        HomeLiveMainFragment live = fragment(host.top(MainActivity.class), HomeLiveMainFragment.class);
        tapRow(live.getView(), "生活频道");
        View reopened = fragment(awaitTop(WatchTVDetail2Activity.class), WatchTVChildPingLunFragment.class).getView();
        Host.await("the stored like", () -> reopened.findViewById(R.id.tv_zan_count) != null
                && "1".equals(((TextView) reopened.findViewById(R.id.tv_zan_count)).getText().toString()));
    }

    /** A channel tapped before the next page of channels loads stays the only one marked. */
    @Test
    public void tappedChannelStaysTheOnlyMarkedOneWhenMoreChannelsLoad() {
        WatchTVDetail2Activity tv = watch("综合频道");
        RecyclerView list = in(fragment(tv, WatchTVChildChannelFragment.class), R.id.mList);
        awaitTexts(list, "新闻频道");
        Host.idle(1000);
        // The second channel is touched while only the first page of channels is loaded.
        touch(shown(list, "新闻频道"));
        // Scrolling to the end on each check until "频道11" shows makes the second page of channels
        // load.
        Host.await("the second page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains("频道11");
        });
        Host.idle(1000);
        list.scrollToPosition(0);
        Host.idle(500);
        List<String> marked = new ArrayList<>();
        // With the list back at the top, names of rows whose iv_animate marker is shown are
        // collected; only "新闻频道" may be marked, so the newly loaded page neither takes nor moves
        // the mark.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.iv_animate) != null && row.findViewById(R.id.iv_animate).isShown()) {
                marked.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        assertEquals("[新闻频道]", marked.toString());
    }

    /** The first upward swipe on the left of the picture brightens the screen from the system level. */
    @Test
    public void firstBrightnessSwipeUpBrightens() {
        WatchTVDetail2Activity tv = watch("综合频道");
        tap(view(tv, R.id.btn_wifi));
        View frame = view(tv, R.id.video_frame);
        int[] at = new int[2];
        frame.getLocationInWindow(at);
        // The touch lands at a quarter of the frame's width, the left side, and at half its
        // height, counted from the frame's place in the window.
        float x = at[0] + frame.getWidth() / 4f, y = at[1] + frame.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = frame.getRootView();
        // DOWN is 40 px below the centre and MOVE and UP are 40 px above it, so the root receives
        // an 80 px upward drag over 100 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y + 40, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 40, 0));
        // After that one swipe the window's brightness must be above 0.5.
        assertTrue(tv.getWindow().getAttributes().screenBrightness > 0.5f);
    }
}
