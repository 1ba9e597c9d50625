// Stand-in for the old Tencent IM SDK (not served): base of message elements.
package com.tencent;

public class TIMElem {
    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
