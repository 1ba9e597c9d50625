package com.ah.dolphintv.dcbean;

import com.ah.dolphintv.bean.LiveComment;

import java.util.List;

/**
 * The "comment" object of a live or TV-channel comment page.
 */
public class LiveCommentData {
    private int total;
    private List<LiveComment> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveComment> getList() {
        return list;
    }

    public void setList(List<LiveComment> list) {
        this.list = list;
    }
}
