/*
 * Binds each history entry into a recycler row built from one item layout, in one of two forms. An
 * entry whose name equals a fixed string becomes a "more" tile, and any other entry becomes a
 * media tile with a cover, a title and, for video type 1, a status badge. convert sizes the cover,
 * loads it with Picasso, then attaches a click listener. That listener opens the history screen, a
 * live detail screen keyed by stream id, or a VOD screen keyed by video id. The cover size is
 * computed once in the constructor and reused by every bind.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.MyHistoryBean;
import com.ah.dolphintv.ui.MyHistoryActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MeHistoryAdapter extends BaseQuickAdapter<MyHistoryBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Used for Picasso, analytics and launching screens; the listeners call startActivity on it
     * without adding intent flags, so it should be a context that can start activities directly.
     */
    private Context mContext;

    /**
     * Cover size in pixels, filled in by the constructor from 137 by 78 through DensityUtils; both
     * stay 0 before that.
     */
    int picWidth = 0;
    int picHeight = 0;

    /**
     * The raw list goes straight to the superclass, so it must hold MyHistoryBean items or the
     * cast into convert fails.
     */
    public MeHistoryAdapter(List data , Context context) {
        super(R.layout.me_recyclerview_item , data);
        this.mContext = context;
        picWidth = DensityUtils.dp2px(mContext, 137);
        picHeight = DensityUtils.dp2px(mContext, 78);
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final MyHistoryBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView img_live_style = helper.getView(R.id.img_live_style);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_more = helper.getView(R.id.tv_more);

        // Rows are recycled, so the size is reapplied on every bind; the cast requires the image's
        // parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
        rl.width = picWidth;
        rl.height = picHeight;
        iv_image.setLayoutParams(rl);

        // Calling equals on the constant means a null name simply takes the else branch.
        if("查看更多".equals(item.getName())){
            iv_image.setBackgroundColor(Color.parseColor("#efefef"));
            Picasso.with(mContext).load(R.drawable.shape_edit_bg)
                    .placeholder(R.drawable.shape_edit_bg)
                    .resize(picWidth, picHeight)
                    .centerCrop()
                    .into(iv_image);
            // Each branch sets the visibility of both text views and the badge, so a recycled row
            // never keeps the other form's state.
            tv_content.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            img_live_style.setVisibility(View.GONE);

            // The listener is replaced on each bind, so a recycled row does not open the previous
            // item's target.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is logged before the history screen is started.
                    MobclickAgent.onEvent(mContext,"MY_HISTORY");
                    mContext.startActivity(new Intent(mContext, MyHistoryActivity.class));
                }
            });
        }else {
            tv_content.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);

            // If building the request throws, the catch loads the default drawable instead,
            // resized to the cover size and center-cropped.
            try {
                Picasso.with(mContext).load(item.getCoverimage())
                        .placeholder(R.drawable.default_use)
                        .transform(new RoundTransform())
                        .into(iv_image);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.with(mContext).load(R.drawable.default_use)
                        .placeholder(R.drawable.default_use)
                        .resize(picWidth, picHeight)
                        .centerCrop()
                        .into(iv_image);
            }

            tv_content.setText(item.getTitle());

            // Only types 1 and 2 set a badge state and a click listener here.
            int video_type = item.getVideo_type();
            if (video_type == 1){
                img_live_style.setVisibility(View.VISIBLE);
                // label picked from the live status and playback flag
                if (item.getLive_status() == 10) {
                    img_live_style.setImageResource(R.drawable.live_lab_live_small);
                } else if (item.getLive_status() == 3) {
                    img_live_style.setImageResource(R.drawable.live_lab_notice_small);
                } else if (item.getLive_status() == 1 && item.getIs_playback() == 1) {
                    img_live_style.setImageResource(R.drawable.live_lab_playback_small);
                } else if (item.getLive_status() == 2 && item.getIs_playback() == 1) {
                    img_live_style.setImageResource(R.drawable.live_lab_playback_small);
                } else {
                    img_live_style.setImageResource(R.drawable.live_lab_over);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewLiveDetailActivity.class);
                        // The live screen is told which stream to show through the stream_id
                        // extra.
                        intent.putExtra("stream_id", item.getStream_id());
                        mContext.startActivity(intent);
                    }
                });

            }else if (video_type == 2){
                img_live_style.setVisibility(View.GONE);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VodActivityNew.class);
                        Bundle bundle = new Bundle();
                        // String concatenation turns the id into text, for example 42 into "42",
                        // and the Bundle is nested under the "bundle" extra rather than put at the
                        // top level.
                        bundle.putString("vodId", "" + item.getVideo_id());
                        intent.putExtra("bundle", bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }
}
