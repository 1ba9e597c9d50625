/*
 * A notice with stream id, title, duration and time, all public strings.
 */
package com.ah.dolphintv.dcbean;

public class SystemNotify {
    public String stream_id;
    public String title;
    public String duration;
    public String time;

    public String getTime() {
        return time;
    }
}
