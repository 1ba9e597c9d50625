/*
 * Carries a follow flag and an int position, each stored as passed to its setter and defaulting to
 * false and zero.
 */
package com.ah.dolphintv.event;

public class EventUpdateFollowStatus {
    private boolean isFollow;
    private int pisition;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getPisition() {
        return pisition;
    }

    public void setPisition(int pisition) {
        this.pisition = pisition;
    }


}
