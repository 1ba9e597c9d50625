/*
 * Looks up seven views of DCShortVideoActivity by id, stores them in its fields and nulls the same
 * fields on unbind; no listeners are attached. Each lookup throws if the id is missing or the view
 * is not of the declared class, so the layout must contain all seven. The one-argument constructor
 * searches the window's decor view, so it only works after the content view is set.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class DCShortVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private DCShortVideoActivity target;

  @UiThread
  public DCShortVideoActivity_ViewBinding(DCShortVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DCShortVideoActivity_ViewBinding(DCShortVideoActivity target, View source) {
    this.target = target;

    target.tv_paoshe_showview = Utils.findRequiredViewAsType(source, R.id.tv_paoshe_showview, "field 'tv_paoshe_showview'", TextView.class);
    target.rl_first_controller = Utils.findRequiredViewAsType(source, R.id.rl_first_controller, "field 'rl_first_controller'", RelativeLayout.class);
    target.rl_mohu = Utils.findRequiredViewAsType(source, R.id.rl_mohu, "field 'rl_mohu'", RelativeLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.rl_dingwei = Utils.findRequiredViewAsType(source, R.id.rl_dingwei, "field 'rl_dingwei'", RelativeLayout.class);
    target.linear_time = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linear_time'", LinearLayout.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DCShortVideoActivity target = this.target;
    // Calling unbind a second time throws here instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paoshe_showview = null;
    target.rl_first_controller = null;
    target.rl_mohu = null;
    target.background = null;
    target.rl_dingwei = null;
    target.linear_time = null;
    target.ivBattery = null;
  }
}
