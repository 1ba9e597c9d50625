/*
 * Connects MyNewCommentActivity's three view fields and its onViewClick handler to views in a
 * layout, and clears them again on unbind. The two-argument constructor looks up each required
 * view under source and throws if one is missing or has the wrong type. Clicks on rl_back and
 * tv_clearAll both go through debouncing listeners to onViewClick. unbind nulls the target's
 * fields, detaches the listeners and may run only once.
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

public class MyNewCommentActivity_ViewBinding implements Unbinder {
  private MyNewCommentActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131297087;

  private View view2131297287;

  @UiThread
  public MyNewCommentActivity_ViewBinding(MyNewCommentActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewCommentActivity_ViewBinding(final MyNewCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearAll, "method 'onViewClick'");
    view2131297287 = view;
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
    MyNewCommentActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.rl_empty = null;

    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
  }
}
