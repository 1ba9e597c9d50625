package com.ah.dolphintv.gh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.MyCollectNewActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.VodActivityNew;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import stubhost.Host;

/** G1 collect / uncollect (CollectManager and the screens calling it), G2 my collections. */
public class CollectTest extends GhTest {

    /** G1: a user collects a video on its page; my collections lists it. */
    @Test
    public void collectedVideoIsListedInMyCollections() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000101");
        SearchActivity s = search(main, "海豚");
        tap(row(view(s, R.id.xListView), "海豚的一天", R.id.relative));
        VodActivityNew vod = awaitTop(VodActivityNew.class);
        awaitText(vod, "跟随镜头记录海豚的一天");
        tap(view(vod, R.id.tv_collect));
        Host.await("the video collected", () -> {
            try {
                return collected("2").equals(Collections.singletonList("海豚的一天"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        host.back();
        host.back();
        tap(view(main, R.id.rl_tab3));
        tap(view(main, R.id.tv_shoucang));
        MyCollectNewActivity mine = awaitTop(MyCollectNewActivity.class);
        ViewGroup list = view(mine, R.id.mListView);
        row(list, "海豚的一天", 0);
        assertFalse(texts(list).contains("深海探秘纪录片"));
    }
}
