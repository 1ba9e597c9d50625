/*
 * Keeps one process-wide instance that sends an authenticated GET for the upload signature. It
 * reports the outcome to whichever PublishSigListener is set when the response arrives, so the
 * listener must be set before the result comes back. A failed request, a non-success code, a
 * malformed body and a missing signature field all end in onFail. Success hands over the signature
 * string.
 */
package com.ah.dolphintv.videopublish.server;

import com.ah.dolphintv.App;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Process-wide access to the video server: fetches the upload signature and hands it to the
 * registered PublishSigListener.
 */
public class VideoDataMgr {

    /**
     * Told whether the published video's details reached the server.
     */
    public interface ReportVideoInfoListener {
        void onFail(int errCode);

        void onSuccess();
    }

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final VideoDataMgr INSTANCE = new VideoDataMgr();

    /**
     * One listener at a time: a later setter call replaces the earlier one, and a response already
     * in flight goes to the replacement.
     */
    private PublishSigListener publishSigListener;
    private ReportVideoInfoListener reportVideoInfoListener;

    private VideoDataMgr() {
    }

    public static VideoDataMgr getInstance() {
        return INSTANCE;
    }

    public void setPublishSigListener(PublishSigListener listener) {
        this.publishSigListener = listener;
    }

    public void setReportVideoInfoListener(ReportVideoInfoListener listener) {
        this.reportVideoInfoListener = listener;
    }

    /**
     * Asks the server for an upload signature. The listener gets it, or the result code as an
     * error (-1 when the request itself failed).
     */
    public void getPublishSig() {
        HttpUtils.build(App.getContext())
                .load("/vod/comment/videoUploadSignature")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (publishSigListener != null) {
                            publishSigListener.onFail(-1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // With no listener the response is dropped without being parsed.
                        if (publishSigListener == null) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.optString(ResultCode.RESULT_CODE_NAME);
                            if (ResultCode.RESULT_SUCCESS.equals(code)) {
                                publishSigListener.onSuccess(json.getString("signature"));
                            } else {
                                // A numeric code such as "401" is passed on as 401, and an empty
                                // or non-numeric code gives -1. A digit string too large for an
                                // int throws in parseInt and reaches the catch below, which also
                                // reports -1.
                                publishSigListener.onFail(code.matches("\\d+") ? Integer.parseInt(code) : -1);
                            }
                        } catch (Exception e) {
                            publishSigListener.onFail(-1);
                        }
                    }
                });
    }
}
