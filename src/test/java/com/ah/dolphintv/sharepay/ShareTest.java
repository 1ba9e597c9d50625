/*
 * Checks that sharing builds its platform, title, description and address from the data the server
 * returns. Each share is caught by comparing ShareAction's last share before and after a tap,
 * using the helpers from SharePayBase. One test arrives through a deep link, one covers pages that
 * fetch their share data as they open, and one taps each target in turn. A registered EventBus
 * subscriber records every share's result event, so the order of platforms can be checked, and it
 * is unregistered in finally.
 */
package com.ah.dolphintv.sharepay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ah.dolphintv.R;
import com.ah.dolphintv.event.EventShareSucess;
import com.ah.dolphintv.ui.LiveActivityTwo;
import com.ah.dolphintv.ui.OrgActivity;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubhost.Host;

/** Sharing to WeChat, Moments, QQ or Weibo with the share data the server gives. */
public class ShareTest extends SharePayBase {

    @Test
    public void aVideoOpenedFromALinkIsSharedToMomentsWithTheServersTitleAndAddress() {
        // A view intent with a dolphintv link is sent through the launcher intent, and the clock
        // is moved past the launch screen before the video page is awaited.
        host.start(Host.launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("dolphintv://open?type=1&id=3")));
        Host.idle(3100);
        VodActivityNew vod = awaitTop(VodActivityNew.class);
        Host.await("the video", () -> texts(vod).contains("深海探秘纪录片"));
        tap(view(vod, R.id.tv_share));
        // Waits for the share board popup before any target inside it is tapped.
        PopupWindow board = popup();
        ShareAction s = share(() -> tap(board.getContentView().findViewById(R.id.linear_pyq)));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, s.getPlatform());
        assertEquals("深海探秘纪录片", s.getMedia().getTitle());
        assertEquals("深海里的发光生物", s.getMedia().getDescription());
        // The video address keeps an empty company_id parameter for this video.
        assertEquals(server.baseUrl() + "/stub/page/video.html?video_id=3&company_id=", s.getMedia().toUrl());
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
    }

    /** Theme, organisation and older video pages open the share board with their own request's data (topics, columns, campaigns: TopicTest, WebPageTest). */
    @Test
    public void themeOrganisationAndOlderVideoPagesShareTheirOwnAddresses() {
        String page = server.baseUrl() + "/stub/page/";
        ThemeDetailActivity theme = open(ThemeDetailActivity.class, "theme_id", "1");
        // These pages fetch their share data when they open, so shareByTapping keeps tapping until
        // a share appears.
        expect(shareByTapping(view(theme, R.id.iv_share)), SHARE_MEDIA.WEIXIN_CIRCLE, "海洋纪录", page + "theme.html?theme_id=1");

        OrgActivity org = open(OrgActivity.class, "orgId", "1");
        expect(shareByTapping(view(org, R.id.btn_share)), SHARE_MEDIA.WEIXIN_CIRCLE, "海岸电视台", page + "company.html?company_id=1");

        VodActivity vod = open(VodActivity.class, "vodId", "2");
        expect(shareByTapping(view(vod, R.id.video_share)), SHARE_MEDIA.WEIXIN_CIRCLE, "早间新闻速览", page + "video.html?video_id=2&company_id=2");
    }

    private static void expect(ShareAction s, SHARE_MEDIA platform, String title, String url) {
        assertEquals(platform, s.getPlatform());
        assertEquals(title, s.getMedia().getTitle());
        assertEquals(url, s.getMedia().toUrl());
    }

    /** Collects the result events the share posts. */
    public static class Events {
        /**
         * EventBus needs the class and subscriber method to be public; each result event adds its
         * platform name in arrival order.
         */
        final List<String> platforms = new ArrayList<>();

        @Subscribe
        public void on(EventShareSucess e) {
            platforms.add(e.getPlatForm());
        }
    }

    @Test
    public void eachTargetSharesToItsPlatformAndTheResultEventNamesIt() {
        Events events = new Events();
        // Registered before any share so no event is missed, and unregistered in finally so the
        // default bus does not keep it for later tests.
        EventBus.getDefault().register(events);
        try {
            VodActivityNew vod = open(VodActivityNew.class, "vodId", "1");
            Host.await("the video", () -> texts(vod).contains("海豚的一天"));
            int[] targets = {R.id.linear_weixin, R.id.linear_qq, R.id.linear_weibo};
            SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
            for (int i = 0; i < targets.length; i++) {
                Host.idle(1100);
                tap(view(vod, R.id.tv_share));
                PopupWindow board = popup();
                // Copied to a local that is not reassigned so the lambda below can capture it.
                int target = targets[i];
                assertEquals(platforms[i], share(() -> tap(board.getContentView().findViewById(target))).getPlatform());
            }

            LiveActivityTwo room = open(LiveActivityTwo.class, "stream_id", "103");
            // In the live room, the share button shares straight to the plain WeChat platform
            // without a board.
            ShareAction board = shareByTapping(view(room, R.id.iv_share));
            assertEquals(SHARE_MEDIA.WEIXIN, board.getPlatform());
            assertEquals(server.baseUrl() + "/stub/page/live.html?stream_id=103", board.getMedia().toUrl());
            Host.await("the replay's controls", () -> view(room, R.id.ll_bottom_two).isShown());
            // The orientation button brings up a different board whose fourth target shares to
            // QZONE.
            tap(view(room, R.id.btnOrientation2));
            tap(view(room, R.id.iv_share));
            PopupWindow full = popup();
            assertEquals(SHARE_MEDIA.QZONE, share(() -> tap(full.getContentView().findViewById(R.id.linear_share4))).getPlatform());
            // One event per share in the order made: the three video targets, the live room's
            // direct share, then the full-screen board.
            assertEquals(Arrays.asList("WEIXIN", "QQ", "SINA", "WEIXIN", "QZONE"), events.platforms);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
