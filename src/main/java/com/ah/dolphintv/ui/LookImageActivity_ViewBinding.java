/*
 * Binds LookImageActivity's image field and routes clicks on the back area to onViewClick through
 * a DebouncingOnClickListener. unbind is valid only once: it clears the field and that listener
 * and throws on a second call.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class LookImageActivity_ViewBinding implements Unbinder {
  private LookImageActivity target;

  private View view2131297087;

  @UiThread
  public LookImageActivity_ViewBinding(LookImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookImageActivity_ViewBinding(final LookImageActivity target, View source) {
    this.target = target;

    View view;
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // The back area has no field in the activity, so its view is kept here only so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookImageActivity target = this.target;
    // target is nulled right after this check, so any later call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;

    view2131297087.setOnClickListener(null);
    view2131297087 = null;
  }
}
