/*
 * Renders live-room comments through BaseQuickAdapter's convert callback and lets the user praise
 * a comment or withdraw that praise on the server. The listener on the praise control is chosen
 * from item.isprise at bind time: ThumbsUp posts to the praise endpoint and CancelThumbsUp to the
 * cancel endpoint. Each runs its blocking HTTP call through
 * DCTaskMonitorCallBack.executeTaskOnMonitor and handles the reply in handleDone. On a success
 * resultCode the item's count and flag change locally and the list refreshes, which rebinds the
 * row with the opposite listener. The context must be an Activity, because both requests cast it.
 */
package com.ah.dolphintv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.LiveComment;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**直播间评论列表
 */

public class NewLiveCommentAdapter extends BaseQuickAdapter<LiveComment,BaseViewHolder> {

    /**
     * Avatar size in pixels for 35 dp, used as the square resize target.
     */
    int headWidth=0;
    private Context mContext;

    /**
     * The raw list goes to the base adapter together with the new_pinglun_item row layout.
     */
    public NewLiveCommentAdapter(List list, Context mContext) {
        super(R.layout.new_pinglun_item,list);
        this.mContext=mContext;
        headWidth= DensityUtils.dp2px(mContext,35);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveComment item) {
        CircleImageView civHead=helper.getView(R.id.civ_head);

        try {
            // RGB_565 halves the memory per pixel. resize plus centerCrop fills the square avatar
            // without distorting it.
            Picasso.with(mContext)
                    .load(item.image)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(headWidth, headWidth)
                    .centerCrop()
                    .into(civHead);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).load(R.drawable.me_icon_head)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(headWidth, headWidth)
                    .centerCrop()
                    .into(civHead);
        }
        ImageView img=helper.getView(R.id.iv_zan);
        LinearLayout thumbsUp=helper.getView(R.id.ll_control_zan);

            // The listener is replaced on every bind, so a recycled row never keeps the action
            // meant for its previous comment.
            if (item.isprise){
                img.setBackgroundResource(R.drawable.ht_icon_good_pre);
                thumbsUp.setOnClickListener(new View.OnClickListener() {//取消点赞
                    @Override
                    public void onClick(View v) {
                        CancelThumbsUp(item);
                    }
                });
            }else{
                img.setBackgroundResource(R.drawable.ht_icon_good);
                thumbsUp.setOnClickListener(new View.OnClickListener() {//点赞
                    @Override
                    public void onClick(View v) {
                        ThumbsUp(item);
                    }
                });
            }

            helper.setText(R.id.tv_name,item.nick_name);
            helper.setText(R.id.tv_content,item.content);
            helper.setText(R.id.tv_time,item.create_time);
            // The count is turned into a string first, because an int passed to setText would be
            // taken as a string resource id.
            helper.setText(R.id.tv_zan_count,String.valueOf(item.praise_count));



    }

    /**
     * 点赞
     */
    private void ThumbsUp(final LiveComment item) {
        new DCTaskMonitorCallBack((Activity) mContext,false,"加载中…"){
            @Override
            protected void handleDone(Object data) {
                // The cast expects call() below to have produced a String.
                final String result = (String) data;
                System.out.println("ThumbsUp-:"+result);
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs through runOnUiThread, so the adapter change and the toast happen
                        // on the UI thread whatever thread handleDone used. A JSON error, or a
                        // missing message, is caught and only logged.
                        try{
                            JSONObject object=new JSONObject(result);
                            // optString with a default of "" means a missing resultCode counts as
                            // failure instead of throwing.
                            if (ResultCode.RESULT_SUCCESS.equals(object.optString("resultCode", ""))) {
                                // Example: a count of 5 becomes 6 and isprise turns true, so the
                                // refresh gives the row the cancel listener.
                                item.praise_count=item.praise_count+1;
                                item.isprise=true;
                                notifyDataSetChanged();

                                ToastUtils.showShort(mContext, object.getString("message"));

                            }else {
                                ToastUtils.showShort(mContext, object.getString("message"));
                            }
                        }catch (Exception e){
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                // A failed request is only logged; the item and its row keep their previous state.
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // Runs inside the monitor's Callable, and its return value is what handleDone
                    // receives. comment_type is the fixed value 4 in both requests, and the id
                    // comes from item.content_id.
                    return  HttpUtils.build(mContext)
                            .load("/vod/comment/commentPraise")
                            .param("comment_type", "4")
                            .param("comment_id", String.valueOf(item.content_id))
                            .headerToken()
                            .postString_Sync();



                } catch (Throwable throwable) {
                    // Wrapped because Callable.call may only throw Exception, not every Throwable.
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * 取消点赞
     * @param item
     */
    private void CancelThumbsUp(final LiveComment item) {
        new DCTaskMonitorCallBack((Activity) mContext,false,"加载中…"){
            @Override
            protected void handleDone(Object data) {
                final String result = (String) data;
                System.out.println("CancelThumbsUp-:"+result);

                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            JSONObject object=new JSONObject(result);
                            if (ResultCode.RESULT_SUCCESS.equals(object.optString("resultCode", ""))) {

                                // This mirrors ThumbsUp: a count of 6 drops to 5 and the row
                                // returns to the praise listener.
                                item.praise_count=item.praise_count-1;
                                item.isprise=false;
                                notifyDataSetChanged();

                                ToastUtils.showShort(mContext, object.getString("message"));

                            }else {
                                ToastUtils.showShort(mContext, object.getString("message"));
                            }
                        }catch (Exception e){
                            System.out.println("Exception 4849484 cancel");
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return  HttpUtils.build(mContext)
                            .load("/vod/comment/commentCancelPraise")
                            .param("comment_type", "4")
                            .param("comment_id", String.valueOf(item.content_id))
                            .headerToken()
                            .postString_Sync();



                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }


    /**
     * 检查是否是登录状态
     */
    public boolean checkLogin(){
        // startActivity does not wait for the login screen, so the value returned below is read
        // right away. It is false whenever this check failed, unless the state changes in between.
        if (!LoginManager.getInstance().isLogined()){
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }
}
