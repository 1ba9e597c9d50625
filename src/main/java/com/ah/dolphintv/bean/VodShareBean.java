/*
 * Carries share content for a video, one object per share target, with the same shape as
 * LiveShareBean. Weibo has a title and image, the WeChat targets add a link, and WechatFriend also
 * has a description.
 */
package com.ah.dolphintv.bean;

public class VodShareBean extends BaseBean {


    public Weibo weibo;
    public WechatFriend wechatFriend;
    public WechatFriends wechatFriends;

    public static class Weibo {
        public String title;
        public String imgUrl;
    }

    public static class WechatFriend {
        public String desc;
        public String link;
        public String imgUrl;
        public String title;

    }

    public static class WechatFriends {
        public String link;
        public String imgUrl;
        public String title;
    }

}
