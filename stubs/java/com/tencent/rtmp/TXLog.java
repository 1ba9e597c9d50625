// Stand-in for the LiteAV player/pusher SDK (not served): SDK log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
