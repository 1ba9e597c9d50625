package com.ah.dolphintv.gh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.MyCollectNewActivity;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.fragment.collect.ShiPingCollectFragment;
import com.ah.dolphintv.ui.fragment.collect.SpecialCollectFragment;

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
        awaitServer("collected videos", Collections.singletonList("海豚的一天"), () -> collected("2"));

        host.back();
        host.back();
        tap(view(main, R.id.rl_tab3));
        tap(view(main, R.id.tv_shoucang));
        MyCollectNewActivity mine = awaitTop(MyCollectNewActivity.class);
        ViewGroup list = view(mine, R.id.mListView);
        row(list, "海豚的一天", 0);
        assertFalse(texts(list).contains("深海探秘纪录片"));
    }

    /** G2: my collections list videos and topics; a long press uncollects, a tap opens the item. */
    @Test
    public void myCollectionsUncollectAndOpen() throws Exception {
        MainActivity main = toMain();
        login(main, "13900000102");
        api("POST", "/Index/Collection/collection", "{\"type\":\"2\",\"object_id\":\"3\"}");
        api("POST", "/Index/Collection/collection", "{\"type\":\"3\",\"object_id\":\"1\"}");
        tap(view(main, R.id.rl_tab3));
        tap(view(main, R.id.tv_shoucang));
        MyCollectNewActivity mine = awaitTop(MyCollectNewActivity.class);

        ListView videos = fragmentView(mine, ShiPingCollectFragment.class).findViewById(R.id.mListView);
        View item = row(videos, "深海探秘纪录片", 0);
        videos.getOnItemLongClickListener().onItemLongClick(videos, item, videos.getPositionForView(item), 0);
        confirm();
        awaitServer("collected videos", Collections.emptyList(), () -> collected("2"));
        Host.await("the row gone", () -> !texts(videos).contains("深海探秘纪录片"));

        ((ViewPager) view(mine, R.id.collect_pager)).setCurrentItem(1);
        ListView topics = fragmentView(mine, SpecialCollectFragment.class).findViewById(R.id.mListView);
        tap(row(topics, "海洋周", R.id.linear_longClick));
        SpecialDetialActivity topic = awaitTop(SpecialDetialActivity.class);
        assertEquals("1", topic.getIntent().getStringExtra("topic_id"));
        assertEquals(Collections.singletonList("海洋周"), collected("3"));
    }
}
