/*
 * Connects LiveNotifyActivity to its layout using ButterKnife's Unbinder contract. The constructor
 * looks up the list, the pull-to-refresh frame and the empty-state view under a root view and
 * writes them into the activity's fields. It also routes taps on back and clear-all to onViewClick
 * through debouncing listeners. unbind reverses both steps and may run only once.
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

public class LiveNotifyActivity_ViewBinding implements Unbinder {
  private LiveNotifyActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View rlBackView;

  private View tvClearAllView;

  @UiThread
  public LiveNotifyActivity_ViewBinding(LiveNotifyActivity target) {
    // With no root given, the window's decor view is used, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveNotifyActivity_ViewBinding(final LiveNotifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // quoted text names the field the view was meant for.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // A debouncing listener drops a second tap that arrives in quick succession, so one burst of
    // taps produces one onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearAll, "method 'onViewClick'");
    tvClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNotifyActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.rl_empty = null;

    // Detaching the listeners drops their references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvClearAllView.setOnClickListener(null);
    tvClearAllView = null;
  }
}
