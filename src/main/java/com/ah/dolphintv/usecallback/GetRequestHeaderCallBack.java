package com.ah.dolphintv.usecallback;

import org.xutils.common.Callback;

/**
 * xUtils string callback whose users only handle onSuccess and onError.
 */
public abstract class GetRequestHeaderCallBack implements Callback.CommonCallback<String> {

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
