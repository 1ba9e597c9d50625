/*
 * Holds one page of items from followed themes: a result code, the api type, a number, a total and
 * the list of items. Each item carries video fields, theme fields and counts. Every field is only
 * read, except the item's collection count and flag, which can also be set.
 */
package com.ah.dolphintv.bean;

import java.util.List;

/**
 * /index/follow/followInfo with api_type 1: a page of items from followed themes.
 */
public class FollowNewItemBean {
    private String resultCode;
    /**
     * The header names this as the api_type 1 reply, but this field keeps whatever value was
     * parsed and nothing here checks it.
     */
    private int api_type;
    private int currentNumber;
    private int total;
    /**
     * The list stays null when no list was filled, so callers must check it before reading.
     */
    private List<ListEntity> list;

    public String getResultCode() {
        return resultCode;
    }

    public int getApi_type() {
        return api_type;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public int getTotal() {
        return total;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One followed item. Its theme_id, theme_name and theme_image tie it to its theme, separate
     * from its own title and cover.
     */
    public static class ListEntity {
        private int video_id;
        private int video_type;
        private String title;
        private String coverimage;
        private int duration;
        private String address;
        private int status;
        private String number;
        private String start_time;
        private String stream_id;
        private int theme_id;
        private String theme_name;
        private String theme_image;
        /**
         * An int count, unlike the string viewer_count in CollectBean, so callers format it
         * themselves.
         */
        private int viewer_count;
        private int collection_count;
        private boolean is_collection;

        public int getVideo_id() {
            return video_id;
        }

        public int getVideo_type() {
            return video_type;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public int getDuration() {
            return duration;
        }

        public String getAddress() {
            return address;
        }

        public int getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStream_id() {
            return stream_id;
        }

        public int getTheme_id() {
            return theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public String getTheme_image() {
            return theme_image;
        }

        public int getViewer_count() {
            return viewer_count;
        }

        public int getCollection_count() {
            return collection_count;
        }

        /**
         * The count and the flag are set separately. Whoever changes one must change the other so
         * the item stays consistent.
         */
        public void setCollection_count(int collection_count) {
            this.collection_count = collection_count;
        }

        public boolean isIs_collection() {
            return is_collection;
        }

        /**
         * Writes the held item only. Nothing here calls the server.
         */
        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }
    }
}
