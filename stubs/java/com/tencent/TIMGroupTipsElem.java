// Stand-in for the old Tencent IM SDK (not served): group tips element (member joined/quit ...).
package com.tencent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final Map<String, TIMGroupMemberInfo> changed = new LinkedHashMap<>();

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser) {
        type = TIMElemType.GroupTips;
        this.tipsType = tipsType;
        this.opUser = opUser;
        changed.put(opUser, new TIMGroupMemberInfo(opUser, ""));
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    /**
     * Always just the operator here; the SDK lists the users the tip concerns.
     */
    public List<String> getUserList() {
        return Collections.singletonList(opUser);
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changed;
    }
}
