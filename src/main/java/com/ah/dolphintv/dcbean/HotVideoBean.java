/*
 * A hot video entry made of title, video URL and cover URL strings.
 */
package com.ah.dolphintv.dcbean;

import java.io.Serializable;

/**
 * Serializable lets it travel in Intent or Bundle extras; with no serialVersionUID declared, the
 * JVM derives one from the class shape, so changing the fields changes it.
 */
public class HotVideoBean implements Serializable {
    private String video_title;
    private String video_url;
    private String cover_image_url;

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }
}
