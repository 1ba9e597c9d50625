// Stand-in for the old Tencent IM SDK (not served): receiver of new messages.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
