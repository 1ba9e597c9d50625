/*
 * Lists report reasons with a selected or empty icon. The rows only draw each item's isChecked
 * flag.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VideoReportReasonBean;

import java.util.List;

/**
 * Report reasons with a check mark on the ones picked; picking is done by the list's owner.
 */
public class ReportAdapter extends SimpleListAdapter<VideoReportReasonBean.DataBean> {


    public ReportAdapter(Context context, List<VideoReportReasonBean.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_report_reason, parent, false);
        }
        // Changing a reason's flag is done by the list's owner. It must then notify the adapter,
        // since nothing here redraws rows.
        VideoReportReasonBean.DataBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_report_reason)).setText(item.getName());
        ((ImageView) convertView.findViewById(R.id.iv_report_check))
                .setImageResource(item.isChecked ? R.drawable.lsjl_icon_selected : R.drawable.lsjl_icon_no_choice);
        return convertView;
    }
}
