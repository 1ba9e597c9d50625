/*
 * Holds one follow-state flag with a boolean getter and setter.
 */
package com.ah.dolphintv.bean;

public class UpdateFollowBean {

    private boolean isFollow;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
