/*
 * Tests the message centre, its system, interaction and live notice lists, and the user's own
 * comments. noticed() uses API calls from this user and from a second one to create one notice of
 * each kind before the centre opens. Tests open each screen with a pause before the tap and wait
 * for the text that arrives. clearAll confirms the dialog and waits frame by frame, because the
 * server's answer starts a pull-to-refresh. row() and badges() read the list rows and the three
 * badges.
 */
package com.ah.dolphintv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.HuDongNotifyActivity;
import com.ah.dolphintv.ui.LiveNotifyActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.MyMessageActivity;
import com.ah.dolphintv.ui.MyNewCommentActivity;
import com.ah.dolphintv.ui.SystemNotifyActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.WebViewActivity;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubhost.Host;

/** The message centre, the three notice lists and my comments. */
public class MessagesTest extends SettingsBase {
    @Test
    public void messageCentreShowsBadgesAndLatestItemsThenMarksAllRead() throws Exception {
        // noticed sets up one notice of each kind. The await checks the latest item of each, and
        // that all three badges read 1.
        MyMessageActivity msg = messages(noticed("13800000401", "13800000402"));
        TextView reminder = view(msg, R.id.tv_content3);
        // each kind comes with an answer of its own
        Host.await("the badges and latest items", () -> texts(msg).containsAll(Arrays.asList(
                "欢迎加入，祝您观看愉快", "用户0402赞了你"))
                && reminder.getText().toString().matches("您预约的\"城市论坛预告\"将在\\d+天后开始")
                && Arrays.asList("1", "1", "1").equals(badges(msg)));

        tap(view(msg, R.id.tv_clearAll));
        PopupWindow ask = shadowOf(Host.app()).getLatestPopupWindow();
        assertEquals("是否标为全部已读？", ((TextView) ask.getContentView().findViewById(R.id.tv_title)).getText().toString());
        // performClick returns true only when a click listener ran, so this proves the confirm
        // button acts.
        assertTrue(ask.getContentView().findViewById(R.id.tv_sure).performClick());
        // After marking all read, no badge is visible and the clear-all button can no longer be
        // clicked, but the latest items stay shown.
        awaitFrames("all read", () -> badges(msg).isEmpty());
        assertFalse(view(msg, R.id.tv_clearAll).isClickable());
        assertTrue(texts(msg).contains("欢迎加入，祝您观看愉快"));
    }

    @Test
    public void systemNoticeOpensItsPageAndClearAllRemovesThem() throws Exception {
        MyMessageActivity msg = messages(me("13800000411"));
        SystemNotifyActivity list = open(view(msg, R.id.rl_system_notify), SystemNotifyActivity.class);
        Host.await("the notice", () -> texts(list).contains("欢迎加入，祝您观看愉快...查看详情"));
        // Row 0 must already be laid out for row() to find it. The page it opens is checked for
        // the word "welcome".
        WebViewActivity page = open(row(list, 0), WebViewActivity.class);
        assertTrue(page(page).contains("welcome"));
        host.back();
        clearAll(list);
        host.back();
        // Once the list is cleared and the user goes back, the centre no longer shows the welcome
        // item.
        Host.await("the emptied row", () -> !texts(msg).contains("欢迎加入，祝您观看愉快"));
    }

    @Test
    public void interactionNoticesListedThenCleared() throws Exception {
        MyMessageActivity msg = messages(noticed("13800000421", "13800000422"));
        HuDongNotifyActivity list = open(view(msg, R.id.rl_hudong_notify), HuDongNotifyActivity.class);
        Host.await("the like", () -> texts(list).containsAll(Arrays.asList("用户0422", "赞了你的评论：拍得真好")));
        clearAll(list);
    }

    @Test
    public void liveRemindersOpenTheirStreamThenAreCleared() throws Exception {
        MyMessageActivity msg = messages(noticed("13800000431", "13800000432"));
        LiveNotifyActivity list = open(view(msg, R.id.rl_live_notify), LiveNotifyActivity.class);
        Host.await("the reminder", () -> texts(list).stream().anyMatch(t -> t.matches("您预约的\"城市论坛预告\"将在\\d+天后开始,前往观看 *")));
        // The reminder's row opens the live screen for stream 102, the stream reserved in noticed.
        NewLiveDetailActivity live = open(row(list, 0), NewLiveDetailActivity.class);
        assertEquals("102", live.getIntent().getStringExtra("stream_id"));
        host.back();
        clearAll(list);
    }

