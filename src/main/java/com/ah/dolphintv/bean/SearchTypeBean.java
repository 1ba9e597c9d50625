/*
 * Wraps one row of a mixed search list that holds one of three payloads (topic, video or live)
 * plus a count for each kind. The payload is set through its setter, then generateType() derives
 * type from whichever payload is non-null, and callers switch on getType(). Each payload also
 * carries its own showTitle flag. topicSize, videoSize and liveSize are stored counts and are not
 * computed here.
 */
package com.ah.dolphintv.bean;

/**
 * One search result row holding a topic, a video or a live; generateType gives 1, 2 or 3 for them.
 */
public class SearchTypeBean {
    /**
     * type stays 0 until generateType() runs, and it also stays 0 if no payload is set.
     */
    private int type;
    private TopicInfoBean topic_info;
    private VideoInfoBean video_info;
    /**
     * LiveBean here is this file's nested type, not HomeCanaleAdviseBean.LiveBean.
     */
    private LiveBean live_info;
    /**
     * Callers set these totals; nothing keeps them in step with the payloads.
     */
    private int topicSize;
    private int videoSize;
    private int liveSize;

    public int getType() {
        return type;
    }

    public TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(TopicInfoBean topic_info) {
        this.topic_info = topic_info;
    }

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public LiveBean getLive_info() {
        return live_info;
    }

    public void setLive_info(LiveBean live_info) {
        this.live_info = live_info;
    }

    public int getTopicSize() {
        return topicSize;
    }

    public void setTopicSize(int topicSize) {
        this.topicSize = topicSize;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getLiveSize() {
        return liveSize;
    }

    public void setLiveSize(int liveSize) {
        this.liveSize = liveSize;
    }

    /**
     * Payloads are checked in a fixed order (topic, video, live), so if more than one is set the
     * earlier one wins: a row with both video_info and live_info gets type 2. The method never
     * resets type, so it must run again after any payload setter changes which payload is present,
     * and clearing every payload leaves the previous value in place.
     */
    public void generateType() {
        if (topic_info != null) {
            type = 1;
        } else if (video_info != null) {
            type = 2;
        } else if (live_info != null) {
            type = 3;
        }
    }

    /**
     * Unlike most beans in this package, every field of the three payload types has a setter, so
     * rows can be built by hand as well as parsed.
     */
    public static class TopicInfoBean {
        private int id;
        private String topic_name;
        private String topic_image;
        private int video_num;
        /**
         * showTitle defaults to false in each payload type, and only callers set it.
         */
        private boolean showTitle;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public String getTopic_image() {
            return topic_image;
        }

        public void setTopic_image(String topic_image) {
            this.topic_image = topic_image;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }
    }

    /**
     * A video payload is keyed by stream_id and uses frontcover for its image, the same names the
     * live payload uses.
     */
    public static class VideoInfoBean {
        private String stream_id;
        private String title;
        private String frontcover;
        private int duration;
        private boolean showTitle;

        public String getStream_id() {
            return stream_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFrontcover() {
            return frontcover;
        }

        public void setFrontcover(String frontcover) {
            this.frontcover = frontcover;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }
    }

    /**
     * Compared with the video payload, a live payload adds object_id and an int status and drops
     * duration.
     */
    public static class LiveBean {
        private String stream_id;
        private String object_id;
        private String title;
        private String frontcover;
        private int status;
        private boolean showTitle;

        public String getStream_id() {
            return stream_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFrontcover() {
            return frontcover;
        }

        public void setFrontcover(String frontcover) {
            this.frontcover = frontcover;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }
    }
}
