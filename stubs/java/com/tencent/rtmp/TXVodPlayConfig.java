// Stand-in for the LiteAV player/pusher SDK (not served): VOD player settings.
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    String cacheFolderPath;
    int maxCacheItems;
    Map<String, String> headers;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
