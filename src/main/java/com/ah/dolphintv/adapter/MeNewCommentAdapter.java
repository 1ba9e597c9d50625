/*
 * Binds the user's comments into rows showing an avatar, a label for the comment type, the update
 * time and the content. The type picks both the label and what a tap does: 1 opens the VOD screen,
 * 2 opens the live detail screen, and 3 only sets a label. The listener is cleared before the
 * switch, so only types 1 and 2 leave the row clickable. The avatar size is computed once in the
 * constructor.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.NewComment;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeNewCommentAdapter extends BaseQuickAdapter<NewComment, com.chad.library.adapter.base.BaseViewHolder> {

    private Context mContext;

    int picWidth = 0;
    int picHeight = 0;

    public MeNewCommentAdapter(List data , Context context) {
        super(R.layout.new_mypinglun_item , data);
        this.mContext = context;
        // The avatar is a square sized from 35 through DensityUtils; the value is reused for the
        // normal load and the fallback.
        picWidth = DensityUtils.dp2px(mContext, 35);
        picHeight = DensityUtils.dp2px(mContext, 35);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final NewComment item) {
        CircleImageView civ_head = helper.getView(R.id.civ_head);
        try {
            Picasso.with(mContext).load(item.getImage())
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(picWidth, picHeight)
                    .into(civ_head);
        } catch (Exception e) {
            // If building the request throws, the fallback loads the default head drawable at the
            // same size and center-cropped.
            e.printStackTrace();
            Picasso.with(mContext).load(R.drawable.me_icon_head)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(picWidth, picHeight)
                    .centerCrop()
                    .into(civ_head);
        }
        TextView tv_plStyle = helper.getView(R.id.tv_plStyle);
        String style = null;
        // Clearing the listener first stops a reused row that showed type 1 or 2 from keeping its
        // old target when it now shows type 3 or an unknown type.
        helper.itemView.setOnClickListener(null);
        // A type outside 1 to 3 matches no case, leaves style null, and the label is then set with
        // null, which leaves it empty.
        switch (item.getType()) {
            case 1:
                style = "评论了视频";
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, VodActivityNew.class);
                        // The video id goes in as a top-level vodId extra.
                        mIntent.putExtra("vodId", item.getVideo_id());
                        mContext.startActivity(mIntent);
                    }
                });
                break;
            case 2:
                style = "评论了在线直播";
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, NewLiveDetailActivity.class);
                        // For live comments, the same video id value is sent as the stream_id
                        // extra.
                        mIntent.putExtra("stream_id", item.getVideo_id());
                        mContext.startActivity(mIntent);
                    }
                });
                break;
            case 3:
                // Channel live comments get a label but no listener, so the row stays untappable.
                style = "评论了频道直播";
                break;
        }
        tv_plStyle.setText(style);
        helper.setText(R.id.tv_time , item.getUpdate_time());
        helper.setText(R.id.tv_content , item.getContent());
    }
}
