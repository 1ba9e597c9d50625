package com.ah.dolphintv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ah.dolphintv.manager.CodeManager;
import com.ah.dolphintv.manager.LoginManager;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubhost.Host;
import stubserver.ApiServer;

/** Runs the app under Robolectric against a stand-in API server of its own, started per class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;
    private static File content;
    protected final Host host = new Host();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("dolphintv.server", server.baseUrl());
    }

    /** Closes the screens the test opened, so that they don't answer later tests' events. */
    @After
    public void closeScreens() {
        host.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Restarts the class's server on the stand-in content as the edit leaves it. */
    protected static void serveContent(Consumer<JsonObject> edit) throws Exception {
        JsonObject c;
        try (FileReader r = new FileReader("stubs/server/content.json")) {
            c = new JsonParser().parse(r).getAsJsonObject();
        }
        edit.accept(c);
        dropContent();
        content = File.createTempFile("content", ".json");
        Files.write(content.toPath(), c.toString().getBytes(StandardCharsets.UTF_8));
        int port = server.port(); // the same, so that an app already started reaches it
        server.stop();
        System.setProperty("stubserver.content", content.getPath());
        server = ApiServer.start(port);
        System.clearProperty("stubserver.content");
        System.setProperty("dolphintv.server", server.baseUrl());
    }

    @AfterClass
    public static void dropContent() {
        if (content != null) {
            content.delete();
            content = null;
        }
    }

    /** The device's clock shows today; the user grants what the app asks for. */
    @Before
    public void setUpDevice() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        PackageInfo info = Host.app().getPackageManager()
                .getPackageInfo(Host.app().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(Host.app()).grantPermissions(info.requestedPermissions);
        // A fresh start of the app: its static tap guard forgets the taps of earlier tests, whose clocks differ.
        java.lang.reflect.Field lastTap = com.ah.dolphintv.util.FastClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }

    /** Waits until the host, doing its part, has an activity of the class on top. */
    protected <T extends Activity> T awaitTop(Class<T> cls) {
        Host.await(cls.getSimpleName() + " on top", () -> cls.isInstance(host.settle()));
        return host.top(cls);
    }

    /** Taps the view, then lets the host follow. */
    protected Activity tap(View v) {
        if (!v.performClick()) {
            throw new AssertionError("nothing handles a tap on " + v);
        }
        return host.settle();
    }

    /**
     * Taps the view's centre as a finger does, through the window's root (what lies on top takes
     * it), then lets the host follow. The view is scrolled to first, and a frame is drawn, which
     * moves pending scrolls (a pager's) to where the screen shows them.
     */
    protected Activity touch(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Host.idle(500);
        View root = v.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        Host.idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return host.settle();
    }

    /** The texts shown on screen, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The verify code the stand-in server sent to the phone last (as an SMS gateway would). */
    protected static String lastCode(String phone) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/stub/lastCode?phone=" + phone).openStream()) {
            String body = new String(bytes(in), StandardCharsets.UTF_8);
            return new JSONObject(body).getString("code");
        }
    }

    /** How many SMS codes the stand-in server has sent to the phone. */
    protected static int codesSent(String phone) {
        try (InputStream in = new URL(server.baseUrl() + "/stub/lastCode?phone=" + phone).openStream()) {
            return new JSONObject(new String(bytes(in), StandardCharsets.UTF_8)).optInt("sent");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** All the bytes of the stream, which is closed after. */
    protected static byte[] bytes(InputStream in) throws Exception {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = i.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The gallery's answer to the screen that asked it for a picture: the stand-in server's PNG of that name. */
    protected byte[] pickPicture(Activity asking, String image) throws Exception {
        Uri picked = Uri.parse("content://media/external/images/media/9");
        byte[] png = bytes(new URL(server.baseUrl() + "/stub/img/" + image).openStream());
        shadowOf(Host.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        shadowOf(asking).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(picked));
        host.settle();
        return png;
    }

    /** The list row (a direct child of the nearest list) that holds the view. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Logs in with an SMS code through the app's own CodeManager and LoginManager, from the given
     * screen, as LoginPopManager's popup does; a new phone is registered by the server.
     */
    protected static void login(Activity from, String phone) throws Exception {
        int before = codesSent(phone);
        CodeManager.getInstance().requestCode(from, phone, CodeManager.SEND_MESSSAGE_TYPE_LOGIN);
        Host.await("the code for " + phone, () -> codesSent(phone) > before);
        boolean[] done = new boolean[1];
        LoginManager.getInstance().loginWithCode(from, phone, lastCode(phone), new LoginManager.LoginCallback() {
            @Override
            public void onSuccess(String result) {
                done[0] = true;
            }

            @Override
            public void onFail() {
                throw new AssertionError("login failed for " + phone);
            }
        });
        Host.await("login of " + phone, () -> done[0] && LoginManager.getInstance().isLogined());
    }

    /** The first shown TextView under root whose text is exactly the given one, or null. */
    protected static TextView shown(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = shown(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** An IM message of the elements, as a member's client sends it. */
    protected static TIMMessage imMessage(TIMElem... elems) {
        TIMMessage m = new TIMMessage();
        for (TIMElem e : elems) {
            m.addElement(e);
        }
        return m;
    }

    protected static TIMMessage imText(String text) {
        TIMTextElem t = new TIMTextElem();
        t.setText(text);
        return imMessage(t);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on " + a);
        }
        return (T) v;
    }
}
