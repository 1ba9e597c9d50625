/*
 * Holds one record's descriptive fields, follow and video counts, and a nested page of entries.
 * VideoListInfoBean wraps a list of ListBean items together with a separate total. Every accessor
 * reads or writes one field, with no validation, copying or derived values, so whatever a caller
 * stores is what later readers see. Nested objects stay null until they are explicitly set.
 */
package com.ah.dolphintv.dcbean;

import java.util.List;

public class JiGouZhuTiBean {
    private int follow_count;
    /**
     * A boolean named is_follow gets the accessor isIs_follow. Under JavaBeans naming that pair
     * exposes a property called is_follow, so renaming either the field or the method changes the
     * property name a bean-based tool sees.
     */
    private boolean is_follow;
    private String theme_desc;
    private String name;
    private String theme_image;
    private int theme_status;

    public int getTheme_status() {
        return theme_status;
    }

    public void setTheme_status(int theme_status) {
        this.theme_status = theme_status;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public String getTheme_desc() {
        return theme_desc;
    }

    public void setTheme_desc(String theme_desc) {
        this.theme_desc = theme_desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTheme_image() {
        return theme_image;
    }

    public void setTheme_image(String theme_image) {
        this.theme_image = theme_image;
    }

    public int getVideo_number() {
        return video_number;
    }

    public void setVideo_number(int video_number) {
        this.video_number = video_number;
    }

    /**
     * These three fields sit below earlier accessors; declaration order has no effect on the
     * getters and setters, which refer to fields by name.
     */
    private int video_number;
    private int theme_id;
    /**
     * Kept as the raw string supplied; nothing in this class parses or checks its format, so
     * sorting by it compares text, not time.
     */
    private String update_time;

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    /**
     * Returns the stored nested object itself, which is null until setVideo_list_info runs, so
     * callers must check it before reaching getList or getTotal.
     */
    public VideoListInfoBean getVideo_list_info() {
        return video_list_info;
    }

    public void setVideo_list_info(VideoListInfoBean video_list_info) {
        this.video_list_info = video_list_info;
    }

    private VideoListInfoBean video_list_info;

    /**
     * Pairs one page of ListBean entries with a total count. The two are set separately, so total
     * can differ from list.size(), for example total 40 with a list of 10.
     */
    public static class VideoListInfoBean {

        private List<ListBean> list;

        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the same List object that was stored, so adding or removing entries through it
         * changes this bean's contents; it is null if setList was never called.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list by reference rather than copying it, so later changes the caller
         * makes to that list show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the nested list; like its parent, every member is a plain field with a
         * direct getter and setter and no other logic.
         */
        public static class ListBean {
            private String live_title;
            private String start_time;
            private String stream_id;
            /**
             * These three status codes are bare ints with no named values or range checks in this
             * class; any that are never set read 0.
             */
            private int live_status;
            private int video_status;
            private int check_status;
            private int video_id;
            private String title;
            private int collection_count;
            /**
             * Both time fields here stay raw strings, unparsed by this class.
             */
            private String create_time;
            private String coverimage;
            private int duration;
            private int type;
            private String theme_name;
            private int number;

            public String getLive_title() {
                return live_title;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getStream_id() {
                return stream_id;
            }

            public void setStream_id(String stream_id) {
                this.stream_id = stream_id;
            }

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public int getVideo_status() {
                return video_status;
            }

            public void setVideo_status(int video_status) {
                this.video_status = video_status;
            }

            public int getCheck_status() {
                return check_status;
            }

            public void setCheck_status(int check_status) {
                this.check_status = check_status;
            }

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

            public int getCollection_count() {
                return collection_count;
            }

            public void setCollection_count(int collection_count) {
                this.collection_count = collection_count;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCoverimage() {
                return coverimage;
            }

            public void setCoverimage(String coverimage) {
                this.coverimage = coverimage;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTheme_name() {
                return theme_name;
            }

            public void setTheme_name(String theme_name) {
                this.theme_name = theme_name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
