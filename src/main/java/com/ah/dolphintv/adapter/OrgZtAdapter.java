/*
 * Lists an organisation's themes in a RecyclerView. The Holder caches the three views once per
 * inflated item, and each bind fills them from one theme and sets the tap that opens
 * ThemeDetailActivity with the theme's id.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.OrgBean;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.widget.RoundTransform1;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * An organisation's themes: image, name, video and follower counts; a tap opens the theme.
 */
public class OrgZtAdapter extends RecyclerView.Adapter<OrgZtAdapter.Holder> {

    private final Context mContext;
    private final List<OrgBean.Theme> dataList;

    public OrgZtAdapter(Context context, List<OrgBean.Theme> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_org_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final OrgBean.Theme item = dataList.get(position);
        holder.name.setText(item.name);
        // With 3 videos and 12 followers, the line reads "3个视频  12人关注". Either count is printed as
        // the parser left it.
        holder.info.setText(item.video_number + "个视频  " + item.follow_count + "人关注");
        // This uses the head placeholder and RoundTransform1, unlike the video rows, which use
        // default_use and RoundTransform.
        Picasso.with(mContext).load(item.theme_image).placeholder(R.drawable.default_head).transform(new RoundTransform1()).into(holder.image);
        // The listener is set on each bind so it points at the current item. A reused holder would
        // otherwise open the theme it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", item.theme_id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looked up once when the item is inflated, so binding only sets text and images.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView info;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_org_theme);
            name = itemView.findViewById(R.id.tv_org_theme_name);
            info = itemView.findViewById(R.id.tv_org_theme_info);
        }
    }
}
