/*
 * Puts the view with id recyclerView from the source view into OrgJianjieFragment's recyclerView
 * field, and clears it again on unbind.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;

/**
 * Butter Knife binder for OrgJianjieFragment.
 */
public class OrgJianjieFragment_ViewBinding implements Unbinder {
  private OrgJianjieFragment target;

  @UiThread
  public OrgJianjieFragment_ViewBinding(OrgJianjieFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted field name goes
    // into the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgJianjieFragment target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
