// Stand-in for okhttputils 2.6 (not served): a built request, run blocking or with a callback.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;
    private Call call;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public Response execute() throws IOException {
        call = OkHttpUtils.getOkHttpClient().newCall(builder.request());
        return call.execute();
    }

    /** Runs off the main thread; onResponse/onError come on the main thread. */
    public void execute(final Callback callback) {
        // The id is always 0 here, whereas the library passes the id set on the builder.
        final int id = 0;
        try {
            call = OkHttpUtils.getOkHttpClient().newCall(builder.request());
        } catch (Exception e) {
            sendError(callback, null, e, id);
            return;
        }
        // No onBefore or onAfter calls come around the request here, unlike the library's
        // RequestCall.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(callback, c, e, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        sendError(callback, c, new IOException("Canceled!"), id);
                    } else if (!response.isSuccessful()) {
                        sendError(callback, c, new IOException("request failed, response's code is: " + response.code()), id);
                    } else if (callback != null) {
                        sendResult(callback, callback.parseNetworkResponse(response, id), id);
                    }
                } catch (Exception e) {
                    sendError(callback, c, e, id);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private static void sendError(final Callback callback, final Call c, final Exception e, final int id) {
        if (callback == null) return;
        OkHttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void sendResult(final Callback callback, final Object result, final int id) {
        OkHttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
            }
        });
    }
}
