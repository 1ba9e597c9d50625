/*
 * Holds public references to the views of one chat message row, with left and right sets of
 * avatar, panel and message, plus a bubble layout, sender and rightDesc texts, a sending progress
 * bar, an error image and a system message text.
 */
package com.ah.dolphintv.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.tencent.qcloud.ui.CircleImageView;

/**
 * 聊天消息复用组件
 */
public class ViewHolder {
    public CircleImageView leftAvatar;
    public CircleImageView rightAvatar;
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public RelativeLayout leftMessage;
    public RelativeLayout rightMessage;
    public BubbleLinearLayout linear_back;
    public TextView sender;
    public TextView rightDesc;
    public ProgressBar sending;
    public ImageView error;
    public TextView systemMessage;
}
