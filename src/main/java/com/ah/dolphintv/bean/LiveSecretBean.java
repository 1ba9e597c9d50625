/*
 * Carries a result code and a data object holding one txSecret string; getData() returns null
 * until the response fills it.
 */
package com.ah.dolphintv.bean;

public class LiveSecretBean {
    private String resultCode;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String txSecret;

        public String getTxSecret() {
            return txSecret;
        }
    }
}
