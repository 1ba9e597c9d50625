/*
 * Holds one page of collected videos: total and currentNumber as strings, plus a list of items,
 * beside BaseBean's result code and message.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class CollectBean extends BaseBean {

    public String total;
    public String currentNumber;
    public List<ItemBean> list;

    public static class ItemBean {
        public String video_id;
        public String title;
        public String coverImage;
        public String image;
        public String collection_count;
        public String duration;
        public String theme_name;
        public String theme_id;
        public String nick_name;
        public String create_time;
        public String member_id;
        public String is_free;
        public String viewer_count;
        /**
         * type is the only int in an item. Every other field, counts and ids included, is a string
         * and needs parsing before any arithmetic.
         */
        public int type;
    }
}
