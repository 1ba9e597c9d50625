package com.ah.dolphintv.gh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.VodActivityNew;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubhost.Host;

/** H1 search. */
public class SearchTest extends GhTest {

    /** H1: hot keywords, a search that finds only the matching item, opening it, then clearing the history. */
    @Test
    public void searchOpensTheMatchAndClearsHistory() throws Exception {
        MainActivity main = toMain();
        tap(view(main, R.id.img_search));
        SearchActivity s = awaitTop(SearchActivity.class);
        awaitText(s, "纪录片");
        searchAgain(s, "海豚");
        ListView list = view(s, R.id.xListView);
        row(list, "海豚的一天", 0);
        List<String> shown = texts(list);
        assertFalse(shown.toString(), shown.contains("深海探秘纪录片") || shown.contains("海洋周") || shown.contains("海洋馆现场直播"));
        assertEquals(Collections.singletonList("海豚"), searches());

        tap(row(list, "海豚的一天", R.id.relative));
        assertEquals("1", awaitTop(VodActivityNew.class).getIntent().getBundleExtra("bundle").getString("vodId"));
        host.back();
        tap(view(s, R.id.img_delete));
        assertTrue(texts(view(s, R.id.labels)).contains("海豚"));
        tap(view(s, R.id.delect_history));
        confirm();
        awaitServer("search history", Collections.emptyList(), SearchTest::searches);
        Host.await("history hidden", () -> !view(s, R.id.ll_history).isShown());
    }

    private static List<String> searches() throws Exception {
        return field(api("POST", "/index/search/searchList", "{}"), "list_info", "content");
    }
}
