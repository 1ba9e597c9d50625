/*
 * Broadcasts from the anchor's own room. `enter` signs in, relaunches the app so the cached user
 * logs in to IM, picks a room and enters the push screen. The tests read the screen's private
 * pusher and handler, and the pusher's pause flag, by reflection. They check the push address and
 * place, chat and viewer counts arriving over IM, pausing behind another screen, a failing secret
 * request, ending during the countdown, and the torch, beauty, battery and weak-network controls.
 */
package com.ah.dolphintv.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.LiveHouseSelectActivity;
import com.ah.dolphintv.ui.RTMPActivity;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMManager;
import com.tencent.rtmp.TXLivePusher;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubhost.Host;

/** Broadcasting from the own room. */
public class PushTest extends PublishBase {
    RTMPActivity enter(String title) throws Exception {
        signIn(GoLiveTest.ANCHOR);
        host.launch(); // the app started again: the cached user logs in to IM
        // Same launch wait as in `signIn`.
        Host.idle(3100);
        awaitTop(com.ah.dolphintv.ui.MainActivity.class);
        LiveHouseSelectActivity select = open(LiveHouseSelectActivity.class);
        awaitText(select, "合肥市蜀山区长江西路");
        chooseRoom(select, title);
        return tapTo(view(select, R.id.tv_enter_live_house), RTMPActivity.class);
    }

    @Test
    public void pushGoesToTheAddressTheServerMadeWithPlaceChatAndViewers() throws Exception {
        RTMPActivity rtmp = enter("海洋馆现场直播");
        String me = TIMManager.getInstance().getLoginUser();
        // Joining the room's IM group happens asynchronously, so the test waits for the logged-in
        // user among its members.
        Host.await("the group joined", () -> TIMGroupManager.getInstance().getMembers("group_101").contains(me));
        tap(view(rtmp, R.id.img_ewm));
        assertTrue(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_ewm) != null);
        shadowOf(Host.app()).getLatestPopupWindow().dismiss();

        TXLivePusher pusher = ReflectionHelpers.getField(rtmp, "mLivePusher");
        tap(view(rtmp, R.id.startRTMP));
        Host.await("pushing", pusher::isPushing);
        // Starting the push asks the server for a secret, and the secret is appended to the room's
        // push address, so the URL begins with the room address and "&txSecret=".
        assertEquals(server.pushAddress("101"), pusher.getPushUrl());
        assertTrue(pusher.getPushUrl(), pusher.getPushUrl().startsWith(server.baseUrl().replace("http", "rtmp") + "/live/101?bizid=stub&txSecret="));
        // The live address is read from the server until it holds the fixed place's city, district
        // and street.
        Host.await("the place sent", () -> "合肥市蜀山区长江西路".equals(liveAddress("101")));

        // A group text with cmd "1" shows as nickname, colon, message; the system element's count
        // shows as the viewer figure.
        TIMManager.getInstance().deliver("group_101", "30001", imText("{\"cmd\":\"1\",\"msg\":\"主播好\",\"nickName\":\"路人\",\"userId\":\"30001\"}"));
        TIMManager.getInstance().deliver("group_101", "admin", imMessage(new TIMGroupSystemElem("group_101",
                "{\"count\":88}".getBytes(StandardCharsets.UTF_8))));
        awaitText(rtmp, "路人: 主播好");
        awaitText(rtmp, "88人气");

