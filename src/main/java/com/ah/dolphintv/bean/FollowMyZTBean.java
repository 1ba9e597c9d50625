/*
 * Holds a page of follow entries, each a ZTItem with theme id, image, name, update time and follow
 * count, all as strings.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class FollowMyZTBean extends BaseBean {

    public String total;
    public String currentNumber;
    public List<ZTItem> follow;

    public static class ZTItem {
        public String theme_id;
        public String theme_image;
        public String theme_name;
        public String update_time;
        public String follow_count;
    }
}
