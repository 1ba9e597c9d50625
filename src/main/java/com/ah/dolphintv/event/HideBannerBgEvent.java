/*
 * Carries one boolean, false until setHide is called, and read through isHide.
 */
package com.ah.dolphintv.event;

public class HideBannerBgEvent {
    private boolean isHide;

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }
}
