/*
 * Models the home page response as six lists (recommend, live, topic, channel, column,
 * real_estates) under one result code. Most fields are private without setters, so they are filled
 * by reflection; RecommendBean exposes some fields as public instead. Each channel nests video
 * items, and VideoBean also carries client-side playback state (status, progress, seek, first-play
 * and popup flags) that callers change through setters and public fields. TopicBean, ColumnBean
 * and Real_estateBean have the same three fields but are kept as separate types.
 */
package com.ah.dolphintv.bean;

import com.ah.dolphintv.constant.VideoStatusE;

import java.io.Serializable;
import java.util.List;

/**
 * Home page of /index/index/index (v3.4): banner, lives, topics, columns, estates and channel videos.
 */
public class HomeCanaleAdviseBean {
    private String resultCode;
    private List<RecommendBean> recommend;
    private List<LiveBean> live;
    private List<TopicBean> topic;
    private List<ChannelBean> channel;
    private List<ColumnBean> column;
    private List<Real_estateBean> real_estates;

    public String getResultCode() {
        return resultCode;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public List<ChannelBean> getChannel() {
        return channel;
    }

    public List<ColumnBean> getColumn() {
        return column;
    }

    public List<Real_estateBean> getReal_estates() {
        return real_estates;
    }

    /**
     * Banner entries; type is an int code read through getType(), while the public fields below
     * have no getters at all.
     */
    public static class RecommendBean {
        private int type;
        private String object_id;
        private String title;
        private String coverimage;
        private String url;
        /**
         * These four fields are public with no accessors, so code reads them by field name; each
         * stays null until it is set.
         */
        public String video_id;
        public String stream_id;
        public String status;
        public String color;

        public int getType() {
            return type;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * number and status are plain ints, so they read 0 until set.
     */
    public static class LiveBean {
        private String stream_id;
        private String object_id;
        private String title;
        private String description;
        private String coverimage;
        private int number;
        private int status;

        public String getStream_id() {
            return stream_id;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public int getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class TopicBean {
        private int topic_id;
        private String topic_name;
        private String topic_coverimage;

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }
    }

    /**
     * The channel name is not copied into its videos, so channalName on a VideoBean stays null
     * unless a caller sets it from here.
     */
    public static class ChannelBean {
        private String name;
        private List<VideoBean> video;

        public String getName() {
            return name;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        /**
         * Serializable, so a whole VideoBean, playback state included, can go through Java
         * serialization; the VideoStatusE field does not block this because enums are always
         * serializable.
         */
        public static class VideoBean implements Serializable {
            private int video_id;
            private int id;
            private String title;
            private String coverimage;
            private String play_url;
            private int video_theme_comment_count;
            private int video_theme_like_count;
            /**
             * Not sent by the server: the name of the channel the video was listed under.
             */
            private String channalName;
            /**
             * is_collection and video_like are public without accessors and default to false.
             */
            public boolean is_collection;
            public boolean video_like;
            /**
             * The fields from here on are client playback state. mStartSeek and intoHolder start
             * false, is_first_play starts true and playStauts starts at NOT_START, so a newly
             * loaded video reads as never played.
             */
            public boolean mStartSeek = false;
            public VideoStatusE playStauts = VideoStatusE.NOT_START;
            /**
             * playProgress has a setter but no getter, so within this class it is only ever
             * written.
             */
            private float playProgress = 0;
            public boolean intoHolder = false;
            /**
             * showProgress starts false, and callers toggle it through setShowProgress.
             */
            private boolean showProgress = false;
            public boolean is_first_play = true;
            public boolean isShowPop;

            public int getVideo_id() {
                return video_id;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverimage() {
                return coverimage;
            }

            public String getPlay_url() {
                return play_url;
            }

            public int getVideo_theme_comment_count() {
                return video_theme_comment_count;
            }

            public int getVideo_theme_like_count() {
                return video_theme_like_count;
            }

            /**
             * The like count is the only server field with a setter, so a like toggle can update
             * the shown number locally without a reload.
             */
            public void setVideo_theme_like_count(int video_theme_like_count) {
                this.video_theme_like_count = video_theme_like_count;
            }

            public String getChannalName() {
                return channalName;
            }

            public void setChannalName(String channalName) {
                this.channalName = channalName;
            }

            public VideoStatusE getPlayStauts() {
                return playStauts;
            }

            public void setPlayStauts(VideoStatusE playStauts) {
                this.playStauts = playStauts;
            }

            public void setPlayProgress(float playProgress) {
                this.playProgress = playProgress;
            }

            public boolean isShowProgress() {
                return showProgress;
            }

            public void setShowProgress(boolean showProgress) {
                this.showProgress = showProgress;
            }

            /**
             * This is the only setter for the public is_first_play; writing the field directly and
             * calling this method change the same value.
             */
            public void setIs_first_play(boolean is_first_play) {
                this.is_first_play = is_first_play;
            }
        }
    }

    /**
     * ColumnBean and Real_estateBean repeat TopicBean's fields exactly, which gives each list its
     * own element class.
     */
    public static class ColumnBean {
        private int topic_id;
        private String topic_name;
        private String topic_coverimage;

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }
    }

    public static class Real_estateBean {
        private int topic_id;
        private String topic_name;
        private String topic_coverimage;

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }
    }
}
