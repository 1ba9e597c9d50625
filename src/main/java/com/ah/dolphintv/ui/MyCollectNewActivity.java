/*
 * Shows the user's collected videos and collected topics as two swipeable pages, with a
 * MagicIndicator tab strip above them. The same mTitles array is passed to both the pager adapter
 * and the indicator, so tab i labels fragment i. The back button just finishes the activity.
 */
package com.ah.dolphintv.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.OrgFragmentAdapter;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.collect.ShiPingCollectFragment;
import com.ah.dolphintv.ui.fragment.collect.SpecialCollectFragment;
import com.ah.dolphintv.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * "My collections": collected videos and collected topics in two tabs.
 */
public class MyCollectNewActivity extends BaseOtherActivity {

    /**
     * The order must match the order of fragments in initData: index 0 is the video list and index
     * 1 is the topic list.
     */
    private final String[] mTitles = {"视频", "专题"};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_collect_new;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_collect_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShiPingCollectFragment.newInstance());
        fragments.add(SpecialCollectFragment.newInstance());
        ViewPager pager = findViewById(R.id.collect_pager);
        // The adapter must be set before bindTabs so the indicator binds to a pager that already
        // has its pages.
        pager.setAdapter(new OrgFragmentAdapter(getSupportFragmentManager(), fragments, mTitles));

        // The tabs are drawn in the new_main_lan colour resource.
        ScaleTransitionPagerTitleView.bindTabs((MagicIndicator) findViewById(R.id.collect_indicator), pager, mTitles,
                getResources().getColor(R.color.new_main_lan));
    }
}
