/*
 * Manages the user's login session: it sends password, code and third-party login requests through
 * HttpUtils and passes each response to processLoginResult. processLoginResult parses the response
 * into the shared static loginBean, writes the token, id and raw JSON to SharedPreferences on
 * success, and opens BindActivity for accounts that are not registered or have no phone. init
 * restores loginBean at startup, isLogined looks only at the stored token, and logout or
 * clearLoginInfo wipes both. EventLogout is posted after a successful login and after a logout, so
 * subscribers can react to either change.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.LoginBean;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.BindActivity;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.NSharedPreferences;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/*
 *   根据登录返回的信息，保存token等登录状态
 */
public class LoginManager {

    private static String TAG = "LoginManager";

    public static final int USER_TYPE_PUTONG = 1;
    public static final int USER_TYPE_ZHUBO = 2;
    public static final int USER_TYPE_JIGOU = 3;

    /**
     * These account-login codes use the same values 1 and 2 as the first two third-party codes
     * below, so the two groups must not be compared in one field.
     */
    public static final int LOGIN_TYPE_WITH_DYMATIC_CODE = 1;
    public static final int LOGIN_TYPE_WITH_PASSWORD = 2;

    /**
     * These are sent as the "type" param of thirdLogin; loginWithThird treats any value other than
     * 1 or 2 as weibo.
     */
    public static final int LOGIN_TYPE_WITH_THIRD_WECHAT = 1;
    public static final int LOGIN_TYPE_WITH_THIRD_QQ = 2;
    public static final int LOGIN_TYPE_WITH_THIRD_WEIBO = 3;


    /**
     * This is created the first time getInstance is called.
     */
    static LoginManager instance;

    /**
     * This bean is shared by all callers; it is null until init, getLoginBean or a successful
     * login fills it, and clearLoginInfo sets it back to null.
     */
    public  static LoginBean loginBean;

