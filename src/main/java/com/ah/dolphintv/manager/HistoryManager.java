/*
 * Clears the viewing history on the server and shows the confirmation popup that comes before it.
 * DeleteAllHistory chooses between two endpoints by login state. Logged in, the request carries
 * the token header and the device id. Otherwise it adds a random code, a signature made from that
 * code, the client type and the app version. Both replies are parsed into the shared baseBean and
 * reported through the optional Callback. showDelectAllPop only collects the confirmation, and the
 * caller acts on its callback.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.RandomUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 关于历史的全局管理
 */

public class HistoryManager {
    private static String TAG = "VideoManager";
    static HistoryManager instance;
    BaseBean baseBean;


    /**
     * Creates the shared instance on the first call and returns it afterwards. Its baseBean field
     * holds the last parsed reply.
     */
    public static HistoryManager getInstance() {
        if (instance == null) {
            synchronized (HistoryManager.class) {
                instance = new HistoryManager();
            }
        }
        return instance;
    }


    /**
     * type is passed through unchanged as the request's type parameter. callback may be null, in
     * which case the result is only logged.
     */
    public void DeleteAllHistory(Context context, String type, Callback callback) {
        if (LoginManager.getInstance().isLogined()) {
            HttpUtils.build(context)
                    .load("/account/my/deleteHistoryList")
                    .param("type", type)
                    .param("client_id", AndroidUtil.getDeviceUUID(context))
                    .headerToken()
                    .get(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println("------删除全部历史-----" + e.getMessage());
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onResponse(String json, int id) {
                            Logger.i("删除全部历史--：" + json);
                            // Both branches overwrite baseBean on every reply, so it holds
                            // whichever response arrived last.
                            baseBean = new Gson().fromJson(json, BaseBean.class);
                            // Only RESULT_SUCCESS leads to onSuccess with the raw JSON. Any other
                            // code leads to onFail.
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                if (callback != null) {
                                    callback.onSuccess(json);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }
                        }
                    });
        } else {
            // The same random code is sent as the "code" parameter and passed to md5Random for
            // "sign". The cast means this branch requires context to be an Activity, or a
            // ClassCastException is thrown.
            String code = RandomUtils.random();
            HttpUtils.build(context)
                    .load("/device/account/deleteHistoryList")
                    .param("type", type)
                    .param("client_id", AndroidUtil.getDeviceUUID(context))
                    .param("code", code)
                    .param("sign", RandomUtils.md5Random((Activity) context, code))
                    .param("client_type", "1")
                    .param("client_version", AndroidUtil.getVersionName(context))
                    .headerToken()
                    .get(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println("------删除全部历史-----" + e.getMessage());
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onResponse(String json, int id) {
                            Logger.i("删除全部历史--：" + json);
                            baseBean = new Gson().fromJson(json, BaseBean.class);
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                if (callback != null) {
                                    callback.onSuccess(json);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }
                        }
                    });
        }

    }


    /**
     * Each call builds a new popup.
     */
    public void showDelectAllPop(Activity mContext, Callback callback){
        // The popup is centred over the whole decor view with zero offsets. No request is sent
        // here; this step only collects the confirmation.
        DeletePopWindow deletePopWindow = new DeletePopWindow(mContext,callback);
        deletePopWindow.setClippingEnabled(false);
        deletePopWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }


    class DeletePopWindow extends PopupWindow implements View.OnClickListener {

        Activity mContext;
        Callback callback;

        public DeletePopWindow(Activity mContext, Callback callback) {
            super(mContext);
            this.mContext = mContext;
            this.callback = callback;
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 设置弹窗弹出光标问题
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // The transparent background, together with outside-touchable and focusable, lets a
            // touch outside close the popup without calling the callback.
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_pop_delete, null, false);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvSure = v.findViewById(R.id.tv_sure);
            tvCancel.setOnClickListener(this);
            tvSure.setOnClickListener(this);
            setContentView(v);

        }
        @Override
        public void onClick(View v) {
            // Cancel only closes the popup. Confirm first calls onSuccess with an empty string as
            // a plain signal, then closes. The popup never sends onFail.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    this.dismiss();
                    break;
                case R.id.tv_sure:
                    callback.onSuccess("");
                    this.dismiss();
                    break;
            }
        }
    }


    /**
     * Shared by DeleteAllHistory, where onSuccess carries the server JSON, and by the popup, where
     * it carries an empty string.
     */
    public interface Callback {
        void onSuccess(String json);

        void onFail();
    }

}
