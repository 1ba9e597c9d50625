/*
 * A channel theme with its id, name, follow flag and a list of its videos; each video is a nested
 * entity of id, title and cover.
 */
package com.ah.dolphintv.channel_bean;

import java.util.List;

public class ChannelTypeTwo {
    private int theme_id;
    private String theme_name;
    /**
     * isfollow is an int here, while ZhuTiTheme keeps its follow flag as a boolean, so callers
     * compare it against a number.
     */
    private int isfollow;
    private List<VideoEntity> video;

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public List<VideoEntity> getVideo() {
        return video;
    }

    /**
     * setVideo stores the given list reference itself, so later changes to that list show through
     * getVideo.
     */
    public void setVideo(List<VideoEntity> video) {
        this.video = video;
    }

    /**
     * This VideoEntity is distinct from Videobean.VideoEntity and holds only three fields.
     */
    public static class VideoEntity {
        private int video_id;
        private String title;
        private String coverimage;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public void setCoverimage(String coverimage) {
            this.coverimage = coverimage;
        }
    }
}
