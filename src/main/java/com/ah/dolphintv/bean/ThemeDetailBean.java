/*
 * Models a theme detail page: the owning member, the theme itself, its videos and an int
 * currentNumber.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class ThemeDetailBean extends BaseBean{

    public Member member;
    public Theme theme;
    public int currentNumber;
    public List<Video> video;
    /**
     * Member, Theme and Video are non-static inner classes, so building one directly requires an
     * enclosing ThemeDetailBean instance.
     */
    public class Member{

        public String type;
        public String avatarimg;
        public String slogan;
        public String nick_name;
        public String member_id;

    }

    public class Theme{

        public String company_id;
        public String theme_image;
        public String follow_count;
        public String name;
        public String description;
        /**
         * isfollow is the only boolean in Theme; counts and ids are strings.
         */
        public boolean isfollow;
        public String video_number;
        public String theme_id;

    }

    public class Video {
        public String title;
        public String coverimage;
        public String like_count;
        public String viewer_count;
        public String create_time;
        public String video_id;
        public String duration;
    }

}
