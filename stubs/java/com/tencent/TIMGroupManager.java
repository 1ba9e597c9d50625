// Stand-in for the old Tencent IM SDK (not served): groups held in-process: join (creating unknown groups) and quit, with member lists and tips messages.
package com.tencent;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Map<String, Set<String>> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * The reason is ignored here and the join takes effect at once, creating an unknown group; the
     * IM SDK sends the reason with an application and fails for a group that does not exist.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        change(groupId, true, cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        change(groupId, false, cb);
    }

    /** Host hook: the members of a group (empty for an unknown group). */
    public synchronized List<String> getMembers(String groupId) {
        Set<String> m = groups.get(groupId);
        return m == null ? new ArrayList<String>() : new ArrayList<>(m);
    }

    private void change(final String groupId, final boolean join, final TIMCallBack cb) {
        TIMManager.post(() -> {
            String user = TIMManager.getInstance().getLoginUser();
            boolean changed;
            if (user == null) {
                cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(groupId)) {
                cb.onError(TIMManager.ERR_PARAM, "group id is empty");
                return;
            }
            synchronized (this) {
                Set<String> members = groups.get(groupId);
                if (join && members == null) groups.put(groupId, members = new LinkedHashSet<>());
                changed = join ? members.add(user) : members != null && members.remove(user);
            }
            if (!join && !changed) {
                cb.onError(TIMManager.ERR_NOT_MEMBER, "not a member of " + groupId);
                return;
            }
            cb.onSuccess();
            if (changed) {
                TIMMessage tips = new TIMMessage();
                tips.addElement(new TIMGroupTipsElem(join ? TIMGroupTipsType.Join : TIMGroupTipsType.Quit, user));
                TIMManager.getInstance().receive(groupId, user, tips, false);
            }
        });
    }
}
