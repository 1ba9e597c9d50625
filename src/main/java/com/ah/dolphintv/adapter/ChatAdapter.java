/*
 * Shows chat messages in a list, inflating the row layout id given to the constructor and handing
 * each row's holder to Message.showMessage for binding. The holder carries left and right avatars,
 * bubbles and panels, the sending progress bar, the error icon, sender and description texts, the
 * system message text and the bubble layout. The adapter only builds and recycles the holder; each
 * Message decides which of these views it fills. Items come from the list passed to the
 * ArrayAdapter constructor.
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
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.tencent.qcloud.ui.CircleImageView;

import java.util.List;

/**
 * IM聊天内容适配器
 */
public class ChatAdapter extends ArrayAdapter<Message> {
    private final String TAG = "ChatAdapter";
    /**
     * These fields are overwritten on every getView call and only ever refer to the row bound
     * last.
     */
    private ViewHolder         viewHolder;
    private View               view;
    private int                resourceId;

    /**
     * The id passed here is also the layout inflated for each row, so that layout must contain
     * every id looked up in getView.
     */
    public ChatAdapter(Context context, int textViewResourceId, List<Message> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // A new row is inflated without a parent, its child views are looked up once, and the
            // holder is stored as the tag for reuse.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.rightAvatar = (CircleImageView) view.findViewById(R.id.rightAvatar);
            viewHolder.leftAvatar = (CircleImageView) view.findViewById(R.id.leftAvatar);
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.sendError);
            viewHolder.sender = (TextView) view.findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            viewHolder.linear_back=(BubbleLinearLayout)view.findViewById(R.id.linear_back);
            view.setTag(viewHolder);
        }
        // Only positions within the current count are bound; any other position gets the view back
        // without new content.
        if(position<getCount()){
            // Any exception thrown while binding is printed and swallowed so the list keeps
            // drawing; the row then shows whatever a recycled view already held.
            try {
            Message message = getItem(position);
            message.showMessage(viewHolder,getContext());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return view;
    }




}
