/*
 * Carries share content for a live stream, one object per share target. Weibo takes a title and
 * image, the two WeChat targets add a link, and only WechatFriend also carries a description.
 */
package com.ah.dolphintv.bean;

public class LiveShareBean extends BaseBean {


    public Weibo weibo;
    public WechatFriend wechatFriend;
    public WechatFriends wechatFriends;

    public static class Weibo {
        public String title;
        public String imgUrl;
    }

    public static class WechatFriend {
        public String link;
        public String imgUrl;
        public String desc;
        public String title;
    }

    public static class WechatFriends {

        public String link;
        public String imgUrl;
        public String title;
    }

}
