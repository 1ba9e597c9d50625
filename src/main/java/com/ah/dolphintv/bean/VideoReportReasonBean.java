/*
 * A response listing report reasons, each an id and a name, with a client-side checked flag.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class VideoReportReasonBean {
    private String resultCode;
    private List<DataBean> data;

    public String getResultCode() {
        return resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * isChecked is public and starts false, so each list entry carries its own selection.
         */
        public boolean isChecked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
