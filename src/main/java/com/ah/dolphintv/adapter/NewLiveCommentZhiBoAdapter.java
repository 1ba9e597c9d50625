/*
 * Binds LiveComment items into the new_pinglun_item row layout for a BaseQuickAdapter list,
 * filling in the avatar, name, content, time, praise count and praise icon. Tapping a row's praise
 * area sends either a praise or a cancel through ZanManager, chosen by the item's isprise flag. On
 * a success resultCode the shared LiveComment object is changed in place and the whole list is
 * redrawn. A comment whose content is the marker string shows the empty view instead.
 * CancelThumbsUp sends a cancel directly through HttpUtils inside a DCTaskMonitorCallBack task,
 * and checkLogin opens LoginActivity when no user is logged in.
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
import com.ah.dolphintv.manager.ZanManager;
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

import org.json.JSONException;
import org.json.JSONObject;

public class NewLiveCommentZhiBoAdapter extends BaseQuickAdapter<LiveComment, BaseViewHolder> {
    private Context mContext;
    /**
     * Avatar size in pixels: 35dp converted once in the constructor and reused for every row's
     * Picasso resize.
     */
    int headWidth = 0;

    /**
     * mContext must be an Activity if CancelThumbsUp is used, because that method casts it both
     * for the task monitor and for runOnUiThread.
     */
    public NewLiveCommentZhiBoAdapter(List datas, Context mContext) {
        super(R.layout.new_pinglun_item, datas);
        this.mContext = mContext;
        headWidth = DensityUtils.dp2px(mContext, 35.0F);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LiveComment item) {
        LinearLayout main_show_one = baseViewHolder.getView(R.id.linear_main_show_one);
        LinearLayout empty = baseViewHolder.getView(R.id.linear_empty);

        CircleImageView head = baseViewHolder.getView(R.id.civ_head);
        // If building the request throws, for example because Picasso rejects an empty path
        // string, the catch loads the default head drawable with the same RGB_565 config, size and
        // crop.
        try {
            Picasso.with(mContext)
                    .load(item.image)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(headWidth, headWidth)
                    .centerCrop()
                    .into(head);
        } catch (Exception e) {
            e.printStackTrace();

            Picasso.with(mContext)
                    .load(R.drawable.me_icon_head)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(headWidth, headWidth)
                    .centerCrop()
                    .into(head);
        }

        ImageView iv_zan = baseViewHolder.getView(R.id.iv_zan);
        LinearLayout ll_zan = baseViewHolder.getView(R.id.ll_control_zan);
        // Both branches set the background because row views are recycled, so a stale praised icon
        // would otherwise carry over to another comment.
        if (item.isprise) {
            iv_zan.setBackgroundResource(R.drawable.ht_icon_good_pre);
        } else {
            iv_zan.setBackgroundResource(R.drawable.ht_icon_good);
        }

        // The listener is replaced on every bind and captures the current item, so a recycled row
        // always acts on the comment it now shows.
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request direction follows the local isprise flag: a praised comment is
                // cancelled, an unpraised one is praised.
                if (item.isprise) {
                    {
                        ZanManager.getInstance().cancelPraiseLiveComment(mContext, item.getContent_id() + "", new ZanManager.Callback() {
                            @Override
                            public void onSuccess(String s) {
                                try {
                                    JSONObject result = new JSONObject(s);
                                    // optString defaults to "", so a missing resultCode counts as
                                    // failure; in that case nothing changes and no toast appears,
                                    // and onFail is empty too.
                                    if (ResultCode.RESULT_SUCCESS.equals(result.optString("resultCode", ""))) {
                                        // The count is adjusted locally rather than reloaded from
                                        // the server, and notifyDataSetChanged then redraws every
                                        // row, including this one's icon and count.
                                        item.praise_count--;
                                        item.isprise = false;
                                        notifyDataSetChanged();
                                        // The count and flag are already changed when getString
                                        // runs, so a reply without "message" still leaves the new
                                        // state in place; the exception is only printed.
                                        ToastUtils.showShort(mContext, result.getString("message"));
                                    }
                                } catch (Exception e) {
                                    System.out.println("Exception 4849484 cancel");
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }
                } else {
                    {
                        // Content id is turned into a string by concatenating with "", as the
                        // ZanManager calls take a string id.
                        ZanManager.getInstance().praiseLivComment(mContext, item.getContent_id() + "", new ZanManager.Callback() {
                            @Override
                            public void onSuccess(String s) {
                                try {
                                    JSONObject result = new JSONObject(s);
                                    if (ResultCode.RESULT_SUCCESS.equals(result.optString("resultCode", ""))) {
                                        item.praise_count++;
                                        item.isprise = true;
                                        notifyDataSetChanged();
                                        ToastUtils.showShort(mContext, result.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }
                }
            }
        });

        baseViewHolder.setText(R.id.tv_name, item.nick_name);
        baseViewHolder.setText(R.id.tv_content, item.content);
        baseViewHolder.setText(R.id.tv_time, item.create_time);
        baseViewHolder.setText(R.id.tv_zan_count, String.valueOf(item.praise_count));

        // "dcdcdcdcdc" marks a placeholder entry that shows the empty view instead
        if (item.content.equals("dcdcdcdcdc")) {
            main_show_one.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            // Both views are set on every bind so that a recycled placeholder row is restored to a
            // normal row.
            main_show_one.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a cancel for comment_type 3 with the user's token and shows the "加载中…" text while the
     * task runs; unlike the click path, it also toasts the server message when resultCode is not
     * success.
     */
    private void CancelThumbsUp(final LiveComment item) {
        new DCTaskMonitorCallBack((Activity) mContext, false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("CancelThumbsUp-:" + result);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject result1 = new JSONObject(result);
                            if (ResultCode.RESULT_SUCCESS.equals(result1.optString("resultCode", ""))) {
                                item.praise_count--;
                                item.isprise = false;
                                notifyDataSetChanged();
                                ToastUtils.showShort(mContext, result1.getString("message"));
                            } else {
                                ToastUtils.showShort(mContext, result1.getString("message"));
                            }

                        } catch (Exception e) {
                            System.out.println("Exception 4849484 cancel");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                // A failed request only prints the error; the item and the list stay unchanged.
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Callable.call may only throw Exception, so any Throwable from the synchronous
                // post is wrapped before it reaches handleFailed.
                try {
                    return HttpUtils.build(mContext)
                            .load("/vod/comment/commentCancelPraise")
                            .param("comment_type", "3")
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
     * Returns false after starting LoginActivity; it does not wait for the login, so callers must
     * stop their action on false and let the user try again.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }
}
