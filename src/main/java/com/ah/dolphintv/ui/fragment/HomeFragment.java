/*
 * Builds the home screen as a tabbed pager whose tabs come from a channel-title request. init
 * clears the title and page lists and calls getChannelTitlss, which caches the raw response,
 * parses it into titleBean and, when the list is non-empty, passes control to initTitles.
 * initTitles fills titleList and mFragmentArrays from that one list, so tab index, page index and
 * list index match. It then sets up the pager and calls initMagicIndicator to draw the tab strip
 * bound to it. Selecting any page but the first sends a channel event to MobclickAgent, and resume
 * and pause mark the screen's start and end.
 */
package com.ah.dolphintv.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.HomeAdapter;
import com.ah.dolphintv.bean.TitleBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.widget.ScaleTransitionPagerTitleView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    @BindView(R.id.linear)
    LinearLayout mLinear;

    private HomeAdapter homeAdapter;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    /**
     * Holds the pages in tab order; initTitles only appends, so it relies on init having cleared
     * the list before the first fetch.
     */
    private ArrayList<Fragment> mFragmentArrays = new ArrayList<Fragment>();
    /**
     * Holds a copy of titleBean.list, which the tab strip adapter reads for its count and labels.
     */
    private List<TitleBean.ListBean> titleList = new ArrayList<>();
    /**
     * Holds the last parsed response; onPageSelected indexes its list by page position.
     */
    TitleBean titleBean;

    /**
     * Tapping tv_refresh runs the title request again.
     */
    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        getChannelTitlss();
    }

    @BindView(R.id.search)
    LinearLayout mSearch;

    @OnClick(R.id.search)
    public void onClick() {
        Intent intent = new Intent(activity, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        // Clearing both lists before fetching keeps a repeated init from stacking new pages on top
        // of old ones.
        titleList.clear();
        mFragmentArrays.clear();
        getChannelTitlss();
    }


    public void getChannelTitlss() {
        // Sends a GET with the token header, and the callback handles the result of that one
        // request.
        HttpUtils.build(activity).load("/index/index/channelTitles").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the stack trace is printed, and the layouts keep their current
                // visibility.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("getChannelTitlss：" + response);
                // Any successful response switches to the content layout, even one whose list
                // turns out empty.
                mLinear.setVisibility(View.VISIBLE);
                mEmptyLinear.setVisibility(View.GONE);
                // Stores the raw text before parsing, so the cache holds it even when no tabs are
                // built.
                SharedPreferenceUtil.setInfoToShared(SPConstans.HOME_FRAGMENT,
                        response);
                titleBean = new Gson().fromJson(response, TitleBean.class);
                // initTitles runs only with at least one entry, so its entry-0 page and offscreen
                // limit always have a title to match.
                if (titleBean != null && titleBean.list != null && titleBean.list.size() > 0) {
                    initTitles();
                }
            }
        });
    }

    public void initTitles() {
        titleList.clear();
        titleList.addAll(titleBean.list);
        // Entry 0 is the recommendation tab and gets the recommend page; the loop gives every
        // other entry a page. Show type 2 gets a waterfall page, and any other value
        // falls back to a channel page.
        mFragmentArrays.add(HomeAdviseFragment.newInstance());
        // Starts at 1 because entry 0 already has its page, which makes the page count equal to
        // the list size.
        for (int i = 1; i < titleBean.list.size(); i++) {

            if (titleBean.list.get(i).show_type == 1)
                mFragmentArrays.add(ChannelFragment.newInstance(titleBean.list.get(i).id + "", titleBean.list.get(i).title));
            else if (titleBean.list.get(i).show_type == 2)
                mFragmentArrays.add(WaterFallFragment.newInstance(titleBean.list.get(i).id + "", titleBean.list.get(i).title));
            else
                mFragmentArrays.add(ChannelFragment.newInstance(titleBean.list.get(i).id + "", titleBean.list.get(i).title));
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        homeAdapter = new HomeAdapter(getChildFragmentManager(), mFragmentArrays);
        mViewPager.setAdapter(homeAdapter);
        // Keeps every other page alive. With 5 titles the limit is 4, so all 5 pages stay built,
        // and with a single title it is 1.
        mViewPager.setOffscreenPageLimit(titleList.size() > 1 ? titleList.size() - 1 : 1);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("onPageSelected position--:" + position);
                // Position 0 is the recommend page and is not reported. Other positions index
                // titleBean.list directly because the pages were built in list order.
                if (position != 0) {
                    String id = titleBean.list.get(position).id + "";
                    String name = titleBean.list.get(position).title;
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("channel_id", id);
                    map.put("channel_name", name);
                    MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_ACCESS", map);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Places the selected tab at 0.65 of the strip's width when the strip scrolls to follow
        // the selection.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null list, so the strip draws no tabs.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index).title);
                simplePagerTitleView.setTextSize(16);
                // Width is in pixels: a fixed 136 plus 32 per character, so a two-character title
                // gets 200.
                simplePagerTitleView.setWidth(64 + 32 + 40 + titleList.get(index).title.length() * 32);
                // Style 1 is Typeface.BOLD.
                simplePagerTitleView.setTypeface(Typeface.DEFAULT, 1);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab switches pages, and the binding below then moves the
                        // indicator to match.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 26dp line set below instead of spanning the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 26));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.tag_text));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection changes to the indicator, so the line
        // and the title scaling follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so the two calls bracket each
        // visit to this screen.
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }
}
