/*
 * Stream settings screen whose resolution, bitrate and frame-rate views are bound by ButterKnife
 * through the @BindView fields. onCreate binds the fields, initData gives only the
 * super-resolution radio button a checked-state style, and onClick handles the back and sure
 * buttons. So far no choice is read from these views or saved.
 */
package com.ah.dolphintv.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseActivity;

public class PusherSetActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tvTopTextTitle)
    TextView mTvTopTextTitle;
    @BindView(R.id.sure)
    Button mSure;
    @BindView(R.id.topBar)
    RelativeLayout mTopBar;
    @BindView(R.id.resolution_super)
    RadioButton mResolutionSuper;
    @BindView(R.id.resolution_high)
    RadioButton mResolutionHigh;
    @BindView(R.id.resolution_stander)
    RadioButton mResolutionStander;
    @BindView(R.id.bitrate_low)
    ImageView mBitrateLow;
    @BindView(R.id.bitrate_stander)
    ImageView mBitrateStander;
    @BindView(R.id.bitrate_high)
    ImageView mBitrateHigh;
    @BindView(R.id.bitrate_super)
    ImageView mBitrateSuper;
    @BindView(R.id.frame_rate_stander)
    ImageView mFrameRateStander;
    @BindView(R.id.frame_rate_high)
    ImageView mFrameRateHigh;
    @BindView(R.id.resolution_group)
    RadioGroup mResolutionGroup;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_pusher_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the activity's window, so the layout from
        // getContentLayout must already be set when this runs.
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        // Only mResolutionSuper reacts to its checked state: checked shows the selected drawable,
        // unchecked resets the background to white. The other resolution buttons keep their
        // default look.
        mResolutionSuper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mResolutionSuper.setBackgroundResource(R.drawable.selected);
                }else {
                    mResolutionSuper.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Both back and sure are routed here by the generated binding, but only back does anything; a
     * tap on sure falls through with no effect.
     */
    @OnClick({R.id.back, R.id.sure})
    public void onClick(View view) {
        if(view.getId() == R.id.back)
            onBackPressed();
    }
}
