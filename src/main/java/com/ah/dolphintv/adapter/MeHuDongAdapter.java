/*
 * Binds interaction entries into rows by loading a circular avatar with Picasso at a fixed square
 * size and copying the time, content and nickname straight from the bean's public fields into the
 * row's text views.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.HuDongBean;
import com.ah.dolphintv.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeHuDongAdapter extends BaseQuickAdapter<HuDongBean, com.chad.library.adapter.base.BaseViewHolder> {

    private Context mContext;

    int picWidth = 0;
    int picHeight = 0;

    public MeHuDongAdapter(List data , Context context) {
        super(R.layout.new_hudong_item , data);
        this.mContext = context;
        // The avatar is a square sized from 35 through DensityUtils, computed once and shared by
        // every bind.
        picWidth = DensityUtils.dp2px(mContext, 35);
        picHeight = DensityUtils.dp2px(mContext, 35);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, HuDongBean item) {
        CircleImageView civ_head = helper.getView(R.id.civ_head);
        try {
            Picasso.with(mContext).load(item.image)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(picWidth, picHeight)
                    .into(civ_head);
        } catch (Exception e) {
            // If building the request throws, the default head drawable is loaded at the same size
            // and center-cropped.
            e.printStackTrace();
            Picasso.with(mContext).load(R.drawable.me_icon_head)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(picWidth, picHeight)
                    .centerCrop()
                    .into(civ_head);
        }
        helper.setText(R.id.tv_time , item.time);
        helper.setText(R.id.tv_content , item.content);
        helper.setText(R.id.tv_name , item.nick_name);
    }
}
