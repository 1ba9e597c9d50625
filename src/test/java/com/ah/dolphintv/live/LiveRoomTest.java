/*
 * Drives the older live room and a bare group chat through the running app, with IM traffic pushed
 * into groups by TIMManager.deliver. Each test starts the app with main(), logs a user in, then
 * calls main() again so the cached user logs in to IM before any group work. room() opens
 * LiveActivityTwo for a stream id, and the first test follows that room from its tabs through a
 * pushed image-text post and the group's end command to following the anchor and turning the
 * screen. The other two tests host ChatFragment alone in a plain FragmentActivity to check text
 * echo, others' messages, join tips and a gallery image. The fixed 360×640 dp screen gives the
 * layout check on comment rows fixed sizes.
 */
package com.ah.dolphintv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.ui.LiveActivityTwo;
import com.ah.dolphintv.ui.LookImageActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.fragment.im.ChatFragment;
import com.ah.dolphintv.ui.fragment.im.ChatFragmentComment;
import com.ah.dolphintv.ui.fragment.im.ChatImageFragment;
import com.ah.dolphintv.ui.fragment.im.ImageMessage;
import com.ah.dolphintv.ui.fragment.im.TextImageFragment;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMManager;
import com.tencent.qcloud.ui.ChatInput;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubhost.Host;

/** The older live room with its IM group, as the host opens it (on a 360×640 dp phone). */
@Config(qualifiers = "w360dp-h640dp")
public class LiveRoomTest extends LiveBase {
    /**
     * Starts the room with the stream id in the "stream_id" extra and returns once the fragment
     * manager holds exactly three fragments, the room's tabs; lookups inside those tabs still go
     * through fragment(), which waits for nested fragments.
     */
    private LiveActivityTwo room(String streamId) {
        LiveActivityTwo room = (LiveActivityTwo) host.start(new Intent(Host.app(), LiveActivityTwo.class).putExtra("stream_id", streamId));
        Host.await("the room's tabs", () -> room.getSupportFragmentManager().getFragments().size() == 3);
        return room;
    }

    @Test
    public void roomJoinsItsGroupShowsPushedImageTextAndFollowsTheAnchor() throws Throwable {
        MainActivity main = main();
        login(main, "13900000501");
        main(); // the app started again: the cached user logs in to IM
        // The comment is posted synchronously with the user's token before the room opens, so the
        // room's first load of comments already holds it.
        HttpUtils.build(main).load("/vod/comment/addLiveComment").param("stream_id", "101")
                .param("content", "喂食真好看").headerToken().postString_Sync();
        LiveActivityTwo room = room("101");
        awaitTexts(room, "海洋馆现场直播", "海洋馆喂食时间现场", "评论", "图文直播", "介绍", "主播小海", "喂食真好看");
        WebView intro = in(fragment(room, TextImageFragment.class), R.id.webview);
        // The intro tab's WebView must have loaded the stub intro page with the stream id as its
        // query; the shadow keeps only the last URL loaded.
        assertEquals(server.baseUrl() + "/stub/page/live_intro.html?stream_id=101", shadowOf(intro).getLastLoadedUrl());
        String me = TIMManager.getInstance().getLoginUser();
        // Group ids here are "group_" plus the stream id; joining is awaited because it happens
        // after the room opens, and it is checked for the IM login user read just above.
        Host.await("the group joined", () -> TIMGroupManager.getInstance().getMembers("group_101").contains(me));

        String image = server.baseUrl() + "/stub/img/feed_640x360.png";
        // A custom text from sender "201" whose JSON carries cmd "1", a caption and a contentImg
        // URL; the image tab must then show the caption, and tapping the picture must open that
        // same URL.
        TIMManager.getInstance().deliver("group_101", "201", imText("{\"cmd\":\"1\",\"msg\":\"喂食开始了\",\"contentImg\":\"" + image + "\"}"));
        tapRow(room.getWindow().getDecorView(), "图文直播");
        ChatImageFragment pics = fragment(room, ChatImageFragment.class);
        awaitTexts(pics.getView(), "喂食开始了");
        tap(pics.getView().findViewById(R.id.textImage));
        // LookImageActivity must receive the pushed URL unchanged in its "imageUrl" extra;
        // host.back() then returns to the room.
        assertEquals(image, host.top(LookImageActivity.class).getIntent().getStringExtra("imageUrl"));
        host.back();
        tapRow(room.getWindow().getDecorView(), "评论"); // the strip's line swings past the first tab
        // Lets the tab switch settle before the list is measured.
        Host.idle(1000);
        RecyclerView comments = in(fragment(room, ChatFragmentComment.class), R.id.rv_list);
        // The first row's bottom must lie within the list's height, so on this screen at least one
        // comment shows whole.
        assertTrue("a whole comment shows", comments.isShown() && comments.getChildCount() > 0
                && comments.getChildAt(0).getBottom() <= comments.getHeight());

        // A group system element from "admin" whose UTF-8 payload is the JSON {"live":"end"}; the
        // room must answer by showing its live_over view.
        TIMManager.getInstance().deliver("group_101", "admin", imMessage(new TIMGroupSystemElem("group_101",
                "{\"live\":\"end\"}".getBytes(StandardCharsets.UTF_8))));
        View over = view(room, R.id.live_over);
        Host.await("the live ended by the group's command", over::isShown);

        Button follow = view(room, R.id.btn_follow); // the room's header's
        tap(follow);
        // Following is confirmed only by the button text turning to "已关注".
        Host.await("followed", () -> "已关注".equals(follow.getText().toString()));
        host.back();
        // Reopening the same stream checks that the follow state comes back: the button already
        // reads followed and is disabled.
        LiveActivityTwo reopened = room("101");
        Button again = view(reopened, R.id.btn_follow);
        assertEquals("已关注", again.getText().toString());
        assertTrue(!again.isEnabled());
        tap(view(reopened, R.id.btnOrientation));
        // After the orientation button, host.turn() must hand back the very same activity, so
        // turning does not build the room again.
        assertSame("the room turned, not made again", reopened, host.turn());
    }

