/*
 * Shows the user's video history as a paged list that can be selected from and deleted.
 * processBusiness wires the list, adapter and checkbox callback, then loads the first page with
 * video type "2". MyHistoryFootprint appends each page to mLongList and stores the server-returned
 * currentNumber as the offset for the next request, which onLoadMore continues. Selection lives in
 * three places kept in step: each row's isSelect flag, mSelcetList (video ids as strings) and
 * selcetAll. Deletes go through HistoryManager for the whole history or DeleteSelectHistory for
 * chosen ids, then post HistoryEditEvent messages, while refreshDelete handles the "all" and
 * "all_select" events.
 */
package com.ah.dolphintv.ui.fragment.history;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.MyHistoryFootprintAdapter;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.DeleteToJsonBean;
import com.ah.dolphintv.bean.MyHistoryFootprintBean;
import com.ah.dolphintv.event.HistoryEditEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.HistoryManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.RandomUtils;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryVideoFragment extends MyBaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.xListView)
    XListView mXListView;
    Unbinder unbinder;
    @BindView(R.id.bt_gotohome)
    Button btGotohome;
    @BindView(R.id.empty)
    LinearLayout empty;

    /**
     * Paging offset sent as the currentNumber parameter; it is replaced by the server's value
     * after each successful page, or set to the remaining row count after a delete.
     */
    private int currentNumber = 0;
    private MyHistoryFootprintAdapter mMyHistoryFootprintAdapter;
    /**
     * Last page parsed from the server, overwritten on every successful response.
     */
    private MyHistoryFootprintBean mEntity;

    /**
     * Whether a section title has already been given to a row of type 1, 2, 3 or 4; they must be
     * reset together whenever titles are recomputed from scratch.
     */
    private boolean show1, show2, show3, show4;

    /**
     * Every row loaded so far across pages, in server order; the adapter reads this same list, so
     * any change needs notifyDataSetChanged.
     */
    private List<MyHistoryFootprintBean.ListBean> mLongList = new ArrayList<>();

    @BindView(R.id.linear_select)
    LinearLayout linearSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.img_selcet)
    ImageView imgSelcet;
    @BindView(R.id.tv_selcet_all)
    TextView tvSelcetAll;

    /**
     * Ids of the selected rows as strings, built from getVideo_id with ""+ so they compare with
     * the same conversion used elsewhere.
     */
    private List<String> mSelcetList = new ArrayList<>();
    /**
     * True while every loaded row is selected; it also makes newly loaded pages arrive already
     * selected.
     */
    private boolean selcetAll;
    /**
     * Returns a new fragment on every call; no arguments are put in a Bundle, which matches the
     * empty getNeedArguments.
     */
    public static synchronized HistoryVideoFragment newInstance() {
        return new HistoryVideoFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_history;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    /**
     * Must run before any load or click handling, because it creates the adapter that the response
     * callback and selection code all call into.
     */
    @Override
    protected void processBusiness() {

        //不能刷新
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(true);
        // Shows the current time as the last-refresh label, in the format built by getTime.
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);

        mMyHistoryFootprintAdapter = new MyHistoryFootprintAdapter(getActivity(), mLongList);
        mXListView.setAdapter(mMyHistoryFootprintAdapter);
        // The adapter reports a tapped checkbox with the row position and that row's state before
        // the tap.
        mMyHistoryFootprintAdapter.setOnCheckItemClick(new MyHistoryFootprintAdapter.CheckItemClick() {
            @Override
            public void CheckItemClick(int poaition,boolean selc) {
                // selc is the old state, so true means the row is being deselected and its id is
                // dropped, and false means it is being selected and its id is added.
                if (selc) {
                    mLongList.get(poaition).isSelect=false;
                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                    mSelcetList.remove(""+mLongList.get(poaition).getVideo_id());
                } else {
                    mLongList.get(poaition).isSelect=true;
                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                    mSelcetList.add(""+mLongList.get(poaition).getVideo_id());
                }
                // Three toolbar states follow the selection count: none selected disables delete,
                // all loaded rows selected switches to "cancel all", anything between keeps plain
                // "select all"; for example, with 3 rows, picking 1 shows 删除(1), picking all 3
                // shows 取消全选.
                if (mSelcetList.size() == 0) {
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                    tvDelete.setClickable(false);

                    tvSelcetAll.setText("全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                    selcetAll = false;
                } else if (mSelcetList.size() == mLongList.size()) {
                    tvDelete.setText("删除(" + mSelcetList.size() + ")");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvDelete.setClickable(true);

                    tvSelcetAll.setText("取消全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_selected);
                    selcetAll = true;
                } else {
                    tvDelete.setText("删除(" + mSelcetList.size() + ")");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvDelete.setClickable(true);

                    tvSelcetAll.setText("全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                    selcetAll = false;
                }
            }
        });

        // Resets the offset so the first request starts from the top of the history.
        currentNumber = 0;
        MyHistoryFootprint(true, "2");
    }

    /**
     * Requests one page with a GET and the token header; isUnfold is not read. On success the page
     * is merged into mLongList and the footer and empty view are updated, and on a failed result
     * code or any parse exception the list is hidden and the empty view shown.
     */
    private void MyHistoryFootprint(final boolean isUnfold, String mType) {
        HttpUtils.build(getActivity()).load("/account/my/getHistoryList")
                .param("currentNumber", currentNumber + "")
                .param("video_type", mType)//视频
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("-----------Exception-----------" + e);
                        // Only the error path stops the load-more footer, and it does so after a
                        // one-second delay.
                        stopRefreshAndLoadMore();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("历史足迹 video：" + response);
                        try {
                            mEntity = new Gson().fromJson(response, MyHistoryFootprintBean.class);
                            if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                                // The server returns the next offset, so paging does not depend on
                                // counting rows locally.
                                currentNumber = mEntity.getCurrentNumber();

                                // While select-all is on, rows from the new page are marked
                                // selected and their ids added, so the delete count and later
                                // deletes include them.
                                if (selcetAll) {
                                    for (int i = 0; i < mEntity.getList().size(); i++) {
                                        mEntity.getList().get(i).isSelect = true;
                                        mSelcetList.add(""+mEntity.getList().get(i).getVideo_id());
                                    }
                                }

                                mLongList.addAll(mEntity.getList());
                                // Rescans the whole list and gives showTitle to the first row of
                                // each type 1 to 4 that has no title yet; for example, types
                                // [1,1,2,1] give titles to rows 0 and 2 only.
                                for (int i = 0; i < mLongList.size(); i++) {
                                    if (mLongList.get(i).getType() == 1) {
                                        if (!show1) {
                                            mLongList.get(i).showTitle = true;
                                            show1 = true;
                                        }
                                    } else if (mLongList.get(i).getType() == 2) {
                                        if (!show2) {
                                            mLongList.get(i).showTitle = true;
                                            show2 = true;
                                        }
                                    } else if (mLongList.get(i).getType() == 3) {
                                        if (!show3) {
                                            mLongList.get(i).showTitle = true;
                                            show3 = true;
                                        }
                                    } else if (mLongList.get(i).getType() == 4) {
                                        if (!show4) {
                                            mLongList.get(i).showTitle = true;
                                            show4 = true;
                                        }
                                    }
                                }
                                // Refreshes the delete count to cover the rows just added under
                                // select-all.
                                if (selcetAll) {
                                    tvDelete.setText("删除(" + mLongList.size() + ")");
                                }
                                mMyHistoryFootprintAdapter.notifyDataSetChanged();
                                if (mXListView != null) {
                                    // A full page of 10 or more rows keeps load-more available; a
                                    // shorter page, for example 7 rows, turns it off as the end of
                                    // the history.
                                    if (mEntity.getList().size() >= 10) {
                                        mXListView.setPullLoadEnable1(true);
                                    } else {
                                        mXListView.setPullLoadEnable1(false);
                                    }
                                    // The empty view appears only when this page and everything
                                    // loaded earlier are both empty, so a short last page keeps
                                    // the list visible.
                                    if (mEntity.getList().size() == 0 && mLongList.size() == 0) {
                                        mXListView.setVisibility(View.GONE);
                                        empty.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // A non-success result code hides the list even when earlier pages
                                // are loaded.
                                if (mXListView != null) {
                                    mXListView.setVisibility(View.GONE);
                                }
                                empty.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // Any exception while parsing or merging, such as a null list in the
                            // response, falls back to the empty view.
                            if (mXListView != null) {
                                mXListView.setVisibility(View.GONE);
                            }
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Left empty; pull-to-refresh is switched off in processBusiness.
     */
    @Override
    public void onRefresh() {


    }

    /**
     * Handles the select-all toggle and the delete button, both bound by view id.
     */
    @OnClick({R.id.linear_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_select_all:
                // Selecting all marks every loaded row, rebuilds mSelcetList from scratch so no id
                // appears twice, and enables delete with the full count.
                if (!selcetAll) {//被选中
                    for (int i = 0; i < mLongList.size(); i++) {
                        mLongList.get(i).isSelect = true;
                    }
                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                    tvDelete.setText("删除(" + mLongList.size() + ")");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvDelete.setClickable(true);
                    mSelcetList.clear();
                    for (int i = 0; i < mLongList.size(); i++) {
                        mSelcetList.add(""+mLongList.get(i).getVideo_id());
                    }

                    tvSelcetAll.setText("取消全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_selected);
                    selcetAll = true;

                } else {//没被选中
                    // Deselecting all clears every row flag and the id list and disables delete.
                    for (int i = 0; i < mLongList.size(); i++) {
                        mLongList.get(i).isSelect = false;
                    }
                    mMyHistoryFootprintAdapter.notifyDataSetChanged();

                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                    tvDelete.setClickable(false);

                    mSelcetList.clear();

                    tvSelcetAll.setText("全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                    selcetAll = false;
                }
                break;
            case R.id.tv_delete:
                // With select-all on, the delete button removes the whole type "2" history through
                // HistoryManager after its confirmation popup reports success, instead of sending
                // ids.
                if (selcetAll) {
                    //全删
                    HistoryManager.getInstance().showDelectAllPop(getActivity(), new HistoryManager.Callback() {
                        @Override
                        public void onSuccess(String result) {
                            HistoryManager.getInstance().DeleteAllHistory(getActivity(), "2", new HistoryManager.Callback() {
                                @Override
                                public void onSuccess(String result) {
                                    // Offset, rows and title flags are all reset so the reload
                                    // rebuilds the list from the first page.
                                    currentNumber = 0;
                                    mLongList.clear();
                                    show1 = false;
                                    show2 = false;
                                    show3 = false;
                                    show4 = false;
                                    // The reload is asynchronous, so the notify right after it
                                    // shows the emptied list until the response arrives.
                                    MyHistoryFootprint(true, "2");
                                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                                    HistoryEditEvent event = new HistoryEditEvent();
                                    // Tells other subscribers that the video history was cleared.
                                    event.setmEvent("video");
                                    EventBus.getDefault().post(event);
                                    mSelcetList.clear();
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    // Nothing selected means nothing to send.
                    if (mSelcetList.size() == 0) return;

                    // Copies the selected ids into an array because DeleteSelectHistory takes a
                    // String[].
                    String[] ids = new String[mSelcetList.size()];
                    for (int i = 0; i < mSelcetList.size(); i++) {
                        ids[i] = mSelcetList.get(i);
                    }
                    DeleteSelectHistory(ids);
                }
                break;
        }
    }

    /**
     * Sends the ids to the account endpoint when logged in, or to the device endpoint with a
     * signed JSON body otherwise. Both success paths remove the rows locally, post "video_select"
     * and "video_huifu" events with the ids, reset the selection controls, and load more rows
     * starting after the remaining ones.
     */
    private void DeleteSelectHistory(final String[] list) {
        if (LoginManager.getInstance().isLogined()) {
            HttpUtils.build(getActivity()).load("/account/my/editHistoryList")
                    .param("video_list", list) //要删除的视频ID集合
                    .param("client_id", AndroidUtil.getDeviceUUID(getActivity()))
                    .headerToken()
                    .postString1(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println("------删除历史足迹-----" + e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i("删除历史足迹：" + response);
                            // The result goes into the shared baseBean field; only a success code
                            // triggers the local cleanup, and errors are only logged.
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                //删除成功后删除数据，另外后台也要删除数据
                                for (int i = 0; i < mLongList.size(); i++) {
                                    for (int j = 0; j < mSelcetList.size(); j++) {
                                        // Compares the numeric video id with each selected string
                                        // parsed as an int; a match removes the row and steps i
                                        // back so the row that slid into that index is checked,
                                        // for example ids [5,7,9] with "7" selected end as [5,9]
                                        // with 9 still examined.
                                        if (mLongList.get(i).getVideo_id()==(Integer.parseInt(mSelcetList.get(j)))) {
                                            mLongList.remove(i);
                                            // recheck the element that moved into this index
                                            i--;
                                            break;
                                        }
                                    }
                                }
                                mMyHistoryFootprintAdapter.notifyDataSetChanged();
                                HistoryEditEvent event = new HistoryEditEvent();
                                // Both events carry mSelcetList itself, and it is cleared just
                                // after they are posted.
                                event.setmIdList(mSelcetList);
                                event.setmEvent("video_select");
                                EventBus.getDefault().post(event);

                                HistoryEditEvent mHistoryEditEvent = new HistoryEditEvent();
                                mHistoryEditEvent.setmIdList(mSelcetList);
                                mHistoryEditEvent.setmEvent("video_huifu");
                                EventBus.getDefault().post(mHistoryEditEvent);

                                mSelcetList.clear();

                                tvDelete.setText("删除");
                                tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                                tvDelete.setClickable(false);

                                mSelcetList.clear();
                                tvSelcetAll.setText("全选");
                                imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                                selcetAll = false;

                                // The offset becomes the number of rows kept, so the next request
                                // starts after them and fills in rows that move up once deleted
                                // ones are gone.
                                currentNumber = mLongList.size();

                                // Title flags are reset so the rescan in the load path can assign
                                // section titles again for the shortened list.
                                show1 = false;
                                show2 = false;
                                show3 = false;
                                show4 = false;

                                MyHistoryFootprint(false, "2");
                            }
                        }
                    });
        } else {
            // Without login the request is authenticated by a random code, a sign derived from it
            // by RandomUtils.md5Random, and the device UUID, sent as JSON.
            final String code = RandomUtils.random();
            DeleteToJsonBean deleteToJsonBean = new DeleteToJsonBean();
            deleteToJsonBean.setCode(code);
            deleteToJsonBean.setSign(RandomUtils.md5Random(getActivity(), code));
            deleteToJsonBean.setClient_id(AndroidUtil.getDeviceUUID(getActivity()));
            deleteToJsonBean.setVideo_list(list);
            deleteToJsonBean.setClient_type("1");
            deleteToJsonBean.setClient_version(AndroidUtil.getVersionName(getActivity()));
            String toJson = new Gson().toJson(deleteToJsonBean);
            HttpUtils.build(getActivity()).load("/device/account/editHistoryList")
                    .headerToken()
                    .postString(toJson, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println("------删除历史足迹-----" + e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i("删除历史足迹：" + response);
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                //删除成功后删除数据，另外后台也要删除数据
                                for (int i = 0; i < mSelcetList.size(); i++) {
                                    for (int j = 0; j < mLongList.size(); j++) {
                                        if (mSelcetList.get(i).equals(""+ mLongList.get(j).getVideo_id())) {
                                            mLongList.remove(j);
                                        }
                                    }
                                }

                                mMyHistoryFootprintAdapter.notifyDataSetChanged();

                                HistoryEditEvent event = new HistoryEditEvent();
                                event.setmIdList(mSelcetList);
                                event.setmEvent("video_select");
                                EventBus.getDefault().post(event);

                                HistoryEditEvent mHistoryEditEvent = new HistoryEditEvent();
                                mHistoryEditEvent.setmIdList(mSelcetList);
                                mHistoryEditEvent.setmEvent("video_huifu");
                                EventBus.getDefault().post(mHistoryEditEvent);

                                mSelcetList.clear();

                                tvDelete.setText("删除");
                                tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                                tvDelete.setClickable(false);

                                mSelcetList.clear();
                                tvSelcetAll.setText("全选");
                                imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                                selcetAll = false;

                                // As in the logged-in path, the next load continues from the count
                                // of rows still shown.
                                currentNumber = mLongList.size();

                                show1 = false;
                                show2 = false;
                                show3 = false;
                                show4 = false;

                                MyHistoryFootprint(false, "2");
                            }
                        }
                    });
        }

    }

    /**
     * Entering edit mode shows the selection bar and checkboxes; leaving it hides them and clears
     * every row flag, the id list and select-all, so no selection carries into the next edit.
     */
    public void editHistory(boolean isEdit) {
        if (isEdit) {
            linearSelect.setVisibility(View.VISIBLE);

            mMyHistoryFootprintAdapter.showCheck(true);
            mMyHistoryFootprintAdapter.notifyDataSetChanged();
        } else {
            linearSelect.setVisibility(View.GONE);

            mMyHistoryFootprintAdapter.showCheck(false);
            for (int i = 0; i < mLongList.size(); i++) {
                mLongList.get(i).isSelect = false;
            }

            tvDelete.setText("删除");
            tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
            tvDelete.setClickable(false);

            mSelcetList.clear();
            tvSelcetAll.setText("全选");
            imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
            selcetAll = false;

            mMyHistoryFootprintAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reacts to history events: "all" reloads from the start, and "all_select" removes the listed
     * ids, continues paging from the remaining count and recomputes titles; other event names are
     * ignored.
     */
    @Subscribe
    public void refreshDelete(HistoryEditEvent mHistoryEditEvent) {
        if (mHistoryEditEvent.getmEvent().equals("all")) {
            currentNumber = 0;
            mLongList.clear();
            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;
            MyHistoryFootprint(false, "2");
            mMyHistoryFootprintAdapter.notifyDataSetChanged();
        } else if (mHistoryEditEvent.getmEvent().equals("all_select")) {
            for (int i = 0; i < mHistoryEditEvent.getmIdList().size(); i++) {
                for (int j = 0; j < mLongList.size(); j++) {
                    // The event ids are strings parsed as ints, so a non-numeric id throws
                    // NumberFormatException here.
                    if (mLongList.get(j).getVideo_id() == Integer.parseInt(mHistoryEditEvent.getmIdList().get(i))) { //如果id 相等，则删除
                        mLongList.remove(j);
                    }
                }
            }
            mMyHistoryFootprintAdapter.notifyDataSetChanged();

            // Kept rows become the offset for the top-up request that follows.
            currentNumber = mLongList.size();

            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;

            MyHistoryFootprint(false, "2");
        }
    }

    /**
     * Formats the current moment as month-day hour:minute on a 24-hour clock for the refresh
     * label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    private void stopRefreshAndLoadMore() {
        if (mXListView != null) {
            // Defers stopLoadMore by 1000 ms through the list's own message queue.
            mXListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mXListView.stopLoadMore();
                }
            }, 1000);
        }
    }

    /**
     * Requests the page after currentNumber and appends it to the loaded rows.
     */
    @Override
    public void onLoadMore() {
        MyHistoryFootprint(false, "2");
    }

    /**
     * Holds the parsed result of the latest delete request; both delete callbacks write to it.
     */
    BaseBean baseBean;

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the statistics pair
        // up.
        MobclickAgent.onPageStart("HistoryVideoFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HistoryVideoFragment");
    }

}
