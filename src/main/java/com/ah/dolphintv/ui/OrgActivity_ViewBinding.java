/*
 * Binds OrgActivity's thirteen view fields from its layout. Three of them, the top-left ImageView
 * and the follow and share Buttons, also get click listeners that forward to the activity's single
 * onViewClicked(View). Lookups run in the order the fields are assigned; any missing or mistyped
 * view throws IllegalStateException and leaves the later fields unset. unbind nulls every field,
 * removes the three listeners and may run only once.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;
import de.hdodenhof.circleimageview.CircleImageView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Butter Knife binder for OrgActivity.
 */
public class OrgActivity_ViewBinding implements Unbinder {
  private OrgActivity target;

  /**
   * Kept apart from the activity's fields so unbind can detach the listeners after those fields
   * are nulled.
   */
  private View view_ivTopLeft;

  private View view_btn_follow;

  private View view_btn_share;

  @UiThread
  public OrgActivity_ViewBinding(OrgActivity target) {
    // Searches the window's decor view, so this must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgActivity_ViewBinding(final OrgActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivTopLeft, "field 'ivTopLeft' and method 'onViewClicked'");
    target.ivTopLeft = Utils.castView(view, R.id.ivTopLeft, "field 'ivTopLeft'", ImageView.class);
    view_ivTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type check requires a CircleImageView here; a plain ImageView under R.id.civ_head fails
    // the cast and throws.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvVideoNumber = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'tvVideoNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Only stored here; nothing in this binder links the indicator to the pager.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    view_btn_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the shared handler for all three clickable views; p0 is the clicked view, for
        // example the share Button for R.id.btn_share.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view_btn_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id: frameLayout is bound to R.id.fl_container.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'frameLayout'", FrameLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivTopLeft = null;
    target.civHead = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvVideoNumber = null;
    target.tvFansNumber = null;
    target.viewpager = null;
    target.magicIndicator = null;
    target.btnFollow = null;
    target.btnShare = null;
    target.frameLayout = null;
    target.mainContent = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled.
    view_ivTopLeft.setOnClickListener(null);
    view_ivTopLeft = null;
    view_btn_follow.setOnClickListener(null);
    view_btn_follow = null;
    view_btn_share.setOnClickListener(null);
    view_btn_share = null;
  }
}
