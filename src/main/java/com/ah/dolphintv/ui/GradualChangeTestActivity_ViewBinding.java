/*
 * Binds the activity's ViewPager field by id from the layout and nulls it on unbind; the lookup
 * throws if the view is missing or is not a ViewPager. The one-argument constructor searches the
 * window's decor view.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class GradualChangeTestActivity_ViewBinding implements Unbinder {
  private GradualChangeTestActivity target;

  @UiThread
  public GradualChangeTestActivity_ViewBinding(GradualChangeTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradualChangeTestActivity_ViewBinding(GradualChangeTestActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradualChangeTestActivity target = this.target;
    // A repeated unbind throws here instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
