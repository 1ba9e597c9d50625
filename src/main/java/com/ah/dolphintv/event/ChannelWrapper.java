/*
 * Holds one TVChannel reference that the setter stores and the getter returns unchanged; it is
 * null until set.
 */
package com.ah.dolphintv.event;

import com.ah.dolphintv.dcbean.TVChannel;

public class ChannelWrapper {
    TVChannel child;
    public void setChild(TVChannel tvChannel){
        this.child = tvChannel;
    }
    public TVChannel getChild(){
        return child;
    }
}
