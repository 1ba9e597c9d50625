/*
 * Shows organization videos that the host Activity supplies: it calls addAll with each page and
 * clear to reset. Load-more is forwarded to the host through LoadOrgMoreInterface, which onAttach
 * takes from the Activity. Pull-to-refresh is disabled, and onRefresh does nothing.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.app.Activity;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.OrgVideoAdapter;
import com.ah.dolphintv.bean.OrgBean;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：机构点播
 */
public class OrgVideoFragment extends BaseFragment implements XListView.IXListViewListener {

    @BindView(R.id.xListView)
    XListView xListView;

    ArrayList<OrgBean.Video> dataList = new ArrayList<>();

    public void addAll(List<OrgBean.Video> firstPageList) {
        if (firstPageList == null) {
            return;
        }
        // Appends, so pages accumulate until clear is called; a null list leaves everything
        // unchanged, including the loading state.
        dataList.addAll(firstPageList);

        stopRefreshAndLoadMore();
    }

    public void clear() {
        // Does not notify the adapter; rows change on the next notifyDataSetChanged.
        dataList.clear();
    }

    public void disableLoadmore() {
        xListView.setPullLoadEnable(false);
    }

    public void enableLoadmore() {
        xListView.setPullLoadEnable(true);
    }

    private void stopRefreshAndLoadMore() {
        // Before the view is bound nothing is stopped; init later builds the adapter over the same
        // dataList.
        if (xListView == null)
            return;

        // 延迟1秒结束刷新和加载，并刷新列表
        xListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                xListView.stopRefresh();
                xListView.stopLoadMore();
                xListView.setRefreshTime("刚刚");
                orgVideoAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    public static OrgVideoFragment newInstance() {
        OrgVideoFragment fragment = new OrgVideoFragment();
        return fragment;
    }


    OrgVideoAdapter orgVideoAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host Activity does not implement LoadOrgMoreInterface.
        loadOrgMoreInterface = (LoadOrgMoreInterface)activity;
    }

    @Override
    protected void init() {
        orgVideoAdapter = new OrgVideoAdapter(activity, dataList);
        xListView.setAdapter(orgVideoAdapter);

        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
    }


    @Override
    public void onRefresh() {

    }

    LoadOrgMoreInterface loadOrgMoreInterface;

    public interface LoadOrgMoreInterface{
        void onOrgLoadMore();
    }

    @Override
    public void onLoadMore() {
       // The host fetches the next page and calls addAll, which ends the loading indicator.
       loadOrgMoreInterface.onOrgLoadMore();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_org_video;
    }
}
