/*
 * Binds notices about booked live streams into zhibo_notify_item rows. Each row shows the notice
 * time and a sentence naming the stream title and the time left, followed by a suffix that ends in
 * an arrow icon. Tapping a row opens the live detail screen for that notice's stream_id.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.SystemNotify;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhiBoNofityAdapter extends BaseQuickAdapter<SystemNotify, BaseViewHolder> {
    private Context mContext;

    public ZhiBoNofityAdapter(List data, Context context) {
        super(R.layout.zhibo_notify_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SystemNotify item) {
        helper.setText(R.id.tv_time, item.time);
        TextView textView = (TextView) helper.getView(R.id.tv_content);
        String string = "您预约的\"" + item.title + "\"将在" + item.duration + "后开始";
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        SpannableString imgSpannable = new SpannableString(",前往观看    ");
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ht_icon_arrow_right);
        // ImageSpan draws the drawable inside its bounds, so they must be set to the intrinsic
        // size first or the icon has no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The suffix has 9 characters, and index 7 is its third trailing space, so the arrow image
        // takes the place of that single space.
        imgSpannable.setSpan(span, 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(imgSpannable);
        textView.setText(builder);
        MyUtils.setBlueText(textView, item.title, builder);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_text1 ");
                Intent intent = new Intent(mContext,
                        NewLiveDetailActivity.class);
                // Only the stream id is passed; no status extra is sent.
                intent.putExtra("stream_id", item.stream_id);
                mContext.startActivity(intent);
            }
        });
    }
}
