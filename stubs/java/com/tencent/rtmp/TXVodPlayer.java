// Stand-in for the LiteAV player/pusher SDK (not served): the VOD player, a clock that renders nothing.
// startPlay sends first-frame and begin events, then each second progress and net status until the duration (system
// property txplayer.duration, seconds, default 10) is reached and the end event is sent. A missing local file gives
// PLAY_ERR_FILE_NOT_FOUND. Listener calls come on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

public class TXVodPlayer {
    private static final int TICK_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private TXVodPlayConfig config;
    private boolean autoPlay = true, playing, paused, begun;
    private int session;
    boolean live;
    private long positionMs, durationMs;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Ignored here because no video is drawn; the SDK's player uses the mode to fit or fill the
     * picture in its view.
     */
    public void setRenderMode(int mode) {
    }

    /**
     * Also ignored here; the SDK's player rotates the rendered picture by this value.
     */
    public void setRenderRotation(int rotation) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        stopPlay(false);
        session++;
        playing = true;
        paused = !autoPlay;
        begun = false;
        positionMs = 0;
        durationMs = live ? Integer.getInteger("txlive.duration", 0) * 1000L
                : Math.max(1, Integer.getInteger("txplayer.duration", 10)) * 1000L;
        String path = url.contains("://") ? ("file".equals(Uri.parse(url).getScheme()) ? Uri.parse(url).getPath() : null) : url;
        if (path != null && !new File(path).isFile()) {
            playing = false;
            handler.post(() -> event(TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND, "file not found: " + url));
            return 0;
        }
        handler.post(() -> event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame"));
        if (!paused) begin();
        handler.postDelayed(tick, TICK_MS);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (!playing || !paused) return;
        paused = false;
        if (!begun) begin();
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void seek(float seconds) {
        positionMs = Math.max(0, (long) (seconds * 1000));
        if (durationMs > 0) positionMs = Math.min(positionMs, durationMs);
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public float getCurrentPlaybackTime() {
        return positionMs / 1000f;
    }

    private void begin() {
        begun = true;
        handler.post(() -> event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin"));
    }

    private void tick() {
        final int s = session;
        if (!playing) return;
        if (!paused) positionMs += TICK_MS;
        boolean end = durationMs > 0 && positionMs >= durationMs;
        if (end) positionMs = durationMs;
        if (!live) {
            Bundle b = new Bundle();
            b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (positionMs / 1000));
            b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) positionMs);
            b.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs / 1000));
            b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
            b.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION, (int) (durationMs / 1000));
            b.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, (int) durationMs);
            event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
        }
        if (s != session || !playing) return;
        if (listener != null) listener.onNetStatus(this, TXLivePusher.netStatus());
        if (s != session || !playing) return;
        if (end) {
            playing = false;
            event(TXLiveConstants.PLAY_EVT_PLAY_END, "play end");
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void event(int code, String msg) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_MSG, msg);
        event(code, b);
    }

    private void event(int code, Bundle b) {
        if (!b.containsKey(TXLiveConstants.EVT_MSG)) b.putString(TXLiveConstants.EVT_MSG, "progress");
        if (listener != null) listener.onPlayEvent(this, code, b);
    }
}
