/*
 * Builds the account and security screen. It fetches which phone and social accounts are bound,
 * labels each row, and lets the user bind or unbind them, change or set a password, or log out.
 * getBindStatus posts to the bind-status endpoint and keeps the parsed reply in bindStatusBean.
 * onViewClicked then reads that record and updates it in place after each bind or unbind, so the
 * labels and the next tap agree without a new request. The password row's label and target come
 * from LoginManager's login data each time they are needed, and authorization results reach the
 * Umeng SDK through onActivityResult.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.BindStatusBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.BindManager;
import com.ah.dolphintv.manager.BindPopManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SafeActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.linear_phone)
    LinearLayout linearPhone;
    @BindView(R.id.tv_weixin_type)
    TextView tvWeixinType;
    @BindView(R.id.linear_weixin)
    LinearLayout linearWeixin;
    @BindView(R.id.tv_qq_type)
    TextView tvQqType;
    @BindView(R.id.linear_qq)
    LinearLayout linearQq;
    @BindView(R.id.tv_weibo_type)
    TextView tvWeiboType;
    @BindView(R.id.linear_weibo)
    LinearLayout linearWeibo;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.linear_change_pwd)
    LinearLayout linearChangePwd;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.rootview)
    RelativeLayout rootview;

    @Override
    protected int getContentLayout() {
        // Every id bound for this screen must exist in this layout, because each one is looked up
        // as a required view when the screen is bound.
        return R.layout.activity_security;
    }

    @Override
    protected void initData() {

        // The request is asynchronous, so the account rows keep their layout text until the reply
        // arrives. If it fails, bindStatusBean stays null and the social rows ignore taps for the
        // life of this screen.
        getBindStatus();

        tvTitle.setText("账号与安全");

        // is_bindpasswd picks the label: an existing password offers a change, otherwise the row
        // offers to set one. The same flag decides where linear_change_pwd leads.
        if (LoginManager.getInstance().loginBean.data.is_bindpasswd) {
            tvChangePwd.setText("点击修改");
        } else {
            tvChangePwd.setText("设置密码");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is repeated on every resume so the label follows LoginManager's current state
        // when the screen returns to the foreground, for example after the password screens opened
        // from this activity.
        if (LoginManager.getInstance().loginBean.data.is_bindpasswd) {
            tvChangePwd.setText("点击修改");
        } else {
            tvChangePwd.setText("设置密码");
        }
    }

    /**
     * Null until the first reply is parsed, and assigned from any parsed reply, even one whose
     * result code is not success. The bind and unbind callbacks flip its flags, so it stays the
     * local record of what is bound.
     */
    BindStatusBean bindStatusBean;

    /**
     * Posts to /account/my/bindStatus through HttpUtils with headerToken applied. On error it only
     * logs, leaving the labels and bindStatusBean as they were.
     */
    public void getBindStatus() {
        HttpUtils.build(activity).load("/account/my/bindStatus").headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("获取绑定状态：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("获取绑定状态：" + response);
                bindStatusBean = new Gson().fromJson(response, BindStatusBean.class);
                // Rows are relabelled only for a success result code; otherwise the parsed bean is
                // kept but every label is left unchanged.
                if (bindStatusBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    if (bindStatusBean.getData().isBind_mobile()) {
                        tvPhoneType.setText("已绑定");
                    } else {
                        tvPhoneType.setText("立即绑定");
                    }
                    if (bindStatusBean.getData().isBind_wechat()) {
                        tvWeixinType.setText("已绑定");
                    } else {
                        tvWeixinType.setText("立即绑定");
                    }
                    if (bindStatusBean.getData().isBind_qq()) {
                        tvQqType.setText("已绑定");
                    } else {
                        tvQqType.setText("立即绑定");
                    }
                    if (bindStatusBean.getData().isBind_weibo()) {
                        tvWeiboType.setText("已绑定");
                    } else {
                        tvWeiboType.setText("立即绑定");
                    }

                    // After the bound or unbound labels are set, the stored login type overrides
                    // at most one row with the logged-in label. login_pwd and login_code both mark
                    // the phone row, each social type marks its own row, and any other value or
                    // null changes nothing. Example: login_qq with QQ bound shows the QQ row as
                    // logged in rather than bound.
                    if ("login_pwd".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_LOGIN_TYPE))) {
                        tvPhoneType.setText("已登录");
                    } else if ("login_code".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_LOGIN_TYPE))) {
                        tvPhoneType.setText("已登录");
                    } else if ("login_weixin".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_LOGIN_TYPE))) {
                        tvWeixinType.setText("已登录");
                    } else if ("login_qq".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_LOGIN_TYPE))) {
                        tvQqType.setText("已登录");
                    } else if ("login_weibo".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_LOGIN_TYPE))) {
                        tvWeiboType.setText("已登录");
                    }
                }
            }
        });
    }


    @OnClick({R.id.linear_phone, R.id.linear_weixin, R.id.linear_qq, R.id.linear_weibo
            , R.id.tv_logout, R.id.img_back, R.id.linear_change_pwd})
    public void onViewClicked(View view) {
        // Each social row follows one pattern. When it is bound, a confirm pop-up anchored on
        // rootview handles unbinding, and its sure callback resets the label and the flag. When it
        // is not bound, ShareManager.authLoginBind runs and onSuccess sets the flag and the label.
        // Because the flag is flipped locally, the next tap takes the opposite branch without
        // another status request.
        switch (view.getId()) {
            case R.id.linear_phone:
                // The phone row always opens verification with type bind, whether or not a phone
                // is already bound.
                startActivity(new Intent(this, VerificationPhoneActivity.class).putExtra("type", "bind"));
                break;
            case R.id.linear_weixin:
                // Ignores the tap until a status reply has been parsed.
                if (bindStatusBean == null) break;
                if (bindStatusBean.getData().isBind_wechat()) {
                    BindPopManager.getInstance().showRelievePop(
                            this, rootview, "1", new BindPopManager.RelieveCallback() {
                                @Override
                                public void sure() {
                                    tvWeixinType.setText("立即绑定");
                                    // Only the local copy is changed here. The label now reads
                                    // bind-now, and the next tap starts authorization.
                                    bindStatusBean.getData().setBind_wechat(false);
                                }
                            });
                } else {
                    ShareManager.authLoginBind(this, SHARE_MEDIA.WEIXIN, new BindManager.Callback() {
                        @Override
                        public void onSuccess(String code) {
                            bindStatusBean.getData().setBind_wechat(true);
                            tvWeixinType.setText("已绑定");
                        }
                        // A failed authorization leaves the flag and the label untouched, so the
                        // row still offers binding.
                        @Override
                        public void onFail() {
                        }
                    });
                }
                break;
            case R.id.linear_qq:
                if (bindStatusBean == null) break;
                if (bindStatusBean.getData().isBind_qq()) {
                    BindPopManager.getInstance().showRelievePop(
                            this, rootview, "2", new BindPopManager.RelieveCallback() {
                                @Override
                                public void sure() {
                                    tvQqType.setText("立即绑定");
                                    bindStatusBean.getData().setBind_qq(false);
                                }
                            });
                } else {
                    ShareManager.authLoginBind(this, SHARE_MEDIA.QQ, new BindManager.Callback() {
                        @Override
                        public void onSuccess(String code) {
                            bindStatusBean.getData().setBind_qq(true);
                            tvQqType.setText("已绑定");
                        }
                        @Override
                        public void onFail() {
                        }
                    });
                }
                break;
            case R.id.linear_weibo:
                // Same guard as the other social rows. Returning here has the same effect as
                // break, since nothing follows the switch.
                if (bindStatusBean == null) return;
                if (bindStatusBean.getData().isBind_weibo()) {
                    BindPopManager.getInstance().showRelievePop(
                            this, rootview, "3", new BindPopManager.RelieveCallback() {
                                @Override
                                public void sure() {
                                    tvWeiboType.setText("立即绑定");
                                    bindStatusBean.getData().setBind_weibo(false);
                                }
                            });
                } else {
                    ShareManager.authLoginBind(this, SHARE_MEDIA.SINA, new BindManager.Callback() {
                        @Override
                        public void onSuccess(String code) {
                            bindStatusBean.getData().setBind_weibo(true);
                            tvWeiboType.setText("已绑定");
                        }
                        @Override
                        public void onFail() {
                        }

                    });
                }
                break;
            case R.id.tv_logout:
                // Only a successful logout closes this screen; onFail leaves it open.
                LoginManager.getInstance().showLogoutPop(getMyActivity(), "safe", new LoginManager.LoginCallback() {
                    @Override
                    public void onSuccess(String code) {
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.img_back://返回
                onBackPressed();
                break;
            case R.id.linear_change_pwd://修改密码
                // The login data is read again at tap time, matching the label rule. With a
                // password the row opens ChangePwdActivity; without one it opens
                // VerificationPhoneActivity with type set_pwd.
                if (LoginManager.getInstance().loginBean.data.is_bindpasswd) {
                    startActivity(new Intent(this, ChangePwdActivity.class));
                } else {
                    startActivity(new Intent(this, VerificationPhoneActivity.class).putExtra("type", "set_pwd"));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI, which the Umeng social SDK uses to complete
        // third-party authorization started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
