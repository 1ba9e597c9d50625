/*
 * Final step of a password reset. The screen reads the phone number from the launching intent and
 * checks that both password fields are filled and equal. It then posts the phone and password to
 * the reset endpoint with the token header, behind a progress dialog. On a success result code the
 * cached login record is updated and saved locally before the screen closes; validation failures
 * and the server's message appear as short toasts.
 */
package com.ah.dolphintv.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.widget.XEditText;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPwdActivity extends BaseActivity {
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.xet_pwd)
    XEditText xet_pwd;
    @BindView(R.id.xet_pwd_confirm)
    XEditText xet_pwd_confirm;
    String phone;
    String code;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm;
    }

    @Override
    protected void initData() {
        tvTopTextTitle.setText("确认密码");
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);
        // Null when the launching intent carries no "phone" extra.
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick(R.id.ivTopLeft)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void btnNextClick(View view) {
        String pwd = xet_pwd.getText().toString();
        String newPwd = xet_pwd_confirm.getText().toString();
        // Checks run in order and stop at the first failure, so an empty first field is reported
        // before an empty confirm field or a mismatch.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("请输入确认密码");
            return;
        }
        if (!pwd.equals(newPwd)) {
            ToastUtils.showShort("两次输入密码不一致");
            return;
        }
        // The dialog is dismissed in both callbacks, before the reply is parsed, so it closes
        // whether or not the reset succeeded.
        ProgressDialogTools.showCircleProgress(ConfirmPwdActivity.this, "");
        HttpUtils.build(activity)
                .load("/Account/my/resetPassword")
                .param("phone", phone)
                .param("password", pwd)
                .headerToken()
                .postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.i("RESET_PWD onError：" + i);
                e.printStackTrace();
                ProgressDialogTools.dismiss();
                ToastUtils.showShort("重置失败");
            }
            @Override
            public void onResponse(String s, int i) {
                Logger.i("RESET_PWD onResponse：" + s);
                ProgressDialogTools.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The server's message is toasted whatever the result code, so failures from
                    // the server also reach the user this way.
                    ToastUtils.showShort(jsonObject.optString("message"));
                    if (jsonObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                        // Updates the cached login record before finishing so later reads of
                        // password_hash see the change; loginBean and its data must be non-null
                        // here.
                        LoginManager.getInstance().loginBean.data.password_hash = "1";
                        LoginManager.getInstance().saveUserInfoToLocal();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