    @Test
    public void myCommentsOpenTheirVideoOrLiveStream() throws Exception {
        MainActivity main = me("13800000441");
        String me = LoginManager.getInstance().getToken();
        api(me, "/Vod/Comment/addComment", "video_id", "1", "content", "海豚好可爱");
        api(me, "/vod/comment/addLiveComment", "stream_id", "101", "content", "直播很清楚");
        MyNewCommentActivity list = open(view(main, R.id.tv_pinglun), MyNewCommentActivity.class);
        Host.await("my comments", () -> texts(list).containsAll(Arrays.asList("评论了在线直播", "直播很清楚", "评论了视频", "海豚好可爱")));
        // The live comment was added second and is row 0, while the video comment is row 1: the
        // newest comes first.
        assertEquals("101", open(row(list, 0), NewLiveDetailActivity.class).getIntent().getStringExtra("stream_id"));
        host.back();
        assertEquals("1", open(row(list, 1), VodActivityNew.class).getIntent().getStringExtra("vodId"));
    }

    @Test
    public void myCommentsComePageByPageAndChannelCommentsOpenNothing() throws Exception {
        MainActivity main = me("13800000451");
        String me = LoginManager.getInstance().getToken();
        // Eleven video comments plus one channel comment make twelve. The first page holds ten,
        // and scrolling to position 10 loads the other two.
        for (int i = 1; i <= 11; i++) {
            api(me, "/Vod/Comment/addComment", "video_id", "2", "content", "第" + i + "条");
        }
        api(me, "/vod/comment/addLiveChannelComment", "live_channel_id", "1", "content", "频道不错");
        MyNewCommentActivity list = open(view(main, R.id.tv_pinglun), MyNewCommentActivity.class);
        RecyclerView rv = view(list, R.id.mList);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        Host.await("the first page", () -> comments.getData().size() == 10);
        rv.scrollToPosition(10);
        Host.await("the next page", () -> comments.getData().size() == 12);
        rv.scrollToPosition(0);
        // Scrolling back and idling lays row 0 out again. It holds the channel comment, which was
        // added last.
        Host.idle();
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("评论了频道直播", "频道不错")));
        // performClick returns false, so the channel comment's row has no click listener.
        assertFalse(row(list, 0).performClick());
    }

    /** A user with one notice of each kind: the welcome, another user's like of their comment, a live reservation. */
    private MainActivity noticed(String phone, String other) throws Exception {
        MainActivity main = me(phone);
        String me = LoginManager.getInstance().getToken();
        // The id of the user's own comment, which the other user's like below targets to create
        // the interaction notice.
        String comment = api(me, "/Vod/Comment/addComment", "video_id", "1", "content", "拍得真好")
                .getJSONObject("data").getString("content_id");
        // token(other) logs the second phone in separately, so the like comes from a different
        // user.
        api(token(other), "/Vod/Comment/commentPraise", "comment_id", comment);
        // Reserving stream 102 produces the live reminder.
        api(me, "/live/live/appointment", "stream_id", "102");
        return main;
    }

    private MyMessageActivity messages(MainActivity main) {
        return open(view(main, R.id.tv_xiaoxi), MyMessageActivity.class);
    }

    /**
     * Clear all, confirmed: the list shows it is empty (the server has none left). The answer
     * starts a pull-to-refresh, hence frames rather than the host's idling.
     */
    private void clearAll(Activity list) throws Exception {
        tap(view(list, R.id.tv_clearAll));
        assertTrue(dialog().findViewById(R.id.tv_sure).performClick());
        awaitFrames("the emptied list", () -> view(list, R.id.rl_empty).getVisibility() == View.VISIBLE);
        // The toast is read after the list has emptied.
        assertEquals("已清空", toast());
    }

    private static View row(Activity list, int i) {
        RecyclerView rv = view(list, R.id.mList);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers wait or scroll before calling this.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> badges(Activity msg) {
        List<String> out = new java.util.ArrayList<>();
        // Badges are read in the order system, interaction, live, and hidden ones are skipped. An
        // empty list therefore means no badge is shown.
        for (int id : new int[]{R.id.tv_qipao_system, R.id.tv_qipao_hudong, R.id.tv_qipao_live_zhibo}) {
            if (view(msg, id).getVisibility() == View.VISIBLE) {
                out.add(((TextView) view(msg, id)).getText().toString());
            }
        }
        return out;
    }
}
