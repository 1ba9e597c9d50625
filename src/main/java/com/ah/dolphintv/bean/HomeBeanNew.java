/*
 * Holds up to three kinds of home content, plus a businessType that generateType derives from
 * which of them are set.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class HomeBeanNew {

    /**
     * Stays 0 until generateType or setBusinessType runs. The channel setters do not update it.
     */
    private int businessType = 0;

    private List<ThemeBean> channelTypeOne = null;

    private Videobean.VideoEntity channelTypeTwo = null;

    private TopicBean.TopicEntity channelTypeThree = null;

    public HomeBeanNew() {
    }

    public List<ThemeBean> getChannelTypeOne() {
        return channelTypeOne;
    }

    public void setChannelTypeOne(List<ThemeBean> channelTypeOne) {
        this.channelTypeOne = channelTypeOne;
    }

    public Videobean.VideoEntity getChannelTypeTwo() {
        return channelTypeTwo;
    }

    public void setChannelTypeTwo(Videobean.VideoEntity channelTypeTwo) {
        this.channelTypeTwo = channelTypeTwo;
    }

    public TopicBean.TopicEntity getChannelTypeThree() {
        return channelTypeThree;
    }

    public void setChannelTypeThree(TopicBean.TopicEntity channelTypeThree) {
        this.channelTypeThree = channelTypeThree;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Checks the channels in fixed order and takes the first non-null one. A set channelTypeOne
     * gives 1 even if the others are also set, and an empty list counts as set. With
     * channelTypeOne null and channelTypeTwo set, the result is 2. Every other case gives 3,
     * including all three null, so this must run after the channels are assigned.
     */
    public void generateType() {
        if (channelTypeOne != null) {
            this.businessType = 1;
        } else if (channelTypeTwo != null) {
            this.businessType = 2;
        } else {
            this.businessType = 3;
        }
    }
}
