/*
 * Plays a vertical list of video items, with one list entry per bean in mList. initData builds ten
 * sample beans (numbered 1 to 10) and sets up the adapter, whose load-more hook adds beans 11 to
 * 15 after a delay. When a row scrolls off screen, or stopPlayByPosition is called, any bean
 * marked PLAYING is paused. Its playback progress is saved, its status becomes HAVE_PAUSED, and
 * the play icon and cover image are shown again.
 */
package com.ah.dolphintv.ui;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.VideoPlayRecyclerAdapter;
import com.ah.dolphintv.bean.VideoPlayBean;
import com.ah.dolphintv.constant.VideoStatusE;
import com.ah.dolphintv.loadmore.CustomLoadMoreView;
import com.ah.dolphintv.ui.base.BaseFragmentActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.SuperDividerItemDecoration;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.DecorateView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 播放页面
 */
public class VideoPlayActiivty extends BaseFragmentActivity {

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    /**
     * Kept as a field so the detach listener and stopPlayByPosition can map between row views and
     * positions.
     */
    LinearLayoutManager layoutManager;
    VideoPlayRecyclerAdapter mAdapter;
    /**
     * Holds per-item play status and progress, which both pause paths read and update by position.
     */
    ArrayList<VideoPlayBean> mList = new ArrayList<>();
    /**
     * A load-more batch smaller than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    protected int getContentLayout() {
        return R.layout.video_player_main;
    }

    @Override
    protected void initData() {

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        // Rows are separated by a 2dp divider in the text_gray1 colour.
        mRecyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(activity)
                .setDividerWidth(DensityUtils.dp2px(activity, 2.0f))
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setDividerColor(getResources().getColor(R.color.text_gray1))
                .build());


        for (int position = 0; position < 10; position++) {
            int poi = position + 1;
            VideoPlayBean bean = new VideoPlayBean();

            // Numbers below 10 get a leading zero in the file name, for example poi 3 gives
            // image-03.jpg and dongfang-03.mp4, while poi 10 gives image-10.jpg.
            if (poi < 10) {
                bean.setVideoImageUrl("http://203.0.113.10:8080/TestOne/kfuse/image-0" + poi + ".jpg");
                bean.setPlayUrl("http://203.0.113.10:8080/TestOne/kfuse/dongfang-0" + poi + ".mp4");
            } else {
                bean.setVideoImageUrl("http://203.0.113.10:8080/TestOne/kfuse/image-" + poi + ".jpg");
                bean.setPlayUrl("http://203.0.113.10:8080/TestOne/kfuse/dongfang-" + poi + ".mp4");
            }
            bean.setTitle("动画:健四郎打败了圣帝沙傲莎健四郎打败了圣帝沙傲莎健" + poi);

            mList.add(bean);
        }

        System.out.println("mList--:" + mList.size());

        mAdapter = new VideoPlayRecyclerAdapter(mList, activity);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the list nears its end, and loadMore later reports back with
        // loadMoreEnd or loadMoreComplete.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }); //设置加载更多
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            /**
             * item离开时 停止视频
             */
            @Override
            public void onChildViewDetachedFromWindow(View view) {

                // The position from the layout manager is used as an index into mList. An
                // out-of-range index throws inside the try, and the exception is only printed.
                int position = layoutManager.getPosition(view);
                System.out.println("Detached positin--:" + position);

                try {
                    VideoPlayBean videoPlayBeanOld = mList.get(position);

                    if (videoPlayBeanOld.getPlayStauts() == VideoStatusE.PLAYING) {
                        ImageView fmImage = view.findViewById(R.id.iv_image_fm);
                        ImageView controlPlay = view.findViewById(R.id.iv_control_play);
                        DecorateView decorateView = view.findViewById(R.id.video_DecorateView);
                        // The player's current playback time is multiplied by 1000 before it is
                        // stored, so a reading of 12 is saved as 12000.
                        videoPlayBeanOld.setPlayProgress(decorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000);
                        decorateView.getmLivePlayer().pause();
                        videoPlayBeanOld.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                        controlPlay.setBackgroundResource(R.drawable.play_big_self);
                        fmImage.setVisibility(View.VISIBLE);
                        // intoHolder is cleared together with the pause, as in stopPlayByPosition.
                        videoPlayBeanOld.intoHolder = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * A background thread sleeps 1200 ms, then builds the batch and changes the adapter on the UI
     * thread, so the adapter is only changed from the UI thread.
     */
    private void loadMore() {
        ArrayList<VideoPlayBean> list = new ArrayList();

        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1200);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Positions 10 to 14 give poi 11 to 15, so every item takes the unpadded
                        // branch.
                        for (int position = 10; position < 15; position++) {
                            int poi = position + 1;
                            VideoPlayBean bean = new VideoPlayBean();

                            if (poi < 10) {
                                bean.setVideoImageUrl("http://203.0.113.10:8080/TestOne/kfuse/image-0" + poi + ".jpg");
                                bean.setPlayUrl("http://203.0.113.10:8080/TestOne/kfuse/dongfang-0" + poi + ".mp4");
                            } else {
                                bean.setVideoImageUrl("http://203.0.113.10:8080/TestOne/kfuse/image-" + poi + ".jpg");
                                bean.setPlayUrl("http://203.0.113.10:8080/TestOne/kfuse/dongfang-" + poi + ".mp4");
                            }
                            bean.setTitle("动画:健四郎打败了圣帝沙傲莎健四郎打败了圣帝沙傲莎健" + poi);

                            list.add(bean);
                        }

                        int size = list == null ? 0 : list.size();
                        if (size > 0) {
                            mAdapter.addData(list);
                        }
                        // Each batch has 5 items, fewer than PAGE_SIZE 10, so the first load-more
                        // appends them, ends paging and shows the no-more-data toast.
                        if (size < PAGE_SIZE) {
                            mAdapter.loadMoreEnd(false);
                            ToastUtils.showShort(activity, "没有更多数据了");
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 找到正在播放的视频停止播放
     */
    public void stopPlayByPosition() {

        // Scans every bean in mList and applies the same pause steps as the detach listener,
        // finding each row's view through findViewByPosition.
        for (int position = 0; position < mList.size(); position++) {

            VideoPlayBean videoPlayBeanOld = mList.get(position);

            if (videoPlayBeanOld.getPlayStauts() == VideoStatusE.PLAYING) {

                View view = layoutManager.findViewByPosition(position);
                ImageView fmImage = view.findViewById(R.id.iv_image_fm);
                ImageView controlPlay = view.findViewById(R.id.iv_control_play);
                DecorateView decorateView = view.findViewById(R.id.video_DecorateView);
                videoPlayBeanOld.setPlayProgress(decorateView.getmLivePlayer().getCurrentPlaybackTime() * 1000);
                decorateView.getmLivePlayer().pause();
                videoPlayBeanOld.setPlayStauts(VideoStatusE.HAVE_PAUSED);
                controlPlay.setBackgroundResource(R.drawable.play_big_self);
                fmImage.setVisibility(View.VISIBLE);
                videoPlayBeanOld.intoHolder = false;
            }
        }

    }

}
