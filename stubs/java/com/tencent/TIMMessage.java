// Stand-in for the old Tencent IM SDK (not served): a message: elements, status, time and unique id.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();
    private final List<TIMElem> elems = new ArrayList<>();
    private final long uniqueId = SEQ.incrementAndGet();
    TIMMessageStatus status = TIMMessageStatus.SendSucc;
    long timestamp = System.currentTimeMillis() / 1000;
    boolean self;
    TIMConversation conversation;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long timestamp() {
        return timestamp;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public boolean isSendFail() {
        return status == TIMMessageStatus.SendFail;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Always returns true here, and only the in-memory history of this process is changed; the SDK
     * deletes the message from its local storage.
     */
    public boolean remove() {
        if (conversation != null) conversation.remove(this);
        status = TIMMessageStatus.HasDeleted;
        return true;
    }
}
