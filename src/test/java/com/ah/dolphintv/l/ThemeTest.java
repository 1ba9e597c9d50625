package com.ah.dolphintv.l;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.CameraActivity;
import com.ah.dolphintv.ui.CreateThemeActivity;
import com.ah.dolphintv.ui.SelectThemeActivity;
import com.ah.dolphintv.ui.TagsActivity;
import com.donkingliang.labels.LabelsView;

import org.junit.Test;

import java.util.Map;

import stubhost.Host;

/** L5: choose or create a theme, pick its tags. */
public class ThemeTest extends LBase {
    @Test
    public void themeCreatedWithTagsAndCoverIsListedToChoose() throws Exception {
        signIn("13700000501");
        SelectThemeActivity select = open(SelectThemeActivity.class);
        CreateThemeActivity create = tapTo(view(select, R.id.creat_theme), CreateThemeActivity.class);
        ((EditText) view(create, R.id.theme_name)).setText(" 海边日记 ");
        ((EditText) view(create, R.id.theme_introduce)).setText("每天的海");

        TagsActivity tags = tapTo(view(create, R.id.add_tag), TagsActivity.class);
        LabelsView labels = view(tags, R.id.labels);
        Host.await("the tags", () -> labels.getChildCount() == 6);
        tap(labels.getChildAt(0));
        tap(labels.getChildAt(2));
        tap(view(tags, R.id.sure));
        awaitTop(CreateThemeActivity.class);
        assertEquals("纪录片 新闻 ", ((android.widget.TextView) view(create, R.id.tv_tag)).getText().toString());

        tap(view(create, R.id.head));
        DialogFragment sheet = (DialogFragment) create.getSupportFragmentManager().getFragments().get(0);
        Activity camera = tap(text(sheet.getDialog().getWindow().getDecorView(), "本地相册"));
        assertTrue(camera instanceof CameraActivity);
        byte[] png = pickPicture(camera, 2);
        awaitTop(CreateThemeActivity.class);
        tap(view(create, R.id.save));
        awaitTop(SelectThemeActivity.class);

        Map<String, String> theme = server.themes().get(0);
        assertEquals("海边日记", theme.get("theme_name"));
        assertEquals("1,3", theme.get("tags"));
        assertArrayEquals(png, stored(theme.get("theme_image")));
        ListView list = view(select, R.id.xListView);
        Host.await("the new theme listed", () -> text(list, "海边日记") != null);
        tapRow(list, "海边日记");
        assertEquals(1001, shadowOf(select).getResultCode());
        assertEquals(theme.get("theme_id"), shadowOf(select).getResultIntent().getStringExtra("theme_id"));
    }
}
