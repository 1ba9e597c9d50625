/*
 * Wraps one channel item, holding a ChannelTypeOne and a ChannelTypeTwo plus an integer business
 * type that callers set by calling generateType after filling the fields.
 */
package com.ah.dolphintv.channel_bean;

public class ShowChannel {

    private ChannelTypeOne channelTypeOne = null;
    private ChannelTypeTwo channelTypeTwo = null;
    /**
     * Stays 0 until generateType or setBusinessType runs, so read it only after one of them.
     */
    private int businessType = 0;

    public ShowChannel() {
    }

    public ShowChannel(ChannelTypeOne channelTypeOne, ChannelTypeTwo channelTypeTwo) {
        this.channelTypeOne = channelTypeOne;
        this.channelTypeTwo = channelTypeTwo;
    }

    public ChannelTypeOne getChannelTypeOne() {
        return channelTypeOne;
    }

    public void setChannelTypeOne(ChannelTypeOne channelTypeOne) {
        this.channelTypeOne = channelTypeOne;
    }

    public ChannelTypeTwo getChannelTypeTwo() {
        return channelTypeTwo;
    }

    public void setChannelTypeTwo(ChannelTypeTwo channelTypeTwo) {
        this.channelTypeTwo = channelTypeTwo;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * A non-null channelTypeOne gives 1; otherwise 2, even when channelTypeTwo is null too.
     */
    public void generateType() {
        if (channelTypeOne == null) {
            businessType = 2;
        } else {
            businessType = 1;
        }
    }
}
