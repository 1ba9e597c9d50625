/*
 * Holds the same fields as EventSpecialpdate: two position strings and a follow flag, each with
 * plain accessors. The strings start null and the flag starts false until set.
 */
package com.ah.dolphintv.event;

/**
 * event --------- 发送和接收事件的类，不能有任何逻辑上的处理
 */
public class EventZTUpdate {
    /**
     * position1 and position are independent; setting either one leaves the other unchanged.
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
