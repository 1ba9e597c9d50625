/*
 * Binds LiveZhiBoChildPingLunFragment's list, root layout, bottom bar, count text, refresh frame
 * and empty view by id, and routes clicks on the bottom bar to the fragment's onViewClick. The
 * clicked view is kept in a field, so unbind can remove its listener after clearing the view
 * fields.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LiveZhiBoChildPingLunFragment_ViewBinding implements Unbinder {
  private LiveZhiBoChildPingLunFragment target;

  private View view2131296760;

  @UiThread
  public LiveZhiBoChildPingLunFragment_ViewBinding(final LiveZhiBoChildPingLunFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);
    // The bottom bar serves both as a bound field and as the click source, which is why it is
    // found first and then cast separately.
    view = Utils.findRequiredView(source, R.id.linear_bottom_use, "field 'linear_bottom_use' and method 'onViewClick'");
    target.linear_bottom_use = Utils.castView(view, R.id.linear_bottom_use, "field 'linear_bottom_use'", LinearLayout.class);
    view2131296760 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
    // reset, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_pinglun_total_count = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_total_count, "field 'tv_pinglun_total_count'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveZhiBoChildPingLunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRootView = null;
    target.linear_bottom_use = null;
    target.tv_pinglun_total_count = null;
    target.mPtrFrameLayout = null;
    target.rl_empty = null;

    // Removing the listener means the bar no longer refers to the fragment after unbind.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
  }
}
