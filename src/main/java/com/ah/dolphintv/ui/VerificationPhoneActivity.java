/*
 * Verifies a phone number with an SMS code, then opens a follow-up screen chosen by the "type"
 * intent extra. With "bind", success opens BindNewPhoneActivity. With "forget", success opens
 * SetPwdActivity with "re_setpwd". Any other value, or no extra at all, opens SetPwdActivity with
 * "setpwd". initData sets the texts, prefills the logged-in phone when one exists, and attaches
 * two watchers that keep the phoneHave and codeHave flags; the bind button is enabled only when
 * both are true. onViewClicked handles the clicks that VerificationPhoneActivity_ViewBinding
 * routes to it.
 */
package com.ah.dolphintv.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ah.dolphintv.constant.Constant;
import com.ah.dolphintv.manager.CodeManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.CountDownTimerUtils;
import com.ah.dolphintv.util.HideKeyboardUtil;
import com.ah.dolphintv.util.IsPhoneUtils;
import com.ah.dolphintv.util.ToastUtils;

/**
 * 功能：绑定手机，更改新手机，修改或设置密码
 */

public class VerificationPhoneActivity extends BaseActivity {

    /**
     * Filled from the layout by VerificationPhoneActivity_ViewBinding before initData runs, and
     * set back to null when it unbinds.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_login_phone)
    EditText edLoginPhone;
    @BindView(R.id.img_login_phone_delete)
    ImageView imgLoginPhoneDelete;
    @BindView(R.id.ed_login_v_code)
    EditText edLoginVCode;
    @BindView(R.id.img_login_v_code_delete)
    ImageView imgLoginVCodeDelete;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.linear_code)
    LinearLayout linearCode;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * True when the phone field holds exactly 11 characters, or when the account phone was
     * prefilled; together with codeHave it decides whether btnBind is enabled.
     */
    private boolean phoneHave;
    /**
     * True only while the code field holds exactly 4 characters.
     */
    private boolean codeHave;

