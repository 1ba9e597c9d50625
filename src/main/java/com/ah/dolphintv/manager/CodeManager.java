/*
 * Sends SMS verification codes and checks codes the user typed, each over a token-authenticated
 * POST. requestCode has no callback and reports only by toast. The two validation methods share
 * one flow against different endpoints: they show a progress dialog, post the phone and code, and
 * dismiss the dialog first thing in either handler. They call onSuccess on RESULT_SUCCESS and do
 * nothing on RESULT_NO_LOGIN. For any other code they show the generic error text without calling
 * back. onFail comes only from a network error or an unparsable body.
 */
package com.ah.dolphintv.manager;

import android.content.Context;

import com.ah.dolphintv.bean.VerifyCodeBean;
import com.ah.dolphintv.constant.Constant;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.util.ProgressDialogTools;
import com.ah.dolphintv.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CodeManager   {
    static CodeManager instance;
    /**
     * Creates the shared instance lazily on the first call and returns that same object
     * afterwards.
     */
    public static CodeManager getInstance() {
        if (instance == null) {
            synchronized (CodeManager.class) {
                instance = new CodeManager();
            }
        }

        return instance;
    }

    /**
     2：登录
     3：忘记密码
     4：绑定手机
     5：更换手机验证老手机
     6：绑定手机注册
     */
    public static int SEND_MESSSAGE_TYPE_LOGIN = 2;
    public static int SEND_MESSSAGE_TYPE_MODIFYPWD = 3;
    public static int SEND_MESSSAGE_TYPE_BIND = 4;
    public static int SEND_MESSSAGE_TYPE_VER_OLD_PHONE =5;//更换手机验证老手机
    public static int SEND_MESSSAGE_TYPE_REG_BIND =6;//绑定手机注册
    /**
     * Any int is accepted as codeType. The constants above name the values listed in the javadoc.
     * The value is sent as its decimal string, so SEND_MESSSAGE_TYPE_BIND goes out as "4". No
     * dialog is shown and nothing is returned, so the caller cannot tell whether a code was sent.
     */
    public void requestCode(final Context context,String phone,int codeType) {

        HttpUtils.build(context).load("/login/login/sendMessage")
                .headerToken()
                .param("phone",phone)
                .param("type", codeType+"")
                .postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // i is the same request id that onResponse receives as id, not an HTTP status.
                Logger.i("发送验证码失败：" + i);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.i("发送验证码发送结果：" + response);
                // "000" and "412" show the server's message, "504" shows nothing, and every other
                // code shows the generic error text. An empty or non-JSON body is only logged, as
                // a network error is.
                try {
                    VerifyCodeBean bean = new Gson().fromJson(response, VerifyCodeBean.class);
                    if (bean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                        ToastUtils.myToast(context, bean.message);
                    }else if (bean.resultCode.equals(ResultCode.RESULT_CODE_ERROR)){
                        ToastUtils.myToast(context, bean.message);
                    } else if (bean.resultCode.equals(ResultCode.RESULT_NO_LOGIN)) {

                    } else {
                        ToastUtils.myToast(context, Constant.ERROR_TISHI);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void validateCode(final Context context, String phone,String code, final Callback callback) {
        // The dialog is shown before the request and dismissed in both handlers before any
        // parsing, so every outcome closes it, exceptions included.
        ProgressDialogTools.showCircleProgress(context, "");
        HttpUtils.build(context).load("/login/login/validateCode")
                .headerToken()
                .param("phone",phone)
                .param("code",code)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("validateCode：" + i);
                        e.printStackTrace();
                        ProgressDialogTools.dismiss();
                        if (callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("validateCode：" + response);
                        ProgressDialogTools.dismiss();
                        // An empty body (Gson returns null) or a body that is not JSON throws
                        // inside the try and ends in onFail.
                        try {
                            VerifyCodeBean bean = new Gson().fromJson(response, VerifyCodeBean.class);
                            // onSuccess is the only positive signal. The caller must not assume a
                            // result arrives, because the two branches below call neither method.
                            if (bean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else if (bean.resultCode.equals(ResultCode.RESULT_NO_LOGIN)) {

                            } else {
                                // Any code other than RESULT_SUCCESS and RESULT_NO_LOGIN ends here
                                // with the generic toast. Neither onSuccess nor onFail is called.
                                ToastUtils.myToast(context, Constant.ERROR_TISHI);

                            }
                        } catch (Exception e) {
                            // onFail runs before the stack trace is printed.
                            // validateCode_change_bin does the same two steps in the opposite
                            // order.
                            if (callback != null) {
                                callback.onFail();
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    //验证码
    public void validateCode_change_bin(final Context context, String phone,String code, final Callback callback) {
        // Same flow and outcomes as validateCode, posted instead to the account checkCode endpoint
        // with the same phone and code fields.
        ProgressDialogTools.showCircleProgress(context, "");
        HttpUtils.build(context).load("/account/my/checkCode")
                .headerToken()
                .param("phone",phone)
                .param("code",code)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("validateCode：" + i);
                        e.printStackTrace();
                        ProgressDialogTools.dismiss();
                        if (callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("validateCode：" + response);
                        ProgressDialogTools.dismiss();
                        try {
                            VerifyCodeBean bean = new Gson().fromJson(response, VerifyCodeBean.class);
                            // Success needs a non-null bean whose resultCode equals
                            // RESULT_SUCCESS. An empty body makes bean null, which throws and
                            // reaches onFail in the catch.
                            if (bean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else if (bean.resultCode.equals(ResultCode.RESULT_NO_LOGIN)) {

                            } else {
                                // As in validateCode, any other code only shows the generic error
                                // text, and the caller gets no callback.
                                ToastUtils.myToast(context, Constant.ERROR_TISHI);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail();
                            }
                        }
                    }
                });
    }


    /**
     * onSuccess carries no response data, unlike the Callback in BindManager and CollectManager.
     * onFail carries no reason.
     */
    public interface Callback {
        void onSuccess();

        void onFail();
    }
}
