/*
 * Covers a topic's page and a column's page. Both are reached through the home screen or started
 * directly with a "topic_id" extra, and both show a header row followed by video cards. share
 * scrolls to the header, opens the share sheet and shares to WeChat; the shared link is then
 * checked. Likes and collects are stored on the server and shown again when the page is reopened.
 * Two tests edit the column's videos or remove it, and each restores the default content in a
 * finally block.
 */
package com.ah.dolphintv.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.ChannelNewsBean;
import com.ah.dolphintv.ui.ColumnDetialActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivityFullChannel;
import com.ah.dolphintv.widget.DecorateView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubhost.Host;

/** A topic's page and a column's page. */
public class TopicTest extends HomeBase {
    @Test
    public void topicPageShowsItsVideosPlaysThemAndSharesTheTopic() {
        MainActivity main = openHome();
        RecyclerView recommend = shownPage(channels(main)).getView().findViewById(R.id.rv_list);
        awaitText(recommend, "海洋馆现场直播");
        // The recommend page's topic block opens the topic page.
        tap(row(scrollTo(recommend, "城市更新专题")));
        SpecialDetialActivity topic = awaitTop(SpecialDetialActivity.class);
        RecyclerView list = view(topic, R.id.rv_list);
        awaitText(list, "城市更新中的故事");
        // The header counts the topic's two videos.
        assertTrue(texts(list).contains("2个视频"));
        // The card is held so it can be played after the list is scrolled on to check the last
        // video.
        View card = card(scrollTo(list, "早间新闻速览"));
        scrollTo(list, "城市夜景延时摄影");

        tap(card.findViewById(R.id.btnPlay));
        // About two seconds of playback are expected to show as 00:02.
        Host.idle(2100);
        assertEquals("00:02", ((TextView) card.findViewById(R.id.play_start)).getText().toString());
        // The orientation button opens the full-screen player, which gets the video bean in the
        // "bundle" extra.
        tap(card.findViewById(R.id.btnOrientation));
        Intent full = awaitTop(VodActivityFullChannel.class).getIntent();
        assertEquals("早间新闻速览", ((ChannelNewsBean.VideoBean) full.getBundleExtra("bundle").getSerializable("channelBean")).getTitle());
        Host.idle(1000);
        host.back();
        awaitTop(SpecialDetialActivity.class);

        share(topic);
        // The shared link names topic 2, the topic opened from the recommend page.
        assertEquals(server.baseUrl() + "/stub/page/topic.html?topic_id=2", ShareAction.getLastShare().getMedia().toUrl());
    }

    @Test
    public void columnPageShowsItsVideosAndSharesTheColumn() {
        MainActivity main = openHome();
        tap(shown(view(main, R.id.xTablayout), "栏目"));
        tap(row(awaitText(shownPage(channels(main)).getView(), "周末纪录片栏目")));
        ColumnDetialActivity column = awaitTop(ColumnDetialActivity.class);
        RecyclerView list = view(column, R.id.rv_list);
        awaitText(list, "每周末的纪录片时间");
        // The column's header counts its single video.
        assertTrue(texts(list).contains("1个视频"));
        scrollTo(list, "深海探秘纪录片");
        share(column);
        // Columns share the same topic page link, here with the column's id 3.
        assertEquals(server.baseUrl() + "/stub/page/topic.html?topic_id=3", ShareAction.getLastShare().getMedia().toUrl());
    }

