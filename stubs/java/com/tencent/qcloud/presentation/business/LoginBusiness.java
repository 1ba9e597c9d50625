// Stand-in for the IM demo module presentation (not served): IM login; a successful login is remembered by TLSService.
package com.tencent.qcloud.presentation.business;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.qcloud.tlslibrary.service.TLSService;

public class LoginBusiness {

    public static void loginIm(final String identify, final String userSig, final TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                TLSService.getInstance().save(identify, userSig);
                callBack.onSuccess();
            }
        });
    }
}
