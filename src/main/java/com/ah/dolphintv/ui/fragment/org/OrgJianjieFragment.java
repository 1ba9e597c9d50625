/*
 * Shows at most one company entry in a RecyclerView. addAll fills dataList, and init hands that
 * list to the adapter with the fragment's activity.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.OrgJianjieAdapter;
import com.ah.dolphintv.bean.OrgBean;
import com.ah.dolphintv.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构介绍页
 */
public class OrgJianjieFragment extends BaseFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	OrgJianjieAdapter jianjieAdapter;
    List<OrgBean.Company> dataList=new ArrayList<>();

	/**
	 * Replaces the list's contents with this one company, so the list never holds more than one
	 * item. A null company leaves the list as it was.
	 */
	public void addAll(OrgBean.Company company) {
		if (company == null) {
			return;
		}
		dataList.clear();
		dataList.add(company);
	}


	public static OrgJianjieFragment newInstance() {
		return new OrgJianjieFragment();
	}

	@Override
	protected void init() {
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		jianjieAdapter = new OrgJianjieAdapter(activity,dataList);
		recyclerView.setAdapter(jianjieAdapter);
	}

	@Override
	public int getContentLayout() {
		return R.layout.fragment_org_jianjie;
	}
}
