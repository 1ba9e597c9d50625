// Stand-in for the old Tencent IM SDK (not served): group system notice (server commands carried as user data); a host builds one to inject it.
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {
    private final String groupId;
    private final byte[] userData;

    public TIMGroupSystemElem(String groupId, byte[] userData) {
        type = TIMElemType.GroupSystem;
        this.groupId = groupId;
        this.userData = userData == null ? new byte[0] : userData;
    }

    public String getGroupId() {
        return groupId;
    }

    public byte[] getUserData() {
        return userData;
    }
}
