package com.ah.dolphintv.bean;

import java.util.List;

/**
 * Home channel titles; show_type picks the page kind of each channel.
 */
public class TitleBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public int id;
        public String title;
        public int show_type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getShow_type() {
            return show_type;
        }
    }
}
