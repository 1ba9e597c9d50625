package com.ah.dolphintv.home;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.fragment.HomeFragmentNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import stubhost.Host;

/** Home and channels: the app opened on its home tab, and ways to find what it shows. */
abstract class HomeBase extends AppTest {
    /**
     * Restarts the class's server on content that fills more than a page: the given number of more
     * videos in the news channel 1 (资讯1.., ids 101..) and 18 more topics in the topic channel 3
     * (专题1..18).
     */
    static void serveMoreContent(int videoCount) throws Exception {
        serveContent(c -> {
            JsonArray videos = c.getAsJsonArray("videos"), topics = c.getAsJsonArray("topics");
            JsonObject video = videos.get(0).getAsJsonObject(), topic = topics.get(1).getAsJsonObject();
            for (int i = 1; i <= videoCount; i++) {
                JsonObject v = video.deepCopy();
                v.addProperty("id", String.valueOf(100 + i));
                v.addProperty("title", "资讯" + i);
                videos.add(v);
            }
            for (int i = 1; i <= 18; i++) {
                JsonObject t = topic.deepCopy();
                t.addProperty("id", String.valueOf(100 + i));
                t.addProperty("name", "专题" + i);
                topics.add(t);
            }
        });
    }

    /** Starts the app, lets the advert run out and waits for the home tab's channel tabs. */
    MainActivity openHome() {
        host.launch();
        Host.idle(3100);
        MainActivity main = awaitTop(MainActivity.class);
        View tabs = view(main, R.id.xTablayout);
        Host.await("the channel tabs", () -> !texts(tabs).isEmpty());
        return main;
    }

    /** The home tab's channel pager. */
    static ViewPager channels(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentNew) {
                return f.getView().findViewById(R.id.mViewPager);
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The page the home tab's channel pager shows now. */
    static Fragment shownPage(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Waits until the view shows the text, then returns the shown TextView that holds it. */
    static TextView awaitText(View root, String text) {
        TextView[] found = new TextView[1];
        Host.await("\"" + text + "\" on screen", () -> (found[0] = shown(root, text)) != null);
        return found[0];
    }

    /**
     * Pulls the list down as a finger does, then lets frames pass (its scroller posts itself at
     * once, which Host.idle would run for ever) until the refresh has ended.
     */
    static void pullDown(PtrFrameLayout ptr) {
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 410, 0));
        if (!ptr.isRefreshing()) {
            throw new AssertionError("the pull did not start a refresh");
        }
        long end = System.nanoTime() + 15_000_000_000L;
        while (ptr.isRefreshing()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for the refresh");
            }
            Host.frames(50);
        }
        Host.frames(1500);
    }

    /** Scrolls the list until a row shows the text, then returns that TextView. */
    static TextView scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.idle();
            TextView t = shown(list, text);
            if (t != null) {
                return t;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    /**
     * Scrolls through the list as a user does, row by row to its end (which loads further pages),
     * and returns each row's title: a video's, a topic's, or the end footer's text.
     */
    static List<String> rowTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row.findViewById(R.id.load_more_loading_view) != null) {
                int count = i + 1;
                Host.await("the next page or the end", () -> list.getAdapter().getItemCount() > count
                        || row.findViewById(R.id.load_more_load_end_view).isShown());
                if (list.getAdapter().getItemCount() > count) {
                    i--;
                    continue;
                }
            }
            out.add(title(row));
        }
        return out;
    }

    private static String title(View row) {
        for (int id : new int[] {R.id.tv_theme, R.id.tv_name, R.id.tv_channel_name}) {
            View t = row.findViewById(id);
            if (t != null && t.isShown()) {
                return ((TextView) t).getText().toString();
            }
        }
        return String.join(" ", texts(row));
    }

    /** Scrolls through a list view as a user does and returns the text of each row's view of that id. */
    static List<String> rowTexts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            Host.idle(20);
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            TextView t = row == null ? null : row.findViewById(id);
            if (t != null && t.isShown()) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The card (a row of the recycler list) that holds the view. */
    static View card(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

}
