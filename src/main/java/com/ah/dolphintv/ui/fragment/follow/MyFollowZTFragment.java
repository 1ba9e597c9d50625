/*
 * Shows the user's followed themes in a list, driven by a LoadingLayout status. init wires the
 * adapter to the shared dataList and starts the first load. getFollowData asks FollowManager for
 * the follow list and then reads the parsed bean that FollowManager holds, choosing between the
 * success, empty and error states. An EventZTUpdate, posted for example when ZhuTiFragment cancels
 * a follow, triggers a reload. Tapping a row opens ThemeDetailActivity for that theme.
 */
package com.ah.dolphintv.ui.fragment.follow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.MyFollowZTAdapter;
import com.ah.dolphintv.bean.FollowMyZTBean;
import com.ah.dolphintv.event.EventZTUpdate;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.ui.ThemeDetailActivity;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.widget.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFollowZTFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    MyFollowZTAdapter followAdapter;
    /**
     * The adapter keeps this same list instance, so the code edits it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    List<FollowMyZTBean.ZTItem> dataList = new ArrayList<>();

    public static MyFollowZTFragment newInstance(){
        return new MyFollowZTFragment();
    }

    @Override
    protected void init() {
        // Clearing first keeps rows from an earlier init from showing alongside the fresh load.
        dataList.clear();
        followAdapter = new MyFollowZTAdapter(activity,dataList);
        listView.setAdapter(followAdapter);
        listView.setOnItemClickListener(this);
        getFollowData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_follow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions map straight onto dataList indexes because the adapter is built over this
        // list.
        String theme_id = dataList.get(position).theme_id;
        startActivity(new Intent(activity,ThemeDetailActivity.class).putExtra("theme_id",theme_id));
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof EventZTUpdate){
            getFollowData();
        }
    }

    private void getFollowData(){
        loadingLayout.setStatus(LoadingLayout.LOADING);
        FollowManager.getInstance().getZTFollow(activity, new FollowManager.FollowCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback's result string is not read; the data comes from the bean
                // FollowManager keeps on its singleton.
                FollowMyZTBean followZTBean = FollowManager.getInstance().followZTBean;
                if (followZTBean != null&&followZTBean.follow!=null){
                    if (followZTBean.follow.size()>0){
                        dataList.clear();
                        dataList.addAll(followZTBean.follow);
                        loadingLayout.setStatus(LoadingLayout.SUCCESS);
                    }else {
                        dataList.clear();
                        loadingLayout.setStatus(LoadingLayout.EMPTY);
                    }
                    followAdapter.notifyDataSetChanged();
                }else {
                    loadingLayout.setStatus(LoadingLayout.ERROR);
                }
            }

            @Override
            public void onFail() {
                loadingLayout.setStatus(LoadingLayout.ERROR);
            }
        });
    }
}
