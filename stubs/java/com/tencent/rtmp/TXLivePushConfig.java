// Stand-in for the LiteAV player/pusher SDK (not served): pusher settings.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    int customModeType, pauseFlag, pauseImgTime, pauseImgFps;
    int beautyLevel, whiteningLevel, ruddyLevel;
    boolean frontCamera = true;
    int homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;
    int videoBitrate, videoEncodeGop, videoFPS;
    int videoResolution = TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640;
    Bitmap pauseImg;

    public void setCustomModeType(int type) {
        customModeType = type;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseImgTime = time;
        pauseImgFps = fps;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setBeautyFilter(int beauty, int whitening, int ruddy) {
        beautyLevel = beauty;
        whiteningLevel = whitening;
        ruddyLevel = ruddy;
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    public void setVideoBitrate(int kbps) {
        videoBitrate = kbps;
    }

    public void setVideoEncodeGop(int seconds) {
        videoEncodeGop = seconds;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public void setVideoResolution(int type) {
        videoResolution = type;
    }
}
