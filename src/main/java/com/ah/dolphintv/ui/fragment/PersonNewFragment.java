package com.ah.dolphintv.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.MeHistoryAdapter;
import com.ah.dolphintv.bean.JudgeBind;
import com.ah.dolphintv.bean.LoginBean;
import com.ah.dolphintv.dcbean.MessListVO;
import com.ah.dolphintv.dcbean.MyHistoryBean;
import com.ah.dolphintv.event.EventLogout;
import com.ah.dolphintv.event.NetConnectEvent;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.manager.LoginPopManager;
import com.ah.dolphintv.ui.AdviceFeedBackActivity;
import com.ah.dolphintv.ui.FollowMeActivity;
import com.ah.dolphintv.ui.ModifyUserinfoActivity;
import com.ah.dolphintv.ui.MyCollectNewActivity;
import com.ah.dolphintv.ui.MyHistoryActivity;
import com.ah.dolphintv.ui.MyMessageActivity;
import com.ah.dolphintv.ui.MyNewCommentActivity;
import com.ah.dolphintv.ui.SetActivity;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.NetUtils;
import com.ah.dolphintv.widget.LinearItemDecoration2;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  @desc   : 个人中心
 */

public class PersonNewFragment extends MyBaseFragment {

    @BindView(R.id.civ_head)
    CircleImageView civ_head;//头像

    @BindView(R.id.tv_loginName)
    TextView tv_loginName;//名字

    @BindView(R.id.tv_gotoEdit)
    TextView tv_gotoEdit;//去编辑

    @BindView(R.id.tv_qipao1)
    TextView tv_qipao1;//消息通知气泡

