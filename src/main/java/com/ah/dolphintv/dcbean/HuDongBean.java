/*
 * An interaction entry: nickname, image, content and time, all public strings.
 */
package com.ah.dolphintv.dcbean;

public class HuDongBean {
    public String nick_name;
    public String image;
    public String content;
    public String time;

    public String getTime() {
        return time;
    }
}
