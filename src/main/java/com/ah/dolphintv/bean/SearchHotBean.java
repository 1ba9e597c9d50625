/*
 * Holds a result code and a list of hot search terms, each one a DataBean exposing a single value
 * string.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class SearchHotBean {
    private String resultCode;
    private List<DataBean> data;

    public String getResultCode() {
        return resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
