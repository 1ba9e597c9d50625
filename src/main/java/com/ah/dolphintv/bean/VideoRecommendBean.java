/*
 * The recommendations of a video: a list of recommended entries and a theme entity holding one
 * theme id, read through getters on the outer class.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class VideoRecommendBean {
    private List<RecommendEntity> recommend;
    private ThemeEntity theme;

    public List<RecommendEntity> getRecommend() {
        return recommend;
    }

    public ThemeEntity getTheme() {
        return theme;
    }

    /**
     * Each entry can be edited through its setters; setNowPlay lets one entry be marked while the
     * others keep false.
     */
    public static class RecommendEntity {
        private int video_id;
        private String title;
        private String coverimage;
        private int viewer_count;
        /**
         * Not sent by the server: marks the video now playing.
         */
        private boolean nowPlay;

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

        public void setViewer_count(int viewer_count) {
            this.viewer_count = viewer_count;
        }

        public boolean isNowPlay() {
            return nowPlay;
        }

        public void setNowPlay(boolean nowPlay) {
            this.nowPlay = nowPlay;
        }
    }

    /**
     * ThemeEntity exposes only theme_id, which is 0 when the theme object was not filled; the
     * outer theme reference itself is null unless set.
     */
    public static class ThemeEntity {
        private int theme_id;

        public int getTheme_id() {
            return theme_id;
        }
    }
}
