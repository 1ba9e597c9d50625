/*
 * Binds MyHistoryActivity's views and routes clicks on the back arrow and the three edit buttons
 * to its onViewClicked. The constructor looks each view up by id in the source view and assigns it
 * to the matching activity field. unbind undoes this, clearing the activity's fields and removing
 * the listeners.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyHistoryActivity_ViewBinding implements Unbinder {
  private MyHistoryActivity target;

  /**
   * Kept only so that unbind can remove the click listeners it installed.
   */
  private View backClickView;
  private View tvEditAllClickView;
  private View tvEditVideoClickView;
  private View tvEditLiveClickView;

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryActivity_ViewBinding(final MyHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, using the given description in its message, so
    // a layout mismatch fails here instead of producing a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops rapid repeat clicks, which stops a double tap from toggling
    // edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_all, "field 'tvEditAll' and method 'onViewClicked'");
    target.tvEditAll = Utils.castView(view, R.id.tv_edit_all, "field 'tvEditAll'", TextView.class);
    tvEditAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_video, "field 'tvEditVideo' and method 'onViewClicked'");
    target.tvEditVideo = Utils.castView(view, R.id.tv_edit_video, "field 'tvEditVideo'", TextView.class);
    tvEditVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_live, "field 'tvEditLive' and method 'onViewClicked'");
    target.tvEditLive = Utils.castView(view, R.id.tv_edit_live, "field 'tvEditLive'", TextView.class);
    tvEditLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so nothing needs to be kept for unbind.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.back = null;
    target.tvEditAll = null;
    target.tvEditVideo = null;
    target.tvEditLive = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // Removes each listener before dropping the reference, so no click can reach the activity
    // after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvEditAllClickView.setOnClickListener(null);
    tvEditAllClickView = null;
    tvEditVideoClickView.setOnClickListener(null);
    tvEditVideoClickView = null;
    tvEditLiveClickView.setOnClickListener(null);
    tvEditLiveClickView = null;
  }
}
