/*
 * Connects MainActivity's layout views to its fields by resource id, and routes clicks on the
 * three tab containers to MainActivity.onRlClick. The constructor looks up every view under the
 * given root. A missing view or a view of the wrong type makes the lookup throw, naming the field
 * in the message. The binder keeps its own references to the three clickable views so that unbind
 * can remove their listeners after it has nulled the target's fields. unbind may run only once per
 * binder.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;

/**
 * Butter Knife binder for MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is set to null by unbind and serves as the only-once guard there.
   */
  private MainActivity target;

  /**
   * Kept separately from the target's rlTab1 field so its click listener can still be removed
   * after that field is nulled.
   */
  private View view_rl_tab1;

  private View view_rl_tab2;

  private View view_rl_tab3;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so any id anywhere in the activity's view
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.iv_tab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'iv_tab1'", ImageView.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    // The description string is used only in the exception message when the view is missing or
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "field 'rlTab1' and method 'onRlClick'");
    target.rlTab1 = Utils.castView(view, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    view_rl_tab1 = view;
    // A debouncing listener ignores a click that arrives before it re-enables itself, so a fast
    // double tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tabs call the same handler, which tells them apart by the view passed in.
        target.onRlClick(p0);
      }
    });
    target.iv_tab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'iv_tab2'", ImageView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rlTab2' and method 'onRlClick'");
    target.rlTab2 = Utils.castView(view, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    view_rl_tab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlClick(p0);
      }
    });
    target.tab2ImgSelect = Utils.findRequiredViewAsType(source, R.id.tab2_img_select, "field 'tab2ImgSelect'", ImageView.class);
    target.linearTab2NoSelect = Utils.findRequiredViewAsType(source, R.id.linear_tab2_no_select, "field 'linearTab2NoSelect'", LinearLayout.class);
    target.iv_tab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'iv_tab3'", ImageView.class);
    target.tv_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab3, "field 'rlTab3' and method 'onRlClick'");
    target.rlTab3 = Utils.castView(view, R.id.rl_tab3, "field 'rlTab3'", RelativeLayout.class);
    view_rl_tab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlClick(p0);
      }
    });
    // Bound as a plain View, so no type check or cast is made.
    target.home_view_line = Utils.findRequiredView(source, R.id.home_view_line, "field 'home_view_line'");
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder drops its activity reference even if a later step
    // throws.
    this.target = null;

    target.iv_tab1 = null;
    target.tv_tab1 = null;
    target.rlTab1 = null;
    target.iv_tab2 = null;
    target.tv_tab2 = null;
    target.rlTab2 = null;
    target.tab2ImgSelect = null;
    target.linearTab2NoSelect = null;
    target.iv_tab3 = null;
    target.tv_tab3 = null;
    target.rlTab3 = null;
    target.home_view_line = null;
    target.ll_bottom = null;
    target.mViewPager = null;
    target.linear = null;
    target.relative = null;

    // Removing the listeners breaks the reference each anonymous listener holds on the activity
    // through target.
    view_rl_tab1.setOnClickListener(null);
    view_rl_tab1 = null;
    view_rl_tab2.setOnClickListener(null);
    view_rl_tab2 = null;
    view_rl_tab3.setOnClickListener(null);
    view_rl_tab3 = null;
  }
}
