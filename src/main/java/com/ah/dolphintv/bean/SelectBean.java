/*
 * Holds a single video id string behind a getter and a setter.
 */
package com.ah.dolphintv.bean;

public class SelectBean {

    String video_id;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
