/*
 * Shows one organisation's live streams and on-demand videos in a paging list, fetched page by
 * page from the company index endpoint. processBusiness binds the adapter to the shared mList and
 * asks for the first page. getData appends each page's live rows, converted to VideoDianBo, and
 * then its videos to mList, and the list's load-more callback calls getData again with the cursor
 * the server returned. The adapter draws a row as on-demand when its status is -9 and as live
 * otherwise, and opens the matching detail screen on tap. Opening a video records its position and
 * id so that onResume can refetch its collection state and patch that row.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VodDetailBean;
import com.ah.dolphintv.dcbean.FollowTheme;
import com.ah.dolphintv.dcbean.OrgCompany;
import com.ah.dolphintv.dcbean.VideoDianBo;
import com.ah.dolphintv.dcbean.VideoLive;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.time.Utils;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.paginte.PagingListView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements Pagingable so the PagingListView calls onLoadMoreItems when the user reaches the end
 * of the list, which drives every page after the first.
 */
public class  OrgNewOneFragment extends MyBaseFragment implements PagingListView.Pagingable{
    @BindView(R.id.listView)
    PagingListView mListView;

    /**
     * Built in processBusiness over the same mList object as the fragment, so rows that getData
     * appends become visible once notifyDataSetChanged is called.
     */
    JiGouDAdatper mAdapter;
     /**
      * Accumulates the rows of every page loaded so far, live rows of each page first and then its
      * videos; the adapter reads this exact list by reference and onResume indexes into it with
      * jumpPosition.
      */
     ArrayList<VideoDianBo> mList = new ArrayList<VideoDianBo>();

    /**
     * Paging cursor sent as the "currentNumber" parameter. It starts at 0 for the first request
     * and is replaced by the server's "currentNumber" after each successful page, or by -1 when
     * the response lacks that field.
     */
    int currentNumber = 0;
        String company_id;
    /**
     * Collected and not-collected star icons that getView places to the left of the collection
     * count; both are loaded in processBusiness.
     */
    Drawable drawableStar1,drawableStar2;
    /**
     * Stores the organisation id under the key "idd"; getNeedArguments reads the same key, so the
     * two must stay in step.
     */
    public static synchronized OrgNewOneFragment newInstance(String id){
        OrgNewOneFragment mOrgNewOneFragment = new OrgNewOneFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("idd",id);
        mOrgNewOneFragment.setArguments(mBundle);
        return  mOrgNewOneFragment;
    }


