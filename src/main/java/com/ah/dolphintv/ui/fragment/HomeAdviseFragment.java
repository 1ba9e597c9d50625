/*
 * Builds the home recommendation list in two requests: the index call fetches recommend, live and
 * theme sections, then getVideoList fetches the first page of videos. renderData flattens these
 * into typed rows: 1 for recommend, 2 for each live item, 3 for themes and 4 for each video.
 * Load-more requests further video pages by currentNumber and appends type-4 rows. Refresh and
 * EventHomeUpdate reset the cursor and restart from the index call.
 */
package com.ah.dolphintv.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.HomeAdviseAdapter;
import com.ah.dolphintv.bean.HomeAdviseBean;
import com.ah.dolphintv.bean.HomeAdviseTypeBean;
import com.ah.dolphintv.bean.VideoListBean;
import com.ah.dolphintv.event.EventHomeUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 首页推荐
 */
public class HomeAdviseFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Assigned in onCreateView and released in onDestroyView; after that xListView is null, which
     * is why the delayed and async code checks it.
     */
    Unbinder unbinder;
    @BindView(R.id.xListView)
    XListView xListView;

    HomeAdviseAdapter homeAdapter;
    /**
     * Latest index response. Its video list is replaced by the first video page. A null value
     * tells onEvent that no index load has succeeded yet.
     */
    HomeAdviseBean adviseBean;
    List<HomeAdviseTypeBean> dataList = new ArrayList<>();
    private VideoListBean videoListBean;

    /**
     * Video paging cursor; 0 asks for the first page and each video response overwrites it.
     */
    private int currentNumber = 0;

    public static Fragment newInstance() {
        return new HomeAdviseFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_advise;
    }

    /**
     * Starts the chain with the index request.
     */
    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);
        currentNumber = 0;
        getHomeData();
    }

    /**
     * Redraws existing rows when the fragment becomes visible again, without any network request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventHomeUpdate) {
            // Reloads are skipped while the view is unbound or before the first index load has
            // succeeded.
            if (xListView == null) {
                return;
            }
            if (adviseBean == null) {
                return;
            }
            currentNumber = 0;
            getHomeData();
        }
    }

    @Override
    public void onRefresh() {
        currentNumber = 0;
        getHomeData();
    }

    /**
     * Load-more skips the index call and fetches only the next video page.
     */
    @Override
    public void onLoadMore() {
        getVideoList(false);
    }

    /**
     * Stopping is delayed by one second. Because the view can be destroyed during that second,
     * xListView is checked again inside the runnable.
     */
    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (xListView == null) {
                        return;
                    }
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                    xListView.setRefreshTime("刚刚");
                }
            }, 1000);
        }
    }

    /**
     * Month-day hour:minute text, shown as the initial refresh time.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        return format.format(new Date());
    }

    private void getHomeData() {
        HttpUtils.build(activity)
                .load("/index/index/index")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("首页推荐：" + response);
                        // Any videos in the index response are dropped so that only the paged list
                        // fills the video section; getVideoList(true) then refills it.
                        stopRefreshAndLoadMore();
                        adviseBean = new Gson().fromJson(response, HomeAdviseBean.class);
                        if (adviseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            adviseBean.video.clear();
                            getVideoList(true);
                        }
                    }
                });
    }

    private void getVideoList(final boolean isRefresh) {
        HttpUtils.build(activity)
                .load("/Index/Index/videoList")
                .param("currentNumber", String.valueOf(currentNumber))
                .param("system_and", "a")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("最新优选视频分页：" + response);
                        videoListBean = new Gson().fromJson(response, VideoListBean.class);
                        // The next load-more uses the cursor the server returns.
                        currentNumber = videoListBean.getCurrentNumber();
                        // A refresh replaces the video section and rebuilds every row; load-more
                        // only appends type-4 rows and notifies the adapter.
                        if (isRefresh) {
                            adviseBean.video.clear();
                            adviseBean.video.addAll(videoListBean.getData().getVideo());
                            renderData();
                        } else {
                            for (HomeAdviseBean.Video video : videoListBean.getData().getVideo()) {
                                HomeAdviseTypeBean homeAdviseTypeBean = new HomeAdviseTypeBean(4, video);
                                dataList.add(homeAdviseTypeBean);
                            }
                            homeAdapter.notifyDataSetChanged();
                        }
                        // Load-more stays enabled only while the last page returned at least one
                        // video; an empty page turns it off.
                        if (xListView != null && videoListBean != null
                                && videoListBean.getData().getVideo() != null
                                && videoListBean.getData().getVideo().size() > 0) {
                            xListView.setPullLoadEnable(true);
                        } else if (xListView != null) {
                            xListView.setPullLoadEnable(false);
                        }
                        stopRefreshAndLoadMore();
                    }
                });
    }

    /**
     * Rebuilds dataList in a fixed order: recommend, live, theme, videos. typeNumber counts the
     * non-empty sections; with only recommend and three videos it ends at 2, and the rows are one
     * type-1 row followed by three type-4 rows. For live items and videos, only the first row of
     * each section gets the true flag.
     */
    private void renderData() {
        dataList.clear();
        // Returns when either the adapter or the list is null. dataList has already been
        // cleared.
        if (homeAdapter == null || xListView == null) {
            return;
        }
        int typeNumber = 0;
        if (adviseBean.recommend != null && adviseBean.recommend.size() > 0) {
            HomeAdviseTypeBean homeAdviseTypeBean = new HomeAdviseTypeBean(1, adviseBean.recommend);
            dataList.add(homeAdviseTypeBean);
            typeNumber++;
            homeAdapter.setTypeNumber(typeNumber);
        }
        if (adviseBean.live != null && adviseBean.live.size() > 0) {
            for (int i = 0; i < adviseBean.live.size(); i++) {
                HomeAdviseTypeBean homeAdviseTypeBean = new HomeAdviseTypeBean(2, adviseBean.live.get(i), i == 0);
                dataList.add(homeAdviseTypeBean);
            }
            typeNumber++;
            homeAdapter.setTypeNumber(typeNumber);
        }
        if (adviseBean.theme != null && adviseBean.theme.size() > 0) {
            HomeAdviseTypeBean homeAdviseTypeBean = new HomeAdviseTypeBean(3, adviseBean.theme);
            dataList.add(homeAdviseTypeBean);
            typeNumber++;
            homeAdapter.setTypeNumber(typeNumber);
        }
        if (adviseBean.video != null && adviseBean.video.size() > 0) {
            for (int i = 0; i < adviseBean.video.size(); i++) {
                HomeAdviseTypeBean homeAdviseTypeBean = new HomeAdviseTypeBean(4, adviseBean.video.get(i), i == 0);
                dataList.add(homeAdviseTypeBean);
            }
            typeNumber++;
            homeAdapter.setTypeNumber(typeNumber);
        }
        // The adapter is attached again on every render before being notified.
        xListView.setAdapter(homeAdapter);
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release it.
        unbinder=ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
