/*
 * Runs a search screen: the user types a query or taps a history or hot label, a search request
 * goes to one of two endpoints depending on login state, and the JSON reply becomes one list of
 * topic, video and live rows shown by SearchAdapter. initData connects every trigger to the same
 * pair of request methods: the keyboard action, the cancel/search button, both label groups, the
 * four filter tabs and adapter item clicks. Those methods share searchType, mCurrentNumber and
 * mListDate. The history labels load only once READ_PHONE_STATE is granted, and refusing it closes
 * the screen. Hot keywords are fetched once at start, history is fetched again after searches that
 * return items, and load-more sends back the offset the server last returned.
 */
package com.ah.dolphintv.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.SearchAdapter;
import com.ah.dolphintv.bean.SearchHistoryBean;
import com.ah.dolphintv.bean.SearchHotBean;
import com.ah.dolphintv.bean.SearchTypeBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.RandomUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.ah.dolphintv.widget.ListViewForScrollView;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen is its own XListView listener, which gives it the load-more callback, and its own
 * click listener for the four filter tabs.
 */
public class SearchActivity extends BaseActivity implements XListView.IXListViewListener,View.OnClickListener{
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.xListView)
    XListView mXListView;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.delect_history)
    ImageView mDelectHistory;
    @BindView(R.id.labels)
    LabelsView mLabels;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;

    private ListViewForScrollView listviewHead;
    private ImageView more;
    private View mHeadView;
    /**
     * Holds the last parsed hot-keyword reply; it is replaced on every response from getSearchHot.
     */
    SearchHotBean searchHotBean;
    private LinearLayout llHotRecommend;
    private LabelsView labelsHotRecommend;
    /**
     * Texts shown in mLabels, rebuilt from scratch on each history reply.
     */
    List<String> labelList = new ArrayList<>();
    /**
     * Texts shown in labelsHotRecommend, rebuilt from scratch on each hot-keyword reply.
     */
    List<String> labelListHot = new ArrayList<>();
    /**
     * Row of filter tabs; it is hidden while the box is empty and shown again when a search reply
     * succeeds.
     */
    private LinearLayout linearSort;
    private TextView tvAll;
    private TextView tvSpecial;
    private TextView tvVideo;
    private TextView tvLive;
    /**
     * Message view shown in place of the list when a fresh search returns nothing for the active
     * filter.
     */
    private TextView tvNoResult;



    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; both
     * places must use this same constant for the result to be recognised.
     */
    private static final int BAIDU_READ_PHONE_STATE = 10000;//读取手机状态权限请求
    private SearchAdapter mSearchAdapter;
    /**
     * Last parsed history reply, replaced on each response.
     */
    private SearchHistoryBean mHistoryEntity;
    /**
     * Set to true when any search reply succeeds; the text watcher branches on it.
     */
    private boolean haveSearch = false;
    /**
     * Filter sent as search_type. It is only ever assigned the literals "all", "topic", "video" or
     * "live", so it always refers to one of those interned strings.
     */
    private String searchType = "all";
    /**
     * Backing list handed to SearchAdapter. The adapter is given this same object, so the list
     * view changes only by clearing or appending here and then calling notifyDataSetChanged.
     */
    private List<SearchTypeBean> mListDate = new ArrayList<>();
    /**
     * Offset copied from the currentNumber field of the last successful reply. onLoadMore sends it
     * back as current_number to get the next page, while every fresh search sends 0.
     */
    private int mCurrentNumber = 0;



    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    /**
     * Looks up the views that are not bound by annotation, starts the permission check that leads
     * to the history load, sets up the list and every search trigger, and finally requests hot
     * keywords.
     */
    @Override
    protected void initData() {

        linearSort = (LinearLayout) findViewById(R.id.linear_sort);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvSpecial = (TextView) findViewById(R.id.tv_special);
        tvSpecial.setOnClickListener(this);
        tvVideo = (TextView) findViewById(R.id.tv_video);
        tvVideo.setOnClickListener(this);
        tvLive = (TextView) findViewById(R.id.tv_live);
        tvLive.setOnClickListener(this);
        llHotRecommend = (LinearLayout) findViewById(R.id.ll_hot_recommend);
        labelsHotRecommend = (LabelsView) findViewById(R.id.labels_hot_recommend);
        tvNoResult = (TextView) findViewById(R.id.tv_no_result);

        // History is loaded only through this check, either right away or after the permission
        // result arrives.
        getPersormation();

        // Pull-to-refresh and load-more both start off. Load-more is switched on by picking a tab
        // other than "all" and is then adjusted after each reply.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(false);
        //設置刷新時間
        mXListView.setRefreshTime(getTime());
        mXListView.setXListViewListener(this);
        // The adapter receives mListDate itself, so later changes to that list are what it
        // displays.
        mXListView.setAdapter(mSearchAdapter = new SearchAdapter(SearchActivity.this,mListDate));

        // Adapter rows report "topic", "live" or "video". Each flag switches to that tab exactly
        // as tapping it in onClick would: highlight it, set searchType, enable load-more, clear
        // the rows and search again from offset 0 with the current text. Any other flag does
        // nothing.
        mSearchAdapter.setViewItemClick(new SearchAdapter.ViewItemClick() {
            @Override
            public void ViewItemClick(View v, String flag) {
                if (flag.equals("topic")){
                    tvAll.setTextColor(Color.parseColor("#000000"));
                    tvSpecial.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvVideo.setTextColor(Color.parseColor("#000000"));
                    tvLive.setTextColor(Color.parseColor("#000000"));
                    searchType = "topic";
                    mXListView.setPullLoadEnable(true);
                    //数据list
                    mListDate.clear();
                    mSearchAdapter.notifyDataSetChanged();
                    // Logged-in users go to the plain search endpoint; everyone else goes through
                    // getDataVis with a newly drawn random code.
                    if (LoginManager.getInstance().isLogined()){
                        getData(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                true);
                    }else {
                        getDataVis(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                RandomUtils.random(),
                                true);
                    }

                }else if (flag.equals("live")){
                    tvAll.setTextColor(Color.parseColor("#000000"));
                    tvSpecial.setTextColor(Color.parseColor("#000000"));
                    tvVideo.setTextColor(Color.parseColor("#000000"));
                    tvLive.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    searchType = "live";
                    mXListView.setPullLoadEnable(true);
                    //数据list
                    mListDate.clear();
                    mSearchAdapter.notifyDataSetChanged();
                    if (LoginManager.getInstance().isLogined()){
                        getData(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                true);
                    }else {
                        getDataVis(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                RandomUtils.random(),
                                true);
                    }


                }else if (flag.equals("video")){
                    tvAll.setTextColor(Color.parseColor("#000000"));
                    tvSpecial.setTextColor(Color.parseColor("#000000"));
                    tvVideo.setTextColor(getResources().getColor(R.color.color_zi_bule));
                    tvLive.setTextColor(Color.parseColor("#000000"));
                    searchType = "video";
                    mXListView.setPullLoadEnable(true);
                    //数据list
                    mListDate.clear();
                    mSearchAdapter.notifyDataSetChanged();
                    if (LoginManager.getInstance().isLogined()){
                        getData(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                true);
                    }else {
                        getDataVis(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                RandomUtils.random(),
                                true);
                    }
                }
            }
        });

        // Tapping a history label copies its text into the box, moves the caret to the end and
        // searches that text from offset 0 under the current filter. Setting the text fires the
        // watcher, which hides the history and hot sections.
        mLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                mEdSearch.setText(label.getText().toString().trim());
                // Putting the selection at the trimmed length places the caret after the last
                // character.
                mEdSearch.setSelection(label.getText().toString().trim().length());
                if (LoginManager.getInstance().isLogined()){
                    getData(
                            0,
                            label.getText().toString().trim(),
                            searchType,
                            true);
                }else {
                    getDataVis(
                            0,
                            label.getText().toString().trim(),
                            searchType,
                            RandomUtils.random(),
                            true);
                }
            }
        });

        // Same flow for hot-keyword labels: fill the box, move the caret, search from offset 0
        // under the current filter.
        labelsHotRecommend.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                mEdSearch.setText(label.getText().toString().trim());
                mEdSearch.setSelection(label.getText().toString().trim().length());
                if (LoginManager.getInstance().isLogined()){
                    getData(
                            0,
                            label.getText().toString().trim(),
                            searchType,
                            true);
                }else {
                    getDataVis(
                            0,
                            label.getText().toString().trim(),
                            searchType,
                            RandomUtils.random(),
                            true);
                }

            }
        });

        // Asks for the soft keyboard to be shown when the window gains focus, so typing can begin
        // at once.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Switches between the idle layout (history, hot keywords, button reading 取消) and the
            // typing layout (clear icon shown, button reading 搜索). The button text also serves as
            // state for onViewClicked. Empty text hides the results, tabs and no-result message as
            // well. Non-empty text leaves the result views alone, so rows from an earlier search
            // stay visible while editing. Both haveSearch branches apply the same changes.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!haveSearch){
                    if (TextUtils.isEmpty(charSequence)){
                        mCancel.setText("取消");
                        mImgDelete.setVisibility(View.GONE);
                        mXListView.setVisibility(View.GONE);
                        linearSort.setVisibility(View.GONE);
                        mLlHistory.setVisibility(View.VISIBLE);
                        mLabels.setVisibility(View.VISIBLE);

                        llHotRecommend.setVisibility(View.VISIBLE);
                        labelsHotRecommend.setVisibility(View.VISIBLE);

                        tvNoResult.setVisibility(View.GONE);
                    }else {
                        mCancel.setText("搜索");
                        mImgDelete.setVisibility(View.VISIBLE);
                        mLlHistory.setVisibility(View.GONE);
                        mLabels.setVisibility(View.GONE);

                        llHotRecommend.setVisibility(View.GONE);
                        labelsHotRecommend.setVisibility(View.GONE);

                    }
                }else {
                    if (TextUtils.isEmpty(charSequence)){
                        mCancel.setText("取消");
                        mImgDelete.setVisibility(View.GONE);
                        mXListView.setVisibility(View.GONE);
                        linearSort.setVisibility(View.GONE);
                        mLlHistory.setVisibility(View.VISIBLE);
                        mLabels.setVisibility(View.VISIBLE);

                        llHotRecommend.setVisibility(View.VISIBLE);
                        labelsHotRecommend.setVisibility(View.VISIBLE);

                        tvNoResult.setVisibility(View.GONE);
                    }else {
                        mCancel.setText("搜索");
                        mImgDelete.setVisibility(View.VISIBLE);
                        mLlHistory.setVisibility(View.GONE);
                        mLabels.setVisibility(View.GONE);

                        llHotRecommend.setVisibility(View.GONE);
                        labelsHotRecommend.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Searches on the IME send action or on an Enter key-down. Any other action returns false,
        // leaving the event to the system. The keyboard state is set to hidden before the action
        // is checked, so it applies to every editor action.
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)){
                    //开始搜索数据
                    if (LoginManager.getInstance().isLogined()){
                        getData(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                true);
                    }else {
                        getDataVis(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                RandomUtils.random(),
                                true);
                    }

                    // Returning true marks the action as handled.
                    return true;
                }
                return false;
            }
        });

        // Hot keywords load once per initData, whatever the permission result.
        getSearchHot();
    }

    /**
     * Handles the four filter tabs. Each tap highlights the chosen tab, stores searchType, clears
     * the rows and searches from offset 0 with the current text. "all" turns load-more off and the
     * other tabs turn it on. With an empty box the request methods stop at their toast, so the
     * list stays cleared.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_all:
                tvAll.setTextColor(getResources().getColor(R.color.color_zi_bule));
                tvSpecial.setTextColor(Color.parseColor("#000000"));
                tvVideo.setTextColor(Color.parseColor("#000000"));
                tvLive.setTextColor(Color.parseColor("#000000"));
                searchType = "all";
                mXListView.setPullLoadEnable(false);
                //数据list
                mListDate.clear();
                mSearchAdapter.notifyDataSetChanged();
                if (LoginManager.getInstance().isLogined()){
                    getData(
                            0,
                            mEdSearch.getText().toString().trim(),
                            searchType,
                            true);
                }else {
                    getDataVis(
                            0,
                            mEdSearch.getText().toString().trim(),
                            searchType,
                            RandomUtils.random(),
                            true);
                }
                break;
            case R.id.tv_special:
                tvAll.setTextColor(Color.parseColor("#000000"));
                tvSpecial.setTextColor(getResources().getColor(R.color.color_zi_bule));
                tvVideo.setTextColor(Color.parseColor("#000000"));
                tvLive.setTextColor(Color.parseColor("#000000"));
                searchType = "topic";
                mXListView.setPullLoadEnable(true);
                //数据list
                mListDate.clear();
                mSearchAdapter.notifyDataSetChanged();
                if (LoginManager.getInstance().isLogined()){
                    getData(
                            0,
                            mEdSearch.getText().toString().trim(),
                            searchType,
                            true);
                }else {
                    getDataVis(
                            0,
                            mEdSearch.getText().toString().trim(),
                            searchType,
                            RandomUtils.random(),
                            true);
                }
                break;
            case R.id.tv_video:
                tvAll.setTextColor(Color.parseColor("#000000"));
                tvSpecial.setTextColor(Color.parseColor("#000000"));
                tvVideo.setTextColor(getResources().getColor(R.color.color_zi_bule));
                tvLive.setTextColor(Color.parseColor("#000000"));
                searchType = "video";
                mXListView.setPullLoadEnable(true);
                //数据list
                mListDate.clear();
                mSearchAdapter.notifyDataSetChanged();
                if (LoginManager.getInstance().isLogined()){
                    getData(
                            0,
                            mEdSearch.getText().toString().trim(),
                            searchType,
                            true);
                }else {
                    getDataVis(
                            0,
                            mEdSearch.getText().toString().trim(),
                            searchType,
                            RandomUtils.random(),
                            true);
                }
                break;
            case R.id.tv_live:
                tvAll.setTextColor(Color.parseColor("#000000"));
                tvSpecial.setTextColor(Color.parseColor("#000000"));
                tvVideo.setTextColor(Color.parseColor("#000000"));
                tvLive.setTextColor(getResources().getColor(R.color.color_zi_bule));
                searchType = "live";
                mXListView.setPullLoadEnable(true);
                //数据list
                mListDate.clear();
                mSearchAdapter.notifyDataSetChanged();
                if (LoginManager.getInstance().isLogined()){
                    getData(
                            0,
                            mEdSearch.getText().toString().trim(),
                            searchType,
                            true);
                }else {
                    getDataVis(
                            0,
                            mEdSearch.getText().toString().trim(),
                            searchType,
                            RandomUtils.random(),
                            true);
                }
                break;
        }
    }

    /**
     * Handles three views. The cancel button closes the screen when it reads 取消 and otherwise runs
     * a search. The history icon asks for confirmation before deleting. The clear icon empties the
     * box, which through the watcher brings back the idle layout.
     */
    @OnClick({R.id.cancel, R.id.delect_history, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // The button label is the only thing that separates closing from searching; the
                // text watcher sets it to 取消 for an empty box and 搜索 otherwise.
                if (mCancel.getText().toString().trim().equals("取消")){
                    // The keyboard is hidden before finish so it does not stay up over the
                    // previous screen.
                    hintKbTwo();
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                    finish();
                }else {
                    // When searching, only the keyboard state changes; the screen stays open.
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                    if (LoginManager.getInstance().isLogined()){
                        getData(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                true);
                    }else {
                        getDataVis(
                                0,
                                mEdSearch.getText().toString().trim(),
                                searchType,
                                RandomUtils.random(),
                                true);
                    }

                }
                break;
            case R.id.delect_history:
                // Confirmation dialog. The negative button only dismisses, the positive button
                // calls DeleteHistory, and a touch outside does not close it.
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
                builder.setTitle("提示");
                builder.setMessage("是否删除历史记录？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //删除历史记录
                        DeleteHistory();

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The dialog buttons exist only once show() has run, so their colours are set
                // after it.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#177ee5"));//设置按钮颜色
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#177ee5"));//设置按钮颜色
                break;
            case R.id.img_delete:
                // The resulting empty text reaches the watcher, which hides the results and shows
                // history and hot keywords again.
                mEdSearch.setText("");
                break;
        }
    }
    //搜索历史记录（获取显示）
    private void getSearchHistory() {
        // Posts the stored user id and the device id to the history endpoint and fills mLabels
        // from list_info. A network error, a non-success resultCode, or a missing or empty list
        // hides the history row and its labels.
        HttpUtils.build(activity)
                .load("/index/search/searchList")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ID))
                .param("client_id", AndroidUtil.getDeviceUUID(getMyActivity()))
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        mLlHistory.setVisibility(View.GONE);
                        mLabels.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("搜索历史："+response);
                        // Gson yields null for an empty body, and the null check below then treats
                        // the reply as a failure.
                        mHistoryEntity = new Gson().fromJson(response, SearchHistoryBean.class);
                        if (mHistoryEntity != null && ResultCode.RESULT_SUCCESS.equals(mHistoryEntity.getResultCode())) {
                            if (mHistoryEntity != null && mHistoryEntity.getList_info() != null && mHistoryEntity.getList_info().size() > 0) {
                                mLlHistory.setVisibility(View.VISIBLE);
                                mLabels.setVisibility(View.VISIBLE);
                                // The labels are cleared and an empty list is pushed first, then
                                // labelList is refilled from each entry's content and pushed
                                // again, so earlier labels are replaced rather than appended to.
                                labelList.clear();
                                mLabels.setLabels(labelList);
                                for (int i = 0; i < mHistoryEntity.getList_info().size(); i++) {
                                    labelList.add(mHistoryEntity.getList_info().get(i).getContent());
                                }
                                mLabels.setLabels(labelList);
                            } else {
                                mLlHistory.setVisibility(View.GONE);
                                mLabels.setVisibility(View.GONE);
                            }
                        } else {
                            mLlHistory.setVisibility(View.GONE);
                            mLabels.setVisibility(View.GONE);
                        }
                    }
                });

    }
    //热门搜索
    private void getSearchHot() {
        // Sends a GET without parameters and turns each entry's value into a label in
        // labelsHotRecommend. A network error, a non-success resultCode or an empty list hides the
        // hot section.
        HttpUtils.build(activity)
                .load("/index/search/hotKeywords")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        llHotRecommend.setVisibility(View.GONE);
                        labelsHotRecommend.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("热门搜索："+response);
                        searchHotBean = new Gson().fromJson(response, SearchHotBean.class);
                        if (searchHotBean != null && ResultCode.RESULT_SUCCESS.equals(searchHotBean.getResultCode())) {
                            if (searchHotBean != null && searchHotBean.getData() != null && searchHotBean.getData().size() > 0) {
                                llHotRecommend.setVisibility(View.VISIBLE);
                                labelsHotRecommend.setVisibility(View.VISIBLE);
                                // Same clear-then-refill sequence as the history labels, so each
                                // reply fully replaces the hot labels.
                                labelListHot.clear();
                                labelsHotRecommend.setLabels(labelListHot);
                                for (int i = 0; i < searchHotBean.getData().size(); i++) {
                                    labelListHot.add(searchHotBean.getData().get(i).getValue());
                                }
                                labelsHotRecommend.setLabels(labelListHot);
                            } else {
                                llHotRecommend.setVisibility(View.GONE);
                                labelsHotRecommend.setVisibility(View.GONE);
                            }
                        } else {
                            llHotRecommend.setVisibility(View.GONE);
                            labelsHotRecommend.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //搜索结果(登录后)
    private void getData(final int currentNumber, final String content, final String type, final boolean isRefresh) {
        // Search for logged-in users. Callers pass trimmed text, so blank input shows a toast and
        // sends nothing. Otherwise the Callable below runs the request through
        // executeTaskOnMonitor, and the reply string is handed to handleDone.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        new DCTaskMonitorCallBack(activity, true, "加载中…") {
            @Override
            protected void handleDone(final Object object) {
                // The reply is cast to String, matching what postString_Sync returns from the
                // Callable.
                final String resultStr = (String) object;
                // Parsing and view changes are wrapped in runOnUiThread so they run on the main
                // thread whichever thread delivers handleDone.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i("搜索结果："+resultStr);
                        try {
                            // If an expected key is missing, getString throws JSONException, which
                            // is caught below and leaves the screen unchanged. A non-success
                            // resultCode also changes nothing.
                            JSONObject jsonObject = new JSONObject(resultStr);
                            if (ResultCode.RESULT_SUCCESS.equals(jsonObject.getString("resultCode"))){
                                // Kept for the next onLoadMore, which sends it back unchanged.
                                mCurrentNumber = Integer.parseInt(jsonObject.getString("currentNumber"));
                                List<SearchTypeBean> list = new ArrayList<>();
                                List<SearchTypeBean.LiveBean> live = new ArrayList<>();
                                List<SearchTypeBean.TopicInfoBean> topic = new ArrayList<>();
                                List<SearchTypeBean.VideoInfoBean> video = new ArrayList<>();

                                mXListView.setVisibility(View.VISIBLE);
                                linearSort.setVisibility(View.VISIBLE);
                                tvNoResult.setVisibility(View.GONE);
                                // Marks that a search has succeeded and resets the button to 取消,
                                // so the button now closes the screen instead of searching again.
                                haveSearch = true;
                                mCancel.setText("取消");
                                // Each group is parsed only when its string is neither empty nor
                                // the literal "[]"; fastjson maps the array into that group's bean
                                // type.
                                String topicStr = jsonObject.getString("topic_info");
                                if (!TextUtils.isEmpty(topicStr) && !"[]".equals(topicStr)) {
                                    List<SearchTypeBean.TopicInfoBean> topicList = JSON.parseArray(topicStr, SearchTypeBean.TopicInfoBean.class);
                                    topic.addAll(topicList);
                                }
                                String liveStr = jsonObject.getString("live_info");
                                if (!TextUtils.isEmpty(liveStr) && !"[]".equals(liveStr)) {
                                    List<SearchTypeBean.LiveBean> liveList = JSON.parseArray(liveStr, SearchTypeBean.LiveBean.class);
                                    live.addAll(liveList);
                                }
                                String videoStr = jsonObject.getString("video_info");
                                if (!TextUtils.isEmpty(videoStr) && !"[]".equals(videoStr)) {
                                    List<SearchTypeBean.VideoInfoBean> videoList = JSON.parseArray(videoStr, SearchTypeBean.VideoInfoBean.class);
                                    video.addAll(videoList);
                                }

                                // Turns the groups into one row per item, ordered topics first,
                                // then videos, then live. Each wrapper also records its group's
                                // size. Example: 2 topics, no videos and 3 live items give 5 rows
                                // (topic0, topic1, live0, live1, live2); each topic row holds size
                                // 2 and each live row holds size 3.
                                list.clear();
                                //所有的情况下
                                for (int i = 0; i < topic.size(); i++) {
                                    SearchTypeBean resultBean = new SearchTypeBean();
                                    // Only a group's first item can receive the title flag, and
                                    // only when the filter is not that group. Because type always
                                    // arrives as one of the same interned literals, the reference
                                    // comparison matches its own literal. Under "all" every
                                    // non-empty group's first item is flagged; under "topic" the
                                    // first topic is not.
                                    if (i==0){
                                        if (type!="topic"){
                                            topic.get(0).setShowTitle(true);
                                        }
                                    }
                                    resultBean.setTopic_info(topic.get(i));
                                    resultBean.setTopicSize(topic.size());
                                    list.add(resultBean);
                                }
                                for (int i = 0; i < video.size(); i++) {
                                    SearchTypeBean resultBean = new SearchTypeBean();
                                    if (i==0){
                                        if (type!="video"){
                                            video.get(0).setShowTitle(true);
                                        }
                                    }
                                    resultBean.setVideo_info(video.get(i));
                                    resultBean.setVideoSize(video.size());
                                    list.add(resultBean);
                                }
                                for (int i = 0; i < live.size(); i++) {
                                    SearchTypeBean resultBean = new SearchTypeBean();
                                    if (i==0){
                                        if (type!="live"){
                                            live.get(0).setShowTitle(true);
                                        }
                                    }
                                    resultBean.setLive_info(live.get(i));
                                    resultBean.setLiveSize(live.size());
                                    list.add(resultBean);
                                }
                                // generateType runs once on each wrapper, after its item and group
                                // size have been set.
                                for (SearchTypeBean str : list) {
                                    str.generateType();
                                }
                                // A fresh search replaces the rows; a load-more reply (isRefresh
                                // false) is appended after them.
                                if (isRefresh) {
                                    mListDate.clear();
                                }
                                mListDate.addAll(list);
                                // The adapter receives the searched text together with the new
                                // rows.
                                mSearchAdapter.setKeyWords(content);
                                mSearchAdapter.notifyDataSetChanged();
                                //上拉
                                if (type.equals("all")){
                                    mXListView.setPullLoadEnable1(false);
                                }else {
                                    if (list.size() >= 10) {
                                        mXListView.setPullLoadEnable1(true);
                                    } else {
                                        mXListView.setPullLoadEnable1(false);
                                    }
                                }
                                // If the active filter's group was non-empty, history is fetched
                                // again. Otherwise, on a fresh search only, the list and history
                                // are hidden and the no-result message is shown, while the tabs
                                // stay visible so the user can switch filter. An empty load-more
                                // page leaves the earlier rows in place. Under "all" any non-empty
                                // group counts; each other filter checks only its own group.
                                if (type.equals("all")) {
                                    if ((!TextUtils.isEmpty(topicStr) && !"[]".equals(topicStr)) ||
                                            (!TextUtils.isEmpty(liveStr) && !"[]".equals(liveStr)) ||
                                            (!TextUtils.isEmpty(videoStr) && !"[]".equals(videoStr))) {
                                        getSearchHistory();
                                    } else {
                                        if (isRefresh){
                                            mXListView.setVisibility(View.GONE);
                                            tvNoResult.setVisibility(View.VISIBLE);
                                            mLlHistory.setVisibility(View.GONE);
                                            mLabels.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (type.equals("topic")) {
                                    if (!TextUtils.isEmpty(topicStr) && !"[]".equals(topicStr) ) {
                                        getSearchHistory();
                                    } else {
                                        if (isRefresh){
                                            mXListView.setVisibility(View.GONE);
                                            tvNoResult.setVisibility(View.VISIBLE);
                                            mLlHistory.setVisibility(View.GONE);
                                            mLabels.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (type.equals("live")) {
                                    if (!TextUtils.isEmpty(liveStr) && !"[]".equals(liveStr) ) {
                                        getSearchHistory();
                                    } else {
                                        if (isRefresh){
                                            mXListView.setVisibility(View.GONE);
                                            tvNoResult.setVisibility(View.VISIBLE);
                                            mLlHistory.setVisibility(View.GONE);
                                            mLabels.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (type.equals("video")) {
                                    if (!TextUtils.isEmpty(videoStr) && !"[]".equals(videoStr)) {
                                        getSearchHistory();
                                    } else {
                                        if (isRefresh){
                                            mXListView.setVisibility(View.GONE);
                                            tvNoResult.setVisibility(View.VISIBLE);
                                            mLlHistory.setVisibility(View.GONE);
                                            mLabels.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Any request failure shows a network toast on the main thread and leaves the list as
            // it was. The activity null check guards the UI call.
            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("网络有点小问题，过会再试试吧");
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            // Sends the search as a synchronous post from the Callable, with client_type fixed at
            // "2" and the offset written as a decimal string. Any Throwable, Errors included, is
            // wrapped in an Exception to fit Callable.call's signature.
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getMyActivity())
                            .load("/index/search/searchResultInfo")
                            .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ID))
                            .param("client_id", AndroidUtil.getDeviceUUID(getMyActivity()))
                            .param("client_type", "2")
                            .param("content", content)
                            .param("search_type", type)
                            .param("current_number", currentNumber + "")
                            .headerToken()
                            .postString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    //搜索结果（未登录）
    private void getDataVis(final int currentNumber, final String content, final String type, final String code, final boolean isRefresh) {
        // Search for users who are not logged in. Reply handling is the same as in getData; only
        // the endpoint and the extra client_version, code and sign parameters differ. Callers draw
        // a new RandomUtils.random() value for code on every request, load-more included.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        new DCTaskMonitorCallBack(activity, true, "加载中…") {
            @Override
            protected void handleDone(final Object object) {
                final String resultStr = (String) object;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i("搜索结果："+resultStr);
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            if (ResultCode.RESULT_SUCCESS.equals(jsonObject.getString("resultCode"))){
                                // The offset is kept for onLoadMore, as in getData.
                                mCurrentNumber = Integer.parseInt(jsonObject.getString("currentNumber"));
                                List<SearchTypeBean> list = new ArrayList<>();
                                List<SearchTypeBean.LiveBean> live = new ArrayList<>();
                                List<SearchTypeBean.TopicInfoBean> topic = new ArrayList<>();
                                List<SearchTypeBean.VideoInfoBean> video = new ArrayList<>();

                                mXListView.setVisibility(View.VISIBLE);
                                linearSort.setVisibility(View.VISIBLE);
                                tvNoResult.setVisibility(View.GONE);
                                // Marks that a search has succeeded and resets the button to 取消,
                                // as in getData.
                                haveSearch = true;
                                mCancel.setText("取消");
                                String topicStr = jsonObject.getString("topic_info");
                                if (!TextUtils.isEmpty(topicStr) && !"[]".equals(topicStr)) {
                                    List<SearchTypeBean.TopicInfoBean> topicList = JSON.parseArray(topicStr, SearchTypeBean.TopicInfoBean.class);
                                    topic.addAll(topicList);
                                }
                                String liveStr = jsonObject.getString("live_info");
                                if (!TextUtils.isEmpty(liveStr) && !"[]".equals(liveStr)) {
                                    List<SearchTypeBean.LiveBean> liveList = JSON.parseArray(liveStr, SearchTypeBean.LiveBean.class);
                                    live.addAll(liveList);
                                }
                                String videoStr = jsonObject.getString("video_info");
                                if (!TextUtils.isEmpty(videoStr) && !"[]".equals(videoStr)) {
                                    List<SearchTypeBean.VideoInfoBean> videoList = JSON.parseArray(videoStr, SearchTypeBean.VideoInfoBean.class);
                                    video.addAll(videoList);
                                }

                                // Builds the same row order, group sizes and first-item title
                                // flags as getData.
                                list.clear();
                                //所有的情况下
                                for (int i = 0; i < topic.size(); i++) {
                                    SearchTypeBean resultBean = new SearchTypeBean();
                                    if (i==0){
                                        if (type!="topic"){
                                            topic.get(0).setShowTitle(true);
                                        }
                                    }
                                    resultBean.setTopic_info(topic.get(i));
                                    resultBean.setTopicSize(topic.size());
                                    list.add(resultBean);
                                }
                                for (int i = 0; i < video.size(); i++) {
                                    SearchTypeBean resultBean = new SearchTypeBean();
                                    if (i==0){
                                        if (type!="video"){
                                            video.get(0).setShowTitle(true);
                                        }
                                    }
                                    resultBean.setVideo_info(video.get(i));
                                    resultBean.setVideoSize(video.size());
                                    list.add(resultBean);
                                }
                                for (int i = 0; i < live.size(); i++) {
                                    SearchTypeBean resultBean = new SearchTypeBean();
                                    if (i==0){
                                        if (type!="live"){
                                            live.get(0).setShowTitle(true);
                                        }
                                    }
                                    resultBean.setLive_info(live.get(i));
                                    resultBean.setLiveSize(live.size());
                                    list.add(resultBean);
                                }
                                for (SearchTypeBean str : list) {
                                    str.generateType();
                                }
                                // A fresh search replaces the rows and load-more appends to them.
                                if (isRefresh) {
                                    mListDate.clear();
                                }
                                mListDate.addAll(list);
                                mSearchAdapter.setKeyWords(content);
                                mSearchAdapter.notifyDataSetChanged();
                                //上拉
                                if (type.equals("all")){
                                    mXListView.setPullLoadEnable1(false);
                                }else {
                                    if (list.size() >= 10) {
                                        mXListView.setPullLoadEnable1(true);
                                    } else {
                                        mXListView.setPullLoadEnable1(false);
                                    }
                                }
                                // Same outcome as getData: fetch history again when the filter's
                                // group has items, or on a fresh search show the no-result
                                // message.
                                if (type.equals("all")) {
                                    if ((!TextUtils.isEmpty(topicStr) && !"[]".equals(topicStr)) ||
                                            (!TextUtils.isEmpty(liveStr) && !"[]".equals(liveStr)) ||
                                            (!TextUtils.isEmpty(videoStr) && !"[]".equals(videoStr))) {
                                        getSearchHistory();
                                    } else {
                                        if (isRefresh){
                                            mXListView.setVisibility(View.GONE);
                                            tvNoResult.setVisibility(View.VISIBLE);
                                            mLlHistory.setVisibility(View.GONE);
                                            mLabels.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (type.equals("topic")) {
                                    if (!TextUtils.isEmpty(topicStr) && !"[]".equals(topicStr) ) {
                                        getSearchHistory();
                                    } else {
                                        if (isRefresh){
                                            mXListView.setVisibility(View.GONE);
                                            tvNoResult.setVisibility(View.VISIBLE);
                                            mLlHistory.setVisibility(View.GONE);
                                            mLabels.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (type.equals("live")) {
                                    if (!TextUtils.isEmpty(liveStr) && !"[]".equals(liveStr) ) {
                                        getSearchHistory();
                                    } else {
                                        if (isRefresh){
                                            mXListView.setVisibility(View.GONE);
                                            tvNoResult.setVisibility(View.VISIBLE);
                                            mLlHistory.setVisibility(View.GONE);
                                            mLabels.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (type.equals("video")) {
                                    if (!TextUtils.isEmpty(videoStr) && !"[]".equals(videoStr)) {
                                        getSearchHistory();
                                    } else {
                                        if (isRefresh){
                                            mXListView.setVisibility(View.GONE);
                                            tvNoResult.setVisibility(View.VISIBLE);
                                            mLlHistory.setVisibility(View.GONE);
                                            mLabels.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                // A failure shows the same network toast as getData, on the main thread.
                throwable.printStackTrace();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("网络有点小问题，过会再试试吧");
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            public Object call() throws Exception {
                try {
                    // The sign comes from RandomUtils.md5Random applied to the activity and the
                    // same code, so each request carries a matching code and sign pair.
                    return HttpUtils.build(getMyActivity())
                            .load("/device/praiseComment/searchResultInfo")
                            .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ID))
                            .param("client_id", AndroidUtil.getDeviceUUID(getMyActivity()))
                            .param("client_type", "2")
                            .param("content", content)
                            .param("search_type", type)
                            .param("current_number", currentNumber + "")
                            .param("client_version", AndroidUtil.getVersionName(activity))
                            .param("code", code)
                            .param("sign", RandomUtils.md5Random(getMyActivity(), code))
                            .headerToken()
                            .postString_Sync();
                } catch (Throwable e) {
                    // Wraps any Throwable in an Exception to satisfy Callable.call.
                    throw new Exception(e);
                }
            }
        });
    }
    //删除搜索历史
    private void DeleteHistory() {
        // Posts the user and device ids to the delete endpoint. Only when ResultCode.isSuccess
        // accepts the reply are the history views hidden. labelList itself is not cleared here;
        // the next history load rebuilds it.
        HttpUtils.build(activity)
                .load("/index/search/deleteSearchLog")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ID))
                .param("client_id", AndroidUtil.getDeviceUUID(getMyActivity()))
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("网络有点小问题，过会再试试吧");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("删除历史记录："+response);
                        // A reply that isSuccess rejects shows a failure toast and leaves the
                        // labels visible.
                        if (!ResultCode.isSuccess(response)) {
                            ToastUtils.showShort("删除历史记录失败");
                            return;
                        }
                        ToastUtils.showShort("删除历史记录成功");
                        mLabels.setVisibility(View.GONE);
                        mLlHistory.setVisibility(View.GONE);
                    }
                });
    }

    //加载更多
    public void onLoadMore() {
        // Requests the next page with mCurrentNumber as the offset and isRefresh false, so new
        // rows are appended. The login check picks the endpoint as it does for fresh searches.
        if (LoginManager.getInstance().isLogined()){
            getData(
                    mCurrentNumber,
                    mEdSearch.getText().toString().trim(),
                    searchType,
                    false);
        }else {
            getDataVis(
                    mCurrentNumber,
                    mEdSearch.getText().toString().trim(),
                    searchType,
                    RandomUtils.random(),
                    false);
        }
    }
    /**
     * Empty; pull-to-refresh is switched off in initData.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 检查读取手机状态权限，已授权则加载搜索历史，否则申请权限
     */
    public void getPersormation() {
        // Without the permission, a request is made and loading history waits for
        // onRequestPermissionsResult; with the permission already granted, history loads right
        // away.
        if (ActivityCompat.checkSelfPermission(SearchActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    SearchActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    BAIDU_READ_PHONE_STATE);
        } else {
            getSearchHistory();
        }
    }

    /**
     * Routes the answer to the READ_PHONE_STATE request and ignores other request codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE://读取手机状态
                // An empty grantResults array means the request was interrupted, and it is treated
                // as a refusal: show a toast, hide the keyboard and close the screen. A grant
                // loads history.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//没有获得授权
                    Toast.makeText(getApplicationContext(),
                            "读取手机状态权限被拒绝，无法使用搜索功能", Toast.LENGTH_SHORT).show();
                    hintKbTwo();
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    finish();
                    return;
                }else {//同意授权
                    getSearchHistory();
                }
                break;
        }
    }

    //收起键盘
    private void hintKbTwo() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Formats the current time as month-day hour:minute in the China locale, for the XListView
     * refresh-time label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }
}
