package com.ah.dolphintv.l;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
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
import java.nio.file.Files;
import java.util.Map;

import stubhost.Host;

/** L4: a video from the library published with its theme, tags and place. */
public class PublishTest extends LBase {
    @Test
    public void videoFromTheLibraryIsPublishedWithThemeTagsAndPlace() throws Exception {
        signIn("13700000401");
        String themeId = api("/account/my/addTheme", "name", "海边日记", "tags", "1,3", "description", "每天的海", "theme_image", "")
                .getJSONObject("data").getString("theme_id");
        File video = libraryVideo("sea.mp4", 15);
        byte[] videoBytes = Files.readAllBytes(video.toPath());
        LocalVideoActivity local = open(LocalVideoActivity.class);
        GridView grid = view(local, R.id.gv_local_video);
        assertEquals(1, grid.getAdapter().getCount());
        tapItem(grid, 0);
        TCVideoPublishActivity publish = awaitTop(TCVideoPublishActivity.class);
        ((EditText) view(publish, R.id.et_title_text)).setText("今天的海");
        ((EditText) view(publish, R.id.et_content)).setText("退潮了");

        SelectThemeActivity themes = tapTo(view(publish, R.id.rl_goto_zhuti), SelectThemeActivity.class);
        ListView list = view(themes, R.id.xListView);
        Host.await("my themes", () -> text(list, "海边日记") != null);
        tapRow(list, "海边日记");
        awaitText(publish, "海边日记");
        AddLablesActivity tags = tapTo(view(publish, R.id.rl_goto_biaoqian), AddLablesActivity.class);
        LabelsView labels = view(tags, R.id.labels);
        Host.await("the theme's tags", () -> labels.getChildCount() == 2);
        tap(labels.getChildAt(0));
        tap(labels.getChildAt(1));
        tap(view(tags, R.id.sure));
        awaitText(publish, "纪录片 新闻 ");
        MapLocationActivity map = tapTo(view(publish, R.id.rl_gotoLocation), MapLocationActivity.class);
        ListView places = view(map, R.id.lv_location);
        Host.await("the places", () -> text(places, "科学馆") != null);
        tapRow(places, "科学馆");
        awaitText(publish, "科学馆");

        tap(view(publish, R.id.editer_tv_done));
        Host.await("published", () -> host.settle() != publish);
        Map<String, String> v = server.uploads().get(0);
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
}
