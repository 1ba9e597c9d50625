/*
 * Connects NotifyActivity's title and back-arrow fields to views in a layout and routes debounced
 * clicks on the arrow to back(). Each lookup under source is required, so a missing view or a
 * wrong type throws. unbind nulls both fields and removes the listener, and calling it twice
 * throws.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  /**
   * Kept so unbind can remove the listener set on the back arrow.
   */
  private View view2131296669;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // Looks views up from the decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTopLeft, "field 'ivTopLeft' and method 'back'");
    target.ivTopLeft = Utils.castView(view, R.id.ivTopLeft, "field 'ivTopLeft'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivTopLeft = null;

    view2131296669.setOnClickListener(null);
    view2131296669 = null;
  }
}
