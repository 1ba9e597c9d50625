/*
 * Connects HuDongNotifyActivity to its layout: it looks up the three views the activity uses,
 * stores them in the activity's fields, and routes clicks on the back and clear views to
 * onViewClick. The click views are kept so that unbind can detach their listeners. unbind also
 * nulls every injected field, and calling it a second time throws.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HuDongNotifyActivity_ViewBinding implements Unbinder {
  private HuDongNotifyActivity target;

  private View rlBack;

  private View tvClearAll;

  @UiThread
  public HuDongNotifyActivity_ViewBinding(HuDongNotifyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuDongNotifyActivity_ViewBinding(final HuDongNotifyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type, naming the
    // quoted field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBack = view;
    // The debouncing listener ignores a click that arrives in quick succession after another, so a
    // rapid double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearAll, "method 'onViewClick'");
    tvClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuDongNotifyActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.rl_empty = null;

    rlBack.setOnClickListener(null);
    rlBack = null;
    tvClearAll.setOnClickListener(null);
    tvClearAll = null;
  }
}
