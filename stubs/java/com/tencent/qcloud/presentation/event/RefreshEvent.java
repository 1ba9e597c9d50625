// Stand-in for the IM demo module presentation (not served): RefreshEvent singleton.
package com.tencent.qcloud.presentation.event;

public class RefreshEvent {
    private static final RefreshEvent INSTANCE = new RefreshEvent();

    public static RefreshEvent getInstance() {
        return INSTANCE;
    }
}
