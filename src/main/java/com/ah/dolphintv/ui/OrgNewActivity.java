/*
 * initData reads orgId and registers this activity as the StickyNavLayout's progress listener, so
 * givePro switches the title bar between its expanded and collapsed looks. It then builds the
 * three tab fragments for the same orgId and starts two independent requests. The header request
 * fills the texts and the follow state through renderFollow. The share request stores
 * vodShareBean, which the share button needs before it does anything. Both follow buttons go
 * through toggleFollow, which updates the screen only after FollowManager reports success. The
 * collapsed flag keeps the last state so onResume can restore the title bar alpha.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.OrgFragmentAdapter;
import com.ah.dolphintv.bean.OrgBean;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.event.EventJGUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IMoveProgress;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.org.OrgNewOneFragment;
import com.ah.dolphintv.ui.fragment.org.OrgNewThreeFragment;
import com.ah.dolphintv.ui.fragment.org.OrgNewTwoFragment;
import com.ah.dolphintv.widget.ScaleTransitionPagerTitleView;
import com.ah.dolphintv.widget.dc.StickyNavLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Organisation page (extra "orgId"): a collapsing header with logo, name, slogan, video and
 * follower counts, follow and share; below it the videos, themes and introduction tabs. When the
 * header is fully collapsed the title bar turns opaque and shows the name and a second follow
 * button.
 */
public class OrgNewActivity extends BaseOtherActivity implements IMoveProgress {

    ViewPager mViewPager;
    StickyNavLayout dc_sticklayout;
    MagicIndicator magicIndicator;
    TextView tv_title;
    TextView shiping_count;
    Button bt_guanzhu;
    Button bt_guanzhu2;
    TextView guanzhu_count;
    TextView tv_org_nameMain;
    TextView tv_fubiaoti;
    Button iv_share;
    CircleImageView civHead;
    RelativeLayout rl_child_title;
    ImageView iv_image_back;
    View view_tilte_line;

    /**
     * The order must match the fragments added in initData: videos, themes, introduction.
     */
    private final String[] mTitles = {"视频", "主题", "简介"};
    private String orgId;
    /**
     * Set only by renderFollow, from the server data or after a successful follow change. It
     * decides which action the next tap requests.
     */
    private boolean isFollow;
    /**
     * The last collapse state reported to givePro. onResume uses it to restore the title bar.
     */
    private boolean collapsed;
    /**
     * Null until the share request returns, and reset to null on error. While it is null, the
     * share button does nothing.
     */
    private VodShareBean vodShareBean;

    @Override
    protected int getContentLayout() {
        return R.layout.org_new_main_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor();
    }

    @Override
    protected void initData() {
        orgId = getIntent().getStringExtra("orgId");
        // The sticky layout gets the title bar view and reports collapse progress back through
        // givePro.
        dc_sticklayout.setTitleView(rl_child_title);
        dc_sticklayout.setmListernerPro(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrgNewOneFragment.newInstance(orgId));
        fragments.add(OrgNewTwoFragment.newInstance(orgId));
        fragments.add(OrgNewThreeFragment.newInstance(orgId));
        mViewPager.setAdapter(new OrgFragmentAdapter(getSupportFragmentManager(), fragments, mTitles));
        // A limit of 2 keeps all three pages alive, because from any page the others are at most
        // two pages away.
        mViewPager.setOffscreenPageLimit(2);
        ScaleTransitionPagerTitleView.bindTabs(magicIndicator, mViewPager, mTitles, getResources().getColor(R.color.new_main_lan));

        // 170 of 255 lets the header image show through the buttons over it.
        iv_share.getBackground().setAlpha(170);
        // Both header buttons start at 170 alpha. renderFollow sets it again because it replaces
        // the follow button's background.
        bt_guanzhu.getBackground().setAlpha(170);
        // Applies the expanded look before any scroll: transparent bar, white back icon, and the
        // title, divider and second follow button hidden.
        givePro(0);

        getOrgData();
        getOrgShare();
    }


