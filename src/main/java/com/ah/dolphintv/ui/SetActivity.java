/*
 * Drives the settings screen: its fields are filled by the matching binding class, and initData
 * then fills in the version label, cache size and message-toggle state, and starts a server
 * version check. The check stores its parsed reply in versionBean, which the update row later
 * reads to choose between a toast and an UpdateDialog. Click handlers open the account,
 * notification, about and privacy screens, clear the caches after a confirmation dialog, and log
 * out after a confirmation dialog. Logout clears local login state, then signs out of TIMManager
 * and closes the screen.
 */
package com.ah.dolphintv.ui;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VersionBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.ui.fragment.UpdateDialog;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.CacheUtil;
import com.ah.dolphintv.util.NSharedPreferences;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zcw.togglebutton.ToggleButton;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Screen layout and header colour come from the getContentLayout and addHeadColor overrides that
 * the base activity calls.
 */
public class SetActivity extends BaseOtherActivity {
    @BindView(R.id.ll_safe)
    LinearLayout ll_safe;
    @BindView(R.id.ll_notify)
    LinearLayout ll_notify;
    @BindView(R.id.ll_clearcache)
    LinearLayout ll_clearcache;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.togglebutton)
    ToggleButton mTogglebutton;
    @BindView(R.id.rootview)
    RelativeLayout mRootView;

    /**
     * Null until the version request returns a parseable reply, and set back to null when parsing
     * fails, so processVersion must treat null as "no newer version known".
     */
    private VersionBean versionBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    /**
     * Runs after the views are bound, so the bound fields used here are already set.
     */
    @Override
    protected void initData() {
        //状态栏字体改变颜色
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Shows the installed version name before the server answers; the server result goes into
        // mTvUpdate, not this label.
        mVersionName.setText("检查版本：" +"当前版本"+ AndroidUtil.getVersionName(activity));
        //版本检查
        getVersion();
        // If the cache size cannot be read, the exception is only printed and tv_cache keeps its
        // layout text.
        try {
            tv_cache.setText(CacheUtil.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stored value defaults to "true", so the toggle starts on when the user has never
        // changed it.
        if ("true".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.MESSAGE_RECIVER, "true"))) {
            mTogglebutton.setToggleOn();
        } else {
            mTogglebutton.setToggleOff();
        }

        mTogglebutton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Stores "true" or "false" as a string, the same form the comparison above checks
                // against.
                SharedPreferenceUtil.setInfoToShared(SPConstans.MESSAGE_RECIVER, String.valueOf(on));
            }
        });

    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_safe)
    public void onSafeClick(View v) {
        MobclickAgent.onEvent(getMyActivity(), "PC_MORE_SETTINGS_ACCOUNT_SECURITY_BUTTON");
                  // SafeActivity opens only when checkLogin returns true; the callback does
                  // nothing, so logging in from the prompt does not open it afterwards.
                  if (LoginPopManager.getInstance().checkLogin(getMyActivity(), mRootView, new LoginPopManager.LoginCallback() {
            @Override
            public void isSucess() {
            }
        })){
                      startActivity(new Intent(activity, SafeActivity.class));
        }
    }

    @OnClick(R.id.ll_notify)
    public void onNotifyClick(View v) {
        startActivity(new Intent(activity, NotifyActivity.class));
    }

    @OnClick(R.id.ll_clearcache)
    public void onClearCacheClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否清除缓存?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears both the library's CacheUtils store and the app's CacheUtil caches before
                // the size is read again.
                CacheUtils.getInstance().clear();
                CacheUtil.clearAllCache(activity);
                ToastUtils.showShort("清除成功");
                try {
                    // Replaces the "0.0Byte" text that the size helper returns for an empty cache
                    // with "0.0B"; any other size is shown as returned.
                    if ("0.0Byte".equals(CacheUtil.getTotalCacheSize(activity))) {
                        tv_cache.setText("0.0B");
                    } else {
                        tv_cache.setText(CacheUtil.getTotalCacheSize(activity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog buttons exist only after show(), so the colours are set after that call.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#177ee5"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#177ee5"));
    }



    @OnClick(R.id.ll_about)
    public void onAboutClick(View v) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", ServiceUrlManager.SERVICE_BASE_URL));
    }
    /**
     * Opens the privacy page by adding "/private.html" to the base URL, and passes the "yinsi"
     * type extra to WebViewActivity.
     */
    @OnClick(R.id.ll_private)
    public void onPrivateClick(View v) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", ServiceUrlManager.SERVICE_BASE_URL+"/private.html").putExtra("type","yinsi"));
    }


    @OnClick(R.id.btn_logout)
    public void onLogoutClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出登录？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Local login data is cleared only after the server logout succeeds; on failure
                // the toast is all that happens and the screen stays open.
                LoginManager.getInstance().logout(activity, new LoginManager.LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort("登出成功");
                        // Resets the stored "haitun_login_style" value to 0 along with the cleared
                        // login info.
                        NSharedPreferences.getInstance(activity).update("haitun_login_style",0);
                        LoginManager.getInstance().clearLoginInfo();
                        TIMManager.getInstance().logout(new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                            }

                            @Override
                            public void onSuccess() {
                                System.out.println("TIMManager logout success ");
                            }
                        });
                        // Finishes at once without waiting for the TIMManager logout callback.
                        activity.finish();
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showShort("登出失败");
                    }
                });
            }
        });
        AlertDialog dialog = builder.create();
        // Touching outside the dialog does not cancel it, so the user must choose one of the two
        // buttons or go back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#177ee5"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#177ee5"));
    }

    /**
     * Uses only the reply already cached by getVersion; no new request is sent here.
     */
    @OnClick(R.id.ll_update)
    public void onUpdateClick() {
        processVersion();
    }

    /**
     * 检查版本
     */
    private void getVersion() {
        // Posts the installed version name, client type "1" and the device UUID, and updates
        // mTvUpdate from the reply on the callback.
        HttpUtils.build(activity)
                .load("index/version/index")
                .param("client_version",
                        AndroidUtil.getVersionName(activity))
                .param("client_type", "1")
                .param("client_id", AndroidUtil.getDeviceUUID(activity))
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        e.printStackTrace();
                        Logger.i("版本检查失败：");
                        ProgressDialogTools.dismiss();
                    }
                    @Override
                    public void onResponse(String response,int id) {
                        Logger.i("版本检查结果：" + response);
                        try {
                            // A body that is not valid JSON for VersionBean leaves versionBean
                            // null instead of throwing.
                            versionBean = new Gson().fromJson(response, VersionBean.class);
                        } catch (com.google.gson.JsonParseException e) {
                            versionBean = null;
                        }
                        // The label changes only for a success result code; other codes leave
                        // versionBean set but the label unchanged.
                        if (versionBean != null && ResultCode.RESULT_SUCCESS.equals(versionBean.resultCode)) {
                            if (versionBean == null || versionBean.data == null) {
                                return;
                            }
                            // Plain string equality: server "1.2.0" against installed "1.2.0"
                            // shows the latest-version text, while any difference, even an older
                            // server version, shows the update prompt.
                            if (versionBean.data.client_version.equals(AndroidUtil.getVersionName(activity))) {
                                mTvUpdate.setText("已是最新版本");
                                mTvUpdate.setTextColor(getResources().getColor(R.color.color_zi_bule));
                            } else {
                                mTvUpdate.setText("立即更新");
                                mTvUpdate.setTextColor(getResources().getColor(R.color.color_zi_grey));
                            }
                        }
                    }
                });
    }

    /**
     * 处理版本
     */
    private void processVersion() {
        // A missing reply or missing data is reported as already up to date.
        if (versionBean == null || versionBean.data == null) {
            ToastUtils.showShort("已经是最新版本了");
            return;
        }
        if (versionBean.data.client_version.equals(AndroidUtil.getVersionName(activity))) {
            ToastUtils.showShort("已经是最新版本了");
        } else {
            // The dialog cannot be dismissed by the user and gets the whole cached bean to show.
            UpdateDialog updateDialog = new UpdateDialog();
            updateDialog.setCancelable(false);
            updateDialog.setVersionBean(versionBean);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            updateDialog.show(fragmentTransaction, "UpdateDialog");
        }
    }

    /**
     * Passes every activity result on to UMShareAPI so that share and login results started from
     * this screen reach it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
