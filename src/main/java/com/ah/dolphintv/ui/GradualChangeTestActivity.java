package com.ah.dolphintv.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.DaRenFragment;
import com.ah.dolphintv.ui.testfragment.FragFiveTest;
import com.ah.dolphintv.ui.testfragment.FragTwoTest;

import java.util.ArrayList;
import java.util.List;

public class GradualChangeTestActivity extends BaseOtherActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected void initData() {
        TestAdapter adapter = new TestAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With three pages and a limit of 2, all fragments stay created while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // The adapter also serves as the page listener. Its callbacks are empty.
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
     * The class is static, so it holds no reference to the activity.
     */
    private static class TestAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * FragmentPagerAdapter calls getItem() only when the FragmentManager has no fragment for
         * that position. After recreation, the restored fragments are used, not these new
         * instances.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public TestAdapter(FragmentManager fm) {
            super(fm);

            fragments.add(FragFiveTest.newInstance());
            fragments.add(FragTwoTest.newInstance());
            fragments.add(new DaRenFragment());
        }

        @Override
        public Fragment getItem(int position) {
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
