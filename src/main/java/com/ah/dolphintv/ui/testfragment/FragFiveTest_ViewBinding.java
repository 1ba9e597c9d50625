/*
 * Fills FragFiveTest's five view fields from the fragment's inflated layout and clears them again
 * in unbind. Each lookup throws if the id is missing or the view has another type, so the layout
 * must contain all five. A second unbind throws.
 */
package com.ah.dolphintv.ui.testfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.MyGradView;
import com.androidkun.xtablayout.XTabLayout;

public class FragFiveTest_ViewBinding implements Unbinder {
  private FragFiveTest target;

  /**
   * source is the root view the lookups search under. No click listeners are set, so unbind only
   * has fields to null.
   */
  @UiThread
  public FragFiveTest_ViewBinding(FragFiveTest target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.mygradview = Utils.findRequiredViewAsType(source, R.id.mygradview, "field 'mygradview'", MyGradView.class);
    target.title_bg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'title_bg'", RelativeLayout.class);
    target.bt_change = Utils.findRequiredViewAsType(source, R.id.bt_change, "field 'bt_change'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFiveTest target = this.target;
    // Guards against a repeated unbind, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.xTablayout = null;
    target.mygradview = null;
    target.title_bg = null;
    target.bt_change = null;
  }
}
