// Stand-in for the IM demo module presentation (not served): splash presenter (the app only declares a field of it).
package com.tencent.qcloud.presentation.presenter;

public class SplashPresenter {
}
