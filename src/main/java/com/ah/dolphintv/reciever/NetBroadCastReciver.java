package com.ah.dolphintv.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ah.dolphintv.event.EventBooleanNet;
import com.ah.dolphintv.event.EventBooleanWifi;
import com.ah.dolphintv.util.NetUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the VOD screens for Wi-Fi and connectivity changes: posts whether there is a
 * connection (EventBooleanNet) and whether it is Wi-Fi (EventBooleanWifi).
 */
public class NetBroadCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBooleanNet net = new EventBooleanNet();
        net.setNet(NetUtils.isConnected(context));
        EventBus.getDefault().post(net);

        EventBooleanWifi wifi = new EventBooleanWifi();
        wifi.setBooleanWifi(NetUtils.isWifi(context));
        EventBus.getDefault().post(wifi);
    }
}
