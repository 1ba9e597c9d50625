/*
 * Shows a paged list of a theme's videos, fetched from the server by theme id, where each row is
 * either an on-demand video or a live stream. processBusiness wires up the adapter, the paging
 * listener and the empty view, then requests the first page. Each later page comes from
 * onLoadMoreItems, sending the cursor the server returned last, and its rows are appended to the
 * one list that the fragment and the adapter share. Tapping an on-demand row records its position
 * and id, so onResume can re-fetch that video's detail and refresh its collected flag and count.
 * Collect taps change the same list items in place and post an EventBus event.
 */
package com.ah.dolphintv.ui.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.VodDetailBean;
import com.ah.dolphintv.dcbean.ThemeVideo;
import com.ah.dolphintv.dcbean.ZhuTiTheme;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.CollectManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.time.Utils;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registers itself as the list's paging listener, so the list calls onLoadMoreItems when it wants
 * another page.
 */
public class NewThemeFragment extends MyBaseFragment implements PagingListView.Pagingable {

    /**
     * Set by NewThemeFragment_ViewBinding from the inflated layout, together with the empty view
     * below.
     */
    @BindView(R.id.listView)
    PagingListView mListView;
    JiGouDAdatper mAdapter;
    /**
     * Backing list of rows. The adapter holds this same instance, so adding to it and then calling
     * notifyDataSetChanged is how new pages reach the screen.
     */
    ArrayList<ThemeVideo> mList = new ArrayList();
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * Theme id read from the arguments and sent with every page request.
     */
    String theme_id;
    /**
     * Paging cursor. It is 0 for the first request and is then replaced by the server's
     * currentNumber from each successful reply, or by -1 when the reply lacks that key.
     */
    int currentNumber = 0;
    /**
     * Shown beside the count when a video is collected; drawableStar2 is shown when it is not.
     */
    Drawable drawableStar1;
    Drawable drawableStar2;
    /**
     * Detail parsed by the last onResume refresh.
     */
    private VodDetailBean vodDetailBean;
    /**
     * Id of the on-demand video last opened from this list; 0 means none, so onResume skips the
     * refresh. jumpPosition is that row's index in mList.
     */
    private int jumpVodId = 0;
    private int jumpPosition = 0;

