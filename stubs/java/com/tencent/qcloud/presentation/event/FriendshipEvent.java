// Stand-in for the IM demo module presentation (not served): FriendshipEvent singleton.
package com.tencent.qcloud.presentation.event;

public class FriendshipEvent {
    private static final FriendshipEvent INSTANCE = new FriendshipEvent();
    private boolean inited;

    public static FriendshipEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }
}
