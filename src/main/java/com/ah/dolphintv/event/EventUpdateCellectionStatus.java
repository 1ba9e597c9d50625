/*
 * Carries a collection flag, an int position and an int count, each stored exactly as passed to
 * its setter; unset fields read as false or zero.
 */
package com.ah.dolphintv.event;

public class EventUpdateCellectionStatus {
    private boolean isCollection;
    /**
     * Written and read only through setPisition and getPisition; nothing here checks it against
     * any list size or sign.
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
