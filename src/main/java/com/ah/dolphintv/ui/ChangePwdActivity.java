/*
 * Lets the user change their password using three fields: the old password, the new one and a
 * repeat of the new one. Text watchers set in initData keep one length flag per field. They enable
 * the confirm button only while all three fields hold 6 to 12 characters. The small icons clear a
 * field or switch it between masked and plain text. On confirm, onViewClicked checks that the two
 * new entries are equal and that IsPhoneUtils.isPwd returns false for the new one; then changePwd
 * posts the old and new values with the token header, and a success response closes the screen.
 */
package com.ah.dolphintv.ui;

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
import com.ah.dolphintv.bean.VerifyCodeBean;
import com.ah.dolphintv.constant.Constant;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.HideKeyboardUtil;
import com.ah.dolphintv.util.IsPhoneUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_login_pwd_old)
    EditText edLoginPwdOld;
    @BindView(R.id.img_login_pwd_old_delete)
    ImageView imgLoginPwdOldDelete;
    @BindView(R.id.img_login_pwd_old_eyes)
    ImageView imgLoginPwdOldEyes;
    @BindView(R.id.linear_pwd_old)
    LinearLayout linearPwdOld;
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
     * The three pwd*Have flags record whether each field's current length is within 6 to 12. The
     * confirm button is enabled only while all three are true.
     */
    private boolean pwdOldHave;
    /**
     * The *Eyes flags record whether a field currently shows plain text. They start false, so the
     * first tap on an eye icon switches that field to plain text.
     */
    private boolean pwdOldHaveEyes;
    private boolean pwdNewHave;
    private boolean pwdNewHaveEyes;
    private boolean pwdNewReHave;
    private boolean pwdNewReHaveEyes;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
        // Registers one watcher per field. The three are identical except for which flag they set
        // and which other two flags they check.
        edLoginPwdOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field has text. GONE also removes it
                // from the layout space.
                if (TextUtils.isEmpty(s)) {
                    imgLoginPwdOldDelete.setVisibility(View.GONE);
                } else {
                    imgLoginPwdOldDelete.setVisibility(View.VISIBLE);
                }
                // The bounds are inclusive: 6 and 12 characters pass, 5 and 13 fail. Each watcher
                // re-checks the other two flags, so the button follows the latest edit. For
                // example, old 6, new 8 and confirm 13 leaves it disabled until confirm drops to
                // 12.
                if (s.length() <= 12 && s.length() >= 6) {
                    pwdOldHave = true;
                    if (pwdNewHave && pwdNewReHave) {
                        btnSure.setEnabled(true);
                    } else {
                        btnSure.setEnabled(false);
                    }
                } else {
                    pwdOldHave = false;
                    // An out-of-range length disables the button whatever the other flags are.
                    btnSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
                // Same rule for the new password, paired with pwdOldHave and pwdNewReHave.
                if (s.length() <= 12 && s.length() >= 6) {
                    pwdNewHave = true;
                    if (pwdOldHave && pwdNewReHave) {
                        btnSure.setEnabled(true);
                    } else {
                        btnSure.setEnabled(false);
                    }
                } else {
                    pwdNewHave = false;
                    btnSure.setEnabled(false);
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
                // Only length is checked here; equality with the new password is checked on
                // submit.
                if (s.length() <= 12 && s.length() >= 6) {
                    pwdNewReHave = true;
                    if (pwdOldHave && pwdNewHave) {
                        btnSure.setEnabled(true);
                    } else {
                        btnSure.setEnabled(false);
                    }
                } else {
                    pwdNewReHave = false;
                    btnSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Single handler for every clickable view. The binding class installs a listener on each of
     * these ids and forwards every click here.
     */
    @OnClick({R.id.img_back, R.id.img_login_pwd_delete, R.id.img_login_pwd_eyes, R.id.img_login_pwd_old_delete,
            R.id.img_login_pwd_old_eyes, R.id.img_login_pwd_sure_delete, R.id.img_login_pwd_sure_eyes, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_login_pwd_delete:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // confirm button because length 0 is below 6.
                edLoginPwd.setText("");
                break;
            case R.id.img_login_pwd_eyes:
                // Each tap flips pwdNewHaveEyes and swaps both the transformation method and the
                // icon drawable. PasswordTransformationMethod masks the text;
                // HideReturnsTransformationMethod shows it.
                if (pwdNewHaveEyes) {
                    pwdNewHaveEyes = false;
                    edLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgLoginPwdEyes.setImageResource(R.drawable.login_input_hiding);
                } else {
                    pwdNewHaveEyes = true;
                    edLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgLoginPwdEyes.setImageResource(R.drawable.login_input_show);
                }
                break;
            case R.id.img_login_pwd_old_delete:
                edLoginPwdOld.setText("");
                break;
            case R.id.img_login_pwd_old_eyes:
                // Same toggle for the old-password field.
                if (pwdOldHaveEyes) {
                    pwdOldHaveEyes = false;
                    edLoginPwdOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgLoginPwdOldEyes.setImageResource(R.drawable.login_input_hiding);
                } else {
                    pwdOldHaveEyes = true;
                    edLoginPwdOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgLoginPwdOldEyes.setImageResource(R.drawable.login_input_show);
                }
                break;
            case R.id.img_login_pwd_sure_delete:
                edLoginPwdSure.setText("");
                break;
            case R.id.img_login_pwd_sure_eyes:
                // Same toggle for the confirmation field.
                if (pwdNewReHaveEyes) {
                    pwdNewReHaveEyes = false;
                    edLoginPwdSure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgLoginPwdSureEyes.setImageResource(R.drawable.login_input_hiding);
                } else {
                    pwdNewReHaveEyes = true;
                    edLoginPwdSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgLoginPwdSureEyes.setImageResource(R.drawable.login_input_show);
                }
                break;
            case R.id.btn_sure:
                // getSystemService may return null, so the keyboard is hidden only when a manager
                // is available.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Also sets the window's soft-input mode to always hidden, on top of closing the
                // keyboard directly.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Exact string comparison: "abc123" against "abc124" stops here with a toast and
                // no request. The confirmation value is used only for this check and is not sent.
                if (!edLoginPwd.getText().toString().equals(edLoginPwdSure.getText().toString())) {
                    ToastUtils.myToast(getMyActivity(), "两次新密码不一致");
                    return;
                }
                // Submission continues only when isPwd returns false for the new password. When it
                // returns true, the Constant.PWD_TISHI toast is shown instead.
                if (IsPhoneUtils.isPwd(edLoginPwd.getText().toString())) {
                    ToastUtils.myToast(getMyActivity(), Constant.PWD_TISHI);
                    return;
                }

                changePwd(edLoginPwdOld.getText().toString(),edLoginPwd.getText().toString());

                break;
        }
    }


    /**
     * Posts to /Account/my/resetPassword with the token header and form params oldpassword and
     * password. The outcome is handled in the StringCallback.
     */
    public void changePwd(String oldpwd, String pwd) {
        HttpUtils.build(getMyActivity())
                .load("/Account/my/resetPassword")
                .headerToken()
                .param("oldpassword", oldpwd)
                .param("password", pwd)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure logs the exception and shows the generic error
                        // toast. The screen stays open.
                        Logger.i("重设密码：" + e);
                        ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("重设密码：" + response);
                        // Parsing runs before the try block. Only the result-code checks and
                        // toasts below are inside it.
                        VerifyCodeBean verifyCodeBean = new Gson().fromJson(response, VerifyCodeBean.class);
                        try {
                            // On success, the server's message is shown and the activity finishes.
                            // RESULT_SER_ERROR also shows the server's message but keeps the
                            // screen open. Any other code gets Constant.ERROR_TISHI.
                            if (verifyCodeBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                ToastUtils.myToast(getMyActivity(), verifyCodeBean.message);
                                finish();
                            } else if (verifyCodeBean.resultCode.equals(ResultCode.RESULT_SER_ERROR)) {
                                ToastUtils.myToast(getMyActivity(), verifyCodeBean.message);
                            } else {
                                ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                            }

                        } catch (Exception e) {
                            // An exception in the branches, such as a null resultCode, is printed
                            // and no toast appears.
                            e.printStackTrace();
                        }
                    }
                });
    }



    @Override
    public void onBackPressed() {
        // The back icon in onViewClicked also comes through here, so both paths call
        // HideKeyboardUtil.hintKb after super.onBackPressed.
        super.onBackPressed();
        HideKeyboardUtil.hintKb(getMyActivity());
    }
}
