/*
 * Models a live-stream detail response. Data holds an image string, the chat history as
 * ReceiveNetMsg entries, the live session, its host member and a list of live images. useList is a
 * separate list of MsgBean entries kept beside data. The nested types are Serializable, so they
 * can go wherever Java serialization is required.
 */
package com.ah.dolphintv.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveDetailBean extends BaseBean {

    public Data data;

    /**
     * Public and also exposed through accessors, so it can be changed either way; it is typed as
     * ArrayList, so callers get the concrete list type.
     */
    public ArrayList<MsgBean> useList;

    public ArrayList<MsgBean> getUseList() {
        return useList;
    }

    public void setUseList(ArrayList<MsgBean> useList) {
        this.useList = useList;
    }

    public static class Data implements Serializable {
        public String ImageInfo;
        /**
         * Each entry keeps its content as raw text in msg_content until generateBean is called on
         * it.
         */
        public List<ReceiveNetMsg> chatInfo;
        public Live live;
        public Member member;
        public List<LiveImage> liveImage;

        public static class Advert implements Serializable {
            public String image;
            public String url;
        }

        public static class Member implements Serializable {
            public String avatarimg;
            /**
             * is_follow is a boolean here, while VodDetailBean's Member keeps is_follow as a
             * string.
             */
            public boolean is_follow;
            public String member_id;
            public String nick_name;
            public String slogan;
            public String type;
        }

        public static class LiveImage implements Serializable {
            public String content;
            public String create_time;
            public String group_id;
            public String image;
            public String live_image_id;
            public String stream_id;
        }


        public static class Live implements Serializable {
            public String coverimage;
            public String create_time;
            public String des;
            public String is_free;
            public String pay_money;
            public String play_url;
            public String video_url;
            public String title;
            public String viewer_count;
            public String status;
            public String group_id;
            public String collection_count;
            public String is_collection;
            public String like_count;
            public String company_id;
            public String push_url;
            public String hls_play_url;
            public String member_id;
            public String start_time;
            public String countdown_time;
            public String groupid;
            /**
             * is_fee is a boolean, while is_free and pay_money are strings, so the two flags are
             * read differently.
             */
            public boolean is_fee;
        }
    }
}
