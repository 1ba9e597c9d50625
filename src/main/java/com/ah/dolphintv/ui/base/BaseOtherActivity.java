package com.ah.dolphintv.ui.base;

import android.os.Bundle;

import com.ah.dolphintv.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Like BaseActivity, but each screen colours its own status bar in addHeadColor, and may restore
 * state in processInstanceState; both run in onCreate before initData.
 */
public abstract class BaseOtherActivity extends BaseActivity {

    protected abstract void addHeadColor();

    protected void processInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void setUpHead(Bundle savedInstanceState) {
        addHeadColor();
        processInstanceState(savedInstanceState);
    }

    /**
     * White status bar with dark icons.
     */
    protected void addDefaultHeadColor2() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).barColor(R.color.white)
                .init();
    }
}
