/*
 * Holds a channel page response: a result code and message, a leading topic, a list of topics that
 * each carry their own videos, and a list of videos. The nested VideoBean also keeps per-row
 * playback state next to its server fields: status, progress, and seek and display flags. The same
 * object therefore both describes a video and tracks how it is being shown. Primitive fields read
 * 0 or false until set, and object fields read null. Callers see null rather than an empty list
 * when topic or video was never filled.
 */
package com.ah.dolphintv.bean;

import com.ah.dolphintv.constant.VideoStatusE;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the beans that extend BaseBean, this class declares its own private resultCode and
 * message with accessors. It is not Serializable, even though its nested VideoBean is.
 */
public class ChannelNewsBean {
    private String resultCode;
    private String message;
    private FirstTopPicBean firstTopPic;
    /**
     * currentNumber and show_type are plain ints with no range enforced, and both start at 0.
     */
    private int currentNumber;
    private int show_type;
    /**
     * The accessors for this field are named getTopicBean and setTopicBean, not after the field,
     * so code looking for a getTopic method will not find one.
     */
    private List<TopPicBean> topic;
    private List<VideoBean> video;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FirstTopPicBean getFirstTopPic() {
        return firstTopPic;
    }

    public void setFirstTopPic(FirstTopPicBean firstTopPic) {
        this.firstTopPic = firstTopPic;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    /**
     * Returns the stored list reference itself, so changes made through the returned list show up
     * in this bean.
     */
    public List<TopPicBean> getTopicBean() {
        return topic;
    }

    public void setTopicBean(List<TopPicBean> topPicBeanList) {
        this.topic = topPicBeanList;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    /**
     * Describes the single leading topic. It has the same four fields as TopPicBean but no video
     * list.
     */
    public static class FirstTopPicBean {

        private int topic_id;
        private String topic_coverimage;
        private String topic_name;
        /**
         * count is kept as received; nothing in this class ties it to a number of videos.
         */
        private int count;

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }

        public void setTopic_coverimage(String topic_coverimage) {
            this.topic_coverimage = topic_coverimage;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One entry of the topic list; topic_video holds that topic's videos as TopicVideoBean
     * objects.
     */
    public static class TopPicBean {

        private int topic_id;
        private String topic_coverimage;
        private String topic_name;
        private int count;
        /**
         * Null until set; setTopic_video stores the caller's list reference as it is.
         */
        private List<TopicVideoBean> topic_video;

        public List<TopicVideoBean> getTopic_video() {
            return topic_video;
        }

        public void setTopic_video(List<TopicVideoBean> topic_video) {
            this.topic_video = topic_video;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }

        public void setTopic_coverimage(String topic_coverimage) {
            this.topic_coverimage = topic_coverimage;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * A video inside a topic, with its theme, group, status, address and play_url. Its status
         * is an int whose values this class does not interpret.
         */
        public static class TopicVideoBean {

            private int video_id;
            private String title;
            private String coverimage;
            private int duration;
            private String theme_name;
            private String theme_image;
            private int group_id;
            private int status;
            private String address;
            private int theme_id;
            private String play_url;

            public int getVideo_id() {
                return video_id;
            }

            public void setVideo_id(int video_id) {
                this.video_id = video_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverimage() {
                return coverimage;
            }

            public void setCoverimage(String coverimage) {
                this.coverimage = coverimage;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }


            public int getTheme_id() {
                return theme_id;
            }

            public void setTheme_id(int theme_id) {
                this.theme_id = theme_id;
            }

            public String getTheme_name() {
                return theme_name;
            }

            public void setTheme_name(String theme_name) {
                this.theme_name = theme_name;
            }

            public String getTheme_image() {
                return theme_image;
            }

            public void setTheme_image(String theme_image) {
                this.theme_image = theme_image;
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

        }
    }

    /**
     * Implements Serializable, so serializing a VideoBean also serializes the playback fields
     * below. That includes playStauts, whose type must therefore be serializable as well.
     */
    public static class VideoBean implements Serializable {

        private int video_id;
        private int id;
        private String title;
        private int collection_count;
        private int first_collection_count;
        private String coverimage;
        private int duration;
        private int video_theme_comment_count;
        private int viewer_count;
        private int first_count;
        private int type;
        private int video_theme_like_count;
        private int video_theme_share_count;
        private int video_status;
        private String video_create_time;
        private String play_url;
        private int theme_id;
        /**
         * is_collection and video_like are public and also have accessors, so a write through
         * either path changes the same value. company_id is public with no accessor at all.
         */
        public boolean is_collection;
        public String company_id;
        public boolean video_like;
        /**
         * The fields from here down are client-side state with starting values set in place; the
         * server-field setters never touch them. Each new VideoBean starts as not started, at
         * progress 0 and marked as first play.
         */
        public boolean mStartSeek = false;
        /**
         * Starts at VideoStatusE.NOT_START. Its accessor pair keeps the same spelling:
         * getPlayStauts and setPlayStauts.
         */
        public VideoStatusE playStauts = VideoStatusE.NOT_START;
        /**
         * Private, unlike its neighbours, so it is read and written only through getPlayProgress
         * and setPlayProgress. Any float is accepted, with no clamp to a range.
         */
        private float playProgress = 0;
        public boolean intoHolder = false;
        public boolean showProgress = false;
        /**
         * Starts true and is reachable both directly and through isIs_first_play and
         * setIs_first_play.
         */
        public boolean is_first_play = true;
        /**
         * Has no explicit starting value, so it reads false until assigned.
         */
        public boolean isShowPop;

        public boolean isIs_first_play() {
            return is_first_play;
        }

        public void setIs_first_play(boolean is_first_play) {
            this.is_first_play = is_first_play;
        }

        /**
         * An ordinary public field starting false, declared between accessors but with no getter
         * or setter of its own.
         */
        public boolean screenOrientation = false;

        public boolean isShowProgress() {
            return showProgress;
        }

        public void setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
        }

        public float getPlayProgress() {
            return playProgress;
        }

        public void setPlayProgress(float playProgress) {
            this.playProgress = playProgress;
        }

        public VideoStatusE getPlayStauts() {
            return playStauts;
        }

        public void setPlayStauts(VideoStatusE playStauts) {
            this.playStauts = playStauts;
        }

        /**
         * video_id and id are separate ints. This class never copies one into the other, so each
         * reads 0 unless it is set on its own.
         */
        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCollection_count() {
            return collection_count;
        }

        public void setCollection_count(int collection_count) {
            this.collection_count = collection_count;
        }

        public int getFirst_collection_count() {
            return first_collection_count;
        }

        public void setFirst_collection_count(int first_collection_count) {
            this.first_collection_count = first_collection_count;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public void setCoverimage(String coverimage) {
            this.coverimage = coverimage;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getVideo_theme_comment_count() {
            return video_theme_comment_count;
        }

        public void setVideo_theme_comment_count(int video_theme_comment_count) {
            this.video_theme_comment_count = video_theme_comment_count;
        }

        public int getViewer_count() {
            return viewer_count;
        }

        public void setViewer_count(int viewer_count) {
            this.viewer_count = viewer_count;
        }

        public int getFirst_count() {
            return first_count;
        }

        public void setFirst_count(int first_count) {
            this.first_count = first_count;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVideo_theme_like_count() {
            return video_theme_like_count;
        }

        public void setVideo_theme_like_count(int video_theme_like_count) {
            this.video_theme_like_count = video_theme_like_count;
        }

        public int getVideo_theme_share_count() {
            return video_theme_share_count;
        }

        public void setVideo_theme_share_count(int video_theme_share_count) {
            this.video_theme_share_count = video_theme_share_count;
        }

        public int getVideo_status() {
            return video_status;
        }

        public void setVideo_status(int video_status) {
            this.video_status = video_status;
        }

        /**
         * The create time is kept as the received string and is not parsed here.
         */
        public String getVideo_create_time() {
            return video_create_time;
        }

        public void setVideo_create_time(String video_create_time) {
            this.video_create_time = video_create_time;
        }

        /**
         * play_url is stored as given, and nothing in this class checks that it is present.
         */
        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public int getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(int theme_id) {
            this.theme_id = theme_id;
        }

        /**
         * The accessor keeps the field's is_ prefix, which gives the name isIs_collection.
         */
        public boolean isIs_collection() {
            return is_collection;
        }

        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }

        public boolean isVideo_like() {
            return video_like;
        }

        public void setVideo_like(boolean video_like) {
            this.video_like = video_like;
        }
    }
}
