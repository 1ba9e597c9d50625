/*
 * Wraps one home-screen entry for a multi-type list adapter. The type code chosen at construction
 * decides how the row is drawn and which one of five payload fields is filled. Each constructor
 * stores the type plus exactly one payload and leaves the others null, so a consumer must read the
 * getter that matches getItemType. The constructors accept any int, so callers must pair the type
 * with the matching payload themselves.
 */
package com.ah.dolphintv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultipleItem implements MultiItemEntity {
    /**
     * The values 1 to 5 must stay distinct, because the type code alone tells which payload field
     * is set.
     */
    public static final int Live = 1;
    public static final int Special = 2;
    public static final int News = 3;
    public static final int Colonna = 4;
    public static final int Real_estate = 5;
    private HomeCanaleAdviseBean.LiveBean liveBean;
    private List<HomeCanaleAdviseBean.TopicBean> topicList;
    private List<HomeCanaleAdviseBean.ColumnBean> columnBeanList;
    private List<HomeCanaleAdviseBean.Real_estateBean> realEstateBeanList;
    private HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean;
    private int itemType;

    public MultipleItem(int itemType, HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean) {
        this.itemType = itemType;
        this.videoBean = videoBean;
    }

    public MultipleItem(int itemType, HomeCanaleAdviseBean.LiveBean liveBean) {
        this.itemType = itemType;
        this.liveBean = liveBean;
    }

    public MultipleItem(int itemType, List<HomeCanaleAdviseBean.TopicBean> topicList) {
        this.itemType = itemType;
        this.topicList = topicList;
    }

    /**
     * The int parameter gives this overload a signature distinct from the TopicBean list
     * constructor, since both list types erase to List and would otherwise clash.
     */
    public MultipleItem(int itemType, List<HomeCanaleAdviseBean.ColumnBean> columnBeanList, int spanSize) {
        this.itemType = itemType;
        this.columnBeanList = columnBeanList;
    }

    /**
     * The String parameter keeps this overload apart from the other two list constructors after
     * erasure.
     */
    public MultipleItem(int itemType, List<HomeCanaleAdviseBean.Real_estateBean> realEstateBeanList, String itemType_2) {
        this.itemType = itemType;
        this.realEstateBeanList = realEstateBeanList;
    }

    public List<HomeCanaleAdviseBean.TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<HomeCanaleAdviseBean.TopicBean> topicList) {
        this.topicList = topicList;
    }

    public HomeCanaleAdviseBean.LiveBean getLiveBean() {
        return liveBean;
    }

    public void setLiveBean(HomeCanaleAdviseBean.LiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public List<HomeCanaleAdviseBean.ColumnBean> getColumnBeans() {
        return columnBeanList;
    }

    public void setColumnBeans(List<HomeCanaleAdviseBean.ColumnBean> columnBeanList) {
        this.columnBeanList = columnBeanList;
    }

    public List<HomeCanaleAdviseBean.Real_estateBean> getRealEstateBeanList() {
        return realEstateBeanList;
    }

    public void setRealEstateBeanList(List<HomeCanaleAdviseBean.Real_estateBean> realEstateBeanList) {
        this.realEstateBeanList = realEstateBeanList;
    }

    /**
     * Returns the VideoBean payload set by the first constructor or by setChannelBean.
     */
    public HomeCanaleAdviseBean.ChannelBean.VideoBean getChannelBean() {
        return videoBean;
    }

    public void setChannelBean(HomeCanaleAdviseBean.ChannelBean.VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    /**
     * Required by MultiItemEntity; the type is fixed at construction, since there is no setter for
     * it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
