/*
 * Models a topic page: the topic itself, its videos grouped under named sections, and
 * currentNumber from the response. Data runs from topic to group_video_list to each group's
 * video_list, and every level may be null until it is filled. Each video also carries the theme it
 * belongs to, so a row can show that theme and toggle following it. Only is_collection on the
 * topic and is_follow on a video have setters.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class SpecialBean {
    private String resultCode;
    private int currentNumber;
    private TopicEntity topic;
    private List<GroupVideoListEntity> group_video_list;

    public String getResultCode() {
        return resultCode;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public TopicEntity getTopic() {
        return topic;
    }

    public List<GroupVideoListEntity> getGroup_video_list() {
        return group_video_list;
    }

    public static class TopicEntity {
        private int topic_id;
        private String topic_name;
        private String topic_coverimage;
        /**
         * is_collection is writable, so collecting or uncollecting the topic can update the page
         * without a reload.
         */
        private boolean is_collection;

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }

        public boolean isIs_collection() {
            return is_collection;
        }

        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }
    }

    public static class GroupVideoListEntity {
        private String group_name;
        private List<VideoListEntity> video_list;

        public String getGroup_name() {
            return group_name;
        }

        public List<VideoListEntity> getVideo_list() {
            return video_list;
        }

        public static class VideoListEntity {
            private int video_id;
            private String title;
            private String coverimage;
            private int duration;
            private String address;
            /**
             * The theme fields repeat on every video. Setting is_follow changes only that one
             * video, so other videos of the same theme keep the old value until each one is set.
             */
            private int theme_id;
            private String theme_name;
            private String theme_image;
            private boolean is_follow;

            public int getVideo_id() {
                return video_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverimage() {
                return coverimage;
            }

            public int getDuration() {
                return duration;
            }

            public String getAddress() {
                return address;
            }

            public int getTheme_id() {
                return theme_id;
            }

            public String getTheme_name() {
                return theme_name;
            }

            public String getTheme_image() {
                return theme_image;
            }

            public boolean isIs_follow() {
                return is_follow;
            }

            public void setIs_follow(boolean is_follow) {
                this.is_follow = is_follow;
            }
        }
    }
}
