/*
 * Binds a list of recommended video entries into RecyclerView rows, each showing a title, a
 * rounded cover image and a "now playing" marker with a looping animation. The activity supplies
 * both the list and the inflater. onBindViewHolder fills each LabelHolder and sends row clicks to
 * an optional OnLabelClickListener, registered through setOnLabelClickListener. The three-argument
 * bind overload runs the full bind only when no payload is given. The list is held by reference,
 * so callers that change it must notify the adapter themselves.
 */
package com.ah.dolphintv.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VideoRecommendBean;
import com.ah.dolphintv.widget.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelHolder>
{
    /**
     * Backing data, which may be null; in that case getItemCount reports zero and no row binds.
     */
    private List<VideoRecommendBean.RecommendEntity> list;
    private OnLabelClickListener onLabelClickListener;
    /**
     * Used both to obtain the inflater and as the Picasso context.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the background animation of the most recently bound row only, because each bind
     * overwrites it.
     */
    AnimationDrawable animationDrawable;
    /**
     * The value the partial-bind overload compares the first payload against.
     */
    public static final int UPDATE_STATE = 101;
    public static final int UPDATE_NAME = 102;

    public LabelAdapter(List<VideoRecommendBean.RecommendEntity> list, Activity activity)
    {
        this.list = list;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false so that the RecyclerView can attach and recycle the row
        // itself.
        return new LabelHolder(inflater.inflate(R.layout.item_vod_detail_next, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LabelHolder holder, int position)
    {
        // The parameter is replaced by the holder's current adapter position, and that value
        // drives the item lookup, the click position and the first-row check below.
        position = holder.getAdapterPosition();
        if (list != null && list.get(position) != null)
        {
            // Captured as final so the click listener reports the position seen at bind time,
            // together with its entry.
            final int p = position;
            final VideoRecommendBean.RecommendEntity recommend = list.get(position);
            holder.linear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onLabelClickListener != null)
                    {
                        onLabelClickListener.onClick(recommend, p);
                    }
                }
            });

            // The playing icon's background is expected to be an AnimationDrawable; it is started
            // only if it is present and not already running, so a rebind does not restart it.
            animationDrawable = (AnimationDrawable) holder.imgPlaying.getBackground();
            if (null != animationDrawable)
            {
                if (!animationDrawable.isRunning())
                {
                    animationDrawable.start();
                }
            }
            // Only the first row shows view1; every other row hides both view1 and view2.
            if (position == 0)
            {
                holder.view1.setVisibility(View.VISIBLE);
                holder.view2.setVisibility(View.GONE);
            } else if (position == list.size() - 1)
            {
                holder.view1.setVisibility(View.GONE);
                holder.view2.setVisibility(View.GONE);
            } else
            {
                holder.view1.setVisibility(View.GONE);
                holder.view2.setVisibility(View.GONE);
            }
            // The now-playing marker and its companion view appear together for an entry flagged
            // as playing and are hidden otherwise, which clears stale state on recycled rows.
            if (recommend.isNowPlay())
            {
                holder.linearNowPlay.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
            } else
            {
                holder.linearNowPlay.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(recommend.getTitle());
            try
            {
                // Loads the cover with a placeholder and rounded corners; if building the request
                // throws, the catch loads the placeholder drawable itself with the same rounding.
                Picasso.with(activity).load(recommend.getCoverimage())
                        .placeholder(R.drawable.default_use).transform(new RoundTransform())
                        .into(holder.ivLogo);
            } catch (Exception e)
            {
                Picasso.with(activity).load(R.drawable.default_use).fit()
                        .transform(new RoundTransform()).into(holder.ivLogo);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LabelHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise the full bind is skipped and only
        // the first payload is examined.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Object object = payloads.get(0);      //取第一个参数
            if (object instanceof Integer && (Integer) object == UPDATE_STATE) { // 检测是否是 101
            }
        }

    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener)
    {
        this.onLabelClickListener = onLabelClickListener;
    }

    @Override
    public int getItemCount()
    {
        return list == null ? 0 : list.size();
    }

    final class LabelHolder extends RecyclerView.ViewHolder
    {
        private View view1;
        private LinearLayout linear;
        private ImageView ivLogo;
        private View view;
        private TextView tvTitle;
        private LinearLayout linearNowPlay;
        private ImageView imgPlaying;
        private View view2;

        public LabelHolder(View itemView)
        {
            super(itemView);
            view1 = itemView.findViewById(R.id.view1);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            view = itemView.findViewById(R.id.view);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            linearNowPlay = (LinearLayout) itemView.findViewById(R.id.linear_now_play);
            imgPlaying = (ImageView) itemView.findViewById(R.id.img_playing);
            view2 = itemView.findViewById(R.id.view2);
        }
    }

    public interface OnLabelClickListener
    {
        /**
         * Receives the bound entry and the position captured when its row was last bound.
         */
        void onClick(VideoRecommendBean.RecommendEntity bean, int position);
    }
}
