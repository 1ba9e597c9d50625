/*
 * Shows one theme's detail page: the launching Intent supplies theme_id and, optionally, two list
 * positions; a pager of theme fragments is built, and the theme's details and share data are
 * loaded to fill the header. The sticky layout reports scroll progress through givePro, which
 * switches the title bar between a transparent state over the header and an opaque one. The
 * progress is kept in currentPercent so onResume can restore the bar's alpha. Follow and cancel
 * requests set customerFollow and restyle both follow buttons, then post EventBus events so
 * screens holding this theme at position or p1 can update. Follow-button clicks are throttled
 * through one shared last-click time.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.NewThemePagerAdapter;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.dcbean.ZhuTiTheme;
import com.ah.dolphintv.event.EventSpecialpdate;
import com.ah.dolphintv.event.EventUpdateFollowStatus;
import com.ah.dolphintv.event.EventVodFollow;
import com.ah.dolphintv.event.EventZTUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.listener.IMoveProgress;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.widget.dc.StickyNavLayout;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Callable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implementing IMoveProgress lets StickyNavLayout push its scroll fraction into givePro once
 * initData has registered this activity as its listener.
 */
public class ThemeDetailActivity extends BaseOtherActivity implements IMoveProgress {
    @BindView(R.id.viewPager_homepage)
    ViewPager mViewPager;
    @BindView(R.id.dc_sticklayout)
    StickyNavLayout dc_sticklayout;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor();
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.shiping_count)
    TextView shiping_count;
    @BindView(R.id.bt_guanzhu)
    Button bt_guanzhu;
    @BindView(R.id.bt_guanzhu2)
    Button bt_guanzhu2;
    @BindView(R.id.guanzhu_count)
    TextView guanzhu_count;
    @BindView(R.id.tv_org_nameMain)
    TextView tv_org_nameMain;
    @BindView(R.id.tv_fubiaoti)
    TextView tv_fubiaoti;
    @BindView(R.id.iv_share)
    Button iv_share;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.rl_child_title)
    RelativeLayout rl_child_title;
    @BindView(R.id.iv_image_back)
    ImageView iv_image_back;
    @BindView(R.id.view_tilte_line)
    View view_tilte_line;
    @BindView(R.id.tv_create_jigou)
    TextView tv_create_jigou;
    @BindView(R.id.bt_shenghe_status)
    Button bt_shenghe_status;

    private NewThemePagerAdapter myOrgPagerAdapter;

    /**
     * Last value received in givePro; only an exact 1.0 means the opaque title bar, so the initial
     * 0 and every partial value keep it transparent.
     */
    private double currentPercent = 0;

    /**
     * Key for every request here (detail, share, follow, cancel) and for the pager adapter; read
     * once from the Intent in initData.
     */
    String theme_id;
    /**
     * Optional Intent extra; when non-null, follow changes are also broadcast as EventSpecialpdate
     * carrying this value.
     */
    private String p1;
    /**
     * Optional Intent extra; when non-null it must parse as an int, because follow changes post it
     * through Integer.parseInt.
     */
    private String position;

    @Override
    protected void initData() {
        // Extras are read first because the adapter, getData and getThemeShare below all depend on
        // theme_id.
        p1 = getIntent().getStringExtra("p1");
        theme_id = getIntent().getStringExtra("theme_id");
        position = getIntent().getStringExtra("position");
        System.out.println("theme_id--:" + theme_id + "--" + position);
        // The sticky layout needs the title view and this listener before scrolling starts, or
        // givePro would never be called.
        dc_sticklayout.setTitleView(findViewById(R.id.homepage_titleview));
        dc_sticklayout.setmListernerPro(this);

        myOrgPagerAdapter = new NewThemePagerAdapter(getSupportFragmentManager(), theme_id);
        // Keeps one page on each side of the current one alive when swiping.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(myOrgPagerAdapter);

        // Loads the header details with currentNumber 0; the response fills the views
        // asynchronously, so the text set below is only the starting state.
        getData(0, theme_id);

        // Starting header state matches givePro's non-1.0 branch: white back icon, no title, line
        // or second follow button.
        iv_image_back.setBackgroundResource(R.drawable.back_white);
        tv_title.setVisibility(View.GONE);
        view_tilte_line.setVisibility(View.GONE);
        bt_guanzhu2.setVisibility(View.GONE);

        // Alpha 170 of 255 makes these header buttons about two thirds opaque over the header
        // image.
        iv_share.getBackground().setAlpha(170);
        bt_guanzhu.getBackground().setAlpha(170);

        getThemeShare();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.zhuti_main_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the bar background alpha is reapplied; the title, line and icon keep whatever
        // givePro last set.
        if (currentPercent == 1.0) {
            rl_child_title.getBackground().setAlpha(255);
        } else {
            rl_child_title.getBackground().setAlpha(0);
        }
    }

    @Override
    public void givePro(double currentPercent) {
        this.currentPercent = currentPercent;
        if (currentPercent == 1.0) {
            rl_child_title.getBackground().setAlpha(255);
            iv_image_back.setBackgroundResource(R.drawable.back);
            tv_title.setVisibility(View.VISIBLE);
            view_tilte_line.setVisibility(View.VISIBLE);
            bt_guanzhu2.setVisibility(View.VISIBLE);
        } else {
            rl_child_title.getBackground().setAlpha(0);
            iv_image_back.setBackgroundResource(R.drawable.back_white);
            tv_title.setVisibility(View.GONE);
            view_tilte_line.setVisibility(View.GONE);
            bt_guanzhu2.setVisibility(View.GONE);
        }
    }

    /**
     * Share payload from getThemeShare; it stays null until the response arrives and is reset to
     * null on error, and a share click does nothing while it is null.
     */
    VodShareBean vodShareBean;
    /**
     * Asynchronous GET; both callbacks dismiss the shared progress dialog, and success parses the
     * body with Gson into vodShareBean.
     */
    private void getThemeShare() {
        HttpUtils.build(this)
                .load("/company/index/themeShare?theme_id=" + theme_id)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        vodShareBean = null;
                        ProgressDialogTools.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogTools.dismiss();
                        System.out.println("share success");
                        vodShareBean = new Gson().fromJson(response, VodShareBean.class);

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.bt_guanzhu, R.id.bt_guanzhu2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_guanzhu:
                long unpressTime = System.currentTimeMillis();
                // Both follow buttons share mExitTime and INTERVAL, 1800 ms. mExitTime starts at
                // 0, so the first click always passes; with a click at time t, one at t+1000 on
                // either button is ignored and one at t+2000 is accepted. mExitTime moves only
                // when a click is accepted.
                if (unpressTime - mExitTime > INTERVAL) {
                    // customerFollow holds the last state confirmed by getData or a request
                    // callback, not by the click, so repeated accepted clicks before a reply send
                    // the same request again.
                    if (customerFollow) {
                        System.out.println("bt_guanzhu 111");
                        customerCancelFollow();
                    } else {
                        System.out.println("bt_guanzhu 2222");
                        customerFollow();
                    }
                    mExitTime = unpressTime;
                }
                break;
            case R.id.bt_guanzhu2:
                long unbtnTime = System.currentTimeMillis();
                if (unbtnTime - mExitTime > INTERVAL) {
                    if (customerFollow) {
                        System.out.println("bt_guanzhu2 111");
                        customerCancelFollow();
                    } else {
                        System.out.println("bt_guanzhu2 2222");
                        customerFollow();
                    }
                    mExitTime = unbtnTime;
                }
                break;
            case R.id.iv_share:
                // The share panel opens only after share data has loaded.
                if (vodShareBean != null) {
                    new ShareManager(this);
                    ShareManager.showShareOrgChange(getMyActivity(), vodShareBean, "");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private static final int INTERVAL = 1800;//定义间隔时间
    private long mExitTime;//变量：记录最后一次操作时间
    boolean customerFollow = false;
    private EventSpecialpdate mEventSpecialpdate;

    /**
     * Follows the theme through FollowManager with type "3", the same type the cancel request
     * sends. Only onSuccess changes customerFollow and the buttons; onFail shows a toast and
     * leaves the state as it was.
     */
    private void customerFollow() {
        FollowManager.getInstance().follow(getMyActivity(), theme_id, "3", new FollowManager.FollowCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showShort("关注成功");
                customerFollow = true;
                bt_guanzhu.setText("已关注");
                // setAlpha must follow setBackgroundResource, because the new drawable replaces
                // the one that was dimmed in initData.
                bt_guanzhu.setBackgroundResource(R.drawable.org_new_share_dar);
                bt_guanzhu.getBackground().setAlpha(170);
                bt_guanzhu2.setText("已关注");
                // bt_guanzhu2 is unselected with grey text when followed and selected with blue
                // text when not; getData and customerCancelFollow apply the opposite pair.
                bt_guanzhu2.setSelected(false);
                bt_guanzhu2.setTextColor(Color.parseColor("#999999"));
                // Follow posts EventVodFollow, while cancel posts EventZTUpdate in its place.
                EventBus.getDefault().post(new EventVodFollow());
                if (position != null) {
                    EventUpdateFollowStatus eventUpdateFollowStatus = new EventUpdateFollowStatus();
                    // A position that is not an integer string throws NumberFormatException here,
                    // after the buttons have already been updated.
                    eventUpdateFollowStatus.setPisition(Integer.parseInt(position));
                    eventUpdateFollowStatus.setFollow(true);
                    EventBus.getDefault().post(eventUpdateFollowStatus);
                }

                if (p1 != null) {
                    mEventSpecialpdate = new EventSpecialpdate();
                    mEventSpecialpdate.setFollow(true);
                    mEventSpecialpdate.setPosition1(p1);
                    EventBus.getDefault().post(mEventSpecialpdate);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.showShort("关注失败");
            }
        });
    }

    /**
     * Cancels the follow with a POST of object_id and type "3". onResponse resets customerFollow
     * and both buttons to the not-followed state without reading the response body; onError only
     * shows a toast.
     */
    private void customerCancelFollow() {
        HttpUtils.build(getMyActivity())
                .load("/Index/Follow/cancelFollow")
                .param("object_id", theme_id)
                .param("type", "3")
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("取消失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToastUtils.showShort(R.string.cancel_guanzhu);
                        customerFollow = false;
                        bt_guanzhu.setText("关注");
                        // Re-enabling both buttons and restoring the normal background mirrors the
                        // not-followed branch in getData.
                        bt_guanzhu.setEnabled(true);
                        bt_guanzhu.setBackgroundResource(R.drawable.shape_login_normal_neworg);
                        bt_guanzhu2.setText("关注");
                        bt_guanzhu2.setEnabled(true);
                        bt_guanzhu2.setSelected(true);
                        bt_guanzhu2.setTextColor(Color.parseColor("#007aff"));

                        EventBus.getDefault().post(new EventZTUpdate());
                        if (position != null) {
                            EventUpdateFollowStatus eventUpdateFollowStatus = new EventUpdateFollowStatus();
                            eventUpdateFollowStatus.setPisition(Integer.parseInt(position));
                            eventUpdateFollowStatus.setFollow(false);
                            EventBus.getDefault().post(eventUpdateFollowStatus);
                        }
                        if (p1 != null) {
                            mEventSpecialpdate = new EventSpecialpdate();
                            mEventSpecialpdate.setFollow(false);
                            mEventSpecialpdate.setPosition1(p1);
                            EventBus.getDefault().post(mEventSpecialpdate);
                        }
                    }
                });
    }

    /**
     * The request runs synchronously inside the Callable passed to executeTaskOnMonitor; its
     * string result reaches handleDone, and the views are filled on the UI thread. allPageSize is
     * sent as currentNumber.
     */
    private void getData(final int allPageSize, final String theme_id) {
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object data) {
                final String result = (String) data;
                Logger.i("主题data：" + result);
                // View updates are posted to the UI thread because handleDone is not assumed to
                // run there.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject1 = new JSONObject(result);
                            // Only a resultCode equal to RESULT_SUCCESS updates the views; a
                            // missing code, read as "", any other code, or a JSON exception leaves
                            // the header in its initData state.
                            if (ResultCode.RESULT_SUCCESS.equals(jsonObject1.optString("resultCode", ""))) {
                                String string = jsonObject1.getString("theme");
                                // total defaults to 0 when absent and is shown as the video count.
                                int total = jsonObject1.optInt("total", 0);
                                final ZhuTiTheme orgCompany = JSON.parseObject(string, ZhuTiTheme.class);
                                int status = orgCompany.getTheme_status();
                                System.out.println("status--:" + status);
                                // Status 1 and status 3 each show the badge with their own label
                                // and drawable; status 2 and any other value hide it.
                                switch (status) {
                                    case 1:
                                        bt_shenghe_status.setVisibility(View.VISIBLE);
                                        bt_shenghe_status.setText("审核中");
                                        bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton2);
                                        break;
                                    case 2:
                                        bt_shenghe_status.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                        bt_shenghe_status.setVisibility(View.VISIBLE);
                                        bt_shenghe_status.setText("已驳回");
                                        bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton);
                                        break;
                                    default:
                                        bt_shenghe_status.setVisibility(View.GONE);
                                        break;
                                }

                                tv_create_jigou.setText("创建者: " + orgCompany.getCompany_name());
                                // The listener captures orgCompany so the creator line opens
                                // OrgNewActivity with the company id passed as a string extra.
                                tv_create_jigou.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getMyActivity(), OrgNewActivity.class)
                                                .putExtra("orgId", "" + orgCompany.getCompany_id()));
                                    }
                                });
                                tv_org_nameMain.setText(orgCompany.getName());
                                tv_fubiaoti.setText(orgCompany.getDescription());
                                tv_title.setText(orgCompany.getName());
                                guanzhu_count.setText("" + orgCompany.getFollow_count());
                                shiping_count.setText(String.valueOf(total));

                                // The same two button styles as the follow and cancel callbacks; a
                                // change to one place must be made in all three.
                                if (orgCompany.isIsfollow()) {
                                    customerFollow = true;
                                    bt_guanzhu.setText("已关注");
                                    bt_guanzhu.setBackgroundResource(R.drawable.org_new_share_dar);
                                    bt_guanzhu.getBackground().setAlpha(170);
                                    bt_guanzhu2.setText("已关注");
                                    bt_guanzhu2.setSelected(false);
                                    bt_guanzhu2.setTextColor(Color.parseColor("#999999"));
                                } else {
                                    customerFollow = false;
                                    bt_guanzhu.setText("关注");
                                    bt_guanzhu.setEnabled(true);
                                    bt_guanzhu.setBackgroundResource(R.drawable.shape_login_normal_neworg);
                                    bt_guanzhu2.setText("关注");
                                    bt_guanzhu2.setEnabled(true);
                                    bt_guanzhu2.setSelected(true);
                                    bt_guanzhu2.setTextColor(Color.parseColor("#007aff"));
                                }

                                // The placeholder stays in civHead until the theme image loads.
                                Picasso.with(getMyActivity())
                                        .load(orgCompany.getTheme_image())
                                        .placeholder(R.drawable.wde)
                                        .into(civHead);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable failed) {
                failed.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                getMyActivity();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getMyActivity())
                            .load("/Company/index/themeDetail")
                            .param("theme_id", theme_id)
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable ex) {
                    // Wrapping keeps every Throwable inside the Exception type that Callable.call
                    // declares.
                    throw new Exception(ex);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from ShareManager receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
