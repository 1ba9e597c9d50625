package com.ah.dolphintv.event;

/**
 * Banner background colour as six hex digits without '#', e.g. "3366cc".
 */
public class ChangeBgEvent {
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
