// Stand-in for the LiteAV player/pusher SDK (not served): the live player.
// Runs on the TXVodPlayer clock: a live stream sends first-frame, begin and net status until stopped (or for system
// property txlive.duration seconds, then the end event); PLAY_TYPE_LOCAL_VIDEO plays a local file like a VOD.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;
    private final TXVodPlayer player;
    private ITXLivePlayListener listener;
    private TXLivePlayConfig config;

    public TXLivePlayer(Context context) {
        player = new TXVodPlayer(context);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer p, int event, Bundle param) {
                if (listener != null) listener.onPlayEvent(event, param);
            }

            @Override
            public void onNetStatus(TXVodPlayer p, Bundle status) {
                if (listener != null) listener.onNetStatus(status);
            }
        });
    }

    public void setPlayerView(TXCloudVideoView view) {
        player.setPlayerView(view);
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public int startPlay(String url, int type) {
        player.live = type != PLAY_TYPE_LOCAL_VIDEO;
        return player.startPlay(url);
    }

    public int stopPlay(boolean clearLastFrame) {
        return player.stopPlay(clearLastFrame);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int stopRecord() {
        return -1;
    }
}
