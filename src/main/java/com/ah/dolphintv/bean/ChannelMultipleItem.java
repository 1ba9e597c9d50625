/*
 * Wraps one of three payload kinds as a list row. Its getItemType lets a
 * BaseRecyclerViewAdapterHelper multi-type adapter choose a layout for the row. Each constructor
 * stores a single payload and leaves the other two null. It also records the type number and
 * position exactly as given.
 */
package com.ah.dolphintv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChannelMultipleItem implements MultiItemEntity {
    /**
     * These are type numbers a caller can pass as itemtype. The constructors store whatever int
     * arrives and never check it against these constants.
     */
    public static final int FirstTopic = 1;
    public static final int Special = 2;
    public static final int Video = 3;
    private int itemType;
    private int position;
    private ChannelFragmentNewBean.FirstTopPicBean firstTopPicBean;
    private ChannelFragmentNewBean.TopicBean topPicBeanList;
    private ChannelFragmentNewBean.VideoBean videoBeanList;

    public ChannelFragmentNewBean.FirstTopPicBean getFirstTopPicBean() {
        return firstTopPicBean;
    }

    public void setFirstTopPicBean(ChannelFragmentNewBean.FirstTopPicBean firstTopPicBean) {
        this.firstTopPicBean = firstTopPicBean;
    }

    public ChannelFragmentNewBean.TopicBean getTopPicBeanList() {
        return topPicBeanList;
    }

    public void setTopPicBeanList(ChannelFragmentNewBean.TopicBean topPicBeanList) {
        this.topPicBeanList = topPicBeanList;
    }

    public ChannelFragmentNewBean.VideoBean getVideoBeanList() {
        return videoBeanList;
    }

    public void setVideoBeanList(ChannelFragmentNewBean.VideoBean videoBeanList) {
        this.videoBeanList = videoBeanList;
    }

    /**
     * Only getFirstTopPicBean returns non-null for an item built here. getItemType returns
     * whatever itemtype was passed, whether or not it matches the payload.
     */
    public ChannelMultipleItem(ChannelFragmentNewBean.FirstTopPicBean firstTopPicBean, int itemtype, int position) {
        this.itemType = itemtype;
        this.firstTopPicBean = firstTopPicBean;
        this.position = position;
    }

    public ChannelMultipleItem(ChannelFragmentNewBean.TopicBean topPicBean, int itemtype, int position) {
        this.itemType = itemtype;
        this.topPicBeanList = topPicBean;
        this.position = position;
    }

    public ChannelMultipleItem(ChannelFragmentNewBean.VideoBean video, int itemtype, int position) {
        this.itemType = itemtype;
        this.videoBeanList = video;
        this.position = position;
    }

    /**
     * Changing the type after construction does not move the payload, so the getter that returns
     * non-null stays the one the constructor filled.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * position is fixed at construction and has no setter.
     */
    public int getPosition() {
        return position;
    }
}
