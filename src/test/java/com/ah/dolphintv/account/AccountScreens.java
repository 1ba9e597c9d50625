package com.ah.dolphintv.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SafeActivity;
import com.ah.dolphintv.ui.SetActivity;
import com.ah.dolphintv.ui.fragment.PersonNewFragment;
import com.tencent.TIMManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubhost.Host;

/** Steps a user takes in the account screens, shared by the account tests. */
abstract class AccountScreens extends AppTest {

    /** A fresh device: nobody signed in to the IM service or a third-party platform. */
    @Before
    public void freshDevice() {
        TIMManager.getInstance().logout(null);
        for (SHARE_MEDIA m : SHARE_MEDIA.values()) {
            UMShareAPI.get(Host.app()).deleteOauth(null, m, null);
            System.clearProperty("umeng.identity." + m.name());
        }
        Host.idle();
    }

    /** Starts the app, agrees to the terms and opens the Me tab. */
    protected MainActivity openMeTab() {
        host.launch();
        Host.idle(3100); // the splash advert runs out
        MainActivity main = awaitTop(MainActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            tap(consent.findViewById(R.id.tv_agree));
        }
        tap(view(main, R.id.rl_tab3));
        return main;
    }

    /** The Me tab's own views (other tabs reuse some ids). */
    protected static View me(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonNewFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The popup window shown last, while it shows. */
    protected static View popup() {
        PopupWindow p = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue("a popup shows", p != null && p.isShowing());
        return p.getContentView();
    }

    protected static boolean popupShowing() {
        PopupWindow p = shadowOf(Host.app()).getLatestPopupWindow();
        return p != null && p.isShowing();
    }

    protected static <T extends View> T in(View root, int id) {
        T v = root.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id) + " in " + root);
        }
        return v;
    }

    protected static void type(View field, String text) {
        ((TextView) field).setText(text);
        Host.idle();
    }

    /** Taps, at a user's pace, a view that takes taps (enabled and clickable). */
    protected Activity press(View v) {
        Host.idle(1000);
        if (!v.isEnabled() || !v.isClickable()) {
            throw new AssertionError(v + " takes no taps");
        }
        return tap(v);
    }

    /** Taps the get-code button, then reads the new SMS the server sends to the phone. */
    protected String sendCode(View getCode, String phone) {
        int before = codesSent(phone);
        press(getCode);
        Host.await("a new code for " + phone, () -> codesSent(phone) > before);
        try {
            return lastCode(phone);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void awaitToast(String text) {
        Host.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks the server directly, as another device would: POST json, with a token or not. */
    protected static JSONObject ask(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** An account made on another device by an SMS-code login; its login data. */
    protected static JSONObject register(String phone) throws Exception {
        ask("/login/login/sendMessage", null, new JSONObject().put("phone", phone).put("type", "2").toString());
        return ask("/login/login/codeLogin", null, new JSONObject().put("phone", phone).put("code", lastCode(phone)).toString())
                .getJSONObject("data");
    }

    /** Logs in with an SMS code, then opens Me, settings, account and security. */
    protected SafeActivity openSafety(String phone) throws Exception {
        MainActivity main = openMeTab();
        login(main, phone);
        press(in(me(main), R.id.rl_gotoSetting));
        press(view(awaitTop(SetActivity.class), R.id.ll_safe));
        SafeActivity safe = awaitTop(SafeActivity.class);
        TextView phoneState = view(safe, R.id.tv_phone_type);
        Host.await("the bind state", () -> "已登录".equals(phoneState.getText().toString()));
        return safe;
    }

    protected static JSONObject thirdLogin(String type, String userid) throws Exception {
        return ask("/login/login/thirdLogin", null, new JSONObject().put("type", type).put("userid", userid).toString());
    }

    /** The server's answer to a password login. */
    protected static String passwordLogin(String phone, String password) throws Exception {
        return ask("/login/login/login", null, new JSONObject().put("phone", phone).put("password", password).toString())
                .getString("resultCode");
    }
}
