/*
 * TopicBean only namespaces TopicEntity, a topic record with an int id, a name and a cover image
 * string, each read and written through plain accessors.
 */
package com.ah.dolphintv.bean;

public class TopicBean {

    /**
     * Setters store values unchanged, so null names or images pass through and an unset id stays
     * 0.
     */
    public static class TopicEntity {
        private int topic_id;
        private String topic_name;
        private String topic_coverimage;

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public String getTopic_coverimage() {
            return topic_coverimage;
        }

        public void setTopic_coverimage(String topic_coverimage) {
            this.topic_coverimage = topic_coverimage;
        }
    }
}
