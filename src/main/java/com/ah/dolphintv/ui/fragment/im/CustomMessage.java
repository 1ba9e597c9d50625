/*
 * Wraps a TIMMessage whose first element is a group-system element, and decodes its user data
 * once, in the constructor, into a Type. Rows built from it are hidden, its summary is empty, and
 * it saves nothing.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.content.Context;
import android.view.View;

import com.ah.dolphintv.adapter.ViewHolder;
import com.ah.dolphintv.adapter.ViewImageHolder;
import com.ah.dolphintv.adapter.ViewLiveHolder;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMMessage;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A control message carried as group-system user data rather than chat text, for example the
 * "is typing" signal ({"userAction":14}). Control messages draw no chat row.
 */
public class CustomMessage extends Message {

    public enum Type {
        TYPING,
        INVALID
    }

    private static final int ACTION_TYPING = 14;

    private final Type type;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        // The cast relies on MessageFactory creating this class only when the first element's type
        // is GroupSystem.
        this.type = parse(((TIMGroupSystemElem) message.getElement(0)).getUserData());
    }

    private static Type parse(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            // optInt gives 0 when userAction is missing, so only 14 yields TYPING; null data or
            // text that is not JSON throws and is caught as INVALID.
            return json.optInt("userAction") == ACTION_TYPING ? Type.TYPING : Type.INVALID;
        } catch (Exception e) {
            return Type.INVALID;
        }
    }

    public Type getType() {
        return type;
    }

    @Override
    public void showMessage(ViewHolder holder, Context context) {
        // Hiding all three areas keeps a recycled row from showing an earlier message's bubbles or
        // time header.
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.GONE);
    }

    @Override
    public void showImageMessage(ViewImageHolder holder, Context context) {
    }

    @Override
    public void showLiveMessage(ViewLiveHolder holder, Context context) {
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void save() {
    }
}
