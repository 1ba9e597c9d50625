// Stand-in for the IM demo module presentation (not served): IM start-up; keeps the context and log level.
package com.tencent.qcloud.presentation.business;

import android.content.Context;

public class InitBusiness {
    private static Context sContext;
    private static int sLogLevel;

    public static void start(Context context, int logLevel) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        sLogLevel = logLevel;
    }
}
