/*
 * Holds the home page response: companies and members, themes, live entries, videos,
 * recommendations and topics, each null until filled. CompanyMember, Company and Member are static
 * nested classes. Theme, Live, Video, Recommend and Topic are inner classes, so each of their
 * instances holds a reference to an enclosing HomeAdviseBean and cannot be created without one.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class HomeAdviseBean extends BaseBean {

    public CompanyMember companyMember;
    public List<Theme> theme;
    public List<Live> live;
    public List<Video> video;
    public List<Recommend> recommend;
    public List<Topic> topic;

    public static class CompanyMember{

        public List<Company> company;
        public List<Member> member;

        public static class Company {
            public String id;
            public String name;
            public String description;
            public String image;
        }

        public static class Member {
            public String id;
            public String nick_name;
            public String description;
            public String image;
        }

    }

    public class Theme {
        public String id;
        public String name;
        public String follow_count;
        public String theme_image;
    }

    public class Live {
        /**
         * theme_id is an int here and in Video, while Theme keeps its id as a string, so matching
         * the two needs a conversion.
         */
        public int theme_id;
        public String theme_name;
        public String number;
        public String coverimage;
        public String title;
        public String stream_id;
        public String status;
        public String start_time;
        public String viewer_count;
        public String address;
        public String nick_name;
    }

    public class Video {
        public String id;
        public String type;
        public String image;
        public String title;
        public String coverimage;
        public String duration;
        public String first_count;
        public String theme_name;
        public String theme_image;
        public String member_id;
        public String nick_name;
        public String address;
        public int theme_id;
        public String collection_count;
        /**
         * is_collection is a boolean, but is_free stays a string.
         */
        public boolean is_collection;
        public String is_free;
        public String follow_count;
        public String viewer_count;
    }

    /**
     * A recommendation carries id, object_id and video_id as separate strings, and none of them is
     * derived from another here.
     */
    public class Recommend {
        public String object_id;
        public String id;
        public String type;
        public String status;
        public String coverimage;
        public String duration;
        public String stream_id;
        public String title;
        public String url;
        public String video_id;
    }
    public class Topic {
        public int topic_id;
        public String topic_coverimage;
        public String topic_name;
    }
}
