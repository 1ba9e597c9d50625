/*
 * Shows live chat lines using the row layout id given to the constructor, which must hold
 * leftMessage and systemMessage text views. Each row's ViewLiveHolder is cached in the view tag
 * and handed to Message.showLiveMessage, which fills the text.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.fragment.im.Message;

import java.util.List;

/**
 * IM聊天内容适配器
 */
public class ChatLiveAdapter extends ArrayAdapter<Message> {
    private final String TAG = "ChatAdapter";
    private ViewLiveHolder viewHolder;
    private View view;
    private int resourceId;


    public ChatLiveAdapter(Context context, int textViewResourceId, List<Message> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewLiveHolder) view
                    .getTag();
        } else {
            // A new row is inflated without a parent and its two text views are cached once in the
            // holder stored as the tag.
            view = LayoutInflater.from(getContext()).inflate(
                    resourceId, null);
            viewHolder = new ViewLiveHolder();
            viewHolder.leftMessage = (TextView) view
                    .findViewById(R.id.leftMessage);
            viewHolder.systemMessage = (TextView) view
                    .findViewById(R.id.systemMessage);
            view.setTag(viewHolder);
        }
        // Only positions within the current count are bound; an exception from showLiveMessage is
        // not caught here.
        if(position<getCount()){
            Message message = getItem(position);
            message.showLiveMessage(viewHolder, getContext());
        }
        return view;
    }




}
