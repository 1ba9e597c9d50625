// Stand-in for the old Tencent IM SDK (not served): the IM service in-process: login, conversations, message listeners (called on the main thread).
package com.tencent;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    static final int ERR_FILE = 6004;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_PARAM = 6017;
    static final int ERR_NOT_MEMBER = 10007;
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private volatile String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Fixed at 0 in this stub, whatever environment the SDK was set to.
     */
    public int getEnv() {
        return 0;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) conversations.put(key, c = new TIMConversation(type));
        return c;
    }

    /**
     * Any non-empty userSig is accepted here, while the SDK checks the signature with the server
     * and fails on an invalid one.
     */
    public void login(final String identifier, final String userSig, final TIMCallBack cb) {
        post(() -> {
            if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                cb.onError(ERR_PARAM, "identifier or userSig is empty");
                return;
            }
            loginUser = identifier;
            cb.onSuccess();
        });
    }

    public void logout(final TIMCallBack cb) {
        post(() -> {
            loginUser = null;
            if (cb != null) cb.onSuccess();
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Host hook: a message from another user (sender) arrives in group groupId. */
    public void deliver(String groupId, String sender, TIMMessage msg) {
        receive(groupId, sender, msg, sender != null && sender.equals(loginUser));
    }

    void receive(String groupId, String sender, final TIMMessage msg, boolean self) {
        final TIMConversation c = getConversation(TIMConversationType.Group, groupId);
        msg.self = self;
        msg.status = TIMMessageStatus.SendSucc;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.conversation = c;
        post(() -> {
            c.add(msg);
            dispatch(msg);
        });
    }

    void dispatch(TIMMessage msg) {
        List<TIMMessage> list = Collections.singletonList(msg);
        for (TIMMessageListener l : new ArrayList<>(listeners)) l.onNewMessages(list);
    }
}
