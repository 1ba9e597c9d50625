/*
 * Puts the view with id xListView from the given source view into HomeAdviseFragment's xListView
 * field, and clears that field on unbind.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;

/**
 * Butter Knife binder for HomeAdviseFragment.
 */
public class HomeAdviseFragment_ViewBinding implements Unbinder {
  private HomeAdviseFragment target;

  @UiThread
  public HomeAdviseFragment_ViewBinding(HomeAdviseFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not an XListView; the quoted field name is used
    // in that error.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdviseFragment target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
