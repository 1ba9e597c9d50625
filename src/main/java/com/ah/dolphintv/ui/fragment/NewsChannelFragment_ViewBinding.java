/*
 * Binds NewsChannelFragment's list, pull-to-refresh layout, empty-state views and refresh button
 * from the given root view, and routes taps on the refresh button to the fragment's onViewClicked.
 * The constructor must run before unbind, and unbind works only once: it clears every bound field
 * and detaches the click listener.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout2;

public class NewsChannelFragment_ViewBinding implements Unbinder {
  private NewsChannelFragment target;

  /**
   * Kept separately because unbind nulls the fragment's mTvRefresh, and the listener still has to
   * be detached afterwards.
   */
  private View tvRefreshView;

  @UiThread
  public NewsChannelFragment_ViewBinding(final NewsChannelFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout2.class);
    target.mEmptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmptyLinear'", LinearLayout.class);
    View view;
    // Fetched as a plain View first because the same view serves both the field and the click
    // handler; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    tvRefreshView = view;
    // The debouncing listener drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChannelFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipeLayout = null;
    target.mEmptyLinear = null;
    target.mTvRefresh = null;
    target.linear = null;

    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
