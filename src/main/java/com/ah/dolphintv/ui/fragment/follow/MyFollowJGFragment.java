/*
 * Lists the entries the user follows, loaded through FollowManager, and opens OrgActivity on a
 * tap. initData builds the adapter, shows the loading state and fetches. The reply is read back
 * from the manager singleton's followJGBean rather than from the callback argument. It is then
 * copied into dataList and mapped to SUCCESS, EMPTY or ERROR on the LoadingLayout, and an
 * EventJGUpdate runs the same fetch again.
 */
package com.ah.dolphintv.ui.fragment.follow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.MyFollowJGAdapter;
import com.ah.dolphintv.bean.FollowMyJGBean;
import com.ah.dolphintv.event.EventJGUpdate;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.ui.OrgActivity;
import com.ah.dolphintv.ui.base.BaseLazyFragment;
import com.ah.dolphintv.widget.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFollowJGFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.listView)
    ListView listView;

    MyFollowJGAdapter followAdapter;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    List<FollowMyJGBean.JGItem> dataList = new ArrayList<>();

    public static MyFollowJGFragment newInstance() {
        return new MyFollowJGFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_follow;
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof EventJGUpdate) {
            // Events arriving before initData has run are ignored, since the fetch callback relies
            // on the adapter and layout state it sets up.
            if (null == followAdapter) return;
            getFollowData();
        }
    }

    @Override
    public void initData() {
        dataList.clear();
        followAdapter = new MyFollowJGAdapter(activity, dataList);
        listView.setAdapter(followAdapter);
        listView.setOnItemClickListener(this);
        loadingLayout.setStatus(LoadingLayout.LOADING);
        getFollowData();
    }

    private void getFollowData() {
        FollowManager.getInstance().getJGFollow(activity, new FollowManager.FollowCallback() {
            @Override
            public void onSuccess(String str) {
                // The data comes from the manager's shared field, so it holds whatever the latest
                // getJGFollow stored there.
                FollowMyJGBean followJGBean = FollowManager.getInstance().followJGBean;
                // A null bean or null follow list counts as ERROR. Zero items clears the rows and
                // shows EMPTY, and otherwise the rows are replaced rather than appended.
                if (null != followJGBean && null != followJGBean.follow) {
                    if (followJGBean.follow.size() > 0) {
                        dataList.clear();
                        dataList.addAll(followJGBean.follow);
                        loadingLayout.setStatus(LoadingLayout.SUCCESS);
                    } else {
                        dataList.clear();
                        loadingLayout.setStatus(LoadingLayout.EMPTY);
                    }
                    // Runs for both the filled and empty cases, so old rows disappear when a
                    // refresh returns nothing.
                    followAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.setStatus(LoadingLayout.ERROR);
                }
            }

            @Override
            public void onFail() {
                loadingLayout.setStatus(LoadingLayout.ERROR);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrgActivity.class);
        // Sends the tapped entry's company_id as the orgId extra.
        intent.putExtra("orgId", dataList.get(position).company_id);
        startActivity(intent);
    }
}
