/*
 * Binds the three views that WatchTVFragment marks with @BindView from the inflated layout by id,
 * and clears them again in unbind. findRequiredViewAsType throws when a view is missing or of the
 * wrong type, with the quoted field name in its message.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WatchTVFragment_ViewBinding implements Unbinder {
  private WatchTVFragment target;

  @UiThread
  public WatchTVFragment_ViewBinding(WatchTVFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchTVFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are set to null so it holds no views after unbinding.
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.rl_empty = null;
  }
}
