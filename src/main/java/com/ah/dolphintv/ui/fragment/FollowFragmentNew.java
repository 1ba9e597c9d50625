/*
 * Shows a follow tab that either pages through a feed of followed items or, when the server
 * answers with api_type 2, shows a grid of organizations in the list header, a theme list and a
 * one-tap follow-all button. Each followInfo response is parsed into two beans, and the api_type
 * decides which adapter the XListView gets and whether the header view is attached. Pull-down on
 * the Ptr layout resets currentNumber to "0" and reloads, while the XListView load-more callback
 * asks for the next page using the cursor the server last returned. codeList holds the selected
 * company ids and is shared by grid selection events, the follow-all button and followAllDate,
 * whose success reloads through getFollowDate1. EventBus subscribers either reload at once or set
 * the refresh and update flags, which setUserVisibleHint consumes the next time the tab is shown.
 */
package com.ah.dolphintv.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.FollowHeadAdapter;
import com.ah.dolphintv.adapter.FollowNewAdapter;
import com.ah.dolphintv.adapter.FollowNewHaveAdapter;
import com.ah.dolphintv.bean.FollowNewItemBean;
import com.ah.dolphintv.bean.FollowNoBean;
import com.ah.dolphintv.bean.HaveDycemalBean;
import com.ah.dolphintv.event.EventAllFollowCode;
import com.ah.dolphintv.event.EventFollow;
import com.ah.dolphintv.event.EventFollowAllUpdate;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.event.EventUpdate;
import com.ah.dolphintv.event.EventUpdateCellectionStatus1;
import com.ah.dolphintv.event.EventVodFollow;
import com.ah.dolphintv.event.EventZTUpdate;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.ToastUtils;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout1;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the XListView listener only to get load-more callbacks; pull-down refreshing goes
 * through mListPtr instead.
 */
