/*
 * Wraps a VideoPlayBean with an item type and a span size, so that a multi-type adapter from the
 * com.chad.library adapter library can call getItemType to pick a layout for each row.
 */
package com.ah.dolphintv.dcbean;

import com.ah.dolphintv.bean.VideoPlayBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MutiSelfBean implements MultiItemEntity {
    public static final int NORMAL = 1;
    public static final int SPECIAL_ONE = 2;
    public static final int SPECIAL_TWO = 3;
    private int itemType;
    private int spanSize;
    private VideoPlayBean data;

    /**
     * Accepts any int; nothing checks itemType against the three constants, and itemType has no
     * setter, so it stays fixed once built.
     */
    public MutiSelfBean(int itemType, int spanSize, VideoPlayBean data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public VideoPlayBean getData() {
        return data;
    }

    public void setData(VideoPlayBean data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
