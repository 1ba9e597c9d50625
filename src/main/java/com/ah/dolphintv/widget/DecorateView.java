package com.ah.dolphintv.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.ah.dolphintv.listener.IUsePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Inline video surface for list rows: owns one TXVodPlayer that plays the URL given by
 * setPlayUrl on this view. Player events reach the IUsePlayListener unless the play callback has
 * been switched off (as a row does when its video ends), until it is switched on again.
 */
public class DecorateView extends TXCloudVideoView implements ITXVodPlayListener {

    private TXVodPlayer mLivePlayer;
    private String playUrl;
    private IUsePlayListener iUseListener;
    private boolean playCallback = true;

    public DecorateView(Context context) {
        super(context);
    }

    public DecorateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setiUseListener(IUsePlayListener iUseListener) {
        this.iUseListener = iUseListener;
    }

    public void setPlayCallback(boolean playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * The player of this view, created on first use.
     */
    public TXVodPlayer getmLivePlayer() {
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(getContext());
            mLivePlayer.setPlayerView(this);
            mLivePlayer.setVodListener(this);
            mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }
        return mLivePlayer;
    }

    /**
     * Starts the set URL from the beginning.
     */
    public void startPlay() {
        getmLivePlayer().startPlay(playUrl);
    }

    public void stopPlaySelf() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
    }

    /**
     * Stops and releases the player and the surface; the view is not used again afterwards.
     */
    public void destroySelf() {
        stopPlaySelf();
        if (mLivePlayer != null) {
            mLivePlayer.setVodListener(null);
            mLivePlayer = null;
        }
        onDestroy();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (playCallback && iUseListener != null) {
            iUseListener.onPlayEvent(player, event, param);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        if (playCallback && iUseListener != null) {
            iUseListener.onNetStatus(player, status);
        }
    }
}
