/*
 * Holds four bound-account flags under one result code. A flag that is never filled stays at
 * Java's default of false.
 */
package com.ah.dolphintv.bean;

/**
 * Answer of /account/my/bindStatus: which accounts are bound to the user.
 */
public class BindStatusBean {
    private String resultCode;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Mobile is readable only. The wechat, qq and weibo flags also have setters, so the held
         * copy can be changed in place.
         */
        private boolean bind_mobile;
        private boolean bind_wechat;
        private boolean bind_qq;
        private boolean bind_weibo;

        public boolean isBind_mobile() {
            return bind_mobile;
        }

        public boolean isBind_wechat() {
            return bind_wechat;
        }

        public void setBind_wechat(boolean bind_wechat) {
            this.bind_wechat = bind_wechat;
        }

        public boolean isBind_qq() {
            return bind_qq;
        }

        public void setBind_qq(boolean bind_qq) {
            this.bind_qq = bind_qq;
        }

        public boolean isBind_weibo() {
            return bind_weibo;
        }

        public void setBind_weibo(boolean bind_weibo) {
            this.bind_weibo = bind_weibo;
        }
    }
}
