package com.ah.dolphintv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.manager.LoginManager;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.xutils.x;

import java.lang.ref.WeakReference;

/**
 * IM, analytics scenario and the network receivers are set up by SplashActivity and the screens
 * that use them, not here.
 */
public class App extends Application {

    private static App app;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static App getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    /**
     * The activity created or resumed last, or null; used where only a dialog needs a window.
     */
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    /**
     * With the server setting given, an address written with a fixed host (the demo lists' test
     * media) is sent to that server instead, its path kept.
     */
    public static String local(String url) {
        String server = System.getProperty("dolphintv.server");
        return TextUtils.isEmpty(server) || url == null ? url
                : url.replaceFirst("^[a-z]+://[^/]+", ServiceUrlManager.getResourceBaseUrl());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        x.Ext.init(this);
        Utils.init(this);
        // e.g. -Ddolphintv.server=http://127.0.0.1:8686 sends the API, resource and pay calls there.
        String server = System.getProperty("dolphintv.server");
        if (!TextUtils.isEmpty(server)) {
            ServiceUrlManager.setServiceBaseUrl(server);
            ServiceUrlManager.setResourceBaseUrl(server);
            ServiceUrlManager.SERVICE_PAY = ServiceUrlManager.getServiceBaseUrl() + "/";
        }
        LoginManager.getInstance().init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
