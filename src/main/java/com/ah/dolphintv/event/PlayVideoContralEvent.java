/*
 * Carries one int play position, zero by default, with a plain getter and setter.
 */
package com.ah.dolphintv.event;

public class PlayVideoContralEvent {

    private int playPosition;

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
