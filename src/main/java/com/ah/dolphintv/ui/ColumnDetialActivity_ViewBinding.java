/*
 * Binds ColumnDetialActivity's two layout fields to views found by id under a root view, or under
 * the activity's decor view when none is given, and clears them in unbind. findRequiredViewAsType
 * throws when an id is missing or the view has the wrong type.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class ColumnDetialActivity_ViewBinding implements Unbinder {
  private ColumnDetialActivity target;

  @UiThread
  public ColumnDetialActivity_ViewBinding(ColumnDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnDetialActivity_ViewBinding(ColumnDetialActivity target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", RelativeLayout.class);
    target.emptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'emptyLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetialActivity target = this.target;
    // Clearing this.target next makes a second unbind throw here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.emptyLinear = null;
  }
}
