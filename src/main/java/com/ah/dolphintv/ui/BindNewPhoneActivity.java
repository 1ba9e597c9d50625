/*
 * Lets the signed-in user replace the bound phone number. In initData, two text watchers enable or
 * disable the get-code and bind controls by input length. onViewClicked dispatches the bound
 * clicks, and btnBind checks the number before bindAndRegPhone posts the phone and code with the
 * account token. The shared flags phoneHave and codeHave carry each field's state into the other
 * field's watcher, so the bind button turns on only when both fields are complete. A successful
 * response replaces the shared login data, stores it in shared preferences and closes the screen.
 */
package com.ah.dolphintv.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.LoginBean;
import com.ah.dolphintv.constant.Constant;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.CodeManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseFragmentActivity;
import com.ah.dolphintv.util.CountDownTimerUtils;
import com.ah.dolphintv.util.HideKeyboardUtil;
import com.ah.dolphintv.util.IsPhoneUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BindNewPhoneActivity extends BaseFragmentActivity {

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
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    /**
     * Set only by the phone watcher, true exactly when the number field holds 11 characters; the
     * code watcher reads it to decide whether binding may be enabled.
     */
    private boolean phoneHave;
    /**
     * Set only by the code watcher, true exactly when the code field holds 4 characters; the phone
     * watcher reads it for the same decision.
     */
    private boolean codeHave;

    /**
     * Sets the title and explanation text and installs both watchers; until the first edit neither
     * watcher has run, so the bind button keeps the state the layout gives it.
     */
    @Override
    protected void initData() {
        tvTitle.setText("绑定新手机号");
        tvShuoming.setText("短信验证码校验原手机号成功后，即可更换绑定新手机号");
        edLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is shown only while the field has text, so clearing it also
                // hides the icon.
                if (TextUtils.isEmpty(s)) {
                    imgLoginPhoneDelete.setVisibility(View.GONE);
                } else {
                    imgLoginPhoneDelete.setVisibility(View.VISIBLE);
                }
                // Length decides here, not format: 10 characters disables both controls and greys
                // the get-code label, while exactly 11 makes the label clickable; the stricter
                // IsPhoneUtils check runs only on click.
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
                    // Re-checks the code field's flag, because typing the 11th digit after a
                    // 4-character code has already been entered must enable binding.
                    if (codeHave) {
                        btnBind.setEnabled(true);
                    } else {
                        btnBind.setEnabled(false);
                    }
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
                // Mirrors the phone rule: exactly 4 characters sets codeHave, and any other length
                // clears it and disables binding, e.g. deleting one character of a complete code
                // turns the button off.
                if (s.length() != 4) {
                    codeHave = false;
                    codeHave = false;
                    btnBind.setEnabled(false);
                } else {
                    codeHave = true;
                    if (phoneHave) {
                        btnBind.setEnabled(true);
                    } else {
                        btnBind.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind;
    }

    /**
     * Single handler for the five views wired by the generated binding; the delete icons set empty
     * text, which fires the watchers and so disables the bind button.
     */
    @OnClick({R.id.img_back, R.id.img_login_phone_delete, R.id.img_login_v_code_delete, R.id.tv_get_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_login_phone_delete:
                edLoginPhone.setText("");
                break;
            case R.id.img_login_v_code_delete:
                edLoginVCode.setText("");
                break;
            case R.id.tv_get_code:
                // An 11-character entry that fails the format check shows a toast and returns, so
                // no countdown starts and no code is requested.
                if (!IsPhoneUtils.isPhone(edLoginPhone.getText().toString().trim())) {
                    ToastUtils.myToast(getMyActivity(), Constant.IS_PHONE);
                    return;
                }
                // Starts the countdown on the label with a 60000 ms span and 1000 ms step, then
                // requests a code for the trimmed number with the bind message type.
                new CountDownTimerUtils(tvGetCode, this, 60000, 1000).start();
                CodeManager.getInstance().requestCode(getMyActivity(), edLoginPhone.getText().toString().trim(), CodeManager.SEND_MESSSAGE_TYPE_BIND);
                break;
            case R.id.btn_bind:
                btnBind();
                break;
        }
    }

    /**
     * Needed because the button is enabled on length alone; the number gets the same format check
     * as the code request, while the code is passed on unchecked.
     */
    public void btnBind() {
        String phone = edLoginPhone.getText().toString();
        String code = edLoginVCode.getText().toString();
        //1、验证手机号是否合理
        if (!IsPhoneUtils.isPhone(edLoginPhone.getText().toString().trim())) {
            ToastUtils.myToast(getMyActivity(), Constant.IS_PHONE);
            return;
        }

        //2、如果手机号合理，执行绑定手机号操作
        bindAndRegPhone(phone, code);
    }

    /**
     * Posts phone and code with the token header to the rebind endpoint; the callbacks only log
     * and update the UI, with a failure toast in onError and result-code handling in onResponse.
     */
    public void bindAndRegPhone(String phone, String code) {
        HttpUtils//
                .build(activity)//
                .load("/account/my/rebindPhone")//
                .param("phone", phone)//
                .param("code", code)//
                .headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //发送失败
                Logger.i("第三方登录绑定：" + e);
                e.printStackTrace();
                ToastUtils.myToast(getMyActivity(), "绑定失败");
            }

            @Override
            public void onResponse(String response, int id) {
                //发送成功
                Logger.i("第三方登录绑定：" + response);
                // The shared LoginManager.loginBean is replaced only by a response with
                // result code "000".
                LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                // A null parse result shows nothing; otherwise the result code picks the branch,
                // where already-bound and wrong-code answers show the server message and any other
                // code shows the phone-format message.
                if (bean != null) {
                    if (bean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                        LoginManager.loginBean = bean;
                        // Saves the new phone from the response data and the raw response text, so
                        // the stored login info matches the bean now held in LoginManager.
                        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ACCOUNT, LoginManager.loginBean.data.phone);//保存手机号
                        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_INFO, response);//保存登录回参
                        ToastUtils.myToast(getMyActivity(), LoginManager.loginBean.message);
                        // The screen closes only on success; every other branch leaves the fields
                        // filled so the user can retry.
                        finish();
                    } else if (bean.resultCode.equals(ResultCode.RESULT_RE_BIND)) {
                        ToastUtils.myToast(getMyActivity(), bean.message);
                    } else if (bean.resultCode.equals(ResultCode.RESULT_CODE_ERROR)) {
                        ToastUtils.myToast(getMyActivity(), bean.message);
                    } else {
                        ToastUtils.myToast(getMyActivity(), Constant.IS_PHONE);
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HideKeyboardUtil.hintKb(getMyActivity());
    }
}
