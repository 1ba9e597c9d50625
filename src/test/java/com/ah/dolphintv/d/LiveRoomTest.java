package com.ah.dolphintv.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.LiveActivityTwo;
import com.ah.dolphintv.ui.LookImageActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.fragment.im.ChatFragmentComment;
import com.ah.dolphintv.ui.fragment.im.ChatImageFragment;
import com.ah.dolphintv.ui.fragment.im.TextImageFragment;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubhost.Host;

/** D8: the older live room with its IM group, as the host opens it (on a phone tall enough for its tabs). */
@Config(qualifiers = "w360dp-h760dp")
public class LiveRoomTest extends LiveBase {
    private LiveActivityTwo room(String streamId) {
        LiveActivityTwo room = (LiveActivityTwo) host.start(new Intent(Host.app(), LiveActivityTwo.class).putExtra("stream_id", streamId));
        Host.await("the room's tabs", () -> room.getSupportFragmentManager().getFragments().size() == 3);
        return room;
    }

    static TIMMessage text(String json) {
        TIMMessage m = new TIMMessage();
        TIMTextElem t = new TIMTextElem();
        t.setText(json);
        m.addElement(t);
        return m;
    }

    @Test
    public void roomJoinsItsGroupShowsPushedImageTextAndFollowsTheAnchor() throws Exception {
        MainActivity main = main();
        login(main, "13900000501");
        main(); // the app started again: the cached user logs in to IM
        LiveActivityTwo room = room("101");
        awaitTexts(room, "海洋馆现场直播", "海洋馆喂食时间现场", "评论", "图文直播", "介绍", "主播小海");
        WebView intro = in(fragment(room, TextImageFragment.class), R.id.webview);
        assertEquals(server.baseUrl() + "/stub/page/live_intro.html?stream_id=101", shadowOf(intro).getLastLoadedUrl());
        String me = TIMManager.getInstance().getLoginUser();
        Host.await("the group joined", () -> TIMGroupManager.getInstance().getMembers("group_101").contains(me));

        String image = server.baseUrl() + "/stub/img/feed_640x360.png";
        TIMManager.getInstance().deliver("group_101", "201", text("{\"cmd\":\"1\",\"msg\":\"喂食开始了\",\"contentImg\":\"" + image + "\"}"));
        tapRow(room.getWindow().getDecorView(), "图文直播");
        ChatImageFragment pics = fragment(room, ChatImageFragment.class);
        awaitTexts(pics.getView(), "喂食开始了");
        tap(pics.getView().findViewById(R.id.textImage));
        assertEquals(image, host.top(LookImageActivity.class).getIntent().getStringExtra("imageUrl"));
        host.back();

        Button follow = in(fragment(room, ChatFragmentComment.class), R.id.btn_follow);
        tap(follow);
        Host.await("followed", () -> "已关注".equals(follow.getText().toString()));
        host.back();
        Button again = in(fragment(room("101"), ChatFragmentComment.class), R.id.btn_follow);
        assertEquals("已关注", again.getText().toString());
        assertTrue(!again.isEnabled());
    }
}