    @Override
    protected void processBusiness() {
        // The adapter keeps a reference to mList rather than its own list, which is why getData
        // only has to add to mList and notify.
        mAdapter = new JiGouDAdatper(mList,getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setPagingableListener(this);

        // Requests the first page with currentNumber still at 0.
        getData(currentNumber,company_id);
        drawableStar1 = getResources().getDrawable(R.drawable.video_icon_collection_pre);
        drawableStar2 = getResources().getDrawable(R.drawable.video_icon_collection_def);
    }

    @Override
    protected void getNeedArguments(Bundle savedInstanceState) {
        // Reads the organisation id that newInstance stored under "idd"; every getData call sends
        // this value as company_id.
        company_id = savedInstanceState.getString("idd");
        System.out.println("company_id-:"+company_id);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.org_new_onefrag;
    }

    @Override
    public void onLoadMoreItems() {
        // Sends the cursor saved from the previous successful page, so pages follow on from one
        // another rather than restarting at 0.
        getData(currentNumber,company_id);

    }


    /**
     * Fetches one page off the UI thread through the Callable below and applies it on the UI
     * thread. allPageSize is the cursor to send. On success the page's rows are appended to mList
     * and the list is told whether to offer further loading; any failure stops paging.
     */
    private void getData(final int allPageSize, final String company_id) {
        new DCTaskMonitorCallBack(getActivity(), true, "加载中…") {
            @Override
            protected void handleDone(Object data) {
                final String result = (String)data;
                System.out.println("getData 机构视频-:"+result);
                // The fragment may have been detached by the time the request finishes; with no
                // activity there is no thread to post to and no view to update, so the result is
                // dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject mJsonObject = new JSONObject(result);
                            // optString with a default of "" means a missing resultCode is treated
                            // as failure and falls to the else branch rather than throwing.
                            if (ResultCode.RESULT_SUCCESS.equals(mJsonObject.optString("resultCode", ""))) {
                                currentNumber = mJsonObject.optInt("currentNumber", -1);

                                // Holds only this page's rows and decides whether more pages
                                // exist, while mList holds the rows of every page.
                                ArrayList<VideoDianBo> mALLMList = new ArrayList<VideoDianBo>();
                                // This call and the two getJSONArray calls below throw when
                                // "company", "liveList" or "videoList" is missing, and the catch
                                // below logs and ends paging. Live rows already appended to mList
                                // stay there, and are shown, when "videoList" is the missing key.
                                OrgCompany mOrgCompany = JSON.parseObject(mJsonObject.getString("company"), OrgCompany.class);
                                //直播
                                ArrayList<VideoLive> listLiveBaesn  = MyUtils.listData( VideoLive.class, mJsonObject.getJSONArray("liveList").toString());
                                if(listLiveBaesn!=null && listLiveBaesn.size()>0){
                                    for(VideoLive lbean :listLiveBaesn){
                                        // Each live entry is copied field by field into a
                                        // VideoDianBo. Fields not copied, such as video id, theme
                                        // id, address and duration, keep their defaults. The
                                        // copied status selects the live branch in getView unless
                                        // it happens to be -9.
                                        VideoDianBo dbean = new VideoDianBo();
                                        dbean.setCoverimage(lbean.getCoverimage());
                                        dbean.setTheme_name(lbean.getTheme_name());
                                        dbean.setVideo_theme_title(lbean.getVideo_theme_title());
                                        dbean.setStatus(lbean.getStatus());
                                        dbean.setStream_id(lbean.getStream_id());
                                        dbean.setFrontcover(lbean.getFrontcover());
                                        dbean.setStart_time(lbean.getStart_time());
                                        dbean.setNumber(lbean.getNumber());
                                        dbean.setTitle(lbean.getTitle());
                                        mList.add(dbean);
                                        mALLMList.add(dbean);

                                    }
                                }
                                System.out.println("list size live--:"+mList.size());

                                //点播
                                ArrayList<VideoDianBo> listVideoDianBo   = MyUtils.listData(VideoDianBo.class, mJsonObject.getJSONArray("videoList").toString());
                                System.out.println("mmmmmmmmmmmmmmmmmmmmmmmmmmm");
                                if(listVideoDianBo!=null && listVideoDianBo.size()>0){
                                    // Videos are appended after the live rows of the same page, so
                                    // within one page live entries always come first.
                                    mList.addAll(listVideoDianBo);
                                    mALLMList.addAll(listVideoDianBo);
                                }

                                System.out.println("nnnnnnnnnnnnnnnnnnnnnnnnnnnnnn");


                                // A page counts as full at 10 or more rows from both lists
                                // together. For example 6 live and 4 videos give 10, so loading
                                // stays enabled; 3 and 5 give 8, so paging stops.
                                if (mALLMList != null &&mALLMList.size()>0){
                                    mAdapter.notifyDataSetChanged();

                                    mListView.onFinishLoading(mALLMList.size() >= 10);

                                }else {
                                    // An empty page still notifies the adapter, ends paging and
                                    // tells the user there is no more data.
                                    mAdapter.notifyDataSetChanged();
                                    mListView.onFinishLoading(false);
                                    com.ah.dolphintv.util.ToastUtils.showShort(getActivity(),"没有更多数据了");
                                }

                            }else {
                                // A non-success result ends paging before reading "message"; if
                                // that key is missing, getString throws and the catch below ends
                                // paging again.
                                mListView.onFinishLoading(false);
                                String message = mJsonObject.getString("message");
                                com.ah.dolphintv.util.ToastUtils.showLong(getActivity(), message);
                            }

                        } catch (Exception e) {
                            // Any parse failure refreshes the adapter, so rows already added from
                            // this page are still drawn, and disables further loading.
                            System.out.println("视频 catch 视频 catch 视频 catch 视频 catch");
                            e.printStackTrace();
                            mAdapter.notifyDataSetChanged();
                            mListView.onFinishLoading(false);
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // Network or task failure only ends paging, on the UI thread and only while an
                // activity is attached, so the load-more indicator does not stay spinning.
                cause.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                //停止加载
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onFinishLoading(false);
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Runs the blocking request: type "1", the organisation id and the cursor as a
                // string, with the auth header attached. The raw JSON string becomes the data
                // passed to handleDone.
                try {
                    System.out.println("currentNumber--:"+String.valueOf(allPageSize));
                    String org = HttpUtils.build(getActivity())
                            .load("/Company/index/index")
                            .param("type", "1")
                            .param("company_id", company_id)
                            .param("currentNumber", String.valueOf(allPageSize))

                            .headerToken()

                            .getString_Sync();

                    return org;
                } catch (Throwable cause) {
                    // call() may only declare Exception, so any Throwable from the request is
                    // wrapped to reach handleFailed.
                    throw new Exception(cause);
                }

            }
        });
    }

