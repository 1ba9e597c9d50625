/*
 * Binds live-room comments into rows of a quick adapter built on the zhibo_pinglun_msg_item
 * layout, each showing a circular avatar, the nickname, the content and the creation time. The
 * library calls convert for each item shown, passing the holder and the comment.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.LiveComment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveCommentAdapter extends BaseQuickAdapter<LiveComment, BaseViewHolder> {
    private Context mContext;

    public LiveCommentAdapter(List data, Context context) {
        super(R.layout.zhibo_pinglun_msg_item, data);
        this.mContext = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, LiveComment item) {
        // The avatar is decoded as RGB_565 and cropped to 70x70 pixels, which keeps each bitmap
        // small in a scrolling list; if building the request throws, the default head image is
        // loaded with the same settings.
        CircleImageView mImg = helper.getView(R.id.civ_head);
        try {
            Picasso.with(mContext).load(item.getImage())
                    .placeholder(R.drawable.default_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(70, 70)
                    .centerCrop()
                    .into(mImg);


        } catch (Exception e) {
            e.printStackTrace();

            Picasso.with(mContext).load(R.drawable.default_head)
                    .placeholder(R.drawable.default_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(70, 70)
                    .centerCrop()
                    .into(mImg);

        }
        // The three text views receive nickname, content and creation time as given, with no
        // formatting.
        helper.setText(R.id.tv_text1, item.getNick_name());
        helper.setText(R.id.tv_text2, item.getContent());
        helper.setText(R.id.tv_text3, item.getCreate_time());


    }


}
