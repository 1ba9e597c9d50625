package com.ah.dolphintv.settings;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.Toast;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubhost.Host;

/** The app from its start to the Me tab, and calls other users make to the stand-in server. */
abstract class SettingsBase extends AppTest {
    /** Starts the app, agrees to the terms, logs the phone in (if any) and opens the Me tab. */
    protected MainActivity me(String phone) throws Exception {
        MainActivity main = start(phone);
        tap(view(main, R.id.rl_tab3));
        Host.idle(300);
        return main;
    }

    /** Starts the app, agrees to the terms and logs the phone in (if any). */
    protected MainActivity start(String phone) throws Exception {
        host.launch();
        MainActivity main = awaitTop(MainActivity.class);
        Host.await("the terms", () -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        if (phone != null) {
            login(main, phone);
        }
        return main;
    }

    /**
     * After a second (screens drop a start that comes within a second of the last), taps the view
     * and waits until the host has an activity of the class on top.
     */
    protected <T extends Activity> T open(android.view.View v, Class<T> cls) {
        Host.idle(1000);
        tap(v);
        return awaitTop(cls);
    }

    /** The page the web screen loaded: it must come from the stand-in server; returns its HTML. */
    protected static String page(Activity web) throws Exception {
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        if (url == null || !url.startsWith(server.baseUrl())) {
            throw new AssertionError("not a page of the stand-in server: " + url);
        }
        return read(new URL(url).openStream());
    }

    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * As Host.await, but time passes frame by frame: for screens whose pull-to-refresh runs its
     * scroller (which Host.idle would run for ever); then lets the scroller end.
     */
    protected static void awaitFrames(String what, BooleanSupplier condition) throws Exception {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Host.frames(50);
            Thread.sleep(10);
        }
        Host.frames(1500);
    }

    /** A token for the phone, logged in with an SMS code as another device would. */
    protected static String token(String phone) throws Exception {
        api(null, "/login/login/sendMessage", "phone", phone, "type", "2");
        return api(null, "/login/login/codeLogin", "phone", phone, "code", lastCode(phone))
                .getJSONObject("data").getString("auth_key");
    }

    /** A JSON POST to the stand-in server, as another device would send it; fails unless it answers "000". */
    protected static JSONObject api(String token, String path, String... kv) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.put(kv[i], kv[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject(read(c.getInputStream()));
        if (!"000".equals(answer.optString("resultCode"))) {
            throw new AssertionError(path + ": " + answer);
        }
        return answer;
    }

    protected static String read(InputStream in) throws Exception {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }
}
