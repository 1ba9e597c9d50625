/*
 * Butter Knife binding for the anchor-follow row holder, using the same five views as the
 * institution row. The constructor assigns each field from source after checking its id and type,
 * and unbind clears them. A binding supports only one unbind; any later call throws
 * IllegalStateException.
 */
package com.ah.dolphintv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowZBAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFollowZBAdapter.ViewHolder target;

  @UiThread
  public MyFollowZBAdapter$ViewHolder_ViewBinding(MyFollowZBAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups fail with an error that names the field if an id is missing from source or its view
    // is not the expected class.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.iv_isjg = Utils.findRequiredViewAsType(source, R.id.iv_isjg, "field 'iv_isjg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_playnumber = Utils.findRequiredViewAsType(source, R.id.tv_playnumber, "field 'tv_playnumber'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowZBAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.iv_isjg = null;
    target.tv_name = null;
    target.tv_playnumber = null;
    target.btn_follow = null;
  }
}
