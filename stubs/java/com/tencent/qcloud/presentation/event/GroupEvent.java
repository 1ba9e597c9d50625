// Stand-in for the IM demo module presentation (not served): GroupEvent singleton.
package com.tencent.qcloud.presentation.event;

public class GroupEvent {
    private static final GroupEvent INSTANCE = new GroupEvent();
    private boolean inited;

    public static GroupEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }
}
