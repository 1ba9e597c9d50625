/*
 * Connects WatchTVChannelOrCommentFragment's tab indicator and pager fields to views in its layout
 * by id, throwing if either is missing or of another type, and clears both on unbind.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WatchTVChannelOrCommentFragment_ViewBinding implements Unbinder {
  private WatchTVChannelOrCommentFragment target;

  @UiThread
  public WatchTVChannelOrCommentFragment_ViewBinding(WatchTVChannelOrCommentFragment target,
      View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchTVChannelOrCommentFragment target = this.target;
    // Rejects a second unbind, because the first already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
