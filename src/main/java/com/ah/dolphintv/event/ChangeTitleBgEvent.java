package com.ah.dolphintv.event;

/**
 * isShow is false unless setShow(true) is called before the event is posted.
 */
public class ChangeTitleBgEvent {
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
