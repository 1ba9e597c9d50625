/*
 * Looks up SpecialDetialActivity's linear and emptyLinear fields by id under a source view, with
 * no click handlers. unbind nulls both fields and throws if it is called a second time.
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

public class SpecialDetialActivity_ViewBinding implements Unbinder {
  private SpecialDetialActivity target;

  @UiThread
  public SpecialDetialActivity_ViewBinding(SpecialDetialActivity target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDetialActivity_ViewBinding(SpecialDetialActivity target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", RelativeLayout.class);
    target.emptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'emptyLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.emptyLinear = null;
  }
}
