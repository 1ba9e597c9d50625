/*
 * Publishes a video together with a theme, tags and a place, then checks the upload record the
 * server got. The main test creates a theme through `api`, puts a clip in the media library, and
 * picks it from the local grid. On the publish screen it fills in the text, theme, tags and place,
 * publishes, and compares each field plus the stored video and cover files. `publishScreen` and
 * `chooseTheme` set the publish screen up directly for two more tests. One test checks the order
 * in which missing fields are refused; the other cancels an upload under way.
 */
package com.ah.dolphintv.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.AddLablesActivity;
import com.ah.dolphintv.ui.LocalVideoActivity;
import com.ah.dolphintv.ui.MapLocationActivity;
import com.ah.dolphintv.ui.SelectThemeActivity;
import com.ah.dolphintv.ui.TCVideoPublishActivity;
import com.donkingliang.labels.LabelsView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;

import stubhost.Host;

/** A video from the library published with its theme, tags and place. */
public class PublishTest extends PublishBase {
    @Test
    public void videoFromTheLibraryIsPublishedWithThemeTagsAndPlace() throws Exception {
        signIn("13700000401");
        // The theme is made with tags "1,3", and its returned theme_id is what the upload must
        // carry.
        String themeId = api("/account/my/addTheme", "name", "海边日记", "tags", "1,3", "description", "每天的海", "theme_image", "")
                .getJSONObject("data").getString("theme_id");
        // A 15-second video in the media library; its bytes are kept to compare with the file the
        // upload stored.
        File video = libraryVideo("sea.mp4", 15);
        byte[] videoBytes = Files.readAllBytes(video.toPath());
        LocalVideoActivity local = open(LocalVideoActivity.class);
        GridView grid = view(local, R.id.gv_local_video);
        // The grid holds only the video inserted above.
        assertEquals(1, grid.getAdapter().getCount());
        ImageView thumb = grid.getChildAt(0).findViewById(R.id.iv_local_thumb);
        // Thumbnails load asynchronously, so the tap waits until the first cell has a drawable.
        Host.await("the video's thumbnail", () -> thumb.getDrawable() != null);
        tapItem(grid, 0);
        TCVideoPublishActivity publish = awaitTop(TCVideoPublishActivity.class);
        ImageView cover = view(publish, R.id.cover);
        Host.await("the cover", () -> cover.getDrawable() != null);
        ((EditText) view(publish, R.id.et_title_text)).setText("今天的海");
        ((EditText) view(publish, R.id.et_content)).setText("退潮了");

        SelectThemeActivity themes = tapTo(view(publish, R.id.rl_goto_zhuti), SelectThemeActivity.class);
        ListView list = view(themes, R.id.xListView);
        Host.await("my themes", () -> shown(list, "海边日记") != null);
        tapRow(list, "海边日记");
        awaitText(publish, "海边日记");
        AddLablesActivity tags = tapTo(view(publish, R.id.rl_goto_biaoqian), AddLablesActivity.class);
        LabelsView labels = view(tags, R.id.labels);
        // The theme's two tags, "1,3", appear as two labels.
        Host.await("the theme's tags", () -> labels.getChildCount() == 2);
        tap(labels.getChildAt(0));
        tap(labels.getChildAt(1));
        tap(view(tags, R.id.sure));
        // The chosen tag names are shown, each followed by a space.
        awaitText(publish, "纪录片 新闻 ");
        MapLocationActivity map = tapTo(view(publish, R.id.rl_gotoLocation), MapLocationActivity.class);
        ListView places = view(map, R.id.lv_location);
        Host.await("the places", () -> shown(places, "科学馆") != null);
        // The POI row gives both the address "科学馆" and the latitude 31.85 of the fixed place.
        tapRow(places, "科学馆");
        awaitText(publish, "科学馆");

        tap(view(publish, R.id.editer_tv_done));
        // Publishing ends when the publish screen is no longer the settled top.
        Host.await("published", () -> host.settle() != publish);
        // The newest upload record is the one this publish made, keyed by form field.
        Map<String, String> v = server.uploads().get(server.uploads().size() - 1);
        assertEquals("1", v.get("published"));
        assertEquals(themeId, v.get("theme_id"));
        assertEquals("1,3", v.get("tags"));
        assertEquals("今天的海", v.get("title"));
        assertEquals("退潮了", v.get("description"));
        assertEquals("科学馆", v.get("address"));
        assertEquals("31.85", v.get("lat"));
        assertArrayEquals(videoBytes, stored(v.get("source_video_url")));
        assertTrue(stored(v.get("cover_url")).length > 0);
        assertEquals("发布成功", toast());
    }

