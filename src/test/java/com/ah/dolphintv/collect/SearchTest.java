/*
 * Checks the search screen opened from the main screen's search icon: hot keywords, typed keyword
 * search, the result tabs, and clearing the search history. The screen's actions are checked
 * against the server, not the screen alone. searches() asks the stub API for the stored search
 * list, so each assertion about history shows what the screen actually sent. The two tests share
 * no state other than through the server.
 */
package com.ah.dolphintv.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubhost.Host;

/** Search. */
public class SearchTest extends CollectBase {

    /** Hot keywords, a search that finds only the matching item, opening it, then clearing the history. */
    @Test
    public void searchOpensTheMatchAndClearsHistory() throws Exception {
        MainActivity main = toMain();
        tap(view(main, R.id.img_search));
        SearchActivity s = awaitTop(SearchActivity.class);
        // Waits for the hot keywords to arrive, which shows the screen's first load has finished
        // before a search is typed.
        awaitText(s, "纪录片");
        searchAgain(s, "海豚");
        ListView list = view(s, R.id.xListView);
        row(list, "海豚的一天", 0);
        List<String> shown = listed(list);
        // The full list is the failure message, so a failing run prints what was actually listed.
        assertFalse(shown.toString(), shown.contains("深海探秘纪录片") || shown.contains("海洋周") || shown.contains("海洋馆现场直播"));
        // Exactly one keyword is stored: one search means one history entry.
        assertEquals(Collections.singletonList("海豚"), searches());

        tap(row(list, "海豚的一天", R.id.relative));
        // VodActivityNew takes the video id inside a bundle extra named "bundle", under "vodId".
        assertEquals("1", awaitTop(VodActivityNew.class).getIntent().getBundleExtra("bundle").getString("vodId"));
        host.back();
        tap(view(s, R.id.img_delete));
        // Tapping img_delete shows the keyword labels, and the one just searched is among them.
        assertTrue(texts(view(s, R.id.labels)).contains("海豚"));
        tap(view(s, R.id.delect_history));
        confirm();
        // awaitServer polls searches() until the stored history is empty, since clearing goes to
        // the server after the dialog is confirmed.
        awaitServer("search history", Collections.emptyList(), SearchTest::searches);
        Host.await("history hidden", () -> !view(s, R.id.ll_history).isShown());
    }

    /** An empty keyword sends nothing; a hot keyword searches; each tab lists only its type; an empty tab says so. */
    @Test
    public void emptyKeywordHotKeywordAndTypedTabs() throws Exception {
        MainActivity main = toMain();
        tap(view(main, R.id.img_search));
        SearchActivity s = awaitTop(SearchActivity.class);
        ((EditText) view(s, R.id.ed_search)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Leaves time for any request that might have gone out, so the empty history below shows
        // nothing was sent, not just that nothing had arrived yet.
        Host.idle(500);
        assertEquals(Collections.emptyList(), searches());
        assertFalse(view(s, R.id.xListView).isShown());

        awaitText(s, "纪录片");
        tapText(view(s, R.id.labels_hot_recommend), "纪录片");
        ListView list = view(s, R.id.xListView);
        awaitListed(list, "深海探秘纪录片");
        assertTrue(listed(list).contains("周末纪录片栏目"));
        assertFalse(listed(list).contains("海豚的一天"));
        assertEquals(Collections.singletonList("纪录片"), searches());

        tap(view(s, R.id.tv_special));
        // The topic tab must show the topic and drop the video match. Both conditions are checked
        // in one poll, so a stale list fails the wait.
        Host.await("topics only", () -> listed(list).contains("周末纪录片栏目") && !listed(list).contains("深海探秘纪录片"));
        tap(row(list, "周末纪录片栏目", R.id.relative));
        // SpecialDetialActivity receives the topic id as a plain string extra, "topic_id".
        assertEquals("3", awaitTop(SpecialDetialActivity.class).getIntent().getStringExtra("topic_id"));
        host.back();
        tap(view(s, R.id.tv_video));
        Host.await("videos only", () -> listed(list).contains("深海探秘纪录片") && !listed(list).contains("周末纪录片栏目"));
        tap(view(s, R.id.tv_live));
        // The live tab has no match for this keyword: the no-result view shows and the list is
        // hidden.
        Host.await("no result", () -> view(s, R.id.tv_no_result).isShown());
        assertFalse(list.isShown());
    }

    private static List<String> searches() throws Exception {
        // Posts an empty JSON body to the search-list endpoint. It reads the content field of the
        // list_info entries through field, giving the stored keywords as a list of strings.
        return field(api("POST", "/index/search/searchList", "{}"), "list_info", "content");
    }
}