public class FollowFragmentNew extends MyBaseFragment implements XListView.IXListViewListener{

    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.empty_linear)
    LinearLayout mEmptyLinear;
    @BindView(R.id.xListView)
    XListView mXListView;
    @BindView(R.id.list_ptr)
    PtrClassicFrameLayout1 mListPtr;
    Unbinder unbinder;
    /**
     * Inflated once in processBusiness, then removed and re-added as a list header on each
     * successful load, depending on api_type.
     */
    private View mHeadView;
    private GridView gridviewHead;
    /**
     * These list instances are handed to the adapters when they are built; response data reaches
     * the adapters through their notifyDataSetChanged overloads, not by writing into these lists
     * here.
     */
    private List<FollowNoBean.CompanyListEntity> mCompanyListEntities = new ArrayList<>();
    private List<FollowNoBean.ThemeListEntity> mThemeListEntities = new ArrayList<>();
    private List<FollowNewItemBean.ListEntity> mListEntities = new ArrayList<>();
    /**
     * mEntity and mFollowNewItemBean come from the same JSON response, and each one's result code
     * and api_type are checked separately.
     */
    private FollowNoBean mEntity;
    private FollowNewItemBean mFollowNewItemBean;
    private FollowHeadAdapter mFollowHeadAdapter;
    private FollowNewAdapter mFollowNewAdapter;
    private FollowNewHaveAdapter mFollowNewHaveAdapter;
    private TextView followAll;
    /**
     * Selected company ids as strings. A grid load fills it with every company id,
     * EventAllFollowCode toggles single ids, and follow-all joins it with commas.
     */
    private List<String> codeList = new ArrayList<>();
    /**
     * Set after any follow-all tap, including the not-logged-in path that opens login.
     * followAll(EventFollowAllUpdate) reads it once and then clears it.
     */
    private boolean clickFollowAll = false;
    /**
     * Set when newFollow reports new items or on EventZTUpdate. The next time the tab becomes
     * visible, it triggers an autoRefresh.
     */
    private boolean refresh = false;
    private HaveDycemalBean mHaveDycemalBean;
    /**
     * True once an api_type 2 response has shown the organization view. A later api_type 1
     * response in getFollowDate uses it to put the feed adapter back.
     */
    private boolean isShow = false;
    /**
     * Paging cursor returned by the server; "0" requests the first page.
     */
    private String currentNumber = "0";
    /**
     * Set by follow events while the organization view is showing, so the tab refreshes when it
     * becomes visible.
     */
    private boolean update = false;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_follow_new;

    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {
        // Inflated without a parent because it is only ever attached through addHeaderView.
        mHeadView = getLayoutInflater().inflate(R.layout.follow_headview, null);
        gridviewHead = (GridView) mHeadView.findViewById(R.id.gridview_head);
        followAll = (TextView) mHeadView.findViewById(R.id.follow_all);
        followAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断登录状态
                if (LoginManager.getInstance().isLogined()) {
                    // Both branches reject an empty selection before doing anything else, so the
                    // join below always has at least one id.
                    if (codeList.size() == 0) {
                        ToastUtils.showShort(getContext(), "请至少选中一个机构");
                        return;
                    }
                    // Joins the ids. For example, ["12","34"] becomes "12,34," and deleting the
                    // last character leaves "12,34".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < codeList.size(); i++) {
                        builder.append(codeList.get(i) + ",");
                    }
                    builder.delete(builder.length() - 1, builder.length());

                    //一键关注埋点--id:ONE_FOLLOW
                    Map<String, String> map = new HashMap<>();
                    map.put("ids", builder.toString());
                    MobclickAgent.onEvent(getActivity(), "ONE_FOLLOW", map);

                    // Sends the joined ids. On success, codeList is cleared and the list reloads.
                    followAllDate(String.valueOf(builder));
                } else {
                    if (codeList.size() == 0) {
                        ToastUtils.showShort(getContext(), "请至少选中一个机构");
                        return;
                    }
                    // When not logged in, the selection is kept and clickFollowAll is set below,
                    // so a later EventFollowAllUpdate can send it.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                clickFollowAll = true;
            }
        });

        // The feed adapter is set before any request, so the list always has an adapter while the
        // first load runs.
        mXListView.setAdapter(mFollowNewHaveAdapter = new FollowNewHaveAdapter(getContext(), mListEntities));
        // Pull-to-refresh is left to mListPtr. Load-more stays on and calls onLoadMore, which is
        // then turned on or off by page size.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(true);
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);


        // The new-item check and the first followInfo load started in initPtr run as separate
        // requests, in no fixed order.
        getNewDynamic();

        initPtr();


    }

    /**
     * Runs the deferred refreshes after a 200 ms delay once the tab is visible. The update flag is
     * cleared right away rather than inside the posted runnable.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (refresh) {
                mListPtr.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListPtr.autoRefresh();
                        refresh = false;
                    }
                }, 200L);
            }
            if (update){
                mListPtr.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListPtr.autoRefresh();
                        refresh = false;
                    }
                }, 200L);
                update = false;
            }
        }
    }

    private void initPtr() {
        mListPtr.setPtrHandler(new PtrHandler() {


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to the top, so normal upward
                // scrolling is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mXListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the cursor so that a pull always reloads from the first page.
                currentNumber = "0";
                getFollowDate(true);

            }
        });
        // Keeps horizontal swipes from starting a pull.
        mListPtr.disableWhenHorizontalMove(true);
        // First load without the pull animation, made right after the handler is installed.
        currentNumber = "0";
        getFollowDate(true);


    }

    /**
     * Retry button on the empty view. autoRefresh runs onRefreshBegin, which resets the cursor and
     * reloads.
     */
    @OnClick({R.id.tv_refresh})
    public void onViewClicked() {
        mListPtr.autoRefresh();
    }

    /**
     * exp_time is the 13-digit millisecond clock cut to its first 10 digits, which gives whole
     * seconds.
     */
    private void getNewDynamic() {
        HttpUtils.build(getContext())
                .load("/index/follow/newFollow")
                .param("exp_time", String.valueOf(System.currentTimeMillis()).substring(0, 10))
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("动态检查结果：" + response);
                        // ButterKnife nulls the bound views in onDestroyView, so a null list means
                        // the view is gone and the response is dropped.
                        if (mXListView == null) {
                            return;
                        }
                        mHaveDycemalBean = new Gson().fromJson(response, HaveDycemalBean.class);
                        if (mHaveDycemalBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            // A positive count shows it in the pull header and marks the tab for a
                            // refresh the next time it becomes visible.
                            if (mHaveDycemalBean.getCount() > 0) {
                                mListPtr.getHeader().setHeadTextVisibility(true);
                                mListPtr.getHeader().setHeadText("更新了" + mHaveDycemalBean.getCount() + "条动态");
                                refresh = true;
                            } else {
                                mListPtr.getHeader().setHeadTextVisibility(false);
                                mListPtr.getHeader().setHeadText("暂无更新");
                            }

                        }
                    }
                });
    }

    /**
     * Main loader used by the first load, by pulls, by load-more and by EventFollow. isRefresh is
     * passed to the feed adapter so it can tell a first page from a load-more page.
     */
    private void getFollowDate(final boolean isRefresh) {
        HttpUtils.build(getContext())
                .load("/index/follow/followInfo")
                .param("currentNumber", currentNumber)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mXListView == null) {
                            return;
                        }
                        stopRefreshAndLoadMore();
                        e.printStackTrace();
                        // The empty view replaces the list only when nothing has been loaded
                        // before, so a failed refresh keeps the content already shown.
                        if ((mFollowNewItemBean == null || mFollowNewItemBean.getList() == null || mFollowNewItemBean.getList().size() == 0) && mEntity == null) {
                            mEmptyLinear.setVisibility(View.VISIBLE);
                            mListPtr.setVisibility(View.GONE);
                        }
                        mListPtr.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("关注：" + response);
                        if (mXListView == null) {
                            return;
                        }
                        mEntity = new Gson().fromJson(response, FollowNoBean.class);
                        mFollowNewItemBean = new Gson().fromJson(response, FollowNewItemBean.class);
                        // The cursor is taken before the result code is checked, so the next
                        // load-more uses whatever the server returned.
                        currentNumber = mFollowNewItemBean.getCurrentNumber() + "";
                        if (mFollowNewItemBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            mEmptyLinear.setVisibility(View.GONE);
                            mListPtr.setVisibility(View.VISIBLE);
                            // The header is removed on every success and added back below only for
                            // api_type 2, which keeps it from being attached twice.
                            mXListView.removeHeaderView(mHeadView);
                            if (mFollowNewItemBean.getApi_type() == 1) {
                                // Coming back from the organization view, the feed adapter has to
                                // be put back on the list. Otherwise the current adapter already
                                // is the feed adapter.
                                if (isShow) {
                                    mListPtr.getHeader().setHeadTextVisibility(false);
                                    mXListView.setAdapter(mFollowNewHaveAdapter);
                                } else {
                                    mListPtr.getHeader().setHeadTextVisibility(false);
                                }
                                isShow = false;
                                if (mFollowNewItemBean.getList() != null && mFollowNewItemBean.getList().size() != 0) {
                                    mFollowNewHaveAdapter.notifyDataSetChanged(mFollowNewItemBean.getList(), isRefresh);
                                    // Ten items are treated as a full page. For example, a page of
                                    // 7 turns load-more off, and a page of 10 keeps it on.
                                    if (mFollowNewItemBean.getList().size() >= 10) {
                                        mXListView.setPullLoadEnable(true);
                                    } else {
                                        mXListView.setPullLoadEnable(false);
                                    }
                                }
                            }
                            mListPtr.refreshComplete();
                            stopRefreshAndLoadMore();
                        }

                        if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            if (mEntity.getApi_type() == 2) {
                                isShow = true;
                                // Fresh adapters are built on every api_type 2 response, and the
                                // header is attached before the adapter is set.
                                gridviewHead.setAdapter(mFollowHeadAdapter = new FollowHeadAdapter(getContext(), mCompanyListEntities));
                                mXListView.addHeaderView(mHeadView);
                                mXListView.setAdapter(mFollowNewAdapter = new FollowNewAdapter(getContext(), mThemeListEntities));
                                if (mEntity.getCompany_list() != null) {
                                    mFollowHeadAdapter.notifyDataSetChanged(mEntity.getCompany_list(), true);
                                    // Every listed company starts out selected. For example,
                                    // companies 3 and 8 give codeList ["3","8"], and the button
                                    // gets the active style.
                                    codeList.clear();
                                    for (int i = 0; i < mEntity.getCompany_list().size(); i++) {
                                        codeList.add(mEntity.getCompany_list().get(i).getCompany_id() + "");
                                    }
                                }
                                if (mEntity.getTheme_list() != null) {
                                    mFollowNewAdapter.notifyDataSetChanged(mEntity.getTheme_list(), true);
                                }
                                // The organization view does not page, so load-more is turned off.
                                mXListView.setPullLoadEnable(false);
                                if (codeList.size() == 0) {
                                    followAll.setBackgroundResource(R.drawable.shape_all_no_follow);
                                    followAll.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    followAll.setBackgroundResource(R.drawable.shape_all_follow);
                                    followAll.setTextColor(Color.parseColor("#ffffff"));
                                }

                            }

                            stopRefreshAndLoadMore();

                        }


                    }
                });
    }

    /**
     * Sends the comma-joined company ids in one request. The network error path only shows a toast
     * and leaves codeList untouched.
     */
    private void followAllDate(String companyIds) {
        HttpUtils.build(getContext())
                .load("/index/follow/allFollow")
                .param("company_ids", companyIds)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopRefreshAndLoadMore();
                        com.blankj.utilcode.util.ToastUtils.showShort("网络出错，请查看网络连接");
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("一键关注：" + response);
                        // The response is parsed as HaveDycemalBean only to read its result code.
                        if (!ResultCode.RESULT_SUCCESS.equals(new Gson().fromJson(response, HaveDycemalBean.class).getResultCode())) {
                            ToastUtils.showShort(getContext(), "关注失败");
                            return;
                        }
                        // The selection is cleared after a successful response, and the list is
                        // then reloaded through getFollowDate1.
                        codeList.clear();
                        ToastUtils.showShort(getContext(),"关注成功");
                        getFollowDate1(true);
                    }
                });
    }

    /**
     * Reload used after a follow-all and by update events. Unlike getFollowDate, it keeps the
     * current cursor, never shows the empty view, and builds a new feed adapter for api_type 1.
     */
    private void getFollowDate1(final boolean isRefresh) {
        HttpUtils.build(getContext())
                .load("/index/follow/followInfo")
                .param("currentNumber", currentNumber)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mXListView == null) {
                            return;
                        }
                        stopRefreshAndLoadMore();
                        e.printStackTrace();
                        mListPtr.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("关注：" + response);
                        if (mXListView == null) {
                            return;
                        }
                        mEntity = new Gson().fromJson(response, FollowNoBean.class);
                        mFollowNewItemBean = new Gson().fromJson(response, FollowNewItemBean.class);
                        if (mFollowNewItemBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            mXListView.removeHeaderView(mHeadView);
                            if (mFollowNewItemBean.getApi_type() == 1) {
                                if (isShow) {
                                    // When this follows the organization view, the pull header
                                    // shows the feed's total as the number of updated items.
                                    mListPtr.getHeader().setHeadTextVisibility(true);
                                    if (mFollowNewItemBean != null)
                                        mListPtr.getHeader().setHeadText("更新了" + mFollowNewItemBean.getTotal() + "条动态");
                                } else {
                                    mListPtr.getHeader().setHeadTextVisibility(false);
                                }

                                if (mFollowNewItemBean.getList()!=null){
                                    // A new feed adapter replaces the organization adapter that
                                    // may still be attached to the list.
                                    mXListView.setAdapter(mFollowNewHaveAdapter = new FollowNewHaveAdapter(getContext(),mListEntities));
                                    mFollowNewHaveAdapter.notifyDataSetChanged(mFollowNewItemBean.getList(), isRefresh);

                                    if (mFollowNewItemBean.getList().size() >= 10) {
                                        mXListView.setPullLoadEnable(true);
                                    } else {
                                        mXListView.setPullLoadEnable(false);
                                    }
                                }

                                // One second later, a full pull refresh runs through
                                // onRefreshBegin, resetting the cursor to "0" and reloading
                                // through getFollowDate.
                                mListPtr.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListPtr.autoRefresh();
                                    }
                                }, 1000L);
                            }

                            mListPtr.refreshComplete();
                            stopRefreshAndLoadMore();
                        }

                        if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            if (mEntity.getApi_type() == 2) {
                                isShow = true;
                                gridviewHead.setAdapter(mFollowHeadAdapter = new FollowHeadAdapter(getContext(), mCompanyListEntities));
                                mXListView.addHeaderView(mHeadView);
                                mXListView.setAdapter(mFollowNewAdapter = new FollowNewAdapter(getContext(), mThemeListEntities));
                                if (mEntity.getCompany_list() != null) {
                                    mFollowHeadAdapter.notifyDataSetChanged(mEntity.getCompany_list(), true);
                                    codeList.clear();
                                    for (int i = 0; i < mEntity.getCompany_list().size(); i++) {
                                        codeList.add(mEntity.getCompany_list().get(i).getCompany_id() + "");
                                    }
                                }
                                if (mEntity.getTheme_list() != null) {
                                    mFollowNewAdapter.notifyDataSetChanged(mEntity.getTheme_list(), true);
                                }
                                mXListView.setPullLoadEnable(false);

                            }
                            stopRefreshAndLoadMore();

                        }


                    }
                });
    }

    /**
     * Lighter reload for EventVodFollow: it updates only the pull header text and isShow and never
     * touches the adapters or the header view.
     */
    private void getFollowDate2(final boolean isRefresh) {
        HttpUtils.build(getContext())
                .load("/index/follow/followInfo")
                .param("currentNumber", currentNumber)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mXListView == null) {
                            return;
                        }
                        stopRefreshAndLoadMore();
                        e.printStackTrace();
                        mListPtr.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("关注：" + response);
                        if (mXListView == null) {
                            return;
                        }
                        mEntity = new Gson().fromJson(response, FollowNoBean.class);
                        mFollowNewItemBean = new Gson().fromJson(response, FollowNewItemBean.class);
                        if (mFollowNewItemBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            if (mFollowNewItemBean.getApi_type() == 1) {
                                if (isShow) {
                                    mListPtr.getHeader().setHeadTextVisibility(true);
                                    if (mFollowNewItemBean != null)
                                        mListPtr.getHeader().setHeadText("更新了" + mFollowNewItemBean.getTotal() + "条动态");
                                } else {
                                    mListPtr.getHeader().setHeadTextVisibility(false);
                                }
                            }
                            stopRefreshAndLoadMore();

                        }

                        if (mEntity.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            if (mEntity.getApi_type() == 2) {
                                isShow = true;

                            }

                        }


                    }
                });
    }

    /**
     * Timestamp in the form month-day hour:minute for the XListView refresh label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Stops the XListView indicators after one second. The null check is repeated inside because
     * the view can be destroyed during the delay.
     */
    private void stopRefreshAndLoadMore() {
        if (mXListView != null) {
            mXListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mXListView == null) {
                        return;
                    }
                    mXListView.stopRefresh();
                    mXListView.stopLoadMore();
                    mXListView.setRefreshTime("刚刚");
                }
            }, 1000);
        }
    }


    /**
     * Left empty because pull-to-refresh on the XListView is turned off in processBusiness.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Requests the next page with the cursor from the last response and isRefresh false.
     */
    @Override
    public void onLoadMore() {
        getFollowDate(false);
    }


    /**
     * Sends a follow-all saved by a tap made while logged out. Here codeList is cleared before the
     * request, while the button path clears it only on success.
     */
    @Subscribe
    public void followAll(EventFollowAllUpdate update) {
        if (clickFollowAll) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < codeList.size(); i++) {
                builder.append(codeList.get(i) + ",");
            }
            codeList.clear();
            builder.delete(builder.length() - 1, builder.length());
            followAllDate(String.valueOf(builder));
            clickFollowAll = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFollowFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFollowFragment");
    }

    @Subscribe
    public void onEvent(EventAllFollowCode code) {
        //切换机构的选中状态，并按是否有选中机构更新一键关注按钮样式
        if (codeList.contains(code.getCode())) {
            // Removal is by string equality, so toggling "3" in ["3","8"] leaves ["8"], and
            // toggling it again adds "3" back at the end.
            codeList.remove(code.getCode());
        } else {
            codeList.add(code.getCode());
        }
        if (codeList.size() == 0) {
            followAll.setBackgroundResource(R.drawable.shape_all_no_follow);
            followAll.setTextColor(Color.parseColor("#666666"));
        } else {
            followAll.setBackgroundResource(R.drawable.shape_all_follow);
            followAll.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Updates the collection count and flag of the feed item at the given position. It requires a
     * loaded feed that has an item at that index.
     */
    @Subscribe
    public void onEvent(EventUpdateCellectionStatus1 status) {
        mFollowNewItemBean.getList().get(status.getPisition()).setCollection_count(status.getNum());
        if (status.isCollection()) {
            mFollowNewItemBean.getList().get(status.getPisition()).setIs_collection(true);
        } else {
            mFollowNewItemBean.getList().get(status.getPisition()).setIs_collection(false);
        }
        mFollowNewHaveAdapter.notifyDataSetChanged();
    }
    /**
     * Puts a new feed adapter on the list and leaves the reload for the next time the tab becomes
     * visible.
     */
    @Subscribe
    public void onEvent(EventZTUpdate updeat) {
        mXListView.setAdapter(mFollowNewHaveAdapter = new FollowNewHaveAdapter(getContext(),mListEntities));
        refresh = true;
    }


    /**
     * Reloads through getFollowDate1 with the current cursor.
     */
    @Subscribe
    public void update(EventUpdate updeat) {
        getFollowDate1(true);
    }

    /**
     * From the organization view, reloads through getFollowDate1 and marks the tab for a refresh
     * when it is shown. Otherwise, runs the normal loader.
     */
    @Subscribe
    public void update(EventFollow follow) {
        if (isShow) {
            update = true;
            getFollowDate1(true);
        } else {
            getFollowDate(true);
        }
    }

    /**
     * Hides the pull header text that newFollow or getFollowDate1 set.
     */
    @Subscribe
    public void update(EventLogout logout) {
        mListPtr.getHeader().setHeadTextVisibility(false);
    }

    /**
     * Acts only while the organization view is showing. It updates the header text through
     * getFollowDate2 and flags a refresh for the next visibility.
     */
    @Subscribe
    public void update(EventVodFollow follow) {
        if (isShow) {
            update = true;
            getFollowDate2(true);
        }
    }


    /**
     * Binds the ButterKnife fields to the view that the base class inflates from getLayoutView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding nulls the bound views, which the mXListView null checks in the callbacks rely on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
