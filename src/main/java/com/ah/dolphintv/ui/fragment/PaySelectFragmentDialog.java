/*
 * Reads videoId and type from the arguments, then turns a tap on Alipay or WeChat into a two-step
 * chain of requests: an order on the chosen path and, if accepted, a paid check on PAYSUCCESS.
 * Both steps send video_id, type and source "2" with the token header. Every callback either posts
 * one EventPayResult or starts the next step, so the screen hears the outcome through EventBus.
 */
package com.ah.dolphintv.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ah.dolphintv.R;
import com.ah.dolphintv.event.EventPayResult;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.http.ServiceCode;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Pay-method choice for a paid video ("type" "2") or live ("type" "1"), given "videoId". The
 * chosen method places an order with the pay service; whether the content is then paid for is
 * only ever decided by the pay service's check, and the outcome is posted as EventPayResult.
 */
public class PaySelectFragmentDialog extends DialogFragment implements View.OnClickListener {

    private String videoId;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        Bundle args = getArguments();
        // Without arguments both fields stay null and are passed to param as they are.
        videoId = args == null ? null : args.getString("videoId");
        type = args == null ? null : args.getString("type");
        View view = inflater.inflate(R.layout.dialog_pay_select, container, false);
        view.findViewById(R.id.tv_pay_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The context is read before dismiss and handed to the requests, which finish after the
        // dialog is gone.
        Context context = getActivity();
        dismiss();
        // The cancel button matches neither branch, so it only dismisses.
        if (v.getId() == R.id.tv_pay_alipay) {
            payRequest(context, ServiceCode.PAY_ALIPAY, false);
        } else if (v.getId() == R.id.tv_pay_wechat) {
            payRequest(context, ServiceCode.PAY_WECHAT, false);
        }
    }

    /**
     * Sends one request to the pay service. An accepted order is followed by the paid check; only
     * a passed paid check (last) is reported as success.
     */
    private void payRequest(final Context context, String path, final boolean last) {
        HttpUtils.build(context)
                .load(ServiceUrlManager.SERVICE_PAY + path)
                .param("video_id", videoId)
                .param("type", type)
                .param("source", "2")
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A network error at either step ends the chain with a failure.
                        EventBus.getDefault().post(new EventPayResult(false, "支付失败"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("pay：" + response);
                        // ResultCode.isSuccess decides from the response text; on failure the
                        // service's own message is posted, or the fallback text chosen by last.
                        if (!ResultCode.isSuccess(response)) {
                            EventBus.getDefault().post(new EventPayResult(false, message(response, last ? "支付未完成" : "下单失败")));
                        } else if (last) {
                            EventBus.getDefault().post(new EventPayResult(true));
                        } else {
                            // Same parameters sent to PAYSUCCESS with last set to true, so its
                            // success posts instead of recursing again.
                            payRequest(context, ServiceCode.PAYSUCCESS, true);
                        }
                    }
                });
    }

    /**
     * optString gives an empty string when the message field is absent, and a body that is not a
     * JSON object throws; both return the fallback.
     */
    private static String message(String response, String fallback) {
        try {
            String msg = new JSONObject(response).optString(ResultCode.RESULT_MESSAGE_NAME);
            return msg.isEmpty() ? fallback : msg;
        } catch (Exception e) {
            return fallback;
        }
    }
}
