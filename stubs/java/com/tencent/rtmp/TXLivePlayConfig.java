// Stand-in for the LiteAV player/pusher SDK (not served): live player buffer settings.
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {
    boolean autoAdjustCacheTime = true;
    float cacheTime = 5, minAutoAdjustCacheTime = 1, maxAutoAdjustCacheTime = 5;
    Map<String, String> headers;

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
