/*
 * A response carrying a result code and a list of tags, each tag an int id and a name.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class ThemeTagsBean {
    private String resultCode;
    private List<DataBean> data;

    public String getResultCode() {
        return resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * tag_id stays 0 and tag_name null unless filled by reflection, since this class has no
     * setters.
     */
    public static class DataBean {
        private int tag_id;
        private String tag_name;

        public int getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}