    /** The publish screen as the video pickers open it, for a clip in the temp folder. */
    TCVideoPublishActivity publishScreen(String name) throws Exception {
        // A 12-second clip and a 64x36 JPEG cover in the temp folder; the duration extra, 12000,
        // matches the clip's length in ms.
        File video = clip(new File(tmp.getRoot(), name + ".mp4"), 12);
        File cover = tmp.newFile(name + ".jpg");
        try (OutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return open(new Intent(Host.app(), TCVideoPublishActivity.class).putExtra("path", video.getPath())
                .putExtra("coverpath", cover.getPath()).putExtra("duration", 12000L).putExtra("fromlocal", 1), TCVideoPublishActivity.class);
    }

    /**
     * Opens the theme list from the publish screen, picks the named theme and waits until the
     * publish screen shows it.
     */
    void chooseTheme(TCVideoPublishActivity publish, String name) {
        SelectThemeActivity themes = tapTo(view(publish, R.id.rl_goto_zhuti), SelectThemeActivity.class);
        ListView list = view(themes, R.id.xListView);
        Host.await("my themes", () -> shown(list, name) != null);
        tapRow(list, name);
        awaitText(publish, name);
    }

    @Test
    public void publishingNeedsTitleThemeAndTagsInTurn() throws Exception {
        signIn("13700000402");
        api("/account/my/addTheme", "name", "山野", "tags", "6", "description", "d", "theme_image", "");
        TCVideoPublishActivity publish = publishScreen("hill");
        tap(view(publish, R.id.rl_goto_biaoqian));
        assertEquals("请先选择主题", toast());
        assertTrue(host.settle() == publish);
        tap(view(publish, R.id.editer_tv_done));
        assertEquals("请填写标题文字", toast());
        ((EditText) view(publish, R.id.et_title_text)).setText("山里");
        tap(view(publish, R.id.editer_tv_done));
        assertEquals("请选择主题", toast());
        chooseTheme(publish, "山野");
        tap(view(publish, R.id.editer_tv_done));
        assertEquals("请选择标签分类", toast());
        // After half a second, the screen is still on top and no progress dialog was opened.
        Host.idle(500);
        assertTrue(host.settle() == publish && publish.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null);
    }

    @Test
    public void stoppedPublishingRegistersNothing() throws Exception {
        signIn("13700000403");
        api("/account/my/addTheme", "name", "河流", "tags", "2", "description", "d", "theme_image", "");
        TCVideoPublishActivity publish = publishScreen("river");
        ((EditText) view(publish, R.id.et_title_text)).setText("河边");
        chooseTheme(publish, "河流");
        AddLablesActivity tags = tapTo(view(publish, R.id.rl_goto_biaoqian), AddLablesActivity.class);
        LabelsView labels = view(tags, R.id.labels);
        // This theme has the single tag "2", so one label appears.
        Host.await("the theme's tags", () -> labels.getChildCount() == 1);
        tap(labels.getChildAt(0));
        tap(view(tags, R.id.sure));
        awaitText(publish, "生活 ");

        tap(view(publish, R.id.editer_tv_done));
        // Publishing shows the progress dialog, found by its fragment tag, with the in-progress
        // text and a stop button.
        DialogFragment progress = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("progress_dialog");
        assertTrue(texts(progress.getDialog().getWindow().getDecorView()).contains("发布中..."));
        tap(progress.getDialog().findViewById(R.id.tv_work_stop));
        assertEquals("取消发布", toast());
        File vod = new File(System.getProperty("cos.dir"), "ugcvideo");
        // The video upload still reaches the storage folder after the stop; the test waits for it
        // and one more second, so a registration would have had time to happen.
        Host.await("the upload run out", () -> vod.list() != null && vod.list().length > 0);
        Host.idle(1000);
        assertTrue(host.settle() == publish);
        // Every upload record is checked, so none may carry this title.
        for (Map<String, String> v : server.uploads()) assertTrue(!"河边".equals(v.get("title")));
    }
}
