/*
 * Shows a fixed screen titled "系统通知" whose content comes from activity_sys_notify, with a back
 * arrow in the top bar that finishes the activity.
 */
package com.ah.dolphintv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseActivity;

public class NotifyActivity  extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;

    @Override
    protected void initData() {
        tvTopTextTitle.setText("系统通知");
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivTopLeft)
    public void back(){
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sys_notify;
    }

}
