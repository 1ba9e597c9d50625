/*
 * Renders a channel list in which any item flagged showAni is highlighted with a colored title and
 * a playing frame animation. Unflagged rows get black text and a stopped, hidden indicator. Rows
 * are recycled, so each branch undoes what the other branch sets.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.TVChannel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TVOutChannelAdatper extends BaseQuickAdapter<TVChannel, BaseViewHolder> {

    private Context mContext;


    public TVOutChannelAdatper(@Nullable List<TVChannel> data, Context context) {
        super(R.layout.dianshi_out_item2, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TVChannel item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.title);
        ImageView ivAnimate = helper.getView(R.id.iv_animate);
        if (item.showAni) {
            ivAnimate.setVisibility(View.VISIBLE);
            // The background is set just before it is read back. That is why the cast to
            // AnimationDrawable depends on pindao_playing being an animation-list drawable.
            ivAnimate.setBackgroundResource(R.drawable.pindao_playing);
            AnimationDrawable animation = (AnimationDrawable) ivAnimate.getBackground();
            animation.start();
            tvName.setTextColor(mContext.getResources().getColor(R.color.new_main_lan));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            // A freshly inflated row may never have had this background set, so getBackground can
            // return null. A recycled row that was playing needs its animation stopped.
            AnimationDrawable animation = (AnimationDrawable) ivAnimate.getBackground();
            if(animation!=null) animation.stop();
            ivAnimate.setVisibility(View.GONE);
        }

    }

}