    /**
     * This writes the current static bean under SP_LOGIN_INFO, the same key that init and
     * getLoginBean read back.
     */
    public void saveUserInfoToLocal() {
        // 保存用户信息
        String jsonStr = new Gson().toJson(loginBean);
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_INFO, jsonStr);
    }

    /**
     * This stores the given bean but does not change the static loginBean, so memory and storage
     * can differ until getLoginBean runs.
     */
    public void saveUserInfoToLocalSecond(LoginBean loginBean) {
        // 保存用户信息
        String jsonStr = new Gson().toJson(loginBean);
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_INFO, jsonStr);
    }
    public void getLoginBean() {
        // 从本地读取用户信息
        String strLoginInfo = SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_LOGIN_INFO);
        // An empty stored string leaves the current loginBean unchanged instead of setting it to
        // null.
        if(!TextUtils.isEmpty(strLoginInfo)) {
            loginBean = new Gson().fromJson(strLoginInfo, LoginBean.class);
        }
    }

    public static LoginManager getInstance() {
        if(instance == null) {
            synchronized (LoginManager.class) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    /**
     * 初始化登录信息，token或登录信息为空时清除登录状态
     */
    public void init() {
        String token = SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN);
        String loginInfo = SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_LOGIN_INFO);
        // The token and the saved JSON must both be present; if either is empty, clearLoginInfo
        // wipes the other too, so a half-saved session never restores a bean.
        if(TextUtils.isEmpty(loginInfo) || TextUtils.isEmpty(token)){
            clearLoginInfo();
        }else {
            loginBean = new Gson().fromJson(loginInfo, LoginBean.class);

        }
    }

    public void startActivityLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取本地保存的token
     * @return
     */
    public String getToken() {
        // This is read from storage on each call, so it reflects the latest processLoginResult or
        // clearLoginInfo write.
        return SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN);
    }

    /**
     * 判断是否已经登录
     * @return
     */
    public boolean isLogined() {
        // Login state depends only on the stored token, so this can return true while loginBean is
        // still null, for example before init has run.
        return !TextUtils.isEmpty(getToken());
    }

    public void startActivityBind(Context context) {
        Intent intent = new Intent(context, BindActivity.class);
        // BindActivity reads this "bind_type" value; processLoginResult uses "old_no_phone" for
        // the old-user case.
        intent.putExtra("bind_type", "comment");
        context.startActivity(intent);
    }

    public String getBind() {

     // This returns the "true" or "false" string that processLoginResult derives from the response
     // phone; it is empty before the first login, and clearLoginInfo does not reset it.
     return    SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ISBIND);

    }

    public void loginWithPwd(final Activity activity, final String username, String password, final LoginCallback loginCallback){
        // The phone and password are posted together with the device id, client type "1" and the
        // app version; the response is handled with login style "login_pwd".
        HttpUtils.build(activity).load("/login/login/login")
                .headerToken()
                .param("phone", username)
                .param("password", password)
                .param("client_id", AndroidUtil.getDeviceUUID(activity))
                .param("client_type","1")
                .param("client_version", AndroidUtil.getVersionName(activity))

                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP error only calls onFail; no toast is shown and the
                        // stored session is not touched.
                        e.printStackTrace();
                        loginCallback.onFail();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("密码登录结果已返回");
                        // Login style 0 is recorded before the result is parsed, so it is set even
                        // when the server rejects the login.
                        NSharedPreferences.getInstance(activity).update("haitun_login_style", 0);

                        processLoginResult(activity,response, "login_pwd", null,0,null,null,null,null,loginCallback);
                    }
                });


    }

    public void loginWithCode(final Activity activity, String phone, String code, final LoginCallback loginCallback){
        // The request has the same shape as loginWithPwd, with code in place of password, is
        // posted to the code-login path, and uses style "login_code".
        HttpUtils.build(activity).load("/login/login/codeLogin")
                .headerToken()
                .param("phone", phone)
                .param("code", code)
                .param("client_id", AndroidUtil.getDeviceUUID(activity))
                .param("client_type", "1")
                .param("client_version", AndroidUtil.getVersionName(activity))
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loginCallback.onFail();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("验证码登录结果已返回");
                        NSharedPreferences.getInstance(activity).update("haitun_login_style", 0);

                        processLoginResult(activity,response, "login_code", null,0,null,null,null,null,loginCallback);
                    }
                });
    }

    /**
     *
     * @param activity
     * @param userid
     * @param type 类型 1 微信 2 qq 3 微博
     * @param union_id
     * @param nick_name
     * @param image
     * @param gender
     * @param loginCallback
     */
    public void loginWithThird(final Activity activity, final String userid, final int type, final String union_id,
                               final String nick_name, final String image, final String gender, final LoginCallback loginCallback){
        // Only type and userid are posted, plus union_id for WeChat; nick_name, image and gender
        // travel only to processLoginResult for the bind screen.
        HttpUtils utils = HttpUtils.build(activity).load("/login/login/thirdLogin")
                .headerToken()
                .param("type", type + "").param("userid", userid);
        if (type == LOGIN_TYPE_WITH_THIRD_WECHAT){
            utils.param("union_id", union_id);
        }
        utils.postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("第三方登录失败：");

                e.printStackTrace();
                loginCallback.onFail();

            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("第三方登录结果已返回");
                // The type chooses the style saved under SP_LOGIN_TYPE: 1 gives login_weixin, 2
                // gives login_qq, and any other value, such as 3, gives login_weibo.
                String loginStyle ="";
                if(LOGIN_TYPE_WITH_THIRD_WECHAT == type){
                    loginStyle = "login_weixin";
                }else if(LOGIN_TYPE_WITH_THIRD_QQ == type){
                    loginStyle = "login_qq";
                }else {
                    loginStyle = "login_weibo";
                }

                processLoginResult(activity,response, loginStyle, userid,type,union_id,nick_name,image,gender,loginCallback);
            }
        });
    }

    /**
     * 对登录结果进行处理
     *
     * @param json
     */
    private void processLoginResult(final Context context, String json, String loginStyle, String userid,int type,String union_id,String nick_name,String image,String gender,LoginCallback callback) {
        // Every response is parsed into the shared static loginBean; after a rejected login the
        // previous user's bean is put back at the end of this method.
        LoginBean previous = LoginManager.loginBean;
        // An empty response parses to null and takes the final else branch; malformed JSON makes
        // Gson throw before any callback runs.
        LoginManager.loginBean = new Gson().fromJson(json, LoginBean.class);

        if (LoginManager.loginBean != null) {
            // A parsed bean must carry resultCode, and on success data as well, because both are
            // read without null checks.
            if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                // 登录成功


                SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ACCOUNT, LoginManager.loginBean.data.phone);
                // The token is data.auth_key, and storing it under SP_TOKEN is what makes
                // isLogined return true.
                SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ID, LoginManager.loginBean.data.id);
                SharedPreferenceUtil.setInfoToShared(SPConstans.SP_TOKEN, LoginManager.loginBean.data.auth_key);

                // An empty phone marks the account as unbound ("false"), and getBind returns that
                // value.
                if (TextUtils.isEmpty(LoginManager.loginBean.data.phone)) {
                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ISBIND, "false");
                } else {
                    SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ISBIND, "true");
                }
                // The raw response is stored rather than the re-serialized bean, so init later
                // parses exactly what the server sent.
                SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_INFO, json);

                // 将登录类型保存到本地
                SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_TYPE, loginStyle);
                ToastUtils.myToast(context, LoginManager.loginBean.message);
                callback.onSuccess("");
                // EventLogout is posted on a successful login as well as on logout.
                EventBus.getDefault().post(new EventLogout());
            } else if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_NO_REG)) {
                // 首次第三方登录，跳转绑定页面
                Intent intent = new Intent(context, BindActivity.class);
                // The extras are built as "" + value, so a null userid or union_id arrives as the
                // string "null". Password and code logins pass nulls and type 0 here. Neither
                // callback method is called on this path.
                intent.putExtra("type", "" + type);
                intent.putExtra("userid", "" + userid);
                intent.putExtra("union_id", "" + union_id);
                intent.putExtra("nick_name", "" + nick_name);
                intent.putExtra("image", "" + image);
                intent.putExtra("gender", "" + gender);

                context.startActivity(intent);
            } else if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_NO_REG)) {
                ToastUtils.myToast(context, LoginManager.loginBean.message);
                callback.onFail();
            } else if (LoginManager.loginBean.resultCode.equals(ResultCode.RESULT_OLD_ERROR)) {
                // 老用户未绑定手机号
                Intent intent = new Intent(context, BindActivity.class);
                // For an old account without a phone, BindActivity gets bind_type "old_no_phone"
                // and only type and userid; no callback method is called.
                intent.putExtra("bind_type", "old_no_phone");
                intent.putExtra("type", "" + type);
                intent.putExtra("userid", "" + userid);
                context.startActivity(intent);
            } else {
                // Any other resultCode shows the server message and reports failure.
                ToastUtils.myToast(context, LoginManager.loginBean.message);
                callback.onFail();
            }
        } else {
            // A null parse shows a generic failure toast.
            ToastUtils.myToast(context, "登录失败");
            callback.onFail();
        }
        // Preferences are written only on the success path, so after this restore the in-memory
        // bean and storage agree again.
        if (LoginManager.loginBean == null || !ResultCode.RESULT_SUCCESS.equals(LoginManager.loginBean.resultCode)) {
            LoginManager.loginBean = previous;
        }
    }

    public void showLogoutPop(Activity activity,String type,LoginCallback callback){
        LogoutPopWindow logoutPopWindow = new LogoutPopWindow(activity, type,callback);
        // Clipping is turned off so the full-screen popup can cover the whole window.
        logoutPopWindow.setClippingEnabled(false);
        logoutPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    /**
     * This is a full-screen confirm dialog: type "main" asks whether to quit the app and only
     * reports success, and any other type runs logout on confirm.
     */
    class LogoutPopWindow extends PopupWindow implements View.OnClickListener {

        Activity mContext;
        LoginCallback callback;
        String type;

        public LogoutPopWindow(Activity context, String type,LoginCallback callback) {
            super(context);
            this.mContext = context;
            this.callback = callback;
            this.type = type;
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            // Because it has a background drawable and is outside-touchable and focusable,
            // touching outside or pressing back dismisses the popup without calling either
            // callback method.
            this.setBackgroundDrawable(new ColorDrawable(0x0000));
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_logout, null, false);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            TextView tvTitle = view.findViewById(R.id.tv_title);

            if("main".equals(type)){
                tvTitle.setText("是否确定退出APP？");
            }else{
                tvTitle.setText("是否确认退出登录？");
            }
            tvCancel.setOnClickListener(this);
            tvSure.setOnClickListener(this);
            setContentView(view);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_cancel:
                    // Cancel reports onFail to the caller.
                    callback.onFail();
                    dismiss();
                    break;
                case R.id.tv_sure:
                    if("main".equals(type)){
                        callback.onSuccess(null);
                    }else{
                        // Logout finishes asynchronously, but dismiss below runs at once, so these
                        // toasts appear after the popup has closed.
                        logout(mContext, new LogoutCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onSuccess(null);
                                ToastUtils.myToast(mContext,"退出成功");
                                // logout's onResponse also posts EventLogout after this callback,
                                // so subscribers receive it twice for each confirmed logout.
                                EventBus.getDefault().post(new EventLogout());
                            }

                            @Override
                            public void onFail() {
                                callback.onFail();
                                ToastUtils.myToast(mContext,"退出失败");
                            }
                        });
                    }

                    dismiss();
                    break;
            }
        }
    }


    public void logout(final Activity activity, final LogoutCallback logoutCallback){
        // The local session is cleared whether the request fails or succeeds; only the callback
        // method that is called differs.
        HttpUtils.build(activity).load("/Account/My/logout")
                .headerToken()
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        clearLoginInfo();
                        logoutCallback.onFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        clearLoginInfo();
                        logoutCallback.onSuccess();
                        // 添加第三方退出登录
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.SINA, null);
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
                        EventBus.getDefault().post(new EventLogout());
                    }
                });
    }

    public void clearLoginInfo(){
        // This clears the token, saved JSON, resource URL and id; SP_ACCOUNT, SP_ISBIND and
        // SP_LOGIN_TYPE keep their values.
        loginBean = null;
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_TOKEN, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_LOGIN_INFO, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_RESOURCE_URL, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ID, "");
    }

    public void loginIm(Context context) {
        // The guard checks only the stored token, so loginBean must already be loaded by init or a
        // login, because its data fields are read without a check.
        if (!isLogined()) {
            return;
        }
        // The IM login uses member_id and sig from the login response; errors are ignored, and
        // success only prints to standard output.
        LoginBusiness.loginIm(loginBean.data.member_id, loginBean.data.sig, new TIMCallBack() {

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {
                System.out.println("------------------登陆im成功----------------");
            }
        });
    }

    /**
     * onSuccess receives "" after a login and null from the popup; onFail covers network errors,
     * rejected logins and cancel.
     */
    public interface LoginCallback {
        void onSuccess(String result);
        void onFail();
    }
    /**
     * logout calls onFail for request errors and onSuccess for any server response, whatever its
     * content.
     */
    public interface LogoutCallback {
        void onSuccess();
        void onFail();
    }
}
