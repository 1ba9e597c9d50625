// Stand-in for the IM demo module tlslibrary (not served): account-service start-up; gives TLSService its store.
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

public class TlsBusiness {

    public static void init(Context context) {
        TLSService.getInstance().init(context);
    }
}
