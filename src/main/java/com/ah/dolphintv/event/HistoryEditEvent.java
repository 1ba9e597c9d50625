/*
 * Carries an event string and a list of id strings. setmIdList keeps the caller's list reference
 * rather than a copy, so later changes to that list show through getmIdList.
 */
package com.ah.dolphintv.event;

import java.util.List;

public class HistoryEditEvent {

    private String mEvent;
    private List<String> mIdList;

    public String getmEvent() {
        return mEvent;
    }

    public void setmEvent(String mEvent) {
        this.mEvent = mEvent;
    }

    public List<String> getmIdList() {
        return mIdList;
    }

    public void setmIdList(List<String> mIdList) {
        this.mIdList = mIdList;
    }
}
