/*
 * Flat holder of title, cover, stream and time fields for one item. Each field is declared right
 * after its own accessors and is read or written directly, with no checks.
 */
package com.ah.dolphintv.dcbean;

public class VideoLive {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
    public String getVideo_theme_title() {
        return video_theme_title;
    }

    public void setVideo_theme_title(String video_theme_title) {
        this.video_theme_title = video_theme_title;
    }

    /**
     * video_theme_title and theme_name are separate fields; neither getter falls back to the
     * other.
     */
    private String video_theme_title;
    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    private String coverimage;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status is a bare int with no named values here; until it is set it reads 0, unlike
     * VideoDianBo, whose status starts at -9.
     */
    private int status;
    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    private String stream_id;


    public String getFrontcover() {
        return frontcover;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }

    private String frontcover;
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * start_time stays a raw string; nothing here parses or validates it.
     */
    private String start_time;

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    private String theme_name;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * number is a plain int that reads 0 until set.
     */
    private int number;
}
