/*
 * Binds the four @BindView fields of DaRenFragment to views in the inflated layout and sets them
 * back to null on unbind.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class DaRenFragment_ViewBinding implements Unbinder {
  private DaRenFragment target;

  @UiThread
  public DaRenFragment_ViewBinding(DaRenFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name is used in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'mViewPager'", VerticalViewPager.class);
    target.linear_container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linear_container'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rl_no_net = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rl_no_net'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRenFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.linear_container = null;
    target.refreshLayout = null;
    target.rl_no_net = null;
  }
}
