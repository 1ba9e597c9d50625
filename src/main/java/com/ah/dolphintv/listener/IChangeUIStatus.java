/*
 * Callbacks for toggling the seek bar and reporting volume or brightness changes.
 */
package com.ah.dolphintv.listener;

public interface IChangeUIStatus {
    void changeSeekbarSwitch(boolean open);
    void changeVolumeOrBright(int type,float volume,boolean isChanged);//1 亮度  0 音量
}
