/*
 * Holds a result code and a list of past search strings, each wrapped in a ListInfoBean with one
 * content field; the list stays null until it is filled.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class SearchHistoryBean {
    private String resultCode;
    private List<ListInfoBean> list_info;

    public String getResultCode() {
        return resultCode;
    }

    public List<ListInfoBean> getList_info() {
        return list_info;
    }

    public static class ListInfoBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
