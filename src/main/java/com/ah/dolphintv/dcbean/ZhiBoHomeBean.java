/*
 * Follows the same pattern as MutiSelfBean but wraps a NewLiveHomeVO; getItemType lets a
 * multi-type adapter from the com.chad.library adapter library choose a layout for each row.
 */
package com.ah.dolphintv.dcbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ZhiBoHomeBean implements MultiItemEntity {
    public static final int PLAYING = 1;
    public static final int YU_GAO = 2;
    public static final int HUI_FANG = 3;

    private int itemType;
    private int spanSize;
    private NewLiveHomeVO data;

    /**
     * itemType is not checked against PLAYING, YU_GAO or HUI_FANG and has no setter, so it stays
     * as built.
     */
    public ZhiBoHomeBean(int itemType, int spanSize, NewLiveHomeVO data) {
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

    public NewLiveHomeVO getData() {
        return data;
    }

    public void setData(NewLiveHomeVO data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
