/*
 * Backs a search results list with three kinds of rows (topics, videos and live streams), picked
 * from each SearchTypeBean's type code. getView inflates or reuses the row layout for that kind,
 * caches its views in a matching holder on the row's tag, then passes the bean to renderSpecial,
 * renderVideo or renderLive to fill in text, cover image and click handlers. The keyword from
 * setKeyWords is matched in each title regardless of case and coloured through highlight. Taps on
 * a "more" view go to the ViewItemClick listener with a kind string, while taps on a row open a
 * detail screen directly. mList is the caller's own list and changes through
 * notifyDataSetChanged(list, isClear).
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.SearchTypeBean;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.RoundTransform2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    /**
     * The three row kinds match the bean type codes 1, 2 and 3 one to one; getItemViewType maps
     * any other code to 0.
     */
    public static final int TYPE_SPECIAL = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_LIVE = 3;


    /**
     * The click handlers of the "more" views call this directly, so setViewItemClick must run
     * before any of them is tapped.
     */
    private ViewItemClick mViewItemClick;

    /**
     * Every render method lowercases this value and uses its length as the highlight span, so
     * setKeyWords must run before rows are bound.
     */
    private String keyWords;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and the
     * caller share one list.
     */
    private List<SearchTypeBean> mList = new ArrayList<>();
    int picWidth = 0;
    int picHeight = 0;

    public SearchAdapter(Context mContext, List<SearchTypeBean> list) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        mList = list;
        // Computed once from 130 by 75 dp and reused as the resize target for every cover image
        // this adapter loads.
        picWidth = DensityUtils.dp2px(mContext, 130);
        picHeight = DensityUtils.dp2px(mContext, 75);
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays 0 for a type code outside 1 to 3, and no layout is inflated for 0.
        int type = 0;
        //判断当前item的类型
        switch (mList.get(position).getType()) {
            case 1:
                type = TYPE_SPECIAL;
                break;
            case 2:
                type = TYPE_VIDEO;
                break;
            case 3:
                type = TYPE_LIVE;
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be below this count; the values used
        // here are 0 to 3.
        return 10000;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //创建一个ViewHolderSpecial
    class ViewHolderSpecial {
        private LinearLayout linearMore;
        private TextView tvMore;
        private RelativeLayout relative;
        private RelativeLayout relativeLeft;
        //专题
        private ImageView imgBg;
        private TextView tvName;
        private TextView tvTitle;
        private TextView tvNum;
    }

    //创建一个ViewHolderVideo
    class ViewHolderVideo {

        private LinearLayout linearMore;
        private TextView tvMore;
        private RelativeLayout relative;
        private RelativeLayout relativeLeft;
        //视频
        private ImageView imgBg;
        private TextView tvVideoTime;
        private TextView tvTitle;
    }

    //创建一个ViewHolderLive
    class ViewHolderLive {
        private LinearLayout linearMore;
        private TextView tvMore;
        private RelativeLayout relative;
        private RelativeLayout relativeLeft;
        //直播
        private ImageView imgBg;
        private ImageView imgLiveStyle;
        private TextView tvTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderVideo viewHolderVideo = null;
        ViewHolderLive viewHolderLive = null;
        // A new row gets the layout for its kind, and its holder is stored as the tag so that
        // later reuse skips the findViewById calls.
        if (convertView == null) {
            //根据当前的item类型加载不同的布局文件，并且为不同的viewHolder赋值
            switch (type) {
                case TYPE_SPECIAL:
                    viewHolderSpecial = new ViewHolderSpecial();
                    view = mLayoutInflater.inflate(R.layout.item_search_special, null);
                    viewHolderSpecial.linearMore = (LinearLayout) view.findViewById(R.id.linear_more);
                    viewHolderSpecial.tvMore = (TextView) view.findViewById(R.id.tv_more);
                    viewHolderSpecial.relative = (RelativeLayout) view.findViewById(R.id.relative);
                    viewHolderSpecial.relativeLeft = (RelativeLayout) view.findViewById(R.id.relative_left);
                    viewHolderSpecial.imgBg = (ImageView) view.findViewById(R.id.img_bg);
                    viewHolderSpecial.tvName = (TextView) view.findViewById(R.id.tv_name);
                    viewHolderSpecial.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    viewHolderSpecial.tvNum = (TextView) view.findViewById(R.id.tv_num);
                    view.setTag(viewHolderSpecial);
                    break;
                case TYPE_VIDEO:
                    viewHolderVideo = new ViewHolderVideo();
                    view = mLayoutInflater.inflate(R.layout.item_search_video, null);
                    viewHolderVideo.linearMore = (LinearLayout) view.findViewById(R.id.linear_more);
                    viewHolderVideo.tvMore = (TextView) view.findViewById(R.id.tv_more);
                    viewHolderVideo.relative = (RelativeLayout) view.findViewById(R.id.relative);
                    viewHolderVideo.relativeLeft = (RelativeLayout) view.findViewById(R.id.relative_left);
                    viewHolderVideo.imgBg = (ImageView) view.findViewById(R.id.img_bg);
                    viewHolderVideo.tvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
                    viewHolderVideo.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    view.setTag(viewHolderVideo);
                    break;
                case TYPE_LIVE:
                    viewHolderLive = new ViewHolderLive();
                    view = mLayoutInflater.inflate(R.layout.item_search_live, null);
                    viewHolderLive.linearMore = (LinearLayout) view.findViewById(R.id.linear_more);
                    viewHolderLive.tvMore = (TextView) view.findViewById(R.id.tv_more);
                    viewHolderLive.relative = (RelativeLayout) view.findViewById(R.id.relative);
                    viewHolderLive.relativeLeft = (RelativeLayout) view.findViewById(R.id.relative_left);
                    viewHolderLive.imgBg = (ImageView) view.findViewById(R.id.img_bg);
                    viewHolderLive.imgLiveStyle = (ImageView) view.findViewById(R.id.img_live_style);
                    viewHolderLive.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    view.setTag(viewHolderLive);
                    break;
            }
        } else {
            // ListView only passes back a recycled view of the same view type, so the tag cast
            // matches the holder class made for that type.
            switch (type) {
                case TYPE_SPECIAL:
                    viewHolderSpecial = (ViewHolderSpecial) convertView.getTag();
                    break;
                case TYPE_VIDEO:
                    viewHolderVideo = (ViewHolderVideo) convertView.getTag();
                    break;
                case TYPE_LIVE:
                    viewHolderLive = (ViewHolderLive) convertView.getTag();
                    break;
            }
            // The recycled row is returned as is, and the render step below overwrites whatever
            // the previous bean left in it.
            view = convertView;
        }

        //设置显示数据
        switch (type) {
            case TYPE_SPECIAL:
                renderSpecial(viewHolderSpecial, mList.get(position));
                break;
            case TYPE_VIDEO:
                renderVideo(viewHolderVideo, mList.get(position));
                break;
            case TYPE_LIVE:
                renderLive(viewHolderLive, mList.get(position));
                break;
        }
        return view;
    }

    /**
     * Any exception thrown while binding a topic row is caught at the end and ignored, so the row
     * keeps whatever was bound before the failure.
     */
    private void renderSpecial(ViewHolderSpecial viewHolderSpecial, final SearchTypeBean bean) {
        try {
            // With no topic info the method returns before touching the row, which keeps its
            // inflated or previously bound content.
            if (bean.getTopic_info() == null) {
                return;
            }
            // Visibility is set in both branches because a reused row would otherwise keep the
            // previous bean's state.
            if (bean.getTopic_info().isShowTitle()) {
                viewHolderSpecial.linearMore.setVisibility(View.VISIBLE);
            } else {
                viewHolderSpecial.linearMore.setVisibility(View.GONE);
            }
            // The "more" view appears only above three items; for example a topic count of 4 shows
            // it and 3 hides it.
            if (bean.getTopicSize() > 3) {
                viewHolderSpecial.tvMore.setVisibility(View.VISIBLE);
            } else {
                viewHolderSpecial.tvMore.setVisibility(View.GONE);
            }
            viewHolderSpecial.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewItemClick.ViewItemClick(v, "topic");
                }
            });
            viewHolderSpecial.tvName.setText(bean.getTopic_info().getTopic_name());
            viewHolderSpecial.tvNum.setText(bean.getTopic_info().getVideo_num() + "个视频");
            // The match is found on lowercased copies, but the index is applied to the original
            // name. For example, name "Dolphin Live" and keyword "LIVE" give keyStart 8 and keyEnd
            // 4, so "Live" is coloured in its own casing.
            int keyStart = bean.getTopic_info().getTopic_name().toLowerCase().indexOf(keyWords.toLowerCase());
            int keyEnd = keyWords.length();
            if (keyStart < 0) {
                // keyword not in the name: show it without highlight
                viewHolderSpecial.tvTitle.setText(bean.getTopic_info().getTopic_name());
            } else {
                viewHolderSpecial.tvTitle.setText(highlight(bean.getTopic_info().getTopic_name(), keyStart, keyEnd));
            }

            try {

                // If building the request throws, the catch loads the default drawable fitted with
                // RoundTransform instead.
                Picasso.with(mContext).load(bean.getTopic_info().getTopic_image())
                        .placeholder(R.drawable.default_use)
                        .transform(new RoundTransform2()).resize(picWidth, picHeight).into(viewHolderSpecial.imgBg);
            } catch (Exception e) {

                Picasso.with(mContext).load(R.drawable.default_use)
                        .fit().transform(new RoundTransform()).into(viewHolderSpecial.imgBg);

            }
            viewHolderSpecial.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is joined with "" so the extra is sent as a String.
                    mContext.startActivity(new Intent(mContext, SpecialDetialActivity.class)
                            .putExtra("topic_id",bean.getTopic_info().getId()+""));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other two render methods, this one has no outer catch, so an exception here
     * reaches getView's caller.
     */
    private void renderVideo(ViewHolderVideo viewHolderVideo, final SearchTypeBean bean) {
        if (bean.getVideo_info() == null) {
            return;
        }
        if (bean.getVideo_info().isShowTitle()) {
            viewHolderVideo.linearMore.setVisibility(View.VISIBLE);
        } else {
            viewHolderVideo.linearMore.setVisibility(View.GONE);
        }
        // Same rule as the topic row: more than three videos shows the "more" view.
        if (bean.getVideoSize() > 3) {
            viewHolderVideo.tvMore.setVisibility(View.VISIBLE);
        } else {
            viewHolderVideo.tvMore.setVisibility(View.GONE);
        }
        viewHolderVideo.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewItemClick.ViewItemClick(v, "video");
            }
        });
        try {

            Picasso.with(mContext).load(bean.getVideo_info().getFrontcover())
                    .placeholder(R.drawable.default_use)
                    .transform(new RoundTransform2()).resize(picWidth, picHeight).into(viewHolderVideo.imgBg);
        } catch (Exception e) {

            Picasso.with(mContext).load(R.drawable.default_use)
                    .fit().transform(new RoundTransform()).into(viewHolderVideo.imgBg);

        }
        // Matched the same way as the topic name: lowercased copies give the index, and the
        // original title is what gets coloured.
        int keyStart = bean.getVideo_info().getTitle().toLowerCase().indexOf(keyWords.toLowerCase());
        System.out.println("----------------------" + keyWords + "------" + bean.getVideo_info().getTitle() + "---" + keyStart);
        int keyEnd = keyWords.length();
        if (keyStart < 0) {
            // keyword not in the title: show it without highlight
            viewHolderVideo.tvTitle.setText(bean.getVideo_info().getTitle());
        } else {
            viewHolderVideo.tvTitle.setText(highlight(bean.getVideo_info().getTitle(), keyStart, keyEnd));
        }
        // Duration is passed as stored on the bean and formatted by TimeUtils.formatSeconds1.
        viewHolderVideo.tvVideoTime.setText(TimeUtils.formatSeconds1(bean.getVideo_info().getDuration()));
        viewHolderVideo.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video id travels inside a nested Bundle under the extra "bundle", not as a
                // top-level extra.
                Intent intent = new Intent(mContext, VodActivityNew.class);
                Bundle bundle = new Bundle();
                bundle.putString("vodId", bean.getVideo_info().getStream_id() + "");
                intent.putExtra("bundle",bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Errors while binding a live row are caught and logged under the tag "SearchAdapter".
     */
    private void renderLive(ViewHolderLive viewHolderLive, final SearchTypeBean bean) {
        try {
            if (bean.getLive_info() == null) {
                return;
            }
            if (bean.getLive_info().isShowTitle()) {
                viewHolderLive.linearMore.setVisibility(View.VISIBLE);
            } else {
                viewHolderLive.linearMore.setVisibility(View.GONE);
            }
            if (bean.getLiveSize() > 3) {
                viewHolderLive.tvMore.setVisibility(View.VISIBLE);
            } else {
                viewHolderLive.tvMore.setVisibility(View.GONE);
            }

            // Only statuses 10, 3 and 1 set a badge; any other status shows none.
            if (bean.getLive_info().getStatus() == 10) {
                viewHolderLive.imgLiveStyle.setImageResource(R.drawable.live_lab_live_small);
            } else if (bean.getLive_info().getStatus() == 3) {
                viewHolderLive.imgLiveStyle.setImageResource(R.drawable.live_lab_notice_small);
            } else if (bean.getLive_info().getStatus() == 1) {
                viewHolderLive.imgLiveStyle.setImageResource(R.drawable.live_lab_playback_small);
            } else {
                // Clearing the badge keeps a reused row from showing the previous bean's status
                // image.
                viewHolderLive.imgLiveStyle.setImageDrawable(null);
            }
            // Same case-insensitive match as the other kinds, coloured by highlight on the
            // original title.
            int keyStart = bean.getLive_info().getTitle().toLowerCase().indexOf(keyWords.toLowerCase());
            int keyEnd = keyWords.length();
            if (keyStart < 0) {
                // keyword not in the title: show it without highlight
                viewHolderLive.tvTitle.setText(bean.getLive_info().getTitle());
            } else {
                viewHolderLive.tvTitle.setText(highlight(bean.getLive_info().getTitle(), keyStart, keyEnd));
            }
            try {

                Picasso.with(mContext).load(bean.getLive_info().getFrontcover())
                        .placeholder(R.drawable.default_use)
                        .transform(new RoundTransform2()).resize(picWidth, picHeight).into(viewHolderLive.imgBg);
            } catch (Exception e) {

                Picasso.with(mContext).load(R.drawable.default_use)
                        .fit().transform(new RoundTransform()).into(viewHolderLive.imgBg);

            }
            // The live "more" view reports "live" to the listener, the same way the topic and
            // video rows report their own kind.
            viewHolderLive.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewItemClick.ViewItemClick(v, "live");
                }
            });
            viewHolderLive.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewLiveDetailActivity.class);
                    // Unlike the video row, the ids go straight into the intent as stream_id and
                    // object_id.
                    intent.putExtra("stream_id", bean.getLive_info().getStream_id());
                    intent.putExtra("object_id", bean.getLive_info().getObject_id());
                    mContext.startActivity(intent);

                }
            });
        } catch (Exception e) {
            Log.e("SearchAdapter", "renderLive", e);
        }
    }

    /**
     * Replaces any earlier listener; one listener serves the "more" views of all three kinds.
     */
    public void setViewItemClick(SearchAdapter.ViewItemClick viewItemClick) {
        mViewItemClick = viewItemClick;
    }

    /**
     * The text with keyEnd characters from keyStart in red. The text's own characters are escaped
     * before parsing, so a "<" or "&" in it shows as written.
     */
    private static Spanned highlight(String text, int keyStart, int keyEnd) {
        // Text is split at keyStart and keyStart + keyEnd. For example, "Hello World" with 6 and 3
        // gives "Hello ", "Wor" and "ld", and only "Wor" is wrapped in the font tag.
        return Html.fromHtml(TextUtils.htmlEncode(text.substring(0, keyStart))
                + "<font color=#E6454D>" + TextUtils.htmlEncode(text.substring(keyStart, keyStart + keyEnd))
                + "</font>" + TextUtils.htmlEncode(text.substring(keyEnd + keyStart, text.length())));
    }

    /**
     * Appends list and refreshes; isClear empties the current items first. mList is the caller's
     * own list, so both steps change it too. A null or empty list adds nothing but still notifies.
     */
    public void notifyDataSetChanged(List<SearchTypeBean> list, boolean isClear) {
        if (isClear) {
            mList.clear();
        }
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        if (mList.contains(list)) {
            mList.remove(list);
        }
        // New items go after those already held; with isClear false, earlier results stay at the
        // top.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Called with the tapped view and "topic", "video" or "live" to show which kind's "more" view
     * was hit.
     */
    public interface ViewItemClick {
        void ViewItemClick(View v, String type);
    }
}
