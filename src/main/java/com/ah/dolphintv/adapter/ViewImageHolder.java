/*
 * Holds public view references for an image message row: left avatar, panel and message, sender,
 * sending progress, error image, system message, the message image and its time text.
 */
package com.ah.dolphintv.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.ui.CircleImageView;

public class ViewImageHolder {
    public CircleImageView leftAvatar;
    public RelativeLayout leftPanel;
    public RelativeLayout leftMessage;
    public TextView sender;
    public ProgressBar sending;

    public ImageView error;
    public TextView systemMessage;

    public ImageView textImage;

    public TextView msg_time;
}