    @Test
    public void groupChatEchoesOwnTextAndShowsOthersTextAndJoinTips() throws Exception {
        MainActivity main = main();
        login(main, "13900000502");
        main(); // the app started again: the cached user logs in to IM
        // A plain FragmentActivity hosts ChatFragment for "group_103" on its own; commitNow makes
        // the fragment's views exist before the lookups below.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ChatFragment.newInstance("group_103", TIMConversationType.Group)).commitNow();
        String me = TIMManager.getInstance().getLoginUser();
        Host.await("the group joined", () -> TIMGroupManager.getInstance().getMembers("group_103").contains(me));

        ChatInput input = view(screen, R.id.input_panel);
        input.setText("我来了");
        // The second child of ChatInput is tapped as the send control; the user's own text must
        // then appear in the message list.
        tap(input.getChildAt(1));
        View list = view(screen, R.id.list);
        awaitTexts(list, "我来了");
        // Another user's text arrives as JSON with msg, nickName and userId; the list is checked
        // for its msg field.
        TIMManager.getInstance().deliver("group_103", "30001", imText("{\"msg\":\"欢迎欢迎\",\"nickName\":\"路人\",\"userId\":\"30001\"}"));
        // A Join tips element for "30002" must show as "30002 加入了群", the same summary
        // LiveRulesTest gets from MessageFactory.
        TIMManager.getInstance().deliver("group_103", "30002", imMessage(new TIMGroupTipsElem(TIMGroupTipsType.Join, "30002")));
        awaitTexts(list, "我来了", "欢迎欢迎", "30002 加入了群");
    }

    @Test
    public void anImagePickedFromTheGalleryIsSentToTheGroup() throws Exception {
        MainActivity main = main();
        login(main, "13900000503");
        main(); // the app started again: the cached user logs in to IM
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A typed reference lets the test call sendImage directly instead of pressing the panel's
        // picture button.
        ChatFragment chat = (ChatFragment) ChatFragment.newInstance("group_103", TIMConversationType.Group);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        String me = TIMManager.getInstance().getLoginUser();
        Host.await("the group joined", () -> TIMGroupManager.getInstance().getMembers("group_103").contains(me));

        chat.sendImage(); // the input panel's picture button
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The PNG bytes are fetched from the stub server and registered on the shadow content
        // resolver under the content URI, so reading that URI yields a real image.
        byte[] png = bytes(new URL(server.baseUrl() + "/stub/img/feed_640x360.png").openStream());
        shadowOf(Host.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        // The picked URI comes back as a RESULT_OK answer to an ACTION_GET_CONTENT request for
        // images, the way a gallery returns its pick.
        shadowOf(screen).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(picked));
        ListView list = view(screen, R.id.list);
        // Only the list's last item is checked, so earlier messages in the group don't affect the
        // result.
        Host.await("the image sent", () -> list.getCount() > 0
                && list.getItemAtPosition(list.getCount() - 1) instanceof ImageMessage);
    }
}
