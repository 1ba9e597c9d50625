/*
 * Butter Knife binding for the theme-follow row holder. The constructor looks up four views in
 * source by id and type and assigns them to the holder, and unbind nulls the same four fields. It
 * can unbind only once; a second call throws IllegalStateException.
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

public class MyFollowZTAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFollowZTAdapter.ViewHolder target;

  @UiThread
  public MyFollowZTAdapter$ViewHolder_ViewBinding(MyFollowZTAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class fails here, and the quoted text names the field in the
    // error.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowZTAdapter.ViewHolder target = this.target;
    // Nulling target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_name = null;
    target.tv_update = null;
    target.tv_follow = null;
  }
}
