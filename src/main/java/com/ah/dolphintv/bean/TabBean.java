/*
 * Extends BaseBean with one tab's content: a header topic, a list of themes that each hold videos,
 * a topic list and currentNumber. Read the videos as getList() and then getVideo() on each theme;
 * any of these lists may be null.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class TabBean extends BaseBean {
    private int currentNumber;
    /**
     * firstTopPic is a single object, not a list, and has the same three topic fields used by
     * topic beans elsewhere.
     */
    private FirstTopPicEntity firstTopPic;
    private List<ListEntity> list;
    private List<TopicEntity> topic;

    public int getCurrentNumber() {
        return currentNumber;
    }

    public FirstTopPicEntity getFirstTopPic() {
        return firstTopPic;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public List<TopicEntity> getTopic() {
        return topic;
    }

    public static class FirstTopPicEntity {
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
     * Each entry pairs a theme id and name with its videos, and each video gives only an id, a
     * title and a cover image.
     */
    public static class ListEntity {
        private int theme_id;
        private String theme_name;
        private List<VideoEntity> video;

        public int getTheme_id() {
            return theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public List<VideoEntity> getVideo() {
            return video;
        }

        public static class VideoEntity {
            private int video_id;
            private String title;
            private String coverimage;

            public int getVideo_id() {
                return video_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverimage() {
                return coverimage;
            }
        }
    }

    public static class TopicEntity {
    }
}
