/*
 * Wraps a ChannelNewsBean video with a type code and a position for a multi-type list adapter;
 * Video, value 1, is the only type code declared.
 */
package com.ah.dolphintv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SpecialMultipleItem implements MultiItemEntity {
    private ChannelNewsBean.VideoBean videoBeanList;
    /**
     * Fixed at construction with no setter, while itemType can still be changed through
     * setItemType.
     */
    private int position;
    private int itemType;

    public static final int Video = 1;

    public ChannelNewsBean.VideoBean getVideoBeanList() {
        return videoBeanList;
    }

    public void setVideoBeanList(ChannelNewsBean.VideoBean videoBeanList) {
        this.videoBeanList = videoBeanList;
    }

    public SpecialMultipleItem(ChannelNewsBean.VideoBean videoBeanList, int itemType, int position) {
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
