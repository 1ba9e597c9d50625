/*
 * One playable list item holding display strings and its playback state; the status starts at
 * NOT_START and progress at 0 until callers set them.
 */
package com.ah.dolphintv.bean;

import com.ah.dolphintv.App;
import com.ah.dolphintv.constant.VideoStatusE;

/**
 * A video of the demo play lists with its playback state; end_Time ("mm:ss") is not set by the lists.
 * The lists' fixed test hosts go through App.local.
 */
public class VideoPlayBean {
    private String title;
    private String videoImageUrl;
    private String playUrl;
    private String end_Time;
    private VideoStatusE playStauts = VideoStatusE.NOT_START;
    /**
     * playProgress is a float stored as given; no range is enforced here.
     */
    private float playProgress = 0;
    /**
     * The three public flags have no accessors and start false; callers read and write them
     * directly.
     */
    public boolean intoHolder = false;
    public boolean mStartSeek = false;
    public boolean showMB = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        // Only the image and play URLs are rewritten on the way in; the title is stored as given.
        this.videoImageUrl = App.local(videoImageUrl);
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = App.local(playUrl);
    }

    public String getEnd_Time() {
        return end_Time;
    }

    public VideoStatusE getPlayStauts() {
        return playStauts;
    }

    public void setPlayStauts(VideoStatusE playStauts) {
        this.playStauts = playStauts;
    }

    public float getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(float playProgress) {
        this.playProgress = playProgress;
    }
}
