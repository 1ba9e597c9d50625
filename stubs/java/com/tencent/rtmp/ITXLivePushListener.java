// Stand-in for the LiteAV player/pusher SDK (not served): pusher callbacks.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
