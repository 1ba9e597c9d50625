/*
 * Shows the description of one company, given by id, as rows of a ListView. newInstance stores the
 * id under "idd", getNeedArguments reads it back, and processBusiness sets the adapter and empty
 * view before requesting "/Company/index/index" with type 1, the id and currentNumber 0. On a
 * success resultCode the company's description is appended to mList on the UI thread and the
 * adapter is told to redraw. The empty view shows while the list has no rows.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.OrgCompany;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.widget.paginte.PagingListView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 机构介绍
 */

public class OrgNewThreeFragment extends MyBaseFragment {
    @BindView(R.id.listView)
    PagingListView mListView;
    @BindView(R.id.empty)
    LinearLayout empty;

    Introdatper mAdapter;
    /**
     * The same list object that Introdatper stores in its constructor, so adding here and calling
     * notifyDataSetChanged makes the new row appear.
     */
    ArrayList<String> mList = new ArrayList<>();

    /**
     * Null until getNeedArguments reads it, and sent as the company_id request parameter.
     */
    private String company_id = null;

    public static synchronized OrgNewThreeFragment newInstance(String company_id) {
        OrgNewThreeFragment mOrgNewThreeFragment = new OrgNewThreeFragment();
        Bundle data = new Bundle();
        // The key "idd" must match the one getNeedArguments reads.
        data.putString("idd", company_id);
        mOrgNewThreeFragment.setArguments(data);
        return mOrgNewThreeFragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.org_new_threefrag;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        company_id = bundle.getString("idd");
        System.out.println("company_id-:" + company_id);
    }

    @Override
    protected void processBusiness() {
        mAdapter = new Introdatper(mList, getActivity());
        mListView.setAdapter(mAdapter);
        // The ListView shows this view instead of the list while the adapter's count is zero, so
        // it stays visible until a description is added.
        mListView.setEmptyView(empty);

        //加载机构介绍
        getData(0, company_id);
    }


    /**
     * 加载机构---机构介绍
     */
    private void getData(final int allPageSize, final String company_id) {
        // allPageSize is sent as currentNumber; the only call here passes 0.
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getData 机构视频-:" + result);
                Activity activity = OrgNewThreeFragment.this.getActivity();
                // If the fragment is detached the reply is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any other resultCode changes nothing, so the empty view stays if no
                            // rows exist.
                            if (ResultCode.RESULT_SUCCESS.equals(jsonObject.optString("resultCode",""))){
                                // The "company" value is parsed as an OrgCompany; getString throws
                                // when the key is missing, which the catch below only logs.
                                OrgCompany company = JSON.parseObject(jsonObject.getString("company"), OrgCompany.class);
                                // Each successful reply appends one row, so two calls would show
                                // the description twice.
                                mList.add(company.getDescription());
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                // A failure is only logged; no view changes, so with no rows the empty view stays
                // shown.
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                OrgNewThreeFragment.this.getActivity();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(OrgNewThreeFragment.this.getActivity())
                            .load("/Company/index/index")
                            .param("type", "1")
                            .param("company_id", company_id)
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }


    /**
     * ListView adapter with one row per string in the shared list, each drawn from the
     * jianjie_item layout.
     */
    private class Introdatper extends BaseAdapter {

        private ArrayList<String> mList;
        private Context context;

        public Introdatper(ArrayList<String> list, Context context) {
            super();
            this.mList = list;
            this.context = context;
        }

        public ArrayList<String> getList() {
            return mList;
        }

        public int getCount() {
            return mList.size();
        }

        public String getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            // A row's position is used as its id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and their holder kept in the view's tag. Recycled rows get the
            // holder back from the tag and skip findViewById.
            if (convertView == null) {
                // Passing parent with false gives the row its layout params without attaching it,
                // since the ListView adds the row itself.
                convertView = LayoutInflater.from(this.context).inflate(
                        R.layout.jianjie_item,
                        parent,
                        false);
                holder = new ViewHolder();
                holder.tv_intro=(TextView)
                        convertView.findViewById(R.id.tv_intro);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = getItem(position);
            holder.tv_intro.setText(item);
            return convertView;
        }

        class ViewHolder {
            public TextView tv_intro;
        }
    }

}