    @BindView(R.id.tv_qipao2)
    TextView tv_qipao2;

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_history_content)
    RelativeLayout rl_history_content;

    MeHistoryAdapter mAdapter;
    List<MyHistoryBean> mList = new ArrayList<>();

    @BindView(R.id.rootview)
    LinearLayout mRootView;

    @BindView(R.id.linear_list)
    LinearLayout linear_list;


    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;


    /**
     * Takes no arguments, which is why getNeedArguments has nothing to read.
     */
    public static synchronized PersonNewFragment newInstance() {
        PersonNewFragment fragment = new PersonNewFragment();
        return fragment;
    }


    @Override
    protected void getNeedArguments(Bundle arguments) {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.new_person_fragment;
    }

    @Override
    protected void processBusiness() {

        // Retry on the empty view: reload, hide the empty view, then post a "person"
        // NetConnectEvent so other pages reload too; onEvent ignores that type, so this page does
        // not load twice.
        linearEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkAvailable(getActivity())) {
                    initDate();
                    linearEmpty.setVisibility(View.GONE);
                    NetConnectEvent event = new NetConnectEvent();
                    event.setType("person");
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtils.showShort("网络错误或无连接，请检查网络后重试");
                }
            }
        });

        // When offline at start the list is not set up at all; the empty view stays until a retry
        // succeeds or another page posts a NetConnectEvent.
        if (NetUtils.isNetworkAvailable(getActivity())) {
            initDate();
        } else {
            linearEmpty.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sets up the horizontal history list and loads its first page. Runs on first online show, on
     * a successful retry and on reconnect events from other pages.
     */
    private void initDate() {

        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.addItemDecoration(new LinearItemDecoration2());
        }
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MeHistoryAdapter(mList, getActivity());
        mRecyclerView.setAdapter(mAdapter);

        getHistory();
    }


    /**
     * 点击事件.
     */
    @OnClick({R.id.tv_xiaoxi, R.id.tv_pinglun, R.id.tv_shoucang, R.id.tv_gotoEdit,
            R.id.rl_gotoHistory, R.id.rl_gotoSetting, R.id.rl_advice,
            R.id.rl_goto_login, R.id.tv_about})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_xiaoxi:
                MobclickAgent.onEvent(getActivity(), "PC_INFO_BUTTON");
                // The screen opens only when checkLogin returns true. Otherwise the callback
                // refreshes header, badge and history once login succeeds, and the user has to tap
                // again to open it.
                if (LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {
                        init();
                        getMessageList();
                        getHistory();
                    }
                })) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                }

                break;
            case R.id.tv_pinglun:
                MobclickAgent.onEvent(getActivity(), "PC_COMMENT_BUTTON");
                if (LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {
                        init();
                        getMessageList();
                        getHistory();
                    }
                })) {
                    startActivity(new Intent(getActivity(), MyNewCommentActivity.class));
                }

                break;
            case R.id.tv_shoucang:
                MobclickAgent.onEvent(getActivity(), "PC_COLLECTION_BUTTON");

                // Collections open without a login check, unlike messages, comments and profile
                // editing.
                startActivity(new Intent(getActivity(), MyCollectNewActivity.class));

                break;
            case R.id.tv_gotoEdit://编辑
                MobclickAgent.onEvent(getActivity(), "PC_EDIT_PROFILE_BUTTON");
                if (LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {
                        init();
                        getMessageList();
                        getHistory();
                    }
                })) {
                    startActivity(new Intent(getActivity(), ModifyUserinfoActivity.class));

                }
                break;

            case R.id.rl_gotoHistory:
                MobclickAgent.onEvent(getActivity(), "PC_HISTORY_MORE_BUTTON");

                startActivity(new Intent(getActivity(), MyHistoryActivity.class));

                break;
            case R.id.rl_gotoSetting:
                MobclickAgent.onEvent(getActivity(), "PC_MORE_SETTINGS_BUTTON");

                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.rl_advice:
                MobclickAgent.onEvent(getActivity(), "PC_FEEDBACK_BUTTON");

                startActivity(new Intent(getActivity(), AdviceFeedBackActivity.class));
                break;
            case R.id.rl_goto_login:

                if (LoginPopManager.getInstance().checkLogin(getActivity(), mRootView, new LoginPopManager.LoginCallback() {
                    @Override
                    public void isSucess() {
                        init();
                        getMessageList();
                        getHistory();
                    }
                })) {
                    Intent intent = new Intent(getActivity(), ModifyUserinfoActivity.class);
                    // currentUser is read in init(), which onResume runs before any click can
                    // arrive.
                    intent.putExtra("type", currentUser.data.flag);
                    startActivity(intent);
                }

                break;
            case R.id.tv_about:
                startActivity(new Intent(getActivity(), FollowMeActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Refreshes whenever this tab becomes visible, on top of the refresh in onResume, so the same
     * three requests can run twice when both fire.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            init();
            getMessageList();
            getHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PersonNewFragment");
        init();
        getMessageList();
        getHistory();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonNewFragment");
    }


    Unbinder unbinder;

    LinearLayoutManager layoutManager;

    LoginBean currentUser = null;


    /**
     * Refreshes the header from the login state, then asks the server for the account's binding
     * flags and saves them locally.
     */
    private void init() {
        currentUser = MyUtils.getCurrentUser();
        //头像
        int pxSize = DensityUtils.dp2px(getActivity(), 50.0F);
        // Logged in shows name, avatar, edit link and history; logged out hides them and shows the
        // "立即登录" prompt with the default head icon.
        if (LoginManager.getInstance().isLogined()) {
            tv_gotoEdit.setVisibility(View.VISIBLE);
            rl_history_content.setVisibility(View.VISIBLE);
            tv_loginName.setText(LoginManager.getInstance().loginBean.data.nick_name);
            try {
                Picasso.with(getActivity())
                        .load(LoginManager.getInstance().loginBean.data.image)
                        .placeholder(R.drawable.me_icon_head)
                        .config(Bitmap.Config.RGB_565)
                        .resize(pxSize, pxSize)
                        .centerCrop()
                        .into(civ_head);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rl_history_content.setVisibility(View.GONE);
            tv_qipao1.setVisibility(View.GONE);
            tv_gotoEdit.setVisibility(View.GONE);
            tv_loginName.setText("立即登录");
            Picasso.with(getActivity())
                    .load(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(pxSize, pxSize)
                    .centerCrop()
                    .into(civ_head);
        }


        HttpUtils.build(getActivity()).load("/Account/My/myAccount")
                .headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response-MY_CENTER-:" + response);
                        try {
                            JudgeBind bean = new Gson().fromJson(response, JudgeBind.class);
                            // Flags are copied only while a login with data exists, so a logout
                            // during the request writes nothing.
                            if (bean != null && LoginManager.getInstance().loginBean != null && LoginManager.getInstance().loginBean.data != null) {
                                LoginManager.getInstance().loginBean.data.is_bind = bean.data.is_bind;
                                LoginManager.getInstance().loginBean.data.is_bindpasswd = bean.data.is_bindpasswd;
                                LoginManager.getInstance().saveUserInfoToLocal();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 同时获取 系统消息、服务通知
     */
    private void getMessageList() {
        HttpUtils.build(getActivity())
                .load("/account/my/notice")
                .headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            System.out.println("response-getMessageList-:" + response);

                            MessListVO vo = JSON.parseObject(response, MessListVO.class);
                            if (vo != null) {
                                MessListVO.DataBean bean = vo.getData();
                                // Badge shows the total of the three notice kinds, e.g. 2
                                // appointment + 0 interact + 3 system gives "5"; a total of 0
                                // hides it.
                                int count = bean.getAppointmentNotice() + bean.getInteractNotice() + bean.getSystemNotice();
                                if (count == 0) {
                                    tv_qipao1.setVisibility(View.GONE);
                                } else {
                                    tv_qipao1.setVisibility(View.VISIBLE);
                                    tv_qipao1.setText(String.valueOf(count));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 首页获取我的历史.
     */
    private void getHistory() {
        HttpUtils.build(getActivity())
                .load("/account/my/homepage")
                .headerToken()
                .param("count", "10")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A failed request hides the history row rather than keeping stale items.
                        rl_history_content.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response-getHistory-:" + response);
                        try {
                            JSONObject rootObject = new JSONObject(response);
                            // A missing "video_list" object or "list" array throws JSONException
                            // and hides the row.
                            JSONObject object = rootObject.getJSONObject("video_list");
                            List<MyHistoryBean> beanList = JSON.parseArray(object.getJSONArray("list").toString(), MyHistoryBean.class);

                            // A null list from parsing counts as empty.
                            int resultSize = beanList == null ? 0 : beanList.size();

                            if (resultSize > 0 && mAdapter != null) {//内容部分显示
                                rl_history_content.setVisibility(View.VISIBLE);
                                // The list is cleared before adding, because getHistory runs on
                                // every resume, tab show and login; without this the items would
                                // pile up.
                                mAdapter.setNewData(null);
                                // A full page of 10 means more may exist, so a "查看更多" item is
                                // added at index 10, the end, giving the adapter 11 entries;
                                // shorter pages get none.
                                if (resultSize == 10) {
                                    MyHistoryBean mBean = new MyHistoryBean();
                                    mBean.setName("查看更多");
                                    beanList.add(10, mBean);
                                    mAdapter.addData(beanList);
                                } else {
                                    mAdapter.addData(beanList);
                                }
                            } else {
                                rl_history_content.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            rl_history_content.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Subscribe
    public void onEvent(NetConnectEvent event) {
        try {
            String type = event.getType();
            // Events from other pages reload this page; this page's own "person" event is skipped
            // because the retry already loaded.
            if (!"person".equals(type)) {//不等于此页面
                initDate();
                linearEmpty.setVisibility(View.GONE);//空布局消失
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 退出登录事件
     */
    @Subscribe
    public void popEvent(EventLogout logout) {
        // Logout handling is passed to LoginPopManager.
        LoginPopManager.getInstance().videoPlayContral();
    }

}
