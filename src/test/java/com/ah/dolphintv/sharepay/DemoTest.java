/*
 * Tests the app's demo screens against test media served by the local stub server. The first test
 * checks a list's first page of rows, plays one row and triggers one load-more page. The second
 * checks that playing a row pauses the previous one once it scrolls away, and that a header swaps
 * its views when the pager moves. It then mounts the demo page fragments and the verify dialog in
 * DemoHost, a test-only activity, because nothing in the app hosts them. DemoHost records the
 * dialog's answer, and the test tears that activity down itself at the end.
 */
package com.ah.dolphintv.sharepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VideoPlayBean;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.ui.GradualChangeTestActivity;
import com.ah.dolphintv.ui.VideoPlayActiivty;
import com.ah.dolphintv.ui.VideoPlayTwoActiivty;
import com.ah.dolphintv.ui.fragment.VerifyDialogFragment;
import com.ah.dolphintv.ui.fragment.daren.DaRenTestFour;
import com.ah.dolphintv.ui.fragment.daren.DaRenTestOne;
import com.ah.dolphintv.ui.fragment.daren.DaRenTestThree;
import com.ah.dolphintv.ui.fragment.daren.DaRenTestTwo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.Host;

/** The developer's demo screens, their test media served from this machine. */
public class DemoTest extends SharePayBase {

    @Test
    public void theVideoDemoListsItsTestMediaFromThisMachinePlaysARowAndPagesOnce() {
        VideoPlayActiivty demo = open(VideoPlayActiivty.class);
        RecyclerView list = view(demo, R.id.mList);
        @SuppressWarnings("unchecked")
        List<VideoPlayBean> rows = ((BaseQuickAdapter<VideoPlayBean, ?>) list.getAdapter()).getData();
        // The first page holds exactly ten rows, numbered 01 to 10 in their image and video names.
        assertEquals(10, rows.size());
        assertEquals(server.baseUrl() + "/TestOne/kfuse/image-01.jpg", rows.get(0).getVideoImageUrl());
        assertEquals(server.baseUrl() + "/TestOne/kfuse/dongfang-10.mp4", rows.get(9).getPlayUrl());

        View row = list.getLayoutManager().findViewByPosition(0);
        tap(row.findViewById(R.id.iv_control_play));
        // Play state changes asynchronously, so the wait polls the row's bean; once it plays, the
        // cover image is no longer shown.
        Host.await("the first row playing", () -> rows.get(0).getPlayStauts() == VideoStatusE.PLAYING);
        assertFalse(row.findViewById(R.id.iv_image_fm).isShown());

        // Positions 0 to 9 hold the ten rows, so scrolling to 10 reaches the end and triggers
        // load-more; the second page adds five rows (10 + 5 = 15), and the toast says nothing more
        // is left.
        list.scrollToPosition(10);
        Host.await("the second page", () -> rows.size() == 15);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(server.baseUrl() + "/TestOne/kfuse/image-15.jpg", rows.get(14).getVideoImageUrl());
    }

    /** A test's own screen (not the app's) for the pages and the verify dialog nothing in the app hosts; hears its answer. */
    public static class DemoHost extends FragmentActivity implements VerifyDialogFragment.VerifyInputListener {
        /**
         * Holds each verify answer in order, so the test can check that exactly one call came and
         * that it was true.
         */
        final List<Boolean> verified = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place before any views are
            // inflated in this activity.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(this);
            // The container takes fl_container as its id because the test replaces the page
            // fragments into that id.
            box.setId(R.id.fl_container);
            setContentView(box);
        }

        @Override
        public void onVerifyInputComplete(boolean ok) {
            verified.add(ok);
        }
    }

    @Test
    public void theOtherDemoScreensPlayOneRowAtATimeSwapTheHeaderHostTheTestPagesAndVerify() {
        VideoPlayTwoActiivty two = open(VideoPlayTwoActiivty.class);
        // Reads the activity's private list by reflection; the second demo keeps its rows in a
        // field rather than reaching them through the adapter.
        List<VideoPlayBean> rows = field(two, "mList");
        assertEquals(15, rows.size());
        assertEquals(server.baseUrl() + "/TestOne/kfuse/dongfang-15.mp4", rows.get(14).getPlayUrl());
        RecyclerView list = view(two, R.id.mList);
        tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_control_play));
        Host.await("the first row playing", () -> rows.get(0).getPlayStauts() == VideoStatusE.PLAYING);
        // Scrolling one row down is expected to pause the first row, which shows up as HAVE_PAUSED
        // rather than stopped.
        list.scrollToPosition(1);
        Host.idle();
        assertEquals("paused once off screen", VideoStatusE.HAVE_PAUSED, rows.get(0).getPlayStauts());
        tap(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_control_play));
        Host.await("the second row playing", () -> rows.get(1).getPlayStauts() == VideoStatusE.PLAYING);

        GradualChangeTestActivity tabs = open(GradualChangeTestActivity.class);
        assertTrue(texts(tabs).containsAll(Arrays.asList("推荐111111111111", "健康2222222", "美食333", "切换")));
        // The header is the first fragment in the activity's support fragment manager.
        View header = tabs.getSupportFragmentManager().getFragments().get(0).getView();
        tap(header.findViewById(R.id.bt_change));
        ((ViewPager) header.findViewById(R.id.mViewPager)).setCurrentItem(1);
        Host.idle();
        assertFalse(header.findViewById(R.id.mygradview).isShown());
        assertTrue(header.findViewById(R.id.title_bg).isShown());

        // setup runs the activity through create, start and resume outside the app host.
        ActivityController<DemoHost> boxed = Robolectric.buildActivity(DemoHost.class).setup();
        DemoHost box = boxed.get();
        Fragment[] pages = {DaRenTestOne.newInstance(), DaRenTestTwo.newInstance(), DaRenTestThree.newInstance(), DaRenTestFour.newInstance()};
        String[] names = {"达人一", "达人二", "达人三", "达人四"};
        for (int i = 0; i < pages.length; i++) {
            // commitNow runs the replace at once, so the page's views exist before their texts are
            // read.
            box.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, pages[i]).commitNow();
            // Each page must show only its own single label.
            assertEquals(Arrays.asList(names[i]), texts(box));
        }
        VerifyDialogFragment verify = new VerifyDialogFragment();
        verify.show(box.getSupportFragmentManager(), "verify");
        // Runs the dialog fragment's show transaction so its view exists.
        Host.idle();
        assertTrue(texts(verify.getView()).contains("验证"));
        tap(verify.getView().findViewById(R.id.btn_ok));
        Host.idle();
        assertEquals(Arrays.asList(true), box.verified);
        // After answering, the dialog has removed itself from the fragment manager.
        assertFalse(verify.isAdded());
        // Destroys the activity built here, because the shared host does not own it.
        boxed.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
