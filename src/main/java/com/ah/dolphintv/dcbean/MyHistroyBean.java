package com.ah.dolphintv.dcbean;

public class MyHistroyBean {
    public String imgUrl;
    public String title;
    /**
     * mtime is stored as a String; nothing here parses it.
     */
    public String mtime;
}
