/*
 * Has the same three fields and accessors as EventUpdateCellectionStatus: a collection flag, an
 * int position and an int count. Unset fields read as false or zero.
 */
package com.ah.dolphintv.event;

public class EventUpdateCellectionStatus1 {
    private boolean isCollection;
    /**
     * Stored as given with no range check, so a negative or out-of-range position passes through
     * unchanged.
     */
    private int pisition;
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public int getPisition() {
        return pisition;
    }

    public void setPisition(int pisition) {
        this.pisition = pisition;
    }


}
