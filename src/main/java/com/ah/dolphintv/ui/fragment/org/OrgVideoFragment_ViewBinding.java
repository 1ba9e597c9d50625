/*
 * Puts the view with id xListView from the source view into OrgVideoFragment's xListView field,
 * and clears it again on unbind.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;

/**
 * Butter Knife binder for OrgVideoFragment.
 */
public class OrgVideoFragment_ViewBinding implements Unbinder {
  private OrgVideoFragment target;

  @UiThread
  public OrgVideoFragment_ViewBinding(OrgVideoFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an XListView.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgVideoFragment target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
