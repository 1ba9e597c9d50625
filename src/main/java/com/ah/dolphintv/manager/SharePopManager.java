/*
 * Fetches share data for a video or live stream from the server and shows a full-screen share
 * popup built from it at the bottom of the caller's activity window. Each public method sends an
 * HTTP GET and parses the JSON into a result bean stored on the singleton. Only when the result
 * code is a success does it build one of four PopupWindow subclasses, show it and call the
 * optional callback's isShow. Closing that popup posts a PlayVideoContralEvent on the default
 * EventBus and then calls isDismiss. Inside each popup, a platform button passes the bean to
 * ShareManager and closes the popup, and the video report popup can also open ReportActivity.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.LiveShareBean;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.event.PlayVideoContralEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.ReportActivity;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SharePopManager {
    /**
     * Lets a caller follow the popup lifecycle: isShow runs right after the popup is displayed and
     * isDismiss after it closes, and both run only when a popup was actually shown.
     */
    public interface PopwindowCallback {
        void isShow();
        void isDismiss();
    }

    /**
     * Shared instance created on first use; the parsed beans below live on it, so every caller
     * sees the fields set by the latest response.
     */
    static SharePopManager instance;
    /**
     * Holds the most recently parsed live share response; each getLiveShare response replaces it.
     */
    LiveShareBean liveShareBean;
    /**
     * Holds the most recent video share response; getVodShare and getVodShareFull both replace it.
     */
    VodShareBean vodShareBean;
    private LinearLayout linear_jubao;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SharePopManager getInstance(){
        if (instance == null){
            synchronized (SharePopManager.class){
                instance=new SharePopManager();
            }
        }
        return instance;
    }

    /**
     * Requests share data for vodId and, on a success result code, shows the video popup that
     * includes a report entry; isShow decides whether that popup's "linear" section is visible. A
     * network error is only logged and a non-success result code shows nothing, so in both cases
     * neither callback method runs. The popup is anchored to the activity's decor view, so the
     * activity must still have a window when the response arrives.
     */
    public void getVodShare(final String vodId, final Activity context, final boolean isShow, final PopwindowCallback callback){
        HttpUtils.build(context)
                .load("/vod/vod/vodShare?video_id="+vodId)
                .headerToken()
                .get(new StringCallback() {
                    // Failure handling stops at logging: no popup and no callback, so a caller
                    // waiting on isShow hears nothing.
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        Logger.i("getVodShare onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("vodShareBean onResponse："+response);
                        // The bean is stored on the singleton before the result check, so even a
                        // non-success response replaces the previous one.
                        vodShareBean = new Gson().fromJson(response, VodShareBean.class);
                        if (vodShareBean.resultCode.equals(ResultCode.RESULT_SUCCESS)){
                            RepotPopWindow repotPopWindow = new RepotPopWindow(context, vodShareBean, vodId, "", isShow);
                            // With clipping off, the MATCH_PARENT popup may extend past the screen
                            // bounds instead of being fitted inside them.
                            repotPopWindow.setClippingEnabled(false);
                            // Gravity.BOTTOM with zero offsets anchors the popup to the bottom
                            // edge of the activity's window.
                            repotPopWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            if (callback != null) {
                                callback.isShow();
                            }
                            // Runs however the popup closes: the backdrop, cancel, a share or
                            // report click, or an outside touch.
                            repotPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Posted on every close and before the caller's callback, so
                                    // playback-control subscribers are told even when callback is
                                    // null.
                                    EventBus.getDefault().post(new PlayVideoContralEvent());
                                    if (callback != null) {
                                        callback.isDismiss();
                                    }
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Sends the same request as getVodShare but shows VodShareWindow, which offers the share
     * targets and a closing backdrop, with no report entry and no visibility flag. Errors and
     * non-success codes again show nothing and trigger no callback.
     */
    public void getVodShareFull(final String vodId, final Activity context, final PopwindowCallback callback){
        HttpUtils.build(context)
                .load("/vod/vod/vodShare?video_id="+vodId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        Logger.i("getVodShare onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("vodShareBean onResponse："+response);
                        vodShareBean = new Gson().fromJson(response, VodShareBean.class);
                        if (vodShareBean.resultCode.equals(ResultCode.RESULT_SUCCESS)){
                            VodShareWindow repotPopWindow = new VodShareWindow(context, vodShareBean, vodId, "");
                            repotPopWindow.setClippingEnabled(false);
                            repotPopWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            if (callback != null) {
                                callback.isShow();
                            }
                            repotPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    EventBus.getDefault().post(new PlayVideoContralEvent());
                                    if (callback != null) {
                                        callback.isDismiss();
                                    }
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Requests live share data for streamId. If type is "normal", it shows SharePopWindow, which
     * has the share list with its report entry hidden and a cancel button. Any other value, null
     * included, shows RepotFullPopWindow. A network error is only logged and a non-success code is
     * ignored, so neither callback method runs.
     */
    public void getLiveShare(final String streamId, final Activity context, final String type, final PopwindowCallback callback){
        HttpUtils.build(context)
                .load("/live/live/liveShare?stream_id="+streamId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        Logger.i("getLiveShare onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("live share-frag:"+response);
                        liveShareBean = new Gson().fromJson(response, LiveShareBean.class);
                        if (liveShareBean.resultCode.equals(ResultCode.RESULT_SUCCESS)){
                            // Comparing from the literal side keeps a null type from throwing;
                            // null simply falls to the else branch.
                            if ("normal".equals(type)){
                                SharePopWindow repotPopWindow = new SharePopWindow(context,liveShareBean);
                                repotPopWindow.setClippingEnabled(false);
                                repotPopWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                if (callback != null) {
                                    callback.isShow();
                                }
                                repotPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        EventBus.getDefault().post(new PlayVideoContralEvent());
                                        if (callback != null) {
                                            callback.isDismiss();
                                        }
                                    }
                                });
                            }else {
                                RepotFullPopWindow repotPopWindow = new RepotFullPopWindow(context, liveShareBean);
                                repotPopWindow.setClippingEnabled(false);
                                repotPopWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                if (callback != null) {
                                    callback.isShow();
                                }
                                repotPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        EventBus.getDefault().post(new PlayVideoContralEvent());
                                        if (callback != null) {
                                            callback.isDismiss();
                                        }
                                    }
                                });
                            }

                        }

                    }
                });
    }

    /**
     * Live share popup for the non-"normal" path: it inflates the video share layout and wires
     * only the backdrop and the four platform buttons.
     */
    private class RepotFullPopWindow extends PopupWindow implements View.OnClickListener {
        BaseBean mBaseBean;
        Activity mContext;


        public RepotFullPopWindow(Activity context, BaseBean baseBean) {
            super(context);
            this.mBaseBean = baseBean;
            this.mContext = context;
            // Full-window size means the layout's backdrop covers everything behind the panel, so
            // a tap outside the buttons lands on the view with id view and closes the popup.
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            // Focusable lets the popup take key events, so the back key closes it instead of
            // reaching the activity.
            this.setFocusable(true);
            // A fully transparent background drawable; PopupWindow relies on having a background
            // to handle outside touches on older platform releases.
            this.setBackgroundDrawable(new ColorDrawable(0));
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_pop_vod_share, null, false);
            View view=    inflate.findViewById(R.id.view);
            view.setOnClickListener(this);
            LinearLayout linearWeixin = inflate.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            LinearLayout linearPyq = inflate.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            LinearLayout linearQq = inflate.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            LinearLayout linearWeibo = inflate.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            this.setContentView(inflate);
        }

        /**
         * A platform click shares the live bean through ShareManager.shareLiveShare and then
         * closes the popup. With a null bean the click does nothing and the popup stays open. The
         * backdrop closes the popup without sharing.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view:
                    dismiss();
                    break;
                case R.id.linear_weixin:
                    if (mBaseBean != null) {
                        ShareManager.shareLiveShare(mContext, mBaseBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_pyq:
                    if (mBaseBean != null) {
                        ShareManager.shareLiveShare(mContext, mBaseBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    if (mBaseBean != null) {
                        ShareManager.shareLiveShare(mContext, mBaseBean, SHARE_MEDIA.QQ);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (mBaseBean != null) {
                        ShareManager.shareLiveShare(mContext, mBaseBean, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Live share popup for type "normal": it reuses the report layout but hides the report entry,
     * so only sharing and cancel remain.
     */
    class SharePopWindow extends PopupWindow implements View.OnClickListener {
        BaseBean mBaseBean;
        Activity mContext;


        public SharePopWindow(Activity context, BaseBean baseBean) {
            super(context);


            this.mBaseBean = baseBean;
            this.mContext = context;
            // ADJUST_RESIZE makes the popup window resize when the soft keyboard appears instead
            // of being covered by it.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(0));
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_pop_repot, null, false);
            View view=    inflate.findViewById(R.id.view);
            view.setOnClickListener(this);

            LinearLayout linearWeixin = inflate.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            LinearLayout linearPyq = inflate.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            LinearLayout linearQq = inflate.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            LinearLayout linearWeibo = inflate.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            LinearLayout linearJubao = inflate.findViewById(R.id.linear_jubao);
            // The report entry is hidden and given no listener, so this popup never opens
            // ReportActivity.
            linearJubao.setVisibility(View.GONE);

            TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            this.setContentView(inflate);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view:
                // The backdrop and the cancel text share one branch; both close the popup without
                // sharing.
                case R.id.tv_cancel:
                    dismiss();
                    break;
                // Each platform branch shares only when a bean is present and closes the popup
                // after the share call returns.
                case R.id.linear_weixin:
                    if (mBaseBean != null) {
                        ShareManager.shareLiveShare(mContext, mBaseBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_pyq:
                    if (mBaseBean != null) {
                        ShareManager.shareLiveShare(mContext, mBaseBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    if (mBaseBean != null) {
                        ShareManager.shareLiveShare(mContext, mBaseBean, SHARE_MEDIA.QQ);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (mBaseBean != null) {
                        ShareManager.shareLiveShare(mContext, mBaseBean, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Video share popup shown by getVodShareFull; it keeps videoId and company_id so both go to
     * ShareManager.showVideoShare along with the bean.
     */
    class VodShareWindow extends PopupWindow implements View.OnClickListener {
        BaseBean mBaseBean;
        String company_id;
        String videoId;
        Activity mContext;


        public VodShareWindow(Activity context, BaseBean baseBean, String videoId, String company_id) {
            super(context);


            this.mBaseBean = baseBean;
            this.mContext = context;
            this.company_id = company_id;
            this.videoId = videoId;

            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(0));
            // Uses the same layout as RepotFullPopWindow, so it has the backdrop and four platform
            // buttons but no report entry.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_pop_vod_share, null, false);
            View view=    inflate.findViewById(R.id.view);
            view.setOnClickListener(this);
            LinearLayout linearWeixin = inflate.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            LinearLayout linearPyq = inflate.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            LinearLayout linearQq = inflate.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            LinearLayout linearWeibo = inflate.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            this.setContentView(inflate);
        }

        @Override
        public void onClick(View view) {
            // Works like the live popups, but calls showVideoShare with the stored video id and
            // company id. A null bean leaves the popup open.
            switch (view.getId()) {
                case R.id.view:
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.linear_weixin:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_pyq:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.QQ);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Video share popup shown by getVodShare; it uses the same layout as SharePopWindow but wires
     * the report entry and can show or hide an extra section.
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {
        BaseBean mBaseBean;
        Activity mContext;
        String company_id;
        String videoId;

        /**
         * showLinear comes straight from getVodShare's isShow argument.
         */
        public RepotPopWindow(Activity context, BaseBean baseBean, final String videoId, String company_id, boolean showLinear) {
            super(context);


            this.mBaseBean = baseBean;
            this.mContext = context;
            this.company_id = company_id;
            this.videoId = videoId;
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(0));
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_pop_repot, null, false);
            View view=    inflate.findViewById(R.id.view);
            view.setOnClickListener(this);

            LinearLayout linearWeixin = inflate.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            LinearLayout linearPyq = inflate.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            LinearLayout linearQq = inflate.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            LinearLayout linearWeibo = inflate.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            LinearLayout linearJubao = inflate.findViewById(R.id.linear_jubao);
            // Unlike SharePopWindow, the report entry stays visible here and gets a listener.
            linearJubao.setOnClickListener(this);
            TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            LinearLayout linear = inflate.findViewById(R.id.linear);
            // true makes the section visible; false uses GONE, so the section takes no space in
            // the layout.
            if (showLinear){
                linear.setVisibility(View.VISIBLE);
            }else {
                linear.setVisibility(View.GONE);
            }
            this.setContentView(inflate);
        }

        @Override
        public void onClick(View view) {
            // The backdrop, cancel, a share target (with a non-null bean) or the report entry
            // closes this popup.
            switch (view.getId()) {
                case R.id.view:
                case R.id.tv_cancel:
                    dismiss();
                    break;
                // Each share branch passes the stored videoId and company_id to showVideoShare and
                // closes the popup only when a bean is present.
                case R.id.linear_weixin:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_pyq:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id,SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.QQ);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (mBaseBean != null) {
                        ShareManager.showVideoShare(mContext, mBaseBean, videoId, company_id, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
                case R.id.linear_jubao:
                    // Opens ReportActivity with the video id under the "video_id" extra. Unlike
                    // the share branches, this does not check the bean, so reporting works even
                    // without share data.
                    mContext.startActivity(new Intent(mContext,ReportActivity.class).putExtra("video_id",videoId));
                    dismiss();
                    break;
            }
        }
    }


}
