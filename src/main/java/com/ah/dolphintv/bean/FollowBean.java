/*
 * Holds one page of followed videos, with total as a string and currentNumber as an int, beside
 * BaseBean's result code and message.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class FollowBean extends BaseBean {

    public List<FollowItem> list;
    public String total;
    public int currentNumber;

    public static class FollowItem {
        public String video_id;
        public String title;
        public String coverimage;
        public String headimage;
        public String image;
        public String nick_name;
        public String collection_count;
        public String duration;
        public String theme_id;
        public String theme_name;
        public String member_id;
        public String is_free;
        public String viewer_count;
        /**
         * type is the only int in an item; every other field is a string.
         */
        public int type;
    }
}
