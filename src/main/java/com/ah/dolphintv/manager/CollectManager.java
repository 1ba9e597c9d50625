/*
 * Adds items to and removes them from the user's collection, and fetches the collection list,
 * passing the raw JSON back through Callback. collect and cancelCollect each come in two forms.
 * The seven-argument form runs LoginPopManager.checkLogin and sends nothing unless it passes. The
 * four-argument form never blocks. It chooses, according to LoginManager, between the account
 * endpoint and a device endpoint that identifies the phone by UUID, version name and a signed
 * random code. Every add or remove handler follows one pattern: RESULT_SUCCESS calls onSuccess and
 * returns, and anything else shows a toast and falls through to a single onFail. getCollect keeps
 * its last parsed result in the collectBean field.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ah.dolphintv.bean.CollectBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.RandomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectManager {
    private static String TAG = "CollectManager";

    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                instance = new CollectManager();
            }
        }

        return instance;
    }

    static CollectManager instance;


    /**
     * context must be an Activity, because it is cast for the login check. When checkLogin returns
     * false, no request is made and neither Callback method runs. What the user sees then is left
     * to LoginPopManager and the two extra callbacks.
     */
    public void collect(final Context context, String tvAlbumId, String key, View rootView, final Callback callback, LoginPopManager.PopwindowCallback windowCallback, LoginPopManager.LoginCallback loginCallback) {
        if (!LoginPopManager.getInstance().checkLogin((Activity) context, rootView, windowCallback, loginCallback)) {
            return;
        }
        // tvAlbumId is sent as object_id and key as type. The device endpoints further down send
        // the same key as collection_type instead.
        HttpUtils.build(context).load("/Index/Collection/collection")
                .param("object_id", tvAlbumId)
                .param("type", key)
                .headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // A network error shows a fixed toast and then calls onFail, since no server
                // message exists in this case.
                ToastUtils.showShort("收藏失败");

                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("add comment：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // optString yields an empty string for a missing field. A reply without
                    // resultCode therefore counts as a failure, and a missing message shows an
                    // empty toast.
                    if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                        // This return keeps onSuccess and onFail exclusive. Without it, the onFail
                        // at the end would run after a success too.
                        return;
                    } else {
                        ToastUtils.showShort(object.optString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON shows no toast but still falls through to onFail
                    // below.
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Mirror of the login-checked collect. It posts to the cancel endpoint with the same object_id
     * and type fields, and follows the same toast and callback rules.
     */
    public void cancelCollect(final Context context, String tvAlbumId, String key, View rootView, final Callback callback, LoginPopManager.PopwindowCallback windowCallback, LoginPopManager.LoginCallback loginCallback) {
        if (!LoginPopManager.getInstance().checkLogin((Activity) context, rootView, windowCallback, loginCallback)) {
            return;
        }
        HttpUtils.build(context).load("/Index/collection/cancelCollection")
                .param("object_id", tvAlbumId)
                .param("type", key)
                .headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                ToastUtils.showShort("取消失败");

                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("add comment：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                        return;
                    } else {
                        ToastUtils.showShort(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Unlike the overload above, an anonymous user is never sent to log in. LoginManager's state
     * at call time picks the endpoint, and both paths report through the same Callback rules.
     */
    public void collect(final Context context, String tvAlbumId, String key, final Callback callback) {
        if (LoginManager.getInstance().isLogined()) {
            HttpUtils.build(context).load("/Index/Collection/collection")
                    .param("object_id", tvAlbumId)
                    .param("type", key)
                    .headerToken().postString(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    e.printStackTrace();
                    ToastUtils.showShort("收藏失败");

                    if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("add comment：" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                            return;
                        } else {
                            ToastUtils.showShort(object.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        } else {
            // Not logged in: collect by device with a signed random code
            String random16 = RandomUtils.random();
            // random16 is drawn once and used both as code and as the input to sign, so the two
            // sent values always belong together. context must be an Activity here, because
            // md5Random takes one. client_type is fixed at "1", and the token header is still
            // attached.
            HttpUtils.build(context)
                    .load("/device/praiseComment/collection")
                    .param("collection_type", key)
                    .param("object_id", tvAlbumId)
                    .param("client_id", AndroidUtil.getDeviceUUID(context))//设备UUID
                    .param("client_type", "1")
                    .param("client_version", AndroidUtil.getVersionName(context))
                    .param("code", random16)
                    .param("sign", RandomUtils.md5Random((Activity) context, random16))//签名
                    .headerToken().postString(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    e.printStackTrace();
                    ToastUtils.showShort("收藏失败");
                    if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("add comment：" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                            return;
                        } else {
                            ToastUtils.showShort(object.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }

    /**
     * Same login split as the four-argument collect, using the cancel endpoints. A network error
     * shows the cancel failure text instead of the collect one.
     */
    public void cancelCollect(final Context context, String tvAlbumId, String key, final Callback callback) {
        if (LoginManager.getInstance().isLogined()) {
            HttpUtils.build(context).load("/Index/collection/cancelCollection")
                    .param("object_id", tvAlbumId)
                    .param("type", key)
                    .headerToken().postString(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    e.printStackTrace();
                    ToastUtils.showShort("取消失败");

                    if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("add comment：" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                            return;
                        } else {
                            ToastUtils.showShort(object.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        } else {
            // Not logged in: cancel by device with a signed random code
            String random16 = RandomUtils.random();
            // Sends the same device fields as the anonymous collect, with its own random16 and the
            // sign built from it.
            HttpUtils.build(context)
                    .load("/device/praiseComment/cancelCollection")
                    .param("collection_type", key)
                    .param("object_id", tvAlbumId)
                    .param("client_id", AndroidUtil.getDeviceUUID(context))//设备UUID
                    .param("client_type", "1")
                    .param("client_version", AndroidUtil.getVersionName(context))
                    .param("code", random16)
                    .param("sign", RandomUtils.md5Random((Activity) context, random16))//签名
                    .headerToken().postString(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    e.printStackTrace();
                    ToastUtils.showShort("取消失败");
                    if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("add comment：" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                            return;
                        } else {
                            ToastUtils.showShort(object.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }

    /**
     * Holds the last reply parsed by getCollect, or null after a parse error. Each response
     * overwrites it.
     */
    CollectBean collectBean;

    //   获取我的收藏
    public void getCollect(Context context, final Callback callback) {
        // A GET carrying only the token header and no parameters. No login check runs first, so an
        // anonymous caller simply gets whatever the server replies.
        HttpUtils.build(context).load("/Account/My/myCollection")
                .headerToken().get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // A network error calls onFail without any toast, unlike the add and
                        // remove methods.
                        if (callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("getCollect onResponse：" + response);
                        try {
                            // An empty body makes Gson return null, which takes the onFail branch
                            // below. Malformed JSON throws a subclass of JsonParseException, which
                            // is caught here.
                            collectBean = new Gson().fromJson(response, CollectBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            collectBean = null;
                        }
                        // Success needs a non-null bean with "000". If the code is "000" but list
                        // is null, onFail is called.
                        if (collectBean != null && collectBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            if (collectBean.list != null) {
                                if (callback != null) {
                                    callback.onSuccess(response);
                                }
                            } else if (callback != null) {
                                callback.onFail();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail();
                            }
                        }
                    }
                });
    }

    /**
     * onSuccess receives the whole response body, so each caller parses whatever it needs from it.
     * onFail carries no reason.
     */
    public interface Callback {
        void onSuccess(String jsonStr);

        void onFail();
    }
}
