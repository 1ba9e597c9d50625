/*
 * Sets up each screen in a fixed order in onCreate: window flags from getFullScreenFlg and
 * getScreenOnFlg, the layout from getContentLayout, view binding, EventBus registration, the
 * status bar through setUpHead, then the subclass's initData. EventBus registration is undone in
 * onDestroy, and onResume and onPause report to MobclickAgent. startActivity, onBackPressed and
 * finish add slide transitions, and startActivity drops a second start that comes within a second
 * of the last accepted one.
 */
package com.ah.dolphintv.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ah.dolphintv.R;
import com.ah.dolphintv.util.HideKeyboardUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the AppCompat screens: content layout, ButterKnife, EventBus and the black status bar,
 * set up in onCreate before initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;

    protected abstract void initData();

    protected abstract int getContentLayout();

    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title request and
        // both flags come first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getFullScreenFlg()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getScreenOnFlg()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A layout id of 0 skips setContentView, and binding then finds only what the subclass's
        // window already holds.
        if (getContentLayout() != 0) {
            setContentView(getContentLayout());
        }
        // Bound after setContentView so the annotated views exist; initData runs later and can use
        // them.
        ButterKnife.bind(this);
        // Set before setUpHead and initData, so subclasses can read activity in both.
        activity = this;
        // Paired with unregister in onDestroy; the onEvent method below is what lets this class be
        // registered at all.
        EventBus.getDefault().register(this);
        setUpHead(savedInstanceState);
        initData();
    }

    /**
     * The black status bar; BaseOtherActivity's screens colour their own.
     */
    protected void setUpHead(Bundle savedInstanceState) {
        addDefaultHeadColor();
    }

    /**
     * Black status bar with light icons.
     */
    protected void addDefaultHeadColor() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f).barColor(R.color.black)
                .init();
    }

    public Activity getMyActivity() {
        return activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subclasses return true to get FLAG_FULLSCREEN in onCreate.
     */
    public boolean getFullScreenFlg() {
        return false;
    }

    /**
     * Subclasses return true to keep the screen on while this activity's window shows.
     */
    public boolean getScreenOnFlg() {
        return false;
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    /**
     * A start within 1 s of the last accepted one is dropped, so a double tap opens one screen.
     */
    @Override
    public void startActivity(Intent intent) {
        if (isFastDoubleClick()) {
            Logger.e("startActivity() 重复调用");
        } else {
            super.startActivity(intent);
            overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the soft keyboard for this activity after the back handling, then sets the reverse
        // slide.
        HideKeyboardUtil.hintKb(getMyActivity());
        overridePendingTransition(R.anim.pre_in_anim, R.anim.pre_out_anim);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.pre_in_anim, R.anim.pre_out_anim);
    }

    /**
     * Only an accepted start moves lastClickTime, so the window counts from it: accepted at 10000
     * ms, a start at 10500 gives 500 and is dropped, one at 11200 gives 1200 and is accepted. A
     * difference of 0 or less is not dropped.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
