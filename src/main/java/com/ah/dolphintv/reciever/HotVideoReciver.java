package com.ah.dolphintv.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ah.dolphintv.event.EventHotVideo;
import com.ah.dolphintv.event.NetWorkHave;
import com.ah.dolphintv.event.NoNetWork;
import com.ah.dolphintv.util.NetUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the hot-video page for Wi-Fi and connectivity changes: posts NetWorkHave or
 * NoNetWork, then EventHotVideo telling whether the connection is Wi-Fi.
 */
public class HotVideoReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(NetUtils.isConnected(context) ? new NetWorkHave() : new NoNetWork());

        EventHotVideo event = new EventHotVideo();
        event.setBooleanWifi(NetUtils.isWifi(context));
        EventBus.getDefault().post(event);
    }
}
