/*
 * Connects HomeFragmentNew's view fields to views in the inflated layout and sends search icon
 * clicks to onViewClicked; unbind reverses all of it. Each lookup is required, so a missing id or
 * a wrong view type fails at binding time rather than leaving a null field for later calls to hit.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.MyGradView;
import com.androidkun.xtablayout.XTabLayout;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View imgSearchView;

  @UiThread
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mygradview = Utils.findRequiredViewAsType(source, R.id.mygradview, "field 'mygradview'", MyGradView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    target.titleBg1 = Utils.findRequiredViewAsType(source, R.id.title_bg1, "field 'titleBg1'", RelativeLayout.class);
    target.linearContainter = Utils.findRequiredViewAsType(source, R.id.linear_Containter, "field 'linearContainter'", LinearLayout.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // search does not open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentNew target = this.target;
    // target is cleared on the first call, so a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes any view access after unbind fail; this is why the fragment wraps
    // most view work in try blocks.
    target.mViewPager = null;
    target.mygradview = null;
    target.titleBg = null;
    target.titleBg1 = null;
    target.linearContainter = null;
    target.xTablayout = null;
    target.imgSearch = null;
    target.linearEmpty = null;

    // Removes the listener so the search view no longer holds a reference to the fragment.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
