/*
 * Hosts two swipeable pages under a tab strip: the first is built from the TVChannel passed in the
 * arguments, the second is a comment page. processBusiness fills titleList and mFragmentArrays in
 * matching order and hands the fragments to a pager adapter on the child fragment manager. It then
 * builds the indicator, whose tab count and labels come from titleList. changeTwoTab lets callers
 * switch to the second page.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.TVChannel;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.widget.ScaleTransitionPagerTitleView3;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class WatchTVChannelOrCommentFragment extends MyBaseFragment {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> mFragmentArrays = new ArrayList<>();
    private ChannelOrCommentAdapter liveAdapter;
    /**
     * The channel read from the arguments in getNeedArguments; it stays null if the bundle has no
     * "item" entry.
     */
    TVChannel item=null;

    /**
     * Stores the channel under "item" in the arguments bundle so getNeedArguments can read it
     * back.
     */
    public synchronized static WatchTVChannelOrCommentFragment newInstance(TVChannel item) {
        WatchTVChannelOrCommentFragment mFragment = new WatchTVChannelOrCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item",item);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        item= (TVChannel) bundle.getSerializable("item");

    }

    @Override
    protected int getLayoutView() {
        return R.layout.channel_comment_frag;
    }

    @Override
    protected void processBusiness() {
        // Titles and fragments are added in the same order, so tab i labels page i; adding to one
        // list without the other breaks that link.
        titleList.add("频道");
        titleList.add("评论");
        mFragmentArrays.add(WatchTVChildChannelFragment.newInstance(item));
        mFragmentArrays.add( WatchTVChildPingLunFragment.newInstance());
        // The child fragment manager is used because the pages live inside this fragment.
        liveAdapter = new ChannelOrCommentAdapter(getChildFragmentManager(), mFragmentArrays);
        mViewPager.setAdapter(liveAdapter);

        // With two pages, a limit of 1 keeps the other page alive while either one is shown, so
        // switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(1);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initMagicIndicator();
        mViewPager.setCurrentItem(0);
    }
    public void changeTwoTab(){
        mViewPager.setCurrentItem(1);
    }
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Scroll pivot for the tab strip, given as a fraction of its width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            private ScaleTransitionPagerTitleView3 titleView;

            @Override
            public int getCount() {
                // The tab count follows titleList, and a null list gives no tabs.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                titleView=  new ScaleTransitionPagerTitleView3(context);
                titleView.setText(titleList.get(index));
                titleView.setTextSize(17);
                // Each tab takes half the screen width, so the two tabs fill one row.
                titleView.setWidth(ScreenUtils.getScreenWidth()/2);
                // Tapping a tab moves the pager to the index captured for that tab.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than the
                // tab width; the line is 3dp high with 2dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.new_main_lan));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager, so swipes move the indicator and page changes update the
        // selected tab.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
    /**
     * Serves fragments by position from the same list object as mFragmentArrays, which
     * processBusiness fills before calling setAdapter.
     */
    private static class ChannelOrCommentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public ChannelOrCommentAdapter(FragmentManager fm, List<Fragment> mFragments) {
            super(fm);
            this.mFragments =  mFragments;
        }

        @Override
        public Fragment getItem (int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
