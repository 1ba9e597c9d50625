/*
 * Tests choosing, creating and tagging themes through the app's screens. A test signs in, fills
 * the text fields, picks labels in a tag screen and confirms back, picks a cover through the
 * picture sheet's album entry and CameraActivity, then saves. Afterwards it checks what the server
 * stored, what the list shows, or which toast explains a refusal. In these tests a tag's id is its
 * label index plus one: indexes 0 and 2 are sent as "1,3".
 */
package com.ah.dolphintv.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.AddLablesActivity;
import com.ah.dolphintv.ui.CameraActivity;
import com.ah.dolphintv.ui.CreateThemeActivity;
import com.ah.dolphintv.ui.SelectThemeActivity;
import com.ah.dolphintv.ui.TagsActivity;
import com.donkingliang.labels.LabelsView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import stubhost.Host;

/** Choose or create a theme, pick its tags. */
public class ThemeTest extends PublishBase {
    @Test
    public void themeCreatedWithTagsAndCoverIsListedToChoose() throws Exception {
        signIn("13700000501");
        SelectThemeActivity select = open(SelectThemeActivity.class);
        // The name is entered with spaces around it, and the server must store it trimmed.
        CreateThemeActivity create = tapTo(view(select, R.id.creat_theme), CreateThemeActivity.class);
        ((EditText) view(create, R.id.theme_name)).setText(" 海边日记 ");
        ((EditText) view(create, R.id.theme_introduce)).setText("每天的海");

        TagsActivity tags = tapTo(view(create, R.id.add_tag), TagsActivity.class);
        LabelsView labels = view(tags, R.id.labels);
        // The server supplies six labels. Waiting on that count keeps the taps from landing before
        // the list is filled.
        Host.await("the tags", () -> labels.getChildCount() == 6);
        tap(labels.getChildAt(0));
        tap(labels.getChildAt(2));
        tap(view(tags, R.id.sure));
        awaitTop(CreateThemeActivity.class);
        // Labels 0 and 2 produce this text, with a space after each name.
        assertEquals("纪录片 新闻 ", ((android.widget.TextView) view(create, R.id.tv_tag)).getText().toString());

        tap(view(create, R.id.head));
        // Tapping the head shows the picture sheet as the manager's first fragment. Its dialog's
        // decor view holds the album entry.
        DialogFragment sheet = (DialogFragment) create.getSupportFragmentManager().getFragments().get(0);
        Activity camera = tap(shown(sheet.getDialog().getWindow().getDecorView(), "本地相册"));
        assertTrue(camera instanceof CameraActivity);
        byte[] png = pickPicture(camera, "cover_320x180.png");
        awaitTop(CreateThemeActivity.class);
        tap(view(create, R.id.save));
        awaitTop(SelectThemeActivity.class);

        // The newest theme is the last one the server holds.
        Map<String, String> theme = server.themes().get(server.themes().size() - 1);
        assertEquals("海边日记", theme.get("theme_name"));
        assertEquals("1,3", theme.get("tags"));
        // The stored image bytes must equal the picked PNG, so the cover is uploaded unchanged.
        assertArrayEquals(png, stored(theme.get("theme_image")));
        ListView list = view(select, R.id.xListView);
        Host.await("the new theme listed", () -> shown(list, "海边日记") != null);
        tapRow(list, "海边日记");
        // Tapping the new row ends selection with result code 1001 and the stored theme's id.
        assertEquals(1001, shadowOf(select).getResultCode());
        assertEquals(theme.get("theme_id"), shadowOf(select).getResultIntent().getStringExtra("theme_id"));
    }

    @Test
    public void aThemeTheServerRefusesKeepsTheScreenAndShowsWhy() throws Exception {
        signIn("13700000504");
        // The name is only spaces. Unlike an empty name, it gets past the screen's own checks. The
        // server's refusal text must appear as a toast while the screen stays open.
        CreateThemeActivity create = open(CreateThemeActivity.class);
        ((EditText) view(create, R.id.theme_name)).setText("  ");
        ((EditText) view(create, R.id.theme_introduce)).setText("介绍");
        TagsActivity tags = tapTo(view(create, R.id.add_tag), TagsActivity.class);
        LabelsView labels = view(tags, R.id.labels);
        Host.await("the tags", () -> labels.getChildCount() == 6);
        tap(labels.getChildAt(1));
        tap(view(tags, R.id.sure));
        awaitTop(CreateThemeActivity.class);
        tap(view(create, R.id.head));
        DialogFragment sheet = (DialogFragment) create.getSupportFragmentManager().getFragments().get(0);
        pickPicture(tap(shown(sheet.getDialog().getWindow().getDecorView(), "本地相册")), "cover_320x180.png");
        awaitTop(CreateThemeActivity.class);
        tap(view(create, R.id.save));
        Host.await("the server's reason", () -> "请填写主题名称".equals(toast()));
        assertTrue(!create.isFinishing());
    }

