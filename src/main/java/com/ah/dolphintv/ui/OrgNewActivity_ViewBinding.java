/*
 * Wires the views of an OrgNewActivity layout into that activity's fields and sends clicks from
 * four views to its onViewClicked method, then undoes both on unbind. The two-argument constructor
 * does every lookup against one source view. It fills the target's fields, attaches debounced
 * listeners and keeps each clickable view in its own field. unbind nulls the target's fields and
 * then detaches those listeners through the stored views. The constructor must run before the
 * activity reads any bound field, and unbind may run only once per instance.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.dc.StickyNavLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrgNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses the null value to reject any
   * second call.
   */
  private OrgNewActivity target;

  /**
   * The four View fields hold each view that got a click listener, so unbind can still reach those
   * views after the target's own fields have been cleared.
   */
  private View view2131296341;

  private View view2131296342;

  private View view2131296708;

  private View view2131296673;

  @UiThread
  public OrgNewActivity_ViewBinding(OrgNewActivity target) {
    // Uses the activity window's decor view as the search root, so every bound id must be
    // somewhere in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgNewActivity_ViewBinding(final OrgNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source tree or if the view is not
    // of the requested class; the quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_homepage, "field 'mViewPager'", ViewPager.class);
    target.dc_sticklayout = Utils.findRequiredViewAsType(source, R.id.dc_sticklayout, "field 'dc_sticklayout'", StickyNavLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.shiping_count = Utils.findRequiredViewAsType(source, R.id.shiping_count, "field 'shiping_count'", TextView.class);
    // For a view that is both a field and a click target, the untyped lookup comes first, so the
    // same View object can be cast for the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.bt_guanzhu, "field 'bt_guanzhu' and method 'onViewClicked'");
    target.bt_guanzhu = Utils.castView(view, R.id.bt_guanzhu, "field 'bt_guanzhu'", Button.class);
    view2131296341 = view;
    // ButterKnife's debouncing listener drops any click on a debounced view that arrives before
    // the main thread runs the re-enable step posted after the previous click, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view to the same target method, which receives it as
        // its only argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_guanzhu2, "field 'bt_guanzhu2' and method 'onViewClicked'");
    target.bt_guanzhu2 = Utils.castView(view, R.id.bt_guanzhu2, "field 'bt_guanzhu2'", Button.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guanzhu_count = Utils.findRequiredViewAsType(source, R.id.guanzhu_count, "field 'guanzhu_count'", TextView.class);
    target.tv_org_nameMain = Utils.findRequiredViewAsType(source, R.id.tv_org_nameMain, "field 'tv_org_nameMain'", TextView.class);
    target.tv_fubiaoti = Utils.findRequiredViewAsType(source, R.id.tv_fubiaoti, "field 'tv_fubiaoti'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    // iv_share is cast to Button, so the layout element with this id must be a Button or a
    // subclass of it.
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", Button.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.rl_child_title = Utils.findRequiredViewAsType(source, R.id.rl_child_title, "field 'rl_child_title'", RelativeLayout.class);
    target.iv_image_back = Utils.findRequiredViewAsType(source, R.id.iv_image_back, "field 'iv_image_back'", ImageView.class);
    // view_tilte_line is bound as a plain View, so any widget type passes the check.
    target.view_tilte_line = Utils.findRequiredView(source, R.id.view_tilte_line, "field 'view_tilte_line'");
    // iv_back gets no field in the target; only its listener is attached, and the view is kept
    // through view2131296673.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgNewActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.dc_sticklayout = null;
    target.magicIndicator = null;
    target.tv_title = null;
    target.shiping_count = null;
    target.bt_guanzhu = null;
    target.bt_guanzhu2 = null;
    target.guanzhu_count = null;
    target.tv_org_nameMain = null;
    target.tv_fubiaoti = null;
    target.iv_share = null;
    target.civHead = null;
    target.rl_child_title = null;
    target.iv_image_back = null;
    target.view_tilte_line = null;

    // Listeners are removed from the stored views rather than through the target, because the
    // target's references were nulled just above.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
