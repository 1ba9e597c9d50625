/*
 * Connects WaterFallFragment's view fields to views found by id in the inflated layout, and routes
 * taps on the refresh text to onViewClicked. unbind reverses this, and a second call throws.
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

public class WaterFallFragment_ViewBinding implements Unbinder {
  private WaterFallFragment target;

  private View tvRefreshView;

  @UiThread
  public WaterFallFragment_ViewBinding(final WaterFallFragment target, View source) {
    this.target = target;

    View view;
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    target.mEmptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmptyLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    // Kept so unbind can detach the click listener after the fragment's own field has been
    // cleared.
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterFallFragment target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;
    target.mEmptyLinear = null;
    target.mTvRefresh = null;

    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
