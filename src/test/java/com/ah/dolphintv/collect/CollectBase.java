package com.ah.dolphintv.collect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.RandomUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubhost.Host;

/** Steps and looks shared by the collection, history and search tests. */
abstract class CollectBase extends AppTest {

    /** From the launcher past the splash advert to MainActivity, agreeing to the first-run terms. */
    protected MainActivity toMain() {
        host.launch();
        Host.idle(3100);
        MainActivity main = awaitTop(MainActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            tap(d.findViewById(R.id.tv_agree));
        }
        return main;
    }

    /** Home tab's search entry, then the keyword sent from the keyboard. */
    protected SearchActivity search(MainActivity main, String keyword) {
        tap(view(main, R.id.img_search));
        return searchAgain(awaitTop(SearchActivity.class), keyword);
    }

    /** Types the keyword into the search screen and sends it from the keyboard. */
    protected SearchActivity searchAgain(SearchActivity s, String keyword) {
        Host.idle(1000); // the user types
        EditText ed = view(s, R.id.ed_search);
        ed.setText(keyword);
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Host.await("results for " + keyword, () -> view(s, R.id.xListView).isShown());
        return s;
    }

    /** Taps the list's item that shows the text, as the list hands item taps to its listener. */
    protected Activity tapItem(ListView list, String text) {
        View item = row(list, text, 0);
        list.performItemClick(item, list.getPositionForView(item), 0);
        return host.settle();
    }

    /** Taps the text where it shows under the root: the nearest view around it that takes taps. */
    protected Activity tapText(View root, String text) {
        View v = shownText(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " shown in " + root);
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return tap(v);
    }

    private static View shownText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Texts of every item the list holds, on screen or not (visible views only). */
    protected static List<String> listed(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until the list holds the text. */
    protected static void awaitListed(AdapterView<?> list, String text) {
        Host.await(text + " listed", () -> listed(list).contains(text));
    }

    /**
     * The view with the id (0: the item itself) of the first item on screen whose texts hold the
     * text; lists are scrolled to it. Waits for it.
     */
    protected static View row(ViewGroup list, String text, int id) {
        View[] found = new View[1];
        Host.await("a row with " + text, () -> {
            if (list instanceof RecyclerView) {
                RecyclerView r = (RecyclerView) list;
                for (int p = 0; p < r.getAdapter().getItemCount() && !texts(r).contains(text); p++) {
                    r.scrollToPosition(p);
                    Host.idle();
                }
            } else if (list instanceof AdapterView) {
                AdapterView<?> l = (AdapterView<?>) list;
                for (int p = 0; p < l.getAdapter().getCount(); p++) {
                    List<String> t = new ArrayList<>();
                    collect(l.getAdapter().getView(p, null, l), t);
                    if (t.contains(text)) {
                        l.setSelection(p);
                        break;
                    }
                }
            }
            list.requestLayout();
            Host.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View c = list.getChildAt(i);
                if (texts(c).contains(text)) {
                    found[0] = id == 0 ? c : c.findViewById(id);
                    return found[0] != null;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The view of the activity's fragment of the class, nested or not. */
    protected static View fragmentView(FragmentActivity a, Class<?> cls) {
        View v = fragmentView(a.getSupportFragmentManager(), cls);
        if (v == null) {
            throw new AssertionError("no " + cls.getSimpleName() + " on " + a);
        }
        return v;
    }

    private static View fragmentView(FragmentManager m, Class<?> cls) {
        for (Fragment f : m.getFragments()) {
            View v = cls.isInstance(f) ? f.getView() : fragmentView(f.getChildFragmentManager(), cls);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Presses the positive button of the alert dialog on screen. */
    protected void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("a confirm dialog", d != null && d.isShowing());
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Waits until the server's answer to the question is the expected one. */
    protected static void awaitServer(String what, Object expected, Callable<Object> question) {
        Host.await(what + ": " + expected, () -> {
            try {
                return expected.equals(question.call());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Waits until the image view shows the drawable (as its image or its background). */
    protected static void awaitIcon(ImageView v, int drawable) {
        Host.await("icon " + v.getResources().getResourceEntryName(drawable), () -> {
            for (Drawable d : new Drawable[]{v.getDrawable(), v.getBackground()}) {
                if (d != null && shadowOf(d).getCreatedFromResId() == drawable) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Waits until the screen shows the text. */
    protected static void awaitText(Activity a, String text) {
        Host.await(text + " on " + a.getClass().getSimpleName(), () -> texts(a).contains(text));
    }

    /** The stand-in server's answer to a request made as the app's current user or device. */
    protected static JSONObject api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN));
        c.setRequestProperty("clientid", AndroidUtil.getDeviceUUID(Host.app()));
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** One field of every item of an array in the server's answer. */
    protected static List<String> field(JSONObject answer, String array, String key) throws Exception {
        JSONArray a = answer.getJSONArray(array);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getJSONObject(i).optString(key));
        }
        return out;
    }

    /** Titles of the current subject's collected items of a type (1 live, 2 video, 3 topic). */
    protected static List<String> collected(String type) throws Exception {
        return field(api("GET", "/Account/My/myCollection?type=" + type, null), "list", "3".equals(type) ? "name" : "title");
    }

    /** Plays an item as the app's players report it (1 live, 2 video), which puts it in the history. */
    protected void watch(String type, String id) throws Exception {
        if (LoginManager.getInstance().isLogined()) {
            api("GET", "/Index/Viewer/viewerCount?type=" + type + "&object_id=" + id, null);
        } else {
            String code = RandomUtils.random();
            api("GET", "/device/viewer/viewerCount?type=" + type + "&object_id=" + id + "&code=" + code + "&client_id="
                    + AndroidUtil.getDeviceUUID(Host.app()) + "&sign=" + RandomUtils.md5Random(host.top(), code), null);
        }
    }

    /** Titles in the current subject's watch history. */
    protected static List<String> history() throws Exception {
        return field(api("GET", "/account/my/getHistoryList?count=100", null), "list", "title");
    }
}
