/*
 * Exercises the live streams list and a stream's detail page from the user's side. liveList()
 * starts the app, optionally logs in, opens the live tab's "直播" page and keeps MainActivity in the
 * main field for later calls. open() taps a stream by its title and waits until the detail
 * activity holds its comment fragment under the tag "pingLunFragment" and shows the title. The
 * tests then check how each stream is listed and how a replay opens, reserving and cancelling,
 * liking, collecting and sharing, a comment the server refuses, and a guest liking a posted
 * comment.
 */
package com.ah.dolphintv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.fragment.HomeLiveMainFragment;
import com.ah.dolphintv.ui.fragment.newlive.LiveTVFragment;
import com.ah.dolphintv.ui.fragment.newlive.LiveZhiBoChildPingLunFragment;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.widget.PinglunNewPopupwindow;
import com.umeng.socialize.ShareAction;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubhost.Host;

/** The live streams list, a live stream's page and its comments. */
public class LiveStreamTest extends LiveBase {
    /**
     * Set by liveList; tests use it for fragment lookups and HttpUtils calls, so it is valid only
     * after liveList has run.
     */
    private MainActivity main;

    /** The live tab's "live" page, as the user opens it. */
    private View liveList(String phone) throws Exception {
        main = main();
        // A null phone leaves the user logged out, so the test runs as a guest.
        if (phone != null) login(main, phone);
        tap(view(main, R.id.rl_tab1));
        View live = fragment(main, HomeLiveMainFragment.class).getView();
        tapRow(live, "直播");
        return live;
    }

    private LiveZhiBoChildPingLunFragment open(View list, String title) {
        awaitTexts(list, title);
        // Lets the list settle before the row is tapped.
        Host.idle(1000);
        tapRow(list, title);
        NewLiveDetailActivity page = awaitTop(NewLiveDetailActivity.class);
        // Both the tagged comment fragment and the header title must be present before the
        // fragment is looked up.
        Host.await("the live page's header", () -> page.getSupportFragmentManager().findFragmentByTag("pingLunFragment") != null
                && texts(page).contains(title));
        return fragment(page, LiveZhiBoChildPingLunFragment.class);
    }

    @Test
    public void liveListShowsEachStreamByItsStateAndOpensTheReplay() throws Exception {
        View list = liveList(null);
        awaitTexts(list, "海洋馆现场直播", "城市论坛预告", "直播时间 :2030-01-01 20:00:00");
        ((RecyclerView) in(fragment(main, LiveTVFragment.class), R.id.mList)).scrollToPosition(2);
        LiveZhiBoChildPingLunFragment replay = open(list, "跨年晚会回放");
        TextView viewers = in(replay, R.id.tv_person_count);
        // A replay counts its viewers as text ending in "人看过", and its large reservation block is
        // GONE.
        assertTrue(viewers.getText().toString(), viewers.getText().toString().endsWith("人看过"));
        assertEquals(View.GONE, in(replay, R.id.rl_yuyue_big).getVisibility());
    }

