/*
 * Screen for picking tags for a theme. It loads the theme's tags from the server and shows them in
 * a LabelsView, preselecting the tags named in the incoming "tagId" extra. The chosen names and
 * ids go back to the caller through setResult. Ids arrive as a comma-separated string and leave in
 * the same form, so the result can be passed back in as the next "tagId".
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class AddLablesActivity extends BaseActivity {

   @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.labels)
    LabelsView mLabels;

    /**
     * Parallel to labelIdList: index i holds the name of the tag whose id is labelIdList.get(i).
     */
    List<String> labelList = new ArrayList<>();
    List<Integer> labelIdList = new ArrayList<>();

    List<Integer> labelSelectIdList = new ArrayList<>();
    private String theme_id;
    private String tagId;
    private StringBuilder mStringSelectIdBuilder;
    private StringBuilder mStringBuilder;
    private ThemeTagsBean mThemeTagsBean;
    /**
     * Ids chosen before this screen opened, kept as strings; the list stays empty when no "tagId"
     * extra was passed.
     */
    private List<String> haveSelectIdList = new ArrayList<>();
    /**
     * Set once a click leaves exactly 3 labels selected, so the limit toast appears on the
     * following click rather than on the one that reached the limit.
     */
    private boolean showToast = false;
    private List<Integer> mSelectList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tagId = getIntent().getStringExtra("tagId");
        if (tagId != null) {
            // String.split drops trailing empty strings, so an id string ending in a comma, such
            // as "4,9,", gives just "4" and "9".
            String[] split = tagId.split(",");
            haveSelectIdList = Arrays.asList(split);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_lables;
    }

    @Override
    protected void initData() {
        theme_id = getIntent().getStringExtra("theme_id");
        System.out.println("theme_id--:" + theme_id);
        // theme_id must be read before this call, since the request sends it as a parameter.
        getTagsDate();
        //添加labels的监听
        mLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The reset comes before the toast check and the set comes after it. A click
                // seeing 2 selected clears the flag, a click seeing 3 sets it without a toast, and
                // the next click seeing 3 shows the toast.
                if (mLabels.getSelectLabels().size() < 3) {
                    showToast = false;
                }
                if(showToast){
                    ToastUtils.showShort(activity, "最多只能选择3个标签");
                }
                if (mLabels.getSelectLabels().size() == 3) {
                    showToast = true;
                }
            }
        });
        //改变labels字体颜色
        mLabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    label.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    label.setTextColor(Color.parseColor("#007aff"));
                }
            }
        });

    }

    private void getTagsDate() {
        HttpUtils.build(activity)
                .load("/account/my/getVideoTags")
                .param("theme_id",theme_id)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("THEME_TAGS onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String content, int id) {
                        System.out.println("THEME_TAGS content--:" + content);
                        Gson gson = new Gson();
                        mThemeTagsBean = gson.fromJson(content, ThemeTagsBean.class);
                        // Only a response whose result code equals ResultCode.RESULT_SUCCESS fills
                        // the labels; other codes and network errors leave the view empty with no
                        // message.
                        if (mThemeTagsBean != null && mThemeTagsBean.getResultCode().equals(ResultCode.RESULT_SUCCESS)) {
                            if (mThemeTagsBean != null &&
                                mThemeTagsBean.getData() != null &&
                                mThemeTagsBean.getData().size() > 0) {
                                for (int i = 0; i < mThemeTagsBean.getData().size(); i++) {
                                    labelList.add(mThemeTagsBean.getData().get(i).getTag_name());
                                    labelIdList.add(mThemeTagsBean.getData().get(i).getTag_id());
                                }
                                mLabels.setLabels(labelList);

                                // Maps each preselected id to the position of the tag with that
                                // id. Integer.parseInt throws on a non-numeric entry, and an id
                                // listed twice adds its position twice.
                                for (int i = 0; i < mThemeTagsBean.getData().size(); i++) {
                                    for (int j = 0; j < haveSelectIdList.size(); j++) {
                                        if (mThemeTagsBean.getData().get(i).getTag_id() == Integer.parseInt(haveSelectIdList.get(j))) {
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
                if (mLabels.getSelectLabelDatas().size() == 0) {
                    ToastUtils.showShort(activity, "至少选中一个标签");
                } else {
                    mStringBuilder = new StringBuilder();
                    mStringSelectIdBuilder = new StringBuilder();
                    for (int i = 0; i < mLabels.getSelectLabelDatas().size(); i++) {
                        // A space follows each name, so two tags "a" and "b" yield "a b " with a
                        // trailing space.
                        mStringBuilder.append(mLabels.getSelectLabelDatas().get(i) + " ");
                    }
                    labelSelectIdList.clear();
                    // getSelectLabels gives positions, which labelIdList translates into tag ids.
                    for (int i = 0; i < mLabels.getSelectLabels().size(); i++) {
                        labelSelectIdList.add(labelIdList.get(mLabels.getSelectLabels().get(i)));
                    }
                    for (int i = 0; i < labelSelectIdList.size(); i++) {
                        // A comma follows each id, so ids 4 and 9 give "4,9,", which onCreate's
                        // split reads back as two ids.
                        mStringSelectIdBuilder.append(labelSelectIdList.get(i) + ",");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("tag_name", mStringBuilder.toString());
                    intent.putExtra("tag_id", mStringSelectIdBuilder.toString());
                    // The caller must check for result code 1002 before reading the "tag_name" and
                    // "tag_id" extras.
                    setResult(1002, intent);
                    finish();
                }
                break;
        }
    }
}
