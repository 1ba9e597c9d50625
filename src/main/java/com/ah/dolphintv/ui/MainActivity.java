/*
 * Hosts the app's three-page main screen, with live, home and personal pages, in a ViewPager, and
 * keeps a custom bottom tab bar in step with it. Taps on the tab bar, page swipes and EventBus
 * events all set currentTabIndex, restyle the tabs through one of the selectTab methods and move
 * the pager. On start, initData also runs several other steps: it shows a one-time
 * privacy-agreement dialog, checks the server for a newer version and may show an update dialog,
 * clears login once for one version, and opens a detail screen when the launch intent asks for
 * one.
 */
package com.ah.dolphintv.ui;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VersionBean;
import com.ah.dolphintv.event.EventGoHomePage;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.event.SwitchTypeEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.HomeFragmentNew;
import com.ah.dolphintv.ui.fragment.HomeLiveMainFragment;
import com.ah.dolphintv.ui.fragment.PersonNewFragment;
import com.ah.dolphintv.ui.fragment.UpdateDialog;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.cy.translucentparent.StatusNavUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseOtherActivity {

    @BindView(R.id.iv_tab1)
    ImageView iv_tab1;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;

    @BindView(R.id.iv_tab2)
    ImageView iv_tab2;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.tab2_img_select)
    ImageView tab2ImgSelect;
    @BindView(R.id.linear_tab2_no_select)
    LinearLayout linearTab2NoSelect;

    @BindView(R.id.iv_tab3)
    ImageView iv_tab3;
    @BindView(R.id.tv_tab3)
    TextView tv_tab3;
    @BindView(R.id.rl_tab3)
    RelativeLayout rlTab3;

    @BindView(R.id.home_view_line)
    View home_view_line;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * All three page fragments are built once in initData and kept here, so the adapter and the
     * event handlers reach the same instances.
     */
    private PersonNewFragment personFragment;
    private HomeFragmentNew homeFragmentNew;
    private HomeLiveMainFragment homeLive;//直播
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Holds the page index: 0 is live, 1 is home and 2 is personal. It matches the fragment order
     * in MainAdapter.
     */
    private int currentTabIndex;

    @Override
    protected void addHeadColor() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        StatusNavUtils.setStatusBarColor(this, 0x4D000000);
        // The fragments must exist before MainAdapter is built, because its constructor copies
        // these fields into its list; built later, the pager would hold nulls.
        homeFragmentNew = new HomeFragmentNew();
        homeLive = HomeLiveMainFragment.newInstance();
        personFragment = PersonNewFragment.newInstance();

        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The pager opens on the home page (index 1), and selectTabTwo below styles the tab bar to
        // match, since no page-change callback fires for this first setting.
        mViewPager.setCurrentItem(1);
        // With three pages, a limit of 2 keeps every other page alive from any position. For
        // example, from page 0 both pages 1 and 2 stay created, so switching tabs never rebuilds a
        // fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(adapter);
        selectTabTwo();
        getVersion();
        key = getIntent().getStringExtra("key");
        value = getIntent().getStringExtra("value");
        MobclickAgent.onEvent(activity, "HOME_ACCESS");
        // The stored agreement flag defaults to "false", so a fresh install shows the dialog. Once
        // tvAgree stores "true", later launches skip it.
        if ("false".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.XIEYI_AGREE, "false"))) {
            // Posting to the bound root view queues the dialog on that view's message queue, so it
            // is built after the current start-up work has finished.
            relative.post(new Runnable() {
                @Override
                public void run() {
                    LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflate.inflate(R.layout.pop_yinsi_layout_new, null);

                    mDialog = new Dialog(
                            activity, R.style.dialogTM);
                    mDialog.setContentView(view);
                    // With both cancel paths off, the agree button is the only way to close the
                    // dialog.
                    mDialog.setCancelable(false);//这个控制返回键的显示状态
                    mDialog.setCanceledOnTouchOutside(false);//这个控制点击dialog以外的屏幕拦截点击事件，使页面不会穿透
                    tvComment = (TextView) mDialog.findViewById(R.id.tv_comment);

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("欢迎使用海豚 TV！我们将通过《海豚 TV 用户服务协议》与《海豚 TV 隐私政策》帮助您了解我们收集、使用、存储个人信息的情况，了解您的相关权利。如您同意上述相关协议及政策条款，请点击“我知道了”按钮，并开始接受我们的产品和服务。");
                    // The first span covers the whole first bracketed title. Counting 《, two
                    // characters, a space, two letters, a space, six characters and 》 gives 14. It
                    // starts at the first 《 in the text.
                    int start1 = builder.toString().indexOf("《");
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", ServiceUrlManager.SERVICE_BASE_URL));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#007AFF"));
                            ds.setUnderlineText(false);
                        }
                    }, start1, start1 + 14, 0);
                    // lastIndexOf finds the second bracketed title. 《, two characters, a space,
                    // two letters, a space, four characters and 》 give the 12 characters used as
                    // its span length.
                    int start2 = builder.toString().lastIndexOf("《");
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/private.html").putExtra("type", "yinsi"));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#007AFF"));
                            ds.setUnderlineText(false);
                        }
                    }, start2, start2 + 12, 0);
                    // ClickableSpan only gets clicks when the TextView uses LinkMovementMethod.
                    // Without it the two titles would be coloured but would not respond.
                    tvComment.setMovementMethod(LinkMovementMethod.getInstance());
                    tvComment.setText(builder, TextView.BufferType.SPANNABLE);
                    tvAgree = (TextView) mDialog.findViewById(R.id.tv_agree);
                    tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The null check and reset mean only the first tap dismisses the
                            // dialog and saves the agreement.
                            if (mDialog != null) {
                                mDialog.dismiss();
                                mDialog = null;
                                SharedPreferenceUtil.setInfoToShared(SPConstans.XIEYI_AGREE, "true");
                            }
                        }
                    });
                    mDialog.show();

                }
            });

        }
        // Clears the stored login one time, and only while the app's version name equals the
        // single version written here. The stored flag then turns "true", so later launches skip
        // it.
        if ("false".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_FORCE_LPGOUT, "false"))
                && "2.2.2".equals(AndroidUtil.getVersionName(getMyActivity()))) {
            LoginManager.getInstance().clearLoginInfo();
            SharedPreferenceUtil.setInfoToShared(SPConstans.SP_FORCE_LPGOUT, "true");

        }
        // The launch intent can carry a type that opens a detail screen on top of this one: "1"
        // for a video, "2" for a topic and "3" for a live stream. Each needs its id extra to be
        // non-empty. Any other type, or a missing id, leaves the user on the main screen.
        String type = getIntent().getStringExtra("type");
        System.out.println("-----------------typetypetype---------------" + type);
        if ("1".equals(type)) {//视频
            String vodId = getIntent().getStringExtra("vodId");
            if (!TextUtils.isEmpty(vodId)) {
                Intent intent = new Intent(this, VodActivityNew.class);
                intent.putExtra("vodId", vodId);
                startActivity(intent);
            }
        } else if ("2".equals(type)) {//专题
            String topicId = getIntent().getStringExtra("topic_id");
            if (!TextUtils.isEmpty(topicId)) {
                Intent intent = new Intent(this, SpecialDetialActivity.class);
                intent.putExtra("topic_id", topicId);
                startActivity(intent);
            }
        } else if ("3".equals(type)) {//直播
            String streamId = getIntent().getStringExtra("stream_id");
            if (!TextUtils.isEmpty(streamId)) {
                Intent intent = new Intent(this, NewLiveDetailActivity.class);
                intent.putExtra("stream_id", streamId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private String key = "";
    private String value = "";
    Dialog mDialog = null;
    private TextView tvComment;
    private TextView tvNoAgree;
    private TextView tvAgree;

    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    /**
     * The adapter also listens for page changes, so the one object both supplies the pages and
     * restyles the tab bar when the user swipes.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<>();

        /**
         * The order here fixes what each index means: live, then home, then personal.
         */
        public MainAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(homeLive);
            fragments.add(homeFragmentNew);
            fragments.add(personFragment);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Fires after a swipe and after setCurrentItem changes the page. Calling the selectTab
         * method again only reapplies the same styling.
         */
        @Override
        public void onPageSelected(int position) {
            if (currentTabIndex != position) {
                currentTabIndex = position;
            }
            if (position == 0) {
                selectTabOne();
            }

            if (position == 1) {
                selectTabTwo();
            }
            if (position == 2) {
                selectTabThree();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * The back key never closes the activity directly. It opens the login manager's logout pop-up,
     * and only its success callback ends the process, after telling the analytics library the
     * process is being killed.
     */
    @Override
    public void onBackPressed() {
        LoginManager.getInstance().showLogoutPop(getMyActivity(), "main", new LoginManager.LoginCallback() {
            @Override
            public void onSuccess(String userInfo) {
                MobclickAgent.onKillProcess(MainActivity.this); //退出程序
                System.exit(0);
            }

            @Override
            public void onFail() {

            }
        });

    }

    private VersionBean versionBean;
    private View view;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.relative)
    RelativeLayout relative;

    /**
     * Sends the installed version name, client type "1" and the device id with the auth token to
     * the version endpoint. processVersion handles the reply.
     */
    private void getVersion() {
        HttpUtils.build(activity)
                .load("index/version/index")
                .param("client_version", (AndroidUtil.getVersionName(activity)))
                .param("client_type", "1")
                .param("client_id", AndroidUtil.getDeviceUUID(activity))
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error, the error is logged, any progress dialog is
                        // dismissed and no update dialog appears.
                        e.printStackTrace();
                        Logger.i("版本检查失败：");
                        ProgressDialogTools.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("版本检查结果：" + response);
                        // Unparseable JSON sets versionBean to null, and processVersion then
                        // returns without showing anything.
                        try {
                            versionBean = new Gson().fromJson(response, VersionBean.class);
                        } catch (JsonParseException e) {
                            versionBean = null;
                        }
                        processVersion();
                    }
                });
    }

    /**
     * Returns early when there is no parsed data. Otherwise it compares the server's version
     * string with the local version name by plain equality, so any difference, not just a higher
     * server version, shows the update dialog.
     */
    private void processVersion() {
        if (versionBean == null || versionBean.data == null) {
            return;
        }

        if (versionBean.data.client_version.equals(AndroidUtil.getVersionName(activity))) {
            //已经是最新版本
            return;
        }

        UpdateDialog updateDialog = new UpdateDialog();
        // The update dialog cannot be cancelled, so the user has to act through the dialog's own
        // controls.
        updateDialog.setCancelable(false);
        updateDialog.setVersionBean(versionBean);

        // This is the platform FragmentManager, not the support one that holds the pager's
        // fragments, so the dialog is added separately from the pages.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.add(updateDialog, "UpdateDialog");
        // commitAllowingStateLoss lets the commit go through even if the network reply arrives
        // after the activity has saved its state. A plain commit would throw IllegalStateException
        // then.
        transaction.commitAllowingStateLoss();

    }


    /**
     * The three selectTab methods set every tab's icon and colour each time, so their result never
     * depends on which tab was selected before. Each also posts PlayVideoContralEvent so
     * subscribers can react to the tab change.
     */
    private void selectTabOne() {
        home_view_line.setBackgroundColor(getResources().getColor(R.color.my_view_homeline));
        ll_bottom.setBackgroundColor(getResources().getColor(R.color.my_white));
        iv_tab1.setBackgroundResource(R.drawable.tab_icon_live_pre);
        tv_tab1.setTextColor(getResources().getColor(R.color.new_main_lan));
        // Tab two has two views: a selected image and a separate unselected layout. Exactly one of
        // them is visible at a time.
        tab2ImgSelect.setVisibility(View.GONE);
        linearTab2NoSelect.setVisibility(View.VISIBLE);
        iv_tab3.setBackgroundResource(R.drawable.tab_icon_me_nor);
        tv_tab3.setTextColor(getResources().getColor(R.color.new_color_gray));
        EventBus.getDefault().post(new PlayVideoContralEvent());
    }

    private void selectTabTwo() {
        home_view_line.setBackgroundColor(getResources().getColor(R.color.my_view_homeline));
        ll_bottom.setBackgroundColor(getResources().getColor(R.color.my_white));
        iv_tab1.setBackgroundResource(R.drawable.tab_icon_live_nor);
        tv_tab1.setTextColor(getResources().getColor(R.color.new_color_gray));
        tab2ImgSelect.setVisibility(View.VISIBLE);
        linearTab2NoSelect.setVisibility(View.GONE);
        iv_tab3.setBackgroundResource(R.drawable.tab_icon_me_nor);
        tv_tab3.setTextColor(getResources().getColor(R.color.new_color_gray));
        EventBus.getDefault().post(new PlayVideoContralEvent());

    }

    private void selectTabThree() {
        ll_bottom.setBackgroundColor(getResources().getColor(R.color.my_white));
        home_view_line.setBackgroundColor(getResources().getColor(R.color.my_view_homeline));
        iv_tab1.setBackgroundResource(R.drawable.tab_icon_live_nor);
        tv_tab1.setTextColor(getResources().getColor(R.color.new_color_gray));
        tab2ImgSelect.setVisibility(View.GONE);
        linearTab2NoSelect.setVisibility(View.VISIBLE);
        iv_tab3.setBackgroundResource(R.drawable.tab_icon_me_pre);
        tv_tab3.setTextColor(getResources().getColor(R.color.new_main_lan));
        EventBus.getDefault().post(new PlayVideoContralEvent());
    }

    /**
     * Sets the index, restyles the tab bar and then moves the pager. If the page actually changes,
     * onPageSelected runs the same styling again.
     */
    @OnClick({R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3})
    public void onRlClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tab1:
                currentTabIndex = 0;
                selectTabOne();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                currentTabIndex = 1;
                selectTabTwo();
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_tab3:
                currentTabIndex = 2;
                selectTabThree();
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Only the "live" switch type is handled. It jumps to page 0 and then asks the live fragment
     * to switch its own content.
     */
    @Subscribe
    public void switchFragment(SwitchTypeEvent switchTypeEvent) {
        if (switchTypeEvent.getSwitchType().equals("live")) {
            currentTabIndex = 0;
            selectTabOne();
            mViewPager.setCurrentItem(0);
            homeLive.switchLive();
        }
    }

    /**
     * Returns to the home page (index 1) whenever EventGoHomePage is posted.
     */
    @Subscribe
    public void goHomePage(EventGoHomePage event) {
        currentTabIndex = 1;
        selectTabTwo();
        mViewPager.setCurrentItem(1);
    }

    /**
     * 启动到app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名，为空时不做任何跳转，否则调转到目标市场的应用详情界面
     */
    public void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty app package returns at once, before any intent is built. Any exception from
            // parsing or starting the activity, such as no app handling the market URI, is caught
            // and printed.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
                // FLAG_ACTIVITY_NEW_TASK is needed because callers may pass an application context
                // instead of an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Collects the package names of all installed apps into a list, then checks whether the given
     * name is in it. A null list from the package manager gives false.
     */
    public boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }


    /**
     * If the app-store package is installed, its details page for this app is opened inside that
     * store. Otherwise a web page is opened in whatever app handles ACTION_VIEW.
     */
    private void intit_getClick() {

        if (isAvilible(this, "com.tencent.android.qqdownloader")) {
            System.out.println("isAvilible");
            launchAppDetail(getApplicationContext(), "org.dolphin.tv.ahntv.cn", "com.tencent.android.qqdownloader");

        } else {
            System.out.println("isAvilible else else");
            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=org.dolphin.tv.ahntv.cn");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * The framework calls this only with a non-null saved bundle. A missing "show_titleBg" key
     * reads as false, and the home fragment's title background is restored only when the fragment
     * exists.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        System.out.println("----------------savedInstanceState---------------" + savedInstanceState.getBoolean("show_titleBg"));
        if (homeFragmentNew != null) {
            homeFragmentNew.setTitleBg(savedInstanceState.getBoolean("show_titleBg"));
        }
    }

    /**
     * 将结果转交给友盟分享处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first lets the activity's own fragments receive the result before it is
        // forwarded for sharing.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
