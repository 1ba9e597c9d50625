/*
 * A topic with id, name and image; it names the image topic_image, where TopicBean.TopicEntity and
 * ChannelTypeOne use topic_coverimage, so mapping between them must rename it.
 */
package com.ah.dolphintv.dcbean;

public class ZhuanTi {
    private int topic_id;
    private String topic_name;
    private String topic_image;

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

    public String getTopic_image() {
        return topic_image;
    }

    public void setTopic_image(String topic_image) {
        this.topic_image = topic_image;
    }
}
