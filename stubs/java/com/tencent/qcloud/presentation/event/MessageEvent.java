// Stand-in for the IM demo module presentation (not served): MessageEvent singleton.
package com.tencent.qcloud.presentation.event;

public class MessageEvent {
    private static final MessageEvent INSTANCE = new MessageEvent();

    public static MessageEvent getInstance() {
        return INSTANCE;
    }
}
