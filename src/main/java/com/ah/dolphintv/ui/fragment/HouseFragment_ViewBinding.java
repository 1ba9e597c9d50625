/*
 * Looks up the list, the empty view and the refresh text in a HouseFragment's layout and assigns
 * them to its fields. It routes clicks on the refresh text to onViewClicked. The tv_refresh view
 * is kept in its own field so unbind can detach that listener, and unbind can run only once before
 * it throws IllegalStateException.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;

public class HouseFragment_ViewBinding implements Unbinder {
    private HouseFragment target;

    private View tvRefreshView;

    @UiThread
    public HouseFragment_ViewBinding(final HouseFragment target, View source) {
        this.target = target;

        View view;
        target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
        target.mEmptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmptyLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
        target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        tvRefreshView = view;
        // Butter Knife's debouncing listener drops repeated clicks that arrive before the first
        // one is handled, then calls target.onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseFragment target = this.target;
        // The target reference is read and cleared first, which makes a repeated unbind throw
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXListView = null;
        target.mEmptyLinear = null;
        target.mTvRefresh = null;

        // tvRefreshView is always set by the constructor, so the listener can be removed without a
        // null check.
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
    }
}
