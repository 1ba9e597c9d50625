/*
 * Wraps one entry of a news channel list for a multi-type adapter. Each entry holds a first top
 * picture, a top picture or a video from ChannelNewsBean, together with a type code and a
 * position. The three constructors differ only by payload type, so Java picks the overload from
 * the static type of the first argument, and the other two payloads stay null. The type can be
 * reassigned later through setItemType.
 */
package com.ah.dolphintv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsChannelMultipleItem implements MultiItemEntity {
    private ChannelNewsBean.FirstTopPicBean firstTopPicBean;
    /**
     * This field holds a single TopPicBean, not a list.
     */
    private ChannelNewsBean.TopPicBean topPicBeanList;
    private ChannelNewsBean.VideoBean videoBeanList;
    /**
     * Set once by the constructor with no setter, so it keeps whatever position the caller passed
     * when building the list.
     */
    private int position;
    private int itemType;

    /**
     * Codes 1 to 3 name which payload is filled; callers pass the one that matches the constructor
     * they use.
     */
    public static final int FirstTopic = 1;
    public static final int Topic = 2;
    public static final int Video = 3;

    public ChannelNewsBean.FirstTopPicBean getFirstTopPicBean() {
        return firstTopPicBean;
    }

    public void setFirstTopPicBean(ChannelNewsBean.FirstTopPicBean firstTopPicBean) {
        this.firstTopPicBean = firstTopPicBean;
    }

    public ChannelNewsBean.TopPicBean getTopPicBeanList() {
        return topPicBeanList;
    }

    public void setTopPicBeanList(ChannelNewsBean.TopPicBean topPicBeanList) {
        this.topPicBeanList = topPicBeanList;
    }

    public ChannelNewsBean.VideoBean getVideoBeanList() {
        return videoBeanList;
    }

    public void setVideoBeanList(ChannelNewsBean.VideoBean videoBeanList) {
        this.videoBeanList = videoBeanList;
    }

    public NewsChannelMultipleItem(ChannelNewsBean.FirstTopPicBean firstTopPicBean, int itemType, int position) {
        this.itemType = itemType;
        this.firstTopPicBean = firstTopPicBean;
        this.position = position;
    }

    public NewsChannelMultipleItem(ChannelNewsBean.TopPicBean topPicBeanList, int itemType, int position) {
        this.itemType = itemType;
        this.topPicBeanList = topPicBeanList;
        this.position = position;
    }

    public NewsChannelMultipleItem(ChannelNewsBean.VideoBean videoBeanList, int itemType, int position) {
        this.itemType = itemType;
        this.videoBeanList = videoBeanList;
        this.position = position;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getPosition() {
        return position;
    }
}
