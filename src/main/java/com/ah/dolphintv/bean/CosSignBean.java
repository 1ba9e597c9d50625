/*
 * Carries a data object with directory, sign and bucket strings, beside BaseBean's fields.
 */
package com.ah.dolphintv.bean;

public class CosSignBean extends BaseBean {

    public Data data;

    public static class Data {
        public String directory;
        public String sign;
        public String bucket;
    }
}
