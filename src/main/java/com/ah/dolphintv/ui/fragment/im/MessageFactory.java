package com.ah.dolphintv.ui.fragment.im;

import com.tencent.TIMElem;
import com.tencent.TIMMessage;

/**
 * Wraps a TIMMessage in the Message class for its first element's kind; null for kinds the chat
 * does not show (sound, file) or an empty message.
 */
public class MessageFactory {

    private MessageFactory() {
    }

    public static Message getMessage(TIMMessage message) {
        TIMElem elem = message.getElementCount() > 0 ? message.getElement(0) : null;
        if (elem == null || elem.getType() == null) {
            return null;
        }
        switch (elem.getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case GroupTips:
                return new GroupTipMessage(message);
            case GroupSystem:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
