/*
 * Lets the user pick one of their own live rooms and hands its push URL, nick name and stream id
 * back to the calling screen. initData sets up the list and adapter, then getLiveData fetches the
 * rooms and stores the parsed response in mHouseBean. A row tap copies three values from that
 * response into fields, and the sure button puts them into a RESULT_OK intent and finishes. If no
 * row was tapped before sure, all three extras are sent as null.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.SelectLiveHouseAdapter;
import com.ah.dolphintv.bean.SelectLiveHouseBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseActivity;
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
 * @package com.ah.dolphintv.ui
 * @description 选择直播间
 */
public class SelectLiveHouseActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.back) ImageView mBack;
    @BindView(R.id.sure) TextView mSure;
    @BindView(R.id.xListView) XListView mXListView;

    /**
     * Handed to the adapter once. Later rows reach the adapter through notifyDataSetChanged, not
     * through this list.
     */
    private List<SelectLiveHouseBean.DataEntity.ListEntity> mList = new ArrayList<>();
    private SelectLiveHouseAdapter mSelectLiveHouseAdapter;
    /**
     * The last parsed response. It is null until the first reply arrives, and row taps index into
     * its list.
     */
    private SelectLiveHouseBean mHouseBean;
    /**
     * pushUrl, liveName and stream_id are written by a row tap and read by the sure button. The
     * last tapped row wins.
     */
    private String pushUrl;
    private String liveName;
    private String stream_id;


    @Override protected int getContentLayout() {
        return R.layout.activity_select_live_house;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked to back and sure through the
        // generated binding class.
        ButterKnife.bind(this);
    }

    @Override protected void initData() {
        // Pull-to-refresh and load-more are enabled, but onRefresh and onLoadMore are empty, so
        // neither gesture fetches anything.
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        // The label shows the time the screen was set up, for example "03-15 14:30".
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        mSelectLiveHouseAdapter = new SelectLiveHouseAdapter(activity, mList);
        mXListView.setAdapter(mSelectLiveHouseAdapter);
        mSelectLiveHouseAdapter.setOnRecyclerViewItemClick(new SelectLiveHouseAdapter.RecyclerViewItemClick() {
            @Override public void onRecyclerViewItemClick(View view, int position) {
                // position is used directly as an index into mHouseBean's list, so it must match
                // the order the adapter shows.
                pushUrl = mHouseBean.getData().getList().get(position).getPush_url();
                liveName = mHouseBean.getData().getList().get(position).getNick_name();
                stream_id = mHouseBean.getData().getList().get(position).getStream_id();
            }
        });
        getLiveData();
    }

    @OnClick({ R.id.back,R.id.sure })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.sure:
                Intent intent = new Intent();
                // The caller reads the result by these three keys.
                intent.putExtra("pushUrl", pushUrl);
                intent.putExtra("liveName", liveName);
                intent.putExtra("stream_id", stream_id);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    //刷新
    @Override public void onRefresh() {

    }

    //加载
    @Override public void onLoadMore() {

    }

    /**
     * 选择自己的直播间
     */
    private void getLiveData() {
        // Loads the user's own live rooms with the token header. A network error is printed and
        // shown as a short message, and the list stays as it was.
        HttpUtils.build(activity).load("/account/my/myLive").headerToken().get(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override public void onResponse(String response, int id) {
                Logger.i("选择直播间：" + response);
                // The whole reply is parsed, and the bean is kept even when the result code is not
                // success.
                mHouseBean = new Gson().fromJson(response, SelectLiveHouseBean.class);
                // Only a success code refreshes the adapter. Any other code leaves the list as it
                // was, with no message.
                if (mHouseBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                    mSelectLiveHouseAdapter.notifyDataSetChanged(mHouseBean.getData().getList(), true);
                }
            }
        });
    }

    /**
     * 当前时间（MM-dd HH:mm）
     */
    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
