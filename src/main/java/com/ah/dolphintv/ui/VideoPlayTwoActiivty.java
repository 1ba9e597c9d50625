/*
 * Shows a vertical RecyclerView of fifteen video items and pauses playback when a playing item's
 * view leaves the window. initData sets up the layout manager and divider, fills mList with beans
 * whose image and play URLs carry a two-digit index, and passes the list to VideoRecyclerAdapter.
 * It then registers a detach listener. That listener and stopPlayByPosition run the same pause
 * steps: save the player's current time times 1000 as progress, pause the item's DecorateView
 * player, mark the bean HAVE_PAUSED, restore the play icon and cover image, and clear intoHolder.
 * Beans are looked up by layout position, so mList order must match adapter order.
 */
package com.ah.dolphintv.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.VideoRecyclerAdapter;
import com.ah.dolphintv.bean.VideoPlayBean;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.ui.base.BaseFragmentActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.SuperDividerItemDecoration;
import com.ah.dolphintv.widget.DecorateView;

import java.util.ArrayList;

public class VideoPlayTwoActiivty  extends BaseFragmentActivity {

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    private static final int PAGE_SIZE = 10;

    /**
     * Kept as a field so the detach listener and stopPlayByPosition can map between item views and
     * positions in mList.
     */
    LinearLayoutManager layoutManager;

    /**
     * Index i holds the bean for adapter position i; play status and saved progress live on each
     * bean.
     */
    ArrayList<VideoPlayBean> mList = new ArrayList<>();
    VideoRecyclerAdapter mAdapter;

    @Override
    protected void initData() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(activity)
                .setDividerWidth(DensityUtils.dp2px(activity, 2.0F)) // 设置分割线的宽度
                .setOrientation(LinearLayoutManager.VERTICAL) // 设置分割线的方向
                .setDividerColor(getResources().getColor(R.color.text_gray1)) // 设置分割线的颜色
                .build());
        // i is incremented at the top of the body, so the beans are numbered 1 to 15, not 0 to 14.
        for (int i = 0; i < 15; ) {
            VideoPlayBean bean = new VideoPlayBean();
            i++;
            // Indices below 10 get a leading zero so every name has two digits: i = 7 gives
            // image-07.jpg and dongfang-07.mp4, while i = 12 gives image-12.jpg and
            // dongfang-12.mp4.
            if (i < 10) {
                bean.setVideoImageUrl("http://192.168.0.182:8080/TestOne/kfuse/image-0" + i + ".jpg");
                bean.setPlayUrl("http://192.168.0.182:8080/TestOne/kfuse/dongfang-0" + i + ".mp4");
            } else {
                bean.setVideoImageUrl("http://192.168.0.182:8080/TestOne/kfuse/image-" + i + ".jpg");
                bean.setPlayUrl("http://192.168.0.182:8080/TestOne/kfuse/dongfang-" + i + ".mp4");
            }
            bean.setTitle("动画:健四郎打败了圣帝沙傲莎健四郎打败了圣帝沙傲莎健" + i);
            mList.add(bean);
        }
        System.out.println("mList--:" + mList.size());
        // The adapter gets the same mList object that the detach listener and stopPlayByPosition
        // read and update.
        mAdapter = new VideoRecyclerAdapter(mList, activity);
        mRecyclerView.setAdapter(mAdapter);
        // Pause a playing item once its view leaves the window
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Any exception from the lookup or the player calls is caught and only printed, so
                // a failing item does not stop the detach handling.
                int positin = layoutManager.getPosition(view);
                System.out.println("Detached positin--:" + positin);
                try {
                    VideoPlayBean bean = mList.get(positin);
                    // Only a PLAYING item is paused; paused or idle items leave the window with no
                    // change.
                    if (bean.getPlayStauts() == VideoStatusE.PLAYING) {
                        ImageView imageFm = view.findViewById(R.id.iv_image_fm);
                        ImageView controlPlay = view.findViewById(R.id.iv_control_play);
                        DecorateView decorateView = view.findViewById(R.id.video_DecorateView);
                        // The playback time is multiplied by 1000 before it is stored, so a
                        // reported time of 12.5 is saved as 12500.
                        bean.setPlayProgress(decorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000);
                        decorateView.getmLivePlayer().pause();
                        bean.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                        controlPlay.setBackgroundResource(R.drawable.play_big_self);
                        imageFm.setVisibility(View.VISIBLE);
                        bean.intoHolder = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.video_player_main;
    }

    /**
     * Walks the whole list and pauses every bean marked PLAYING, finding its item view through the
     * layout manager. It has no try block, so an exception here reaches the caller.
     */
    public void stopPlayByPosition() {
        for (int i = 0; i < mList.size(); i++) {
            VideoPlayBean bean = mList.get(i);
            if (bean.getPlayStauts() == VideoStatusE.PLAYING) {
                View v = layoutManager.findViewByPosition(i);
                ImageView imageFm = v.findViewById(R.id.iv_image_fm);
                ImageView controlPlay = v.findViewById(R.id.iv_control_play);
                DecorateView decorateView = v.findViewById(R.id.video_DecorateView);
                bean.setPlayProgress(decorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000);
                decorateView.getmLivePlayer().pause();
                bean.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                controlPlay.setBackgroundResource(R.drawable.play_big_self);
                imageFm.setVisibility(View.VISIBLE);
                bean.intoHolder = false;
            }
        }
    }
}
