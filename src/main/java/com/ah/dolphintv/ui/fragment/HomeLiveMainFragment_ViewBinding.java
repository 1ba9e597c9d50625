/*
 * Looks up the three views a HomeLiveMainFragment needs in the inflated layout and assigns them to
 * its fields, failing if any is missing or of the wrong type. unbind nulls those fields again and
 * can run only once.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeLiveMainFragment_ViewBinding implements Unbinder {
    private HomeLiveMainFragment target;

    @UiThread
    public HomeLiveMainFragment_ViewBinding(HomeLiveMainFragment target, View source) {
        this.target = target;


        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeLiveMainFragment target = this.target;
        // Nulling target before clearing the fields is what makes a second unbind throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearEmpty = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
