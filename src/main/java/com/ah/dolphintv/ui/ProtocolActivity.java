/*
 * Shows the user agreement page: initData titles the top bar "用户协议" (user agreement) and shows the
 * back icon, and tapping that icon closes the activity.
 */
package com.ah.dolphintv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData() {
        tvTopTextTitle.setText("用户协议");
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivTopLeft)
    public void back() {
        finish();
    }
}
