/*
 * Carries one boolean flag, false until setNet is called and read back through isNet.
 */
package com.ah.dolphintv.event;

public class EventBooleanNet {
    private boolean isNet;

    public boolean isNet() {
        return isNet;
    }

    public void setNet(boolean net) {
        isNet = net;
    }
}
