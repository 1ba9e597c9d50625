/*
 * Carries one type string, which is null until setType is called.
 */
package com.ah.dolphintv.event;

public class NetConnectEvent {

    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
