/*
 * Handles taps and drags over the video area. A tap goes to a click handler. A mostly horizontal
 * drag picks a new TXVodPlayer position, which is sought to on lift. A mostly vertical drag steps
 * screen brightness on the left half or sets the music stream volume on the right half.
 * Collaborators arrive through setters, and the screen size and audio manager must be set before a
 * vertical drag. Two flags carry state from move to lift: sureClick, for a finger that stayed near
 * its start, and isHorizontalScroll, which latches on the first horizontal move.
 */
package com.ah.dolphintv.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ah.dolphintv.listener.IChangeScreenAttibute;
import com.ah.dolphintv.listener.IChangeUIStatus;
import com.ah.dolphintv.listener.ISelfClickProcess;
import com.tencent.rtmp.TXVodPlayer;

public class MyVideoFrameOld extends RelativeLayout {
    private Activity mContext;
    private IChangeScreenAttibute ichangeListener;
    private ISelfClickProcess iSelfClickProcess;
    private IChangeUIStatus iChangeUIStatus;
    int videoTotalDuration = 0;
    /**
     * Chooses which click callback a tap fires and, when true, turns off vertical adjustment.
     */
    public boolean clickStyle = false;
    private TXVodPlayer mLivePlayer = null;
    SeekBar mSeekBar = null;
    private int screenWidth = 0;
    private int screenHeight = 0;
    int maxVoice;
    private AudioManager am;
    private int mVol;
    private float startX;
    private float startY;
    int needProgress = 0;
    /**
     * Set on down and recomputed on every move, so a finger that strays and comes back within 40
     * px still counts as a tap.
     */
    boolean sureClick = false;//是否是点击事件
    /**
     * Once set during a gesture, it stays set until the lift or the next down, so later
     * non-horizontal moves keep updating the scrub target.
     */
    boolean isHorizontalScroll = false;//是否是水平移动
    public MyVideoFrameOld(@NonNull Context context) {
        super(context);
    }

