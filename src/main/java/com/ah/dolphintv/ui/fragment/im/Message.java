package com.ah.dolphintv.ui.fragment.im;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ah.dolphintv.adapter.ViewHolder;
import com.ah.dolphintv.adapter.ViewImageHolder;
import com.ah.dolphintv.adapter.ViewLiveHolder;
import com.ah.dolphintv.util.TimeUtils;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/**
 * A chat row around one TIMMessage. Subclasses draw their content into the bubble; this base
 * shows the time header, the sending / failed state and a notice text.
 */
public abstract class Message {

    /** Messages more than this many seconds apart get a time header. */
    private static final long TIME_GAP_SECONDS = 300;

    protected TIMMessage message;
    private boolean hasTime;
    private String desc;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * Shows the time header above this row when there is no previous message or the previous one
     * is more than five minutes older.
     */
    public void setHasTime(TIMMessage previous) {
        hasTime = previous == null || message.timestamp() - previous.timestamp() > TIME_GAP_SECONDS;
    }

    public boolean isSendFail() {
        return message.isSendFail();
    }

    /**
     * Deletes the message from its conversation.
     */
    public void remove() {
        message.remove();
    }

    /**
     * A notice shown under the row, such as why sending was refused.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Prepares the row (time header, left panel) and returns the bubble to draw into.
     */
    protected RelativeLayout getBubbleView(ViewHolder holder) {
        holder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(TimeUtils.getChatTimeStr(message.timestamp()));
        holder.leftPanel.setVisibility(View.VISIBLE);
        holder.rightPanel.setVisibility(View.GONE);
        return holder.leftMessage;
    }

    /**
     * Empties the bubble of a recycled row.
     */
    protected void clearView(ViewHolder holder) {
        RelativeLayout bubble = getBubbleView(holder);
        bubble.removeAllViews();
        bubble.setOnClickListener(null);
    }

    /**
     * Shows the sending spinner or the failed mark, and the notice if any.
     */
    protected void showStatus(ViewHolder holder) {
        holder.sending.setVisibility(message.status() == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        holder.error.setVisibility(message.isSendFail() ? View.VISIBLE : View.GONE);
        if (holder.rightDesc != null) {
            holder.rightDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            holder.rightDesc.setText(desc);
        }
    }

    public abstract void showMessage(ViewHolder holder, Context context);

    public abstract void showImageMessage(ViewImageHolder holder, Context context);

    public abstract void showLiveMessage(ViewLiveHolder holder, Context context);

    public abstract String getSummary();

    public abstract void save();
}
