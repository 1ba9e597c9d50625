/*
 * A response whose data holds one QR code URL string; data stays null unless filled.
 */
package com.ah.dolphintv.bean;

public class ZXingBean {
    private String resultCode;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qrcodeUrl;

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }
    }
}
