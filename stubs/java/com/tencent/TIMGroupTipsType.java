// Stand-in for the old Tencent IM SDK (not served): kinds of group tips.
package com.tencent;

public enum TIMGroupTipsType {
    Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyMemberInfo, ModifyGroupInfo
}
