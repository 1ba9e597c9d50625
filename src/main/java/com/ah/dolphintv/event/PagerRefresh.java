/*
 * Carries an ArrayList of HotVideoBean items. The setter keeps the caller's list reference, and
 * the getter returns null until a list is set.
 */
package com.ah.dolphintv.event;

import com.ah.dolphintv.dcbean.HotVideoBean;

import java.util.ArrayList;

public class PagerRefresh {

    ArrayList<HotVideoBean> listContent;

    public ArrayList<HotVideoBean> getListContent() {
        return listContent;
    }

    public void setListContent(ArrayList<HotVideoBean> listContent) {
        this.listContent = listContent;
    }
}
