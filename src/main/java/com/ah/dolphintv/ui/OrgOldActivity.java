/*
 * Shows an organisation's page: a header with logo, background, name, description, counts, a
 * follow toggle and a share button, over three tabbed fragments for videos, themes and an
 * introduction. initData reads the "orgId" extra, sets up the toolbar and pager adapter, then
 * calls getOrgData. When that load succeeds, it fills the fragments and header and then calls
 * getOrgShare for the share payload. Follow and unfollow go through FollowManager and, on success,
 * post EventJGUpdate and reload the page. orgBean and vodShareBean are written by network
 * callbacks and read by the click handler.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.OrgFragmentAdapter;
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
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrgOldActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_video_number)
    TextView tvVideoNumber;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * The three fragments are added in a fixed order that must match mTitles, since the adapter
     * gets both lists and tab i shows fragment i under title i.
     */
    List<Fragment> mFragments = new ArrayList<>();
    OrgVideoFragment orgVideoFragment = OrgVideoFragment.newInstance();
    OrgZtFragment orgZtFragment = OrgZtFragment.newInstance();
    OrgJianjieFragment orgJianjieFragment = OrgJianjieFragment.newInstance();
    OrgFragmentAdapter adapter;
    OrgBean orgBean;
    /**
     * Overwritten in initData by the "orgId" extra; if the intent lacks it, getStringExtra returns
     * null and that null is what gets sent as company_id.
     */
    String orgId = "";

    /**
     * Null until getOrgShare succeeds, and set back to null on its error; the share click does
     * nothing while it is null.
     */
    VodShareBean vodShareBean;

    /**
     * Tab titles for the video, theme and introduction tabs, in the same order as mFragments.
     */
    String[] mTitles = new String[]{"视频", "主题", "简介"};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_org;
    }

    @Override
    protected void initData() {
        orgId = getIntent().getStringExtra("orgId");

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so the up arrow and home button
        // are enabled on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mFragments.add(orgVideoFragment);
        mFragments.add(orgZtFragment);
        mFragments.add(orgJianjieFragment);

        adapter = new OrgFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);

        getOrgData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and simply closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share SDK so a share flow that opened
        // another app can deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_follow, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                // The follow state is read from the button text: "已关注" (followed) means this click
                // unfollows, and any other text means it follows.
                if (btnFollow.getText().equals("已关注")) {
                    FollowManager.getInstance().cancelFollow(this, orgId, FollowManager.FOLLOW_TYPE_JG, new FollowManager.FollowCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtils.showShort("取消成功");
                            // On success the button is redrawn from FollowManager, other screens
                            // are told through EventJGUpdate, and the page is reloaded so the
                            // counts reflect the change.
                            renderFollow();
                            EventBus.getDefault().post(new EventJGUpdate());
                            getOrgData();
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("取消失败");
                        }
                    });
                } else {
                    FollowManager.getInstance().follow(this, orgId, FollowManager.FOLLOW_TYPE_JG, new FollowManager.FollowCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtils.showShort("关注成功");
                            renderFollow();
                            EventBus.getDefault().post(new EventJGUpdate());
                            getOrgData();
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("关注失败");
                        }
                    });
                }


                break;
            case R.id.btn_share:

                // vodShareBean is only set by getOrgShare, which runs only after a successful
                // getOrgData, so a non-null value means orgBean was loaded at least once.
                if (vodShareBean == null) return;
                new ShareManager(this);
                ShareManager.showShareOrg(activity, vodShareBean, orgBean.company.company_id);

                break;
        }
    }

    /**
     * Requests the organisation's share content for the loaded company id, with the auth token
     * header. It is only called after getOrgData succeeded, so orgBean.company is present. It
     * closes the progress dialog that getOrgData opened, on both outcomes.
     */
    private void getOrgShare() {
        HttpUtils
          .build(this)
          .load("/company/index/companyShare")
          .param("company_id", orgBean.company.company_id)
          .headerToken()
          .postString(new StringCallback() {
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

                  // Gson returns null for an empty body, which leaves sharing disabled just as the
                  // error path does.
                  vodShareBean = new Gson().fromJson(response, VodShareBean.class);

              }
          });
    }


    /**
     * Shows a progress dialog, then fetches the organisation by orgId. On success the dialog stays
     * up until getOrgShare finishes. On a network error, or a body that is not a success result,
     * it closes at once; only the latter also shows a load-failure toast.
     */
    private void getOrgData() {
        ProgressDialogTools.showCircleProgress(this, "加载中...");
        HttpUtils.build(activity)
          .load("/Company/index/index")
          .param("company_id", orgId)
          .get(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                  e.printStackTrace();
                  ProgressDialogTools.dismiss();
              }

              @Override
              public void onResponse(String response, int id) {
                  orgBean = new Gson().fromJson(response, OrgBean.class);
                  // A null orgBean, as Gson gives for an empty body, takes the failure branch
                  // before resultCode is read.
                  if (orgBean != null && orgBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                      // Order matters here: renderHead disables the follow button when already
                      // followed, and renderFollow right after re-enables it, so the button ends
                      // enabled in both states.
                      renderData();
                      renderHead();
                      renderFollow();
                      getOrgShare();
                  } else {
                      ProgressDialogTools.dismiss();
                      ToastUtils.showShort("加载失败");
                  }

                  Logger.i("首页推荐：" + response);
              }
          });
    }

    /**
     * Gives each part of the response to its fragment before attaching the adapter, so the
     * fragments hold data when the pager creates their pages; setupWithViewPager then builds the
     * tabs from the adapter's titles.
     */
    private void renderData() {
        orgVideoFragment.addAll(orgBean.videoList);
        orgZtFragment.addAll(orgBean.theme);
        orgJianjieFragment.addAll(orgBean.company);

        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
    }

    private void renderHead() {
        // Shows "已关注" (followed) or "关注" (follow) from the server's is_follow flag; this text is
        // what onViewClicked later reads to choose between follow and cancel.
        btnFollow.setText(orgBean.company.is_follow ? "已关注" : "关注");
        btnFollow.setEnabled(!orgBean.company.is_follow);

        Picasso.with(this).load(orgBean.company.logo).placeholder(R.drawable.shape_placeholder).fit().into(civHead);
        Picasso.with(this).load(orgBean.company.background_image).placeholder(R.drawable.shape_placeholder).fit().into(iv_bg);
        tvTitle.setText(orgBean.company.name);
        tvDesc.setText(orgBean.company.description);

        tvVideoNumber.setText(orgBean.company.video_number);
        tvFansNumber.setText(orgBean.company.follow_count);
    }

    /**
     * Lets FollowManager set the button for this orgId, then enables the button whichever state it
     * shows.
     */
    private void renderFollow() {
        FollowManager.getInstance().renderJGFollow(btnFollow, orgId);
        btnFollow.setEnabled(true);
    }
}
