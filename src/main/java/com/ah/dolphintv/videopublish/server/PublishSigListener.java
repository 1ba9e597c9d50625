package com.ah.dolphintv.videopublish.server;

/**
 * Result of fetching the video upload signature.
 */
public interface PublishSigListener {
    void onSuccess(String signature);

    void onFail(int errCode);
}
