/*
 * Hosts a swipeable set of test pages under a scrolling tab strip and restyles the header
 * according to the page showing. processBusiness puts TestPagerAdapter into the ViewPager and
 * links the XTabLayout to it, so tab titles come from tabTitles by position. A page listener shows
 * the gradient view on the first page and a plain title background on the others, swapping tab
 * colours to match. The change button recolours the gradient and posts a ChangePic event on the
 * default EventBus, which FragThreeTest's onEvent checks for.
 */
package com.ah.dolphintv.ui.testfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.event.ChangePic;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.ScreenUtils;
import com.ah.dolphintv.widget.MyGradView;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragFiveTest extends MyBaseFragment {


    /**
     * getPageTitle matches titles to pages by index. The array holds 11 entries, the same as the
     * adapter's 11 fragments. Adding a page without a title would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles = {"推荐111111111111", "资讯", "健康2222222", "美食333", "少儿", "人物", "资讯", "健康", "美食", "少儿", "人物"};
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    TestPagerAdapter myMessagePagerAdapter;
    @BindView(R.id.mygradview)
    MyGradView mygradview;
    @BindView(R.id.title_bg)
    RelativeLayout title_bg;
    /**
     * ARGB values handed to the gradient view when the button is pressed. The last entry has zero
     * alpha.
     */
    private int[] colors = {0xffffdfa2, 0xffffdfa2, 0x00ffdfa2};//设置顶部渐变的颜色
    @BindView(R.id.bt_change)
    Button bt_change;

    public static synchronized FragFiveTest newInstance() {
        FragFiveTest fragment = new FragFiveTest();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.testf1;
    }

    @Override
    protected void getNeedArguments(Bundle arg0) {

    }

    @Override
    protected void processBusiness() {
        //16:9
        int height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        myMessagePagerAdapter = new TestPagerAdapter(getChildFragmentManager());
        // A limit of tabTitles.length - 1, which is 10, keeps all 11 pages alive once created, so
        // switching tabs never destroys a page's views.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewPager.setAdapter(myMessagePagerAdapter);
        //使用TabLayout和ViewPager相关联
        xTablayout.setxTabDisplayNum(6);
        // The tabs are built from the adapter's count and titles, which is why the adapter is set
        // on the pager first.
        xTablayout.setupWithViewPager(mViewPager);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                System.out.println("position--:" + i);
                // setTabTextColors takes the normal colour first and the selected colour second.
                // On page 0 that gives white normal text and slightly transparent white for the
                // selected tab.
                if (i == 0){
                    mygradview.setVisibility(View.VISIBLE);
                    title_bg.setVisibility(View.GONE);
                    xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.my_white));
                    xTablayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#eeffffff"));
                }else{
                    mygradview.setVisibility(View.GONE);
                    title_bg.setVisibility(View.VISIBLE);
                    xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.my_black));
                    xTablayout.setTabTextColors(getResources().getColor(R.color.my_black), getResources().getColor(R.color.my_black));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bt_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mygradview.setColors(colors);
                // invalidate requests a redraw so the gradient shows the new colours right away.
                mygradview.invalidate();
                EventBus.getDefault().post(new ChangePic());
            }
        });
    }

    /**
     * All fragments are created eagerly in the constructor. FragmentPagerAdapter calls getItem
     * only when no fragment is already attached for a position, so after state restore these list
     * instances may go unused.
     */
    private class TestPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<Fragment>();

        public TestPagerAdapter(FragmentManager fm) {
            super(fm);
            // Page 0 is the only FragThreeTest, the page that reacts to ChangePic. Positions 2 to
            // 10 each get their own FragSixTest instance.
            fragments.add(FragThreeTest.newInstance());
            fragments.add(FragFourTest.newInstance());
            fragments.add(FragSixTest.newInstance());
            fragments.add(FragSixTest.newInstance());
            fragments.add(FragSixTest.newInstance());
            fragments.add(FragSixTest.newInstance());
            fragments.add(FragSixTest.newInstance());
            fragments.add(FragSixTest.newInstance());
            fragments.add(FragSixTest.newInstance());
            fragments.add(FragSixTest.newInstance());
            fragments.add(FragSixTest.newInstance());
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
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
