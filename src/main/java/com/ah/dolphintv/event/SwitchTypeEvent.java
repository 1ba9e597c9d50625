package com.ah.dolphintv.event;

/**
 * Asks the home screen to switch to the tab of switchType ("live", "news", or a channel type
 * such as "3"); name is the channel title where one applies.
 */
public class SwitchTypeEvent {
    private String switchType;
    private String name;

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