    @Test
    public void topicLikeAndCollectToggleAndAReopenedPageKnowsThem() {
        SpecialDetialActivity topic = openTopic("1");
        TextView likes = view(topic, R.id.tv_zan_num);
        // The like count starts at 0 for topic 1.
        assertEquals("0", likes.getText().toString());
        tap(likes);
        Host.await("the like", () -> "1".equals(likes.getText().toString()));
        tap(view(topic, R.id.img_collect));
        Host.await("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The page gets a second before back, so the like and collect requests finish first.
        Host.idle(1000);
        host.back();

        topic = openTopic("1");
        TextView again = view(topic, R.id.tv_zan_num);
        // The reopened page shows the like from the server, 1, rather than resetting to 0.
        assertEquals("1", again.getText().toString());
        tap(again);
        Host.await("the unlike", () -> "0".equals(again.getText().toString()));
        tap(view(topic, R.id.img_collect));
        // Tapping collect on a collected topic uncollects it.
        Host.await("the uncollect", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.idle(1000);
        host.back();

        topic = openTopic("1");
        // The third open shows the unlike, and collecting works again, so the uncollect was
        // stored.
        assertEquals("0", ((TextView) view(topic, R.id.tv_zan_num)).getText().toString());
        tap(view(topic, R.id.img_collect));
        Host.await("the collect again", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aColumnRowPlayingOffScreenDoesNotKeepTheShareSheetFromPausingTheShownOne() throws Exception {
        // The column gets four videos in the order 3, 1, 2, 4.
        serveContent(c -> column(c).add("video_ids", new Gson().toJsonTree(asList("3", "1", "2", "4"))));
        try {
            ColumnDetialActivity column = openColumn();
            RecyclerView list = view(column, R.id.rv_list);
            // The first row starts playing and is then scrolled off screen by the next scroll.
            tap(card(scrollTo(list, "深海探秘纪录片")).findViewById(R.id.btnPlay));
            Host.idle(1100);
            View shown = card(scrollTo(list, "城市夜景延时摄影"));
            tap(shown.findViewById(R.id.btnPlay));
            Host.idle(1100);
            // Child 1 of the list's parent is the title bar, whose share button differs from the
            // header's button used by share.
            tap(((ViewGroup) list.getParent()).getChildAt(1).findViewById(R.id.img_share)); // the title bar's
            Host.await("the share sheet", () -> shadowOf(Host.app()).getLatestPopupWindow() != null
                    && shadowOf(Host.app()).getLatestPopupWindow().isShowing());
            // Opening the sheet must pause the row on screen, even though an earlier row started
            // playing first.
            assertFalse(((DecorateView) shown.findViewById(R.id.video_DecorateView)).getmLivePlayer().isPlaying());
        } finally {
            serveContent(c -> { });
        }
    }

    @Test
    public void aColumnGoneFromTheServerWhenMoreRowsLoadKeepsItsHeader() throws Exception {
        // Video 3 twelve times gives the column a long list whose further rows load from the
        // server.
        serveContent(c -> column(c).add("video_ids", new Gson().toJsonTree(Collections.nCopies(12, "3"))));
        try {
            ColumnDetialActivity column = openColumn();
            RecyclerView list = view(column, R.id.rv_list);
            // The column is removed from the served topics, so the request for more rows fails.
            serveContent(c -> c.getAsJsonArray("topics").remove(column(c)));
            // Scrolling to row 11 asks for the next rows.
            list.scrollToPosition(11);
            long answered = System.nanoTime() + 1_000_000_000L; // the next page's (failed) answer comes meanwhile
            // The wait is a plain second of wall-clock time, since no view marks the failed
            // answer.
            Host.await("the next page's answer", () -> System.nanoTime() > answered);
            list.scrollToPosition(0);
            Host.idle();
            // Tapping the header's text still opens its popup, so the header kept its data after
            // the failed load.
            tap(view(column, R.id.tv_content));
            assertTrue(shadowOf(Host.app()).getLatestPopupWindow().isShowing());
        } finally {
            serveContent(c -> { });
        }
    }

    /** The column 周末纪录片栏目 (topic 3) in the server's content. */
    private static JsonObject column(JsonObject content) {
        // Index 2 of the served topics is the column with id 3.
        return content.getAsJsonArray("topics").get(2).getAsJsonObject();
    }

    /** Opens the column 周末纪录片栏目 as the column grid does, and waits for its header. */
    private ColumnDetialActivity openColumn() {
        ColumnDetialActivity column = (ColumnDetialActivity) host.start(
                new Intent(Host.app(), ColumnDetialActivity.class).putExtra("topic_id", "3"));
        // The wait text is this column's header.
        awaitText(view(column, R.id.rv_list), "每周末的纪录片时间");
        return column;
    }

    /** Opens a topic's page as the app's topic cards do, and waits for its header. */
    private SpecialDetialActivity openTopic(String id) {
        SpecialDetialActivity topic = (SpecialDetialActivity) host.start(
                new Intent(Host.app(), SpecialDetialActivity.class).putExtra("topic_id", id));
        // The wait text is topic 1's header, the only id this class opens.
        awaitText(view(topic, R.id.rv_list), "一周海洋专题报道");
        return topic;
    }

    /** Scrolls the page to its header, taps its share button and shares to WeChat from the sheet. */
    private void share(android.app.Activity page) {
        ((RecyclerView) view(page, R.id.rv_list)).scrollToPosition(0);
        // The list must lay out after the scroll before the header's share button can be tapped.
        Host.idle();
        tap(view(page, R.id.img_share_head));
        Host.await("the share sheet", () -> shadowOf(Host.app()).getLatestPopupWindow() != null
                && shadowOf(Host.app()).getLatestPopupWindow().isShowing());
        PopupWindow sheet = shadowOf(Host.app()).getLatestPopupWindow();
        // The sheet's WeChat entry starts the share; the last share then records its platform and
        // media.
        tap(sheet.getContentView().findViewById(R.id.linear_weixin));
        Host.await("the share", () -> ShareAction.getLastShare() != null);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
    }
}
