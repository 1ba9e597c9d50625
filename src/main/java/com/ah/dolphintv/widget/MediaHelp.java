/*
 * Keeps one shared TXVodPlayer in a static field, with static calls to create it lazily, pause it,
 * resume it and tear it down. The instance fields and constructor add no behaviour, so every
 * caller shares the same player until release runs.
 */
package com.ah.dolphintv.widget;

import android.content.Context;

import com.tencent.rtmp.TXVodPlayer;

/**
 * Module:   直播管理类，统一管理直播
 **/
public class MediaHelp {
    public Context mContext;
    private String playUrl;
    public static TXVodPlayer mLivePlayer = null;
    public static int mCurrentRenderMode = 0;                                           // 渲染模式
    public static int mCurrentRenderRotation;                                           // 旋转角度


    /**
     * The player is built with the first caller's context; later calls ignore their argument and
     * return that instance until release clears it.
     */
    public static TXVodPlayer getInstance(Context context) {
        if (mLivePlayer == null){
            mLivePlayer = new TXVodPlayer(context);
        }
        return mLivePlayer;
    }
  //继续点播
    public static void resume() {
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }
    //暂停点播
    public static void pause(){
        if (mLivePlayer!=null){
            mLivePlayer.pause();
        }
    }
     // 停止播放并释放播放器
    public static void release() {
        // Clearing the field after stopPlay makes the next getInstance build a fresh player.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
    }

    public MediaHelp() {
    }

}
