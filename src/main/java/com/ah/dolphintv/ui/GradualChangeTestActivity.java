/*
 * Hosts ten fragments in a swipeable pager through one adapter, which is also registered for page
 * changes but handles none of them. The adapter's constructor creates the fragments in order, and
 * getItem returns those same instances by position. The layout supplies the pager, and no header
 * color is applied.
 */
package com.ah.dolphintv.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.DaRenFragment;
import com.ah.dolphintv.ui.fragment.FollowFragment;
import com.ah.dolphintv.ui.fragment.FollowFragmentNew;
import com.ah.dolphintv.ui.fragment.follow.JiGouFragment;
import com.ah.dolphintv.ui.fragment.follow.MyFollowJGFragment;
import com.ah.dolphintv.ui.fragment.follow.MyFollowZBFragment;
import com.ah.dolphintv.ui.fragment.follow.MyFollowZTFragment;
import com.ah.dolphintv.ui.fragment.follow.ZhuTiFragment;
import com.ah.dolphintv.ui.testfragment.FragFiveTest;
import com.ah.dolphintv.ui.testfragment.FragTwoTest;

import java.util.ArrayList;
import java.util.List;

public class GradualChangeTestActivity extends BaseOtherActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected void initData() {
        // The pages belong to this activity's support fragment manager.
        TestAdapter adapter = new TestAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With a limit of as many as its pages, every fragment stays created while swiping.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // The adapter is registered as its own page listener; its callbacks are empty, so paging
        // behaves as if none were set.
        mViewPager.addOnPageChangeListener(adapter);
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.jianbian_main_activity;
    }

    /**
     * Being static, the adapter holds no reference to the activity.
     */
    private static class TestAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * List order is page order: index 0 is FragFiveTest and index 9 is MyFollowZTFragment.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public TestAdapter(FragmentManager fm) {
            super(fm);

            fragments.add(FragFiveTest.newInstance());
            fragments.add(FragTwoTest.newInstance());
            fragments.add(new DaRenFragment());
            // The follow feed and my follows, which nothing else hosts.
            fragments.add(new FollowFragmentNew());
            fragments.add(JiGouFragment.newInstance());
            fragments.add(ZhuTiFragment.newInstance());
            fragments.add(new FollowFragment());
            fragments.add(MyFollowJGFragment.newInstance());
            fragments.add(MyFollowZBFragment.newInstance());
            fragments.add(MyFollowZTFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a prebuilt instance instead of creating one; FragmentPagerAdapter calls this
            // only when the manager has no fragment for the position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
