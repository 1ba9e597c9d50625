/*
 * Pairs a search result type code with a video info payload.
 */
package com.ah.dolphintv.bean;

/**
 * Not a MultiItemEntity.
 */
public class MultipleSearchItem {
    public static final int Special = 1;
    public static final int Video = 2;
    public static final int Live = 3;
    public static final int SPAN_SIZE = 1;
    private int itemType;
    /**
     * This field is package-private with no accessor, so only classes in this package can read the
     * payload.
     */
    SearchTypeBean.VideoInfoBean videoInfoBean;

    public MultipleSearchItem(int spanSize, int itemType, SearchTypeBean.VideoInfoBean videoInfoBean) {
        this.itemType = itemType;
        this.videoInfoBean = videoInfoBean;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * The type can be reassigned after construction, unlike the payload.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
