/*
 * Generated binding that copies HomeCanaleAdviseFragmentNew's list, pull-to-refresh frame and
 * background layout from the inflated view into its fields. It sets no listeners, so unbind only
 * nulls those fields and rejects a second call.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout3;

public class HomeCanaleAdviseFragmentNew_ViewBinding implements Unbinder {
  private HomeCanaleAdviseFragmentNew target;

  @UiThread
  public HomeCanaleAdviseFragmentNew_ViewBinding(HomeCanaleAdviseFragmentNew target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout3.class);
    // The field linear_bg is bound to the view whose id is R.id.linear.
    target.linear_bg = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear_bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCanaleAdviseFragmentNew target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipeLayout = null;
    target.linear_bg = null;
  }
}
