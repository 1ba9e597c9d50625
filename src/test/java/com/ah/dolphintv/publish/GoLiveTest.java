/*
 * Drives the go-live flow end to end through the app's own screens. The permission screen asks for
 * camera and audio one row at a time, and `answer` plays the user's reply to each request. Once
 * both are granted, the room selection screen opens and shows the fixed device place set up in
 * PublishBase. Choosing an own room, sharing it, picking quality in a popup and a place on the map
 * all feed the extras of the push screen. The other tests check refusals, the room-less account,
 * the room toggle, and the launcher and settings screens that return a room or quality.
 */
package com.ah.dolphintv.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.LiveHouseSelectActivity;
import com.ah.dolphintv.ui.LiveSetActivity;
import com.ah.dolphintv.ui.MapLocationActivity;
import com.ah.dolphintv.ui.PusherLauncherActivity;
import com.ah.dolphintv.ui.PusherSetActivity;
import com.ah.dolphintv.ui.QuanXianActivity;
import com.ah.dolphintv.ui.RTMPActivity;
import com.ah.dolphintv.ui.SelectLiveHouseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stubhost.Host;

/** Permissions, the own room, quality, location and sharing before going live. */
public class GoLiveTest extends PublishBase {
    /**
     * Account whose own rooms hold stream ids 101 and 103, as the asserts here show; PushTest's
     * `enter` signs in with it too.
     */
    static final String ANCHOR = "13700000201";

    /** The user answers the permission request the screen made last. */
    static void answer(Activity a, boolean grant) {
        // Relies on the screen having just made a request; every requested permission gets the
        // same answer.
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Granting on the app before the callback means a permission re-check inside the callback
        // sees the new state.
        if (grant) shadowOf(Host.app()).grantPermissions(req.requestedPermissions);
        // The callback is called by hand with the request's own code, so the screen handles it as
        // a real reply.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
    }

    @Test
    public void permissionsThenOwnRoomQualityAndPlaceGoToThePushScreen() throws Exception {
        signIn(ANCHOR);
        // Both permissions start denied, so the permission screen has to ask for each one.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        QuanXianActivity q = open(new Intent(Host.app(), QuanXianActivity.class).putExtra("isHaveLocation", true), QuanXianActivity.class);
        // The camera row comes first; once the audio row is also granted, the screen moves on by
        // itself to room selection.
        tap(view(q, R.id.linear2));
        answer(q, true);
        tap(view(q, R.id.linear3));
        answer(q, true);
        LiveHouseSelectActivity select = awaitTop(LiveHouseSelectActivity.class);
        // Province and POI are left out: the line is city, district and street from the fixed
        // place.
        awaitText(select, "合肥市蜀山区长江西路");

        chooseRoom(select, "海洋馆现场直播");
        assertTrue(texts(select).contains("海洋馆现场直播"));

        // The last share is kept by reference, so the wait ends only when a new ShareAction object
        // appears.
        ShareAction before = ShareAction.getLastShare();
        tap(view(select, R.id.img_weixin));
        Host.await("the share", () -> ShareAction.getLastShare() != before);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        // The share link is the server base URL plus the page path and the chosen room's stream
        // id, 101.
        assertEquals(server.baseUrl() + "/stub/page/live.html?stream_id=101", ShareAction.getLastShare().getMedia().toUrl());

        // These three taps give the resolution, bitrate and frame rate that arrive later as 1,
        // 1200 and 30.
        tap(view(select, R.id.tv_live_set));
        PopupWindow set = shadowOf(Host.app()).getLatestPopupWindow();
        tap(set.getContentView().findViewById(R.id.ll_fbl_stander));
        tap(set.getContentView().findViewById(R.id.ll_ml_high));
        tap(set.getContentView().findViewById(R.id.ll_zl_un));
        // Closes the quality popup so the next taps reach the screen underneath.
        set.dismiss();

        MapLocationActivity map = tapTo(view(select, R.id.tv_live_location), MapLocationActivity.class);
        ListView places = view(map, R.id.lv_location);
        // The list fills asynchronously, so the test waits for the POI name of the fixed place
        // before tapping.
        Host.await("the places", () -> shown(places, "科学馆") != null);
        // Picking the district row makes the address exactly that text, which is what the extra
        // mAdress carries.
        tapRow(places, "合肥市蜀山区");
        awaitTop(LiveHouseSelectActivity.class);
        assertTrue(texts(select).contains("合肥市蜀山区"));

        RTMPActivity rtmp = tapTo(view(select, R.id.tv_enter_live_house), RTMPActivity.class);
        Intent in = rtmp.getIntent();
        assertEquals("101", in.getStringExtra("stream_id"));
        assertEquals("group_101", in.getStringExtra("groupId"));
        // Push address from the room: the base URL with "http" swapped for "rtmp", then
        // /live/101?bizid=stub.
        assertEquals(server.baseUrl().replace("http", "rtmp") + "/live/101?bizid=stub", in.getStringExtra("pushUrl"));
        assertEquals(1, in.getIntExtra("mResolution", -1));
        assertEquals(1200, in.getIntExtra("mBitrate", -1));
        assertEquals(30, in.getIntExtra("mFPS", -1));
        assertEquals("合肥市蜀山区", in.getStringExtra("mAdress"));
        // Coordinates come from the fixed place, 31.85 and 117.26, and are compared with a
        // tolerance of 1e-9.
        assertEquals(31.85, in.getDoubleExtra("mLatitude", 0), 1e-9);
        assertEquals(117.26, in.getDoubleExtra("mLongitude", 0), 1e-9);
    }

