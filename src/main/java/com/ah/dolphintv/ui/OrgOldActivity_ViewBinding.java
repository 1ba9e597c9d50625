/*
 * Binds the thirteen @BindView fields of OrgOldActivity from one source view and sends clicks on
 * the follow and share buttons to its onViewClicked. The constructor fills the fields and attaches
 * the listeners, keeping the two button views in its own fields. unbind nulls the activity's
 * fields, then removes the listeners through those stored views. The activity must not use these
 * fields before construction or after unbind, and unbind works only once.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrgOldActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; that null is what makes any later unbind throw.
   */
  private OrgOldActivity target;

  /**
   * These two fields hold the follow and share buttons apart from the activity, whose own fields
   * are nulled before the listeners are removed.
   */
  private View view2131296373;

  private View view2131296405;

  @UiThread
  public OrgOldActivity_ViewBinding(OrgOldActivity target) {
    // Searches from the window's decor view, so every id must belong to the activity's inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgOldActivity_ViewBinding(final OrgOldActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another class, naming the field in the message;
    // since no binding here is optional, every id must exist in the layout.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvVideoNumber = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'tvVideoNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    // The untyped lookup comes first so the same view can be cast into btnFollow and also kept in
    // view2131296373 for unbind.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    view2131296373 = view;
    // The debounced listener drops a repeat click that arrives before the main thread runs the
    // re-enable step posted after the first one, so one fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgOldActivity target = this.target;
    // Rejects a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvVideoNumber = null;
    target.tvFansNumber = null;
    target.btnFollow = null;
    target.btnShare = null;
    target.toolbar = null;
    target.collapsing = null;
    target.tabs = null;
    target.viewpager = null;
    target.mainContent = null;
    target.iv_bg = null;

    // Listeners come off through the stored views because btnFollow and btnShare in the activity
    // are already null.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}
