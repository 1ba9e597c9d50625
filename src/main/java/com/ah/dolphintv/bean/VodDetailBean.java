/*
 * Models an on-demand video detail response. data bundles the video info, the playable video with
 * its like, collection and fee flags, a comment page, adverts, the uploader member, the theme and
 * a list of recommended videos. VideoInfo and Video share most of their fields, and Video adds the
 * interaction state and video_id. Unlike the live detail types, none of these nested classes is
 * Serializable.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class VodDetailBean extends BaseBean {

    public Data data;


    public static class Data {
        public VideoInfo videoInfo;
        public Video video;
        public Comment comment;
        public List<Advert> advert;
        public Member member;
        public Theme theme;

        public List<Recommend> recommend;

        public static class Recommend {
            public String coverimage;
            public String theme_name;
            public String title;
            public String viewer_count;
            public String video_id;

        }

        /**
         * Shares most fields with Video but has no video_id or interaction flags, so code that
         * needs those must read the video field.
         */
        public static class VideoInfo {
            public String hls_play_url;
            public String company_id;
            public String member_id;
            public String des;
            public String image;
            public String nick_name;
            public String title;
            public String player_id;
            public String comment_count;

            public String create_time;
            public String play_url;
            public String viewer_count;
            public String duration;
            public String is_free;
            public String pay_money;
            public String coverimage;

        }

        public static class Video {
            public String hls_play_url;
            public String company_id;
            public String member_id;
            public String des;
            public String image;
            public String nick_name;
            public String title;
            public String player_id;
            public String comment_count;
            public String create_time;
            public String play_url;
            public String viewer_count;
            public String duration;
            public String is_free;
            public String pay_money;
            /**
             * is_fee is a boolean, kept alongside the string fields is_free and pay_money.
             */
            public boolean is_fee;
            /**
             * size is a long and is the only numeric field in Video; the other non-string fields
             * are booleans.
             */
            public long size;
            public boolean video_like;
            public String collection_count;
            public String like_count;
            public boolean is_collection;
            public String coverimage;
            public boolean showPop;
            public String video_id;

        }

        public static class Member {

            public String avatarimg;
            public String nick_name;
            public String slogan;
            public String member_id;
            /**
             * Member carries both a boolean isfollow and a string is_follow, and type is an int,
             * so each must be read in its own form.
             */
            public boolean isfollow;
            public int type;
            public String is_follow;
        }

        public static class Theme {

            public String theme_name;
            public String theme_image;
            public String theme_id;
            public boolean isfollow;
            public String theme_description;

        }

        public static class Comment {

            /**
             * total is a string count kept apart from list, which holds the comment items.
             */
            public String total;
            public List<Item> list;

            public static class Item {
                public String content;
                public String create_time;
                public String image;
                public String content_id;
                public String praise_count;
                /**
                 * isprise is a boolean, while praise_count is a string.
                 */
                public boolean isprise;
                public String nick_name;
            }
        }


        public static class Advert {
            public String image;
            public String url;

        }

    }
}
