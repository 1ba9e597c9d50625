// Stand-in for the old Tencent IM SDK (not served): message states.
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
