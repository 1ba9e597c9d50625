/*
 * Shows the user's full watch history as a paged list with an edit mode for selecting and deleting
 * entries. processBusiness wires the list view and adapter and loads the first page, and
 * MyHistoryFootprint appends each fetched page to mLongList while marking the first item of each
 * type 1 to 4 as a section title. Selection lives in two places kept in step: each item's isSelect
 * flag and the string ids in mSelcetList, and the select-all flag and delete-bar labels are
 * derived from them. Deletions go to the server first; only on success are items dropped locally,
 * HistoryEditEvents posted, and the list topped up by fetching from an offset equal to the
 * remaining count. Incoming HistoryEditEvents prune mLongList the same way and refetch.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also receives load-more callbacks from the list view; pull-to-refresh is turned off in
 * processBusiness, so onRefresh is not driven by a pull gesture.
 */
public class HistoryAllFragment extends MyBaseFragment implements XListView.IXListViewListener{

    @BindView(R.id.xListView)
    XListView mXListView;
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * Created in processBusiness, so methods that touch it (editHistory, refreshDelete, the delete
     * callbacks) assume the view has been set up first.
     */
    private MyHistoryFootprintAdapter mMyHistoryFootprintAdapter;
    /**
     * Paging offset sent to the server; after a successful fetch it takes the server's returned
     * currentNumber, and after local deletions it is reset to the number of items still shown.
     */
    private int currentNumber = 0;
    /**
     * Backing list shared with the adapter by reference, so every change here needs
     * notifyDataSetChanged to reach the screen.
     */
    private List<MyHistoryFootprintBean.ListBean> mLongList = new ArrayList<>();
    /**
     * Holds the most recently parsed page; its list is appended to mLongList rather than replacing
     * it.
     */
    private MyHistoryFootprintBean mEntity;
    @BindView(R.id.linear_select)
    LinearLayout linearSelect;
    @BindView(R.id.img_selcet)
    ImageView imgSelcet;
    @BindView(R.id.tv_selcet_all)
    TextView tvSelcetAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.bt_gotohome)
    Button btGotohome;
    /**
     * Last parsed delete response, overwritten on each delete call.
     */
    BaseBean baseBean;


    /**
     * True while every loaded item counts as selected; it also makes newly loaded pages arrive
     * already selected and makes the delete button call the delete-all flow instead of sending
     * ids.
     */
    private boolean selcetAll = false;
    /**
     * One flag per item type 1 to 4, set once the first item of that type has been marked as a
     * section title, so later items and later pages of that type get no header; each full reload
     * or deletion resets all four.
     */
    private boolean show1 = false, show2 = false, show3 = false, show4 = false;

    /**
     * Plain factory with no arguments; getNeedArguments correspondingly reads nothing.
     */
    public static synchronized HistoryAllFragment newInstance() {
        HistoryAllFragment mHistoryAllFragment = new HistoryAllFragment();
        return mHistoryAllFragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_history;
    }

    @Override
    protected void getNeedArguments(Bundle args) {

    }

    /**
     * Runs once the view is bound: configures the list for load-more only, attaches the adapter
     * over mLongList, installs the checkbox handler, then fetches the first page from offset 0.
     */
    @Override
    protected void processBusiness() {
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(true);
        // The refresh time label shows the current month, day, hour and minute from getTime.
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        mXListView.setAdapter(mMyHistoryFootprintAdapter = new MyHistoryFootprintAdapter(getActivity(), mLongList));

        // Each tap flips one item and then recomputes the delete bar from the size of mSelcetList
        // alone.
        mMyHistoryFootprintAdapter.setOnCheckItemClick(new MyHistoryFootprintAdapter.CheckItemClick() {
            @Override
            public void CheckItemClick(int position, boolean isChecked) {
                // When the adapter reports isChecked true the item is deselected and its id
                // removed; otherwise it is selected and its id appended. Ids are stored as decimal
                // strings so they can be sent directly as the delete payload.
                if(isChecked){
                    mLongList.get(position).isSelect = false;
                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                    mSelcetList.remove(""+mLongList.get(position).getVideo_id());

                }else {
                    mLongList.get(position).isSelect = true;
                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                    mSelcetList.add(""+mLongList.get(position).getVideo_id());
                }

                // Three bar states: nothing selected disables delete and clears select-all; every
                // loaded item selected shows the count and switches to the cancel-all label with
                // selcetAll true; anything in between shows the count with select-all off. For
                // example, with 3 items loaded, selecting the third after two others makes both
                // sizes 3 and enters the select-all state.
                if(mSelcetList.size() == 0){
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                    tvDelete.setClickable(false);
                    tvSelcetAll.setText("全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                    selcetAll =false;

                }else if(mSelcetList.size() == mLongList.size()){
                    tvDelete.setText("删除("+mSelcetList.size()+")");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvDelete.setClickable(true);
                    tvSelcetAll.setText("取消全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_selected);
                    selcetAll = true;

                }else {
                    tvDelete.setText("删除("+mSelcetList.size()+")");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvDelete.setClickable(true);
                    tvSelcetAll.setText("全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                    selcetAll =false;
                }

            }
        });
        // Starting at 0 makes the first request fetch the newest page.
        currentNumber = 0;
        MyHistoryFootprint(true,"");

    }

    /**
     * The isRefresh argument is not read here; the liveId argument is sent as the video_type
     * parameter, and callers pass either an empty string or "0".
     */
    private void MyHistoryFootprint(final boolean isRefresh, String liveId){
        HttpUtils.build(getActivity()).load("/account/my/getHistoryList")
                .param("currentNumber",currentNumber+"")
                .param("video_type",liveId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the network failure path stops the load-more spinner, after a
                        // one-second delay.
                        System.out.println("-----------Exception-----------"+e);
                        stopRefreshAndLoadMore();e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("历史足迹 all："+response);
                        try {
                            mEntity = new Gson().fromJson(response, MyHistoryFootprintBean.class);
                            // Any non-success result code, and any exception while parsing or
                            // handling the page, swaps the list for the empty-state view.
                            if(mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)){
                                // Adopting the server's offset keeps the next load-more request
                                // aligned with what the server counts as already sent.
                                currentNumber=mEntity.getCurrentNumber();
                                // In select-all mode a fresh page is selected before it is shown,
                                // so the selection stays equal to the whole list and the
                                // delete-all path still applies.
                                if(selcetAll){
                                    for (int j = 0; j < mEntity.getList().size(); j++) {
                                        mEntity.getList().get(j).isSelect = true;
                                        mSelcetList.add(""+mEntity.getList().get(j).getVideo_id());
                                    }
                                }

                                // Pages are appended, never replaced; callers that want a fresh
                                // list clear mLongList and reset the show flags first.
                                mLongList.addAll(mEntity.getList());
                                // Walks the whole accumulated list, not just the new page, but the
                                // show flags stop any type from getting a second header. For
                                // example, types [1, 1, 2] mark items 0 and 2, and a later page
                                // starting with type 2 marks nothing.
                                for (int j = 0; j <  mLongList.size(); j++) {

                                    if( mLongList.get(j).getType() == 1){
                                        if(!show1){
                                             mLongList.get(j).showTitle = true;
                                            show1 = true;
                                        }

                                    }else if( mLongList.get(j).getType() == 2){
                                        if(!show2){
                                             mLongList.get(j).showTitle = true;
                                            show2 = true;
                                        }

                                    }else  if( mLongList.get(j).getType() == 3){
                                        if(!show3){
                                             mLongList.get(j).showTitle = true;
                                            show3 = true;
                                        }

                                    }else  if( mLongList.get(j).getType() == 4){
                                        if(!show4){
                                             mLongList.get(j).showTitle = true;
                                            show4 = true;
                                        }


                                    }
                                }
                                // Keeps the delete count in step with the newly auto-selected
                                // items; the count equals the full list size because all items are
                                // selected.
                                if(selcetAll){
                                    tvDelete.setText("删除("+mLongList.size()+")");
                                }

                                mMyHistoryFootprintAdapter.notifyDataSetChanged();

                                if(mXListView!=null){
                                    // A page shorter than 10 items is taken as the end of the
                                    // history and turns further loading off; for example, a page
                                    // of 7 items disables load-more and a page of 10 keeps it on.
                                    if (mEntity.getList().size()<10){
                                        mXListView.setPullLoadEnable1(false);
                                    }else{
                                        mXListView.setPullLoadEnable1(true);
                                    }
                                    // The empty view appears only when both this page and the
                                    // accumulated list are empty, so an empty trailing page after
                                    // earlier data leaves the list visible.
                                    if(mEntity.getList().size()==0&&mLongList.size()==0){
                                        mXListView.setVisibility(View.GONE);
                                        empty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else{
                                if(mXListView!=null)
                                    mXListView.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){
                            if(mXListView!=null)
                                mXListView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }


                    }
                });
    }

    @OnClick({R.id.tv_delete, R.id.linear_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // In select-all mode the deletion goes through the manager's confirmation popup
                // and the server's delete-all call instead of sending individual ids.
                if(selcetAll){//删除全部
                    HistoryManager.getInstance().showDelectAllPop(getActivity(), new HistoryManager.Callback() {
                        @Override
                        public void onSuccess(String result) {
                            // Runs only after the user confirms in the popup; nothing changes
                            // locally if the call fails.
                            HistoryManager.getInstance().DeleteAllHistory(getActivity(),"", new HistoryManager.Callback() {
                                @Override
                                public void onSuccess(String result) {
                                    // Full reset before reloading: offset, header flags and list
                                    // are cleared so the refetch starts from an empty list, other
                                    // listeners receive an "all" event, and the selection is
                                    // dropped.
                                    currentNumber = 0;
                                    show1 = false;
                                    show2 = false;
                                    show3 = false;
                                    show4 = false;
                                    mLongList.clear();
                                    MyHistoryFootprint(true,"");
                                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                                    HistoryEditEvent event = new HistoryEditEvent();
                                        event.setmEvent("all");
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
                }else{ //删除选择
                    // With nothing selected the tap is ignored, so no empty delete request is
                    // sent.
                    if(mSelcetList.size()==0)
                        return;
                    // Copies the selected id strings into an array because that is the form the
                    // delete request takes.
                    String[] video_list = new String[mSelcetList.size()];
                    for (int i = 0; i < mSelcetList.size(); i++) {
                        System.out.println("------------------111------00--" + mSelcetList.get(i));
                        video_list[i] = mSelcetList.get(i);
                    }
                    System.out.println("------------------111--------" + video_list.length);

                    DeleteSelectHistory(video_list);
                }
                break;
            case R.id.linear_select_all:
                // Selecting all marks every loaded item and rebuilds mSelcetList from scratch so
                // it holds each loaded id exactly once, no matter what was selected before.
                if(!selcetAll){
                    for (int i = 0; i < mLongList.size(); i++) {
                        mLongList.get(i).isSelect = true;
                    }
                    mMyHistoryFootprintAdapter.notifyDataSetChanged();
                    tvDelete.setText("删除("+mLongList.size()+")");
                    tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvDelete.setClickable(true);
                    mSelcetList.clear();
                    for (int i = 0; i < mLongList.size(); i++) {
                        mSelcetList.add(""+mLongList.get(i).getVideo_id());
                    }
                    tvSelcetAll.setText("取消全选");
                    imgSelcet.setImageResource(R.drawable.lsjl_icon_selected);
                    selcetAll = true;

                }else{
                    // Cancelling select-all clears every item flag and the id list, returning the
                    // bar to its disabled state.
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
        }
    }

    // Logged-in users delete through the account API, others through the device API
    private void DeleteSelectHistory(final String[] video_list){
        // The logged-in branch sends the ids as a request parameter with the auth token, while the
        // other branch builds a signed JSON body identified by this device; both handle success in
        // the same way.
        if (LoginManager.getInstance().isLogined()) {
            HttpUtils.build(getActivity()).load("/account/my/editHistoryList")
                    .param("video_list", video_list)
                    .headerToken()
                    .postString1(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println("------删除历史足迹-----"+e.getMessage());
                            e.printStackTrace();
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i("删除历史足迹："+response);
                            // Local state changes only when the server reports success; on failure
                            // the selection and the list stay as they were.
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                            if(baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)){
                                // Removes from mLongList every item whose id, as a string, matches
                                // a selected id.
                                for (int i = 0; i < mSelcetList.size(); i++) {
                                    for (int j = 0; j < mLongList.size(); j++) {
                                        if(mSelcetList.get(i).equals(""+mLongList.get(j).getVideo_id())){
                                            mLongList.remove(j);
                                        }
                                    }
                                }

                                mMyHistoryFootprintAdapter.notifyDataSetChanged();

                                // Two events carry the deleted ids, "all_select" and "all_huifu",
                                // so other screens holding the same history can drop them as well.
                                HistoryEditEvent event = new HistoryEditEvent();
                                    event.setmIdList(mSelcetList);
                                    event.setmEvent("all_select");
                                    EventBus.getDefault().post(event);
                                    HistoryEditEvent event1 = new HistoryEditEvent();
                                    event1.setmIdList(mSelcetList);
                                    event1.setmEvent("all_huifu");
                                    EventBus.getDefault().post(event1);
                                mSelcetList.clear();
                                tvDelete.setText("删除");
                                tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                                tvDelete.setClickable(false);
                                mSelcetList.clear();
                                tvSelcetAll.setText("全选");
                                imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                                selcetAll = false;
                                // With items removed, the count still on screen becomes the new
                                // offset, and the fetch below fills the space from the server. For
                                // example, deleting 3 of 20 loaded items requests from offset 17.
                                currentNumber = mLongList.size();

                                show1 = false;
                                show2 = false;
                                show3 = false;
                                show4 = false;
                                // Header flags are reset just before this fetch, so the walk over
                                // the whole list can mark a new first item for a type whose title
                                // holder was deleted.
                                MyHistoryFootprint(false,"0");

                            }
                        }
                    });
        }else{

            // The device request is authenticated by a random code paired with a signature that
            // RandomUtils computes from that code, plus the device id, client type "1" and the app
            // version name.
            String code = RandomUtils.random();
            DeleteToJsonBean bean = new DeleteToJsonBean();
            bean.setCode(code);
            bean.setSign(RandomUtils.md5Random(getActivity(), code));
            bean.setClient_id(AndroidUtil.getDeviceUUID(getActivity()));
            bean.setVideo_list(video_list);
            bean.setClient_type("1");
            bean.setClient_version(AndroidUtil.getVersionName(getActivity()));

            // Gson serializes the bean into the JSON body, which postString sends as is.
            String json = new Gson().toJson(bean);

            HttpUtils.build(getActivity()).load("/device/account/editHistoryList")
                    .headerToken()
                    .postString(json, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println("------删除历史足迹-----"+e.getMessage());
                            e.printStackTrace();
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i("删除历史足迹："+response);
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                            if(baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)){
                                for (int i = 0; i < mSelcetList.size(); i++) {
                                    for (int j = 0; j < mLongList.size(); j++) {
                                        if(mSelcetList.get(i).equals(""+mLongList.get(j).getVideo_id())){
                                            mLongList.remove(j);
                                        }
                                    }
                                }

                                mMyHistoryFootprintAdapter.notifyDataSetChanged();

                                HistoryEditEvent event = new HistoryEditEvent();
                                event.setmIdList(mSelcetList);
                                event.setmEvent("all_select");
                                EventBus.getDefault().post(event);
                                HistoryEditEvent event1 = new HistoryEditEvent();
                                event1.setmIdList(mSelcetList);
                                event1.setmEvent("all_huifu");
                                EventBus.getDefault().post(event1);
                                mSelcetList.clear();
                                tvDelete.setText("删除");
                                tvDelete.setTextColor(getResources().getColor(R.color.color_zi_bule_ban));
                                tvDelete.setClickable(false);
                                mSelcetList.clear();
                                tvSelcetAll.setText("全选");
                                imgSelcet.setImageResource(R.drawable.lsjl_icon_no_choice);
                                selcetAll = false;
                                currentNumber = mLongList.size();

                                show1 = false;
                                show2 = false;
                                show3 = false;
                                show4 = false;
                                MyHistoryFootprint(false,"0");

                            }
                        }
                    });
        }

    }

    /**
     * Called from outside the fragment to enter or leave edit mode; entering only shows the
     * checkboxes and the select bar and keeps whatever is already selected.
     */
    public void  editHistory(boolean show){
        if(show){
            linearSelect.setVisibility(View.VISIBLE);
            mMyHistoryFootprintAdapter.showCheck(true);
            mMyHistoryFootprintAdapter.notifyDataSetChanged();

        }else{
            // Leaving edit mode clears every selection so that re-entering starts with nothing
            // selected and delete disabled.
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
     * Selected video ids as decimal strings, kept in step with the items' isSelect flags and
     * emptied whenever the selection resets.
     */
    private List<String> mSelcetList = new ArrayList<>();

    /**
     * Reacts to history changes posted by other screens; each branch prunes mLongList, resets the
     * header flags and refetches from the new offset.
     */
    @Subscribe
    public void  refreshDelete(HistoryEditEvent event){
        // "all" means everything was deleted: the list is cleared and reloaded from offset 0, the
        // same steps as after this fragment's own delete-all.
        if(event.getmEvent().equals("all")){
            currentNumber = 0;
            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;
            mLongList.clear();
            MyHistoryFootprint(true,"");
            mMyHistoryFootprintAdapter.notifyDataSetChanged();

        }else if(event.getmEvent().equals("video_select")){//单个删除后重新获取list
            for (int i = 0; i < event.getmIdList().size(); i++) {
                for (int j = 0; j < mLongList.size(); j++) {
                    // Incoming ids are strings and are parsed as int to compare with getVideo_id,
                    // so a non-numeric id would throw NumberFormatException here.
                    if(mLongList.get(j).getVideo_id()== Integer.parseInt(event.getmIdList().get(i))){
                        mLongList.remove(j);
                    }
                }
            }
            mMyHistoryFootprintAdapter.notifyDataSetChanged();
            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;
            // As after a local delete, the remaining count becomes the offset so the refetch fills
            // the gap without reloading what is still shown.
            currentNumber = mLongList.size();
            MyHistoryFootprint(false,"");

        }else if(event.getmEvent().equals("live_select")){//单个删除后重新获取list
            for (int i = 0; i < event.getmIdList().size(); i++) {
                for (int j = 0; j < mLongList.size(); j++) {
                    if(mLongList.get(j).getVideo_id()== Integer.parseInt(event.getmIdList().get(i))){
                        mLongList.remove(j);
                    }
                }
            }
            mMyHistoryFootprintAdapter.notifyDataSetChanged();
            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;
            currentNumber = mLongList.size();
            MyHistoryFootprint(false,"");
        }else if(event.getmEvent().equals("live")){
            // "live" and "video" drop every item whose video_type is 1 or 2 respectively; the
            // iterator's remove lets items be dropped while walking the list.
            Iterator<MyHistoryFootprintBean.ListBean> iterator = mLongList.iterator();
            while(iterator.hasNext()){
                if(iterator.next().getVideo_type() == 1){
                    iterator.remove();
                }
            }
            mMyHistoryFootprintAdapter.notifyDataSetChanged();
            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;
            currentNumber = mLongList.size();
            MyHistoryFootprint(false,"");
        }else if(event.getmEvent().equals("video")){
            Iterator<MyHistoryFootprintBean.ListBean> iterator = mLongList.iterator();
            while(iterator.hasNext()){
                if(iterator.next().getVideo_type() == 2){
                    iterator.remove();
                }
            }
            mMyHistoryFootprintAdapter.notifyDataSetChanged();
            show1 = false;
            show2 = false;
            show3 = false;
            show4 = false;
            currentNumber = mLongList.size();
            MyHistoryFootprint(false,"");
        }
    }
    /**
     * Left empty because pull-to-refresh is disabled in processBusiness.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Formats the current time as month-day hour:minute in the China locale for the list's refresh
     * label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    //关闭刷新
    private void stopRefreshAndLoadMore() {
        if (mXListView != null) {
            // The one-second delay keeps the load-more indicator visible briefly before it is
            // dismissed; the null check covers a list view that is no longer bound.
            mXListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mXListView.stopLoadMore();
                }
            }, 1000);
        }
    }

    /**
     * Fetches the next page starting from the offset held in currentNumber.
     */
    @Override
    public void onLoadMore() {
        MyHistoryFootprint(false,"");
    }

    /**
     * Starts page tracking for the analytics library on resume and ends it in onPause, so each
     * visible period is counted once.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HistoryAllFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HistoryAllFragment");
    }

}
