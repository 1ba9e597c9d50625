/*
 * Models an organisation page: the company profile, its themes, its videos and its live sessions,
 * plus total and currentNumber as int counters. Unlike the nested string counts, these two are
 * parsed as numbers.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class OrgBean extends BaseBean {
    public Company company;
    public List<Theme> theme;
    public List<Video> videoList;
    public int total;
    public int currentNumber;
    public List<Live> liveList;

    /**
     * Declared as a non-static inner class, unlike the other nested types here, so creating one in
     * code needs an enclosing OrgBean instance.
     */
    public class Live {
        private String start_time;
        private String title;
        private String is_free;
        private String pay_money;
        private String stream_id;
        private String create_time;
        private boolean is_start;
        private String viewer_count;
    }

    public static class Company {
        public String name;
        public String logo;
        public String video_number;
        public String company_id;
        public String follow_count;
        /**
         * is_follow is a boolean, whereas counts such as follow_count stay strings.
         */
        public boolean is_follow;
        public String slogan;
        public String description;
        public String background_image;
        public String address;
    }

    public static class Video {
        public String coverimage;
        public String title;
        public String theme_name;
        public String viewer_count;
        public String pay_money;
        public String description;
        public String is_free;
        public String create_time;
        public String video_id;
        /**
         * duration is a string, so any formatting or arithmetic needs parsing first.
         */
        public String duration;
    }

    public static class Theme {
        public String theme_image;
        public String follow_count;
        public String name;
        public String theme_id;
        public String update_time;
        public String video_number;
    }
}
