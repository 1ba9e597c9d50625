/*
 * Models a list of live rooms to choose from. Each entry has a stream id, title, nick name, cover,
 * push URL and group id, plus a client select flag. The response wraps the list in a data object,
 * so read it as getData().getList(); either call may return null.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class SelectLiveHouseBean {
    private String resultCode;
    private DataEntity data;

    public String getResultCode() {
        return resultCode;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String stream_id;
            private String title;
            private String nick_name;
            private String coverimage;
            private String push_url;
            private String groupid;
            /**
             * select starts false and is the only writable field, used to mark a chosen room;
             * nothing here limits how many entries are true at once.
             */
            private boolean select;

            public String getStream_id() {
                return stream_id;
            }

            public String getTitle() {
                return title;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getCoverimage() {
                return coverimage;
            }

            public String getPush_url() {
                return push_url;
            }

            public String getGroupid() {
                return groupid;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
