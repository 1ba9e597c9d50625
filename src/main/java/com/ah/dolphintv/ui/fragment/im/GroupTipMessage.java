/*
 * Renders a group tip message as a single system line and builds that text from the tip's type.
 * showMessage hides both chat panels and shows the result of getSummary. The image and live views
 * draw nothing, and save does nothing.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.content.Context;
import android.view.View;

import com.ah.dolphintv.App;
import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ViewHolder;
import com.ah.dolphintv.adapter.ViewImageHolder;
import com.ah.dolphintv.adapter.ViewLiveHolder;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMMessage;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群tip消息
 */

public class GroupTipMessage extends Message {
    public GroupTipMessage(TIMMessage message){
        this.message = message;
    }
    @Override
    public void showMessage(ViewHolder viewHolder, Context context) {
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(getSummary());
    }


    @Override
    public void showImageMessage(ViewImageHolder holder, Context context) {

    }

    @Override
    public void showLiveMessage(ViewLiveHolder holder, Context context) {

    }

    @Override
    public String getSummary() {
        // Only the first element is read, and it is cast to a tips element, so this message must
        // wrap a group tips message.
        TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);
        StringBuilder sb = new StringBuilder();
        // The iterator is created for every tip type but walked only for Join and
        // ModifyMemberInfo. There each changed member's name is added with a trailing space, so
        // two joiners give "A B " followed by the joined text.
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iter = e.getChangedGroupMemberInfo().entrySet().iterator();
        switch(e.getTipsType()){
            case Join:
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    TIMGroupMemberInfo info = entry.getValue();
                    sb.append(getName(info)); sb.append(" ");
                }
                sb.append(App.getContext().getString(R.string.summary_group_mem_add));
                return sb.toString();
            case Quit:
                return e.getOpUser()+  App.getContext().getString(R.string.summary_group_mem_quit);
            case Kick:
                // Only the first user in the list is named, however many were kicked.
                List<String> users = e.getUserList();
                return users.get(0) +  App.getContext().getString(R.string.summary_group_mem_kick);
            case SetAdmin:
            case CancelAdmin:
                return App.getContext().getString(R.string.summary_group_admin_change);
            case ModifyMemberInfo:
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    TIMGroupMemberInfo info = entry.getValue();
                    sb.append(getName(info)); sb.append(" ");
                }
                sb.append(App.getContext().getString(R.string.summary_group_mem_modify));
                return sb.toString();
            case ModifyGroupInfo:
                return App.getContext().getString(R.string.summary_group_info_change);
        }
        // Tip types not handled above give an empty summary.
        return "";
    }

    @Override
    public void save() {}

    private String getName(TIMGroupMemberInfo info){
        // An empty name card falls back to the user ID, so the ID is shown for members with no
        // name card set.
        if (info.getNameCard().equals("")) return info.getUser();
        return info.getNameCard();
    }
}
