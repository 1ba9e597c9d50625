/*
 * The outer class has no fields of its own and only groups two result entry types: one carrying
 * follow state and one carrying stream fields. Both have a flag int that this code never
 * interprets, so callers must tell entries apart by it themselves.
 */
package com.ah.dolphintv.bean;

public class SearchResultBean {

    public static class CompanyThemeInfoEntity {
        private int id;
        private int flag;
        private String name;
        private String description;
        private String logo;
        /**
         * is_follow is the only writable field, so a follow or unfollow can update the entry in
         * place.
         */
        private boolean is_follow;

        public int getId() {
            return id;
        }

        public int getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }
    }

    public static class LiveVideoInfoEntity {
        private String stream_id;
        private int flag;
        private String title;
        private String name;
        /**
         * In this type the cover image is called frontcover, where most other beans use
         * coverimage.
         */
        private String frontcover;
        private int duration;
        private int status;

        public String getStream_id() {
            return stream_id;
        }

        public int getFlag() {
            return flag;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getFrontcover() {
            return frontcover;
        }

        public int getDuration() {
            return duration;
        }

        public int getStatus() {
            return status;
        }
    }
}
