package com.ah.dolphintv.event;

/**
 * A live-room chat message parsed from its IM JSON text; create_time is set by the receiver.
 */
public class LiveNotify {
    private String msg;
    private String contentImg;
    private String create_time;

    public String getMsg() {
        return msg;
    }

    public String getContentImg() {
        return contentImg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
