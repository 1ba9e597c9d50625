/*
 * Wraps one news item holding three ChannelNewsBean parts and derives an integer business type
 * from which part is set; set the beans first, then call generateType, since businessType stays 0
 * until it or the setter runs.
 */
package com.ah.dolphintv.channel_bean;

import com.ah.dolphintv.bean.ChannelNewsBean;

public class ShowChannelNew {

    private ChannelNewsBean.FirstTopPicBean firstTopPicBean = null;
    private ChannelNewsBean.TopPicBean topPicBean = null;
    private ChannelNewsBean.VideoBean videoBean = null;
    private int businessType = 0;

    public ChannelNewsBean.FirstTopPicBean getFirstTopPicBean() {
        return firstTopPicBean;
    }

    public void setFirstTopPicBean(ChannelNewsBean.FirstTopPicBean firstTopPicBean) {
        this.firstTopPicBean = firstTopPicBean;
    }

    public ChannelNewsBean.TopPicBean getTopPicBean() {
        return topPicBean;
    }

    public void setTopPicBean(ChannelNewsBean.TopPicBean topPicBean) {
        this.topPicBean = topPicBean;
    }

    public ChannelNewsBean.VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(ChannelNewsBean.VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Checks in priority order: firstTopPicBean gives 1, else topPicBean gives 2, else 3, so
     * all-null fields also give 3 and videoBean is never tested.
     */
    public void generateType() {
        if (firstTopPicBean != null) {
            businessType = 1;
        } else if (topPicBean != null) {
            businessType = 2;
        } else {
            businessType = 3;
        }
    }
}
