/*
 * Carries a single platform string. It is null until setPlatForm stores one, and its value is
 * never checked.
 */
package com.ah.dolphintv.event;

/**
 * event --------- 发送和接收事件的类，不能有任何逻辑上的处理
 */
public class EventShareSucess {

    private String platForm;

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }
}
