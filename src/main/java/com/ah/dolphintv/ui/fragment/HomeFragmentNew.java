/*
 * Loads the home screen's channel tabs from a server title list and keeps the header look matched
 * to the selected tab. init checks connectivity and either shows the empty view or calls
 * getChannelTitlss, whose parsed response goes to initTitles. initTitles builds a HomeViewAdapter,
 * links the tab strip to the ViewPager and adds a page listener that records viewPagerPosition and
 * restyles the header. EventBus handlers read viewPagerPosition, isShowBg and show_titleBg to
 * switch between the gradient view mygradview, the plain bar titleBg and the colored bar titleBg1.
 * SwitchTypeEvent jumps to a tab by show_type or by title.
 */
package com.ah.dolphintv.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.TitleBean;
import com.ah.dolphintv.event.ChangeBgEvent;
import com.ah.dolphintv.event.ChangeTitleBgEvent;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.event.HideBannerBgEvent;
import com.ah.dolphintv.event.NetConnectEvent;
import com.ah.dolphintv.event.SwitchTypeEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.ui.SearchActivity;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.util.NetUtils;
import com.ah.dolphintv.widget.MyGradView;
import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragmentNew extends BaseFragment {


    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * Titles of the shown tabs. getPageTitle reads this list by position, so it must stay
     * index-aligned with the adapter's pages; the adapter removes skipped entries from both lists
     * to keep that true.
     */
    private List<TitleBean.ListBean> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragmentArrays = new ArrayList<>();
    HomeViewAdapter mHomeViewAdapter;
    /**
     * Last parsed server response. The adapter trims unsupported entries out of its list, and
     * switchFragment then searches it. Before the first successful load this is null, so those
     * lookups throw and the exception is caught.
     */
    TitleBean titleBean;
    @BindView(R.id.mygradview)
    MyGradView mygradview;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.linear_Containter)
    LinearLayout linearContainter;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.title_bg1)
    RelativeLayout titleBg1;


    Unbinder unbinder;
    /**
     * Recommendation page for tab 0. Each new HomeViewAdapter creates and assigns it, and
     * setSelectAdvise refreshes it.
     */
    HomeCanaleAdviseFragmentNew homeCanaleAdviseFragmentNew;

    /**
     * Selected page index, set only by the page listener. Every header event compares it with 0 to
     * decide whether the gradient style applies.
     */
    private int viewPagerPosition = 0;
    /**
     * Whether tab 0 should use the white gradient header. ChangeTitleBgEvent sets it, and
     * onPageSelected reads it when tab 0 is selected again.
     */
    private boolean isShowBg = true;
    /**
     * Tracks whether the gradient view is meant to be showing. It is written to the saved state
     * under "show_titleBg".
     */
    private boolean show_titleBg = false;
    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void init() {
        // Tapping the empty view retries only when the network is up. It then posts a
        // NetConnectEvent of type "home" so other listeners can reload too.
        linearEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkAvailable(getActivity())) {
                    mFragmentArrays.clear();
                    getChannelTitlss();
                    linearEmpty.setVisibility(View.GONE);
                    NetConnectEvent event = new NetConnectEvent();
                    event.setType("home");
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtils.showShort("网络错误或无连接，请检查网络后重试");
                }
            }
        });
        // With no connection no request is made, and the empty view stays up until a tap retries.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            linearEmpty.setVisibility(View.VISIBLE);
        } else {
            mFragmentArrays.clear();
            getChannelTitlss();
        }
    }

    /**
     * Tabs are built only from a non-null, non-empty list; a failed request shows the empty view,
     * an unparsable body leaves no tabs and no message.
     */
    public void getChannelTitlss() {
        HttpUtils.build(activity)
                .load("/index/index/channelTitles")
                .headerToken3_4()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        linearEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getChannelTitlss--title：" + response);
                        try {
                            // Gson returns null for an empty body, and the null check below skips
                            // it. A body that is not valid JSON throws instead and is swallowed by
                            // the catch.
                            titleBean = new Gson().fromJson(response, TitleBean.class);
                            if (titleBean != null) {
                                if (titleBean.getList() != null) {
                                    if (titleBean.getList().size() > 0) {
                                        initTitles(titleBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Jumps back to the first tab and refreshes its page. It must run after initTitles, because
     * homeCanaleAdviseFragmentNew stays null until an adapter has been built.
     */
    public void setSelectAdvise() {
        xTablayout.setScrollPosition(0, 0f, true);
        mViewPager.setCurrentItem(0);
        homeCanaleAdviseFragmentNew.autoRefresh();
    }

    /**
     * Rebuilds the pager from scratch. tabTitles must be filled before the adapter is created,
     * because the adapter's constructor removes unsupported entries from it while it builds the
     * pages.
     */
    public void initTitles(TitleBean titleBean) {
        tabTitles.clear();
        tabTitles.addAll(titleBean.getList());
        mHomeViewAdapter = new HomeViewAdapter(getChildFragmentManager(), titleBean);
        // Uses the title count after the adapter has trimmed it. With 8 tabs, every page stays
        // alive on either side of the current one and is not recreated when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setAdapter(mHomeViewAdapter);
        xTablayout.setxTabDisplayNum(6);
        // Clearing has to come before setupWithViewPager, which registers the tab strip's own page
        // listener; reversed, that listener would be removed too.
        mViewPager.clearOnPageChangeListeners();
        xTablayout.setupWithViewPager(mViewPager);
        // Listeners from an earlier run of initTitles were cleared above.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("position--:" + position);
                // A title outside the fixed list sends no event but is still styled below.
                if (!TextUtils.isEmpty(tabTitles.get(position).getTitle())) {
                    if ("推荐".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_RECOMMEND_BUTTON");
                    } else if ("资讯".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_NEW_BUTTON");
                    } else if ("健康".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_HEALTHY_BUTTON");
                    } else if ("美食".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_FOOD_BUTTON");
                    } else if ("文娱".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_ENTERTAINMENT_BUTTON");
                    } else if ("微电影".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_MICROFILE_BUTTON");
                    } else if ("栏目".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_PROGRAM_BUTTON");
                    } else if ("人物".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_CHARACTER_BUTTON");
                    } else if ("专题".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_SPECIAL_BUTTON");
                    } else if ("讲堂".equals(tabTitles.get(position).getTitle())) {
                        MobclickAgent.onEvent(getActivity(), "HOME_CHANNEL_FORUM_BUTTON");
                    }
                }
                viewPagerPosition = position;
                // getResources throws if the fragment is no longer attached, and the catch ignores
                // that case.
                try {
                    if (position==0) {
                        if (isShowBg) {
                            imgSearch.setImageResource(R.drawable.nav_icon_search_white);
                            mygradview.setVisibility(View.VISIBLE);
                            show_titleBg = true;
                            titleBg.setVisibility(View.GONE);
                            xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.my_white));
                            // Normal tab text is solid white; selected text is white at alpha
                            // 0xee.
                            xTablayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#eeffffff"));
                        } else {
                            imgSearch.setImageResource(R.drawable.nav_icon_search_gray);
                            mygradview.setVisibility(View.GONE);
                            show_titleBg = false;
                            titleBg.setVisibility(View.VISIBLE);
                            titleBg1.setVisibility(View.GONE);
                            xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.new_main_lan));
                            xTablayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.new_main_lan));
                        }

                    }else{
                        imgSearch.setImageResource(R.drawable.nav_icon_search_gray);
                        mygradview.setVisibility(View.GONE);
                        show_titleBg = false;
                        titleBg.setVisibility(View.VISIBLE);
                        titleBg1.setVisibility(View.GONE);
                        xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.new_main_lan));
                        xTablayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.new_main_lan));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tints the header with a hex color that comes without alpha. For example, color "3366cc"
     * gives #ff3366cc, #ff3366cc and #003366cc, an opaque-to-transparent gradient for mygradview,
     * plus an opaque titleBg1. A malformed color makes parseColor throw, and the event is ignored.
     * On other tabs both views are hidden instead.
     */
    @Subscribe
    public void onEvent(ChangeBgEvent event) {
        int position = viewPagerPosition;
        try {
                if (position == 0 ) {
                    int[] colors = {Color.parseColor("#ff" + event.getColor()), Color.parseColor("#ff" + event.getColor()), Color.parseColor("#00" + event.getColor())};
                    mygradview.setColors(colors);
                    mygradview.invalidate();
                    titleBg1.setBackgroundColor(Color.parseColor("#ff" + event.getColor()));
                    titleBg1.invalidate();
                } else {
                    mygradview.setVisibility(View.GONE);
                    titleBg1.setVisibility(View.GONE);
                }

        } catch (Exception e) {
        }
    }

    /**
     * Reapplies the header look for the current tab. Unlike onPageSelected it ignores isShowBg, so
     * tab 0 always gets the white gradient style here.
     */
    @Subscribe
    public void onEvent(EventLogout event) {
        System.out.println("---------1--1111-------");
        int position = viewPagerPosition;
        try {
            if (position==0) {
                imgSearch.setImageResource(R.drawable.nav_icon_search_white);
                mygradview.setVisibility(View.VISIBLE);
                show_titleBg = true;
                titleBg.setVisibility(View.GONE);
                xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.my_white));
                xTablayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#eeffffff"));
            }else{
                imgSearch.setImageResource(R.drawable.nav_icon_search_gray);
                mygradview.setVisibility(View.GONE);
                show_titleBg = false;
                titleBg.setVisibility(View.VISIBLE);
                titleBg1.setVisibility(View.GONE);
                xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.new_main_lan));
                xTablayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.new_main_lan));
            }
        } catch (Exception e) {
        }
    }

    /**
     * On tab 0 it swaps between the gradient view and titleBg1 as the event asks; on any other tab
     * it shows titleBg1. Only visibility and show_titleBg change, not the tab colors or the search
     * icon.
     */
    @Subscribe
    public void onEvent(HideBannerBgEvent event) {
        System.out.println("-----------------------hideBannerBgEvent-----------------"+event.isHide());
        if (viewPagerPosition == 0) {
            try {
                if (event.isHide()){
                    mygradview.setVisibility(View.GONE);
                    titleBg1.setVisibility(View.VISIBLE);
                    show_titleBg = false;
                }else{
                    mygradview.setVisibility(View.VISIBLE);
                    titleBg1.setVisibility(View.GONE);
                    show_titleBg = true;
                }
            } catch (Exception e) {
            }
        }else{
            try {
                mygradview.setVisibility(View.GONE);
                titleBg1.setVisibility(View.VISIBLE);
                show_titleBg = false;
            } catch (Exception e) {
            }
        }
    }


    /**
     * On tab 0 it applies the requested style and remembers it in isShowBg for later returns to
     * tab 0. On any other tab the view is left as is and isShowBg is reset to true, so coming back
     * to tab 0 restores the gradient look.
     */
    @Subscribe
    public void onEventChangeBg(ChangeTitleBgEvent event) {
        if (viewPagerPosition==0) {
            boolean show = event.isShow();
            try {
                if (show) {
                    imgSearch.setImageResource(R.drawable.nav_icon_search_white);
                    mygradview.setVisibility(View.VISIBLE);
                    show_titleBg = true;
                    titleBg.setVisibility(View.GONE);
                    xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.my_white));
                    xTablayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#eeffffff"));
                    isShowBg = true;
                } else {
                    isShowBg = false;
                    imgSearch.setImageResource(R.drawable.nav_icon_search_gray);
                    mygradview.setVisibility(View.GONE);
                    show_titleBg = false;
                    titleBg.setVisibility(View.VISIBLE);
                    xTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.new_main_lan));
                    xTablayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.new_main_lan));
                }
            } catch (Exception e) {
            }
        }else{
            isShowBg = true;
        }

    }


    @OnClick(R.id.img_search)
    public void onViewClicked() {
        MobclickAgent.onEvent(getActivity(), "HOME_SERACH_BUTTON");
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired under the same name, which lets analytics time the screen.
        MobclickAgent.onPageStart("HomeFragmentNew");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragmentNew");
    }

    /**
     * Picks a tab by kind. Switch types "3", "4" and "5" match the show_type of that number; any
     * other value compares each title with name. Indices are valid pager positions because the
     * adapter removed unsupported entries from this same list. Each match is selected in turn, so
     * with duplicates the last one wins. A null switchType, a null name or a missing titleBean
     * throws, and the catch swallows it.
     */
    @Subscribe
    public void switchFragment(SwitchTypeEvent event) {
        try {
            String switchType = event.getSwitchType();
            String name = event.getName();
            if (switchType.equals("3")) {
                        for (int i = 0; i < titleBean.getList().size(); i++) {
                            if (titleBean.getList().get(i).getShow_type() == 3) {
                                xTablayout.setScrollPosition(i, 0f, true);
                                mViewPager.setCurrentItem(i);
                            }
                        }
            } else if (switchType.equals("4")) {
                        for (int i = 0; i < titleBean.getList().size(); i++) {
                            if (titleBean.getList().get(i).getShow_type() == 4) {
                                        xTablayout.setScrollPosition(i, 0f, true);
                                        mViewPager.setCurrentItem(i);
                            }
                        }
            } else if (switchType.equals("5")) {
                        for (int i = 0; i < titleBean.getList().size(); i++) {
                            if (titleBean.getList().get(i).getShow_type() == 5) {
                                xTablayout.setScrollPosition(i, 0f, true);
                                mViewPager.setCurrentItem(i);
                            }
                        }
            } else {
                        for (int i = 0; i < titleBean.getList().size(); i++) {
                            if (name.equals(titleBean.getList().get(i).getTitle())) {
                                xTablayout.setScrollPosition(i, 0f, true);
                                mViewPager.setCurrentItem(i);
                            }
                        }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reloads only for events from elsewhere. Type "home" comes from this fragment's own retry
     * tap, which has already started a load, so skipping it avoids a second request.
     */
    @Subscribe
    public void onEvent(NetConnectEvent event) {
        try {
            if (!"home".equals(event.getType())) {
                mFragmentArrays.clear();
                getChannelTitlss();
                linearEmpty.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same swap as HideBannerBgEvent, but without checking the tab or updating
     * show_titleBg, so the caller decides when it applies.
     */
    public void setTitleBg(boolean titleBg) {
        try {
            if (titleBg) {
                mygradview.setVisibility(View.VISIBLE);
                titleBg1.setVisibility(View.GONE);
            } else {
                mygradview.setVisibility(View.GONE);
                titleBg1.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Saves show_titleBg as it was before the adjustment below. Away from tab 0 it then forces the
     * colored bar, so the gradient view is not left showing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("show_titleBg",show_titleBg);
        if (viewPagerPosition != 0) {
            try {
                mygradview.setVisibility(View.GONE);
                titleBg1.setVisibility(View.VISIBLE);
                show_titleBg = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds one page per supported title in the constructor, and the list never changes after
     * that. getItem returns these same instances by position.
     */
    private class HomeViewAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentArrays = new ArrayList<>();

        public HomeViewAdapter(FragmentManager fm, TitleBean titleBean) {
            super(fm);
            // Assigns the outer field as a side effect, so setSelectAdvise always refreshes this
            // adapter's first page.
            homeCanaleAdviseFragmentNew = (HomeCanaleAdviseFragmentNew) HomeCanaleAdviseFragmentNew.newInstance();

            // The first tab always shows the recommendation page; the rest follow the server's show_type
            mFragmentArrays.add(homeCanaleAdviseFragmentNew);
            // Starts at 1 because index 0 is taken by the recommendation page. Entries with a
            // show_type outside 1 to 5 get no page and are dropped from the titles as well.
            for (int i = 1; i < titleBean.getList().size(); i++) {
                // Types 1 and 2 both use the news page and differ only in the mode string passed
                // to it. Ids are passed as strings.
                if (titleBean.getList().get(i).getShow_type() == 1) {
                    mFragmentArrays.add(NewsChannelFragment.newInstance(titleBean.getList().get(i).getId() + "", titleBean.getList().get(i).getTitle(), "1"));
                } else if (titleBean.getList().get(i).getShow_type() == 2) {
                    mFragmentArrays.add(NewsChannelFragment.newInstance(titleBean.getList().get(i).getId() + "", titleBean.getList().get(i).getTitle(), "2"));
                } else if (titleBean.getList().get(i).getShow_type() == 3) {
                    mFragmentArrays.add(SpecialFragment.newInstance(titleBean.getList().get(i).getId() + "", titleBean.getList().get(i).getTitle()));
                } else if (titleBean.getList().get(i).getShow_type() == 4) {
                    mFragmentArrays.add(ColumnFragment.newInstance(titleBean.getList().get(i).getId() + "", titleBean.getList().get(i).getTitle()));
                } else if (titleBean.getList().get(i).getShow_type() == 5) {
                    mFragmentArrays.add(HouseFragment.newInstance(titleBean.getList().get(i).getId() + "", titleBean.getList().get(i).getTitle()));
                } else {
                    // Removing at i shifts later entries left, so i is stepped back to check the
                    // same index again. For example, with [A, B(type 9), C], B is removed at i=1,
                    // i returns to 1, and C is handled there. Removing from both lists keeps
                    // titles aligned with pages.
                    tabTitles.remove(i);
                    titleBean.getList().remove(i--);
                }
            }
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentArrays.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentArrays.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title list trimmed in the constructor, so position k names page k.
            return tabTitles.get(position).getTitle();
        }
    }
}
