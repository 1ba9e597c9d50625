/*
 * Fills FragThreeTest's image, refresh frame and scroll view fields from its inflated layout, and
 * nulls them in unbind. The lookups throw if an id is missing or has the wrong type, and a second
 * unbind throws.
 */
package com.ah.dolphintv.ui.testfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FragThreeTest_ViewBinding implements Unbinder {
  private FragThreeTest target;

  /**
   * No listeners are set here. FragThreeTest attaches its refresh handler itself in
   * processBusiness.
   */
  @UiThread
  public FragThreeTest_ViewBinding(FragThreeTest target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragThreeTest target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.mPtrFrameLayout = null;
    target.scroll_view = null;
  }
}
