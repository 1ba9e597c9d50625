/*
 * A collected video record of id, title, cover, theme name and int status, with plain accessors
 * and no checks.
 */
package com.ah.dolphintv.dcbean;

/**
 * A collected video; a subset of VideoDianBo.
 */
public class VideoDB {
    /**
     * The id field is video_id, whereas Videobean.VideoEntity names it id, so copying between them
     * must map the name.
     */
    private int video_id;
    private String title;
    private String coverimage;
    private String theme_name;
    /**
     * status has no named values here and reads 0 when unset.
     */
    private int status;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