        rtmp.onBackPressed();
        // Back opens the end popup; ending stops the push before the closing dialog appears.
        tap(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_end));
        assertTrue(!pusher.isPushing());
        View exit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuichu);
        // The closing dialog shows the last viewer count, 88.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("88"));
        tap(exit);
        // Leaving the dialog closes both the push screen and the room selection screen, and the
        // user leaves the IM group.
        Host.await("both screens closed", () -> !(host.settle() instanceof RTMPActivity) && !(host.top() instanceof LiveHouseSelectActivity));
        assertTrue(!TIMGroupManager.getInstance().getMembers("group_101").contains(me));
    }

    @Test
    public void thePushPausesWhileAnotherScreenIsOverItAndGoesOnAfter() throws Exception {
        RTMPActivity rtmp = enter("海洋馆现场直播");
        TXLivePusher pusher = ReflectionHelpers.getField(rtmp, "mLivePusher");
        tap(view(rtmp, R.id.startRTMP));
        Host.await("pushing", pusher::isPushing);
        open(com.ah.dolphintv.ui.SetActivity.class);
        // With a screen on top, the pusher is paused; going back resumes it and it keeps pushing.
        assertTrue(ReflectionHelpers.<Boolean>getField(pusher, "paused"));
        assertEquals(rtmp, host.back());
        assertTrue(!ReflectionHelpers.<Boolean>getField(pusher, "paused") && pusher.isPushing());
    }

    @Test
    public void aSecretRequestThatFailsSaysSoAndGivesTheStartBack() throws Exception {
        RTMPActivity rtmp = enter("跨年晚会回放");
        tap(view(rtmp, R.id.startRTMP));
        // With the server stopped, the secret request fails: the start button returns, a network
        // toast shows, and no handler message with what 1 is left.
        server.stop();
        try {
            Host.await("the start back", () -> view(rtmp, R.id.startRTMP).getVisibility() == View.VISIBLE);
            assertEquals("网络出错，请检查网络!", toast());
            assertTrue(!ReflectionHelpers.<android.os.Handler>getField(rtmp, "mHandler").hasMessages(1));
        } finally {
            // A new server on a fresh port replaces the stopped one, and the property is updated
            // so later tests reach it.
            server = stubserver.ApiServer.start(0);
            System.setProperty("dolphintv.server", server.baseUrl());
        }
    }

    @Test
    public void endingDuringTheCountdownLeavesNothingTickingAfterTheScreen() throws Exception {
        RTMPActivity rtmp = enter("海洋馆现场直播");
        // The handler is taken before the screen closes, so the test can still check it
        // afterwards.
        android.os.Handler timer = ReflectionHelpers.getField(rtmp, "mHandler");
        tap(view(rtmp, R.id.startRTMP));
        rtmp.onBackPressed();
        tap(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_end));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuichu));
        Host.await("the screen closed", () -> !(host.settle() instanceof RTMPActivity));
        // Four seconds pass so any handler message with what 1 would still be queued or would have
        // run.
        Host.idle(4000);
        assertTrue(!timer.hasMessages(1));
    }

    /**
     * Reads a room's address from the server's live detail. Any failure becomes an AssertionError,
     * so this can be called inside an await predicate that cannot throw checked exceptions.
     */
    static String liveAddress(String streamId) {
        try {
            String body = new String(bytes(new URL(server.baseUrl() + "/live/live/liveDetail?stream_id=" + streamId).openStream()), StandardCharsets.UTF_8);
            return new JSONObject(body).getJSONObject("data").getJSONObject("live").getString("address");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The drawable resource id an image was created from; overloads the inherited `shown(View,
     * String)` by parameter type.
     */
    static int shown(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void torchOnlyOnTheRearCameraBeautyPresetsBatteryAndWeakNetwork() throws Exception {
        RTMPActivity rtmp = enter("跨年晚会回放");
        ImageView light = view(rtmp, R.id.openLight);
        tap(light);
        // The torch turns on with the rear camera. Switching cameras shows it off, and on the
        // front camera a tap leaves it off.
        assertEquals(R.drawable.recordlive_icon_flashinglight, shown(light.getDrawable()));
        tap(view(rtmp, R.id.changeCam));
        assertEquals(R.drawable.recordlive_icon_noflashinglight, shown(light.getDrawable()));
        tap(light); // the front camera has no torch
        assertEquals(R.drawable.recordlive_icon_noflashinglight, shown(light.getDrawable()));

        tap(view(rtmp, R.id.beauty));
        View beauty = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        SeekBar smooth = beauty.findViewById(R.id.mopi_seekbar), white = beauty.findViewById(R.id.meibai_seekbar),
                ruddy = beauty.findViewById(R.id.hongrun_seekbar);
        // Progress of smoothing, whitening and ruddiness is 7, 7 and 3 by default. The "none"
        // preset sets all three to 0, and the standard preset restores 7, 7 and 3.
        assertEquals("7 7 3", smooth.getProgress() + " " + white.getProgress() + " " + ruddy.getProgress());
        tap(beauty.findViewById(R.id.linear_no));
        assertEquals("0 0 0", smooth.getProgress() + " " + white.getProgress() + " " + ruddy.getProgress());
        tap(beauty.findViewById(R.id.linear_stander));
        assertEquals("7 7 3", smooth.getProgress() + " " + white.getProgress() + " " + ruddy.getProgress());
        shadowOf(Host.app()).getLatestPopupWindow().dismiss();

        Host.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 35));
        Host.idle();
        // A battery level of 35 shows the 50 battery image.
        assertEquals(R.drawable.recordlive_img_electric50, shown(view(rtmp, R.id.ivBattery).getBackground()));

        // With this property at 60, starting the push is expected to show the weak-network
        // warning; the finally block clears it for the other tests.
        System.setProperty("txlive.netspeed", "60");
        try {
            tap(view(rtmp, R.id.startRTMP));
            awaitText(rtmp, "您当前的网络环境已无法正常直播，请尽快更换网络环境");
        } finally {
            System.clearProperty("txlive.netspeed");
        }
        rtmp.onBackPressed();
        // Choosing continue in the end popup keeps the push going and the screen on top.
        tap(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_continue));
        TXLivePusher pusher = ReflectionHelpers.getField(rtmp, "mLivePusher");
        assertTrue(pusher.isPushing() && host.settle() == rtmp);
    }
}
