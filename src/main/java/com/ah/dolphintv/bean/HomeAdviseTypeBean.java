/*
 * Pairs an int type tag with an untyped object. The two-argument constructor leaves isFirst false.
 */
package com.ah.dolphintv.bean;

import java.io.Serializable;

public class HomeAdviseTypeBean implements Serializable {
    public int type;
    /**
     * Serializing this bean succeeds only if the object held here is itself serializable.
     */
    public Object object;
    public boolean isFirst = false;

    public HomeAdviseTypeBean(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public HomeAdviseTypeBean(int type, Object object, boolean isFirst) {
        this.type = type;
        this.object = object;
        this.isFirst = isFirst;
    }


}
