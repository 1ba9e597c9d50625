/*
 * Shows a paged list of history entries requested with video_type "1", and lets the user tick
 * entries in edit mode and delete them, either all at once or by id. processBusiness wires the
 * XListView and the adapter over the shared mLongList and then calls MyHistoryFootprint, which
 * uses currentNumber as the paging offset and appends each page it receives. Selection is held in
 * two places that every handler keeps in step: each bean's isSelect flag, and mSelcetList, which
 * holds video ids as strings. After a delete, whether started here or announced by a
 * HistoryEditEvent, the list is trimmed, the title flags are reset and the next page is requested
 * from the new size. Deletes also post events that other subscribers can react to.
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

/**
 * Implements IXListViewListener so the list view can call onLoadMore when the user pulls up at the
 * bottom.
 */
public class HistoryLiveFragment extends MyBaseFragment implements XListView.IXListViewListener{
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.bt_gotohome)
    Button btGotohome;
    private MyHistoryFootprintAdapter mMyHistoryFootprintAdapter;
    /**
     * Last parsed page response, overwritten by each successful or failed parse.
     */
    private MyHistoryFootprintBean mEntity;
    /**
     * Offset sent to the server. It is set from the response on success, reset to 0 for a full
     * reload, and set to mLongList.size() after entries are removed so the next fetch continues
     * after the remaining rows.
     */
    private int currentNumber = 0;
    /**
     * Backing list handed to the adapter by reference, so it is mutated in place and then
     * notifyDataSetChanged is called to redraw.
     */
    private List<MyHistoryFootprintBean.ListBean> mLongList = new ArrayList<>();
    @BindView(R.id.img_selcet)
    ImageView imgSelcet;
    @BindView(R.id.tv_selcet_all)
    TextView tvSelcetAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.xListView)
    XListView mXListView;
    @BindView(R.id.linear_select)
    LinearLayout linearSelect;

    /**
     * True while every loaded entry is selected. While it is set, newly loaded pages are
     * auto-selected and the delete button takes the delete-all path.
     */
    private boolean selcetAll = false;
    /**
     * Flags show1 to show4 record whether an entry of type 1 to 4 has already been given a title
     * header. They are reset to false before every reload or refill.
     */
    private boolean show1 = false;
    private boolean show2 = false;
    private boolean show3 = false;
    private boolean show4 = false;
    /**
     * Selected video ids, built as "" + id so they compare by string with the beans' ids.
     */
    private List<String>mSelcetList = new ArrayList<>();

    /**
     * Each call returns a new fragment and takes no arguments.
     */
    public static synchronized HistoryLiveFragment newInstance() {
        return new HistoryLiveFragment();
    }

    @Override
    protected void getNeedArguments(Bundle args) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_history;
    }

    @Override
    protected void processBusiness() {
        // Only load-more is enabled; pull-to-refresh is off, which is why onRefresh is empty.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(true);
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);

        mMyHistoryFootprintAdapter = new MyHistoryFootprintAdapter(getActivity(), mLongList);
        mXListView.setAdapter(mMyHistoryFootprintAdapter);

        // The id argument is the row position in mLongList, and isSelect is the state before the
        // click, so each branch toggles it and adds or removes the id.
        mMyHistoryFootprintAdapter
                .setOnCheckItemClick(new MyHistoryFootprintAdapter.CheckItemClick() {

                    @Override
                    public void CheckItemClick(int id, boolean isSelect) {
                        if (isSelect){
                            mLongList.get(id).isSelect = false;
                            mMyHistoryFootprintAdapter.notifyDataSetChanged();
                            mSelcetList.remove(""+mLongList.get(id).getVideo_id());
                        }else{
                            mLongList.get(id).isSelect = true;
                            mMyHistoryFootprintAdapter.notifyDataSetChanged();
                            mSelcetList.add(""+mLongList.get(id).getVideo_id());
                        }
                        // Three bar states are derived from the selection size. With 0 selected,
                        // the button reads "删除" and is not clickable. When every row is selected,
                        // the label becomes "取消全选" and selcetAll is set. Otherwise only the count
                        // is shown: with 10 rows loaded and 3 ticked, the button reads "删除(3)" and
                        // the label stays "全选".
                        if (mSelcetList.size() == 0){
                            tvDelete.setText("删除");
                            tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                            tvDelete.setClickable(false);
                            tvSelcetAll.setText("全选");
                            imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                            selcetAll = false;
                        }else if (mSelcetList.size() == mLongList.size()){
                            tvDelete.setText("删除("+mSelcetList.size()+")");
                            tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                            tvDelete.setClickable(true);
                            tvSelcetAll.setText("取消全选");
                            imgSelcet.setImageResource(R.drawable.lsjl_icon_selected);
                            selcetAll = true;
                        }else{
                            tvDelete.setText("删除("+mSelcetList.size()+")");
                            tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                            tvDelete.setClickable(true);
                            tvSelcetAll.setText("全选");
                            imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                            selcetAll = false;
                        }
                    }
                });

        // The initial load always starts from offset 0.
        currentNumber = 0;
        MyHistoryFootprint(true, "1");
    }


    /**
     * 历史足迹
     */
    private void MyHistoryFootprint(final boolean frist,String type) {
        // GET request with the offset and type plus the token header. The first argument is not
        // read in this method.
        HttpUtils.build(getActivity())
                .load("/account/my/getHistoryList")
                .param("currentNumber", "" + currentNumber)
                .param("video_type", type)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error only the load-more indicator is stopped, after a
                        // one-second delay; the list keeps what it already had.
                        System.out.println("-----------Exception-----------" + e);
                        stopRefreshAndLoadMore();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Logger.i("历史足迹 live："+s);
                        try {
                            // A parse failure, or any exception in the handling below such as a
                            // null result code, falls into the catch and shows the empty view.
                            mEntity = new Gson().fromJson(s, MyHistoryFootprintBean.class);
                            if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                                // The server supplies the next offset, so paging follows its count
                                // rather than a local one.
                                currentNumber = mEntity.getCurrentNumber();
                                // Keeps select-all true across paging: new rows are ticked and
                                // their ids appended, so the sizes of mSelcetList and mLongList
                                // stay equal.
                                if (selcetAll){
                                    for (int j = 0; j < mEntity.getList().size(); j++) {
                                        mEntity.getList().get(j).isSelect = true;
                                        mSelcetList.add(""+mEntity.getList().get(j).getVideo_id());
                                    }
                                }
                                mLongList.addAll(mEntity.getList());
                                // Scans the whole list, not just the new page. Because the flags
                                // persist, only the first entry of each type 1 to 4 gets
                                // showTitle. For example, types [1,1,2] followed by a page [2,3]
                                // mark positions 0, 2 and 4. Types outside 1 to 4 never get a
                                // title.
                                for (int k = 0; k < mLongList.size(); k++) {
                                    if (mLongList.get(k).getType() == 1) {
                                        if (!show1){
                                            mLongList.get(k).showTitle = true;
                                            show1 = true;
                                        }
                                    } else if (mLongList.get(k).getType() == 2) {
                                        if(!show2) {
                                            mLongList.get(k).showTitle = true;
                                            show2 = true;
                                        }
                                    } else if (mLongList.get(k).getType() == 3) {
                                        if (!show3){
                                            mLongList.get(k).showTitle = true;
                                            show3 = true;
                                        }
                                    } else if (mLongList.get(k).getType() == 4) {
                                        if (!show4){
                                            mLongList.get(k).showTitle = true;
                                            show4 = true;
                                        }
                                    }
                                }
                                // Recounts against the whole list, because the new page was just
                                // auto-selected.
                                if (selcetAll){
                                    tvDelete.setText("删除("+mLongList.size()+")");
                                }
                                mMyHistoryFootprintAdapter.notifyDataSetChanged();

                                if (mXListView != null) {
                                    // A page of 10 or more is taken to mean more may follow. A
                                    // page of 7, for example, turns load-more off.
                                    if (mEntity.getList().size() >= 10) {
                                        mXListView.setPullLoadEnable1(true);
                                    } else {
                                        mXListView.setPullLoadEnable1(false);
                                    }
                                    // The empty view appears only when nothing has ever been
                                    // loaded; an empty later page leaves the existing rows
                                    // visible.
                                    if (mEntity.getList().size() == 0 && mLongList.size() == 0) {
                                        mXListView.setVisibility(View.GONE);
                                        empty.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // A non-success result code hides the list even if earlier pages
                                // were loaded.
                                if (mXListView != null)
                                mXListView.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            if (mXListView != null)
                            mXListView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    @OnClick({R.id.linear_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_select_all:
                // Select-all marks every loaded row and rebuilds mSelcetList from scratch, so ids
                // are not duplicated. The other branch clears both the flags and the list.
                if (!selcetAll) {
                    for (int i = 0; i < mLongList.size(); i++) {
                        mLongList.get(i).isSelect = true;
                    }
                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                    tvDelete.setText("删除("+mLongList.size()+")");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvDelete.setClickable(true);
                    mSelcetList.clear();
                    for (int j = 0; j < mLongList.size(); j++) {
                        mSelcetList.add(""+mLongList.get(j).getVideo_id());
                    }
                    tvSelcetAll.setText("取消全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_selected);
                    selcetAll = true;
                }else{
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
                // With everything selected, no ids are sent. A confirmation popup is shown first,
                // then the delete-all call is made with "1". The inner onSuccess runs only after
                // the server confirms.
                if (selcetAll){
                    HistoryManager.getInstance().showDelectAllPop(getActivity(), new HistoryManager.Callback() {
                        @Override
                        public void onSuccess(String result) {
                            HistoryManager.getInstance().DeleteAllHistory(getActivity(),"1",new HistoryManager.Callback() {
                                @Override
                                public void onSuccess(String result) {
                                    // After a delete-all, the offset, the rows and the title flags
                                    // are reset, the list reloads from the start, and a "live"
                                    // event is posted. No refreshDeleteAll branch in this fragment
                                    // handles that tag.
                                    currentNumber = 0;
                                    mLongList.clear();
                                    show1 = false;
                                    show2 = false;
                                    show3 = false;
                                    show4 = false;
                                    MyHistoryFootprint(true, "1");
                                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                                    HistoryEditEvent mHistoryEditEvent = new HistoryEditEvent();
                                    mHistoryEditEvent.setmEvent("live");
                                    EventBus.getDefault().post(mHistoryEditEvent);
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
                }else{
                    // Deleting with nothing selected does nothing.
                    if (mSelcetList.size()==0){
                        return;
                    }
                    // Copies the ids into an array because both request paths take a String[].
                    String[] param = new String[mSelcetList.size()];
                    for (int i = 0; i < mSelcetList.size(); i++) {
                        param[i] = mSelcetList.get(i);
                    }
                    DeleteSelectHistory(param);
                }
                break;
        }
    }

    /**
     * Holds the last delete response. It is shared by both branches of DeleteSelectHistory.
     */
    BaseBean baseBean;
    /**
     * 删除选中的历史足迹
     */
    private void DeleteSelectHistory(final String[] param){
        // The endpoint and the request shape depend on login state. Both branches apply the same
        // local update on success and do nothing on error.
        if (LoginManager.getInstance().isLogined()) {
            // Logged-in path: posts the id array and the device id to the account endpoint, with
            // the token header.
            HttpUtils.build(getActivity())
                    .load("/account/my/editHistoryList")
                    .param("video_list", param)
                    .param("client_id", AndroidUtil.getDeviceUUID(getActivity()))
                    .headerToken()
                    .postString1(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            System.out.println("------删除历史足迹-----" + e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            Logger.i("删除历史足迹：" + s);
                            baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                // Removes each row whose id string matches a selected id,
                                // comparing "" + getVideo_id() the same way the ids were built.
                                for (int i1 = 0; i1 < mSelcetList.size(); i1++) {
                                    for (int j = 0; j < mLongList.size(); j++) {
                                        if (mSelcetList.get(i1).equals(""+mLongList.get(j).getVideo_id())){
                                            mLongList.remove(j);
                                        }
                                    }
                                }
                                mMyHistoryFootprintAdapter.notifyDataSetChanged();

                                // Two events carry the deleted ids, tagged "live_select" and
                                // "live_huifu". The selection list is cleared only after both have
                                // been posted.
                                HistoryEditEvent mEvent = new HistoryEditEvent();
                                mEvent.setmIdList(mSelcetList);
                                mEvent.setmEvent("live_select");
                                EventBus.getDefault().post(mEvent);

                                HistoryEditEvent mEvent1 = new HistoryEditEvent();
                                mEvent1.setmIdList(mSelcetList);
                                mEvent1.setmEvent("live_huifu");
                                EventBus.getDefault().post(mEvent1);
                                mSelcetList.clear();

                                // Resets the bottom bar to the empty-selection state, the same
                                // state the checkbox handler produces when the count reaches 0.
                                tvDelete.setText("删除");
                                tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                                tvDelete.setClickable(false);
                                tvSelcetAll.setText("全选");
                                imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                                selcetAll = false;

                                // Refills from the remaining count. For example, with 20 rows
                                // loaded and 3 deleted, the next fetch starts at 17. The title
                                // flags are reset before the rescan in MyHistoryFootprint.
                                currentNumber = mLongList.size();
                                show1 = false;
                                show2 = false;
                                show3 = false;
                                show4 = false;
                                MyHistoryFootprint(false, "1");
                            }
                        }
                    });
        } else {
            // Logged-out path: builds a JSON body with a random code, a signature made from that
            // code by RandomUtils.md5Random, the device id, the ids, client type "1" and the app
            // version name. It posts this to the device endpoint.
            String clientToken = RandomUtils.random();
            DeleteToJsonBean deleteToJsonBean = new DeleteToJsonBean();
            deleteToJsonBean.setCode(clientToken);
            deleteToJsonBean.setSign(RandomUtils.md5Random(getActivity(),clientToken));
            deleteToJsonBean.setClient_id(AndroidUtil.getDeviceUUID(getActivity()));
            deleteToJsonBean.setVideo_list(param);
            deleteToJsonBean.setClient_type("1");
            deleteToJsonBean.setClient_version(AndroidUtil.getVersionName(getActivity()));
            Gson gson = new Gson();
            String json = gson.toJson(deleteToJsonBean);
            HttpUtils.build(getActivity())
                    .load("/device/account/editHistoryList")
                    .headerToken()
                    .postString(json, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            System.out.println("------删除历史足迹-----" + e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            Logger.i("删除历史足迹：" + s);
                            baseBean = new Gson().fromJson(s, BaseBean.class);
                            // Same local update as the logged-in branch: remove the rows, post
                            // both events, reset the bar and refill from the new size.
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                for (int i1 = 0; i1 < mSelcetList.size(); i1++) {
                                    for (int j = 0; j < mLongList.size(); j++) {
                                        if (mSelcetList.get(i1).equals(""+mLongList.get(j).getVideo_id())){
                                            mLongList.remove(j);
                                        }
                                    }
                                }
                                mMyHistoryFootprintAdapter.notifyDataSetChanged();

                                HistoryEditEvent mEvent = new HistoryEditEvent();
                                mEvent.setmIdList(mSelcetList);
                                mEvent.setmEvent("live_select");
                                EventBus.getDefault().post(mEvent);

                                HistoryEditEvent mEvent1 = new HistoryEditEvent();
                                mEvent1.setmIdList(mSelcetList);
                                mEvent1.setmEvent("live_huifu");
                                EventBus.getDefault().post(mEvent1);
                                mSelcetList.clear();

                                tvDelete.setText("删除");
                                tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                                tvDelete.setClickable(false);
                                tvSelcetAll.setText("全选");
                                imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                                selcetAll = false;

                                currentNumber = mLongList.size();
                                show1 = false;
                                show2 = false;
                                show3 = false;
                                show4 = false;
                                MyHistoryFootprint(false, "1");
                            }
                        }
                    });
        }
    }

    /**
     * Toggles edit mode. Entering it shows the selection bar and the checkboxes. Leaving it hides
     * them and clears every isSelect flag, the id list and the bar, so the next edit session
     * starts with nothing selected.
     */
    public void editHistory(boolean isEdit){
        if (isEdit){
            linearSelect.setVisibility(View.VISIBLE);
            mMyHistoryFootprintAdapter.showCheck(true);
            mMyHistoryFootprintAdapter.notifyDataSetChanged();
        }else{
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
     * Event subscriber for history changes made elsewhere. Only the "all" and "all_select" tags
     * are handled; any other tag is ignored.
     */
    @Subscribe
    public void refreshDeleteAll(HistoryEditEvent mEvent){
        // "all": everything was deleted, so the offset, rows and title flags are reset and the
        // list reloads from the start.
        if (mEvent.getmEvent().equals("all")) {
            currentNumber = 0;
            mLongList.clear();
            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;
            MyHistoryFootprint(false, "1");
            mMyHistoryFootprintAdapter.notifyDataSetChanged();
        }else if (mEvent.getmEvent().equals("all_select")){
            for (int i = 0; i < mEvent.getmIdList().size(); i++) {
                for (int j = 0; j < mLongList.size(); j++) {
                    if (mLongList.get(j).getVideo_id() == Integer.parseInt(mEvent.getmIdList().get(i))){
                        mLongList.remove(j);
                    }
                }
            }
            mMyHistoryFootprintAdapter.notifyDataSetChanged();

            currentNumber = mLongList.size();
            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;
            MyHistoryFootprint(false, "1");
        }
    }

    /**
     * 刷新时间
     */
    private String getTime() {
        // Formats the current time as month-day hour:minute for the list's refresh-time label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * 结束刷新状态
     */
    private void stopRefreshAndLoadMore() {
        // Stops the load-more indicator one second later, and only if the view is bound.
        if (mXListView != null) {
            mXListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mXListView.stopLoadMore();
                }
            }, 1000);
        }
    }


    /**
     * Left empty because pull-to-refresh is disabled in processBusiness.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Fetches the next page from the offset the last response set.
        MyHistoryFootprint(false, "1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page tracking under this fragment's name; onPause ends it under the
        // same name so the pair matches.
        MobclickAgent.onPageStart("HistoryLiveFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HistoryLiveFragment");
    }
}
