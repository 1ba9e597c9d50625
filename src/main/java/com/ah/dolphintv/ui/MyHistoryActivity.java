/*
 * Hosts a three-tab viewing-history screen (all, video, live) whose ViewPager pages are
 * HistoryAllFragment, HistoryVideoFragment and HistoryLiveFragment, with a MagicIndicator title
 * bar above them. Each tab has its own edit button and boolean flag, and only the current page's
 * button is shown. Three GET requests to the same history endpoint, differing only in video_type,
 * decide whether each edit button is clickable. Edit clicks, back presses and HistoryEditEvent
 * posts all toggle a tab's flag, its label and its fragment's editHistory state together, so the
 * three always agree.
 */
package com.ah.dolphintv.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.MyHistoryFootprintBean;
import com.ah.dolphintv.event.HistoryEditEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.history.HistoryAllFragment;
import com.ah.dolphintv.ui.fragment.history.HistoryLiveFragment;
import com.ah.dolphintv.ui.fragment.history.HistoryVideoFragment;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MyHistoryActivity extends BaseOtherActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_edit_all)
    TextView tvEditAll;

    @BindView(R.id.tv_edit_video)
    TextView tvEditVideo;
    @BindView(R.id.tv_edit_live)
    TextView tvEditLive;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * References used by the edit, back and event handlers; the adapter assigns them in its
     * constructor and may replace them in instantiateItem, so they always point at the fragment
     * instances the pager actually shows.
     */
    HistoryAllFragment historyAllFragment;
    HistoryVideoFragment historyVideoFragment;
    HistoryLiveFragment historyLiveFragment;
    private MyHistoryPagerAdapter myHistoryPagerAdapter;
    /**
     * Title order must match the adapter's fragment order, because positions 0, 1 and 2 are
     * hard-coded as all, video and live in onPageSelected, instantiateItem and onBackPressed.
     */
    private final static String[] CHANNELS = new String[]{"全部", "视频", "直播"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }


    /**
     * Shared by all three response callbacks, and each overwrites it; every callback reads only
     * the value it has just parsed, so the field holds whichever response arrived last.
     */
    private MyHistoryFootprintBean mEntity;
    /**
     * Mirrors the current page for onBackPressed; it starts at 0 to match the pager's initial page
     * and is updated only in onPageSelected.
     */
    private int selectPosition = 0;

    @Override
    protected void initData() {

        myHistoryPagerAdapter = new MyHistoryPagerAdapter(getSupportFragmentManager());
        // A limit of 5 exceeds the 3 pages, so once created no fragment is destroyed while
        // swiping, and editHistory calls always reach a live fragment.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(myHistoryPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows only the current tab's edit button and relabels it from that tab's flag;
                // for example, returning to page 0 while allEdit is false shows 取消, because that
                // tab is still in edit mode.
                if (position == 0) {
                    selectPosition = 0;
                    tvEditAll.setVisibility(View.VISIBLE);
                    tvEditLive.setVisibility(View.GONE);
                    tvEditVideo.setVisibility(View.GONE);
                    if (allEdit) {
                        tvEditAll.setText("编辑");
                    } else {
                        tvEditAll.setText("取消");
                    }
                } else if (position == 1) {
                    selectPosition = 1;
                    tvEditAll.setVisibility(View.GONE);
                    tvEditLive.setVisibility(View.GONE);
                    tvEditVideo.setVisibility(View.VISIBLE);
                    if (videoEdit) {
                        tvEditVideo.setText("编辑");
                    } else {
                        tvEditVideo.setText("取消");
                    }
                } else if (position == 2) {
                    selectPosition = 2;
                    tvEditAll.setVisibility(View.GONE);
                    tvEditLive.setVisibility(View.VISIBLE);
                    tvEditVideo.setVisibility(View.GONE);
                    if (liveEdit) {
                        tvEditLive.setText("编辑");
                    } else {
                        tvEditLive.setText("取消");
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // All three requests start at once and may complete in any order; each callback touches
        // only its own button, so the order does not matter.
        MyHistoryAll();
        MyHistoryVideo();
        MyHistoryLive();

        // Runs after the adapter is set, because the title clicks call mViewPager.setCurrentItem.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the bar's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorBlack));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_zi_bule));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                simplePagerTitleView.setTextSize(18);
                // A tap only changes the pager page; the page-change listeners then update the
                // buttons and move the indicator.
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
                // MODE_EXACTLY draws the line at the fixed 16dp width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_zi_bule));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color draws nothing, so it only inserts 15dp of empty space
        // between adjacent titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MyHistoryActivity.this.activity, 15);
            }
        });
        // The indicator is not bound to the pager's scroll offsets; it moves only on page
        // selection, animating over 300ms with an overshoot.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // A second listener alongside the one in initData; both receive every onPageSelected.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    /**
     * Builds the three fragments and stores the instances actually attached in the activity fields
     * that the edit handlers call. List order must match CHANNELS.
     */
    private class MyHistoryPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        /**
         * Creates the fragments eagerly so the activity fields are non-null before any click or
         * event can use them.
         */
        public MyHistoryPagerAdapter(FragmentManager fm) {
            super(fm);
            historyAllFragment = HistoryAllFragment.newInstance();
            historyVideoFragment = HistoryVideoFragment.newInstance();
            historyLiveFragment = HistoryLiveFragment.newInstance();
            fragments.add(historyAllFragment);
            fragments.add(historyVideoFragment);
            fragments.add(historyLiveFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the superclass may return a fragment the FragmentManager restored
            // instead of the one from getItem, so the list and fields are overwritten with
            // whatever is really attached.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            // Any position other than 0 or 1 is taken as the live tab, which holds because
            // getCount is 3.
            if (position == 0) {
                historyAllFragment = (HistoryAllFragment) fragment;
            } else if (position == 1) {
                historyVideoFragment = (HistoryVideoFragment) fragment;
            } else {
                historyLiveFragment = (HistoryLiveFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_myhistory;
    }


    /**
     * Each edit button toggles its tab between browsing and edit mode; the back arrow goes through
     * onBackPressed so that it can leave edit mode instead of closing the screen.
     */
    @OnClick({R.id.back, R.id.tv_edit_all, R.id.tv_edit_video, R.id.tv_edit_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_edit_all:
                // Worked case: allEdit true means browsing, so a tap calls editHistory(true), sets
                // the flag to false and shows 取消; a second tap reverses all three steps.
                if (allEdit) {//编辑
                    historyAllFragment.editHistory(true);
                    allEdit = false;
                    tvEditAll.setText("取消");
                } else {//取消
                    historyAllFragment.editHistory(false);
                    allEdit = true;
                    tvEditAll.setText("编辑");
                }
                break;

            case R.id.tv_edit_video:
                if (videoEdit) {//编辑
                    historyVideoFragment.editHistory(true);
                    videoEdit = false;
                    tvEditVideo.setText("取消");
                } else {//取消
                    historyVideoFragment.editHistory(false);
                    videoEdit = true;
                    tvEditVideo.setText("编辑");
                }
                break;
            case R.id.tv_edit_live:
                if (liveEdit) {//编辑
                    historyLiveFragment.editHistory(true);
                    liveEdit = false;
                    tvEditLive.setText("取消");
                } else {//取消
                    historyLiveFragment.editHistory(false);
                    liveEdit = true;
                    tvEditLive.setText("编辑");
                }
                break;
        }
    }

    /**
     * True means the tab is browsing and its button reads 编辑, and false means it is in edit mode
     * and reads 取消; every code path changes the flag, the label and editHistory together.
     */
    private boolean allEdit = true;
    private boolean videoEdit = true;
    private boolean liveEdit = true;

    /**
     * Fetches the first page (currentNumber 0) with an empty video_type for the all tab, using the
     * response only to enable or disable tvEditAll.
     */
    private void MyHistoryAll() {
        HttpUtils.build(getMyActivity())
                .load("/account/my/getHistoryList")
                .param("currentNumber", "0")
                .param("video_type", "")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the button keeps whatever state it already had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("历史足迹 edit----all：" + response);
                        try {
                            // Gson returns null for an empty body and the result code may be null;
                            // either one throws inside the try and falls through to the disabled
                            // state.
                            mEntity = new Gson().fromJson(response, MyHistoryFootprintBean.class);
                            if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                                // A successful response with total 0 means there is nothing to
                                // edit, so the button is greyed out and made unclickable; any
                                // total above 0 re-enables it.
                                if (mEntity.getTotal() == 0) {
                                    tvEditAll.setClickable(false);
                                    tvEditAll.setTextColor(getResources().getColor(R.color.color_zi_grey));
                                } else {
                                    tvEditAll.setClickable(true);
                                    tvEditAll.setTextColor(getResources().getColor(R.color.color_zi_black));
                                }
                            } else {
                                tvEditAll.setClickable(false);
                                tvEditAll.setTextColor(getResources().getColor(R.color.color_zi_grey));
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing field disables the button instead of
                            // leaving it clickable.
                            tvEditAll.setClickable(false);
                            tvEditAll.setTextColor(getResources().getColor(R.color.color_zi_grey));
                        }

                    }
                });
    }

    /**
     * Same request and handling as MyHistoryAll, but with video_type 2, and it drives only
     * tvEditVideo.
     */
    private void MyHistoryVideo() {
        HttpUtils.build(getMyActivity())
                .load("/account/my/getHistoryList")
                .param("currentNumber", "0")
                .param("video_type", "2")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("历史足迹 edit----video：" + response);
                        try {
                            mEntity = new Gson().fromJson(response, MyHistoryFootprintBean.class);
                            if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                                if (mEntity.getTotal() == 0) {
                                    tvEditVideo.setClickable(false);
                                    tvEditVideo.setTextColor(getResources().getColor(R.color.color_zi_grey));
                                } else {
                                    tvEditVideo.setClickable(true);
                                    tvEditVideo.setTextColor(getResources().getColor(R.color.color_zi_black));
                                }
                            } else {
                                tvEditVideo.setClickable(false);
                                tvEditVideo.setTextColor(getResources().getColor(R.color.color_zi_grey));
                            }
                        } catch (Exception e) {
                            tvEditVideo.setClickable(false);
                            tvEditVideo.setTextColor(getResources().getColor(R.color.color_zi_grey));
                        }

                    }
                });
    }

    /**
     * Same request and handling as MyHistoryAll, but with video_type 1, and it drives only
     * tvEditLive.
     */
    private void MyHistoryLive() {
        HttpUtils.build(getMyActivity())
                .load("/account/my/getHistoryList")
                .param("currentNumber", "0")
                .param("video_type", "1")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("历史足迹 edit----live：" + response);
                        try {
                            mEntity = new Gson().fromJson(response, MyHistoryFootprintBean.class);
                            if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                                if (mEntity.getTotal() == 0) {
                                    tvEditLive.setClickable(false);
                                    tvEditLive.setTextColor(getResources().getColor(R.color.color_zi_grey));
                                } else {
                                    tvEditLive.setClickable(true);
                                    tvEditLive.setTextColor(getResources().getColor(R.color.color_zi_black));
                                }
                            } else {
                                tvEditLive.setClickable(false);
                                tvEditLive.setTextColor(getResources().getColor(R.color.color_zi_grey));
                            }
                        } catch (Exception e) {
                            tvEditLive.setClickable(false);
                            tvEditLive.setTextColor(getResources().getColor(R.color.color_zi_grey));
                        }

                    }
                });
    }

    //删除成功之后的刷新
    @Subscribe
    public void refreshDeleteAll(HistoryEditEvent event) {
        // Each matching event refetches a tab's count (its list may now be empty), leaves edit
        // mode and resets the label and flag. Unknown event strings are ignored.
        if ("live".equals(event.getmEvent())) {
            MyHistoryLive();
            historyLiveFragment.editHistory(false);
            tvEditLive.setText("编辑");
            liveEdit = true;
        } else if ("video".equals(event.getmEvent())) {
            MyHistoryVideo();
            historyVideoFragment.editHistory(false);
            tvEditVideo.setText("编辑");
            videoEdit = true;
        } else if ("all".equals(event.getmEvent())) {
            // A deletion from the all tab can remove items shown in the other two tabs, so all
            // three tabs are refreshed and reset.
            MyHistoryAll();
            historyAllFragment.editHistory(false);
            tvEditAll.setText("编辑");
            allEdit = true;
            MyHistoryLive();
            historyLiveFragment.editHistory(false);
            tvEditLive.setText("编辑");
            liveEdit = true;
            MyHistoryVideo();
            historyVideoFragment.editHistory(false);
            tvEditVideo.setText("编辑");
            videoEdit = true;
        } else if ("all_huifu".equals(event.getmEvent())) {
            // The _huifu variants reset only their own tab, unlike plain all, which resets every
            // tab.
            MyHistoryAll();
            historyAllFragment.editHistory(false);
            tvEditAll.setText("编辑");
            allEdit = true;
        } else if ("video_huifu".equals(event.getmEvent())) {
            MyHistoryVideo();
            historyVideoFragment.editHistory(false);
            tvEditVideo.setText("编辑");
            videoEdit = true;
        } else if ("live_huifu".equals(event.getmEvent())) {
            MyHistoryLive();
            historyLiveFragment.editHistory(false);
            tvEditLive.setText("编辑");
            liveEdit = true;
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode for the current tab; the activity closes only
        // when that tab's flag is already true.
        if (selectPosition == 0) {
            if (allEdit) {
                super.onBackPressed();
            } else {
                historyAllFragment.editHistory(false);
                allEdit = true;
                tvEditAll.setText("编辑");
            }
        } else if (selectPosition == 1) {
            if (videoEdit) {
                super.onBackPressed();
            } else {
                historyVideoFragment.editHistory(false);
                videoEdit = true;
                tvEditVideo.setText("编辑");
            }
        } else {
            if (liveEdit) {
                super.onBackPressed();
            } else {
                historyLiveFragment.editHistory(false);
                liveEdit = true;
                tvEditLive.setText("编辑");
            }
        }

    }
}
