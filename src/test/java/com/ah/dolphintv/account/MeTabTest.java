/*
 * Checks the Me tab in both login states, plus the older PersonFragment. Logged in, the tab shows
 * the name, the unread badge and a one-item history strip, and each entry opens its screen. Logged
 * out, the entries that need an account raise the login popup instead. The helper opens presses an
 * entry, awaits the expected activity, goes back and waits for MainActivity, so each entry starts
 * from the tab.
 */
package com.ah.dolphintv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.AdviceFeedBackActivity;
import com.ah.dolphintv.ui.FollowMeActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.ModifyUserinfoActivity;
import com.ah.dolphintv.ui.MyCollectNewActivity;
import com.ah.dolphintv.ui.MyHistoryActivity;
import com.ah.dolphintv.ui.MyMessageActivity;
import com.ah.dolphintv.ui.MyNewCommentActivity;
import com.ah.dolphintv.ui.SetActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.fragment.PersonFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubhost.Host;

/** The Me tab. */
public class MeTabTest extends AccountScreens {

    @Test
    public void loggedInMeTabShowsTheUserAndOpensEachEntry() throws Exception {
        // The account is created server-side first; the viewerCount call made with its auth_key
        // seeds the single history item for vod 1 that the strip shows later.
        JSONObject user = register("13900000081");
        // watched on another phone
        ask("/Index/Viewer/viewerCount", user.getString("auth_key"), "{\"type\":\"2\",\"object_id\":\"1\"}");
        MainActivity main = openMeTab();
        login(main, "13900000081");
        press(view(main, R.id.rl_tab2)); // the tab refreshes when the user comes back to it
        press(view(main, R.id.rl_tab3));

        assertEquals("用户0081", ((TextView) in(me(main), R.id.tv_loginName)).getText().toString());
        TextView badge = in(me(main), R.id.tv_qipao1);
        Host.await("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        RecyclerView strip = in(me(main), R.id.mList);
        // The strip fills in asynchronously, so the test waits for exactly one child before
        // reading it.
        Host.await("the history strip", () -> strip.getChildCount() == 1);
        assertTrue(texts(strip).contains("海豚的一天"));
        press(strip.getChildAt(0));
        // The vod id travels inside a Bundle stored under the extra "bundle", not as a direct
        // extra.
        assertEquals("1", awaitTop(VodActivityNew.class).getIntent().getBundleExtra("bundle").getString("vodId"));
        host.back();

        opens(main, R.id.tv_xiaoxi, MyMessageActivity.class);
        opens(main, R.id.tv_pinglun, MyNewCommentActivity.class);
        opens(main, R.id.tv_shoucang, MyCollectNewActivity.class);
        opens(main, R.id.tv_gotoEdit, ModifyUserinfoActivity.class);
        // When logged in, the login row opens the profile editor, the same screen as tv_gotoEdit.
        opens(main, R.id.rl_goto_login, ModifyUserinfoActivity.class);
        opens(main, R.id.rl_gotoHistory, MyHistoryActivity.class);
        opens(main, R.id.rl_gotoSetting, SetActivity.class);
        opens(main, R.id.rl_advice, AdviceFeedBackActivity.class);
        opens(main, R.id.tv_about, FollowMeActivity.class);
    }

    @Test
    public void loggedOutEntriesAskForALoginFirst() {
        MainActivity main = openMeTab();
        assertEquals(View.GONE, in(me(main), R.id.tv_gotoEdit).getVisibility());
        assertEquals(View.GONE, in(me(main), R.id.rl_history_content).getVisibility());
        // Each entry must raise the popup and leave MainActivity on top. The popup is closed
        // through img_close before the next press, so every check starts from a closed popup.
        for (int id : new int[]{R.id.tv_xiaoxi, R.id.tv_pinglun, R.id.rl_goto_login}) {
            press(view(main, id));
            assertTrue(host.top() == main);
            press(in(popup(), R.id.img_close));
            assertFalse(popupShowing());
        }
        opens(main, R.id.tv_shoucang, MyCollectNewActivity.class); // no login needed
    }

    @Test
    public void olderPersonFragmentShowsTheUser() throws Exception {
        MainActivity main = openMeTab();
        login(main, "13900000082");
        // The fragment is hosted in a bare FragmentActivity, and it reads the login made just
        // above on the Me tab.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The app theme is applied before the fragment is added, so its layout inflates under that
        // theme.
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonFragment()).commitNow();
        Host.idle();
        assertEquals("用户0082", ((TextView) view(activity, R.id.tv_name)).getText().toString());
        // The login prompt in the fragment is hidden once a user is logged in.
        assertEquals(View.GONE, view(activity, R.id.tv_login).getVisibility());
    }

    /**
     * Waiting for MainActivity after back ensures the next entry press lands on the Me tab and not
     * on the screen being closed.
     */
    private void opens(MainActivity main, int entry, Class<? extends Activity> screen) {
        press(in(me(main), entry));
        awaitTop(screen);
        host.back();
        awaitTop(MainActivity.class);
    }
}
