/*
 * Shows organization themes in a vertical RecyclerView whose adapter wraps dataList. Content is
 * supplied from outside through addAll.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.OrgZtAdapter;
import com.ah.dolphintv.bean.OrgBean;
import com.ah.dolphintv.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrgZtFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ArrayList<OrgBean.Theme> dataList = new ArrayList<>();

    public void addAll(List<OrgBean.Theme> firstPageList) {
        if (firstPageList == null) {
            return;
        }

        // Each call replaces the contents rather than appending; a null list keeps the old ones.
        // The adapter is not notified here.
        dataList.clear();
        dataList.addAll(firstPageList);
    }


    public static OrgZtFragment newInstance() {
        OrgZtFragment fragment = new OrgZtFragment();
        return fragment;
    }


    OrgZtAdapter orgZtAdapter;
    @Override
    protected void init() {
        // The layout manager is set before the adapter so the list can lay out as soon as it has
        // data.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        orgZtAdapter = new OrgZtAdapter(activity, dataList);
        recyclerView.setAdapter(orgZtAdapter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_org_zt;
    }
}
