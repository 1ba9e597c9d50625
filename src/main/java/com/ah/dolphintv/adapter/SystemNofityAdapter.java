/*
 * Binds system messages to list rows, showing each message's creation time and content. Messages
 * with a non-empty URL get a colored "view details" suffix, and tapping the row opens a web view
 * page for that URL. BaseQuickAdapter calls convert once for each row it shows. The constructor's
 * context is used both to read colors and to start activities.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.SystemMsg;
import com.ah.dolphintv.ui.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemNofityAdapter extends BaseQuickAdapter<SystemMsg, BaseViewHolder> {

    /**
     * Used both for resource colors and for starting WebViewActivity.
     */
    private Context mContext;

    public SystemNofityAdapter(List list, Context context) {
        super(R.layout.system_notify_item, list);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SystemMsg item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        if(!TextUtils.isEmpty(item.getUrl())){
            SpannableString spannableString=new SpannableString(item.getContent()+"...查看详情");
            // The span starts at the content length, so only the appended suffix is colored. For
            // example, 10 characters of content plus the 7-character suffix colors the range 10 to
            // 17.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_zi_bule)),item.getContent().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, spannableString);
        }else {
            helper.setText(R.id.tv_content, item.getContent());
        }
        // The listener is set again on every bind, which replaces the one left by the row's
        // previous item. Rows without a URL still get a listener, but it does nothing.
        helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(item.getUrl())){
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", item.getUrl()).putExtra("type","system_message"));
                }
            }
        });

    }

}
