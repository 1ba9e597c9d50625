package com.ah.dolphintv.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.LiveHouseSelectActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubhost.Host;

/**
 * A user signed in, the publishing screens opened as the host opens them, media in a temp
 * folder, the device at a known place.
 */
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
abstract class PublishBase extends AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void cosInTempAndDeviceInPlace() throws Exception {
        System.setProperty("cos.dir", tmp.newFolder("cos").getAbsolutePath());
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.place("安徽省", "合肥市", "蜀山区", "长江西路", "科学馆", 31.85, 117.26);
    }

    MainActivity signIn(String phone) throws Exception {
        host.launch();
        Host.idle(3100);
        MainActivity main = awaitTop(MainActivity.class);
        login(main, phone);
        return main;
    }

    <T extends Activity> T open(Class<T> cls) {
        return open(new Intent(Host.app(), cls), cls);
    }

    <T extends Activity> T open(Intent intent, Class<T> cls) {
        Host.idle(1000);
        host.start(intent);
        return awaitTop(cls);
    }

    /** Taps after a second (screens drop a start within a second of the last) and waits for the class on top. */
    <T extends Activity> T tapTo(View v, Class<T> cls) {
        Host.idle(1000);
        tap(v);
        return awaitTop(cls);
    }

    /** On the go-live screen, picks the own room with the title from the popup list. */
    void chooseRoom(LiveHouseSelectActivity select, String title) {
        android.widget.PopupWindow before = shadowOf(Host.app()).getLatestPopupWindow();
        tap(view(select, R.id.linear));
        Host.await("the rooms", () -> shadowOf(Host.app()).getLatestPopupWindow() != before);
        ListView list = shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.xListView);
        Host.await("the rooms", () -> shown(list, title) != null);
        tapText(list, title);
    }

    /** A short video of the given length at the path, readable by the media retriever (frames and duration). */
    static File clip(File f, int seconds) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("clip " + f.getName()).getBytes(StandardCharsets.UTF_8));
        long ms = seconds * 1000L;
        ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        for (int i = 0; i < 10; i++) {
            Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xff000000 | (i * 0x151515));
            ShadowMediaMetadataRetriever.addFrame(f.getAbsolutePath(), ms * 1000 * i / 10, frame);
        }
        return f;
    }

    /** A short video saved to the device's media library, as a camera app would leave it. */
    static File libraryVideo(String name, int seconds) throws Exception {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        v.put(MediaStore.Video.Media.DURATION, seconds * 1000L);
        Uri uri = Host.app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = Host.app().getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return clip(new File(c.getString(0)), seconds);
        }
    }

    /** The user's token, as the app keeps it. */
    static String token() {
        return SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN);
    }

    /** A JSON POST to the stand-in server with the user's token, as the app or another device would send it. */
    static JSONObject api(String path, String... kv) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) body.put(kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + token());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(bytes(c.getInputStream()), StandardCharsets.UTF_8));
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }


    static void awaitText(Activity a, String text) {
        Host.await("\"" + text + "\" shown", () -> shown(a.getWindow().getDecorView(), text) != null);
    }

    /** Taps the text's nearest view that handles taps (a row, a button). */
    Activity tapText(View root, String text) {
        View v = shown(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return tap(v);
    }

    /** Taps the list row that shows the text, as a finger on it would. */
    Activity tapRow(AbsListView list, String text) {
        View v = shown(list, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(list));
        return tapItem(list, list.getPositionForView(v));
    }

    Activity tapItem(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return host.settle();
    }

    /** The bytes of a file the COS stand-in stored, by the file:// URL it reported. */
    static byte[] stored(String fileUrl) throws Exception {
        return Files.readAllBytes(new File(java.net.URI.create(fileUrl).getPath()).toPath());
    }
}
