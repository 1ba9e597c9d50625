/*
 * Shows the signed-in user's viewing history as a paged list and lets the user clear it. initData
 * connects the XListView to an adapter over mLongList and requests the first page. Each load-more
 * from the list sends the same request again, passing the cursor the previous response returned in
 * currentNumber. A successful response marks the first entry of each type 1 to 4 to show a section
 * title, appends the entries to mLongList and refreshes the adapter. The delete button asks for
 * confirmation and checks login before asking the server to clear all history.
 */
package com.ah.dolphintv.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.MyHistoryFootprintAdapter;
import com.ah.dolphintv.bean.MyHistoryFootprintBean;
import com.ah.dolphintv.event.EventGoHomePage;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.widget.ListViewForScrollView;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyHistoryFootprintActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.delete)
    ImageView mDelete;
    @BindView(R.id.xListView)
    XListView mXListView;
    @BindView(R.id.bt_gotohome)
    Button mBtGotohome;
    @BindView(R.id.empty)
    LinearLayout mEmpty;


    /**
     * Last parsed response from either the list request or the delete request; each callback
     * overwrites it.
     */
    private MyHistoryFootprintBean mEntity;
    private int type = 0;
    private ListViewForScrollView listviewHead;
    private MyHistoryFootprintAdapter mMyHistoryFootprintAdapter;
    private View mHeadView;
    /**
     * Paging cursor sent as the currentNumber parameter; it starts at 0 for the first page and is
     * replaced by the value each successful list response returns.
     */
    private int currentNumber = 0;
    /**
     * All entries loaded so far across pages; the adapter holds this same list, so it is changed
     * in place and followed by notifyDataSetChanged.
     */
    private List<MyHistoryFootprintBean.ListBean> mLongList = new ArrayList<>();
    /**
     * Per-type flags for types 1 to 4 recording whether a title has already been given out; they
     * are never reset, so across all loaded pages only the first entry of each type gets showTitle
     * true.
     */
    private boolean show2;
    private boolean show1;
    private boolean show4;
    private boolean show3;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_myhistoryfootprint;
    }



    @Override
    protected void initData() {
        // Only bottom load-more is switched on; onRefresh is empty, so pull-down refresh does
        // nothing.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(true);
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        // The adapter must exist before the first request, because onResponse calls
        // notifyDataSetChanged on it.
        mXListView.setAdapter(mMyHistoryFootprintAdapter = new MyHistoryFootprintAdapter(activity, mLongList));
        MyHistoryFootprint(true);

    }

    /**
     * 拉取数据
     */

    private void MyHistoryFootprint(final boolean refresh) {
        // Requests the page starting at currentNumber, with the user's token in the header.
        HttpUtils.build(activity)
                .load("/account/my/getHistoryList")
                .param("currentNumber", "" + currentNumber)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("-----------Exception-----------" + e);
                        // Ends the load-more indicator so the list can be pulled again after a
                        // network failure.
                        stopRefreshAndLoadMore();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("历史足迹：" + response);
                        mEntity = new Gson().fromJson(response, MyHistoryFootprintBean.class);
                        // A non-success code goes to the else branch, which shows the empty state
                        // only if nothing has loaded yet; rows already shown stay visible.
                        if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            currentNumber = mEntity.getCurrentNumber();
                            // Titles are marked before appending. For example, a first page with
                            // types 1, 1, 2 gets showTitle true, false, true, and a second page
                            // that starts with type 1 gets false because show1 is already set.
                            // Entries of any other type are left untouched.
                            for (int i = 0; i < mEntity.getList().size(); i++) {
                                if (mEntity.getList().get(i).getType()==1){
                                    if (!show1){
                                        mEntity.getList().get(i).showTitle = true;
                                        show1 =true;
                                    }else {
                                        mEntity.getList().get(i).showTitle = false;
                                    }

                                }else
                                if (mEntity.getList().get(i).getType()==2){
                                    if (!show2){
                                        mEntity.getList().get(i).showTitle = true;
                                        show2 =true;
                                    }else {
                                        mEntity.getList().get(i).showTitle = false;
                                    }

                                }else if (mEntity.getList().get(i).getType()==3){
                                    if (!show3){
                                        mEntity.getList().get(i).showTitle = true;
                                        show3 =true;
                                    }else {
                                        mEntity.getList().get(i).showTitle = false;
                                    }
                                }else if (mEntity.getList().get(i).getType()==4){
                                    if (!show4){
                                        mEntity.getList().get(i).showTitle = true;
                                        show4 =true;
                                    }else {
                                        mEntity.getList().get(i).showTitle = false;
                                    }
                                }
                            }
                            mLongList.addAll(mEntity.getList());
                            mMyHistoryFootprintAdapter.notifyDataSetChanged();
                            // A page of fewer than 10 entries is taken as the last one: a page of
                            // 10 keeps load-more on, while a page of 7 turns it off.
                            if (mEntity.getList().size()>=10){
                                mXListView.setPullLoadEnable1(true);
                            }else {
                                mXListView.setPullLoadEnable1(false);
                            }
                            // The empty layout appears only when this page and all earlier ones
                            // are empty; a short final page leaves the list as it is.
                            if (mEntity.getList().size()==0&&mLongList.size()==0){
                                mXListView.setVisibility(View.GONE);
                                mEmpty.setVisibility(View.VISIBLE);
                                mDelete.setVisibility(View.GONE);
                            }

                        }else {
                            stopRefreshAndLoadMore();
                            if (mLongList.size()==0){
                                mXListView.setVisibility(View.GONE);
                                mEmpty.setVisibility(View.VISIBLE);
                                mDelete.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    /**
     * 删除
     */

    private void DeleteMyHistoryFootprint() {
        // Asks the server to clear the whole history; the only thing sent is the token, so the
        // request does not depend on which pages are loaded.
        HttpUtils.build(activity)
                .load("/account/my/deleteHistoryList")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("删除历史足迹失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("历史足迹：" + response);
                        mEntity = new Gson().fromJson(response, MyHistoryFootprintBean.class);
                        // The success toast and empty state follow only a success result code.
                        if (mEntity != null && ResultCode.RESULT_SUCCESS.equals(mEntity.getResultCode())) {
                            ToastUtils.showShort("删除历史足迹成功");
                            // mLongList is not cleared; the list is only hidden behind the empty
                            // layout.
                            mXListView.setVisibility(View.GONE);
                            mEmpty.setVisibility(View.VISIBLE);
                            mDelete.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showShort("删除历史足迹失败");
                        }
                    }
                });
    }


    /**
     * Single handler for the three bound buttons, chosen by view id.
     */
    @OnClick({R.id.back, R.id.delete, R.id.bt_gotohome,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.delete:
                // Deletion goes through a confirm dialog; the request is sent only from the
                // positive button and only when the user is logged in.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否删除历史记录？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checkLogin()) {
                          DeleteMyHistoryFootprint();
                        }
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
                // getButton returns the dialog's buttons only after show(), so the text colouring
                // has to come after it.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#177ee5"));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#177ee5"));
                break;
            case R.id.bt_gotohome:
                // Closes this screen and posts EventGoHomePage so that a subscriber can switch to
                // the home page.
                finish();
                EventBus.getDefault().post(new EventGoHomePage());
                break;
        }
    }
    /**
     * Formats the current time as month-day hour:minute for the list's refresh label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    private void stopRefreshAndLoadMore() {
        if (mXListView != null) {
            // Stops both indicators after a 1000 ms delay and sets the refresh label text.
            mXListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mXListView.stopRefresh();
                    mXListView.stopLoadMore();
                    mXListView.setRefreshTime("刚刚");
                }
            }, 1000);
        }
    }

    /**
     * Left empty because pull-down refresh is switched off in initData.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Fetches the next page using the stored currentNumber.
        MyHistoryFootprint(false);
    }


    /**
     * Opens LoginActivity when the user is logged out, then reads the login state again; the new
     * screen starts asynchronously, so a logged-out user gets false and the delete is not sent.
     */
    private boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(activity, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }



}
