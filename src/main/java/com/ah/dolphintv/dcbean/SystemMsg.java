/*
 * A system message: content text, a url string and a create time, stored unchanged by plain
 * accessors.
 */
package com.ah.dolphintv.dcbean;

public class SystemMsg {
    private String content;
    private String url;
    /**
     * create_time is a String and is never parsed here.
     */
    private String create_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
