/*
 * Holds one page of topics, each with an id, name, cover image and int count, plus currentNumber
 * from the response. Every field is read-only, and the topic list is null until it is filled.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class SpecialChannelBean {
    private String resultCode;
    private int currentNumber;
    private List<TopicBean> topic;

    public String getResultCode() {
        return resultCode;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public static class TopicBean {
        private int topic_id;
        private String topic_name;
        private String topic_coverimage;
        /**
         * count is a plain int per topic, 0 until set.
         */
        private int count;

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }

        public int getCount() {
            return count;
        }
    }
}
