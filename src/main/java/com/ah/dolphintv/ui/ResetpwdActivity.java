/*
 * Resets a password in two steps on one screen. In step one the user enters a phone number and an
 * SMS code; CodeManager checks them, and on success the phone panel and Next button are swapped
 * for the password panel and OK button. In step two the password is checked against a format rule
 * and the confirmation field, then posted with the phone number, and the screen closes on a
 * success code. The visibility of ll_pwd is the only record of the current step: both the toolbar
 * back arrow and the hardware back key use it to return from step two to step one instead of
 * leaving.
 */
package com.ah.dolphintv.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.CodeManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.CountDownTimerUtils;
import com.ah.dolphintv.util.IsPhoneUtils;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.widget.XEditText;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetpwdActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;

    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;        //第一步输入手机号页面

    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;        //重置密码页面

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.tv_getcode)
    TextView tv_getcode;

    // 手机号
    @BindView(R.id.xet_mobile)
    XEditText xet_mobile;
    // 验证码
    @BindView(R.id.et_code)
    EditText et_code;

    // 密码
    @BindView(R.id.xet_password)
    XEditText xet_password;
    // 确认密码
    @BindView(R.id.xet_confirmpwd)
    XEditText xet_confirmpwd;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void initData() {
        tvTopTextTitle.setText("重置密码");
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivTopLeft)
    public void onBackClick() {
        // A visible ll_pwd means step two, so back restores the step-one panels; from step one it
        // closes the screen.
        if (ll_pwd.getVisibility() == View.VISIBLE) {
            ll_phone.setVisibility(View.VISIBLE);
            ll_pwd.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);
            btn_ok.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    /**
     * The countdown starts only after the phone number passes both checks. It runs 60000 ms with a
     * tick every 1000 ms, and the code is requested with the bind message type.
     */
    @OnClick(R.id.tv_getcode)
    public void tvGetCode() {
        String phone = xet_mobile.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }

        if (!IsPhoneUtils.isPhone(phone)) {
            ToastUtils.showShort("请输入正确手机号");
            return;
        }
        //开启倒计时
        new CountDownTimerUtils(tv_getcode, 60000, 1000).start();
        CodeManager.getInstance().requestCode(activity, phone, CodeManager.SEND_MESSSAGE_TYPE_BIND);
    }

    /**
     * The phone number is checked again here because it may have been edited after the code was
     * sent. onFail is empty, so a rejected code leaves the screen on step one.
     */
    @OnClick(R.id.btn_next)
    public void btnNextStep() {
        String phone = xet_mobile.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }

        if (!IsPhoneUtils.isPhone(phone)) {
            ToastUtils.showShort("请输入正确手机号");
            return;
        }
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // Only onSuccess switches the panels; it hides the phone step and shows the password step
        // together with the OK button.
        CodeManager.getInstance().validateCode(this, phone, code, new CodeManager.Callback() {
            @Override
            public void onSuccess() {
                ll_phone.setVisibility(View.GONE);
                ll_pwd.setVisibility(View.VISIBLE);
                btn_next.setVisibility(View.GONE);
                btn_ok.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail() {

            }
        });

    }

    @OnClick(R.id.btn_ok)
    public void btnOKClick(View v) {
        //当前密码
        String userPassword = xet_password.getText().toString().trim();
        //确认密码
        String confirmPassword = xet_confirmpwd.getText().toString().trim();
        // Both passwords are trimmed, so leading and trailing spaces are ignored in every check
        // below.
        if (TextUtils.isEmpty(userPassword)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // The password must be 6 to 16 ASCII letters or digits, and the lookaheads reject one made
        // only of digits or only of letters: "abc123" passes, while "123456", "abcdef" and the
        // five-character "abc12" all fail.
        String pwd_reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
        Pattern p = Pattern.compile(pwd_reg);
        Matcher m = p.matcher(userPassword);
        boolean match = m.matches();
        if (!match) {
            ToastUtils.showShort("请输入6-16位字母、数字组合密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort("请输入确认密码");
            return;
        }
        if (!userPassword.equals(confirmPassword)) {
            ToastUtils.showShort("两次输入密码不一致");
            return;
        }

        // The progress dialog is dismissed in both callbacks and also on the back key.
        ProgressDialogTools.showCircleProgress(this, "");
        HttpUtils.build(activity)
                .load("/login/login/resetPassword")
                .param("phone", xet_mobile.getText().toString())
                .param("password", userPassword)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("RESET_PWD onError："+id);
                        e.printStackTrace();
                        ProgressDialogTools.dismiss();
                        ToastUtils.showShort("重置失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("RESET_PWD onResponse："+response);
                        ProgressDialogTools.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A success code closes the screen, and the server message is shown in
                            // every parsed case. A body that is not valid JSON is only printed,
                            // with no toast.
                            if (jsonObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                ResetpwdActivity.this.finish();
                            }
                            ToastUtils.showShort(jsonObject.optString("message"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always dismisses the progress dialog first. From step two it restores step
        // one and consumes the event; otherwise, and for every other key, the default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ProgressDialogTools.dismiss();
            if (ll_pwd.getVisibility() == View.VISIBLE) {
                ll_phone.setVisibility(View.VISIBLE);
                ll_pwd.setVisibility(View.GONE);
                btn_next.setVisibility(View.VISIBLE);
                btn_ok.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
