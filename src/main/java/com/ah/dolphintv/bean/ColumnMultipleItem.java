/*
 * Wraps one ChannelNewsBean.VideoBean as a BaseRecyclerViewAdapterHelper multi-type row, storing
 * the type number and position passed to the constructor.
 */
package com.ah.dolphintv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ColumnMultipleItem implements MultiItemEntity {
    /**
     * Video here is 1, the same number as ChannelMultipleItem.FirstTopic. It is not the same as
     * ChannelMultipleItem.Video, which is 3.
     */
    public static final int Video = 1;
    private int itemType;
    private int position;

    public ChannelNewsBean.VideoBean getVideoBeanList() {
        return videoBeanList;
    }

    public void setVideoBeanList(ChannelNewsBean.VideoBean videoBeanList) {
        this.videoBeanList = videoBeanList;
    }

    private ChannelNewsBean.VideoBean videoBeanList;

    public ColumnMultipleItem(ChannelNewsBean.VideoBean video, int itemtype, int position) {
        this.itemType = itemtype;
        this.videoBeanList = video;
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
