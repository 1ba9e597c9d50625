/*
 * A user comment entry: type, target id, content, image and update time, each stored as given by
 * plain accessors.
 */
package com.ah.dolphintv.dcbean;

/**
 * A comment of the user; type 1 video, 2 live, 3 TV channel.
 */
public class NewComment {
    private int type;
    /**
     * video_id is a String here, unlike the int video ids of other beans, so compare it as text or
     * parse it first.
     */
    private String video_id;
    private String content;
    private String image;
    /**
     * update_time stays an unparsed String.
     */
    private String update_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
