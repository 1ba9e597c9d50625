/*
 * Shows an organisation's introduction in a RecyclerView with one item per company. Each item is a
 * single text built from the company's description and, when present, its address.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.OrgBean;

import java.util.List;

/**
 * The organisation's introduction: its description, followed by its address when known.
 */
public class OrgJianjieAdapter extends RecyclerView.Adapter<OrgJianjieAdapter.Holder> {

    private final Context mContext;
    private final List<OrgBean.Company> dataList;

    public OrgJianjieAdapter(Context context, List<OrgBean.Company> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.jianjie_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrgBean.Company company = dataList.get(position);
        // A null description becomes "", so the address can still be appended. With description
        // "A" and address "B", the text is "A\n\n地址：B".
        String text = TextUtils.isEmpty(company.description) ? "" : company.description;
        if (!TextUtils.isEmpty(company.address)) {
            // The blank line separates the label from the description. With an empty description,
            // the text starts with the two newlines.
            text += "\n\n地址：" + company.address;
        }
        holder.intro.setText(text);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the intro TextView once per inflated item, so binding skips the lookup.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView intro;

        Holder(View itemView) {
            super(itemView);
            intro = itemView.findViewById(R.id.tv_intro);
        }
    }
}
