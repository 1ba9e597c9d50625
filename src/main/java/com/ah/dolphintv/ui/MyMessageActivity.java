package com.ah.dolphintv.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.HuDongBean;
import com.ah.dolphintv.dcbean.MessListVO;
import com.ah.dolphintv.dcbean.SystemMsg;
import com.ah.dolphintv.dcbean.SystemNotify;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.CommonPopManager;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.BaseOtherActivity;
import com.ah.dolphintv.util.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的-消息 页
 */

public class MyMessageActivity extends BaseOtherActivity {

    @BindView(R.id.tv_msg_time1)
    TextView tvMsgTime1;
    @BindView(R.id.tv_msg_time2)
    TextView tvMsgTime2;
    @BindView(R.id.tv_msg_time3)
    TextView tvMsgTime3;
    @BindView(R.id.tv_qipao_system)
    TextView tv_qipao_system;
    @BindView(R.id.tv_qipao_hudong)
    TextView tv_qipao_hudong;
    @BindView(R.id.tv_qipao_live_zhibo)
    TextView tv_qipao_live_zhibo;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.tv_content3)
    TextView tv_content3;
    @BindView(R.id.tv_clearAll)
    TextView tv_clearAll;
    @BindView(R.id.linear_container)
    LinearLayout linear_container;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;


    @Override
    protected int getContentLayout() {
        return R.layout.my_message_activity;
    }

    @Override
    protected void addHeadColor() {
        //状态.导航 `颜色
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {

        //状态栏浅色模式（深色图标）
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while linear_container cannot scroll further up. That
                // view decides, not the content argument passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, linear_container, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags are left to child views and never start a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Reloads the badge counts and all three previews, the same set onResume loads. getMessageList
     * ends the pull by calling refreshComplete.
     */
    private void refreshData() {
        getMessageList();

        getSystemData(0);//最新一条消息
        getHuDongData(0);//最新一条消息
        getLiveData(0);//最新一条消息
    }

    @OnClick({R.id.rl_back, R.id.tv_clearAll, R.id.rl_system_notify, R.id.rl_live_notify, R.id.rl_hudong_notify})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.rl_system_notify://系统通知
                startActivity(new Intent(activity, SystemNotifyActivity.class));
                break;
            case R.id.rl_live_notify://直播提醒
                startActivity(new Intent(activity, LiveNotifyActivity.class));
                break;
            case R.id.rl_hudong_notify://互动通知
                startActivity(new Intent(activity, HuDongNotifyActivity.class));
                break;
            case R.id.tv_clearAll:
                //All had read
                CommonPopManager.getInstance().showCommonPop(getMyActivity(), "message_all_read", new CommonPopManager.PopwindowCallback() {
                    @Override
                    public void isSure() {
                        setAllRead();
                    }

                    @Override
                    public void isCancel() {

                    }
                });

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so counts changed in the notification pages opened
        // from onViewClick show up without a pull.
        getMessageList();

        getSystemData(0);//最新一条消息
        getHuDongData(0);//最新一条消息
        getLiveData(0);//最新一条消息
    }

    /**
     * 获取消息列表
     */
    private void getMessageList() {
        HttpUtils.build(getMyActivity()).load("/account/my/notice").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();

                // The refresh header is closed on failure too; otherwise a pull would stay
                // spinning.
                mPtrFrameLayout.refreshComplete();

            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("response-getMessageList-:" + response);
                // The header is closed before parsing, so a pull ends even when the body yields no
                // data.
                mPtrFrameLayout.refreshComplete();
                MessListVO vo = JSON.parseObject(response, MessListVO.class);
                if (null != vo && null != vo.getData()) {
                    MessListVO.DataBean obj = vo.getData();
                    // Each count drives one badge. A positive value shows the number, e.g. 3 gives
                    // "3"; zero or negative hides it.
                    int sysMsgNum = obj.getSystemNotice();
                    if (sysMsgNum > 0) {
                        tv_qipao_system.setVisibility(View.VISIBLE);
                        tv_qipao_system.setText(sysMsgNum + "");
                    } else {
                        // INVISIBLE rather than GONE keeps the badge's space, so the row layout
                        // does not shift.
                        tv_qipao_system.setVisibility(View.INVISIBLE);
                    }

                    int hudongNum = obj.getInteractNotice();
                    if (hudongNum > 0) {
                        tv_qipao_hudong.setVisibility(View.VISIBLE);
                        tv_qipao_hudong.setText(hudongNum + "");
                    } else {
                        tv_qipao_hudong.setVisibility(View.INVISIBLE);

                    }

                    int xinwenNum = obj.getAppointmentNotice();
                    if (xinwenNum > 0) {
                        tv_qipao_live_zhibo.setVisibility(View.VISIBLE);
                        tv_qipao_live_zhibo.setText(xinwenNum + "");
                    } else {

                        tv_qipao_live_zhibo.setVisibility(View.INVISIBLE);
                    }

                    // When no category has unread items, clear-all stops taking clicks and turns
                    // grey. Any positive count turns it back on in the accent colour.
                    if (sysMsgNum <= 0 && hudongNum <= 0 && xinwenNum <= 0) {
                        tv_clearAll.setClickable(false);
                        tv_clearAll.setTextColor(getResources().getColor(R.color.color_zi_grey));
                    } else {
                        tv_clearAll.setClickable(true);
                        tv_clearAll.setTextColor(getResources().getColor(R.color.new_main_lan));
                    }

                }
            }
        });
    }

    /**
     * 设置已读
     */
    private void setAllRead() {
        HttpUtils.build(getMyActivity()).load("/account/my/isRead").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("response-setAllRead-:" + response);
                // autoRefresh fires onRefreshBegin, which refetches the counts and previews, so
                // the badges fall back in step with the server. Nothing is refreshed when the
                // request fails.
                mPtrFrameLayout.autoRefresh();

            }
        });


    }

    /**
     * 系统通知
     *
     * @param allPageSize
     */
    private void getSystemData(final int allPageSize) {
        // Fetches system notices in the background and shows the first one in row 1. allPageSize
        // goes out as the currentNumber query parameter, and every caller passes 0.
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object o) {
                final String result = (String) o;
                System.out.println("getData -getData-:" + result);

                MyMessageActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {//必须在UI线程更新
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing resultCode reads as "" and falls to the message toast.
                            // Only "000" counts as success.
                            final String resultCode = jsonObject.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                List<SystemMsg> systemListsBeans = JSON.parseArray(jsonObject.getJSONArray("data").toString(),
                                        SystemMsg.class);
                                if (systemListsBeans != null) {
                                    // Only the first element is shown. An empty data array makes
                                    // get(0) throw, and the catch below then clears the row just
                                    // as a null list does.
                                    tv_content1.setText((systemListsBeans.get(0)).getContent());
                                    tvMsgTime1.setText((systemListsBeans.get(0)).getCreate_time());
                                } else {
                                    tv_content1.setText("");
                                    tvMsgTime1.setText("");
                                }
                            } else {//其他`resultCode提示
                                // getString throws when message is absent. The catch then blanks
                                // the row and no toast is shown.
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(MyMessageActivity.this.getMyActivity(), message);

                            }

                        } catch (Exception e) {
                            // Any parse or lookup failure leaves row 1 empty rather than showing
                            // stale text.
                            tv_content1.setText("");
                            tvMsgTime1.setText("");
                            e.printStackTrace();
                        }


                    }
                });
            }

            @Override

            protected void handleFailed(Throwable throwable) {//错误`处理
                throwable.printStackTrace();


                System.out.println("ThrowableThrowable Throwable");
                final Activity act = MyMessageActivity.this.getMyActivity();
                if (act != null) {//页面已销毁时不再回调
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String result = HttpUtils.build(MyMessageActivity.this.getMyActivity()).load("/account/my/systemNotice")
                            .param("currentNumber", String.valueOf(allPageSize)).headerToken().getString_Sync();
                    return result;
                } catch (Throwable throwable) {
                    // Callable.call may only declare Exception, so any Throwable from the
                    // synchronous request is wrapped to fit that signature.
                    throw new Exception(throwable);
                }
            }
        });
    }


    /**
     * 互动通知
     *
     * @param allPageSize
     */
    private void getHuDongData(final int allPageSize) {
        // Same flow as getSystemData, against /account/my/interactNotice, filling row 2.
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object o) {
                final String result = (String) o;
                System.out.println("getData -hudong--:" + result);

                MyMessageActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {//必须在UI线程更新
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            final String resultCode = jsonObject.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                List<HuDongBean> systemListsBeans = JSON.parseArray(jsonObject.getJSONArray("data").toString(),
                                        HuDongBean.class);
                                if (systemListsBeans != null) {
                                    // The row text comes from the first item's nick_name, e.g. "A"
                                    // gives "A赞了你".
                                    tv_content2.setText(systemListsBeans.get(0).nick_name + "赞了你");
                                    tvMsgTime2.setText((systemListsBeans.get(0).getTime()));
                                } else {
                                    tv_content2.setText("");
                                    tvMsgTime2.setText("");
                                }
                            } else {//其他`resultCode提示
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(MyMessageActivity.this.getMyActivity(), message);

                            }

                        } catch (Exception e) {
                            tv_content2.setText("");
                            tvMsgTime2.setText("");
                            e.printStackTrace();
                        }


                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {//错误`处理
                throwable.printStackTrace();


                System.out.println("ThrowableThrowable Throwable");
                final Activity act = MyMessageActivity.this.getMyActivity();
                if (act != null) {//页面已销毁时不再回调
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String result = HttpUtils.build(MyMessageActivity.this.getMyActivity()).load("/account/my/interactNotice")
                            .param("currentNumber", String.valueOf(allPageSize)).headerToken().getString_Sync();
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }


    /**
     * 直播预约
     *
     * @param allPageSize
     */
    private void getLiveData(final int allPageSize) {
        // Same flow as getSystemData, against /account/my/appointmentNotice, filling row 3.
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object o) {
                final String result = (String) o;
                System.out.println("getData -getData-zhibo-:" + result);

                MyMessageActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {//必须在UI线程更新
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            final String resultCode = jsonObject.optString("resultCode", "");
                            if (ResultCode.RESULT_SUCCESS.equals(resultCode)) {
                                List<SystemNotify> systemListsBeans = JSON.parseArray(jsonObject.getJSONArray("data").toString(),
                                        SystemNotify.class);
                                if (systemListsBeans != null) {
                                    // With title T and duration D the text reads 您预约的"T"将在D后开始.
                                    // duration is inserted as-is, with no unit added.
                                    String content = "您预约的\"" + systemListsBeans.get(0).title + "\"将在" + systemListsBeans.get(0).duration + "后开始";

                                    tv_content3.setText(content);
                                    tvMsgTime3.setText((systemListsBeans.get(0).getTime()));


                                } else {
                                    tv_content3.setText("");
                                    tvMsgTime3.setText("");
                                }
                            } else {//其他`resultCode提示
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(MyMessageActivity.this.getMyActivity(), message);

                            }

                        } catch (Exception e) {
                            tv_content3.setText("");
                            tvMsgTime3.setText("");
                            e.printStackTrace();
                        }


                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {//错误`处理
                throwable.printStackTrace();


                System.out.println("ThrowableThrowable Throwable");
                final Activity act = MyMessageActivity.this.getMyActivity();
                if (act != null) {//页面已销毁时不再回调
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String result = HttpUtils.build(MyMessageActivity.this.getMyActivity()).load("/account/my/appointmentNotice")
                            .param("currentNumber", String.valueOf(allPageSize)).headerToken().getString_Sync();
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

}
