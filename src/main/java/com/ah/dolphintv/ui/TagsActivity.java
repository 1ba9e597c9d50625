/*
 * Shows the theme tags fetched from the server as selectable labels and returns the user's choice
 * to the calling activity. onCreate reads the comma-separated ids of earlier picks, and initData
 * starts the fetch and installs the label listeners. When the response arrives, the tag names and
 * ids are stored in parallel lists, and labels whose ids match earlier picks are pre-selected.
 * Pressing sure converts the selected positions back to ids through labelIdList and returns the
 * names and ids as a result.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.ThemeTagsBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class TagsActivity extends BaseActivity {

    /**
     * labelList and labelIdList are filled together from the response, so index i in both refers
     * to the same tag and to label position i.
     */
    List<String> labelList = new ArrayList<>();
    List<Integer> labelIdList = new ArrayList<>();
    /**
     * Rebuilt on every sure click from the selected label positions.
     */
    List<Integer> labelSelectIdList = new ArrayList<>();

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.labels)
    LabelsView mLabels;

    private ThemeTagsBean mThemeTagsBean;

    private StringBuilder mStringBuilder;
    private StringBuilder mStringSelectIdBuilder;
    private String tagId;

    //之前选中的标签
    private List<String> haveSelectIdList = new ArrayList<>();

    //标记是否已选满5个标签，选满后再点击标签时弹出提示
    private boolean showToast = false;

    /**
     * Label positions to pre-select, collected once the tags arrive.
     */
    private List<Integer> mSelectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing extra leaves haveSelectIdList empty, so no label is pre-selected. For example,
        // "3,7" becomes ["3","7"].
        tagId = getIntent().getStringExtra("tagId");
        if (tagId != null) {
            haveSelectIdList = Arrays.asList(tagId.split(","));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tags;
    }

    @Override
    protected void initData() {
        getTagsDate();
        mLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The flag is cleared whenever fewer than 5 labels are selected when a click is
                // handled, and set when exactly 5 are. So the warning shows on clicks made after
                // one that found 5 selected.
                if (mLabels.getSelectLabels().size() < 5) {
                    showToast = false;
                }
                //如果showToast为true，每当用户点击一个标签就弹出Toast提示语
                if (showToast) {
                    ToastUtils.showShort(activity, "最多只能选择5个标签");
                }
                if (mLabels.getSelectLabels().size() == 5) {
                    showToast = true;
                }
            }
        });

        mLabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Selected labels get white text and unselected ones blue text.
                if (isSelect) {
                    label.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    label.setTextColor(Color.parseColor("#007aff"));
                }
            }
        });
    }

    //获取主题下标签的信息
    private void getTagsDate() {
        HttpUtils.build(activity)
                .load("/account/my/getThemeTags")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("创建主题标签："+ response);
                        // The response is only used when it parses to a bean whose result code
                        // equals the success code; other responses are ignored silently.
                        mThemeTagsBean = new Gson().fromJson(response, ThemeTagsBean.class);
                        if (mThemeTagsBean != null && mThemeTagsBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            if (mThemeTagsBean != null && mThemeTagsBean.getData() != null && mThemeTagsBean.getData().size() > 0) {
                                for (int i = 0; i < mThemeTagsBean.getData().size(); i++) {
                                    labelList.add(mThemeTagsBean.getData().get(i).getTag_name());
                                    labelIdList.add(mThemeTagsBean.getData().get(i).getTag_id());
                                }
                                // Labels are set in data order, which keeps label positions
                                // aligned with labelIdList.
                                mLabels.setLabels(labelList);
                                //遍历返回的标签id和之前选中的id做比较，设置默认选中
                                for (int i = 0; i < mThemeTagsBean.getData().size(); i++) {
                                    for (int j = 0; j < haveSelectIdList.size(); j++) {
                                        if (mThemeTagsBean.getData().get(i).getTag_id() == Integer.parseInt(haveSelectIdList.get(j))){
                                            mSelectList.add(i);
                                        }
                                    }
                                }
                                mLabels.setSelects(mSelectList);
                            } else {
                                ToastUtils.showShort(activity, "该主题下没有标签");
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.sure:
                // Empty selection is refused here, which also guarantees the id builder below is
                // non-empty before its last character is deleted.
                if (mLabels.getSelectLabelDatas().size() == 0) {
                    ToastUtils.showShort(activity, "至少选中一个标签");
                } else {
                    mStringBuilder = new StringBuilder();
                    mStringSelectIdBuilder = new StringBuilder();
                    for (int i = 0; i < mLabels.getSelectLabelDatas().size(); i++) {
                        // Each name is followed by a space, so picks "A" and "C" give "A C ".
                        mStringBuilder.append(mLabels.getSelectLabelDatas().get(i) + " ");
                    }
                    labelSelectIdList.clear();
                    // Selected positions map to server ids. Example: positions [0,2] with
                    // labelIdList [4,8,15] give [4,15].
                    for (int i = 0; i < mLabels.getSelectLabels().size(); i++) {
                        labelSelectIdList.add(labelIdList.get(mLabels.getSelectLabels().get(i)));
                    }
                    for (int i = 0; i < labelSelectIdList.size(); i++) {
                        mStringSelectIdBuilder.append(labelSelectIdList.get(i) + ",");
                    }
                    // Drops the trailing comma, turning "4,15," into "4,15".
                    mStringSelectIdBuilder.delete(mStringSelectIdBuilder.length() - 1, mStringSelectIdBuilder.length());
                    Intent intent = new Intent();
                    // Both builders are passed as CharSequence extras; the caller reads them under
                    // the keys tag_name and tag_id.
                    intent.putExtra("tag_name", (CharSequence) mStringBuilder);
                    intent.putExtra("tag_id", (CharSequence) mStringSelectIdBuilder);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
