/*
 * Shows an organisation's page: a header with logo, background, name, slogan, counts and follow
 * and share buttons, above three tabs for videos, themes and an intro in a ViewPager driven by a
 * MagicIndicator. initData() reads orgId from the intent and builds the tabs, then
 * getOrgData(false) fetches the page. A successful first load fills the three fragments, the
 * header and the follow state, then chains getOrgShare(), whose callback closes the progress
 * dialog. Later pages come when OrgVideoFragment calls onOrgLoadMore(), which reuses getOrgData
 * with the stored currentNumber cursor and appends the videos. The follow button decides between
 * follow and unfollow from its current label.
 */
package com.ah.dolphintv.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.OrgFragmentAdapter;
import com.ah.dolphintv.adapter.OrgMagicIndicatorAdapter;
import com.ah.dolphintv.bean.OrgBean;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.event.EventJGUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.ui.fragment.org.OrgJianjieFragment;
import com.ah.dolphintv.ui.fragment.org.OrgVideoFragment;
import com.ah.dolphintv.ui.fragment.org.OrgZtFragment;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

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

import org.greenrobot.eventbus.EventBus;

public class OrgActivity extends BaseActivity implements OrgVideoFragment.LoadOrgMoreInterface {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_video_number)
    TextView tvVideoNumber;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.fl_container)
    FrameLayout frameLayout;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    /**
     * Order matters: index 0 videos, 1 themes, 2 intro, matching mTitles position by position in
     * the adapter and indicator.
     */
    List<Fragment> mFragments = new ArrayList<>();


    OrgFragmentAdapter adapter;

    /**
     * Created once with the activity, so every render refills these same instances rather than
     * replacing them.
     */
    OrgVideoFragment orgVideoFragment = OrgVideoFragment.newInstance();
    OrgZtFragment orgZtFragment = OrgZtFragment.newInstance();
    OrgJianjieFragment orgJianjieFragment = OrgJianjieFragment.newInstance();


    /**
     * Filled from the "orgId" intent extra and sent unchanged as company_id in every request.
     */
    String orgId = null;
    String[] mTitles = {"视频", "主题", "简介"};
    private OrgMagicIndicatorAdapter indicatorAdapter;
    /**
     * Paging cursor: starts at 0, is sent with each getOrgData call and is replaced by the
     * server's currentNumber on each successful response.
     */
    public int currentNumber = 0;
    /**
     * Holds the latest response, including load-more responses, which replace the first-page data
     * held here.
     */
    OrgBean orgBean;
    /**
     * Stays null until the share request parses a response, and the share button does nothing
     * while it is null.
     */
    VodShareBean vodShareBean;

    @Override
    protected void initData() {

        orgId = getIntent().getStringExtra("orgId");

        // Must run before getOrgData, because renderData() installs the adapter that initTitles()
        // creates.
        initTitles();

        getOrgData(false);

    }

    @OnClick({R.id.ivTopLeft, R.id.btn_follow, R.id.btn_share})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.ivTopLeft:
                finish();
                break;
            case R.id.btn_follow:

                // The label set by renderHead() or renderFollow() decides the action: "已关注" means
                // followed and triggers cancelFollow, and any other text triggers follow.
                if (btnFollow.getText().equals("已关注")) {
                    FollowManager.getInstance().cancelFollow(this, orgId, FollowManager.FOLLOW_TYPE_JG, new FollowManager.FollowCallback() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.showShort("取消成功");
                            renderFollow();
                            // Posted after either a follow or an unfollow succeeds, so subscribers
                            // on the default EventBus learn that the follow state changed.
                            EventBus.getDefault().post(new EventJGUpdate());
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("取消失败");
                        }
                    });
                } else {

                    FollowManager.getInstance().follow(this, orgId, FollowManager.FOLLOW_TYPE_JG, new FollowManager.FollowCallback() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.showShort("关注成功");
                            renderFollow();

                            EventBus.getDefault().post(new EventJGUpdate());
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("关注失败");
                        }
                    });
                }
                break;
            case R.id.btn_share:
                if (vodShareBean != null) {
                    // The constructed ShareManager is not kept, and the share sheet is opened by
                    // the static showShareOrg call with the loaded share data.
                    new ShareManager(this);
                    ShareManager.showShareOrg(activity, vodShareBean, orgId);
                }
                break;
        }
    }


    /**
     * Fetches share data for orgId as the last step of the first load. Both callbacks dismiss the
     * progress dialog that getOrgData(false) left open, and an error resets vodShareBean to null.
     */
    private void getOrgShare() {
        HttpUtils.build(OrgActivity.this)
                .load("/company/index/companyShare" + "?company_id=" + orgId)
                .headerToken()

                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getOrgShare onError：");
                        e.printStackTrace();
                        vodShareBean = null;
                        ProgressDialogTools.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogTools.dismiss();
                        Logger.i("getOrgShare onResponse：" + response);


                        // No result-code check is made here, so any parsed object enables the
                        // share button.
                        vodShareBean = new Gson().fromJson(response, VodShareBean.class);

                    }
                });
    }

    /**
     * isLoadMore selects between appending the next page of videos and fully rendering the page.
     * The dialog opens in both cases, but after a successful first load it stays open until
     * getOrgShare() finishes.
     */
    private void getOrgData(final boolean isLoadMore) {
        ProgressDialogTools.showCircleProgress(OrgActivity.this, "加载中...");

        HttpUtils.build(activity)
                .load("/Company/index/index")
                .param("company_id", orgId)
                .param("currentNumber",currentNumber + "")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ProgressDialogTools.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        orgBean = new Gson().fromJson(response, OrgBean.class);

                        if (orgBean != null && orgBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            // The cursor is updated before branching, so the next onOrgLoadMore
                            // continues from where this response ended.
                            currentNumber = orgBean.currentNumber;

                            if (isLoadMore) {
                                ProgressDialogTools.dismiss();
                                // An empty page turns off further load-more, and addAll still runs
                                // with the empty list.
                                if(orgBean.videoList.size() == 0){
                                    orgVideoFragment.disableLoadmore();
                                }
                                orgVideoFragment.addAll(orgBean.videoList);

                            } else {
                                // the progress dialog is dismissed once the share data has loaded
                                renderData();
                                renderHead();
                                renderFollow();

                                getOrgShare();
                            }
                        } else {
                            // A parse failure or a non-success code closes the dialog and shows a
                            // failure toast, leaving previous content in place.
                            ProgressDialogTools.dismiss();
                            ToastUtils.showShort("加载失败");
                        }

                        Logger.i("首页推荐：" + response);
                    }
                });

    }

    private void renderData() {

        // Clearing first makes a re-render replace the video list instead of appending to it, and
        // enableLoadmore() re-arms paging that an earlier empty page may have turned off.
        orgVideoFragment.clear();

        orgVideoFragment.addAll(orgBean.videoList);
        orgVideoFragment.enableLoadmore();

        orgZtFragment.addAll(orgBean.theme);
        orgJianjieFragment.addAll(orgBean.company);

        // Assigns the adapter built in initTitles() to the pager again after the fragments have
        // been filled.
        viewpager.setAdapter(adapter);
    }

    private void renderHead() {
        // Without company data the header keeps its layout defaults, and the follow button label
        // is left to renderFollow().
        if (orgBean.company != null) {
            btnFollow.setText(orgBean.company.is_follow ? "已关注" : "关注");
            // A followed organisation gets "已关注" and a disabled button here, but renderFollow(),
            // called right after, enables it again.
            btnFollow.setEnabled(!orgBean.company.is_follow);
            Picasso.with(this).load(orgBean.company.logo).placeholder(R.drawable.shape_placeholder).fit().into(civHead);
            Picasso.with(this).load(orgBean.company.background_image).placeholder(R.drawable.shape_placeholder).fit().into(ivBg);
            tvTitle.setText(orgBean.company.name);
            tvDesc.setText(orgBean.company.slogan);
            tvVideoNumber.setText(orgBean.company.video_number);
            tvFansNumber.setText(orgBean.company.follow_count);
        }

    }


    /**
     * The label comes from FollowManager for this orgId, and the button is then enabled so a
     * followed organisation can still be unfollowed.
     */
    private void renderFollow() {
        FollowManager.getInstance().renderJGFollow(btnFollow, orgId);
        btnFollow.setEnabled(true);
    }


    /**
     * 初始化导航标题
     */
    public void initTitles() {

        mFragments.add(orgVideoFragment);
        mFragments.add(orgZtFragment);
        mFragments.add(orgJianjieFragment);


        adapter = new OrgFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);


        indicatorAdapter = new OrgMagicIndicatorAdapter(Arrays.asList(mTitles));
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every tab fragment alive whichever page is
        // selected; for example, from page 0, pages 1 and 2 both stay.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        initMagicIndicator();
    }

    /**
     * 导航标题
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tracks mTitles, so the indicator shows three titles, matching the three
                // fragments.
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setTextSize(18);
                // Each title takes a third of the screen; for example, on a 1080-pixel-wide screen
                // each title is 360 pixels.
                simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / 3);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorBlack));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBlue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager, and the indicator then follows
                        // through the page-change listener set up below.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width rather than the width of the
                // title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 8));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.colorBlue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A drawable with a 15dp intrinsic width acts as a spacer between titles, because the
        // container sizes its middle dividers from it.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 15);
            }
        });
        // The helper animates the indicator to the newly selected page over 300 ms with an
        // overshoot. It is fed only from onPageSelected, so the indicator moves on selection
        // rather than following the swipe.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });


    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_org_new;
    }

    @Override
    public void onOrgLoadMore() {
        getOrgData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on so the Umeng share SDK receives the results of share screens
        // it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
