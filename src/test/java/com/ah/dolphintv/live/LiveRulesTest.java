/*
 * Checks the rules the other live tests lean on. The first test works on MessageFactory directly
 * with hand-built IM messages and needs no app. The others start the app with main(), log in,
 * reach the live tab's "直播" page with toLiveList and open a stream by its title with open(), which
 * scrolls the live list until the title shows and returns the stream page's comment fragment. They
 * cover comments loaded twenty at a time, reservations that belong to each user but are counted
 * for all, and the redirect to phone binding when a user comments.
 */
package com.ah.dolphintv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.BindActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.fragment.HomeLiveMainFragment;
import com.ah.dolphintv.ui.fragment.im.CustomMessage;
import com.ah.dolphintv.ui.fragment.im.GroupTipMessage;
import com.ah.dolphintv.ui.fragment.im.ImageMessage;
import com.ah.dolphintv.ui.fragment.im.MessageFactory;
import com.ah.dolphintv.ui.fragment.im.TextMessage;
import com.ah.dolphintv.ui.fragment.newlive.LiveTVFragment;
import com.ah.dolphintv.ui.fragment.newlive.LiveZhiBoChildPingLunFragment;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMImageElem;
import com.tencent.TIMTextElem;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import stubhost.Host;

/** The rules the live tests rest on: IM message kinds, live comment paging, reservation state, phone binding. */
public class LiveRulesTest extends LiveBase {
    @Test
    public void messageFactoryWrapsEachElementKindAndSummarisesIt() {
        // A text element followed by a face element: the summary joins the text with the face's
        // UTF-8 data, "你好" + "[微笑]" = "你好[微笑]", and the face index 3 does not appear in it.
        TIMTextElem text = new TIMTextElem();
        text.setText("你好");
        TIMFaceElem face = new TIMFaceElem();
        face.setIndex(3);
        face.setData("[微笑]".getBytes(StandardCharsets.UTF_8));
        assertEquals("你好[微笑]", MessageFactory.getMessage(imMessage(text, face)).getSummary());
        // A message made only of a face still becomes a TextMessage.
        assertTrue(MessageFactory.getMessage(imMessage(face)) instanceof TextMessage);
        assertTrue(MessageFactory.getMessage(imMessage(new TIMImageElem())) instanceof ImageMessage);
        // A group system element becomes a CustomMessage even with an empty payload.
        assertTrue(MessageFactory.getMessage(imMessage(new TIMGroupSystemElem("group_101", new byte[0]))) instanceof CustomMessage);
        // A message with no elements gives null, so callers of getMessage must handle null.
        assertNull(MessageFactory.getMessage(imMessage()));

        TIMGroupTipsElem join = new TIMGroupTipsElem(TIMGroupTipsType.Join, "20001");
        GroupTipMessage tip = (GroupTipMessage) MessageFactory.getMessage(imMessage(join));
        // A join tip's summary is the member id followed by " 加入了群".
        assertEquals("20001 加入了群", tip.getSummary());
    }

    /** The live tab's "live" page, and the stream's page opened from it. */
    private LiveZhiBoChildPingLunFragment open(String title) {
        // The whole live page is searched for the title, while scrolling happens on the
        // LiveTVFragment's own list.
        View list = fragment(host.top(MainActivity.class), HomeLiveMainFragment.class).getView();
        RecyclerView lives = in(fragment(host.top(MainActivity.class), LiveTVFragment.class), R.id.mList);
        // On each miss the list is scrolled to its last item, so rows further down, and any
        // further page, get a chance to show before the next check.
        Host.await(title, () -> {
            if (texts(list).contains(title)) return true;
            lives.scrollToPosition(lives.getAdapter().getItemCount() - 1);
            return false;
        });
        // Lets the scroll settle before the row is tapped.
        Host.idle(1000);
        tapRow(list, title);
        NewLiveDetailActivity page = awaitTop(NewLiveDetailActivity.class);
        // The detail activity must show the title in its header before the comment fragment is
        // looked up.
        Host.await("the header", () -> texts(page).contains(title));
        return fragment(page, LiveZhiBoChildPingLunFragment.class);
    }

    private void toLiveList(MainActivity main) {
        // Taps the first bottom tab, then the "直播" row inside HomeLiveMainFragment.
        tap(view(main, R.id.rl_tab1));
        tapRow(fragment(main, HomeLiveMainFragment.class).getView(), "直播");
    }

    @Test
    public void liveCommentsComeTwentyAPageAndRefreshStartsAgain() throws Throwable {
        MainActivity main = main();
        login(main, "13900000601");
        // Twenty-five comments, "第1条" to "第25条", are posted to stream 103 before the list opens:
        // 20 on the first page, and the remaining 5 arrive only after scrolling to the end, for
        // 25.
        for (int i = 1; i <= 25; i++) {
            HttpUtils.build(main).load("/vod/comment/addLiveComment").param("stream_id", "103")
                    .param("content", "第" + i + "条").headerToken().postString_Sync();
        }
        toLiveList(main);
        RecyclerView list = in(open("跨年晚会回放"), R.id.mList);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Host.await("the first page", () -> comments.getData().size() == 20);
        Host.await("the second page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return comments.getData().size() == 25;
        });
        // The list goes back to the top before the parent PtrFrameLayout refreshes, and the
        // refresh must leave exactly 20, the first page again, not 45.
        list.scrollToPosition(0);
        ((in.srain.cube.views.ptr.PtrFrameLayout) list.getParent()).autoRefresh();
        Host.await("the refreshed first page", () -> comments.getData().size() == 20);
    }

    @Test
    public void reservationIsEachUsersOwnAndCountedInTheList() throws Exception {
        MainActivity main = main();
        login(main, "13900000602");
        toLiveList(main);
        LiveZhiBoChildPingLunFragment page = open("城市论坛预告");
        TextView reserve = in(page, R.id.tv_yuyue_wenzi);
        // Tapping the reservation container must turn the label to "已预约".
        tap(in(page, R.id.rl_yuyue_contain_text));
        Host.await("reserved", () -> "已预约".equals(reserve.getText().toString()));
        host.back();

        // The first user's login info is cleared before a second user logs in.
        LoginManager.getInstance().clearLoginInfo();
        login(main, "13900000603");
        View list = fragment(main, LiveTVFragment.class).getView();
        ((in.srain.cube.views.ptr.PtrFrameLayout) list.findViewById(R.id.fragment_ptr_home_ptr_frame)).autoRefresh();
        awaitTexts(list, "1人预约");
        TextView other = in(open("城市论坛预告"), R.id.tv_yuyue_wenzi);
        Host.idle(500);
        // The second user must see the plain "预约": the reserved state is each user's own while the
        // count is shared.
        Host.await("the other user's own state", () -> "预约".equals(other.getText().toString()));
    }

    @Test
    public void anAccountWithoutABoundPhoneIsSentToBindBeforeCommenting() throws Exception {
        MainActivity main = main();
        login(main, "13900000604");
        // The bind flag is forced to the string "false" after login, so sending a comment must
        // open BindActivity with bind_type "comment", and the typed text must stay in the box.
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ISBIND, "false");
        toLiveList(main);
        LiveZhiBoChildPingLunFragment page = open("海洋馆现场直播");
        tap(in(page, R.id.linear_bottom_use));
        page.pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().setText("想说的话");
        tap(page.pinglunorHuifuPopupwindow.getContentView().findViewById(R.id.my_btn_send));
        assertEquals("comment", host.top(BindActivity.class).getIntent().getStringExtra("bind_type"));
        assertEquals("想说的话", page.pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().getText().toString());
    }
}
