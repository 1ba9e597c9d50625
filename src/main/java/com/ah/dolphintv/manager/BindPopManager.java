/*
 * Shows a full-screen confirmation popup for removing a third-party binding. Once the user
 * confirms, it posts the removal and clears the matching local authorization. showRelievePop
 * creates a RelieveBindPopWindow centred over rootView. The popup's confirm button calls
 * relieveBind with the same type and callback, then dismisses at once without waiting for the
 * reply. relieveBind stores its parsed reply in the baseBean field and calls sure() only on
 * RESULT_SUCCESS. A failed request is only logged, and the callback never hears of it.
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
import com.ah.dolphintv.util.ToastUtils;
import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BindPopManager {
    static BindPopManager instance;
    BaseBean baseBean;

    public static BindPopManager getInstance() {
        if (instance == null) {
            synchronized (BindPopManager.class) {
                instance = new BindPopManager();
            }
        }

        return instance;
    }

    public void showRelievePop(Activity context, View rootView, String type, RelieveCallback callback) {
        RelieveBindPopWindow popupWindow = new RelieveBindPopWindow(context, type, callback);
        // Clipping is switched off so the full-screen popup may extend past the normal screen
        // bounds, for example under the status bar.
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    class RelieveBindPopWindow extends PopupWindow implements View.OnClickListener {
        Activity mContext;
        RelieveCallback callback;
        String type;

        public RelieveBindPopWindow(Activity context, String type, RelieveCallback callback) {
            super(context);
            mContext = context;
            this.callback = callback;
            this.type = type;

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            // A background drawable is set, fully transparent here, because PopupWindow relies on
            // one for outside touches to dismiss it. Being focusable lets the popup take key
            // events such as back.
            setOutsideTouchable(true);
            setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            setBackgroundDrawable(dw);

            View contentView;
            contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_relieve_bind, null, false);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            TextView tvSure = contentView.findViewById(R.id.tv_sure);
            tvCancel.setOnClickListener(this);
            tvSure.setOnClickListener(this);

            setContentView(contentView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // This call only starts the request, and dismiss follows immediately. The
                    // popup is therefore gone before the server answers, and the result reaches
                    // the user only through the callback or a toast.
                    relieveBind(mContext,type, callback);
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Posts only the type to the unbind endpoint, with the user's token. When type is "1", "2" or
     * "3", context must be an Activity, because on success it is cast to clear that platform's
     * authorization before sure() runs.
     */
    public void relieveBind(final Context context, String type, final RelieveCallback callback) {
        HttpUtils.build(context).load("/account/my/unbind")
                .param("type", type)//1：微信；2：QQ；3：微博
                .headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.i("解绑 onError：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("解绑 onResponse：" + response);
                try {
                    baseBean = new Gson().fromJson(response, BaseBean.class);
                    // Gson returns null for an empty body. That case ends here with no toast and
                    // no callback.
                    if (baseBean == null) {
                        return;
                    }
                    // Constant-first equals means a reply without resultCode simply takes the
                    // toast branch.
                    if (ResultCode.RESULT_SUCCESS.equals(baseBean.resultCode)) {//成功
                        if ("1".equals(type)) {
                            UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, null);
                        } else if ("2".equals(type)) {
                            UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.QQ, null);
                        } else if ("3".equals(type)) {
                            UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.SINA, null);
                        }
                        callback.sure();
                    } else {
                        ToastUtils.myToast(context, baseBean.message);
                    }
                } catch (JsonParseException e) {
                    // Malformed JSON lands here, because Gson's syntax exception extends
                    // JsonParseException. It is only logged.
                    e.printStackTrace();
                }
            }
        });
    }


    public interface RelieveCallback {
        void sure();
    }

    /**
     * The value matches the type "1" that selects WEIXIN in relieveBind, although relieveBind
     * takes its type as a string.
     */
    public static final int LOGIN_TYPE_WITH_THIRD_WECHAT = 1;
}
