/*
 * Shows a launch screen for live broadcasting with a back button and entries that lead to
 * live-room selection and live settings. onCreate binds the annotated views and handlers. onClick
 * routes each tapped view by its id, using activity as the Intent context.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseActivity;

public class PusherLauncherActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_live_set)
    TextView mTvLiveSet;
    @BindView(R.id.live_set)
    LinearLayout mLiveSet;
    @BindView(R.id.topBar)
    RelativeLayout mTopBar;
    @BindView(R.id.tv_live_home)
    TextView mTvLiveHome;
    @BindView(R.id.select_live_home)
    LinearLayout mSelectLiveHome;
    @BindView(R.id.start_live)
    TextView mStartLive;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_pusher_launcher;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onClick for the four listed ids on this
        // activity.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back, R.id.select_live_home, R.id.live_set, R.id.start_live})
    public void onClick(View view) {
        // The back case goes through onBackPressed, so normal back handling applies. The other two
        // cases each start a new activity and leave this one on the stack beneath it.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.select_live_home:
                startActivity(new Intent(activity, SelectLiveHouseActivity.class));
                break;
            case R.id.live_set:
                startActivity(new Intent(activity, PusherSetActivity.class));
                break;
        }
    }
}