    @Test
    public void reserveIsStoredThenCancelledAndTheStreamIsLikedCollectedAndShared() throws Exception {
        View list = liveList("13900000401");
        LiveZhiBoChildPingLunFragment page = open(list, "城市论坛预告");
        TextView reserve = in(page, R.id.tv_yuyue_wenzi);
        tap(in(page, R.id.rl_yuyue_contain_text));
        Host.await("reserved", () -> "已预约".equals(reserve.getText().toString()));

        host.back();
        // Reopening after back must restore "已预约" as stored; a second tap on the container cancels
        // it back to "预约".
        page = open(list, "城市论坛预告");
        TextView stored = in(page, R.id.tv_yuyue_wenzi);
        Host.await("the stored reservation", () -> "已预约".equals(stored.getText().toString()));
        tap(in(page, R.id.rl_yuyue_contain_text));
        Host.await("cancelled", () -> "预约".equals(stored.getText().toString()));

        TextView like = in(page, R.id.tv_zan);
        tap(like);
        Host.await("liked", () -> "1".equals(like.getText().toString()));
        TextView collect = in(page, R.id.tv_collect);
        tap(collect);
        // Collecting is read from the left compound drawable, index 0, which must come from the
        // pressed collect icon resource.
        Host.await("collected", () -> shadowOf(collect.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ht_icon_collect_pre);

        tap(in(page, R.id.tv_share));
        // The share board is the latest PopupWindow the app showed; its linear_weixin entry starts
        // the share.
        Host.await("the share board", () -> shadowOf(Host.app()).getLatestPopupWindow() != null);
        PopupWindow board = shadowOf(Host.app()).getLatestPopupWindow();
        tap(board.getContentView().findViewById(R.id.linear_weixin));
        Host.await("shared", () -> ShareAction.getLastShare() != null);
        // The shared media URL must end in stream_id=102, tying the share to the stream that was
        // opened.
        assertTrue(ShareAction.getLastShare().getMedia().toUrl().endsWith("stream_id=102"));
    }

    @Test
    public void aCommentTheServerRefusesSaysWhy() throws Throwable {
        View list = liveList("13900000403");
        LiveZhiBoChildPingLunFragment page = open(list, "海洋馆现场直播");
        // The session is ended on the server with the current token while the app keeps its local
        // login, so the next comment is refused and the toast must carry the server's text "请先登录".
        HttpUtils.build(main).load("/Account/My/logout").headerToken().postString_Sync(); // the session ends on the server
        tap(in(page, R.id.linear_bottom_use));
        page.pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().setText("主播加油");
        tap(page.pinglunorHuifuPopupwindow.getContentView().findViewById(R.id.my_btn_send));
        Host.await("the server's reason", () -> ShadowToast.showedToast("请先登录"));
    }

    @Test
    public void userPostsALiveCommentThatAGuestThenLikes() throws Exception {
        View list = liveList("13900000402");
        LiveZhiBoChildPingLunFragment page = open(list, "海洋馆现场直播");
        tap(in(page, R.id.linear_bottom_use));
        PinglunNewPopupwindow box = page.pinglunorHuifuPopupwindow;
        box.getEt_pinglun_dongtaixiangqing().setText("主播加油");
        tap(box.getContentView().findViewById(R.id.my_btn_send));
        // A "评论成功" toast marks the send; a refresh then reloads the comments.
        Host.await("the comment sent", () -> ShadowToast.showedToast("评论成功"));
        ((PtrFrameLayout) in(page, R.id.fragment_ptr_home_ptr_frame)).autoRefresh();
        RecyclerView comments = in(page, R.id.mList);
        // The list is scrolled to its end on each check until the new comment shows; the total
        // count must then read "1".
        Host.await("the comment listed", () -> {
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return texts(comments).contains("主播加油");
        });
        assertEquals("1", ((TextView) in(page, R.id.tv_pinglun_total_count)).getText().toString());

        // A one-element array lets the anonymous callback set a flag that the await lambda reads,
        // since captured locals must be effectively final.
        boolean[] out = new boolean[1];
        LoginManager.getInstance().logout(page.getActivity(), new LoginManager.LogoutCallback() {
            @Override
            public void onSuccess() {
                out[0] = true;
            }

            @Override
            public void onFail() {
            }
        });
        Host.await("logged out", () -> out[0]);
        tap(page.getView().findViewById(R.id.ll_control_zan));
        // After logout the like is made as a guest; the toast and the liked icon must both show.
        Host.await("the guest's like", () -> ShadowToast.showedToast("点赞成功"));
        awaitLikedIcon(page.getView());
        host.back();
        RecyclerView again = in(open(list, "海洋馆现场直播"), R.id.mList);
        // On a reopened page, the like count read from a row after scrolling to the end must be
        // "1", so the guest's like was kept.
        Host.await("the stored like", () -> {
            again.scrollToPosition(again.getAdapter().getItemCount() - 1);
            TextView n = again.findViewById(R.id.tv_zan_count);
            return n != null && "1".equals(n.getText().toString());
        });
    }
}
