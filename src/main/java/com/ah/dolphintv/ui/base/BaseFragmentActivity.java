/*
 * Base for activities built on FragmentActivity: onCreate removes the title bar, applies
 * fullscreen and keep-screen-on flags when the overridable getters ask for them, sets the layout
 * from getContentLayout, binds views, registers with EventBus, styles the status bar, and calls
 * initData last. onResume and onPause report to the analytics agent, and onDestroy unregisters
 * from EventBus. startActivity drops a call that comes within a second of the last accepted one,
 * and forward and back navigation each get their own transition animation.
 */
package com.ah.dolphintv.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
 * 所有Activity类的父类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    protected Activity activity;
    protected abstract void initData();

    protected abstract int getContentLayout();

    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getFullScreenFlg()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getScreenOnFlg()) {
            //常亮
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A layout id of 0 means the subclass sets its own content; no view is set here.
        if (getContentLayout() != 0) {
            setContentView(getContentLayout());
        }
        ButterKnife.bind(this);
        activity = this;
        // EventBus requires at least one @Subscribe method on a registered class, which the empty
        // onEvent(Object) below provides for every subclass.
        EventBus.getDefault().register(activity);
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f).barColor(R.color.black)
                .init();
        // Called last so subclasses see bound views, the activity field and the window flags
        // already in place.
        initData();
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
    /*********************------------base 工具方法------------***********************/

    /**
     * 是否需要全屏标识，默认为false 不全屏
     *
     * @return
     */
    public boolean getFullScreenFlg() {
        return false;
    }

    /**
     * 是否需要屏幕常亮标识，默认为false 不常亮
     *
     * @return
     */
    public boolean getScreenOnFlg() {
        return false;
    }

    /*********************------------base  EventBus------------***********************/
    @Subscribe
    public void onEvent(Object event) {

    }



    /*********************---------------系统重写方法-------------***********************/


    /**
     * 重写startActivity 完成动画滑出效果
     *
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {

        // Blocks a second launch shortly after the first, as from a double tap; the dropped call
        // is only logged.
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
        // Hides the soft keyboard after the back press so it does not remain on screen.
        HideKeyboardUtil.hintKb(getMyActivity());
        overridePendingTransition(R.anim.pre_in_anim, R.anim.pre_out_anim);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.pre_in_anim, R.anim.pre_out_anim);
    }

    /**
     * 方法描述：判断某一事件是否快速 被触发~
     *
     * @return true表示是快速触发
     */
    public boolean isFastDoubleClick() {
        // Returns true when the previous accepted call was between 1 and 999 ms ago.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        // Updated only on accepted calls, so the window counts from the last accepted one:
        // accepted at 5000 ms, a call at 5600 is rejected and one at 6100 (gap 1100) is accepted.
        // lastClickTime starts at 0, so the first call always passes.
        lastClickTime = time;
        return false;
    }
}
