/*
 * Holds two text views: a left message and a system message.
 */
package com.ah.dolphintv.adapter;

import android.widget.TextView;

/**
 * 聊天消息复用组件
 */
public class ViewLiveHolder {
    public TextView leftMessage;
    public TextView systemMessage;
}
