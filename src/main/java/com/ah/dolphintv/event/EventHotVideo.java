/*
 * Carries one boolean flag read through isBooleanWifi; it stays false unless setBooleanWifi stores
 * true.
 */
package com.ah.dolphintv.event;

public class EventHotVideo {

    private boolean booleanWifi;

    public boolean isBooleanWifi() {
        return booleanWifi;
    }

    public void setBooleanWifi(boolean booleanWifi) {
        this.booleanWifi = booleanWifi;
    }
}
