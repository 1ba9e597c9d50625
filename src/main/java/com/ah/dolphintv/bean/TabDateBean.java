/*
 * Groups two lists of TabBean entries, list and topic, behind getters and setters. The setters
 * store the references passed in, so later changes to those lists show through.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class TabDateBean {
    private List<TabBean.ListEntity> list;
    private List<TabBean.TopicEntity> topic;

    public List<TabBean.ListEntity> getList() {
        return list;
    }

    public void setList(List<TabBean.ListEntity> list) {
        this.list = list;
    }

    public List<TabBean.TopicEntity> getTopic() {
        return topic;
    }

    public void setTopic(List<TabBean.TopicEntity> topic) {
        this.topic = topic;
    }
}
