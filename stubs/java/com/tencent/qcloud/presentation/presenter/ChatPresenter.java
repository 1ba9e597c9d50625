// Stand-in for the IM demo module presentation (not served): chat presenter: history, sending, new messages of its conversation, draft.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.List;

public class ChatPresenter implements TIMMessageListener {
    private static final int PAGE = 20;
    private final ChatView view;
    private final TIMConversation conversation;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public void start() {
        TIMManager.getInstance().addMessageListener(this);
        getMessage(null);
        if (conversation.getDraft() != null) view.showDraft(conversation.getDraft());
    }

    public void stop() {
        TIMManager.getInstance().removeMessageListener(this);
    }

    public void getMessage(TIMMessage message) {
        conversation.getMessage(PAGE, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                view.showMessage(messages);
            }
        });
    }

    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                view.onSendMessageSuccess(msg);
            }
        });
    }

    public void saveDraft(TIMMessage message) {
        TIMMessageDraft draft = null;
        if (message != null) {
            draft = new TIMMessageDraft();
            for (int i = 0; i < message.getElementCount(); i++) draft.addElem(message.getElement(i));
        }
        conversation.setDraft(draft);
    }

    public void readMessages() {
        conversation.setReadMessage();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage m : messages) {
            // Own messages reach the view through onSendMessageSuccess.
            if (m.getConversation() == conversation && !m.isSelf()) view.showMessage(m);
        }
        return false;
    }
}
