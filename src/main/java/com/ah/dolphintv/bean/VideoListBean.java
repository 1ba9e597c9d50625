/*
 * A paged video response: currentNumber plus data, whose video list reuses HomeAdviseBean.Video
 * items; data and the list stay null unless filled.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class VideoListBean {
    private int currentNumber;
    private DataBean data;

    public int getCurrentNumber() {
        return currentNumber;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeAdviseBean.Video> video;

        public List<HomeAdviseBean.Video> getVideo() {
            return video;
        }
    }
}
