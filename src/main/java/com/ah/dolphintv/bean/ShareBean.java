/*
 * Extends BaseBean with one WechatFriend block giving a title, description, link and image URL for
 * sharing. getResultCode() and getMessage() return fields inherited from BaseBean, so those fields
 * cannot be private there.
 */
package com.ah.dolphintv.bean;

/**
 * Share data of an activity page, shaped like VodShareBean.
 */
public class ShareBean extends BaseBean {
    private WechatFriend wechatFriend;

    public WechatFriend getWechatFriend() {
        return wechatFriend;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public static class WechatFriend {
        private String title;
        private String desc;
        private String link;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLink() {
            return link;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
