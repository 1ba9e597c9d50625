// Stand-in for the LiteAV player/pusher SDK (not served): the video surface, an empty FrameLayout (nothing is rendered).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The real TXCloudVideoView renders the video, while this stub is an empty FrameLayout.
 */
public class TXCloudVideoView extends FrameLayout {
    private boolean showLog;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * This stub only stores the flag and shows no log panel, while the SDK view overlays playback
     * status text when the log is on.
     */
    public void showLog(boolean show) {
        showLog = show;
    }

    public void disableLog(boolean disable) {
        showLog = !disable;
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    public void clearLog() {
    }

    public void setLogText(Bundle status, Bundle event, int eventId) {
    }
}
