/*
 * Lets the user choose a resolution, a bitrate and a frame rate, and returns the choices to the
 * caller. Each choice is a group of rows, and a row tap sets the matching field and moves the
 * selected state to that row's icon. Pressing "sure" puts the three values into a result Intent
 * with RESULT_OK and closes. Back closes without setting any result.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseActivity;

public class LiveSetActivity extends BaseActivity {
    @BindView(R.id.back) ImageView mBack;
    @BindView(R.id.ll_fbl_common) LinearLayout mLlFblCommon;
    @BindView(R.id.ll_fbl_high) LinearLayout mLlFblHigh;
    @BindView(R.id.ll_fbl_stander) LinearLayout mLlFblStander;
    @BindView(R.id.ll_ml_below) LinearLayout mLlMlBelow;
    @BindView(R.id.ll_ml_high) LinearLayout mLlMlHigh;
    @BindView(R.id.ll_ml_stander) LinearLayout mLlMlStander;
    @BindView(R.id.ll_ml_super_high) LinearLayout mLlMlSuperHigh;
    @BindView(R.id.ll_zl_high) LinearLayout mLlZlHigh;
    @BindView(R.id.ll_zl_stander) LinearLayout mLlZlStander;
    @BindView(R.id.sure) TextView mSure;
    @BindView(R.id.fbl_common) ImageView mFblCommon;
    @BindView(R.id.fbl_high) ImageView mFblHigh;
    @BindView(R.id.fbl_stander) ImageView mFblStander;
    @BindView(R.id.ml_below) ImageView mMlBelow;
    @BindView(R.id.ml_high) ImageView mMlHigh;
    @BindView(R.id.ml_stander) ImageView mMlStander;
    @BindView(R.id.ml_super_high) ImageView mMlSuperHigh;
    @BindView(R.id.zl_high) ImageView mZlHigh;
    @BindView(R.id.zl_stander) ImageView mZlStander;

    /**
     * Codes used here: 0 for fbl_common, 1 for fbl_stander, 2 for fbl_high. The three defaults
     * match the icons that initData preselects: fbl_high, ml_stander and zl_stander.
     */
    private int mResolution = 2;
    /**
     * Set to 800, 1000, 1200 or 1500 by the four ml rows.
     */
    private int mBitrate = 1000;
    /**
     * Set to 20 by zl_stander and 30 by zl_high.
     */
    private int mFPS = 20;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_set;
    }

    @Override
    protected void initData() {
        // Only the icons are preselected here. The matching values come from the field
        // initializers, so the two must be kept in step.
        mFblHigh.setSelected(true);
        mMlStander.setSelected(true);
        mZlStander.setSelected(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.ll_fbl_common, R.id.ll_fbl_high, R.id.ll_fbl_stander, R.id.ll_ml_below, R.id.ll_ml_high,
            R.id.ll_ml_stander, R.id.ll_ml_super_high, R.id.ll_zl_high, R.id.ll_zl_stander, R.id.sure})
    public void onViewClicked(View view) {
        // Each option case sets one field and updates every icon in its group. Exactly one icon
        // per group stays selected, and tapping the row that is already selected just applies the
        // same state again.
        switch (view.getId()) {
            case R.id.back:
                // Leaving through back sets no result. A caller waiting for a result gets
                // RESULT_CANCELED with no extras.
                onBackPressed();
                break;
            case R.id.ll_fbl_common:
                mResolution = 0;
                mFblHigh.setSelected(false);
                mFblStander.setSelected(false);
                mFblCommon.setSelected(true);
                break;
            case R.id.ll_fbl_high:
                mResolution = 2;
                mFblHigh.setSelected(true);
                mFblStander.setSelected(false);
                mFblCommon.setSelected(false);
                break;
            case R.id.ll_fbl_stander:
                mResolution = 1;
                mFblHigh.setSelected(false);
                mFblStander.setSelected(true);
                mFblCommon.setSelected(false);
                break;
            case R.id.ll_ml_below:
                mBitrate = 800;
                mMlBelow.setSelected(true);
                mMlStander.setSelected(false);
                mMlHigh.setSelected(false);
                mMlSuperHigh.setSelected(false);
                break;
            case R.id.ll_ml_high:
                mBitrate = 1200;
                mMlBelow.setSelected(false);
                mMlStander.setSelected(false);
                mMlHigh.setSelected(true);
                mMlSuperHigh.setSelected(false);
                break;
            case R.id.ll_ml_stander:
                mBitrate = 1000;
                mMlBelow.setSelected(false);
                mMlStander.setSelected(true);
                mMlHigh.setSelected(false);
                mMlSuperHigh.setSelected(false);
                break;
            case R.id.ll_ml_super_high:
                mBitrate = 1500;
                mMlBelow.setSelected(false);
                mMlStander.setSelected(false);
                mMlHigh.setSelected(false);
                mMlSuperHigh.setSelected(true);
                break;
            case R.id.ll_zl_high:
                mFPS = 30;
                mZlStander.setSelected(false);
                mZlHigh.setSelected(true);
                break;
            case R.id.ll_zl_stander:
                mFPS = 20;
                mZlStander.setSelected(true);
                mZlHigh.setSelected(false);
                break;
            case R.id.sure:
                // Worked case: start from the defaults and tap ll_ml_high, then ll_zl_high. The
                // extras are then mResolution 2, mBitrate 1200 and mFPS 30.
                Intent intent = new Intent();
                intent.putExtra("mResolution", mResolution);
                intent.putExtra("mBitrate", mBitrate);
                intent.putExtra("mFPS", mFPS);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
