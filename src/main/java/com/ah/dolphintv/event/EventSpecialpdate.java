/*
 * Carries two independent position strings and a follow flag, each with its own getter and setter;
 * the strings start null and the flag false until set.
 */
package com.ah.dolphintv.event;

public class EventSpecialpdate {
    /**
     * position1 and position are separate values, so setting one leaves the other unchanged.
     */
    private String position1;
  private String position;

    public String getPosition1() {
        return position1;
    }

    public void setPosition1(String position1) {
        this.position1 = position1;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    private boolean isFollow;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
