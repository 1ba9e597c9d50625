/*
 * Renders the live home feed as three row kinds: an ongoing broadcast, an upcoming one and a
 * replay, each with its own layout registered in the constructor. The library picks the layout
 * from each bean's item type, and convert binds by the holder's view type. Each row gets count
 * text, a title and a cover sized to a fixed ratio, plus a click that opens the live detail screen
 * with the entry's stream and object ids. Cover dimensions are computed once in the constructor
 * from the screen width and reused for every row.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.ZhiBoHomeBean;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LiveNewMainAdapter extends BaseMultiItemQuickAdapter<ZhiBoHomeBean, BaseViewHolder> {

    /**
     * Used for Picasso, for building the detail intent and for starting it.
     */
    private Context sContext;
    /**
     * The screen width minus 12dp of margin on each side, in pixels.
     */
    private int picWidth;
    /**
     * Cover height, keeping a 9:5 width-to-height ratio.
     */
    private int picHeight;

    public LiveNewMainAdapter(Context mContext, List<ZhiBoHomeBean> list) {
        super(list);
        // Each view type is tied to its layout here; a bean whose type is none of these three
        // falls through the switch in convert without binding.
        addItemType(ZhiBoHomeBean.PLAYING, R.layout.new_live_home_item1);
        addItemType(ZhiBoHomeBean.YU_GAO, R.layout.new_live_home_item2);
        addItemType(ZhiBoHomeBean.HUI_FANG, R.layout.new_live_home_item3);

        sContext = mContext;
        picWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 12) * 2;
        // Integer division truncates; for example, a 1080px screen at density 3 turns 12dp into
        // 36px, so picWidth = 1080 - 72 = 1008 and picHeight = 1008 * 5 / 9 = 560.
        picHeight = picWidth * 5 / 9;
    }

    /**
     * Public handle to the playing animation of the most recently bound live row; each such bind
     * replaces it.
     */
    public AnimationDrawable ivAnimateDrawable;

    @Override
    protected void convert(BaseViewHolder holder, ZhiBoHomeBean zhiBoHomeBean) {

        // Dispatches on the holder's view type, which the library derived from the same bean, so
        // each case reads only the fields its layout shows.
        switch (holder.getItemViewType()) {
            case ZhiBoHomeBean.PLAYING:
                if (zhiBoHomeBean == null) {
                    return;
                }
                // Live rows show the current viewer number with a fixed suffix, while upcoming
                // rows show the appointment count and replay rows show how many have watched.
                holder.setText(R.id.tv_person_count, zhiBoHomeBean.getData().number + "人在看");
                holder.setText(R.id.tv_title, zhiBoHomeBean.getData().title);

                ImageView iv_animate = holder.getView(R.id.iv_animate);
                // The animation drawable is set as the background and started on every bind, so
                // recycled live rows always animate.
                iv_animate.setBackgroundResource(R.drawable.zhibo_playing);
                ivAnimateDrawable = (AnimationDrawable) iv_animate.getBackground();
                ivAnimateDrawable.start();

                RelativeLayout rl_main_live = holder.getView(R.id.rl_main_live);
                // The container's existing layout params are resized in place and applied again so
                // the row matches the computed cover size.
                ViewGroup.LayoutParams layoutParams_1 = rl_main_live.getLayoutParams();
                layoutParams_1.width = picWidth;
                layoutParams_1.height = picHeight;
                rl_main_live.setLayoutParams(layoutParams_1);


                ImageView iv_fm1 = holder.getView(R.id.iv_fm);
                // Exceptions while building the request are logged, and the view shows the
                // placeholder instead.
                try {
                    // The request is resized to the container's pixel size and center-cropped, so
                    // the bitmap fills the box without distortion; RGB_565 uses half the memory
                    // per pixel of ARGB_8888.
                    Picasso.with(sContext).load(zhiBoHomeBean.getData().coverimage)
                            .placeholder(R.drawable.default_use)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth, picHeight)
                            .centerCrop()
                            .into(iv_fm1);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Cancelling first stops an earlier request still tied to this recycled view
                    // from overwriting the placeholder.
                    Picasso.with(sContext).cancelRequest(iv_fm1);
                    iv_fm1.setImageResource(R.drawable.default_use);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every row kind opens the same detail screen, and the listener reads the
                        // ids from the captured bean at click time.
                        Intent detailedIntent = new Intent(sContext, NewLiveDetailActivity.class);
                        detailedIntent.putExtra("stream_id", zhiBoHomeBean.getData().stream_id);
                        detailedIntent.putExtra("object_id", zhiBoHomeBean.getData().object_id);
                        sContext.startActivity(detailedIntent);


                    }
                });


                break;
            case ZhiBoHomeBean.YU_GAO:

                if (zhiBoHomeBean == null) {
                    return;
                }
                holder.setText(R.id.tv_person_count, zhiBoHomeBean.getData().appointment_count + "人预约");
                holder.setText(R.id.tv_title, zhiBoHomeBean.getData().title);
                // Upcoming rows also show the scheduled start time exactly as received.
                holder.setText(R.id.tv_live_time, "直播时间 :" + zhiBoHomeBean.getData().start_time);

                RelativeLayout rl_main_live1 = holder.getView(R.id.rl_main_live);
                ViewGroup.LayoutParams layoutParams_2 = rl_main_live1.getLayoutParams();
                layoutParams_2.width = picWidth;
                layoutParams_2.height = picHeight;
                rl_main_live1.setLayoutParams(layoutParams_2);

                ImageView iv_fm2 = holder.getView(R.id.iv_fm);
                try {
                    Picasso.with(sContext).load(zhiBoHomeBean.getData().coverimage)
                            .placeholder(R.drawable.default_use)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth, picHeight)
                            .centerCrop()
                            .into(iv_fm2);

                } catch (Exception e) {
                    e.printStackTrace();
                    Picasso.with(sContext).cancelRequest(iv_fm2);
                    iv_fm2.setImageResource(R.drawable.default_use);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent detailedIntent = new Intent(sContext, NewLiveDetailActivity.class);
                        detailedIntent.putExtra("stream_id", zhiBoHomeBean.getData().stream_id);
                        detailedIntent.putExtra("object_id", zhiBoHomeBean.getData().object_id);
                        sContext.startActivity(detailedIntent);

                    }
                });

                break;
            case ZhiBoHomeBean.HUI_FANG:

                if (zhiBoHomeBean == null) {
                    return;
                }
                holder.setText(R.id.tv_person_count, zhiBoHomeBean.getData().number + "人看过");
                holder.setText(R.id.tv_title, zhiBoHomeBean.getData().title);

                RelativeLayout rl_main_live2 = holder.getView(R.id.rl_main_live);
                ViewGroup.LayoutParams layoutParams_3 = rl_main_live2.getLayoutParams();
                layoutParams_3.width = picWidth;
                layoutParams_3.height = picHeight;
                rl_main_live2.setLayoutParams(layoutParams_3);

                ImageView iv_fm3 = holder.getView(R.id.iv_fm);

                try {
                    Picasso.with(sContext).load(zhiBoHomeBean.getData().coverimage)
                            .placeholder(R.drawable.default_use)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth, picHeight)
                            .centerCrop()
                            .into(iv_fm3);

                } catch (Exception e) {
                    e.printStackTrace();
                    Picasso.with(sContext).cancelRequest(iv_fm3);
                    iv_fm3.setImageResource(R.drawable.default_use);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent detailedIntent = new Intent(sContext, NewLiveDetailActivity.class);
                        detailedIntent.putExtra("stream_id", zhiBoHomeBean.getData().stream_id);
                        detailedIntent.putExtra("object_id", zhiBoHomeBean.getData().object_id);
                        sContext.startActivity(detailedIntent);

                    }
                });
                break;
        }

    }
}