    @Test
    public void tagPickersStopAtTheirLimitAndNeedOne() throws Exception {
        signIn("13700000502");
        // Creates a theme with five tags through the API, so the video tag picker lists exactly
        // those five.
        String themeId = api("/account/my/addTheme", "name", "五味", "tags", "1,2,3,4,5", "description", "d", "theme_image", "")
                .getJSONObject("data").getString("theme_id");
        AddLablesActivity video = open(new Intent(Host.app(), AddLablesActivity.class).putExtra("theme_id", themeId), AddLablesActivity.class);
        LabelsView labels = view(video, R.id.labels);
        Host.await("the theme's tags", () -> labels.getChildCount() == 5);
        // With no label selected, confirming only warns.
        tap(view(video, R.id.sure));
        assertEquals("至少选中一个标签", toast());
        // The first three taps select indexes 0 to 2, and the fourth is refused at the limit of
        // three. The result "1,2,3," ends with a comma, unlike the theme picker's result.
        for (int i = 0; i < 4; i++) tap(labels.getChildAt(i));
        assertEquals(Arrays.asList(0, 1, 2), labels.getSelectLabels());
        assertEquals("最多只能选择3个标签", toast());
        tap(view(video, R.id.sure));
        assertEquals(1002, shadowOf(video).getResultCode());
        assertEquals("1,2,3,", shadowOf(video).getResultIntent().getStringExtra("tag_id"));

        // The tagId extra "2,4" preselects indexes 1 and 3. Tapping the other four labels reaches
        // five, and the last of those taps is refused.
        TagsActivity theme = open(new Intent(Host.app(), TagsActivity.class).putExtra("tagId", "2,4"), TagsActivity.class);
        LabelsView all = view(theme, R.id.labels);
        Host.await("the tags", () -> all.getChildCount() == 6);
        assertEquals(Arrays.asList(1, 3), all.getSelectLabels());
        for (int i = 0; i < 6; i++) if (i != 1 && i != 3) tap(all.getChildAt(i));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), all.getSelectLabels());
        assertEquals("最多只能选择5个标签", toast());
        tap(view(theme, R.id.sure));
        // The picker returns tag_id as a CharSequence extra, so it is read with
        // getCharSequenceExtra.
        assertEquals("1,2,3,4,5", shadowOf(theme).getResultIntent().getCharSequenceExtra("tag_id").toString());
    }

    @Test
    public void themeNeedsNameIntroTagAndPicture() throws Exception {
        signIn("13700000503");
        CreateThemeActivity create = open(CreateThemeActivity.class);
        // Each save reports the first missing item, in this order: name, introduction, tags, then
        // picture.
        tap(view(create, R.id.save));
        assertEquals("请输入主题名称", toast());
        ((EditText) view(create, R.id.theme_name)).setText("无图主题");
        tap(view(create, R.id.save));
        assertEquals("请输入主题介绍", toast());
        ((EditText) view(create, R.id.theme_introduce)).setText("介绍");
        tap(view(create, R.id.save));
        assertEquals("请选择主题标签", toast());
        TagsActivity tags = tapTo(view(create, R.id.add_tag), TagsActivity.class);
        LabelsView labels = view(tags, R.id.labels);
        Host.await("the tags", () -> labels.getChildCount() == 6);
        tap(labels.getChildAt(1));
        tap(view(tags, R.id.sure));
        awaitTop(CreateThemeActivity.class);
        tap(view(create, R.id.save));
        Host.await("the picture asked for", () -> "请添加主题头像".equals(toast()));
        // Clearing the toasts makes the next await prove that a new toast was shown rather than
        // the old one.
        ShadowToast.reset();
        tap(view(create, R.id.save)); // asked again, not blocked
        Host.await("the picture asked for again", () -> "请添加主题头像".equals(toast()));
        // The screen stays on top, and the loop below shows that no theme with this name reached
        // the server.
        assertTrue(host.settle() == create);
        for (Map<String, String> t : server.themes()) assertTrue(!"无图主题".equals(t.get("theme_name")));
    }
}
