/*
 * Shows image chat messages, inflating the row layout id given to the constructor and handing the
 * holder to Message.showImageMessage for binding. The holder carries the left-side avatar, bubble
 * and panel, send progress and error views, sender and time texts, the image view and the system
 * message text; no right-side views are looked up. Rows are recycled through the holder kept in
 * the view tag.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.fragment.im.Message;
import com.tencent.qcloud.ui.CircleImageView;

import java.util.List;

/**
 * IM聊天内容适配器
 */
public class ChatImageAdapter extends ArrayAdapter<Message> {
    private final String TAG = "ChatAdapter";
    /**
     * viewHolder and view are overwritten on each getView call and keep only the last bound row.
     */
    private ViewImageHolder viewHolder;
    private View view;
    private int resourceId;


    public ChatImageAdapter(Context context, int textViewResourceId, List<Message> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewImageHolder) view
                    .getTag();
        } else {
            // A new row is inflated without a parent and its child views are cached once in a
            // ViewImageHolder stored as the tag.
            view = LayoutInflater.from(getContext()).inflate(
                    resourceId, null);
            viewHolder = new ViewImageHolder();
            viewHolder.leftAvatar = (CircleImageView) view
                    .findViewById(R.id.leftAvatar);
            viewHolder.leftMessage = (RelativeLayout) view
                    .findViewById(R.id.leftMessage);
            viewHolder.leftPanel = (RelativeLayout) view
                    .findViewById(R.id.leftPanel);
            viewHolder.sending = (ProgressBar) view
                    .findViewById(R.id.sending);
            viewHolder.error = (ImageView) view
                    .findViewById(R.id.sendError);
            viewHolder.sender = (TextView) view
                    .findViewById(R.id.sender);
            viewHolder.textImage = (ImageView) view
                    .findViewById(R.id.textImage);
            viewHolder.msg_time= (TextView) view
                    .findViewById(R.id.msg_time);
            viewHolder.systemMessage = (TextView) view
                    .findViewById(R.id.systemMessage);


            view.setTag(viewHolder);
        }

        // Positions beyond the count are left unbound; there is no try block here, so an exception
        // from showImageMessage reaches the caller of getView.
        if(position<getCount()){
            Message message = getItem(position);
            message.showImageMessage(viewHolder, getContext());
        }
        return view;
    }




}
