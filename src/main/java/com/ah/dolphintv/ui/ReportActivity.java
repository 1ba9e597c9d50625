/*
 * Runs the screen for reporting a video: it loads report reasons from the server, lets the user
 * tick any number of them, and posts the chosen reason ids with a free-text description and the
 * video id. mlist holds the reasons shown by the adapter, and idList holds the ids the user has
 * ticked; the item click listener keeps the two in step. getReason is called last in initData, so
 * the adapter is already attached when the response refills mlist. A layout listener watches the
 * soft keyboard and hides the commit button while it is open.
 */
package com.ah.dolphintv.ui;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ReportAdapter;
import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.VideoReportReasonBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.widget.ListViewForScrollView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReportActivity extends BaseActivity implements View.OnClickListener {
    private ListViewForScrollView listview;
    private EditText etContent;
    private TextView tvNum;
    private TextView tvCancel;
    private TextView tvCommit;
    private ScrollView scrollview;
    /**
     * The same list instance is passed to the adapter; getReason clears and refills it in place,
     * then notifies the adapter.
     */
    private List<VideoReportReasonBean.DataBean> mlist = new ArrayList<>();
    private ReportAdapter mReportAdapter;
    private VideoReportReasonBean videoReportReasonBean;
    private StringBuilder stringBuilder;
    /**
     * Ids of checked reasons as strings, in the order they were ticked; each entry matches a
     * reason whose isChecked flag is true.
     */
    private List<String> idList = new ArrayList<>();
    private String video_id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        // Read once from the starting intent and sent unchanged with the report; it is null if the
        // intent carried no "video_id" extra.
        video_id = getIntent().getStringExtra("video_id");
        scrollview = findViewById(R.id.scrollview);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        listview = findViewById(R.id.listview);
        etContent = findViewById(R.id.et_content);
        tvNum = findViewById(R.id.tv_num);
        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
        mReportAdapter = new ReportAdapter(ReportActivity.this, mlist);
        listview.setAdapter(mReportAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling flips isChecked and adds or removes the id string, so idList mirrors
                // the ticks; for example, tapping reason 3 twice adds "3" and then removes it
                // again.
                if (mlist.get(position).isChecked) {
                    mlist.get(position).isChecked = false;
                    idList.remove(mlist.get(position).getId() + "");
                } else {
                    mlist.get(position).isChecked = true;
                    idList.add(mlist.get(position).getId() + "");
                }
                mReportAdapter.notifyDataSetChanged();
            }
        });

        // This callback runs on every global layout pass, so keyboard detection is re-evaluated
        // each time the window resizes.
        etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();

                //如果屏幕高度和Window可见区域高度差值大于整个屏幕高度的1/3，则表示软键盘显示中，否则软键盘为隐藏状态。
                int heightDifference = screenHeight - r.bottom;
                // The keyboard is treated as open when it hides more than a third of the root
                // height: with a 1920 px root and r.bottom 1080 the difference is 840, which is
                // more than 640, so it counts as open; with r.bottom 1800 the difference is only
                // 120, so it counts as closed.
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;

                if (isKeyboardShowing) {
                    tvCommit.setVisibility(View.INVISIBLE);
                    // The scroll goes to a fixed 120 dp offset rather than moving by an amount, so
                    // repeated layout callbacks always land on the same position.
                    scrollview.scrollTo(0, DensityUtils.dp2px(ReportActivity.this, 120));
                } else {
                    tvCommit.setVisibility(View.VISIBLE);
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the full current length after every edit, deletions included,
                // rather than adding up changes.
                tvNum.setText(etContent.getText().toString().length() + "");


            }
        });

        getReason();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_commit:
                // Checks run in order: at least one reason first, then non-empty text. Each
                // failure shows a toast and returns without sending a request.
                if (idList.size() == 0) {
                    ToastUtils.showShort("请至少选中一个举报原因");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtils.showShort("请输入举报原因");
                    return;
                }
                // Every id gets a trailing comma and the last character is cut off, so ["3","7"]
                // becomes "3,7," and then "3,7". The earlier size check ensures at least one id is
                // present.
                stringBuilder = new StringBuilder();
                for (int i = 0; i < idList.size(); i++) {
                    stringBuilder.append(idList.get(i) + ",");
                }
                String report_id = stringBuilder.substring(0, stringBuilder.length() - 1);
                resport(report_id, video_id, etContent.getText().toString());
                break;
        }
    }

    /**
     * Requests the reason list with the token header. Only a successful result code replaces
     * mlist; a failed request is only logged, and a non-success code leaves the list as it was.
     */
    public void getReason() {
        HttpUtils.build(this)
                .load("/vod/vod/getReason")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("举报原因----" ,e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("举报原因----" ,response);
                        try {
                            videoReportReasonBean = new Gson().fromJson(response, VideoReportReasonBean.class);
                            // A missing or unparsable result code throws inside this try, and the
                            // empty catch swallows it, so the list keeps its previous contents.
                            if (videoReportReasonBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                                mlist.clear();
                                mlist.addAll(videoReportReasonBean.getData());
                                mReportAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * Posts the joined reason ids, the video id and the text. Every parsed response shows the
     * server message, but only a success code closes the screen, so the user can try again after
     * any other code.
     */
    public void resport(String report_id, String video_id, String content) {
        HttpUtils.build(this)
                .load("/vod/vod/report")
                .param("report_id", report_id)
                .param("video_id", video_id)
                .param("content", content)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A transport failure shows a retry hint and leaves the screen open with
                        // the user's selections intact.
                        ToastUtils.showShort("举报失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            if (baseBean.resultCode.equals(ResultCode.RESULT_SUCCESS)) {
                                ToastUtils.showShort(baseBean.message);
                                finish();
                            } else if (baseBean.resultCode.equals("401")) {
                                ToastUtils.showShort(baseBean.message);

                            } else {
                                ToastUtils.showShort(baseBean.message);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }
}
