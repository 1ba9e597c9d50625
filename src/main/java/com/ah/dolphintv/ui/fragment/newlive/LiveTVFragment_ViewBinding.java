/*
 * Connects LiveTVFragment's three view fields to views in its inflated layout by id, and nulls
 * them again on unbind. Each lookup throws if the id is missing or the view has another type.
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

public class LiveTVFragment_ViewBinding implements Unbinder {
  private LiveTVFragment target;

  @UiThread
  public LiveTVFragment_ViewBinding(LiveTVFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTVFragment target = this.target;
    // A second unbind throws instead of passing silently, since the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.rl_empty = null;
  }
}