    @Test
    public void refusedPermissionKeepsItsRowAndNothingGoesOnWithoutARoom() throws Exception {
        // Account with no own rooms, as the empty room popup at the end of this test shows.
        signIn("13700000101");
        shadowOf(Host.app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        QuanXianActivity q = open(new Intent(Host.app(), QuanXianActivity.class).putExtra("isHaveLocation", true), QuanXianActivity.class);
        // The first row is not clickable from the start.
        assertTrue(!view(q, R.id.linear1).isClickable());
        tap(view(q, R.id.linear2));
        answer(q, false);
        assertEquals("摄像头权限被拒绝，无法开启直播", toast());
        // A refused row stays clickable, so the user can ask again.
        assertTrue(view(q, R.id.linear2).isClickable());
        tap(view(q, R.id.linear2));
        answer(q, true);
        // After a grant, the row locks and the camera choice appears.
        assertTrue(!view(q, R.id.linear2).isClickable() && view(q, R.id.camera_select).isShown());
        // With only one permission granted, the permission screen stays on top.
        assertTrue(host.settle() == q);
        tap(view(q, R.id.linear3));
        answer(q, true);
        LiveHouseSelectActivity select = awaitTop(LiveHouseSelectActivity.class);

        // Without a room, entering and sharing are each refused, with different toasts.
        tap(view(select, R.id.tv_enter_live_house));
        assertEquals("请选择直播间", toast());
        tap(view(select, R.id.img_pyq));
        assertEquals("请先选择直播间", toast());
        assertTrue(host.settle() == select);
        PopupWindow before = shadowOf(Host.app()).getLatestPopupWindow();
        tap(view(select, R.id.linear));
        // The rooms popup is new once the latest PopupWindow is no longer the one captured before
        // the tap.
        Host.await("the rooms", () -> shadowOf(Host.app()).getLatestPopupWindow() != before);
        android.view.View none = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        // An empty room list shows the empty-state view in place of the list.
        assertTrue(none.findViewById(R.id.relative_no).isShown() && !none.findViewById(R.id.xListView).isShown());
    }

    @Test
    public void roomPickersTakeOnlyTheCheckedOwnRoomAndSettingsReturnQuality() throws Exception {
        signIn(ANCHOR);
        LiveHouseSelectActivity select = open(LiveHouseSelectActivity.class);
        // The first pick checks the room.
        chooseRoom(select, "跨年晚会回放");
        chooseRoom(select, "跨年晚会回放"); // the popup opens with it checked: tapping unchecks it
        // Once unchecked, the placeholder text is back and entering is refused again.
        assertTrue(texts(select).contains("请选择直播间"));
        tap(view(select, R.id.tv_enter_live_house));
        assertEquals("请选择直播间", toast());
        // The room popup is still open after the second pick, so it is closed before leaving the
        // screen.
        shadowOf(Host.app()).getLatestPopupWindow().dismiss();
        host.back();

        PusherLauncherActivity launcher = open(PusherLauncherActivity.class);
        SelectLiveHouseActivity rooms = tapTo(view(launcher, R.id.select_live_home), SelectLiveHouseActivity.class);
        ListView list = view(rooms, R.id.xListView);
        Host.await("the rooms", () -> shown(list, "跨年晚会回放") != null);
        tapText(list, "跨年晚会回放");
        tap(view(rooms, R.id.sure));
        // The launcher's room picker returns RESULT_OK with the chosen room's stream id and push
        // address, here 103.
        assertEquals(Activity.RESULT_OK, shadowOf(rooms).getResultCode());
        assertEquals("103", shadowOf(rooms).getResultIntent().getStringExtra("stream_id"));
        assertEquals(server.baseUrl().replace("http", "rtmp") + "/live/103?bizid=stub", shadowOf(rooms).getResultIntent().getStringExtra("pushUrl"));
        awaitTop(PusherLauncherActivity.class);
        // The launcher's settings entry opens PusherSetActivity; back returns to the launcher.
        tapTo(view(launcher, R.id.live_set), PusherSetActivity.class);
        host.back();

        LiveSetActivity set = open(LiveSetActivity.class);
        // In the standalone settings screen these choices give resolution 0, bitrate 1500 and
        // frame rate 30.
        tap(view(set, R.id.ll_fbl_common));
        tap(view(set, R.id.ll_ml_super_high));
        tap(view(set, R.id.ll_zl_high));
        tap(view(set, R.id.sure));
        Intent chosen = shadowOf(set).getResultIntent();
        assertEquals(0, chosen.getIntExtra("mResolution", -1));
        assertEquals(1500, chosen.getIntExtra("mBitrate", -1));
        assertEquals(30, chosen.getIntExtra("mFPS", -1));
    }
}
