/*
 * Lets a user link a phone number to an account after proving ownership with a texted code, for
 * either an already logged-in account or one coming from a third-party sign-in. initData reads the
 * flow and the third-party identity from the launching intent, and installs text watchers whose
 * shared flags gate the bind and get-code controls. A click on the code view validates the number,
 * starts a countdown on that view and asks CodeManager for a code. The bind button then routes by
 * bind_type to one of three POST requests. The two login-style requests replace the shared
 * LoginManager.loginBean only on success and put back the previous bean in every other case.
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
import com.ah.dolphintv.event.EventLogout;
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
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindActivity extends BaseFragmentActivity {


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

    /**
     * Chooses the flow in btnBind and the code kind in onViewClicked. Only "comment" and
     * "old_no_phone" are matched by value; anything else, including a missing extra (null), takes
     * the register-and-bind path.
     */
    private String bind_type;

    /**
     * Third-party identity from the launcher, forwarded unchanged as request parameters. On
     * success, type also picks the stored login-type string ("1", "2" or "3"), and any other value
     * leaves that preference untouched.
     */
    private String type;
    private String userid;
    private String union_id;
    private String nick_name;
    private String image;
    private String gender;

    /**
     * Set by the two text watchers. The bind button is enabled only while both are true, so each
     * watcher checks the other's flag before enabling it.
     */
    private boolean phoneHave;
    private boolean codeHave;

    @Override
    protected void initData() {

        // getStringExtra returns null for an extra the launcher did not supply. The comparisons
        // below put the literal first, so a null bind_type or type never throws.
        bind_type = getIntent().getStringExtra("bind_type");

        type = getIntent().getStringExtra("type");
        userid = getIntent().getStringExtra("userid");
        union_id = getIntent().getStringExtra("union_id");
        nick_name = getIntent().getStringExtra("nick_name");
        image = getIntent().getStringExtra("image");
        gender = getIntent().getStringExtra("gender");

        tvTitle.setText("绑定手机号");

        //输入监听：显示删除按钮并更新按钮状态
        edLoginPhone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable text) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every edit. Exactly 11 characters marks the phone as complete and makes the
            // get-code view clickable with the active colours; any other length disables both
            // buttons. Example: with a 4-character code already entered, typing the 11th digit
            // enables bind, and deleting one digit disables it again. Only length is checked here;
            // IsPhoneUtils.isPhone runs on click.
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                if (TextUtils.isEmpty(text)) {
                    imgLoginPhoneDelete.setVisibility(View.GONE);
                } else {
                    imgLoginPhoneDelete.setVisibility(View.VISIBLE);
                }

                if (text.length() != 11) {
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

                    if (codeHave) {
                        btnBind.setEnabled(true);
                    } else {
                        btnBind.setEnabled(false);
                    }
                }
            }
        });

        edLoginVCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable text) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same pattern for the code field, with 4 characters as the complete length. Bind is
            // enabled only if the phone watcher has already set phoneHave.
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                if (TextUtils.isEmpty(text)) {
                    imgLoginVCodeDelete.setVisibility(View.GONE);
                } else {
                    imgLoginVCodeDelete.setVisibility(View.VISIBLE);
                }

                if (text.length() != 4) {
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
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind;
    }

    /**
     * Single handler for the five clickable views wired by the binding class. Clearing a field
     * through its delete icon fires that field's watcher, which hides the icon and disables bind
     * again.
     */
    @OnClick({R.id.img_back, R.id.img_login_phone_delete, R.id.img_login_v_code_delete, R.id.tv_get_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                btnBind();
                break;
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
                // The get-code view becomes clickable for any 11 characters, so the number is
                // validated again here. An invalid number only shows a toast and starts no
                // countdown.
                if (IsPhoneUtils.isPhone(edLoginPhone.getText().toString().trim())) {

                    // Created and started before the code request goes out, so it runs whatever
                    // that request's outcome.
                    new CountDownTimerUtils(tvGetCode, this, 60000, 1000).start();

                    // The logged-in and old-account flows both ask for the bind kind of code; the
                    // register-and-bind flow asks for REG_BIND.
                    if ("comment".equals(bind_type)) {
                        CodeManager.getInstance().requestCode(activity, edLoginPhone.getText().toString().trim(), CodeManager.SEND_MESSSAGE_TYPE_BIND);
                    } else if ("old_no_phone".equals(bind_type)) {
                        CodeManager.getInstance().requestCode(activity, edLoginPhone.getText().toString().trim(), CodeManager.SEND_MESSSAGE_TYPE_BIND);
                    } else {
                        CodeManager.getInstance().requestCode(getMyActivity(), edLoginPhone.getText().toString().trim(), CodeManager.SEND_MESSSAGE_TYPE_REG_BIND);
                    }

                } else {
                    ToastUtils.myToast(getMyActivity(), Constant.IS_PHONE);
                }
                break;
        }
    }

    /**
     * Reads both fields and routes to one of three requests by bind_type. Only the trimmed phone
     * is validated here, but the untrimmed text is what gets sent. The code's length was already
     * enforced by the watcher that enables this button.
     */
    public void btnBind() {

        String phone = edLoginPhone.getText().toString();
        String code = edLoginVCode.getText().toString();

        if (!IsPhoneUtils.isPhone(edLoginPhone.getText().toString().trim())) {

            ToastUtils.myToast(getMyActivity(), Constant.IS_PHONE);
            return;
        }

        if ("comment".equals(bind_type)) {
            bindPhone(phone, code);
        } else if ("old_no_phone".equals(bind_type)) {
            bindPhone(phone, code, userid, type);
        } else {
            bindAndRegPhone(phone, code, type, userid, union_id, nick_name, image, gender);
        }
    }

    /**
     * Registers the third-party identity and binds the phone in one request, sent with the token
     * header.
     */
    public void bindAndRegPhone(String phone, String code, String type, String userid, String union_id, String nick_name, String image, String gender) {
        HttpUtils.build(activity)
                .load("/login/login/thirdRegister")
                .param("phone", phone)
                .param("code", code)
                .param("type", type)
                .param("userid", userid)
                .param("union_id", union_id)
                .param("nick_name", nick_name)
                .param("image", image)
                .param("gender", gender)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("第三方登录绑定：" + e);
                        e.printStackTrace();
                        com.blankj.utilcode.util.ToastUtils.showShort("绑定失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("第三方登录绑定：" + response);
                        // Kept so the shared bean can be put back when the reply is not a success,
                        // because the next assignment overwrites it before the result code is
                        // known.
                        LoginBean previous = LoginManager.loginBean;
                        try {
                            LoginManager.loginBean = new Gson().fromJson(response, LoginBean.class);
                            if (LoginManager.loginBean != null) {
                                // A reply without resultCode throws here and lands in the catch,
                                // which shows the generic error toast.
                                if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {

                                    //登录成功
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ACCOUNT, LoginManager.loginBean.data.phone);
                                    // Persists the new session before leaving: account, id, token,
                                    // bind flag and the whole raw reply. The login type is then
                                    // derived from type.
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ID, LoginManager.loginBean.data.id);
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_TOKEN, LoginManager.loginBean.data.auth_key);
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ISBIND, String.valueOf(LoginManager.loginBean.data.is_bind));
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_INFO, response);
                                    if ("1".equals(type)) {
                                        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_TYPE, "login_weixin");
                                    } else if ("2".equals(type)) {
                                        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_TYPE, "login_qq");
                                    } else if ("3".equals(type)) {
                                        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_TYPE, "login_weibo");
                                    }
                                    // Announces the change on the default bus once the preferences
                                    // are written, then closes this screen.
                                    EventBus.getDefault().post(new EventLogout());
                                    ToastUtils.myToast(getMyActivity(), LoginManager.loginBean.message);
                                    finish();

                                } else if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_RE_BIND)) {
                                    // Rebind and wrong-code replies show the server's message and
                                    // keep the screen open for another try. Any other code shows
                                    // the generic error.
                                    ToastUtils.myToast(getMyActivity(), LoginManager.loginBean.message);
                                } else if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_CODE_ERROR)) {
                                    ToastUtils.myToast(getMyActivity(), LoginManager.loginBean.message);
                                } else {
                                    ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                        }
                        // Runs after both the normal path and the exception path. A null parse, a
                        // non-success code or an exception all bring back the bean from before the
                        // request, so only a successful bind replaces the logged-in user. Example:
                        // a wrong-code reply shows its message, then this resets loginBean to
                        // previous.
                        if (LoginManager.loginBean == null || !ResultCode.RESULT_SUCCESS.equals(LoginManager.loginBean.resultCode)) {
                            LoginManager.loginBean = previous;
                        }

                    }
                });
    }

    //绑定手机(有登录信息)
    public void bindPhone(String phone, String code) {
        // Only the token header identifies the user here. On "000" just the is_bind flag of the
        // existing bean and the stored bind flag are updated and saved, and no event is posted.
        HttpUtils.build(activity).load("/Account/my/bindPhone")
                .param("phone", phone)
                .param("code", code)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        com.blankj.utilcode.util.ToastUtils.showShort("绑定失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("bindPhone onResponse：" + response);
                        try {
                            // Parsed as a plain JSONObject rather than a LoginBean, so the shared
                            // bean is never replaced here. A missing resultCode fails the success
                            // check and falls through to the message toast.
                            JSONObject object = new JSONObject(response);
                            if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {

                                com.blankj.utilcode.util.ToastUtils.showShort("绑定成功");
                                LoginManager.getInstance().loginBean.data.is_bind = true;
                                SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ISBIND, "true");
                                LoginManager.getInstance().saveUserInfoToLocal();
                                finish();
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort(object.optString("message"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged; no toast is shown and the
                            // screen stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //绑定手机(第三方注册且无登录信息)
    public void bindPhone(String phone, String code, String userid, String type) {

        // Binds the phone for an account that has no login yet, identified by userid and type. The
        // reply is handled the same way as the register-and-bind reply, including the restore of
        // the previous bean.
        HttpUtils.build(activity).load("/login/login/bindPhone")
                .param("phone", phone)
                .param("code", code)
                .param("userid", userid)
                .param("type", type)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        com.blankj.utilcode.util.ToastUtils.showShort("绑定失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("bindPhone onResponse：" + response);
                        // Saved for the same restore as in bindAndRegPhone.
                        LoginBean previous = LoginManager.loginBean;
                        try {
                            LoginManager.loginBean = new Gson().fromJson(response, LoginBean.class);
                            if (LoginManager.loginBean != null) {
                                if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                    //登录成功
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ACCOUNT, LoginManager.loginBean.data.phone);
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ID, LoginManager.loginBean.data.id);
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_TOKEN, LoginManager.loginBean.data.auth_key);
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ISBIND, String.valueOf(LoginManager.loginBean.data.is_bind));
                                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_INFO, response);
                                    if ("1".equals(type)) {
                                        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_TYPE, "login_weixin");
                                    } else if ("2".equals(type)) {
                                        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_TYPE, "login_qq");
                                    } else if ("3".equals(type)) {
                                        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_TYPE, "login_weibo");
                                    }
                                    EventBus.getDefault().post(new EventLogout());
                                    ToastUtils.myToast(getMyActivity(), LoginManager.loginBean.message);
                                    finish();

                                } else if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_RE_BIND)) {
                                    ToastUtils.myToast(getMyActivity(), LoginManager.loginBean.message);
                                } else if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_CODE_ERROR)) {
                                    ToastUtils.myToast(getMyActivity(), LoginManager.loginBean.message);
                                } else {
                                    ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.myToast(getMyActivity(), Constant.ERROR_TISHI);
                        }
                        if (LoginManager.loginBean == null || !ResultCode.RESULT_SUCCESS.equals(LoginManager.loginBean.resultCode)) {
                            LoginManager.loginBean = previous;
                        }
                    }
                });
    }

    /**
     * Both the system back key and the back icon land here. Before leaving, it hides the keyboard
     * and calls deleteOauth through UMShareAPI for the three platforms, with no listener.
     */
    @Override
    public void onBackPressed() {
        HideKeyboardUtil.hintKb(getMyActivity());
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.SINA, null);
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
        super.onBackPressed();
    }
}