    /**
     * Null when the intent has no "type" extra, which falls through to the plain set-password
     * path.
     */
    String type;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initData() {
        // Each comparison is written as "bind".equals(type), so a null type does not throw and
        // reaches the else branch.
        type = getIntent().getStringExtra("type");
        if ("bind".equals(type)) {
            tvTitle.setText("验证原手机号");
            btnBind.setText("下一步");
            tvShuoming.setText("短信验证码校验原手机号成功后，即可更换绑定新手机号");
        }else if ("forget".equals(type)) {
            tvTitle.setText("验证手机号");
            btnBind.setText("下一步");
            tvShuoming.setText("短信验证码校验原手机号成功后，即可设置登录密码");
        }else {
            tvTitle.setText("验证手机号");
            btnBind.setText("下一步");
            tvShuoming.setText("短信验证码校验原手机号成功后，即可设置登录密码");
        }
        // If loginBean or its data is null, the resulting exception lands in the catch, which
        // applies the same editable, get-code-disabled state as an empty phone.
        try {
            if (!TextUtils.isEmpty(LoginManager.getInstance().loginBean.data.phone)) {
                // The watchers are attached further down, so this setText runs no watcher and
                // phoneHave has to be set by hand; btnBind's enabled state is not touched here.
                phoneHave = true;
                edLoginPhone.setText(LoginManager.getInstance().loginBean.data.phone);
                // The field is locked so that the account's own number is the one sent for
                // verification.
                edLoginPhone.setEnabled(false);
                tvGetCode.setClickable(true);
                tvGetCode.setTextColor(getMyActivity().getResources().getColor(R.color.color_zi_bule));
                tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new);
            } else {
                phoneHave = false;
                edLoginPhone.setEnabled(true);
                // Disabled state for the get-code view: not clickable, with the _ban colour and
                // the _djs background; the enabled state uses the other pair.
                tvGetCode.setClickable(false);
                tvGetCode.setTextColor(getMyActivity().getResources().getColor(R.color.color_zi_bule_ban));
                tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new_djs);
            }

        } catch (Exception e) {
            phoneHave = false;
            edLoginPhone.setEnabled(true);
            tvGetCode.setClickable(false);
            tvGetCode.setTextColor(getMyActivity().getResources().getColor(R.color.color_zi_bule_ban));
            tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new_djs);
        }

        edLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field has text.
                if (TextUtils.isEmpty(s)) {
                    imgLoginPhoneDelete.setVisibility(View.GONE);
                } else {
                    imgLoginPhoneDelete.setVisibility(View.VISIBLE);
                }

                // This checks length only, with no digit check, for example 10 characters gives
                // phoneHave false and disables both buttons, while 11 enables get-code and enables
                // btnBind only if codeHave is already true.
                if (s.length() != 11) {
                    phoneHave = false;
                    btnBind.setEnabled(false);
                    tvGetCode.setClickable(false);
                    tvGetCode.setTextColor(getMyActivity().getResources().getColor(R.color.color_zi_bule_ban));
                    tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new_djs);
                } else {
                    tvGetCode.setClickable(true);
                    tvGetCode.setTextColor(getMyActivity().getResources().getColor(R.color.color_zi_bule));
                    tvGetCode.setBackgroundResource(R.drawable.shape_login_normal_new);
                    phoneHave = true;
                    if (codeHave)
                        btnBind.setEnabled(true);
                    else
                        btnBind.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edLoginVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    imgLoginVCodeDelete.setVisibility(View.GONE);
                } else {
                    imgLoginVCodeDelete.setVisibility(View.VISIBLE);
                }

                // For example "123" disables btnBind and "1234" enables it, but only if phoneHave
                // is true.
                if (s.length() != 4) {
                    codeHave = false;
                    btnBind.setEnabled(false);
                } else {
                    codeHave = true;
                    if (phoneHave)
                        btnBind.setEnabled(true);
                    else
                        btnBind.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling, and the back image takes this
        // same path.
        HideKeyboardUtil.hintKb(getMyActivity());
    }

    /**
     * The binding class calls this through debouncing click listeners for these five ids.
     */
    @OnClick({R.id.img_back, R.id.img_login_phone_delete, R.id.img_login_v_code_delete, R.id.tv_get_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_login_phone_delete:
                // Clearing the text runs the phone watcher with length 0, which hides the clear
                // icon, resets phoneHave and disables both buttons.
                edLoginPhone.setText("");
                break;
            case R.id.img_login_v_code_delete:
                edLoginVCode.setText("");
                break;
            case R.id.tv_get_code:
                // IsPhoneUtils does the full format check beyond the watcher's length test. On
                // failure the toast shows and the method returns before the countdown starts or
                // any code is requested.
                if (!IsPhoneUtils.isPhone(edLoginPhone.getText().toString().trim())) {
                    ToastUtils.myToast(getMyActivity(), Constant.IS_PHONE);
                    return;
                }

                //按钮倒计时进度条开始
                new CountDownTimerUtils(tvGetCode, VerificationPhoneActivity.this, 60000, 1000).start();
                //获取验证码
                CodeManager.getInstance().requestCode(getMyActivity(), edLoginPhone.getText().toString().trim(), CodeManager.SEND_MESSSAGE_TYPE_VER_OLD_PHONE);
                //让输入验证码输入框获取焦点
                edLoginVCode.requestFocus();

                // The code field gets focus before the keyboard is forced visible, so typing goes
                // straight into the code field.
                getMyActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                //自动弹出键盘
                InputMethodManager inputManager = (InputMethodManager) getMyActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edLoginVCode, 0);
                break;
            case R.id.btn_bind:
                // The phone is checked again here. The code length is not checked again, because
                // btnBind is enabled only while codeHave is true.
                if (!IsPhoneUtils.isPhone(edLoginPhone.getText().toString().trim())) {
                    ToastUtils.myToast(getMyActivity(), Constant.IS_PHONE);
                    return;
                }
               if ("bind".equals(type)) {
                   // On success the entered phone is passed on as "phone" and this screen
                   // finishes, so back does not return here. onFail does nothing, so the screen
                   // stays open with its inputs.
                   CodeManager.getInstance().validateCode_change_bin(VerificationPhoneActivity.this, edLoginPhone.getText().toString().trim(),
                           edLoginVCode.getText().toString().trim(), new CodeManager.Callback() {
                       @Override
                       public void onSuccess() {

                           startActivity(new Intent(VerificationPhoneActivity.this, BindNewPhoneActivity.class).putExtra("phone",edLoginPhone.getText().toString().trim()));
                           finish();
                       }

                       @Override
                       public void onFail() {

                       }
                   });
               } else {
                   // A successful validateCode opens SetPwdActivity, and the "type" extra there
                   // tells it whether this is a reset or a first-time password.
                   CodeManager.getInstance().validateCode(VerificationPhoneActivity.this, edLoginPhone.getText().toString().trim(),
                           edLoginVCode.getText().toString().trim(), new CodeManager.Callback() {
                       @Override
                       public void onSuccess() {
                           if("forget".equals(type)){
                               startActivity(new Intent(VerificationPhoneActivity.this, SetPwdActivity.class).putExtra("type","re_setpwd").putExtra("phone",edLoginPhone.getText().toString().trim()));
                           }else{
                               startActivity(new Intent(VerificationPhoneActivity.this, SetPwdActivity.class).putExtra("type","setpwd").putExtra("phone",edLoginPhone.getText().toString().trim()));
                           }

                           finish();
                       }

                       @Override
                       public void onFail() {

                       }
                   });
               }


                break;
        }
    }
}
