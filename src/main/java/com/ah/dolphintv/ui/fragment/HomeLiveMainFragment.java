/*
 * Shows a two-page pager, with a "看电视" page backed by WatchTVFragment and a "直播" page backed by
 * LiveTVFragment, under a MagicIndicator tab strip. The pages are built only while the network is
 * available. processBusiness first installs a retry click on the empty view, then either shows
 * that empty view when offline or calls initDate. initDate builds the pages at most once, guarded
 * by the pager's adapter, so the retry click and the NetConnectEvent handler can both call it
 * safely. Page selections and resume/pause are reported to Umeng analytics.
 */
package com.ah.dolphintv.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.event.NetConnectEvent;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.ui.fragment.newlive.LiveTVFragment;
import com.ah.dolphintv.ui.fragment.newlive.WatchTVFragment;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.NetUtils;
import com.ah.dolphintv.widget.ScaleTransitionPagerTitleView2;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeLiveMainFragment extends MyBaseFragment {

    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    Unbinder unbinder;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * This adapter wraps mFragmentArrays itself, not a copy, so its page count follows that list.
     */
    LiveAdapter liveAdapter;

    /**
     * These two lists run in parallel: titleList.get(i) is the tab title for page
     * mFragmentArrays.get(i). Both are filled only by initDate.
     */
    private ArrayList<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public static synchronized HomeLiveMainFragment newInstance() {
        return new HomeLiveMainFragment();
    }

    @Override
    protected int getLayoutView() {

        return R.layout.home_live_main_frag;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }



    @Override
    protected void processBusiness() {

        // The retry click rechecks the network before building. It posts a NetConnectEvent with
        // type "live", which this fragment's own onEvent ignores because it reacts only to other
        // types.
        linearEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtils.isNetworkAvailable(getActivity())) {
                    initDate();
                    linearEmpty.setVisibility(View.GONE);
                    NetConnectEvent event = new NetConnectEvent();
                    event.setType("live");
                    EventBus.getDefault().post(event);
                } else ToastUtils.showShort("网络错误或无连接，请检查网络后重试");
            }
        });

        // When offline at start, the pager is left without an adapter, so a later initDate call
        // from the retry click or from onEvent still builds it.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            linearEmpty.setVisibility(View.VISIBLE);
            return;
        }

        initDate();
    }

    private void initDate(){

        // A non-null adapter means the pages already exist. Without this guard, a second call
        // would append a second pair of titles and fragments to both lists.
        if (mViewPager.getAdapter() != null) {
            return;
        }

        titleList.add("看电视");
        titleList.add("直播");

        mFragmentArrays.add(WatchTVFragment.newInstance());
        mFragmentArrays.add(LiveTVFragment.newInstance());
        liveAdapter = new LiveAdapter(getChildFragmentManager(), mFragmentArrays);
        mViewPager.setAdapter(liveAdapter);

        // With a limit of 1 and only two pages, the page not shown is kept alive as well.
        mViewPager.setOffscreenPageLimit(1);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Index 0 is the watch-TV page and index 1 is the live page, matching the order
                // the lists were filled.
                if (position==0){
                    MobclickAgent.onEvent(getActivity(), "LIVE_CHANNEL_TV_BUTTON");
                }else {
                    MobclickAgent.onEvent(getActivity(), "LIVE_CHANNEL_LIVE_BUTTON");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The navigator is built after the pager has its adapter, so ViewPagerHelper.bind links
        // the indicator to a pager that already has pages.
        initMagicIndicator();
        mViewPager.setCurrentItem(0);
    }


    private void initMagicIndicator() {

        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        float f = 0.65f;

        commonNavigator.setScrollPivotX(f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows titleList, so there is exactly one tab per page.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context,  final int index) {

                // Each tab uses 16sp text and a width of 90dp converted to pixels. index is
                // captured as final so that tapping the tab jumps to its own page.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView2(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setWidth(DensityUtils.dp2px(getActivity(),90));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The indicator line is 3dp high and 20dp wide with 2dp rounded corners, each
                // converted to pixels for this context, and is drawn in the new_main_lan colour.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.new_main_lan));


                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // This keeps the tab strip in step with the pager's scrolling and page selection, in both
        // directions.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * A static nested class, so it holds no reference to the enclosing fragment. It serves
     * fragments straight from the list it was given.
     */
    private static class LiveAdapter extends FragmentPagerAdapter {


        private List<Fragment> mFragments;

        public LiveAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


    }

    /**
     * 跳转到直播频道
     */
    public void switchLive() {
        // Index 1 is the live page. The switch has pages to move to only after initDate has filled
        // the adapter.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng times this page between onPageStart here and onPageEnd in onPause, so the two
        // calls must stay paired.
        MobclickAgent.onPageStart("HomeLiveMainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeLiveMainFragment");
    }

    /**
     * 网络链接监听
     * @param event
     */
    @Subscribe
    public void onEvent(NetConnectEvent event) {
        // Rebuilding runs only for event types other than "live", and any exception it throws is
        // printed and swallowed so the event delivery is not disturbed.
        try {
            if (!"live".equals(event.getType())) {

                initDate();
                linearEmpty.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
