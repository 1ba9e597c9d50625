/*
 * Prepares a live broadcast before it starts. It shows a rear-camera preview, lets the user pick
 * one of their live rooms, set resolution, bitrate and frame rate, pick or auto-detect a location,
 * and share the room. Room data comes from an HTTP call and is shown in a ZBJPopWindow whose item
 * clicks store the push URL, stream id and other fields in activity fields; ZBSetPopWindow writes
 * the three encoding fields the same way. Entering the room packs all of these fields into an
 * Intent for RTMPActivity, so they must be set before that click. Share results and the end of the
 * stream arrive as EventBus events.
 */
package com.ah.dolphintv.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.PopSelectLiveRoomAdapter;
import com.ah.dolphintv.bean.LiveShareBean;
import com.ah.dolphintv.bean.SelectLiveHouseBean;
import com.ah.dolphintv.event.EventShareSucess;
import com.ah.dolphintv.event.RtmpFinishEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.AppConstant;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  开播前选择直播间、推流参数和定位
 */
public class LiveHouseSelectActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back, imgPyq, imgWeixin, imgQq, imgWeibo, imgNoLocation;
    private TextView tvLiveName, tvLiveSet, tvEnterLiveHouse, tvLiveLocation;
    private RelativeLayout relative, relative1, relativeNo;
    private LinearLayout linear, linear_set, llFblHigh, llFblStander, llFblCommen, llMlBelow;
    private LinearLayout llMlStander, llMlHigh, llMlSuperHigh, llZlZh, llZlUn;
    private TextView tvFblHigh, tvFblStander, tvFblCommen, tvMlBelow, tvMlStander, tvMlHigh, tvMlSuperHigh;
    private TextView tvZlZh, tvZlUn, tvFblHighP, tvFblStanderP, tvFblCommenP, tvMlBelow1, tvMlStander1;
    private TextView tvMlHigh1, tvMlSuperHigh1, tvZlZh1, tvZlUn1;
    private XListView xListView;
    private TXCloudVideoView videoView;
    private TXLivePushConfig mLivePushConfig;
    TXLivePusher mLivePusher;
    /**
     * Set when onPause stops the camera preview and cleared when onResume restarts it, so the
     * first onResume after initData does not start a second preview.
     */
    private boolean mPreviewStopped;
    /**
     * Holds the last parsed share response; every getLiveShare reply overwrites it.
     */
    LiveShareBean liveShareBean;
    private PopSelectLiveRoomAdapter mPopSelectLiveRoomAdapter;
    /**
     * Last room-list response. The room popup's item click reads push URL, stream id, cover and
     * group id from it by position, so it must hold the same list the popup was built from.
     */
    private SelectLiveHouseBean mHouseBean;
    private List<SelectLiveHouseBean.DataEntity.ListEntity> mList = new ArrayList<>();
    /**
     * Selection state filled by the room popup and the location code. A null or empty pushUrl
     * means no room is chosen, and an empty stream_id blocks sharing.
     */
    private String pushUrl, stream_id, liveName, mAdress, mLiveName, mLiveImg, groupId;
    /**
     * Coordinates sent to RTMPActivity: 0 when the map screen returned no value, otherwise taken
     * from the map screen or the one-shot location fix, whichever arrived last.
     */
    private double mLatitude, mLongitude;
    /**
     * Request code for the permission request in getPermission; onRequestPermissionsResult reacts
     * only to this code.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;

    /**
     * Resolution choice: 0 plain, 1 standard, 2 high (the default). The settings popup highlights
     * high for any value other than 0 or 1.
     */
    private int mResolution = 2; //分辨率
    /**
     * Bitrate choices are 800, 1000 (default), 1200 and 1500, passed unchanged to RTMPActivity.
     */
    private int mBitrate = 1000;//推流的码率
    /**
     * Frame rate is 20 (the quality option, default) or 30 (the smooth option).
     */
    private int mFPS = 20;//帧率

    /**
     * Binds views and click listeners, then creates the pusher, configures it for the rear camera
     * and starts the preview into videoView. Only after that does it ask for location permission,
     * which may start a location fix.
     */
    @Override
    protected void initData() {
        relative1 = (RelativeLayout) findViewById(R.id.relative1);
        videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        linear = (LinearLayout) findViewById(R.id.linear);
        linear.setOnClickListener(this);
        relative = (RelativeLayout) findViewById(R.id.relative);
        tvLiveName = (TextView) findViewById(R.id.tv_live_name);
        tvLiveSet = (TextView) findViewById(R.id.tv_live_set);
        tvLiveSet.setOnClickListener(this);
        tvLiveLocation = (TextView) findViewById(R.id.tv_live_location);
        tvLiveLocation.setOnClickListener(this);
        tvEnterLiveHouse = (TextView) findViewById(R.id.tv_enter_live_house);
        tvEnterLiveHouse.setOnClickListener(this);
        imgPyq = (ImageView) findViewById(R.id.img_pyq);
        imgPyq.setOnClickListener(this);
        imgWeixin = (ImageView) findViewById(R.id.img_weixin);
        imgWeixin.setOnClickListener(this);
        imgQq = (ImageView) findViewById(R.id.img_qq);
        imgQq.setOnClickListener(this);
        imgWeibo = (ImageView) findViewById(R.id.img_weibo);
        imgWeibo.setOnClickListener(this);
        imgNoLocation = (ImageView) findViewById(R.id.img_no_location);
        mLivePusher = new TXLivePusher(this);//初始化
        mLivePushConfig = new TXLivePushConfig();//配置
        mLivePushConfig.setFrontCamera(false);//设置推流前置和后置摄像头，true表示前置摄像头
        mLivePusher.setConfig(mLivePushConfig);//推流时的配置
        mLivePusher.startCameraPreview(videoView);
        getPermission();
    }

    /**
     * Dispatches every click in the activity. The four share icons follow one rule: without a
     * chosen room (empty stream_id) they only show a toast; otherwise they fetch share data for
     * that stream and the tapped platform.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.img_pyq:
                if (TextUtils.isEmpty(stream_id)) {
                    ToastUtils.showShort("请先选择直播间");
                } else {
                    getLiveShare(stream_id, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.img_qq:
                if (TextUtils.isEmpty(stream_id)) {
                    ToastUtils.showShort("请先选择直播间");
                } else {
                    getLiveShare(stream_id, SHARE_MEDIA.QQ);
                }
                break;
            case R.id.img_weibo:
                if (TextUtils.isEmpty(stream_id)) {
                    ToastUtils.showShort("请先选择直播间");
                } else {
                    getLiveShare(stream_id, SHARE_MEDIA.SINA);
                }
                break;
            case R.id.img_weixin:
                if (TextUtils.isEmpty(stream_id)) {
                    ToastUtils.showShort("请先选择直播间");
                } else {
                    getLiveShare(stream_id, SHARE_MEDIA.WEIXIN);
                }
                break;
            // The room list is fetched fresh from the server each time it is opened.
            case R.id.linear:
                getLiveData();
                break;
            case R.id.tv_enter_live_house:
                // pushUrl is null before any room is picked and empty after the user unchecks a
                // room; both block entering.
                if (pushUrl == null || "".equals(pushUrl)) {
                    ToastUtils.showShort("请选择直播间");
                } else {
                    // All selection and encoding fields go to RTMPActivity under string keys,
                    // which the receiver must read by the same names. mAdress may be null and the
                    // coordinates 0 if no location was found or picked.
                    Intent intent = new Intent(activity, RTMPActivity.class);
                    intent.putExtra("liveName", liveName);
                    intent.putExtra("pushUrl", pushUrl);
                    intent.putExtra("stream_id", stream_id);
                    intent.putExtra("mResolution", mResolution);
                    intent.putExtra("mBitrate", mBitrate);
                    intent.putExtra("mFPS", mFPS);
                    intent.putExtra("mAdress", mAdress);
                    intent.putExtra("mLatitude", mLatitude);
                    intent.putExtra("mLongitude", mLongitude);
                    intent.putExtra("mLiveName", mLiveName);
                    intent.putExtra("mLiveImg", mLiveImg);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_live_location:
                // Opens the map picker; its reply is handled in onActivityResult under
                // LIVE_GET_LOCATION.
                Intent intent = new Intent(getMyActivity(), MapLocationActivity.class);
                intent.putExtra("rtmp", "1");
                startActivityForResult(intent, AppConstant.RequestCode.LIVE_GET_LOCATION);
                break;
            case R.id.tv_live_set:
                // The settings popup edits mResolution, mBitrate and mFPS directly, so choices
                // survive after it closes and show again when it is reopened.
                ZBSetPopWindow popWindow = new ZBSetPopWindow(this);
                popWindow.showAtLocation(relative1, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Fetches the user's rooms with the token header and shows them in a ZBJPopWindow anchored at
     * the bottom of relative1. A null data or list shows a hint to create a room first. An empty
     * list still opens the popup, which then shows its empty view.
     */
    private void getLiveData() {
        HttpUtils.build(activity).load("/account/my/myLive")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("网络出错，请检查网络!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("选择直播间：" + response);
                        mHouseBean = new Gson().fromJson(response, SelectLiveHouseBean.class);
                        // Any result code other than RESULT_SUCCESS gives the same network-error
                        // toast as a transport failure.
                        if (mHouseBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            if (mHouseBean.getData() != null && mHouseBean.getData().getList() != null) {
                                for (int i = 0; i < mHouseBean.getData().getList().size(); i++) {
                                    // Marks the room whose push URL equals the current pushUrl, so
                                    // reopening the list shows the earlier choice; with pushUrl
                                    // null nothing is marked. For example, if the second room was
                                    // picked before, only item 1 gets setSelect(true). The bean is
                                    // freshly parsed, so no older flags remain.
                                    if (pushUrl != null && pushUrl.equals(mHouseBean.getData().getList().get(i).getPush_url())) {
                                        mHouseBean.getData().getList().get(i).setSelect(true);
                                    }
                                }
                                ZBJPopWindow popWindow = new ZBJPopWindow(LiveHouseSelectActivity.this, mHouseBean.getData().getList());
                                popWindow.showAtLocation(relative1, Gravity.BOTTOM, 0, 0);

                            } else {
                                ToastUtils.showShort("请先在后台创建直播间哦!");
                            }
                        } else {
                            ToastUtils.showShort("网络出错，请检查网络!");
                        }
                    }
                });
    }

    /**
     * Asks the server for share content for one stream and, on success, hands it with the platform
     * to share. A failure code shows the server's message, while a transport error is only logged
     * and shows the user nothing. The platform is captured by the callback, so each reply shares
     * to the platform that was tapped.
     */
    public void getLiveShare(String streamId, SHARE_MEDIA mPlatform) {
        HttpUtils.build(this).load("/live/live/liveShare?stream_id=" + streamId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getLiveShare onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getLiveShare onResponse：" + response);
                        liveShareBean = new Gson().fromJson(response, LiveShareBean.class);
                        if (liveShareBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            share(liveShareBean, mPlatform);
                        } else {
                            ToastUtils.showShort(liveShareBean.message);
                        }
                    }
                });
    }

    /**
     * 分享
     */
    private void share(LiveShareBean shareBean, SHARE_MEDIA mPlatform) {
        // A null bean ends in a toast; otherwise the share goes to ShareManager with this
        // activity, the bean and the platform.
        if (shareBean == null) {
            ToastUtils.showShort("获取直播间数据失败，无法分享");
        } else {
            new ShareManager(this);
            ShareManager.shareLiveShare(activity, shareBean, mPlatform);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first forwarded to UMShareAPI, whatever its request code, so the share
        // library receives its callbacks. Only an OK result for LIVE_GET_LOCATION goes on to
        // update the location.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstant.RequestCode.LIVE_GET_LOCATION && resultCode == Activity.RESULT_OK) {
            // title, latitude and longitude come back as extras from the map screen; an empty
            // title means the user chose not to show a location.
            mAdress = data.getStringExtra("title");
            // Coordinates arrive as strings: "30.5" becomes 30.5, while an empty or missing extra
            // becomes 0. A non-empty value must be numeric, because parseDouble throws otherwise.
            if (!TextUtils.isEmpty(data.getStringExtra("latitude"))) {
                mLatitude = Double.parseDouble(data.getStringExtra("latitude"));
            } else {
                mLatitude = 0;
            }
            if (!TextUtils.isEmpty(data.getStringExtra("longitude"))) {
                mLongitude = Double.parseDouble(data.getStringExtra("longitude"));
            } else {
                mLongitude = 0;
            }

            // Only an empty title switches to the no-location label and icon. A null title takes
            // the other branch and sets null text.
            if ("".equals(mAdress)) {
                tvLiveLocation.setText("不显示定位");
                imgNoLocation.setVisibility(View.VISIBLE);
            } else {
                tvLiveLocation.setText(mAdress);
                imgNoLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread because it changes ImageViews. After a successful share it
     * highlights only the icon of the platform named in the event and resets the other three. Any
     * name other than WEIXIN_CIRCLE, WEIXIN or QQ falls to the last branch and highlights
     * imgWeibo. super.onEvent runs first so the base class also handles the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShareSucess sucess) {
        super.onEvent(sucess);
        if (sucess.getPlatForm().equals("WEIXIN_CIRCLE"))//微信朋友圈
        {
            imgPyq.setImageResource(R.drawable.recordlive_icon_pengyouquan_pre);
            imgWeixin.setImageResource(R.drawable.recordlive_icon_weixin_nor);
            imgQq.setImageResource(R.drawable.recordlive_icon_qq_nor);
            imgWeibo.setImageResource(R.drawable.recordlive_icon_weibo_nor);
        } else if (sucess.getPlatForm().equals("WEIXIN"))//微信
        {
            imgWeixin.setImageResource(R.drawable.recordlive_icon_weixin_pre);
            imgPyq.setImageResource(R.drawable.recordlive_icon_pengyouquan_nor);
            imgQq.setImageResource(R.drawable.recordlive_icon_qq_nor);
            imgWeibo.setImageResource(R.drawable.recordlive_icon_weibo_nor);
        } else if (sucess.getPlatForm().equals("QQ"))//QQ
        {
            imgQq.setImageResource(R.drawable.recordlive_icon_qq_pre);
            imgPyq.setImageResource(R.drawable.recordlive_icon_pengyouquan_nor);
            imgWeixin.setImageResource(R.drawable.recordlive_icon_weixin_nor);
            imgWeibo.setImageResource(R.drawable.recordlive_icon_weibo_nor);
        } else//微博
        {
            imgWeibo.setImageResource(R.drawable.recordlive_icon_weibo_pre);
            imgPyq.setImageResource(R.drawable.recordlive_icon_pengyouquan_nor);
            imgWeixin.setImageResource(R.drawable.recordlive_icon_weixin_nor);
            imgQq.setImageResource(R.drawable.recordlive_icon_qq_nor);
        }

    }

    /**
     * Declared without a thread mode, so EventBus delivers it on the posting thread. When a
     * RtmpFinishEvent arrives, this screen closes too.
     */
    @Subscribe
    public void onEvent(RtmpFinishEvent event) {
        super.onEvent(event);
        finish();
    }

    /**
     * Created in locationConfig only when location permission is granted, and stays null
     * otherwise; onDestroy checks for null before stopping it.
     */
    public AMapLocationClient mLocationClient = null;

    public void getPermission() {
        // Starts location at once when both coarse and fine location are granted. Otherwise it
        // requests both, plus READ_PHONE_STATE, under BAIDU_READ_PHONE_STATE, and location then
        // starts from onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationConfig();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_READ_PHONE_STATE) {
            // Only the first entry of grantResults, coarse location in the requested order,
            // decides whether location starts; the other two results are not read. A denial leaves
            // the label unchanged and the coordinates at 0 unless the map screen fills them.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意授权
                locationConfig();
            }
        }
    }

    /**
     * Creates a new location client, registers a listener that writes the found address and
     * coordinates into the activity, and starts a single high-accuracy fix with address lookup and
     * no cache. The address is city, district and road joined with no separator: city "A",
     * district "B" and road "C" give "ABC".
     */
    private void locationConfig() {
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a successful result (error code 0) is used; any error leaves the previous
                // address and coordinates as they were. A success overwrites them, including a place
                // picked earlier on the map screen.
                if (aMapLocation.getErrorCode() == 0) {
                    // The same joined text is shown and stored in mAdress, which is later sent to
                    // RTMPActivity.
                    tvLiveLocation.setText(aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getRoad());
                    mLatitude = aMapLocation.getLatitude();
                    mLongitude = aMapLocation.getLongitude();
                    mAdress = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getRoad();
                }
            }
        };

        // Built with the application context; it is stopped and destroyed in onDestroy.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();

        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次，取最近精度最高的结果
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        // Address lookup is needed because the listener reads city, district and road from the
        // result.
        option.setNeedAddress(true);

        //关闭缓存机制
        option.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    protected int getContentLayout() {
        // The base activity inflates this layout; its view ids must match those bound in initData.
        return R.layout.activity_live_house_select;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview only if onPause stopped it, so the preview started in initData is
        // not started twice on the first resume.
        if (mPreviewStopped && mLivePusher != null) {
            mLivePusher.startCameraPreview(videoView);
            mPreviewStopped = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera preview whenever the screen leaves the foreground, including when
        // RTMPActivity or the map screen opens, and records that for onResume.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mPreviewStopped = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the location client if one was created. The camera preview was
        // already stopped in onPause, which runs before onDestroy.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * 设置直播间设置
     */
    class ZBSetPopWindow extends PopupWindow implements View.OnClickListener {

        /**
         * Builds a full-width, bottom-anchored popup whose views are stored in the outer
         * activity's fields, so each new popup replaces them. Before it is shown, the current
         * resolution, bitrate and frame-rate choices are coloured with the highlight colour and
         * the rest black.
         */
        public ZBSetPopWindow(Context context) {
            super(context);
            this.setHeight(LayoutParams.WRAP_CONTENT);
            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // The popup itself gets a transparent background; the white comes from the inner
            // linear layout set just below.
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_select_zb_set_layout, null, false);
            linear_set = (LinearLayout) view.findViewById(R.id.linear);
            linear_set.setBackgroundColor(Color.parseColor("#ffffff"));
            llFblHigh = (LinearLayout) view.findViewById(R.id.ll_fbl_high);
            llFblHigh.setOnClickListener(this);
            llFblStander = (LinearLayout) view.findViewById(R.id.ll_fbl_stander);
            llFblStander.setOnClickListener(this);
            llFblCommen = (LinearLayout) view.findViewById(R.id.ll_fbl_commen);
            llFblCommen.setOnClickListener(this);
            tvMlBelow = (TextView) view.findViewById(R.id.tv_ml_below);
            tvMlStander = (TextView) view.findViewById(R.id.tv_ml_stander);
            tvMlHigh = (TextView) view.findViewById(R.id.tv_ml_high);
            tvMlSuperHigh = (TextView) view.findViewById(R.id.tv_ml_super_high);
            tvZlZh = (TextView) view.findViewById(R.id.tv_zl_zh);
            tvZlUn = (TextView) view.findViewById(R.id.tv_zl_un);
            tvFblHigh = (TextView) view.findViewById(R.id.tv_fbl_high);
            tvFblHighP = (TextView) view.findViewById(R.id.tv_fbl_high_p);
            tvFblStander = (TextView) view.findViewById(R.id.tv_fbl_stander);
            tvFblStanderP = (TextView) view.findViewById(R.id.tv_fbl_stander_p);
            tvFblCommen = (TextView) view.findViewById(R.id.tv_fbl_commen);
            tvFblCommenP = (TextView) view.findViewById(R.id.tv_fbl_commen_p);
            llMlBelow = (LinearLayout) view.findViewById(R.id.ll_ml_below);
            llMlBelow.setOnClickListener(this);
            tvMlBelow1 = (TextView) view.findViewById(R.id.tv_ml_below1);
            llMlStander = (LinearLayout) view.findViewById(R.id.ll_ml_stander);
            llMlStander.setOnClickListener(this);
            tvMlStander1 = (TextView) view.findViewById(R.id.tv_ml_stander1);
            llMlHigh = (LinearLayout) view.findViewById(R.id.ll_ml_high);
            llMlHigh.setOnClickListener(this);
            tvMlHigh1 = (TextView) view.findViewById(R.id.tv_ml_high1);
            llMlSuperHigh = (LinearLayout) view.findViewById(R.id.ll_ml_super_high);
            llMlSuperHigh.setOnClickListener(this);
            tvMlSuperHigh1 = (TextView) view.findViewById(R.id.tv_ml_super_high1);
            llZlZh = (LinearLayout) view.findViewById(R.id.ll_zl_zh);
            llZlZh.setOnClickListener(this);
            tvZlZh1 = (TextView) view.findViewById(R.id.tv_zl_zh1);
            llZlUn = (LinearLayout) view.findViewById(R.id.ll_zl_un);
            llZlUn.setOnClickListener(this);
            tvZlUn1 = (TextView) view.findViewById(R.id.tv_zl_un1);

            // Highlight rule: 0 lights the plain row, 1 the standard row, and anything else the
            // high row, so the default 2 lights high.
            if (mResolution == 0) {
                tvFblHigh.setTextColor(Color.parseColor("#000000"));
                tvFblHighP.setTextColor(Color.parseColor("#000000"));
                tvFblStander.setTextColor(Color.parseColor("#000000"));
                tvFblStanderP.setTextColor(Color.parseColor("#000000"));
                tvFblCommen.setTextColor(Color.parseColor("#007aff"));
                tvFblCommenP.setTextColor(Color.parseColor("#007aff"));
            } else if (mResolution == 1) {
                tvFblHigh.setTextColor(Color.parseColor("#000000"));
                tvFblHighP.setTextColor(Color.parseColor("#000000"));
                tvFblStander.setTextColor(Color.parseColor("#007aff"));
                tvFblStanderP.setTextColor(Color.parseColor("#007aff"));
                tvFblCommen.setTextColor(Color.parseColor("#000000"));
                tvFblCommenP.setTextColor(Color.parseColor("#000000"));
            } else {
                tvFblHigh.setTextColor(Color.parseColor("#007aff"));
                tvFblHighP.setTextColor(Color.parseColor("#007aff"));
                tvFblStander.setTextColor(Color.parseColor("#000000"));
                tvFblStanderP.setTextColor(Color.parseColor("#000000"));
                tvFblCommen.setTextColor(Color.parseColor("#000000"));
                tvFblCommenP.setTextColor(Color.parseColor("#000000"));
            }

            // 800, 1000 and 1200 each light their own row; any other value, such as 1500, lights
            // the super-high row.
            if (mBitrate == 800) {
                tvMlBelow.setTextColor(Color.parseColor("#007aff"));
                tvMlBelow1.setTextColor(Color.parseColor("#007aff"));
                tvMlStander.setTextColor(Color.parseColor("#000000"));
                tvMlStander1.setTextColor(Color.parseColor("#000000"));
                tvMlHigh.setTextColor(Color.parseColor("#000000"));
                tvMlHigh1.setTextColor(Color.parseColor("#000000"));
                tvMlSuperHigh.setTextColor(Color.parseColor("#000000"));
                tvMlSuperHigh1.setTextColor(Color.parseColor("#000000"));
            } else if (mBitrate == 1000) {
                tvMlBelow.setTextColor(Color.parseColor("#000000"));
                tvMlBelow1.setTextColor(Color.parseColor("#000000"));
                tvMlStander.setTextColor(Color.parseColor("#007aff"));
                tvMlStander1.setTextColor(Color.parseColor("#007aff"));
                tvMlHigh.setTextColor(Color.parseColor("#000000"));
                tvMlHigh1.setTextColor(Color.parseColor("#000000"));
                tvMlSuperHigh.setTextColor(Color.parseColor("#000000"));
                tvMlSuperHigh1.setTextColor(Color.parseColor("#000000"));
            } else if (mBitrate == 1200) {
                tvMlBelow.setTextColor(Color.parseColor("#000000"));
                tvMlBelow1.setTextColor(Color.parseColor("#000000"));
                tvMlStander.setTextColor(Color.parseColor("#000000"));
                tvMlStander1.setTextColor(Color.parseColor("#000000"));
                tvMlHigh.setTextColor(Color.parseColor("#007aff"));
                tvMlHigh1.setTextColor(Color.parseColor("#007aff"));
                tvMlSuperHigh.setTextColor(Color.parseColor("#000000"));
                tvMlSuperHigh1.setTextColor(Color.parseColor("#000000"));
            } else {
                tvMlBelow.setTextColor(Color.parseColor("#000000"));
                tvMlBelow1.setTextColor(Color.parseColor("#000000"));
                tvMlStander.setTextColor(Color.parseColor("#000000"));
                tvMlStander1.setTextColor(Color.parseColor("#000000"));
                tvMlHigh.setTextColor(Color.parseColor("#000000"));
                tvMlHigh1.setTextColor(Color.parseColor("#000000"));
                tvMlSuperHigh.setTextColor(Color.parseColor("#007aff"));
                tvMlSuperHigh1.setTextColor(Color.parseColor("#007aff"));
            }

            // 20 lights the quality row; any other value, such as 30, lights the smooth row.
            if (mFPS == 20) {
                tvZlZh.setTextColor(Color.parseColor("#007aff"));
                tvZlZh1.setTextColor(Color.parseColor("#007aff"));
                tvZlUn.setTextColor(Color.parseColor("#000000"));
                tvZlUn1.setTextColor(Color.parseColor("#000000"));
            } else {
                tvZlZh.setTextColor(Color.parseColor("#000000"));
                tvZlZh1.setTextColor(Color.parseColor("#000000"));
                tvZlUn.setTextColor(Color.parseColor("#007aff"));
                tvZlUn1.setTextColor(Color.parseColor("#007aff"));
            }
            // The content view is set last, after every view is bound and coloured.
            setContentView(view);
        }

        /**
         * Each option writes its value into the outer field at once and recolours only its own
         * group, so picking a bitrate leaves resolution and frame rate untouched. The popup does
         * not dismiss itself after a choice.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_fbl_high://高清
                    mResolution = 2;
                    tvFblHigh.setTextColor(Color.parseColor("#007aff"));
                    tvFblHighP.setTextColor(Color.parseColor("#007aff"));
                    tvFblStander.setTextColor(Color.parseColor("#000000"));
                    tvFblStanderP.setTextColor(Color.parseColor("#000000"));
                    tvFblCommen.setTextColor(Color.parseColor("#000000"));
                    tvFblCommenP.setTextColor(Color.parseColor("#000000"));
                    break;
                case R.id.ll_fbl_stander://标清
                    mResolution = 1;
                    tvFblHigh.setTextColor(Color.parseColor("#000000"));
                    tvFblHighP.setTextColor(Color.parseColor("#000000"));
                    tvFblStander.setTextColor(Color.parseColor("#007aff"));
                    tvFblStanderP.setTextColor(Color.parseColor("#007aff"));
                    tvFblCommen.setTextColor(Color.parseColor("#000000"));
                    tvFblCommenP.setTextColor(Color.parseColor("#000000"));
                    break;
                case R.id.ll_fbl_commen://普通
                    mResolution = 0;
                    tvFblHigh.setTextColor(Color.parseColor("#000000"));
                    tvFblHighP.setTextColor(Color.parseColor("#000000"));
                    tvFblStander.setTextColor(Color.parseColor("#000000"));
                    tvFblStanderP.setTextColor(Color.parseColor("#000000"));
                    tvFblCommen.setTextColor(Color.parseColor("#007aff"));
                    tvFblCommenP.setTextColor(Color.parseColor("#007aff"));
                    break;
                case R.id.ll_ml_below://低
                    mBitrate = 800;
                    tvMlBelow.setTextColor(Color.parseColor("#007aff"));
                    tvMlBelow1.setTextColor(Color.parseColor("#007aff"));
                    tvMlStander.setTextColor(Color.parseColor("#000000"));
                    tvMlStander1.setTextColor(Color.parseColor("#000000"));
                    tvMlHigh.setTextColor(Color.parseColor("#000000"));
                    tvMlHigh1.setTextColor(Color.parseColor("#000000"));
                    tvMlSuperHigh.setTextColor(Color.parseColor("#000000"));
                    tvMlSuperHigh1.setTextColor(Color.parseColor("#000000"));
                    break;
                case R.id.ll_ml_stander://中
                    mBitrate = 1000;
                    tvMlBelow.setTextColor(Color.parseColor("#000000"));
                    tvMlBelow1.setTextColor(Color.parseColor("#000000"));
                    tvMlStander.setTextColor(Color.parseColor("#007aff"));
                    tvMlStander1.setTextColor(Color.parseColor("#007aff"));
                    tvMlHigh.setTextColor(Color.parseColor("#000000"));
                    tvMlHigh1.setTextColor(Color.parseColor("#000000"));
                    tvMlSuperHigh.setTextColor(Color.parseColor("#000000"));
                    tvMlSuperHigh1.setTextColor(Color.parseColor("#000000"));
                    break;
                case R.id.ll_ml_high://高
                    mBitrate = 1200;
                    tvMlBelow.setTextColor(Color.parseColor("#000000"));
                    tvMlBelow1.setTextColor(Color.parseColor("#000000"));
                    tvMlStander.setTextColor(Color.parseColor("#000000"));
                    tvMlStander1.setTextColor(Color.parseColor("#000000"));
                    tvMlHigh.setTextColor(Color.parseColor("#007aff"));
                    tvMlHigh1.setTextColor(Color.parseColor("#007aff"));
                    tvMlSuperHigh.setTextColor(Color.parseColor("#000000"));
                    tvMlSuperHigh1.setTextColor(Color.parseColor("#000000"));
                    break;
                case R.id.ll_ml_super_high://超高
                    // 1500 is the only bitrate not matched by value in the constructor; there the
                    // final else lights it.
                    mBitrate = 1500;
                    tvMlBelow.setTextColor(Color.parseColor("#000000"));
                    tvMlBelow1.setTextColor(Color.parseColor("#000000"));
                    tvMlStander.setTextColor(Color.parseColor("#000000"));
                    tvMlStander1.setTextColor(Color.parseColor("#000000"));
                    tvMlHigh.setTextColor(Color.parseColor("#000000"));
                    tvMlHigh1.setTextColor(Color.parseColor("#000000"));
                    tvMlSuperHigh.setTextColor(Color.parseColor("#007aff"));
                    tvMlSuperHigh1.setTextColor(Color.parseColor("#007aff"));
                    break;
                case R.id.ll_zl_zh://质量
                    mFPS = 20;
                    tvZlZh.setTextColor(Color.parseColor("#007aff"));
                    tvZlZh1.setTextColor(Color.parseColor("#007aff"));
                    tvZlUn.setTextColor(Color.parseColor("#000000"));
                    tvZlUn1.setTextColor(Color.parseColor("#000000"));
                    break;
                case R.id.ll_zl_un://流畅
                    // 30 is the smooth option; the constructor lights it for any value other than
                    // 20.
                    mFPS = 30;
                    tvZlZh.setTextColor(Color.parseColor("#000000"));
                    tvZlZh1.setTextColor(Color.parseColor("#000000"));
                    tvZlUn.setTextColor(Color.parseColor("#007aff"));
                    tvZlUn1.setTextColor(Color.parseColor("#007aff"));
                    break;
            }
        }
    }

    /**
     * 选择直播间
     */
    class ZBJPopWindow extends PopupWindow {

        /**
         * Shows the room list in an XListView, or the empty view when the list is null or empty.
         * Item clicks read the title from the mList parameter but the other fields from mHouseBean
         * at the same position. Both are the same list when the popup is built from getLiveData.
         */
        public ZBJPopWindow(Context context, final List<SelectLiveHouseBean.DataEntity.ListEntity> mList) {
            super(context);
            this.setHeight(LayoutParams.WRAP_CONTENT);
            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_select_zbj_layout, null, false);
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            xListView = (XListView) view.findViewById(R.id.xListView);
            // Both pull gestures are off; the list arrives whole from one response and is not
            // reloaded here.
            xListView.setPullLoadEnable(false);
            xListView.setPullRefreshEnable(false);
            relativeNo = (RelativeLayout) view.findViewById(R.id.relative_no);

            if (mList == null || mList.size() == 0) {
                xListView.setVisibility(View.GONE);
                relativeNo.setVisibility(View.VISIBLE);
            } else {
                xListView.setVisibility(View.VISIBLE);
                relativeNo.setVisibility(View.GONE);
                // The adapter is kept in mPopSelectLiveRoomAdapter so the click listener can be
                // attached to it on the next line.
                xListView.setAdapter(mPopSelectLiveRoomAdapter = new PopSelectLiveRoomAdapter(LiveHouseSelectActivity.this, mList));
                mPopSelectLiveRoomAdapter.setViewItemClick(new PopSelectLiveRoomAdapter.ViewItemClick() {
                    @Override
                    public void ViewItemClick(View view, int position, boolean isCheckBox) {
                        // isCheckBox true means the item was checked. The room's title, push URL,
                        // nick name, stream id, cover and group id become the current selection,
                        // the enter button switches to its active background, and the popup
                        // closes.
                        if (isCheckBox) {
                            mLiveName = mList.get(position).getTitle();
                            tvLiveName.setText(mLiveName);
                            pushUrl = mHouseBean.getData().getList().get(position).getPush_url();
                            liveName = mHouseBean.getData().getList().get(position).getNick_name();
                            stream_id = mHouseBean.getData().getList().get(position).getStream_id();
                            tvEnterLiveHouse.setBackgroundResource(R.drawable.shape_live_enter1);
                            mLiveImg = mHouseBean.getData().getList().get(position).getCoverimage();
                            groupId = mHouseBean.getData().getList().get(position).getGroupid();
                            dismiss();
                        } else {
                            // Unchecking clears every selection field to empty rather than null,
                            // restores the inactive button background and leaves the popup open.
                            // The empty pushUrl and stream_id then block entering and sharing.
                            tvLiveName.setText("请选择直播间");
                            pushUrl = "";
                            liveName = "";
                            stream_id = "";
                            mLiveName = "";
                            tvEnterLiveHouse.setBackgroundResource(R.drawable.shape_live_enter);
                            mLiveImg = "";
                            groupId = "";
                        }
                    }
                });
            }
            setContentView(view);
        }
    }
}
