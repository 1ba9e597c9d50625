/*
 * Binds a mixed home feed list in which each HomeAdviseTypeBean's type picks one of three row
 * kinds: a paged banner, a live stream card or a video card. getView inflates a row or reuses one,
 * keeps its views in a holder stored as the view's tag, and passes the holder and bean to the
 * matching render method. The banner's timed page loop uses a Handler and two flags that belong to
 * the whole adapter, not to one row. Card clicks start detail or theme screens, and video cards
 * send collect or uncollect requests through CollectManager, updating the bean and posting
 * EventCollectUpdate on success.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.HomeAdviseBean;
import com.ah.dolphintv.bean.HomeAdviseTypeBean;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.TimeUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeAdapterNew extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater=null;
    int lastPosition = 0;

    /**
     * Highest row type value in use; getViewTypeCount returns this plus one, so the count stays 0
     * until setTypeNumber is called.
     */
    int typeNumber = -1;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter.
     */
    private Handler mHandler = new Handler();
    /**
     * Set false when a banner loop is posted, and set back to true when that banner's pager
     * detaches from the window.
     */
    private boolean isFirst = true;  // 是否是第一次进入
    /**
     * Written by the banner pager's scroll state listener and read by the loop runnable, which
     * skips its step while this is true.
     */
    private boolean isOnScroll = false; // 是否处于拖动过程
    private boolean isRunning = false;
    /**
     * Held by reference, so changes made to the caller's list show up after the next
     * notifyDataSetChanged.
     */
    List<HomeAdviseTypeBean> dataList;
    /**
     * These values are matched against HomeAdviseTypeBean.type, and each one decides both the
     * holder class and the type bean.object is cast to.
     */
    public static final int TYPE_BANNER = 0; // 广告图
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_OPT = 2;


    public HomeAdapterNew(Context context, List<HomeAdviseTypeBean> list){
        this.mContext=context;
        this.dataList = list;
        this.mInflater=LayoutInflater.from(this.mContext);
    }

    /**
     * ListView reads getViewTypeCount when the adapter is attached, so a value set after that does
     * not resize its recycler.
     */
    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }

    /**
     * Replaces the list reference and asks the list to redraw every visible row from it.
     */
    public void setDataList(List<HomeAdviseTypeBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * With typeNumber 2 this returns 3, covering types 0, 1 and 2; ListView expects each value
     * from getItemViewType to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return typeNumber + 1;
    }

    /**
     * Passes the bean's type through unchanged, so it must be one of the TYPE_ constants for
     * getView to bind the row.
     */
    @Override
    public int getItemViewType(int i) {
        return dataList.get(i).type;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    /**
     * The position itself serves as the id, so ids do not follow an item when the list is
     * reordered.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Only one of the three holders is filled in below; the others stay null and are never
        // read for this type.
        int type = getItemViewType(i);
        ViewHolderBanner viewHolderBanner = null;
        ViewHolderLiveNew vhln = null;
        ViewHolderOpt vho = null;

        if (null == view){
            switch (type){
                case TYPE_BANNER:
                    viewHolderBanner = new ViewHolderBanner();
                    // Inflating with a null parent means layout params on the XML root are not
                    // applied to the row.
                    view = mInflater.inflate(R.layout.item_banner_new, null);
                    // The banner layout's root view must be a LinearLayout, since the root itself
                    // is cast and stored here.
                    viewHolderBanner.llBanner = (LinearLayout) view;
                    viewHolderBanner.mViewPager = view.findViewById(R.id.mViewPager);
                    view.setTag(viewHolderBanner);
                    break;
                case TYPE_LIVE:
                    vhln = new ViewHolderLiveNew();
                    view = mInflater.inflate(R.layout.item_homefragment_new, null);
                    vhln.relative2 = view.findViewById(R.id.relative2);
                    vhln.imgview = view.findViewById(R.id.imgview);
                    vhln.title = view.findViewById(R.id.title);
                    vhln.adress = view.findViewById(R.id.adress);
                    vhln.play = view.findViewById(R.id.play);
                    vhln.duration = view.findViewById(R.id.duration);
                    vhln.themeName = view.findViewById(R.id.theme_name);
                    vhln.praise = view.findViewById(R.id.praise);
                    vhln.praiseNum = view.findViewById(R.id.praise_num);
                    view.setTag(vhln);
                    break;
                case TYPE_OPT:
                    vho = new ViewHolderOpt();
                    view = mInflater.inflate(R.layout.item_homefragment_new, null);
                    vho.relative2 = view.findViewById(R.id.relative2);
                    vho.imgview = view.findViewById(R.id.imgview);
                    vho.title = view.findViewById(R.id.title);
                    vho.adress = view.findViewById(R.id.adress);
                    vho.play = view.findViewById(R.id.play);
                    vho.duration = view.findViewById(R.id.duration);
                    vho.themeName = view.findViewById(R.id.theme_name);
                    vho.praise = view.findViewById(R.id.praise);
                    vho.praiseNum = view.findViewById(R.id.praise_num);
                    view.setTag(vho);
                    break;
            }

        }else{
            // ListView hands back a recycled view only for the same view type, so the tag read
            // here has the holder class that the type expects.
            switch (type){
                case TYPE_BANNER:
                    viewHolderBanner = (ViewHolderBanner)view.getTag();
                    break;
                case TYPE_LIVE:
                    vhln = (ViewHolderLiveNew)view.getTag();
                    break;
                case TYPE_OPT:
                    vho = (ViewHolderOpt)view.getTag();
                    break;
            }
        }
        // Each render method sets every shown field and click listener again, because a reused row
        // still holds the previous item's values.
        switch (type){
            case TYPE_BANNER:
                renderBanner(viewHolderBanner, dataList.get(i));
                break;
            case TYPE_LIVE:
                renderLive(vhln, dataList.get(i));
                break;
            case TYPE_OPT:
                renderOpt(vho, dataList.get(i));
                break;
        }
        return view;
    }


    /**
     * 渲染广告图
     * @param viewHolderBanner
     * @param bean
     */
    private void renderBanner(final ViewHolderBanner viewHolderBanner , HomeAdviseTypeBean bean) {
        // A banner row without data is hidden but keeps its place in the list.
        if(bean.object == null) {
            viewHolderBanner.llBanner.setVisibility(View.GONE);
            return;
        }
        viewHolderBanner.llBanner.setVisibility(View.VISIBLE);
        final List<HomeAdviseBean.Recommend> bannerList = (List<HomeAdviseBean.Recommend>) bean.object;
        // Turning off clipping on the pager and its parent lets the neighbouring pages draw
        // outside the pager's own bounds, and the page margin below keeps a gap between them.
        viewHolderBanner.mViewPager.setClipChildren(false);
        viewHolderBanner.llBanner.setClipChildren(false);
        viewHolderBanner.mViewPager.setAdapter(new BannerAdapter(mContext, bannerList));
        viewHolderBanner.mViewPager.setPageMargin(mContext.getResources().getDimensionPixelSize(R.dimen.page_margin1));
        // The start page is a multiple of the list size, so three banners open at item 300.
        viewHolderBanner.mViewPager.setCurrentItem(bannerList.size()*100);
        // This runnable reposts itself every 2000 ms until the pager leaves the window. It captures
        // the holder bound at this moment, so later rebinds do not change which pager it advances.
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isOnScroll){
                    viewHolderBanner.mViewPager.setCurrentItem(viewHolderBanner.mViewPager.getCurrentItem() + 1);
                }
                // Reposting happens even while the user drags, so the loop keeps running and
                // resumes advancing once isOnScroll is false again.
                mHandler.postDelayed(this, 2000);
            }
        };
        // mHandler and isFirst are shared by the whole adapter, so only the first banner binding
        // starts the loop. Without this check every rebind would add another loop, and the pages
        // would advance faster each time. When the pager leaves the window the loop is removed,
        // and the next banner binding starts it again.
        if (isFirst){
            mHandler.postDelayed(mRunnable, 2000);
            isFirst = false;
            // The listener is added only when the loop is posted, so the detach handler pairs with
            // exactly this runnable.
            viewHolderBanner.mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself so it runs once for this loop.
                    v.removeOnAttachStateChangeListener(this);
                    mHandler.removeCallbacks(mRunnable);
                    isFirst = true;
                }
            });
        }

        // A new listener replaces the previous one on each bind, so a reused pager never reports
        // to more than one.
        viewHolderBanner.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // The settling state is not matched, so after a drag isOnScroll stays true until
                // the pager comes to rest at idle.
                switch (i){
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isOnScroll = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        isOnScroll = false;
                        break;
                }
            }
        });

    }

    private void renderLive(ViewHolderLiveNew vhln, HomeAdviseTypeBean bean) {
        // A TYPE_LIVE bean's object must be a HomeAdviseBean.Live.
        final HomeAdviseBean.Live live = (HomeAdviseBean.Live)bean.object;
        if (!TextUtils.isEmpty(live.address)){
            vhln.adress.setVisibility(View.VISIBLE);
            vhln.adress.setText(live.address);
        }else{
            vhln.adress.setVisibility(View.GONE);
        }
        vhln.title.setText(live.title);
        // Status "10" shows the live label with a viewer count, "3" shows the not-started label
        // with the start time, and any other value shows the replay label with the viewer count.
        if (live.status.equals("10")) {
            vhln.duration.setText("直播中");
            vhln.praise.setImageResource(R.drawable.video_icon_heat);
            vhln.praiseNum.setText(live.number + "人气");

        } else if (live.status.equals("3")) {
            vhln.duration.setText("直播未开始");
            vhln.praise.setImageResource(R.drawable.video_icon_time);
            if (live.start_time != null) {
                // This drops the first five characters of start_time, so it needs at least five of
                // them. When start_time is null, the praise text is cleared.
                String startTime = live.start_time.substring(5);
                vhln.praiseNum.setText(startTime);
            } else {
                vhln.praiseNum.setText("");
            }
        } else {
            vhln.duration.setText("直播回看");
            vhln.praise.setImageResource(R.drawable.video_icon_heat);
            vhln.praiseNum.setText(live.number + "人气");

        }
        vhln.themeName.setText(live.theme_name);
        // The image spans the screen width less 32 pixels at a 16:9 ratio; on a 1080 pixel screen
        // that is 1048 wide and 1048 * 9 / 16 = 589 high after integer division.
        int screenWidth = ScreenUtils.getScreenWidth() - 32;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)vhln.imgview.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth * 9 / 16;
        vhln.imgview.setLayoutParams(layoutParams);

        // If building the Picasso request throws, the default drawable is loaded in its place with
        // the same fit and rounding.
        try {
            Picasso.with(mContext).load(live.coverimage).placeholder(R.drawable.default_use).fit().transform(new RoundTransform()).into(vhln.imgview);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(vhln.imgview);
        }

        // Both the stream id and the status go to the detail screen, so it can tell a live stream
        // from a replay or one not yet started.
        vhln.imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewLiveDetailActivity.class);
                intent.putExtra("stream_id", live.stream_id);
                intent.putExtra("status", live.status);
                mContext.startActivity(intent);
            }
        });

        vhln.relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending an empty string turns theme_id into a String extra, whatever the
                // field's own type.
                mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", live.theme_id + ""));
            }
        });
    }

    private void renderOpt(final ViewHolderOpt holderOpt, HomeAdviseTypeBean bean) {
        // A TYPE_OPT bean's object must be a HomeAdviseBean.Video.
        final HomeAdviseBean.Video optData = (HomeAdviseBean.Video)bean.object;
        holderOpt.title.setText(optData.title);
        if (!TextUtils.isEmpty(optData.address)){
            holderOpt.adress.setVisibility(View.VISIBLE);
            holderOpt.adress.setText(optData.address);
        }else{
            holderOpt.adress.setVisibility(View.GONE);
        }
        // The duration field is a string of whole seconds, parsed to an int before TimeUtils
        // formats it.
        holderOpt.duration.setText(TimeUtils.formatSeconds1(Integer.parseInt(optData.duration)));
        holderOpt.themeName.setText(optData.theme_name);
        // collection_count is kept as a string, so it is shown as is and parsed only when it has
        // to change.
        holderOpt.praiseNum.setText(optData.collection_count);
        // The tag records which bean this row currently shows, so the collect callbacks can check
        // whether the row has since been rebound to another item.
        holderOpt.praise.setTag(optData);
        if(optData.is_collection){
            holderOpt.praise.setImageResource(R.drawable.video_icon_like_pre);
        }else{
            holderOpt.praise.setImageResource(R.drawable.video_icon_like_nor);
        }
        int screenWidth = ScreenUtils.getScreenWidth() - 32;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holderOpt.imgview.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth * 9 / 16;
        holderOpt.imgview.setLayoutParams(layoutParams);

        try {
            Picasso.with(mContext).load(optData.coverimage).placeholder(R.drawable.default_use).fit().transform(new RoundTransform()).into(holderOpt.imgview);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.default_use).fit().transform(new RoundTransform()).into(holderOpt.imgview);
        }

        holderOpt.imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VodActivity.class);
                intent.putExtra("vodId", optData.id);
                mContext.startActivity(intent);
            }
        });

        holderOpt.themeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ThemeDetailActivity.class).putExtra("theme_id", optData.theme_id + ""));
            }
        });

        holderOpt.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request chosen depends on the bean's flag at click time, so a second tap
                // before a reply sends the same request again.
                if(optData.is_collection){
                    CollectManager.getInstance().cancelCollect(mContext, optData.id, AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showShort("取消收藏成功");
                            optData.is_collection = false;
                            // The row is redrawn only while it still shows this bean, but the bean
                            // itself is always updated, so a later bind shows the new state; for
                            // example a count of "12" becomes "11".
                            if (holderOpt.praise.getTag() == optData) holderOpt.praiseNum.setText(String.valueOf(Integer.parseInt(optData.collection_count) - 1));
                            optData.collection_count = String.valueOf(Integer.parseInt(optData.collection_count) - 1);
                            // Other screens listening on the default EventBus are told that a
                            // collect state changed.
                            EventBus.getDefault().post(new EventCollectUpdate());
                            if (holderOpt.praise.getTag() == optData) holderOpt.praise.setImageResource(R.drawable.video_icon_like_nor);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    CollectManager.getInstance().collect(mContext, optData.id, AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showShort("收藏成功");
                            optData.is_collection = true;
                            // As in the cancel path, a count of "12" becomes "13", and the row is
                            // redrawn only if its tag still points at this bean.
                            if (holderOpt.praise.getTag() == optData) holderOpt.praiseNum.setText(String.valueOf(Integer.parseInt(optData.collection_count) + 1));
                            optData.collection_count = String.valueOf(Integer.parseInt(optData.collection_count) + 1);
                            EventBus.getDefault().post(new EventCollectUpdate());
                            if (holderOpt.praise.getTag() == optData) holderOpt.praise.setImageResource(R.drawable.video_icon_like_pre);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the banner row's root layout, which is hidden when there is no data, and the pager
     * that the timed loop advances.
     */
    public  class ViewHolderBanner{
        public LinearLayout llBanner;
        public ViewPager mViewPager;
    }

    /**
     * Views of one item_homefragment_new row used for a live card, found once at inflation so a
     * reused row needs no further lookups.
     */
    public class ViewHolderLiveNew {
        private LinearLayout relative2;
        private ImageView imgview;
        private TextView title;
        private TextView adress;
        private TextView duration;
        private ImageView play;
        private TextView themeName;
        private ImageView praise;
        private TextView praiseNum;

    }

    /**
     * Views of the same item_homefragment_new layout used for a video card; it is a separate class
     * from the live holder, so the tag cast in getView keeps the two row types apart.
     */
    public class ViewHolderOpt {
        private LinearLayout relative2;
        private ImageView imgview;
        private TextView title;
        private TextView adress;
        private TextView duration;
        private ImageView play;
        private TextView themeName;
        private ImageView praise;
        private TextView praiseNum;

    }
}
