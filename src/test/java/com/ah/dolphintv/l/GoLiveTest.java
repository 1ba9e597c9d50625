package com.ah.dolphintv.l;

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
import com.ah.dolphintv.ui.MapLocationActivity;
import com.ah.dolphintv.ui.QuanXianActivity;
import com.ah.dolphintv.ui.RTMPActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stubhost.Host;

/** L1: permissions, the own room, quality, location and sharing before going live. */
public class GoLiveTest extends LBase {
    static final String ANCHOR = "13700000201";

    /** The user answers the permission request the screen made last. */
    static void answer(Activity a, boolean grant) {
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grant) shadowOf(Host.app()).grantPermissions(req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
    }

    @Test
    public void permissionsThenOwnRoomQualityAndPlaceGoToThePushScreen() throws Exception {
        signIn(ANCHOR);
        shadowOf(Host.app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        QuanXianActivity q = open(new Intent(Host.app(), QuanXianActivity.class).putExtra("isHaveLocation", true), QuanXianActivity.class);
        tap(view(q, R.id.linear2));
        answer(q, true);
        tap(view(q, R.id.linear3));
        answer(q, true);
        LiveHouseSelectActivity select = awaitTop(LiveHouseSelectActivity.class);
        awaitText(select, "合肥市蜀山区长江西路");

        chooseRoom(select, "海洋馆现场直播");
        assertTrue(texts(select).contains("海洋馆现场直播"));

        tap(view(select, R.id.img_weixin));
        Host.await("the share", () -> ShareAction.getLastShare() != null);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());

        tap(view(select, R.id.tv_live_set));
        PopupWindow set = shadowOf(Host.app()).getLatestPopupWindow();
        tap(set.getContentView().findViewById(R.id.ll_fbl_stander));
        tap(set.getContentView().findViewById(R.id.ll_ml_high));
        tap(set.getContentView().findViewById(R.id.ll_zl_un));
        set.dismiss();

        MapLocationActivity map = tapTo(view(select, R.id.tv_live_location), MapLocationActivity.class);
        ListView places = view(map, R.id.lv_location);
        Host.await("the places", () -> text(places, "科学馆") != null);
        tapRow(places, "合肥市蜀山区");
        awaitTop(LiveHouseSelectActivity.class);
        assertTrue(texts(select).contains("合肥市蜀山区"));

        RTMPActivity rtmp = tapTo(view(select, R.id.tv_enter_live_house), RTMPActivity.class);
        Intent in = rtmp.getIntent();
        assertEquals("101", in.getStringExtra("stream_id"));
        assertEquals("group_101", in.getStringExtra("groupId"));
        assertEquals(server.baseUrl().replace("http", "rtmp") + "/live/101?bizid=stub", in.getStringExtra("pushUrl"));
        assertEquals(1, in.getIntExtra("mResolution", -1));
        assertEquals(1200, in.getIntExtra("mBitrate", -1));
        assertEquals(30, in.getIntExtra("mFPS", -1));
        assertEquals("合肥市蜀山区", in.getStringExtra("mAdress"));
        assertEquals(31.85, in.getDoubleExtra("mLatitude", 0), 1e-9);
        assertEquals(117.26, in.getDoubleExtra("mLongitude", 0), 1e-9);
    }
}
