/*
 * Shows the follow-me screen with dark status bar icons and a back button that behaves like the
 * system back key.
 */
package com.ah.dolphintv.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseOtherActivity;

public class FollowMeActivity extends BaseOtherActivity {

    @BindView(R.id.back)
    ImageView  back;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Setting only this flag replaces any other system UI visibility flags already set on the
        // decor view.
        activity.getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_follow_me;
    }
}
