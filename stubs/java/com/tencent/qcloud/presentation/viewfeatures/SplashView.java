// Stand-in for the IM demo module presentation (not served): splash screen callbacks.
package com.tencent.qcloud.presentation.viewfeatures;

public interface SplashView {
    void navToHome();

    void navToLogin();

    boolean isUserLogin();
}