    /**
     * Stores the theme id under the key "idd", which getNeedArguments reads back.
     */
    public static synchronized NewThemeFragment newInstance(String idd) {
        NewThemeFragment fragment = new NewThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idd", idd);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processBusiness() {
        // The Activity serves as the context for inflating rows, for Picasso and for the
        // CollectManager calls.
        mAdapter = new JiGouDAdatper(mList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setPagingableListener(this);
        // The empty layout shows whenever the adapter has no rows, including after a failed first
        // load.
        mListView.setEmptyView(empty);
        // The first request sends cursor 0 and uses theme_id, so it relies on getNeedArguments
        // having set that field.
        getData(currentNumber, theme_id);
        drawableStar1 = getResources().getDrawable(R.drawable.video_icon_collection_pre);
        drawableStar2 = getResources().getDrawable(R.drawable.video_icon_collection_def);
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        theme_id = bundle.getString("idd");
        System.out.println("theme_id-:" + theme_id);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.org_new_onefrag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a video has been opened, this runs on every resume, because jumpVodId is never
        // reset. It re-reads that video's detail to pick up a changed collected flag or count.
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
                                // Any failure here, such as a position no longer in the list or a
                                // missing field in the reply, is caught and only logged, and the
                                // row stays as it was.
                                ThemeVideo bean = mList.get(jumpPosition);
                                // The collection count arrives as a string and is parsed. A
                                // non-numeric value throws into the catch.
                                bean.setCollection_count(Integer.parseInt(vodDetailBean.data.video.collection_count));
                                bean.setIs_collection(vodDetailBean.data.video.is_collection);
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onLoadMoreItems() {
        System.out.println("currentNumber-onLoadMore-:" + currentNumber);
        getData(currentNumber, theme_id);
    }


    /**
     * allPageSize is the cursor sent as currentNumber, not a page size. The request is run by
     * DCTaskMonitorCallBack, whose handleDone and handleFailed below process the Callable's
     * outcome.
     */
    private void getData(final int allPageSize, final String theme_id) {

        DCTaskMonitorCallBack callBack = new DCTaskMonitorCallBack(getActivity(), true, "加载中…") {

            @Override
            protected void handleDone(Object result) {
                // The Callable returns the raw response text, so this cast holds.
                final String content = (String) result;
                System.out.println("getData  newTheme-:" + currentNumber + "内容:" + content);
                Activity act = getActivity();
                // The fragment may be detached by the time the reply arrives. With no Activity
                // there is nothing to post to, so the reply is dropped.
                if (act == null) {
                    return;
                }
                // List and adapter changes are posted to the main thread because the thread that
                // calls handleDone is not fixed here.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jobj = new JSONObject(content);
                            String resultCode = jobj.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                // The cursor is stored before the rows are parsed, so it has
                                // already advanced even if parsing fails later. For example, a
                                // first request with 0 answered with currentNumber 10 makes the
                                // next load send 10.
                                currentNumber = jobj.optInt("currentNumber", -1);
                                System.out.println("currentNumber--:" + currentNumber);
                                try {
                                    ZhuTiTheme theme = JSON.parseObject(jobj.getString("theme"), ZhuTiTheme.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A missing "video" array throws into the outer catch, which
                                // stops further loading.
                                ArrayList<ThemeVideo> listContent = MyUtils.listData(ThemeVideo.class, jobj.getJSONArray("video").toString());
                                ArrayList<ThemeVideo> temp = new ArrayList<>();
                                for (ThemeVideo bean : listContent) {
                                    temp.add(bean);
                                }
                                // A page of 10 or more rows tells the list that more may follow. A
                                // page of 7 rows, or an empty page, stops paging.
                                if (temp.size() > 0) {
                                    System.out.println("listContent-size-:" + temp.size());
                                    mList.addAll(temp);
                                    mAdapter.notifyDataSetChanged();
                                    mListView.onFinishLoading(temp.size() >= 10);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                    mListView.onFinishLoading(false);
                                }
                            } else {
                                // Any resultCode other than "000" shows the server message and
                                // stops further loading. The cursor is left as it was.
                                String message = jobj.getString("message");
                                com.ah.dolphintv.util.ToastUtils.showLong(getActivity(), message);
                                mListView.onFinishLoading(false);
                            }
                        } catch (Exception e) {
                            System.out.println("Exception Exception Exception");
                            e.printStackTrace();
                            // A parse failure or a missing key ends paging in the same way as a
                            // server error.
                            mListView.onFinishLoading(false);
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable result) {
                // A failed request ends paging. With no Activity attached, nothing is updated.
                result.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity act = getActivity();
                if (act != null) {
                    act.runOnUiThread(new Runnable() {
                        public void run() {
                            mListView.onFinishLoading(false);
                        }
                    });
                }
            }

        };
        Callable<Object> call = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // Any Throwable from the request is wrapped in an Exception so that it can
                    // leave call(), whose signature allows only Exception. The response string
                    // becomes the result that handleDone casts.
                    String output = HttpUtils.build(getActivity())
                            .load("/Company/index/themeDetail")
                            .param("theme_id", theme_id)
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                    return output;
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        };
        callBack.executeTaskOnMonitor(call);

    }

    /**
     * Adapter over the fragment's mList. It also reads and writes the enclosing fragment's
     * drawableStar1/2, mAdapter, jumpPosition and jumpVodId.
     */
    private class JiGouDAdatper extends BaseAdapter {
        private ArrayList<ThemeVideo> mList;
        private Context c;

        public JiGouDAdatper(ArrayList<ThemeVideo> mList, Context c) {
            this.mList = mList;
            this.c = c;
        }

        public ArrayList<ThemeVideo> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ThemeVideo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an id follows the slot, not the item.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;

            // A row is inflated and its children cached in a ViewHolder only when no recycled view
            // is offered. A recycled row keeps the visibility, text and listeners set for its
            // previous item, which is why each branch below sets them again.
            if (convertView == null) {
                convertView = LayoutInflater.from(c).inflate(R.layout.theme_new_item, parent, false);
                holder = new ViewHolder();
                holder.tv_org_name = (TextView) convertView.findViewById(R.id.tv_org_name);
                holder.tv_dianbo_address = (TextView) convertView.findViewById(R.id.tv_dianbo_address);
                holder.iv_click_play = (ImageView) convertView.findViewById(R.id.iv_click_play);
                holder.bt_duration = (Button) convertView.findViewById(R.id.bt_duration);
                holder.tv_theme_name = (TextView) convertView.findViewById(R.id.tv_theme_name);
                holder.tv_shoucang_num = (TextView) convertView.findViewById(R.id.tv_shoucang_num);

                holder.iv_coverimage = (ImageView) convertView.findViewById(R.id.iv_coverimage);
                holder.iv_xin = (TextView) convertView.findViewById(R.id.iv_xin);
                holder.iv_hot_live = (ImageView) convertView.findViewById(R.id.iv_hot_live);
                holder.bt_zhibo_status = (Button) convertView.findViewById(R.id.bt_zhibo_status);
                holder.view_count = (TextView) convertView.findViewById(R.id.view_count);
                holder.zhibo_start_time = (TextView) convertView.findViewById(R.id.zhibo_start_time);
                holder.bt_shenghe_status = (Button) convertView.findViewById(R.id.bt_shenghe_status);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ThemeVideo bean = getItem(position);
            final int type = bean.getType();


            /**
             * 初始化界面
             */
            holder.bt_shenghe_status.setVisibility(View.GONE);
            if (type == 2) {//点播
                holder.bt_duration.setVisibility(View.GONE);
                holder.iv_xin.setVisibility(View.VISIBLE);

                // The icon follows the item's collected flag, and the padding separates it from
                // the count text set further down.
                if (bean.isIs_collection()) {
                    holder.iv_xin.setCompoundDrawablesWithIntrinsicBounds(drawableStar1, null, null, null);
                    holder.iv_xin.setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 10));
                } else {
                    holder.iv_xin.setCompoundDrawablesWithIntrinsicBounds(drawableStar2, null, null, null);
                    holder.iv_xin.setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 10));
                }
                holder.iv_xin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read at click time, so the tap toggles whatever the item
                        // holds now. On success the flag flips, the count moves by one, an
                        // EventCollectUpdate is posted and the list redraws. onFail leaves
                        // everything unchanged.
                        if (bean.isIs_collection()) { //取消收藏
                            // The video id is sent as a string, together with the on-demand play
                            // type.
                            CollectManager.getInstance().cancelCollect(c, bean.getVideo_id() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                                @Override
                                public void onSuccess(String result) {
                                    ToastUtils.showShort("取消收藏成功");
                                    bean.setIs_collection(false);
                                    bean.setCollection_count(bean.getCollection_count() - 1);
                                    EventBus.getDefault().post(new EventCollectUpdate());
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {  //添加收藏
                            CollectManager.getInstance().collect(c, bean.getVideo_id() + "", AppConstant.PlayType.TYPE_VOD, new CollectManager.Callback() {
                                @Override
                                public void onSuccess(String result) {
                                    ToastUtils.showShort("收藏成功");
                                    bean.setIs_collection(true);
                                    bean.setCollection_count(bean.getCollection_count() + 1);
                                    EventBus.getDefault().post(new EventCollectUpdate());
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }
                    }
                });

                holder.iv_hot_live.setVisibility(View.GONE);
                holder.bt_zhibo_status.setVisibility(View.GONE);
                holder.view_count.setVisibility(View.VISIBLE);
                holder.tv_shoucang_num.setVisibility(View.GONE);
                holder.zhibo_start_time.setVisibility(View.GONE);
                holder.tv_org_name.setText(bean.getTitle());
                holder.iv_click_play.setBackgroundResource(R.drawable.video_icon_play_nor);


                try {
                    String start_time = bean.getVideo_create_time();
                    // Only the text before the first space of the creation time is shown, followed
                    // by 发布.
                    String[] date = start_time.split(" ");
                    holder.tv_theme_name.setText(date[0] + "发布");
                    // Duration is taken as seconds and turned into milliseconds for formatting;
                    // for example, 90 becomes 90000.
                    long dd = bean.getDuration() * 1000L;
                    String totalTime = new Utils().stringForTime((int) dd);
                    System.out.println("time--:" + totalTime);
                    holder.bt_duration.setText(totalTime);
                } catch (Exception e) {
                    System.out.println("duration catch");
                    e.printStackTrace();
                }

                //观看次数
                if (bean.getViewer_count() >= 10000) {
                    double number = ((double) bean.getViewer_count()) / 10000;
                    holder.view_count.setText(new DecimalFormat("0.0").format(number) + "万");
                } else {
                    holder.view_count.setText("" + bean.getViewer_count());
                }

                //收藏
                if (bean.getCollection_count() >= 10000) {
                    double number = ((double) bean.getCollection_count()) / 10000;
                    holder.iv_xin.setText(new DecimalFormat("0.0").format(number) + "万");
                } else {
                    holder.iv_xin.setText("" + bean.getCollection_count());
                }

                int video_status = bean.getVideo_status();
                System.out.println("video_status--:" + video_status);
                int check_status = bean.getCheck_status();
                System.out.println("check_status--:" + check_status);
                // Statuses 0 and 2 both open the player and record the row for the onResume
                // refresh. Statuses 1 and 3 show a badge, and a tap on the cover only shows a
                // toast.
                switch (check_status) {
                    case 0: //审核通过
                        holder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                System.out.println("id--:" + bean.getVideo_id());
                                // Recorded before leaving, so onResume can re-fetch this video and
                                // update mList at this position.
                                jumpPosition = position;
                                jumpVodId = bean.getVideo_id();
                                Intent in = new Intent(getActivity(), VodActivity.class);
                                in.putExtra("vodId", String.valueOf(bean.getVideo_id()));
                                startActivity(in);
                            }
                        });
                        break;
                    case 1://待审核
                        holder.bt_shenghe_status.setVisibility(View.VISIBLE);
                        holder.bt_shenghe_status.setText("审核中");
                        holder.bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton2);
                        holder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.ah.dolphintv.util.ToastUtils.showShort(getActivity(), "审核中");
                            }
                        });
                        break;
                    case 2: //通过
                        holder.bt_shenghe_status.setVisibility(View.GONE);
                        holder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                System.out.println("id--:" + bean.getVideo_id());
                                jumpPosition = position;
                                jumpVodId = bean.getVideo_id();
                                Intent in = new Intent(getActivity(), VodActivity.class);
                                in.putExtra("vodId", String.valueOf(bean.getVideo_id()));
                                startActivity(in);
                            }
                        });
                        break;
                    case 3: //驳回
                        holder.bt_shenghe_status.setVisibility(View.VISIBLE);
                        holder.bt_shenghe_status.setText("已驳回");
                        holder.bt_shenghe_status.setBackgroundResource(R.drawable.verify_zbutton);
                        holder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.ah.dolphintv.util.ToastUtils.showShort(getActivity(), "审核已驳回");
                            }
                        });
                        break;
                    default:
                        break;
                }

                try {
                    System.out.println("getCoverimage-:" + bean.getCoverimage());
                    // RGB_565 uses half the bitmap memory of ARGB_8888. The transformation rounds
                    // all corners with radius 8 and no margin.
                    Picasso.with(c).load(bean.getCoverimage())
                            .placeholder(R.drawable.default_use)
                            .config(Bitmap.Config.RGB_565)
                            .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(holder.iv_coverimage);
                } catch (Exception e) {
                    // Picasso throws for an empty path string. In that case the default image is
                    // shown through RoundTransform instead.
                    System.out.println("Exception Exception Exception");
                    Picasso.with(c).load(R.drawable.default_use)
                            .transform(new RoundTransform()).into(holder.iv_coverimage);
                }

            } else if (type == 1) {  //直播
                // The status is also passed to the detail screen as a string when the cover is
                // tapped.
                final int live_status = bean.getLive_status();
                holder.iv_hot_live.setVisibility(View.GONE);
                System.out.println("live_status--:" + live_status);
                holder.tv_theme_name.setText("");
                holder.tv_org_name.setText("直播: " + bean.getLive_title());
                // Live rows hide the duration, view count and collect control that on-demand rows
                // use.
                holder.bt_duration.setVisibility(View.GONE);
                holder.bt_zhibo_status.setVisibility(View.VISIBLE);

                holder.view_count.setVisibility(View.GONE);
                holder.iv_xin.setVisibility(View.GONE);
                holder.iv_click_play.setBackgroundResource(R.drawable.video_icon_live_def);
                holder.tv_shoucang_num.setVisibility(View.GONE);

                if (live_status == 3) { //未开始
                    holder.bt_zhibo_status.setText("直播未开始");
                    holder.zhibo_start_time.setVisibility(View.VISIBLE);
                    holder.tv_shoucang_num.setVisibility(View.GONE);
                    try {
                        // Only the part of start_time before the first space is shown. A null
                        // value throws and is caught.
                        String start_time = bean.getStart_time();
                        String[] date = start_time.split(" ");
                        holder.zhibo_start_time.setText(date[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (live_status == 10) { //正在播放
                    holder.zhibo_start_time.setVisibility(View.GONE);
                    holder.tv_shoucang_num.setVisibility(View.VISIBLE);
                    holder.iv_hot_live.setVisibility(View.VISIBLE);
                    holder.bt_zhibo_status.setText("直播中");
                    holder.tv_shoucang_num.setText("" + bean.getNumber());
                } else if (live_status == 1) { //回放
                    holder.zhibo_start_time.setVisibility(View.GONE);
                    holder.tv_shoucang_num.setVisibility(View.VISIBLE);
                    holder.iv_hot_live.setVisibility(View.VISIBLE);
                    holder.bt_zhibo_status.setText("回放");
                    holder.tv_shoucang_num.setText("" + bean.getNumber());
                }
                // Every live row opens the detail screen whatever its status, passing stream_id
                // and the status.
                holder.iv_coverimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("stream id--:" + bean.getStream_id());
                        Intent in = new Intent(getActivity(), NewLiveDetailActivity.class);
                        in.putExtra("stream_id", bean.getStream_id());
                        in.putExtra("status", String.valueOf(live_status));
                        startActivity(in);
                    }
                });

                try {
                    System.out.println("getLive_coverimage-:" + bean.getLive_coverimage());
                    Picasso.with(c).load(bean.getLive_coverimage())
                            .placeholder(R.drawable.default_use)
                            .config(Bitmap.Config.RGB_565)
                            .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(holder.iv_coverimage);
                } catch (Exception e) {
                    System.out.println("Exception Exception Exception");
                    Picasso.with(c).load(R.drawable.default_use)
                            .transform(new RoundTransform()).into(holder.iv_coverimage);
                }

            }

            // Applies to every row type: a null or empty address hides the address line.
            String address = bean.getAddress();
            if (TextUtils.isEmpty(address)) {
                holder.tv_dianbo_address.setVisibility(View.GONE);
            } else {
                holder.tv_dianbo_address.setVisibility(View.VISIBLE);
                holder.tv_dianbo_address.setText(address);
            }

            return convertView;
        }

        /**
         * Child views of one row, found once per inflated view and kept in its tag.
         */
        class ViewHolder {
            public TextView tv_org_name;
            public ImageView iv_click_play;
            public Button bt_duration;
            public ImageView iv_coverimage;
            public TextView iv_xin;
            public TextView tv_theme_name;
            public TextView tv_dianbo_address;
            public TextView tv_shoucang_num;

            public ImageView iv_hot_live;
            public Button bt_zhibo_status;
            public TextView view_count;
            public TextView zhibo_start_time;
            public Button bt_shenghe_status;
        }
    }
}
