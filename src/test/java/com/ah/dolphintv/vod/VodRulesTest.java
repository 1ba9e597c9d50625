/*
 * Checks the behaviours the other video tests build on. Wi-Fi plays at once, while a switch to
 * mobile data pauses behind a prompt, and rewatch restarts the video. Comments come 20 a page,
 * with a second page, an end-of-list footer, and pull-down to reload page one. Likes a guest makes
 * are kept per device, not per user. A guest can log in from the comment bar, and the play is then
 * counted for them. An account without a bound phone is sent to BindActivity instead of
 * commenting. Comments are posted and state is read straight from the stub server through apiPost,
 * api, video and firstComment.
 */
package com.ah.dolphintv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VodDetailBean;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.BindActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;

import stubhost.Host;

/** The rules the video tests rest on: the network prompt, comment paging, the guest sign, the login and phone gates. */
public class VodRulesTest extends VodBase {

    @Test
    public void wifiPlaysAtOnceMobileDataPausesBehindThePromptRewatchStartsOver() throws Exception {
        // On Wi-Fi the video starts with no prompt.
        network(ConnectivityManager.TYPE_WIFI);
        VodActivityNew vod = open("4");
        Host.idle(3000);
        SeekBar seek = view(vod, R.id.seekbar);
        assertFalse(shown(view(vod, R.id.ll_wifi)));
        assertTrue(seek.getProgress() >= 2000);

        // A connectivity broadcast to mobile data must show the prompt and pause, so progress
        // holds for 2000 ms.
        network(ConnectivityManager.TYPE_MOBILE);
        assertTrue(shown(view(vod, R.id.ll_wifi)));
        int paused = seek.getProgress();
        Host.idle(2000);
        assertEquals(paused, seek.getProgress());
        // Going back to Wi-Fi hides the prompt and playback goes on untouched, reaching the end
        // panel within 9000 ms.
        network(ConnectivityManager.TYPE_WIFI);
        assertFalse(shown(view(vod, R.id.ll_wifi)));
        Host.idle(9000);
        assertTrue(shown(view(vod, R.id.ll_rewatch_next)));

        tap(view(vod, R.id.ll_rewatch));
        Host.idle(1000);
        // Rewatch starts over, so one second later the clock reads "00:01" rather than continuing
        // from the end.
        assertEquals("00:01", ((TextView) view(vod, R.id.play_start)).getText().toString());
    }

    @Test
    public void commentsComeTwentyAPageAndARefreshStartsOver() throws Exception {
        host.launch();
        login(awaitTop(MainActivity.class), "13800000071");
        // 25 comments give a full first page of 20 and a second page of 5.
        for (int i = 1; i <= 25; i++) {
            apiPost("/Vod/Comment/addComment", new JSONObject().put("video_id", "3").put("content", "第" + i + "条"));
        }
        VodActivityNew vod = open("3");
        ListView list = view(vod, R.id.xListView);
        assertEquals(20, comments(list));
        // Tapping the footer asks for the next page.
        tap(footer(list));
        Host.await("the second page", () -> comments(list) == 25);
        // After the last page, the footer shows "没有更多了".
        assertEquals("没有更多了", ((TextView) view(vod, R.id.xlistview_footer_hint_textview)).getText().toString());
        // Index count-2 is the last comment row, just above the footer. "第1条" was posted first and
        // is listed last, so the newest comments come first.
        assertEquals("第1条", ((VodDetailBean.Data.Comment.Item) list.getAdapter().getItem(list.getCount() - 2)).content);
        // A footer tap after the last page must add nothing.
        tap(footer(list));
        Host.idle(500);
        assertEquals(25, comments(list));

        // Pull-down reloads from the first page and drops the list back to 20.
        pullDown(list);
        Host.await("the first page again", () -> comments(list) == 20);
    }

    private static int comments(ListView list) {
        // The count is 0 when there are no comments, since the three extra rows are always there.
        return list.getAdapter().getCount() - 3; // pull header, video header, footer
    }

