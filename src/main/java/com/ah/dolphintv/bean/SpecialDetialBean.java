/*
 * Models the detail of one topic: its name, description, cover, a count, a like count, and like
 * and collection flags. The like count and both flags have setters, so a page can update them
 * after a like or a collect without refetching.
 */
package com.ah.dolphintv.bean;

public class SpecialDetialBean {
    private String resultCode;
    private int currentNumber;
    private TopicEntity topic;

    public String getResultCode() {
        return resultCode;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public TopicEntity getTopic() {
        return topic;
    }

    public static class TopicEntity {
        private int topic_id;
        private String topic_name;
        private String topic_description;
        private String topic_coverimage;
        private int count;
        /**
         * Nothing here keeps like_count and is_like in step, so a caller that toggles is_like must
         * also raise or lower like_count itself, for example from 12 to 13 on a like.
         */
        private int like_count;
        private boolean is_like;
        private boolean is_collection;

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_description() {
            return topic_description;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }

        public int getCount() {
            return count;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public boolean isIs_collection() {
            return is_collection;
        }

        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }
    }
}
