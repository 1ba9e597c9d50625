package com.ah.dolphintv.dcbean;

/**
 * data.live of /live/live/liveDetail, as LiveDetailBean.Data.Live but with typed counts and flags.
 */
public class NewLiveDetailData {
    public String title;
    public String des;
    public int status;
    public String start_time;
    public String play_url;
    public String video_url;
    public String viewer_count;
    public int like_count;
    public boolean is_like;
    public int is_collection;
    public boolean is_appointment;

    public int getStatus() {
        return status;
    }
}
