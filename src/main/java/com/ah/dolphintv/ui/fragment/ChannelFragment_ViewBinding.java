/*
 * Fills ChannelFragment's list, empty-layout and refresh-text fields from a source view and sends
 * refresh-text taps to onViewClicked. unbind reverses this by clearing the fields and the
 * listener, and it works only once.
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

public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  private View tvRefreshView;

  @UiThread
  public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
    this.target = target;

    View view;
    // Lookup fails at once when the id is missing or the view's type does not match, and the field
    // name appears in the error.
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    target.mEmptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmptyLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    // Retained only so that unbind can detach the listener it adds.
    tvRefreshView = view;
    // The debouncing listener swallows rapid repeat taps, so one burst of taps calls onViewClicked
    // once.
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
    ChannelFragment target = this.target;
    // Clearing target on the first call makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;
    target.mEmptyLinear = null;
    target.mTvRefresh = null;

    // Removes the listener so the view no longer holds the fragment through it.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