    /**
     * Last video detail fetched in onResume; only its collection fields are used to patch the list
     * row.
     */
    private VodDetailBean vodDetailBean;
    @Override
    public void onResume() {
        super.onResume();

        // When a video was opened from this list, its detail is fetched again on return so that
        // collecting or uncollecting it on the player screen shows in the row. jumpVodId is not
        // reset here, so every later resume repeats the request for the same video.
        if (jumpVodId != 0) {
            HttpUtils.build(getActivity())
                    .load("/vod/vod/vodDetail")
                    .param("video_id", String.valueOf(jumpVodId))
                    .headerToken()
                    .get(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                vodDetailBean = new Gson().fromJson(response, VodDetailBean.class);
                                // jumpPosition was recorded at tap time; if the row cannot be read
                                // at that index, or the count is not a number, the exception is
                                // only logged and the row stays as it was.
                                VideoDianBo item = mList.get(jumpPosition);
                                item.setCollection_count(Integer.parseInt(vodDetailBean.data.video.collection_count));
                                item.setIs_collection(vodDetailBean.data.video.is_collection);
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Id of the last video opened from a row; 0 means none has been opened yet, and onResume skips
     * the refresh.
     */
    private int jumpVodId = 0;
    /**
     * Index in mList of the row whose video was opened, used by onResume to patch that row.
     */
    private int jumpPosition = 0;

    /**
     * Draws mixed live and on-demand rows from one list of VideoDianBo. It is an inner class so
     * its click handlers can start activities and write jumpVodId and jumpPosition on the
     * fragment.
     */
    private class JiGouDAdatper extends  BaseAdapter {
        private ArrayList<VideoDianBo> mList;
        public  ArrayList<VideoDianBo> getList(){
            return mList;
        }
        private Context context;
        public JiGouDAdatper(ArrayList<VideoDianBo> list,Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public VideoDianBo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Rows are recycled, so each view is inflated and its children looked up once, then
            // cached in a ViewHolder tag. This is why every branch below must set each view's
            // visibility, text and listener again rather than rely on defaults.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.org_dianbo_item, parent, false);
                mViewHolder = new ViewHolder();
                mViewHolder.tv_org_name = (TextView) convertView.findViewById(R.id.tv_org_name);
                mViewHolder.tv_dianbo_address =(TextView)convertView.findViewById(R.id.tv_dianbo_address);
                mViewHolder.iv_click_play = (ImageView)convertView.findViewById(R.id.iv_click_play);
                mViewHolder.bt_duration = (Button)convertView.findViewById(R.id.bt_duration);
                mViewHolder.tv_theme_name = (TextView) convertView.findViewById(R.id.tv_theme_name);
                mViewHolder.tv_shoucang_num = (TextView)convertView.findViewById(R.id.tv_shoucang_num);
                mViewHolder.iv_coverimage = (ImageView) convertView.findViewById(R.id.iv_coverimage);
                mViewHolder.iv_xin = (TextView) convertView.findViewById(R.id.iv_xin);
                mViewHolder.iv_hot_live = (ImageView) convertView.findViewById(R.id.iv_hot_live);
                mViewHolder.bt_zhibo_status = (Button)convertView.findViewById(R.id.bt_zhibo_status);
                mViewHolder.bt_dianbo_status = (TextView)convertView.findViewById(R.id.bt_dianbo_status);
                mViewHolder.view_count = (TextView)convertView.findViewById(R.id.view_count);
                mViewHolder.zhibo_start_time = (TextView)convertView.findViewById(R.id.zhibo_start_time);
                mViewHolder.rl_goto_zhuti = (RelativeLayout)convertView.findViewById(R.id.rl_goto_zhuti);
                mViewHolder.bt_shenghe_status = (Button) convertView.findViewById(R.id.bt_shenghe_status);
                mViewHolder.civ_head2 = (CircleImageView) convertView.findViewById(R.id.civ_head2);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // theme_id and status are captured as finals so the click listeners created below use
            // this row's values, not those of a later row bound to the same recycled view.
            final VideoDianBo bean = getItem(position);

            final String theme_id = bean.getTheme_id();
            final int status = bean.getStatus();
            // Hidden by default and shown again only by the review cases 1 and 3, so a recycled
            // row does not keep an old review badge.
            mViewHolder.bt_shenghe_status.setVisibility(View.GONE);

            // -9 marks an on-demand video row; any other status is drawn as a live stream.
            if(status == -9){
                //点播数据
                mViewHolder.iv_xin.setVisibility(View.VISIBLE);

                mViewHolder.bt_zhibo_status.setVisibility(View.GONE);
                mViewHolder.bt_duration.setVisibility(View.GONE);
                mViewHolder.bt_dianbo_status.setVisibility(View.GONE);
                mViewHolder.iv_hot_live.setVisibility(View.GONE);
                // Tapping the theme area opens the theme detail screen for this video's theme id.
                mViewHolder.rl_goto_zhuti.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ThemeDetailActivity.class).putExtra("theme_id",theme_id));
                    }
                });

                // The star icon reflects the current collection flag, and the count text is set
                // further below; both are re-read on every bind.
                if (bean.isIs_collection()) {
                    mViewHolder.iv_xin.setCompoundDrawablesWithIntrinsicBounds(drawableStar1, null, null, null);
                    mViewHolder.iv_xin.setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 10));
                } else {
                    mViewHolder.iv_xin.setCompoundDrawablesWithIntrinsicBounds(drawableStar2, null, null, null);
                    mViewHolder.iv_xin.setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 10));
                }
                mViewHolder.iv_xin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the collection state on the server. Only after success is the
                        // local row changed, an EventCollectUpdate is posted for other screens and
                        // the list is redrawn.
                        if (bean.isIs_collection()) {
                            // 已收藏，取消收藏
                            CollectManager.getInstance().cancelCollect(context, bean.getVideo_id() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                                @Override
                                public void onSuccess(String data) {
                                    ToastUtils.showShort("取消收藏");
                                    bean.setIs_collection(false);
                                    // The count is changed by one locally instead of being
                                    // refetched; for example 12 becomes 11 after uncollecting and
                                    // 13 after collecting.
                                    bean.setCollection_count(bean.getCollection_count() - 1);
                                    EventBus.getDefault().post(new EventCollectUpdate());
                                    notifyDataSetChanged();
                                }

                                // Failure leaves the flag and count unchanged, so the row keeps
                                // showing the previous state.
                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            // 未收藏，收藏
                            CollectManager.getInstance().collect(context, bean.getVideo_id() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                                @Override
                                public void onSuccess(String data) {
                                    ToastUtils.showShort("收藏成功");
                                    bean.setIs_collection(true);
                                    bean.setCollection_count(bean.getCollection_count() + 1);
                                    EventBus.getDefault().post(new EventCollectUpdate());
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }

                    }
                });

                try {
                    long timeleng = bean.getDuration();
                    System.out.println("timeleng--:"+timeleng);

                    // Duration is in seconds and is turned into milliseconds before formatting,
                    // then narrowed to int.
                    String time = new Utils().stringForTime((int)(timeleng*1000L));
                    System.out.println("time--:"+time);
                    if("00:00".equals(time)){
                        System.out.println("time 0000");
                        // This listener is replaced by the check_status switch below for status 0
                        // to 3, so the "no play time" toast only remains when check_status is
                        // outside that range.
                        mViewHolder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.ah.dolphintv.util.ToastUtils.showShort(getActivity(),"没有播放时间");

                            }
                        });
                    }
                    mViewHolder.bt_duration.setText(time);
                } catch (Exception e) {
                    System.out.println("duration catch");
                    e.printStackTrace();
                }
                int videoStatus =  bean.getVideo_status();
                System.out.println("video_status--:"+videoStatus);

                int check_status = bean.getCheck_status();
                System.out.println("check_status--:"+check_status);
                // Review status decides what tapping the cover does: 0 and 2 open the player, 1
                // shows an "under review" badge and toast, and 3 shows a "rejected" badge and
                // toast. Any other value keeps whatever listener was set before.
                switch (check_status){
                    case 0:
                        mViewHolder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                System.out.println("id--:"+bean.getVideo_id());
                                // Records which row and video were opened so onResume can refresh
                                // that row's collection state on return.
                                jumpPosition = position;
                                jumpVodId = bean.getVideo_id();
                                Intent intent = new Intent(getActivity(), VodActivity.class);
                                intent.putExtra("vodId", String.valueOf(bean.getVideo_id()));
                                startActivity(intent);
                            }
                        });
                        break;
                    case 1:
                        mViewHolder.bt_shenghe_status.setVisibility(View.VISIBLE);
                        mViewHolder.bt_shenghe_status.setText("审核中");
                        mViewHolder.bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton2);

                        mViewHolder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.ah.dolphintv.util.ToastUtils.showShort(getActivity(),"审核中");
                            }
                        });
                        break;
                    case 2:
                        mViewHolder.bt_shenghe_status.setVisibility(View.GONE);
                        mViewHolder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                System.out.println("id--:"+bean.getVideo_id());
                                jumpPosition = position;
                                jumpVodId = bean.getVideo_id();

                                Intent intent = new Intent(getActivity(), VodActivity.class);
                                intent.putExtra("vodId", String.valueOf(bean.getVideo_id()));
                                startActivity(intent);
                            }
                        });

                        break;
                    case 3:
                        mViewHolder.bt_shenghe_status.setVisibility(View.VISIBLE);
                        mViewHolder.bt_shenghe_status.setText("已驳回");
                        mViewHolder.bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton);
                        mViewHolder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.ah.dolphintv.util.ToastUtils.showShort(getActivity(),"审核已驳回");

                            }
                        });
                        break;
                }

                mViewHolder.view_count.setVisibility(View.VISIBLE);
                mViewHolder.zhibo_start_time.setVisibility(View.GONE);
                mViewHolder.tv_org_name.setText(bean.getTitle());
                mViewHolder.iv_click_play.setBackgroundResource(R.drawable.video_icon_play_nor);
                mViewHolder.tv_shoucang_num.setVisibility(View.GONE);

                // Counts of 10000 or more are shown in units of ten thousand with one decimal; for
                // example 12345 gives 1.2345 and is shown as "1.2万", while 9999 is shown as
                // "9999".
                if (bean.getViewer_count() >= 10000) {
                    double num = (bean.getViewer_count()) / 10000.00;
                    mViewHolder.view_count.setText(new DecimalFormat("0.0").format(num)+"万");
                }else{
                    mViewHolder.view_count.setText(""+bean.getViewer_count());
                }
                if(bean.getCollection_count()>=10000){
                    double num = (bean.getCollection_count()) / 10000.00;
                    mViewHolder.iv_xin.setText(new DecimalFormat("0.0").format(num)+"万");
                }else{
                    mViewHolder.iv_xin.setText(""+bean.getCollection_count());
                }

            }else{//直播

                 // An empty listener replaces the theme-click listener a recycled on-demand row
                 // may still carry, so tapping a live row's theme area does nothing.
                 mViewHolder.rl_goto_zhuti.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                     }
                 });

                String titleLive  = bean.getTitle();
                if (!TextUtils.isEmpty(titleLive)) {
                    mViewHolder.tv_org_name.setText("直播: " + titleLive);
                }else {
                    mViewHolder.tv_org_name.setText("");
                }
                mViewHolder.iv_hot_live.setVisibility(View.GONE);
                mViewHolder.bt_dianbo_status.setVisibility(View.GONE);
                mViewHolder.bt_duration.setVisibility(View.GONE);
                mViewHolder.bt_zhibo_status.setVisibility(View.VISIBLE);
                mViewHolder.view_count.setVisibility(View.GONE);
                mViewHolder.iv_xin.setVisibility(View.GONE);
                mViewHolder.iv_click_play.setBackgroundResource(R.drawable.video_icon_live_def);
                // Live status 3 shows "not started" with the start time, 10 shows "live" with the
                // hot icon and the viewer number, and 1 shows "replay" with the start time. Any
                // other value clears the label and hides the time and number.
                if(status ==3){
                    mViewHolder.bt_zhibo_status.setText("直播未开始");
                    mViewHolder.zhibo_start_time.setVisibility(View.VISIBLE);
                    mViewHolder.zhibo_start_time.setText(bean.getStart_time());

                    mViewHolder.tv_shoucang_num.setVisibility(View.GONE);
                }else if(status ==10){
                    mViewHolder.bt_zhibo_status.setText("直播中");
                    mViewHolder.iv_hot_live.setVisibility(View.VISIBLE);
                    mViewHolder.zhibo_start_time.setVisibility(View.GONE);
                    mViewHolder.tv_shoucang_num.setVisibility(View.VISIBLE);
                    mViewHolder.tv_shoucang_num.setText(""+bean.getNumber());
                }else if(status ==1){
                    mViewHolder.bt_zhibo_status.setText("回放");
                    mViewHolder.zhibo_start_time.setVisibility(View.VISIBLE);
                    mViewHolder.zhibo_start_time.setText(bean.getStart_time());
                    mViewHolder.tv_shoucang_num.setVisibility(View.GONE);
                }else{
                    mViewHolder.bt_zhibo_status.setText("");
                    mViewHolder.zhibo_start_time.setVisibility(View.GONE);
                    mViewHolder.tv_shoucang_num.setVisibility(View.GONE);
                }

                // Opens the live detail screen with the stream id, passing the status as a string.
                mViewHolder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            System.out.println("stream id--:"+bean.getStream_id());
                            Intent intent = new Intent(getActivity(), NewLiveDetailActivity.class);
                            intent.putExtra("stream_id",bean.getStream_id());
                            intent.putExtra("status",String.valueOf(status));
                            startActivity(intent);
                    }
                });

            }
            // Address and theme apply to both row kinds; the address line is hidden when empty.
            String address= bean.getAddress();
            if(TextUtils.isEmpty(address)){
                mViewHolder.tv_dianbo_address.setVisibility(View.GONE);
            }else{
                mViewHolder.tv_dianbo_address.setVisibility(View.VISIBLE);
                mViewHolder.tv_dianbo_address.setText(address);
            }

            mViewHolder.tv_theme_name.setText(bean.getTheme_name());
            // An empty theme image path is mapped to null, so Picasso shows the placeholder
            // instead of rejecting the empty path.
            Picasso.with(getActivity())
                    .load(TextUtils.isEmpty(bean.getTheme_image()) ? null : bean.getTheme_image())
                    .placeholder(R.drawable.wde)
                    .transform(new RoundTransform())
                    .into(mViewHolder.civ_head2);

            // If loading the cover throws, for example on an empty path, the default drawable is
            // loaded instead with the round transform.
            try
            {
                Picasso.with(context).
                        load(bean.getCoverimage())
                        .placeholder(R.drawable.default_use)
                        .config(Bitmap.Config.RGB_565)
                        .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(mViewHolder.iv_coverimage);
            } catch (Exception e) {

                Picasso.with(context)
                        .load(R.drawable.default_use)
                        .transform(new RoundTransform())
                        .into(mViewHolder.iv_coverimage);

            }

            return convertView;
        }
        /**
         * Cache of the child views of one row, stored as the row view's tag.
         */
        class ViewHolder{
            public TextView tv_org_name;
            public TextView tv_dianbo_address;
            public ImageView iv_click_play;
            public Button bt_duration;
            public TextView tv_theme_name;
            public TextView tv_shoucang_num;
            public ImageView iv_coverimage;
            public TextView iv_xin;
            public Button bt_zhibo_status;
            public ImageView iv_hot_live;
            public TextView bt_dianbo_status;
            public TextView view_count;
            public TextView zhibo_start_time;
            public RelativeLayout rl_goto_zhuti;
            public Button bt_shenghe_status;
            public CircleImageView civ_head2;
        }
    }


    /**取消关注
     * @param object_id
     * @param type
     */
    private void cancelGuanZhu(final String  object_id,final String type,final FollowTheme bean){
        // Posts a cancel-follow request for the given object id and type. On a success result it
        // shows a toast, removes the given bean from mList and redraws the list; otherwise it
        // shows the server message.
        new DCTaskMonitorCallBack(getActivity(),true,"请稍后") {

            @Override
            protected void handleDone(Object data) {
                final String result = (String)data;
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);

                            // getString throws when resultCode or message is missing; the empty
                            // catch then drops the result without any toast.
                            if(ResultCode.RESULT_SUCCESS.equals(json.getString("resultCode"))){

                                com.ah.dolphintv.util.ToastUtils.showShort(getActivity(),"取消关注成功");
                                // remove matches by equals, so only an entry equal to bean is
                                // taken out of the list.
                                mList.remove(bean);
                                mAdapter.notifyDataSetChanged();
                            }else{
                                String mess = json.getString("message");
                                com.ah.dolphintv.util.ToastUtils.showShort(getActivity(),mess);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable cause) {
                // A failed request is only logged, and the user sees no message.
                System.out.println("cause-:"+cause.getLocalizedMessage());

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {

                    // Runs on the task thread as a blocking POST carrying the token header; its
                    // response string goes to handleDone above.
                    String result = HttpUtils.build(getActivity())

                            .load("/Index/Follow/cancelFollow")
                            .param("type",type)
                            .param("object_id",object_id)
                            .headerToken()
                            .postString_Sync();

                    return result;
                } catch (Throwable cause) {
                    throw new Exception(cause);
                }

            }
        });
    }

}
