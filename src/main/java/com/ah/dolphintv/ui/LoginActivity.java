/*
 * Login screen that signs a user in with a phone number plus either an SMS verification code or a
 * password, or through third-party authorization by ShareManager for the SINA, WEIXIN and QQ
 * media. The loginType field decides which inputs login() reads; tvLoginPassword and tvLoginMobile
 * switch it, clear the inputs and swap which fields are visible. initData prefills the phone from
 * saved preferences and ties the login button's enabled state to whether the phone field has text.
 * Every successful path sends an HTTV_APP_LOGIN analytics event tagged with its login_style and
 * then finishes the activity. onActivityResult passes each result on to UMShareAPI, which the
 * third-party authorization flow returns through.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.manager.CodeManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.CountDownTimerUtils;
import com.ah.dolphintv.util.IsPhoneUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.widget.XEditText;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:登录验证
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.ivTopRight)
    ImageView ivTopRight;// 关闭按钮

    /**
     * Shown in code-login mode and hidden in password mode; tvLoginPassword and tvLoginMobile
     * toggle it together with the other mode-specific views.
     */
    @BindView(R.id.ll_code)
    LinearLayout ll_code;// 消息验证码

    @BindView(R.id.xet_mobile)
    XEditText xet_mobile;//手机号码

    @BindView(R.id.et_code)
    EditText et_code;//验证码

    /**
     * Visible only in password mode, and login() reads it only when loginType is the password
     * type.
     */
    @BindView(R.id.xet_password)
    XEditText xet_password; //用户认证-密码

    @BindView(R.id.tv_getcode)
    TextView tv_getcode; // 获取验证码

    @BindView(R.id.tv_forgot_password)
    TextView tv_forgot_password; // 忘记密码

    @BindView(R.id.tv_login_password)
    TextView tv_login_password; // 密码登录

    @BindView(R.id.tv_login_mobile)
    TextView tv_login_mobile; // 验证码登录

    @BindView(R.id.btn_login)
    Button btn_login;// 用户登录按钮

    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;//用户协议

    /**
     * Starts in code mode to match the initial layout. Only the two LoginManager constants are
     * ever assigned, and login() treats any value other than the code type as password login.
     */
    private int loginType = LoginManager.LOGIN_TYPE_WITH_DYMATIC_CODE;//1,验证码登录;2，密码登录
    /**
     * Taken from the launching Intent's "themeId" extra; it stays null when the extra is absent.
     */
    private String themeId;

    @Override
    protected int getContentLayout() {
        // Besides returning the layout, this captures the themeId extra from the launching Intent.
        themeId = getIntent().getStringExtra("themeId");
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Turns the top-right image into the exit control that onExitBtnClick handles.
        ivTopRight.setImageResource(R.drawable.exit);
        ivTopRight.setVisibility(View.VISIBLE);
        // Prefills the account saved under SP_ACCOUNT, or an empty string if none is stored.
        xet_mobile.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ACCOUNT, ""));

        // Only emptiness is checked here, so any single character enables the button; the full
        // phone validation happens in login().
        xet_mobile.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length()==0) {
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // Marks that the keyboard may be open, so onExitBtnClick hides it only in that case.
        // Toggling while it is hidden would show it instead.
        xet_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=true;
            }
        });
        // Focus, unlike a click, also catches reaching the code field by moving focus, and it
        // marks the keyboard as possibly open in the same way.
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    click=true;
                }
            }
        });

        // The text listener was attached after the prefill at setText, so it never saw that text;
        // this sets the button's starting state from it instead. Example: a saved account enables
        // the button, and an empty one disables it.
        if (!TextUtils.isEmpty(xet_mobile.getText().toString().toString())) {
            btn_login.setEnabled(true);
        } else {
            btn_login.setEnabled(false);
        }
    }

    @OnClick(R.id.ivTopRight)
    public void onExitBtnClick(View view) {
        // Hides the keyboard only when the flag says it may be open, then asks the window to keep
        // it hidden, then leaves through the normal back handling.
        if(click){
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
        }
        // Keeps the soft keyboard from coming back up while the activity is closing.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        onBackPressed();
    }

    /**
     * Set to true by a click on the phone field or by focus on the code field; onExitBtnClick
     * reads it.
     */
    private boolean click=false;

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_getcode)
    public void tvGetCode() {
        // Both checks run before the timer, so an empty or invalid number neither starts the
        // countdown on tv_getcode nor sends a request.
        if (TextUtils.isEmpty(xet_mobile.getText().toString().trim())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断是否输入手机号是否正确
        if (!IsPhoneUtils.isPhone(xet_mobile.getText().toString().trim())) {
            Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        //倒计时
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000);
        countDownTimerUtils.start();
        //发送验证码
        CodeManager.getInstance().requestCode(activity,
                xet_mobile.getText().toString().trim(),
                CodeManager.SEND_MESSSAGE_TYPE_LOGIN);
    }

    /**
     * 密码登录
     */
    @OnClick(R.id.tv_login_password)
    public void tvLoginPassword() {
        // Clears both inputs so nothing typed in code mode carries over, and disables the button
        // until a phone number is entered again.
        loginType = LoginManager.LOGIN_TYPE_WITH_PASSWORD;
        xet_mobile.setText("");
        xet_password.setText("");
        ll_code.setVisibility(View.GONE);
        tv_login_password.setVisibility(View.GONE);
        xet_password.setVisibility(View.VISIBLE);
        tv_login_mobile.setVisibility(View.VISIBLE);
        tv_forgot_password.setVisibility(View.VISIBLE);
        btn_login.setEnabled(false);
    }

    /**
     * 验证码登录
     */
    @OnClick(R.id.tv_login_mobile)
    public void tvLoginMobile() {
        // Mirror of tvLoginPassword: brings back the code row and hides the password and
        // forgot-password views. The code field is cleared so a stale code is not submitted.
        loginType = LoginManager.LOGIN_TYPE_WITH_DYMATIC_CODE;
        xet_mobile.setText("");
        et_code.setText("");
        ll_code.setVisibility(View.VISIBLE);
        tv_login_password.setVisibility(View.VISIBLE);
        xet_password.setVisibility(View.GONE);
        tv_login_mobile.setVisibility(View.GONE);
        tv_forgot_password.setVisibility(View.GONE);
        btn_login.setEnabled(false);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forgot_password)
    public void tvForgotPassword() {
        // Finishes this screen after opening password reset, so pressing back from there does not
        // return here.
        startActivity(new Intent(LoginActivity.this, ResetpwdActivity.class));
        finish();
    }

    @OnClick(R.id.tv_xieyi)
    public void tvXieyiClick() {
        // Opens the user agreement in WebViewActivity, passing its address in the "url" extra.
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "https://agreement.example/"));
    }

    /**
     * 新浪微博登录
     */
    @OnClick(R.id.iv_login_wb)
    public void authWeio(View view) {
        // The three third-party logins share one shape: a new ShareManager, an authLogin call with
        // their SHARE_MEDIA value, and on success an analytics event with their own login_style
        // before the screen closes. On failure the screen stays open so the user can retry.
        ShareManager shareManager = new ShareManager(this);
        shareManager.authLogin(activity, SHARE_MEDIA.SINA, new LoginManager.LoginCallback() {

            @Override
            public void onSuccess(String json) {
                // Event HTTV_APP_LOGIN carries phone_style "android" and the login_style that
                // tells the sign-in routes apart in analytics.
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone_style", "android");
                map.put("login_style", "otherLogin_weibo");
                MobclickAgent.onEvent(activity, "HTTV_APP_LOGIN", map);
                ToastUtils.showShort("登录成功");
                Logger.i("登录成功：" + json);
                activity.finish();
            }

            @Override
            public void onFail() {
                ToastUtils.showShort("登录失败");
                Logger.i("登录失败");
            }
        });
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.iv_login_wechat)
    public void authWechat(View view) {
        ShareManager shareManager = new ShareManager(this);
        shareManager.authLogin(activity, SHARE_MEDIA.WEIXIN, new LoginManager.LoginCallback() {

            @Override
            public void onSuccess(String json) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone_style", "android");
                map.put("login_style", "otherLogin_weixin");
                MobclickAgent.onEvent(activity, "HTTV_APP_LOGIN", map);
                ToastUtils.showShort("登录成功");
                activity.finish();
            }

            @Override
            public void onFail() {
                ToastUtils.showShort("登录失败");
            }
        });
    }

    /**
     * QQ登录
     */
    @OnClick(R.id.iv_login_qq)
    public void authQQ(View view) {
        ShareManager shareManager = new ShareManager(this);
        shareManager.authLogin(activity, SHARE_MEDIA.QQ, new LoginManager.LoginCallback() {

            @Override
            public void onSuccess(String json) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone_style", "android");
                map.put("login_style", "otherLogin_QQ");
                MobclickAgent.onEvent(activity, "HTTV_APP_LOGIN", map);
                ToastUtils.showShort("登录成功");
                Logger.i("登录成功：" + json);
                activity.finish();
            }

            @Override
            public void onFail() {
                ToastUtils.showShort("登录失败");
                Logger.i("登录失败");
            }
        });
    }

    /**
     * APP用户登录
     */
    @OnClick(R.id.btn_login)
    public void login() {
        // Phone checks run in order: empty, then not exactly 11 characters, then the IsPhoneUtils
        // pattern, and each has its own message. Example: "1381234567" has 10 digits and stops at
        // the length check.
        String phone = xet_mobile.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        } else if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        } else if (!IsPhoneUtils.isPhone(phone)) {
            Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (loginType == LoginManager.LOGIN_TYPE_WITH_DYMATIC_CODE) {
            // Unlike the phone number, the code is not trimmed, so a value made only of spaces
            // passes the emptiness check.
            String code = et_code.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }

            // LoginManager sends the request; success records login_style validate_code and closes
            // the screen, while failure only shows a toast and a log line.
            LoginManager.getInstance().loginWithCode(this, phone, code, new LoginManager.LoginCallback() {

                @Override
                public void onSuccess(String json) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("phone_style", "android");
                    map.put("login_style", "validate_code");
                    MobclickAgent.onEvent(activity, "HTTV_APP_LOGIN", map);
                    ToastUtils.showShort("登录成功");
                    Logger.i("登录成功：" + json);
                    activity.finish();
                }

                @Override
                public void onFail() {
                    ToastUtils.showShort("登录失败");
                    Logger.i("登录失败");
                }
            });
        } else {
            // The password is also not trimmed before the emptiness check, so surrounding spaces
            // are sent as typed.
            String password = xet_password.getText().toString();

            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入密码");
                return;
            } else {
                //用户登录
                LoginManager.getInstance().loginWithPwd(this, phone, password, new LoginManager.LoginCallback() {
                    @Override
                    public void onSuccess(String info) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("phone_style", "android");
                        map.put("login_style", "password_login");
                        MobclickAgent.onEvent(activity, "HTTV_APP_LOGIN", map);
                        ToastUtils.showShort("登录成功");
                        activity.finish();
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showShort("登录失败");
                        Logger.i("登录失败");
                    }
                });
            }
        }
        // Returning false leaves touches unconsumed, so the agreement view's click handler still
        // runs.
        tvXieyi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The third-party authorizations started by ShareManager come back through this callback,
        // so UMShareAPI gets each result after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
