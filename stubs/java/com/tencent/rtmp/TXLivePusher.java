// Stand-in for the LiteAV player/pusher SDK (not served): the pusher, which sends nothing.
// startPusher sends the push-begin event, then net status each second (NET_SPEED from system property
// txlive.netspeed, kb/s, default 1000) until stopped. Listener calls come on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private boolean pushing, paused, screenCapture, flashOn;
    private String url;

    public TXLivePusher(Context context) {
    }

    static Bundle netStatus() {
        Bundle b = new Bundle();
        b.putInt(TXLiveConstants.NET_STATUS_NET_SPEED, Integer.getInteger("txlive.netspeed", 1000));
        b.putInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH, 640);
        b.putInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT, 360);
        b.putInt(TXLiveConstants.NET_STATUS_VIDEO_FPS, 20);
        b.putString(TXLiveConstants.NET_STATUS_CPU_USAGE, "0/0%");
        b.putString(TXLiveConstants.NET_STATUS_SERVER_IP, "");
        return b;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /**
     * Only keeps the view here; the SDK's pusher opens the camera and draws its preview into this
     * view.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /**
     * Only sets a flag here; the SDK's pusher starts capturing the screen as its video source.
     */
    public void startScreenCapture() {
        screenCapture = true;
    }

    public void stopScreenCapture() {
        screenCapture = false;
    }

    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        this.url = url;
        pushing = true;
        paused = false;
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            Bundle b = new Bundle();
            b.putString(TXLiveConstants.EVT_MSG, "push begin");
            if (listener != null) listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, b);
        });
        handler.postDelayed(tick, 1000);
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** For a host or test: the address startPusher was last given (null before). */
    public String getPushUrl() {
        return url;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
    }

    public boolean turnOnFlashLight(boolean enable) {
        flashOn = enable && !config.frontCamera;
        return flashOn == enable;
    }

    public boolean setBeautyFilter(int style, int beauty, int whitening, int ruddy) {
        config.setBeautyFilter(beauty, whitening, ruddy);
        return true;
    }

    /**
     * Ignored here; the SDK's pusher rotates the local preview picture by this value.
     */
    public void setRenderRotation(int rotation) {
    }

    public boolean pauseBGM() {
        return false;
    }

    public boolean resumeBGM() {
        return false;
    }

    public boolean stopBGM() {
        return false;
    }

    private void tick() {
        if (!pushing) return;
        if (listener != null) listener.onNetStatus(netStatus());
        if (pushing) handler.postDelayed(tick, 1000);
    }
}
