/*
 * Connects the five view fields of ThemeDetailAdapter.ViewHolder to views found by id in a row
 * layout, and clears them again on unbind. Each lookup requires the view to exist and to have the
 * stated type. The quoted field name identifies which field failed.
 */
package com.ah.dolphintv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class ThemeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemeDetailAdapter.ViewHolder target;

  @UiThread
  public ThemeDetailAdapter$ViewHolder_ViewBinding(ThemeDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given class. Its message includes the quoted field name.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDetailAdapter.ViewHolder target = this.target;
    // The first call sets target to null, so a second call throws. Each binding can therefore be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_update = null;
    target.tv_number = null;
  }
}
