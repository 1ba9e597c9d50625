// Stand-in for the LiteAV player/pusher SDK (not served): SDK information.
package com.tencent.rtmp;

public class TXLiveBase {

    public static String getSDKVersionStr() {
        return "0.0.0-standin";
    }
}
