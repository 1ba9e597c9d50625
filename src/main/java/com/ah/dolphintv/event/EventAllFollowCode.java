package com.ah.dolphintv.event;

/**
 * Carries the id of the followed item that was tapped.
 */
public class EventAllFollowCode {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
