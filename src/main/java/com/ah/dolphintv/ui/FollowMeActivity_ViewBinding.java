/*
 * Looks up the activity's required back ImageView from a root view and stores it in the activity's
 * back field; unbind clears that field and this object's link to the activity, and may run only
 * once.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;

/**
 * Butter Knife binder for FollowMeActivity.
 */
public class FollowMeActivity_ViewBinding implements Unbinder {
  private FollowMeActivity target;

  @UiThread
  public FollowMeActivity_ViewBinding(FollowMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowMeActivity_ViewBinding(FollowMeActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming field 'back' if R.id.back is absent or the view found is
    // not an ImageView.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
