package com.ah.dolphintv.vod;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.util.AndroidUtil;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubhost.Host;

/** Video test helpers: opening a video as its list callers do, the network type, reading the server back. */
abstract class VodBase extends AppTest {

    /** Opens the video as the channel and search lists do: the id as a string under "vodId" in the "bundle" extra. */
    VodActivityNew open(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("vodId", videoId);
        VodActivityNew vod = (VodActivityNew) host.start(new Intent(Host.app(), VodActivityNew.class).putExtra("bundle", bundle));
        TextView title = view(vod, R.id.tv_head);
        Host.await("the video's detail", () -> title.getText().length() > 0);
        return vod;
    }

    /** The card at the position of the home recommend feed, once laid out. */
    static View feedCard(MainActivity main, int position) {
        Host.await("the recommend feed", () -> main.findViewById(R.id.rv_list) != null);
        RecyclerView feed = view(main, R.id.rv_list);
        Host.await("card " + position + " of the feed", () -> {
            feed.scrollToPosition(position);
            return feed.findViewHolderForAdapterPosition(position) != null;
        });
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    static PopupWindow popup() {
        return shadowOf(Host.app()).getLatestPopupWindow();
    }

    /** Switches the device to Wi-Fi or mobile data, telling the receivers as the system does. */
    static void network(int type) {
        ConnectivityManager cm = Host.app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
    }

    /** The server's answer to a GET, asked as this device and, if logged in, this user. */
    static JSONObject api(String pathAndQuery) {
        try {
            return read(connect(pathAndQuery));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpURLConnection connect(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestProperty("clientid", AndroidUtil.getDeviceUUID(Host.app()));
        if (LoginManager.getInstance().isLogined()) {
            c.setRequestProperty("Authorization", "Bearer " + LoginManager.getInstance().getToken());
        }
        return c;
    }

    private static JSONObject read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** The server's answer to a JSON POST, sent as this device and, if logged in, this user. */
    static JSONObject apiPost(String path, JSONObject body) {
        try {
            HttpURLConnection c = connect(path);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            return read(c);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The video as the server now has it (vodDetail's data.video). */
    static JSONObject video(String id) {
        return api("/vod/vod/vodDetail?video_id=" + id).optJSONObject("data").optJSONObject("video");
    }

    /** The newest comment on the video as the server now has it. */
    static JSONObject firstComment(String videoId) {
        return api("/Vod/Vod/videoComment?video_id=" + videoId).optJSONObject("comment").optJSONArray("list").optJSONObject(0);
    }

    /** A finger scrolls the list to its top, then drags it down and lets go. */
    static void pullDown(ListView list) {
        list.setSelection(0);
        Host.idle();
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 700; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        Host.idle();
    }

    /** The first shown text view under root that reads text, or null. */
    static TextView withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
