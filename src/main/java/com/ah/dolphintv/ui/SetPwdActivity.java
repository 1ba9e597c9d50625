/*
 * Lets the user choose a password by typing it twice, then posts it to one of two server endpoints
 * picked by the "type" intent extra. Two text watchers keep pwdHave and pwdReHave in step with
 * each field's length, and they enable the confirm button only while both lengths lie in 6..12. On
 * confirm, onViewClicked hides the keyboard, trims and compares the two entries and checks them
 * with IsPhoneUtils.isPwd before it calls setPwd or setNewPwd. Each request reports its outcome in
 * a toast and closes the screen only when the server answers with the success code.
 */
package com.ah.dolphintv.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.constant.Constant;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.HideKeyboardUtil;
import com.ah.dolphintv.util.IsPhoneUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.ed_login_pwd)
    EditText edLoginPwd;
    @BindView(R.id.img_login_pwd_delete)
    ImageView imgLoginPwdDelete;
    @BindView(R.id.img_login_pwd_eyes)
    ImageView imgLoginPwdEyes;
    @BindView(R.id.linear_pwd)
    LinearLayout linearPwd;
    @BindView(R.id.ed_login_pwd_sure)
    EditText edLoginPwdSure;
    @BindView(R.id.img_login_pwd_sure_delete)
    ImageView imgLoginPwdSureDelete;
    @BindView(R.id.img_login_pwd_sure_eyes)
    ImageView imgLoginPwdSureEyes;
    @BindView(R.id.linear_pwd_sure)
    LinearLayout linearPwdSure;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Both flags are written only by the two watchers and start false, so neither watcher enables
     * the button until the other field has also reached a valid length.
     */
    private boolean pwdHave ;//密码是否符合规则
    private boolean pwdReHave;//二次密码是否符合规则
    /**
     * These start false, so the first tap on an eye icon shows that field's text in plain form.
     */
    private boolean pwdHaveEyes;//密码是否可以查看
    private boolean pwdReHaveEyes;//二次密码是否可以查看
    /**
     * Read from the intent in initData; only setNewPwd sends it.
     */
    private String phone;
    private String type; // setpwd 设置密码，其他为设置新密码

    BaseBean baseBean;// 解析数据实体类

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setpwd;
    }

    @Override
    protected void initData() {
        // A missing or unknown type takes the else branches here and at submit, which means the
        // reset flow through setNewPwd.
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
        if ("setpwd".equals(type)) {
            tvTitle.setText("设置密码");
        } else {
            tvTitle.setText("设置新密码");
        }

        // Length is measured on the raw text, spaces included, while submit trims; for example
        // "abc   " (6 chars) enables the button but is compared and sent as "abc".
        edLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    imgLoginPwdDelete.setVisibility(View.GONE);
                } else {
                    imgLoginPwdDelete.setVisibility(View.VISIBLE);
                }
                // Outside 6..12 this field is invalid and the button is disabled at once; inside,
                // the button is enabled only if the other field is already valid. Example: this
                // field at 8 chars and the other at 5 keeps it disabled until the other reaches 6.
                if (s.length() > 12 || s.length() < 6) {
                    pwdHave = false;
                    btnSure.setEnabled(false);
                } else {
                    pwdHave = true;
                    if (!pwdReHave) {
                        btnSure.setEnabled(false);
                    } else {
                        btnSure.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        edLoginPwdSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    imgLoginPwdSureDelete.setVisibility(View.GONE);
                } else {
                    imgLoginPwdSureDelete.setVisibility(View.VISIBLE);
                }
                // Mirror of the first watcher with the flags swapped, so whichever field changes
                // last sets the button from both flags.
                if (s.length() > 12 || s.length() < 6) {
                    pwdReHave = false;
                    btnSure.setEnabled(false);
                } else {
                    pwdReHave = true;
                    if (!pwdHave) {
                        btnSure.setEnabled(false);
                    } else {
                        btnSure.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.img_back, R.id.img_login_pwd_delete, R.id.img_login_pwd_eyes, R.id.img_login_pwd_sure_delete, R.id.img_login_pwd_sure_eyes, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_login_pwd_delete:
                // Clearing the text fires the watcher, which hides this delete icon and disables
                // the button because 0 is below 6.
                edLoginPwd.setText("");
                break;
            case R.id.img_login_pwd_eyes:
                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them; the flag and the icon are switched
                // together so the next tap reverses the choice.
                if (pwdHaveEyes) {
                    pwdHaveEyes = false;
                    edLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgLoginPwdEyes.setImageResource(R.drawable.login_input_hiding);
                } else {
                    pwdHaveEyes = true;
                    edLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgLoginPwdEyes.setImageResource(R.drawable.login_input_show);
                }

                break;
            case R.id.img_login_pwd_sure_delete:
                edLoginPwdSure.setText("");
                break;
            case R.id.img_login_pwd_sure_eyes:

                // Same toggle for the confirmation field, tracked by its own flag so each field is
                // shown or masked on its own.
                if (pwdReHaveEyes) {
                    pwdReHaveEyes = false;
                    edLoginPwdSure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgLoginPwdSureEyes.setImageResource(R.drawable.login_input_hiding);
                } else {
                    pwdReHaveEyes = true;
                    edLoginPwdSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgLoginPwdSureEyes.setImageResource(R.drawable.login_input_show);
                }


                break;
            case R.id.btn_sure:
                // 点击事件 隐藏键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The service lookup can return null, so the hide call is guarded; the window mode
                // set below also keeps the keyboard hidden when the window regains focus.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                }
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // Both entries are trimmed before comparing, so "abc123 " and "abc123" count as
                // equal.
                String pwd = edLoginPwd.getText().toString().trim();
                String pwdSure = edLoginPwdSure.getText().toString().trim();
                // A mismatch stops here with a toast and sends no request.
                if (!pwd.equals(pwdSure)) {
                    ToastUtils.myToast(getMyActivity(), "两次输入密码不一致");
                    return;
                }

                // 判断密码是否符合规则
                if (IsPhoneUtils.isPwd(pwdSure)) {
                    // A true result from IsPhoneUtils.isPwd stops submission with the
                    // Constant.PWD_TISHI message.
                    ToastUtils.myToast(getMyActivity(), Constant.PWD_TISHI);
                    return;
                }

                // Same type check as in initData: "setpwd" posts only the new password with the
                // token, and anything else posts the intent's phone with the password.
                if ("setpwd".equals(type)) {
                    setPwd(pwdSure);
                } else {
                    setNewPwd(pwdSure);
                }
                break;
        }
    }

    /**
     * 设置密码
     */
    public void setPwd(final String pwdSure) {
        // Posts the password with the token header; the reply is parsed into the baseBean field.
        HttpUtils.build(activity).load("/Account/my/setPassword").param("newpassword", pwdSure).headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("设置密码 onError：" + e);
                ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                // A transport failure leaves the screen open so the user can try again.
                e.printStackTrace();

            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("设置密码 onResponse：" + response);
                try {
                    baseBean = new Gson().fromJson(response, BaseBean.class);
                    if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                        // finish() only asks for the activity to close, so the flag update and
                        // toast below still run.
                        finish();
                        // 标记已设置密码
                        LoginManager.getInstance();
                        // Records in the shared login data that a password is now bound; no save
                        // call follows here, so only the object in memory changes.
                        LoginManager.loginBean.data.is_bindpasswd = true;

                        ToastUtils.myToast(getMyActivity(), baseBean.message);
                    } else if (baseBean.resultCode.equals(ResultCode.RESULT_SER_ERROR)) {
                        // RESULT_SER_ERROR shows the server's own message; any other code shows
                        // the generic error text.
                        ToastUtils.myToast(getMyActivity(), baseBean.message);
                    } else {
                        ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                    }
                } catch (JSONException | JsonParseException | NullPointerException e) {
                    // A reply that fails to parse, or that lacks resultCode, is only logged: the
                    // user gets no toast and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置新密码
     */
    public void setNewPwd(String pwdSure) {
        // Posts the phone from the intent with the new password; the reply is read with org.json,
        // so baseBean and the login data are left untouched.
        HttpUtils.build(activity).load("/login/login/resetPassword").param("phone", phone).param("password", pwdSure).headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("重置密码：" + id);
                e.printStackTrace();
                ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("重置密码：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // optString does not throw when resultCode is absent, so only invalid JSON
                    // reaches the catch below.
                    if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                        ToastUtils.myToast(getMyActivity(), object.optString("message"));
                        finish();
                    } else if (object.optString("resultCode").equals(ResultCode.RESULT_SER_ERROR)) {
                        ToastUtils.myToast(getMyActivity(), object.optString("message"));
                    } else {
                        ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                    }
                } catch (org.json.JSONException e) {
                    // Invalid JSON is only logged, with no toast.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling; the back icon also comes through
        // here by way of onViewClicked.
        super.onBackPressed();
        // 隐藏键盘
        HideKeyboardUtil.hintKb(getMyActivity());

    }
}
