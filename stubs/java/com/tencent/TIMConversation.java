// Stand-in for the old Tencent IM SDK (not served): a conversation held in-process: history and draft; sending stores and delivers.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final List<TIMMessage> history = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type) {
        this.type = type;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final String user = TIMManager.getInstance().getLoginUser();
        msg.status = TIMMessageStatus.Sending;
        msg.self = true;
        msg.conversation = this;
        TIMManager.post(() -> {
            int code = 0;
            String desc = null;
            if (user == null) {
                code = TIMManager.ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (msg.getElementCount() == 0) {
                code = TIMManager.ERR_PARAM;
                desc = "empty message";
            }
            for (int i = 0; code == 0 && i < msg.getElementCount(); i++) {
                TIMElem e = msg.getElement(i);
                if (e instanceof TIMImageElem && !((TIMImageElem) e).upload(msg.getMsgUniqueId())) {
                    code = TIMManager.ERR_FILE;
                    desc = "image file not found";
                }
            }
            msg.status = code == 0 ? TIMMessageStatus.SendSucc : TIMMessageStatus.SendFail;
            msg.timestamp = System.currentTimeMillis() / 1000;
            add(msg);
            if (code != 0) {
                if (cb != null) cb.onError(code, desc);
                return;
            }
            if (cb != null) cb.onSuccess(msg);
            TIMManager.getInstance().dispatch(msg);
        });
    }

    public void getMessage(final int count, final TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (history) {
            int end = last == null ? history.size() : history.indexOf(last);
            for (int i = end - 1; i >= 0 && out.size() < count; i--) out.add(history.get(i));
        }
        TIMManager.post(() -> cb.onSuccess(out));
    }

    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    /**
     * The body is empty in this stub, whereas the IM SDK marks the conversation's messages as
     * read.
     */
    public void setReadMessage() {
    }

    void add(TIMMessage msg) {
        synchronized (history) {
            if (!history.contains(msg)) history.add(msg);
        }
    }

    void remove(TIMMessage msg) {
        synchronized (history) {
            history.remove(msg);
        }
    }
}
