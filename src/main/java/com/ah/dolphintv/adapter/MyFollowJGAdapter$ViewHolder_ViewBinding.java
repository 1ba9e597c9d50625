/*
 * Butter Knife binding for the institution-follow row holder. The constructor finds the five row
 * views in the inflated source and stores them in the holder's fields, failing if any id is
 * missing or has the wrong type. unbind nulls those fields so the holder no longer references the
 * views. A binding can be cleared only once, because unbind clears target before it nulls the
 * fields.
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

public class MyFollowJGAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFollowJGAdapter.ViewHolder target;

  @UiThread
  public MyFollowJGAdapter$ViewHolder_ViewBinding(MyFollowJGAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with a matching view class; the quoted text
    // names the field in the error raised when it does not.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.iv_isjg = Utils.findRequiredViewAsType(source, R.id.iv_isjg, "field 'iv_isjg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_playnumber = Utils.findRequiredViewAsType(source, R.id.tv_playnumber, "field 'tv_playnumber'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowJGAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.iv_isjg = null;
    target.tv_name = null;
    target.tv_playnumber = null;
    target.btn_follow = null;
  }
}
