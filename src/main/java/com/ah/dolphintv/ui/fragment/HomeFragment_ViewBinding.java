/*
 * Connects a HomeFragment's views in an inflated layout to its fields and wires two click
 * handlers, then reverses all of it in unbind. The constructor looks up each required view by id
 * in source and casts it to the field's type. It keeps the search and tv_refresh views in its own
 * fields so that unbind can detach their listeners. unbind can run once only: it clears the target
 * reference first, so a second call throws IllegalStateException.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These views are kept here only so unbind can remove their click listeners; the target's
     * fields for them are nulled separately.
     */
    private View searchView;
    private View tvRefreshView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
        target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", LinearLayout.class);
        searchView = view;
        // Butter Knife's debouncing listener ignores a repeated click that arrives before the
        // first one has been handled, then calls target.onClick().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
        target.mEmptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmptyLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
        target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        tvRefreshView = view;
        // The same debouncing applies here, and clicks are sent to target.onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy and nulling the field before anything else makes a second unbind
        // fail fast instead of clearing views twice.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
        target.mSearch = null;
        target.mLinear = null;
        target.mEmptyLinear = null;
        target.mTvRefresh = null;
        target.linear1 = null;

        // searchView and tvRefreshView cannot be null here, because the constructor always assigns
        // both or throws before returning.
        searchView.setOnClickListener(null);
        searchView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
    }
}
