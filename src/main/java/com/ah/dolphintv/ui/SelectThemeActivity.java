/*
 * Lists the user's themes and returns the chosen theme's name and id with result code 1001.
 * initData sets up a list with pulling turned off and calls getThemeDate. A successful, non-empty
 * reply fills the adapter and installs the row click that builds the result. The create button
 * opens CreateThemeActivity. An EventThemeUpdate received in onEvent reloads the list.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.SelectThemeAdapter;
import com.ah.dolphintv.bean.SelectThemeBean;
import com.ah.dolphintv.event.EventThemeUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.GetTime;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @package com.ah.dolphintv.ui
 * @description 选择主题
 */
public class SelectThemeActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.back) ImageView mBack;
    @BindView(R.id.relative) RelativeLayout mRelative;
    @BindView(R.id.xListView) XListView mXListView;
    @BindView(R.id.creat_theme) TextView mCreatTheme;

    private SelectThemeAdapter mSelectThemeAdapter;
    /**
     * The row click reads the chosen theme from this list, not from mSelectThemeBean. Its indexes
     * must therefore match the rows the adapter shows.
     */
    private List<SelectThemeBean.DataEntity> mBeanList = new ArrayList<>();
    private SelectThemeBean mSelectThemeBean;

    @Override protected int getContentLayout() {
        return R.layout.activity_select_theme;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override protected void initData() {
        // Both pulls are off, which is why onRefresh and onLoadMore are left empty.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(false);
        mXListView.setRefreshTime(GetTime.getTime());
        mXListView.setXListViewListener(this);
        mSelectThemeAdapter = new SelectThemeAdapter(activity, mBeanList);
        mXListView.setAdapter(mSelectThemeAdapter);
        getThemeDate();
    }

    //刷新
    @Override public void onRefresh() {

    }

    //加载
    @Override public void onLoadMore() {

    }

    @OnClick({ R.id.back,R.id.creat_theme })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.creat_theme:
                // This screen does not wait for a result. The list reloads only when onEvent gets
                // an EventThemeUpdate.
                startActivity(new Intent(activity, CreateThemeActivity.class));
                break;
            default:
                break;
        }
    }

    private void getThemeDate() {
        // Sends the token header. An error prints the stack trace and shows a short toast, leaving
        // the list unchanged.
        HttpUtils.build(activity).load("/account/my/getMyThemeList").headerToken().get(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showShort("网络有点小问题，过会再试试吧");
            }

            @Override public void onResponse(String response, int id) {
                Logger.i("主题数据：" + response);
                mSelectThemeBean = new Gson().fromJson(response, SelectThemeBean.class);
                if (mSelectThemeBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    // The list becomes visible on any success, even when the data is empty.
                    mXListView.setVisibility(View.VISIBLE);
                    // Null or empty data leaves both the adapter and the click listener untouched.
                    if(mSelectThemeBean.getData()!=null && mSelectThemeBean.getData().size()!=0){
                        mSelectThemeAdapter.notifyDataSetChanged(mSelectThemeBean.getData(), true);
                        // Each non-empty reload sets a fresh listener that replaces the previous
                        // one.
                        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position counts one row before the first theme, so a tap at
                                // position 1 reads mBeanList index 0.
                                SelectThemeBean.DataEntity dataEntity = mBeanList.get(position - 1);
                                String theme_name = dataEntity.getTheme_name();
                                Intent intent = new Intent();
                                intent.putExtra("theme_name", theme_name);
                                // The id is sent as a String, so the caller must read it with
                                // getStringExtra.
                                intent.putExtra("theme_id", String.valueOf(dataEntity.getTheme_id()));
                                // The code is 1001, not RESULT_OK, so the caller has to compare
                                // against 1001.
                                setResult(1001,intent);
                                finish();
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 更新事件
     */
    @Override public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventThemeUpdate) {
            // The same fetch as at start-up, run again to pick up changed themes.
            getThemeDate();
        }
    }
}
