/*
 * Stores a flat comment record in public fields; the getters cover only the text fields.
 */
package com.ah.dolphintv.bean;

/**
 * A live or TV-channel comment; same fields as VodDetailBean.Data.Comment.Item.
 */
public class LiveComment {
    public String content_id;
    public String nick_name;
    public String image;
    public String content;
    public String create_time;
    /**
     * praise_count and isprise start at 0 and false and have no accessors, so callers read and
     * write them as fields.
     */
    public int praise_count;
    public boolean isprise;

    public String getContent_id() {
        return content_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
