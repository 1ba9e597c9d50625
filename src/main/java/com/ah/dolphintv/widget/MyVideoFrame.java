/*
 * Turns drags over the video area into playback controls. A mostly horizontal drag scrubs a
 * TXVodPlayer position. A mostly vertical drag steps screen brightness on the left half and sets
 * the music stream volume on the right half. The player, seek bar, progress views, audio manager,
 * activity, listeners and screen size all come in through setters and must be set before a
 * matching gesture arrives. Each move's classification is stored in mScrollState and acted on when
 * the finger lifts, where a scrub is committed with a seek.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ah.dolphintv.event.MoveEvent;
import com.ah.dolphintv.listener.IChangeScreenAttibute;
import com.ah.dolphintv.listener.IChangeUIStatus;
import com.tencent.rtmp.TXVodPlayer;

import org.greenrobot.eventbus.EventBus;

public class MyVideoFrame extends FrameLayout {
    private Activity mContext;
    private IChangeScreenAttibute ichangeListener;
    private IChangeUIStatus iChangeUIStatus;
    /**
     * When true, move events are ignored, so the state stays empty and the lift takes the
     * MoveEvent path.
     */
    public boolean clickStyle = false;
    /**
     * Measured in milliseconds, the same unit as needProgress and as the value passed to the seek
     * bar.
     */
    int videoTotalDuration = 0;
    private TXVodPlayer mLivePlayer = null;
    SeekBar mSeekBar = null;
    private int screenWidth = 0;
    private int screenHeight = 0;
    TextView tv_progress = null;
    ProgressBar mProgressBar = null;
    int maxVoice;
    private AudioManager am;
    private int mVol;

    private float startX;
    private float startY;
    /**
     * The target position in milliseconds from the last horizontal move; it is sought to on lift.
     */
    int needProgress = 0;
    /**
     * The value is "" after a down, "0" for a horizontal scrub, "1" for a vertical adjustment and
     * "2" for a move that fits neither. Each move overwrites it, so only the last move decides
     * what the lift does.
     */
    private String mScrollState = "";

    public MyVideoFrame(@NonNull Context context) {
        super(context);
    }

    public MyVideoFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    public void setVideoTotalDuration(int videoTotalDuration) {
        this.videoTotalDuration = videoTotalDuration;
    }

    public void setmLivePlayer(TXVodPlayer mLivePlayer) {
        this.mLivePlayer = mLivePlayer;
    }

    public void setmSeekBar(SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;
    }

    public void setTVProgress(TextView v) {
        this.tv_progress = v;
    }

    public void ProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setAm(AudioManager am) {
        this.am = am;
        // am must be non-null here. maxVoice is the upper bound for the volume computed from a
        // vertical drag.
        maxVoice = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction keeps the pointer index bits, so secondary-pointer events match no case and
        // fall to default.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                try{
                    mScrollState = "";
                    startY = event.getY();//y坐标
                    startX = event.getX();//x坐标
                    if (am != null) {
                        // The volume at touch-down is the baseline. Each move sets the volume from
                        // this snapshot plus the whole drag so far, rather than adding to the last
                        // move.
                        mVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    break;
                }catch (Exception e){}
                break;

            case MotionEvent.ACTION_UP:
                try {
                    // A scrub hides the seek bar and seeks in seconds; for example, a needProgress
                    // of 160000 seeks to 160.0.
                    if ("0".equals(mScrollState)) {
                        iChangeUIStatus.changeSeekbarSwitch(false);
                        mLivePlayer.seek(needProgress / 1000.0f);
                    } else {
                        // "2" and the empty state (a tap, or any gesture while clickStyle is set)
                        // both post MoveEvent and hide the seek bar. "1" reports type 3 with value
                        // 0 and false.
                        if ("2".equals(mScrollState)) {
                            EventBus.getDefault().post(new MoveEvent());
                            iChangeUIStatus.changeSeekbarSwitch(false);
                        }else if ("1".equals(mScrollState)){
                            iChangeUIStatus.changeVolumeOrBright(3, 0, false);
                        }else{
                            EventBus.getDefault().post(new MoveEvent());
                            iChangeUIStatus.changeSeekbarSwitch(false);
                        }
                    }
                }catch (Exception e){

                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!clickStyle) {
                    try {
                        float endY = event.getY();
                        float endX = event.getX();
                        float distanceY = startY - endY;
                        float distanceX = startX - endX;
                        // A horizontal drag needs the x distance over 40 px and more than twice
                        // the y distance. With zero y distance, the float division gives infinity,
                        // which passes. For example, x 100 and y 20 give a ratio of 5.
                        if(Math.abs(distanceX)> Math.abs(distanceY) && Math.abs(distanceX)> 40.0f && Math.abs(distanceX) / Math.abs(distanceY) >2){
                            System.out.println("----------------1--------------------------");
                            mScrollState = "0";
                            //横向滑动
                            float eachProgress =  distanceX / screenWidth;
                            // distanceX is start minus end, so dragging right makes it negative
                            // and moves forward, and a full screenWidth drag shifts by the whole
                            // duration. The current time is cut to whole seconds before scaling.
                            // For example, with width 1080, duration 600000, time 100.7 s and a
                            // 108 px drag right: 100000 - (int)(-0.1 * 600000) = 160000, then
                            // clamped into 0..duration.
                            needProgress =  (int)mLivePlayer.getCurrentPlaybackTime() * 1000-(int)(eachProgress*videoTotalDuration);
                            if(needProgress<0){
                                needProgress = 0;
                            }
                            if(needProgress>videoTotalDuration){
                                needProgress = videoTotalDuration;
                            }
                            iChangeUIStatus.changeSeekbarSwitch(true);
                            mSeekBar.setProgress(needProgress);
                            // Shows position/total as mm:ss with minutes not capped at 59; for
                            // example, 160000 and 600000 give 02:40/10:00.
                            String tv = String.format("%02d:%02d",  needProgress /1000/ 60, needProgress / 1000 % 60) + "/" + String.format("%02d:%02d",  videoTotalDuration /1000/ 60, videoTotalDuration / 1000 % 60);
                            tv_progress.setText(tv);
                            // This is an integer percentage of the duration; for example, 160000 *
                            // 100 / 600000 = 26.
                            mProgressBar.setProgress( needProgress * 100 /videoTotalDuration);
                        }else if(Math.abs(distanceX)< Math.abs(distanceY) && Math.abs(distanceY)> 30.0f && Math.abs(distanceY) / Math.abs(distanceX) >2){
                            System.out.println("----------------2--------------------------");
                            mScrollState = "1";
                            // Its screenBrightness is the value reported to the UI as type 1
                            // below.
                            WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
                            //竖向滑动
                            if(endX < screenWidth / 2){
                                //左半部分操作屏幕亮度
                                if (distanceY > 0.5 && Math.abs(distanceY)>0.5) {
                                    //                        向上滑动,亮度增加
                                    if (ichangeListener != null) {
                                        // Brightness moves by a fixed step of 8 on every
                                        // qualifying move event, so a drag that produces more
                                        // events changes it more. Upward drags give a positive
                                        // distanceY.
                                        ichangeListener.updateScreenBright(8);
                                    }
                                }
                                // Because this branch needs at least 30 px of y distance, this
                                // test acts as distanceY below -0.5, so exactly one of the two
                                // steps fires.
                                if (distanceY < 0.5 && Math.abs(distanceY)>0.5) {
                                    //                        向下滑动,亮度减弱
                                    if (ichangeListener != null) {
                                        ichangeListener.updateScreenBright(-8);
                                    }
                                }
                                iChangeUIStatus.changeVolumeOrBright(1, attributes.screenBrightness, true);
                            }else {
                                //改变声音
                                // 滑动屏幕的距离： 总距离=音量最大值
                                float delta = (distanceY / screenHeight) * (float) maxVoice;
                                // delta正数，说明滑动屏幕减小音量
                                int voice = (int) Math.min(Math.max(mVol + delta, 0), maxVoice);
                                // delta is the drag height as a share of screenHeight, times
                                // maxVoice, and an upward drag raises the volume. For example, 640
                                // px up on a 1920 px height with maxVoice 15 gives delta 5, so a
                                // down-time volume of 7 becomes 12, clamped into 0..maxVoice.
                                if (delta != 0) {
                                    am.setStreamVolume(AudioManager.STREAM_MUSIC, voice, 0);
                                    if (am != null) {
                                        am.setStreamVolume(AudioManager.STREAM_MUSIC, voice, 0);
                                    }
                                    // For example, 12 of 15 is reported as 80 with type 2.
                                    float percent = ((float)voice / Float.valueOf(maxVoice))*100;
                                    iChangeUIStatus.changeVolumeOrBright(2, percent, true);
                                }
                            }
                        }else{
                            // Short, diagonal or unclear moves land here; a later qualifying move
                            // can still overwrite the state.
                            mScrollState = "2";
                        }
                    }catch (Exception e){

                    }
                }
                break;
            default:
                break;
        }

        // Consuming the down event is what makes this view receive the following move and up
        // events.
        return true;
    }
}
