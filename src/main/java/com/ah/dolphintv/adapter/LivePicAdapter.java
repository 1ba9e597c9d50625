/*
 * Binds message rows that show a text, a user action line and an optional picture; tapping the
 * picture opens a full-screen image viewer. convert shows and loads the picture only when the item
 * carries an image URL, and hides it otherwise.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.MsgBean;
import com.ah.dolphintv.ui.LookImageActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class LivePicAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Target picture size in pixels: 298dp by 182dp, converted once for this context's density.
     */
    int width;
    int height;

    public LivePicAdapter(List data, Context context) {
        super(R.layout.item_message_pic, data);
        this.mContext = context;
        width = DensityUtils.dp2px(mContext, 298);
        height = DensityUtils.dp2px(mContext, 182);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MsgBean item) {


        ImageView textImage = helper.getView(R.id.textImage);
        // A null or empty URL hides the image view, so a recycled row does not keep a previous
        // picture visible.
        if (!TextUtils.isEmpty(item.getContentImg())) {
            textImage.setVisibility(View.VISIBLE);
            try {
                // Resize and center crop run before the rounding transform, so the 8px corner
                // radius with zero margin is applied to all four corners of the final 298dp by
                // 182dp bitmap.
                Picasso.with(mContext)
                        .load(item.getContentImg())
                        .placeholder(R.drawable.default_use)
                        .config(Bitmap.Config.RGB_565)
                        .resize(width, height)
                        .centerCrop()
                        .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(textImage);
            } catch (Exception e) {
                // A request that fails to build is only logged, with no fallback image.
                e.printStackTrace();
            }
        } else {
            textImage.setVisibility(View.GONE);
        }

        textImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is checked again at click time, so a tap on an item without an image
                // starts nothing.
                if (!TextUtils.isEmpty(item.getContentImg())) {
                    Intent intent = new Intent(mContext, LookImageActivity.class);
                    intent.putExtra("imageUrl", item.getContentImg());
                    mContext.startActivity(intent);
                }

            }
        });

        helper.setText(R.id.tv_textmsg, item.getMsg());
        // The second text line shows the user action string.
        helper.setText(R.id.msg_time, item.getUserAction());
    }
}
