/*
 * Models one page of viewing history: a result code, currentNumber, a total count and a list of
 * entries that can be videos or lives. The server fields are read-only through getters, while
 * isSelect and showTitle are public client flags that callers set directly.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class MyHistoryFootprintBean {
    private String resultCode;
    private int currentNumber;
    private int total;
    private List<ListBean> list;

    public String getResultCode() {
        return resultCode;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int video_id;
        private int video_type;
        private int type;
        private String title;
        private String coverimage;
        private int duration;
        /**
         * stream_id, live_status and is_playback go with live entries. is_playback is an int, not
         * a boolean, so compare it with a number.
         */
        private String stream_id;
        private int live_status;
        private int is_playback;
        /**
         * Both flags default to false and have no accessors, so code reads and writes them as
         * fields.
         */
        public boolean isSelect;
        public boolean showTitle;

        public int getVideo_id() {
            return video_id;
        }

        public int getVideo_type() {
            return video_type;
        }

        public int getType() {
            return type;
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

        public String getStream_id() {
            return stream_id;
        }

        public int getLive_status() {
            return live_status;
        }

        public int getIs_playback() {
            return is_playback;
        }
    }
}
