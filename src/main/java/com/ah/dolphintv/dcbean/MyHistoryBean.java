/*
 * A watch-history entry mixing public fields (image URL, title, time) with private video fields
 * reached through accessors; getTitle reads the public title field.
 */
package com.ah.dolphintv.dcbean;

public class MyHistoryBean {
    /**
     * The public fields have no setters, so callers assign them directly; imgUrl and coverimage
     * are separate fields and are not kept in sync.
     */
    public String imgUrl;
    public String title;
    /**
     * mtime is stored as a String; nothing here parses it.
     */
    public String mtime;
    private String name;
    private int video_id;
    /**
     * video_type, live_status and is_playback are plain ints with no named values here; unset,
     * they read 0.
     */
    private int video_type;
    private String coverimage;
    /**
     * stream_id is a String while video_id is an int.
     */
    private String stream_id;
    private int live_status;
    private int is_playback;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public String getTitle() {
        return title;
    }
}
