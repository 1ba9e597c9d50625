/*
 * A lazily loaded tab that lists a channel's items in an XListView, topped by a header image that
 * opens SpecialActivity. onCreateView reads memu_id, and initData builds the header and adapter
 * and asks for the first page. getTabData sends channel_id and the currentNumber cursor through
 * the HttpUtils builder. Its callback replaces or extends tabItemBeanList, updates the header and
 * notifies the adapter. Refresh, pull-down and an EventCollectUpdate all restart from cursor 0.
 */
package com.ah.dolphintv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.TabAdapter;
import com.ah.dolphintv.bean.TabBean;
import com.ah.dolphintv.event.EventCollectUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.SpecialActivity;
import com.ah.dolphintv.ui.base.BaseLazyFragment;
import com.ah.dolphintv.widget.RoundTransform;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TabFragment extends BaseLazyFragment implements XListView.IXListViewListener {
    @BindView(R.id.xListView)
    XListView xListView;
    /**
     * The same list instance is given to TabAdapter in initData, so changes here show after
     * notifyDataSetChanged.
     */
    List<TabBean.ListEntity> tabItemBeanList = new ArrayList<>();
    List<TabBean.TopicEntity> mTopicEntities = new ArrayList<>();

    private String memu_id;
    TabAdapter adapter;
    /**
     * The last parsed reply. The header click reads its first topic id.
     */
    TabBean tabBean;
    private View headView;
    private ImageView image;
    private TextView name;

    public static Fragment newInstance(String memu_id) {
        Fragment fragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memu_id", memu_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_tab;
    }

    /**
     * Overwritten from every parsed reply, even one without a success code, and sent on each
     * request including "0".
     */
    private int currentNumber = 0;

    @Override
    public void initData() {
        tabItemBeanList.clear();
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);

        // The header is added before setAdapter, which older ListView versions require.
        headView = getLayoutInflater().inflate(R.layout.channel_headview, null);
        image = (ImageView) headView.findViewById(R.id.image);
        name = (TextView) headView.findViewById(R.id.name);
        xListView.addHeaderView(headView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialActivity.class);
                // The topic_id extra is set only once a reply with a first top pic has arrived.
                // Otherwise SpecialActivity starts without it.
                if (tabBean != null && tabBean.getFirstTopPic() != null)
                    intent.putExtra("topic_id", "" + tabBean.getFirstTopPic().getTopic_id());
                startActivity(intent);
            }
        });

        adapter = new TabAdapter(activity, tabItemBeanList);
        xListView.setAdapter(adapter);
        getTabData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // memu_id is read each time a view is created, and getTabData sends it as channel_id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            memu_id = bundle.getString("memu_id");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabItemBeanList.clear();
        // The cleared list is replaced by a new one, and the next initData builds a fresh adapter
        // around it.
        tabItemBeanList = new ArrayList<>();
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof EventCollectUpdate) {
            adapter.notifyDataSetChanged();
            // A collection change reloads from the first page as a refresh, replacing the items.
            currentNumber = 0;
            getTabData(true);
        }
    }


    @Override
    public void onRefresh() {
        currentNumber = 0;
        // Re-enables load-more, which a load-more reply with an empty page turns off.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        getTabData(true);

    }

    @Override
    public void onLoadMore() {
        getTabData(false);
    }

    /**
     * Waits 1000 ms before ending both indicators and setting the refresh label, so the header
     * does not vanish at once.
     */
    private void stop() {
        xListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView.stopRefresh();
                xListView.stopLoadMore();
                xListView.setRefreshTime("刚刚");
            }
        }, 1000);

    }

    public void getTabData(final boolean isRefresh) {
        HttpUtils.build(activity)
                .load("/index/index/channel")
                .param("channel_id", memu_id)
                .param("currentNumber", "" + currentNumber)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getTabData："+currentNumber + "---" + response);
                        // Indicators stop on every reply, before parsing and whatever the result
                        // code.
                        stop();
                        tabBean = new Gson().fromJson(response, TabBean.class);
                        currentNumber = tabBean.getCurrentNumber();
                        if (tabBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                            // A refresh replaces both lists. A load-more appends and turns
                            // load-more off only for an empty page, so a page of 3 items leaves it
                            // on.
                            if (isRefresh) {
                                tabItemBeanList.clear();
                                tabItemBeanList.addAll(tabBean.getList());
                                mTopicEntities.clear();
                                mTopicEntities.addAll(tabBean.getTopic());
                            } else {
                                if (tabBean.getList().size() == 0)
                                    xListView.setPullLoadEnable(false);
                                tabItemBeanList.addAll(tabBean.getList());
                            }
                            if (tabBean.getFirstTopPic() != null)
                                name.setText(tabBean.getFirstTopPic().getTopic_name());
                            // Any exception while building the image request falls back to the
                            // placeholder, including the NullPointerException when the reply has
                            // no first top pic.
                            try {
                                Picasso.with(activity)
                                        .load(tabBean.getFirstTopPic().getTopic_coverimage())
                                        .placeholder(R.drawable.shape_placeholder)
                                        .fit()
                                        .transform(new RoundTransform())
                                        .into(image);
                            } catch (Exception e) {
                                Picasso.with(activity)
                                        .load(R.drawable.shape_placeholder)
                                        .fit()
                                        .transform(new RoundTransform())
                                        .into(image);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }
}
