package com.ah.dolphintv.event;

/**
 * A typed request between fragments: type names the action, id its target.
 */
public class EventManager {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
