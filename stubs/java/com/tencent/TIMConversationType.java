// Stand-in for the old Tencent IM SDK (not served): conversation kinds.
package com.tencent;

public enum TIMConversationType {
    Group
}