    public MyVideoFrameOld(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoFrameOld(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmContext(Activity mContext) {
        this.mContext = mContext;
    }

    public void setiChangeUIStatus(IChangeUIStatus iChangeUIStatus) {
        this.iChangeUIStatus = iChangeUIStatus;
    }

    public void setIchangeListener(IChangeScreenAttibute ichangeListener) {
        this.ichangeListener = ichangeListener;
    }

    public void setiSelfClickProcess(ISelfClickProcess iSelfClickProcess) {
        this.iSelfClickProcess = iSelfClickProcess;
    }

    /**
     * Measured in milliseconds, the unit of needProgress.
     */
    public void setVideoTotalDuration(int videoTotalDuration) {
        this.videoTotalDuration = videoTotalDuration;
        System.out.println("videoTotalDuration--:"+this.videoTotalDuration);
    }

    public void setmLivePlayer(TXVodPlayer mLivePlayer) {
        this.mLivePlayer = mLivePlayer;
    }

    public void setmSeekBar(SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;
    }


    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * am must not be null. maxVoice is the upper bound for the volume computed from a drag.
     */
    public void setAm(AudioManager am) {
        this.am = am;
        maxVoice = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /**
         * 左右滑动调节进度，上下滑动调节声音和亮度，点击交给iSelfClickProcess处理。
         */
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("onTouchEvent ACTION_DOWN");
                // Both flags are reset on down, so each gesture starts as a candidate tap with no
                // scrub latched.
                isHorizontalScroll = false;
                    startY = event.getY();//y坐标
                    startX = event.getX();//x坐标
                    // The down-time volume is the fixed baseline each move adds its whole drag to.
                    if (am != null) {
                        mVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }

                sureClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = event.getY();
                float endX = event.getX();
                float distanceY = startY - endY;
                float distanceX = startX - endX;
                // A tap needs both distances under 40 px.
                if((Math.abs(distanceX)<40.0f && Math.abs(distanceY)<40.0f)){
                    //不是滑动，而是点击事件
                    sureClick = true;
                }else{
                    sureClick = false;
                }
                // This is the horizontal test: the x distance must be over 40 px and over twice
                // the y distance. A zero y distance gives infinity and passes.
                if(Math.abs(distanceX)> Math.abs(distanceY) && Math.abs(distanceX)> 40.0f && Math.abs(distanceX) / Math.abs(distanceY) >2){
                    //横向移动
                    System.out.println("\u6a2a\u5411\u6ed1\u52a8");
                    isHorizontalScroll = true;
                }
                // The position keeps millisecond precision before scaling, and a drag right gives
                // a negative distanceX and moves forward. For example, with time 100.7 s, width
                // 1080, duration 600000 and a 216 px drag left: 100700 - 216 / 1080 * 600000 =
                // -19300, clamped to 0. Nothing on screen is updated here.
                if(isHorizontalScroll && mLivePlayer!=null){
                    int current = (int) (mLivePlayer.getCurrentPlaybackTime() * 1000);
                    needProgress = (int) Math.min(Math.max(current - distanceX / screenWidth * videoTotalDuration, 0), videoTotalDuration);
                }
                // Vertical adjustment is skipped when clickStyle is set or a scrub has latched. It
                // needs y over 30 px and over twice x.
                if(!clickStyle && !isHorizontalScroll && Math.abs(distanceX)< Math.abs(distanceY) && Math.abs(distanceY)> 30.0f && Math.abs(distanceY) / Math.abs(distanceX) >2){
                    System.out.println("\u7ad6\u5411\u6ed1\u52a8");
                    WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
                    //竖向滑动
                    if(endX < screenWidth / 2){
                        //点击在左边
                        System.out.println("\u5de6\u8fb9");
                        //左半部分操作屏幕亮度
                        if (distanceY > 0.5 && Math.abs(distanceY)>0.5) {
                            //                        向上滑动,亮度增加
                            if (ichangeListener != null) {
                                // Brightness moves by a fixed step of 8 per qualifying move event.
                                // Upward drags give a positive distanceY.
                                ichangeListener.updateScreenBright(8);
                            }
                        }
                        // With y over 30 px, this acts as distanceY below -0.5, so only one step
                        // fires.
                        if (distanceY < 0.5 && Math.abs(distanceY)>0.5) {
                            //                        向下滑动,亮度减弱
                            if (ichangeListener != null) {
                                ichangeListener.updateScreenBright(-8);
                            }
                        }
                        iChangeUIStatus.changeVolumeOrBright(1, attributes.screenBrightness, true);
                    }else {
                        //点击在右边
                        System.out.println("\u53f3\u8fb9");
                        //改变声音
                        // 滑动屏幕的距离： 总距离=音量最大值
                        float delta = (distanceY / screenHeight) * (float) maxVoice;
                        // delta正数，说明滑动屏幕减小音量
                        int voice = (int) Math.min(Math.max(mVol + delta, 0), maxVoice);
                        // For example, 640 px up on a 1920 px height with maxVoice 15 gives delta
                        // 5. That takes a down-time volume of 7 to 12, reported as 80 with type 2.
                        if (delta != 0) {
                            am.setStreamVolume(AudioManager.STREAM_MUSIC, voice, 0);
                            float percent = ((float)voice / Float.valueOf(maxVoice))*100;
                            iChangeUIStatus.changeVolumeOrBright(2, percent, true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //点击结束
                System.out.println("ACTION_UP ACTION_UP");
                // A tap fires TwoClick when clickStyle is false and OneClick when it is true. The
                // break skips the seek below, so a latched scrub that returned near its start is
                // not sought.
                if(sureClick){
                    if(!clickStyle){
                        if(iSelfClickProcess!=null){
                            iSelfClickProcess.TwoClick();
                        }
                    }else{
                        if(iSelfClickProcess!=null){
                            iSelfClickProcess.OneClick();
                        }
                    }
                    break;
                }
                // A scrub hides the seek bar and seeks to needProgress in seconds; for example,
                // 160000 becomes 160.0.
                if(isHorizontalScroll){
                    //横向移动
                    iChangeUIStatus.changeSeekbarSwitch(false);
                    if(mLivePlayer!=null){
                        mLivePlayer.seek(needProgress / 1000.0f);
                    }
                    isHorizontalScroll = false;
                }else{
                    // Any other lift, vertical or unclassified, reports type 0 with value 0 and
                    // false.
                    iChangeUIStatus.changeVolumeOrBright(0, 0, false);
                }
                break;
            default:
                break;
        }
        // Consuming every event, the down included, keeps the move and up events coming to this
        // view.
        return true;
    }


}