    /**
     * Collapse progress of the header; 1.0 means fully collapsed.
     */
    @Override
    public void givePro(double progress) {
        // Only a progress of 1.0 or more counts as collapsed, so 0.99 still shows the expanded
        // look. The switch happens all at once, with no fade.
        collapsed = progress >= 1.0;
        rl_child_title.getBackground().setAlpha(collapsed ? 255 : 0);
        iv_image_back.setBackgroundResource(collapsed ? R.drawable.back : R.drawable.back_white);
        tv_title.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        view_tilte_line.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        bt_guanzhu2.setVisibility(collapsed ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the alpha again from the remembered state, so the bar matches the last reported
        // progress when the screen returns.
        rl_child_title.getBackground().setAlpha(collapsed ? 255 : 0);
    }

    /**
     * Routes the back, share and both follow buttons by view id. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (vodShareBean != null) {
                    new ShareManager(this);
                    ShareManager.showShareOrg(getMyActivity(), vodShareBean, orgId);
                }
                break;
            case R.id.bt_guanzhu:
            case R.id.bt_guanzhu2:
                toggleFollow();
                break;
        }
    }

    private void toggleFollow() {
        // The target state is worked out before the request and captured as final, so the
        // callbacks know whether a follow or an unfollow was attempted.
        final boolean follow = !isFollow;
        FollowManager.FollowCallback callback = new FollowManager.FollowCallback() {
            @Override
            public void onSuccess(String json) {
                // The screen changes only on success. On failure isFollow and both buttons keep
                // their old state.
                ToastUtils.showShort(follow ? "关注成功" : "取消成功");
                renderFollow(follow);
                // Notifies other EventBus subscribers that a follow changed.
                EventBus.getDefault().post(new EventJGUpdate());
            }

            @Override
            public void onFail() {
                ToastUtils.showShort(follow ? "关注失败" : "取消失败");
            }
        };
        if (follow) {
            FollowManager.getInstance().follow(getMyActivity(), orgId, FollowManager.FOLLOW_TYPE_JG, callback);
        } else {
            FollowManager.getInstance().cancelFollow(getMyActivity(), orgId, FollowManager.FOLLOW_TYPE_JG, callback);
        }
    }

    /**
     * Keeps the two follow buttons in step: the same text on both, a background swap on the header
     * button, and the selected state and text colour on the title bar button.
     */
    private void renderFollow(boolean follow) {
        isFollow = follow;
        bt_guanzhu.setText(follow ? "已关注" : "关注");
        // setBackgroundResource installs a new drawable, so the 170 alpha has to be applied again
        // on the next line.
        bt_guanzhu.setBackgroundResource(follow ? R.drawable.org_new_share_dar : R.drawable.shape_login_normal_neworg);
        bt_guanzhu.getBackground().setAlpha(170);
        bt_guanzhu2.setText(follow ? "已关注" : "关注");
        // Selected when not following. The grey text marks the already-followed state.
        bt_guanzhu2.setSelected(!follow);
        bt_guanzhu2.setTextColor(Color.parseColor(follow ? "#999999" : "#007aff"));
    }

    /**
     * Loads the organisation's header data (first page of its index).
     */
    private void getOrgData() {
        // Sends type 1, the organisation id and currentNumber 0 as query parameters, with the auth
        // token header.
        HttpUtils.build(getMyActivity())
                .load("/Company/index/index")
                .param("type", "1")
                .param("company_id", orgId)
                .param("currentNumber", "0")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("机构主页：" + response);
                        OrgBean orgBean = new Gson().fromJson(response, OrgBean.class);
                        // Returns silently when parsing gives null, the result code is not
                        // success, or there is no company. The header then keeps its layout
                        // defaults.
                        if (orgBean == null || !ResultCode.RESULT_SUCCESS.equals(orgBean.resultCode) || orgBean.company == null) {
                            return;
                        }
                        OrgBean.Company company = orgBean.company;
                        tv_org_nameMain.setText(company.name);
                        tv_title.setText(company.name);
                        tv_fubiaoti.setText(company.slogan);
                        // Null counts are shown as "0" rather than left blank.
                        shiping_count.setText(company.video_number == null ? "0" : company.video_number);
                        guanzhu_count.setText(company.follow_count == null ? "0" : company.follow_count);
                        // Sets the initial follow state from the server, which also sets isFollow
                        // before any tap.
                        renderFollow(company.is_follow);
                        // The placeholder shows while the logo loads.
                        Picasso.with(getMyActivity()).load(company.logo).placeholder(R.drawable.wde).into(civHead);
                    }
                });
    }

    private void getOrgShare() {
        HttpUtils.build(getMyActivity())
                .load("/company/index/companyShare?company_id=" + orgId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        vodShareBean = null;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed response is stored without checking the result code, so any
                        // non-null parse enables sharing.
                        vodShareBean = new Gson().fromJson(response, VodShareBean.class);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so the share SDK receives the outcome from the app the
        // user shared to.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
