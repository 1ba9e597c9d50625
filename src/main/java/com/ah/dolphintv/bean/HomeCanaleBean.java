/*
 * Holds four optional string lists, plus a businessType that generateType derives from the first
 * of them that is non-null.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class HomeCanaleBean {

    /**
     * Stays 0 until generateType or setBusinessType runs; assigning a list afterwards leaves it
     * unchanged.
     */
    private int businessType = 0;
    private List<String> liveBean = null;
    private List<String> specialBean = null;
    private List<String> newsBean = null;
    private List<String> colonnaBean = null;

    public HomeCanaleBean() {
    }

    public List<String> getLiveBean() {
        return liveBean;
    }

    public void setLiveBean(List<String> liveBean) {
        this.liveBean = liveBean;
    }

    public List<String> getSpecialBean() {
        return specialBean;
    }

    public void setSpecialBean(List<String> specialBean) {
        this.specialBean = specialBean;
    }

    public List<String> getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(List<String> newsBean) {
        this.newsBean = newsBean;
    }

    public List<String> getColonnaBean() {
        return colonnaBean;
    }

    public void setColonnaBean(List<String> colonnaBean) {
        this.colonnaBean = colonnaBean;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Tests liveBean, specialBean and newsBean in that order and stops at the first non-null one.
     * For example, liveBean and newsBean both set gives 1. colonnaBean is never tested, so the
     * result is 4 whether colonnaBean is set or every list is null. An empty list still counts as
     * set.
     */
    public void generateType() {
        if (liveBean != null) {
            this.businessType = 1;
        } else if (specialBean != null) {
            this.businessType = 2;
        } else if (newsBean != null) {
            this.businessType = 3;
        } else {
            this.businessType = 4;
        }
    }
}
