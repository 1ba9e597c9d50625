/*
 * Tests the feedback screen opened from the Me tab. Text and contact are typed in, a screenshot is
 * picked from the gallery or taken with the camera, and the app uploads it and shows a preview.
 * Submitting stores the feedback on the server. from() then finds the stored entries by their
 * contact, and pickFromGallery walks the picture popup into CameraActivity. The cases cover
 * trimming, required fields, the 500-character limit, logged-out sending, and a camera capture.
 */
package com.ah.dolphintv.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.AdviceFeedBackActivity;
import com.ah.dolphintv.ui.CameraActivity;
import com.ah.dolphintv.ui.MainActivity;

import org.junit.Test;

import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubhost.Host;

/** Feedback with an optional screenshot. */
public class FeedbackTest extends SettingsBase {
    @Test
    public void feedbackWithScreenshotIsStoredWithItsImageUrl() throws Exception {
        MainActivity main = me("13800000101");
        AdviceFeedBackActivity fb = open(view(main, R.id.rl_advice), AdviceFeedBackActivity.class);
        ((EditText) view(fb, R.id.et_content)).setText("  播放时偶尔卡顿 ");
        // The text is ten characters long with its spaces, but the counter shows 7, so it counts
        // the trimmed text. The stored content below is trimmed too.
        assertTrue(texts(fb).contains("7/500"));
        ((EditText) view(fb, R.id.et_phone_main)).setText("13800000101");

        byte[] shot = pickFromGallery(fb);
        View preview = view(fb, R.id.iv_show_pic);
        // The preview appears only once the upload has answered, which is why the test waits for
        // it.
        Host.await("the uploaded screenshot", () -> preview.getVisibility() == View.VISIBLE);
        tap(view(fb, R.id.tv_submit));
        awaitTop(MainActivity.class);

        List<Map<String, String>> stored = from("13800000101");
        assertEquals(1, stored.size());
        assertEquals("播放时偶尔卡顿", stored.get(0).get("content"));
        String image = stored.get(0).get("image");
        // The image must be a file URL ending in user/<digits>/<digits>.jpg, and the next line
        // checks that its bytes equal the picked screenshot.
        assertTrue(image, image.matches("file:/.*/user/\\d+/\\d+\\.jpg"));
        assertArrayEquals(shot, Files.readAllBytes(Paths.get(URI.create(image))));
        assertEquals("提交成功,感谢您的反馈", toast());
    }

    @Test
    public void emptyTextOrContactIsNotSentAndTextStopsAt500() throws Exception {
        MainActivity main = me("13800000102");
        AdviceFeedBackActivity fb = open(view(main, R.id.rl_advice), AdviceFeedBackActivity.class);
        EditText text = view(fb, R.id.et_content);
        text.setText("   ");
        ((EditText) view(fb, R.id.et_phone_main)).setText("a@b.cn");
        tap(view(fb, R.id.tv_submit));
        assertEquals("请输入反馈意见", toast());
        text.setText("好");
        ((EditText) view(fb, R.id.et_phone_main)).setText(" ");
        tap(view(fb, R.id.tv_submit));
        assertEquals("请输入手机号码或邮箱地址", toast());
        assertTrue("the contact's label says so", texts(fb).contains("联系方式（必填）"));
        // After half a second the screen is still on top and nothing is stored for the contact.
        Host.idle(500);
        assertTrue(host.top() == fb && from("a@b.cn").isEmpty());

        // One space plus 612 characters makes 613. The field keeps 500 of them, shows the
        // over-limit toast, and the counter reads 500/500.
        text.setText(" " + new String(new char[612]).replace('\0', '字'));
        assertEquals(500, text.getText().length());
        assertEquals("输入内容已大于500", toast());
        assertTrue(texts(fb).contains("500/500"));
    }

    @Test
    public void loggedOutFeedbackIsSentForTheDeviceButItsScreenshotIsRefused() throws Exception {
        MainActivity main = me(null);
        AdviceFeedBackActivity fb = open(view(main, R.id.rl_advice), AdviceFeedBackActivity.class);
        pickFromGallery(fb);
        // Logged out, the server refuses the upload and its answer appears as a toast, while the
        // preview stays hidden.
        Host.await("the server's answer", () -> "请先登录".equals(toast()));
        assertEquals(View.GONE, view(fb, R.id.iv_show_pic).getVisibility());

        ((EditText) view(fb, R.id.et_content)).setText("没有登录也能反馈");
        ((EditText) view(fb, R.id.et_phone_main)).setText("c@d.cn");
        tap(view(fb, R.id.tv_submit));
        awaitTop(MainActivity.class);
        Map<String, String> stored = from("c@d.cn").get(0);
        assertEquals("", stored.get("image"));
        // The feedback is still stored, with an empty image and a subject beginning with "d:".
        assertTrue(stored.get("subject"), stored.get("subject").startsWith("d:"));
    }

    @Test
    public void photoTakenWithTheCameraIsUploaded() throws Exception {
        MainActivity main = me("13800000103");
        AdviceFeedBackActivity fb = open(view(main, R.id.rl_advice), AdviceFeedBackActivity.class);
        tap(view(fb, R.id.rl_select_picture));
        // The latest popup is the picture sheet opened by the tap above.
        PopupWindow pop = shadowOf(Host.app()).getLatestPopupWindow();
        Activity camera = tap(pop.getContentView().findViewById(R.id.tv_photo));
        // The capture intent is taken from the host instead of being started. Its output URI names
        // the file the camera would write.
        Intent capture = host.dropped();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external", photo.getPathSegments().get(0)); // the file provider's external-path
        // photo.getPath() begins with "/external", which is nine characters. The rest is the path
        // under external storage where the test writes a PNG fetched from the server, before
        // returning RESULT_OK as the camera would.
        Files.write(Paths.get(Environment.getExternalStorageDirectory().getPath(), photo.getPath().substring(9)),
                bytes(new URL(server.baseUrl() + "/stub/img/photo_200x200.png").openStream()));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        host.settle();
        Host.await("the uploaded photo", () -> view(fb, R.id.iv_show_pic).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns every stored feedback entry whose contact equals the argument, in the server's
     * order. The list is empty when none match.
     */
    private static List<Map<String, String>> from(String contact) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> f : server.feedback()) {
            if (contact.equals(f.get("contact"))) {
                out.add(f);
            }
        }
        return out;
    }

    /** Picks a screenshot as the user would: the picture row, "album", then the gallery's answer. */
    private byte[] pickFromGallery(AdviceFeedBackActivity fb) throws Exception {
        tap(view(fb, R.id.rl_select_picture));
        PopupWindow pop = shadowOf(Host.app()).getLatestPopupWindow();
        Activity camera = tap(pop.getContentView().findViewById(R.id.tv_xiangche));
        assertTrue(camera instanceof CameraActivity);
        return pickPicture(camera, "shot_300x300.png");
    }
}