    private static View footer(ListView list) {
        // The footer is only in the view tree once it is scrolled near, so each poll scrolls to
        // the last comment row first.
        Host.await("the list's foot", () -> {
            list.setSelection(list.getCount() - 2);
            return list.findViewById(R.id.xlistview_footer_content) != null;
        });
        // The footer content's parent is the view that takes the tap.
        return (View) list.findViewById(R.id.xlistview_footer_content).getParent();
    }

    @Test
    public void aGuestsSignedLikesAreTheDevicesNotTheUsers() throws Exception {
        host.launch();
        MainActivity main = awaitTop(MainActivity.class);
        login(main, "13800000081");
        // One comment is posted while logged in, so the guest has one to like.
        apiPost("/Vod/Comment/addComment", new JSONObject().put("video_id", "2").put("content", "先来一条"));
        LoginManager.getInstance().clearLoginInfo(); // logged out: a guest on this device

        VodActivityNew vod = open("2");
        tap(view(vod, R.id.tv_zan));
        // The like is read back through a request with no token, as this device, and the server
        // must show it liked.
        Host.await("the guest's like", () -> video("2").optBoolean("video_like"));
        ListView list = view(vod, R.id.xListView);
        // The list scrolls to the comment row until its like counter is laid out.
        Host.await("the comment", () -> {
            list.setSelection(list.getCount() - 2);
            return list.findViewById(R.id.tv_zan_number) != null;
        });
        tap(list.findViewById(R.id.tv_zan_number));
        Host.await("the guest's comment like", () -> firstComment("2").optBoolean("isprise"));

        // A different user now logs in on the same device.
        login(vod, "13800000082");
        // The new user's flags read false, while the totals still read 4 and 1.
        assertFalse(video("2").optBoolean("video_like"));
        assertEquals(4, video("2").optInt("like_count"));
        assertFalse(firstComment("2").optBoolean("isprise"));
        assertEquals(1, firstComment("2").optInt("praise_count"));
    }

    @Test
    public void aGuestLogsInFromTheCommentBarAndIsCounted() throws Exception {
        VodActivityNew vod = open("1");
        View cover = view(vod, R.id.view_pop);
        // A guest sees the cover over the comment bar, and tapping it opens the login popup.
        assertTrue(shown(cover));
        tap(cover);
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.ed_login_phone)).setText("13800000091");
        tap(pop.findViewById(R.id.tv_get_code));
        // lastCode may throw before the server has issued a code, so any exception counts as "not
        // yet".
        Host.await("the code", () -> {
            try {
                return lastCode("13800000091") != null;
            } catch (Exception e) {
                return false;
            }
        });
        ((EditText) pop.findViewById(R.id.ed_login_v_code)).setText(lastCode("13800000091"));
        tap(pop.findViewById(R.id.btn_login));
        // After login the cover is hidden and the popup dismissed.
        Host.await("logged in", () -> !shown(cover) && !popup().isShowing());
        // The play on this screen must now show in the user's history.
        Host.await("the play counted for the user", () -> api("/account/my/getHistoryList").toString().contains("海豚的一天"));
    }

    @Test
    public void anAccountWithoutAPhoneIsSentToBindBeforeCommenting() throws Exception {
        host.launch();
        login(awaitTop(MainActivity.class), "13800000101");
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ISBIND, "false"); // as stored for a login answer without a phone
        VodActivityNew vod = open("1");
        ((EditText) view(vod, R.id.et_comment)).setText("能发吗");
        tap(view(vod, R.id.btn_send));
        // Sending without a bound phone opens BindActivity.
        BindActivity bind = host.top(BindActivity.class);
        // The "bind_type" extra marks that the bind was started from commenting.
        assertEquals("comment", bind.getIntent().getStringExtra("bind_type"));
        // The server still has no comment on the video, so nothing was sent.
        assertEquals("0", api("/Vod/Vod/videoComment?video_id=1").optJSONObject("comment").optString("total"));
    }
}
