/*
 * Exercises the social actions on a video against the stub server, checking both the screen and
 * the server's answers. A logged-in user comments, refreshes to see it listed, then likes and
 * unlikes it. A guest likes from a feed card and unlikes on the detail screen, and the card must
 * follow. A report is refused without a reason and stored once a reason is chosen. Server state is
 * read through VodBase's video, firstComment and api helpers.
 */
package com.ah.dolphintv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.ReportActivity;
import com.ah.dolphintv.ui.VodActivityNew;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubhost.Host;

/** Comments on a video, liking a video, reporting a video. */
public class VodSocialTest extends VodBase {

    @Test
    public void commentIsListedBackAndLikedThenUnliked() throws Exception {
        host.launch();
        login(awaitTop(MainActivity.class), "13800000031");
        VodActivityNew vod = open("4");
        ((EditText) view(vod, R.id.et_comment)).setText("夜景拍得真好");
        tap(view(vod, R.id.btn_send)); // shown while the keyboard is up
        // Sending shows only a notice that the comment is under review, and the test waits for
        // that exact text.
        Host.await("the thanks", () -> "感谢您的评论，评论内容将在审核通过后显示".equals(ShadowToast.getTextOfLatestToast()));

        ListView list = view(vod, R.id.xListView);
        // A pull-down refresh is needed before the new comment is listed.
        pullDown(list);
        Host.await("the comment listed", () -> {
            list.setSelection(list.getCount() - 2); // the last comment
            return texts(list).contains("夜景拍得真好");
        });
        // This is the like counter of the row scrolled to, which is the comment just posted.
        TextView likes = list.findViewById(R.id.tv_zan_number);
        tap(likes);
        Host.await("the like shown", () -> "1".equals(likes.getText().toString()));
        // The like must be stored on the server, not only shown.
        assertEquals(1, firstComment("4").optInt("praise_count"));
        // A second tap takes the like back, which is checked on the server.
        tap(list.findViewById(R.id.tv_zan_number));
        Host.await("the like taken back", () -> firstComment("4").optInt("praise_count") == 0);
    }

    @Test
    public void likeOnAFeedCardThenUnlikeOnTheDetailAsAGuest() throws Exception {
        host.launch();
        MainActivity main = awaitTop(MainActivity.class);
        View card = feedCard(main, 4); // 海豚的一天, 8 likes
        TextView cardLikes = card.findViewById(R.id.tv_praise);
        tap(card.findViewById(R.id.linear_praise));
        // A guest's like on the card shows 9 and is stored on the server.
        Host.await("the like shown", () -> "9".equals(cardLikes.getText().toString()));
        assertEquals(9, video("1").optInt("like_count"));

        tap(card.findViewById(R.id.linear_bottom));
        VodActivityNew vod = awaitTop(VodActivityNew.class);
        TextView zan = view(vod, R.id.tv_zan);
        // The detail screen shows the same device's like, reading 9.
        Host.await("the detail, liked", () -> "9".equals(zan.getText().toString()));
        Host.idle(1000);
        tap(zan);
        Host.await("the like taken back", () -> "8".equals(zan.getText().toString()));
        // Unliking on the detail clears the flag and brings the server's count back to 8.
        assertFalse(video("1").optBoolean("video_like"));
        assertEquals(8, video("1").optInt("like_count"));
        host.back();
        // Back on the main screen, the card already reads 8 without being reloaded.
        assertEquals("8", cardLikes.getText().toString());
    }

    @Test
    public void reportNeedsAReasonThenIsStored() throws Exception {
        host.launch();
        login(awaitTop(MainActivity.class), "13800000051");
        VodActivityNew vod = open("2");
        tap(view(vod, R.id.img_share));
        Host.await("the share popup", () -> popup() != null && popup().isShowing());
        tap(popup().getContentView().findViewById(R.id.linear_jubao));
        ReportActivity report = awaitTop(ReportActivity.class);
        ListView reasons = view(report, R.id.listview);
        Host.await("the reasons", () -> texts(reasons).contains("政治敏感"));
        // The label marks the extra text as required.
        assertTrue("the text's label says it is needed", texts(report).contains("补充说明（必填）"));
        ((EditText) view(report, R.id.et_content)).setText("标题与内容不符");
        tap(view(report, R.id.tv_commit));
        // Text alone is refused with a toast, and the stub server has stored no report.
        assertEquals("请至少选中一个举报原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api("/stub/reports").optJSONArray("reports").length());

        // The fourth row (position 3) is clicked on the list directly.
        reasons.performItemClick(reasons.getChildAt(3), 3, 3); // 其他
        tap(view(report, R.id.tv_commit));
        awaitTop(VodActivityNew.class);
        JSONObject stored = api("/stub/reports").optJSONArray("reports").optJSONObject(0);
        assertEquals("2", stored.optString("video_id"));
        // The row at position 3 is stored as report_id "4", together with the video id and the
        // text.
        assertEquals("4", stored.optString("report_id"));
        assertEquals("标题与内容不符", stored.optString("content"));
    }


}
