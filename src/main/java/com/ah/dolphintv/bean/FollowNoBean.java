/*
 * Holds a follow-suggestion response: a result code, an api_type value, a list of companies and a
 * list of themes, where each theme carries a nested list of videos. Apart from the two selection
 * flags, no setter or constructor writes these fields, so they can only be filled by reflection,
 * as a JSON mapper does. Callers read the lists through the getters and flip select on a company
 * or follow on a theme as the user toggles them.
 */
package com.ah.dolphintv.bean;

import java.util.List;

/**
 * /index/follow/followInfo with api_type 2: companies and themes to follow.
 */
public class FollowNoBean {
    private String resultCode;
    private int api_type;
    /**
     * Both lists start null, and nothing here substitutes an empty list, so check them before
     * iterating.
     */
    private List<CompanyListEntity> company_list;
    private List<ThemeListEntity> theme_list;

    public String getResultCode() {
        return resultCode;
    }

    public int getApi_type() {
        return api_type;
    }

    public List<CompanyListEntity> getCompany_list() {
        return company_list;
    }

    public List<ThemeListEntity> getTheme_list() {
        return theme_list;
    }

    public static class CompanyListEntity {
        private int company_id;
        private String company_name;
        private String logo;
        /**
         * Every recommended company starts selected for the one-tap follow.
         */
        private boolean select = true;

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Apart from reflection, this is the only way to clear the preselected state, for example
         * when the user unticks one company before following the rest.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ThemeListEntity {
        private int theme_id;
        private String name;
        private String theme_desc;
        private String theme_image;
        /**
         * follow has no initializer, so a theme starts unfollowed (false), unlike a company's
         * select flag.
         */
        private boolean follow;
        /**
         * Videos sit one level deeper than the theme, so read them as
         * getVideo_list_info().getList(); either step can return null.
         */
        private VideoListInfoEntity video_list_info;

        public int getTheme_id() {
            return theme_id;
        }

        public String getName() {
            return name;
        }

        public String getTheme_desc() {
            return theme_desc;
        }

        public String getTheme_image() {
            return theme_image;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public VideoListInfoEntity getVideo_list_info() {
            return video_list_info;
        }

        public static class VideoListInfoEntity {
            private List<ListEntity> list;

            public List<ListEntity> getList() {
                return list;
            }

            public static class ListEntity {
                private int video_id;
                private String title;
                private String coverimage;

                public int getVideo_id() {
                    return video_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getCoverimage() {
                    return coverimage;
                }
            }
        }
    }
}
