/*
 * Shows the followed ZB entries with the same loading flow as MyFollowJGFragment, but without item
 * clicks or event-driven refresh. init binds the adapter over dataList, shows LOADING and asks
 * FollowManager for the data. The success callback reads the manager's followZBBean, replaces
 * dataList and sets SUCCESS, EMPTY or ERROR on the layout.
 */
package com.ah.dolphintv.ui.fragment.follow;

import android.widget.ListView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.MyFollowZBAdapter;
import com.ah.dolphintv.bean.FollowMyZBBean;
import com.ah.dolphintv.manager.FollowManager;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.widget.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFollowZBFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;

    MyFollowZBAdapter followAdapter;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    List<FollowMyZBBean.ZBItem> dataList = new ArrayList<>();

    public static MyFollowZBFragment newInstance() {
        return new MyFollowZBFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_follow;
    }

    @Override
    protected void init() {
        // Clearing first means a repeated init starts from an empty list instead of keeping
        // earlier rows.
        dataList.clear();
        followAdapter = new MyFollowZBAdapter(activity, dataList);
        listView.setAdapter(followAdapter);
        loadingLayout.setStatus(LoadingLayout.LOADING);
        getFollowData();
    }

    private void getFollowData() {
        FollowManager.getInstance().getZBFollow(activity, new FollowManager.FollowCallback() {
            @Override
            public void onSuccess(String str) {
                // Read from the manager singleton's field rather than from the callback's string
                // argument.
                FollowMyZBBean followZBBean = FollowManager.getInstance().followZBBean;
                // A null bean or null follow list maps to ERROR. Zero items clears the rows and
                // shows EMPTY, and otherwise the rows are replaced, not appended.
                if (null != followZBBean && null != followZBBean.follow) {
                    if (followZBBean.follow.size() > 0) {
                        dataList.clear();
                        dataList.addAll(followZBBean.follow);
                        loadingLayout.setStatus(LoadingLayout.SUCCESS);
                    } else {
                        dataList.clear();
                        loadingLayout.setStatus(LoadingLayout.EMPTY);
                    }
                    // Notified in both the filled and empty cases, so stale rows vanish when the
                    // reply has none.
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

}
