/*
 * Receives a TXVodPlayer's network status and playback events, each with a Bundle of details.
 */
package com.ah.dolphintv.listener;

import android.os.Bundle;

import com.tencent.rtmp.TXVodPlayer;

public interface IUsePlayListener {
    void onNetStatus(TXVodPlayer player, Bundle status);

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);
}
