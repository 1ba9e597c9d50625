/*
 * Links and unlinks a third-party account to the logged-in user, using two token-authenticated
 * POST requests, and reports the outcome through Callback and a toast. Both public methods first
 * ask LoginManager whether a user is logged in. If not, they open the login screen and return
 * without sending a request or calling the callback. Each response is parsed into the shared mBean
 * field, so bind and unbind overwrite each other's value. Every failed bind also deletes the local
 * authorization for the platform named by type through UMShareAPI.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Context;

import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BindManager {
    private static String TAG = "CollectManager";

    /**
     * Creates the shared instance lazily on the first call and returns that same object on later
     * calls.
     */
    public static BindManager getInstance() {
        if (instance == null) {
            synchronized (BindManager.class) {
                instance = new BindManager();
            }
        }

        return instance;
    }

    static BindManager instance;


    /**
     * Sends type, userId as user_id and code as union_id to the bind endpoint. Whenever type is
     * "1", "2" or "3", context must be an Activity, because each failure path casts it to clear
     * that platform's authorization.
     */
    public void bind(final Context context, final String type, String userId, String code, final Callback callback) {
        if (!LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().startActivityLogin(context);

            return;
        }

        HttpUtils.build(context).load("/account/my/thirdBind")
                .param("type", type)//1微信，2QQ,3微博
                .param("user_id", userId)//第三方用户id
                .param("union_id", code)
                .headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // On a network error the callback hears first, then the authorization is cleared,
                // and the generic failure toast comes last.
                if (callback != null) {
                    callback.onFail();
                }
                // Type picks the platform: "1" is WEIXIN, "2" is QQ and "3" is SINA. Any other
                // value clears nothing but still shows the toast.
                if ("1".equals(type)) {
                    UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, null);
                } else if ("2".equals(type)) {
                    UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.QQ, null);
                } else if ("3".equals(type)) {
                    UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.SINA, null);
                }

                ToastUtils.myToast(context, "绑定失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("绑定：" + response);
                mBean = new Gson().fromJson(response, BaseBean.class);
                // RESULT_SUCCESS passes the raw JSON to onSuccess and shows the server message.
                // RESULT_RE_BIND and every other code call onFail and clear the authorization;
                // they differ only in whether the toast comes before or after that.
                if (mBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                    //绑定成功
                    callback.onSuccess(response);
                    ToastUtils.myToast(context, mBean.message);
                } else if (mBean.resultCode.equals(ResultCode.RESULT_RE_BIND)) {
                    ToastUtils.myToast(context, mBean.message);
                    callback.onFail();
                    if ("1".equals(type)) {
                        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, null);
                    } else if ("2".equals(type)) {
                        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.QQ, null);
                    } else if ("3".equals(type)) {
                        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.SINA, null);
                    }
                } else {
                    //错误
                    callback.onFail();
                    if ("1".equals(type)) {
                        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, null);
                    } else if ("2".equals(type)) {
                        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.QQ, null);
                    } else if ("3".equals(type)) {
                        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.SINA, null);
                    }

                    ToastUtils.myToast(context, mBean.message);
                }
            }
        });
    }


    /**
     * Holds the last reply parsed by either bind or unbind. Each response handler writes it and
     * reads it straight away.
     */
    private BaseBean mBean;

    //解绑
    public void unbind(final Context context, final String phone, final String type, final String userId, final Callback callback) {
        // Like bind, nothing is sent without a logged-in user. Unlike bind, a failed unbind leaves
        // the local third-party authorization in place, and the id is sent as userid rather than
        // user_id.
        if (!LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().startActivityLogin(context);

            return;
        }
        HttpUtils.build(context).load("/account/my/unThirdBind")
                .param("phone", phone)//手机号
                .param("type", type)//1微信，2QQ,3微博
                .param("userid", userId)//第三方用户id
                .headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                Logger.i("解绑 onError");
                // A network error on unbind calls onFail but shows no toast, unlike bind.
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("解绑：" + response);
                mBean = new Gson().fromJson(response, BaseBean.class);
                // Only RESULT_SUCCESS reaches onSuccess. Every other code, RESULT_RE_BIND
                // included, goes to onFail, with the server's message shown.
                if (mBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {//解绑成功
                    callback.onSuccess(response);
                    ToastUtils.myToast(context, mBean.message);
                } else {
                    //错误
                    callback.onFail();
                    ToastUtils.myToast(context, mBean.message);
                }
            }
        });
    }

    /**
     * onSuccess receives the raw response body. onFail carries no reason, so the user only learns
     * the cause from the toast.
     */
    public interface Callback {
        void onSuccess(String jsonStr);

        void onFail();
    }
}
