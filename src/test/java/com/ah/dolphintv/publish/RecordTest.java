/*
 * Drives the short-video recorder end to end under Robolectric. recorder() registers a camcorder
 * profile, opens the recording screen with its duration limits and fires the preview surface's
 * creation callbacks. Each test then taps record, lets host time pass and taps again to stop. A
 * clip that is long enough moves on to the publish screen and its cover editor, and one under the
 * ten-second minimum is refused and removed.
 */
package com.ah.dolphintv.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.DCShortVideoActivity;
import com.ah.dolphintv.ui.EditorCoverActivity;
import com.ah.dolphintv.ui.TCVideoPublishActivity;
import com.ah.dolphintv.widget.HorizontalListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubhost.Host;

/** Record a short video, then choose its cover. */
public class RecordTest extends PublishBase {
    /** The recorder as the Me tab opens it; the window gives its preview a surface. */
    DCShortVideoActivity recorder() {
        // Registers a 720p profile for the back camera before the screen opens, so a lookup of
        // that camera and quality finds one under Robolectric.
        ShadowCamcorderProfile.addProfile(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_720P,
                ShadowCamcorderProfile.createProfile(12, 2, 2, 2, 3000000, 30, 1280, 720, 3, 96000, 44100, 1));
        // The limits are in milliseconds: a 10 000 ms minimum and a 600 000 ms maximum. The
        // short-clip test depends on the minimum.
        DCShortVideoActivity rec = open(new Intent(Host.app(), DCShortVideoActivity.class)
                .putExtra("record_config_min_duration", 10 * 1000)
                .putExtra("record_config_max_duration", 10 * 60 * 1000)
                .putExtra("record_config_recommend_quality", 2), DCShortVideoActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view(rec, R.id.sv_record_preview)).getFakeSurfaceHolder();
        // The fake holder does not call its callbacks by itself, so calling surfaceCreated on each
        // one by hand runs whatever the screen registered for its preview surface.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        return rec;
    }

    @Test
    public void recordedClipGoesToPublishingWithTheFrameChosenAsCover() throws Exception {
        signIn("13700000301");
        DCShortVideoActivity rec = recorder();
        assertEquals(View.GONE, view(rec, R.id.rl_mohu).getVisibility());
        tap(view(rec, R.id.iv_record_start));
        // The recorder is read from the screen's private field so that its shadow can report the
        // output path the recording was given.
        MediaRecorder recorder = ReflectionHelpers.getField(rec, "recorder");
        File recorded = clip(new File(shadowOf(recorder).getOutputPath()), 12);
        // Advancing host time by 12 000 ms lets the timer reach 00:12, which matches the 12-second
        // clip and the duration extra of 12000 checked below.
        Host.idle(12000);
        awaitText(rec, "00:12");
        tap(view(rec, R.id.iv_record_start));
        TCVideoPublishActivity publish = awaitTop(TCVideoPublishActivity.class);
        assertEquals(recorded.getPath(), publish.getIntent().getStringExtra("path"));
        assertEquals(12000, publish.getIntent().getLongExtra("duration", 0));

        EditorCoverActivity editor = tapTo(view(publish, R.id.rl_bianji_fengmian), EditorCoverActivity.class);
        ImageView frame = view(editor, R.id.iv_show);
        Host.await("the cover frame", () -> frame.getDrawable() != null);
        HorizontalListView strip = view(editor, R.id.hor_listview);
        // The strip offers 10 frames, and tapItem(strip, 3) picks the fourth one counting from
        // zero, whose pixel the saved cover must carry.
        assertEquals(10, strip.getAdapter().getCount());
        tapItem(strip, 3);
        tap(view(editor, R.id.bt_sure));
        awaitTop(TCVideoPublishActivity.class);
        // The chosen cover comes back as a file path in the publish screen's private field, and it
        // is decoded here to read one pixel.
        String cover = ReflectionHelpers.getField(publish, "mCoverImagePath");
        Bitmap chosen = BitmapFactory.decodeFile(cover);
        assertEquals("the fourth frame", 0xff3f3f3f, chosen.getPixel(1, 1));
    }

    @Test
    public void clipShorterThanTheMinimumIsDropped() throws Exception {
        signIn("13700000302");
        DCShortVideoActivity rec = recorder();
        tap(view(rec, R.id.iv_record_start));
        MediaRecorder recorder = ReflectionHelpers.getField(rec, "recorder");
        // Five seconds is under the 10 000 ms minimum. Stopping must therefore show the too-short
        // toast, delete the file, and keep the recorder on top with its prompt reset.
        File recorded = clip(new File(shadowOf(recorder).getOutputPath()), 5);
        Host.idle(5000);
        tap(view(rec, R.id.iv_record_start));
        assertEquals("录制时间太短，至少10秒", toast());
        assertTrue(!recorded.exists() && host.settle() == rec);
        awaitText(rec, "点击拍摄");
    }
}
