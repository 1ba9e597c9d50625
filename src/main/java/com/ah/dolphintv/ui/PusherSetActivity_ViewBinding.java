/*
 * Binds PusherSetActivity's fourteen annotated fields from a root view and gives two of them, back
 * and sure, click listeners that call the activity's onClick. Each listened view is also stored in
 * a private field so unbind can remove its listener. unbind nulls every bound field on the
 * activity, then clears those two listeners, and throws if called a second time.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class PusherSetActivity_ViewBinding implements Unbinder {
  private PusherSetActivity target;

  private View view2131296315;

  private View view2131297209;

  @UiThread
  public PusherSetActivity_ViewBinding(PusherSetActivity target) {
    // Defaults the lookup root to the decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PusherSetActivity_ViewBinding(final PusherSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message string names the field and method
    // being bound.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    // Stored only so unbind can later call setOnClickListener(null) on this exact view.
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on views are bound without listeners, so clicks on the resolution, bitrate and
    // frame-rate views never reach onClick.
    target.mTvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'mTvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", Button.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", RelativeLayout.class);
    target.mResolutionSuper = Utils.findRequiredViewAsType(source, R.id.resolution_super, "field 'mResolutionSuper'", RadioButton.class);
    target.mResolutionHigh = Utils.findRequiredViewAsType(source, R.id.resolution_high, "field 'mResolutionHigh'", RadioButton.class);
    target.mResolutionStander = Utils.findRequiredViewAsType(source, R.id.resolution_stander, "field 'mResolutionStander'", RadioButton.class);
    target.mBitrateLow = Utils.findRequiredViewAsType(source, R.id.bitrate_low, "field 'mBitrateLow'", ImageView.class);
    target.mBitrateStander = Utils.findRequiredViewAsType(source, R.id.bitrate_stander, "field 'mBitrateStander'", ImageView.class);
    target.mBitrateHigh = Utils.findRequiredViewAsType(source, R.id.bitrate_high, "field 'mBitrateHigh'", ImageView.class);
    target.mBitrateSuper = Utils.findRequiredViewAsType(source, R.id.bitrate_super, "field 'mBitrateSuper'", ImageView.class);
    target.mFrameRateStander = Utils.findRequiredViewAsType(source, R.id.frame_rate_stander, "field 'mFrameRateStander'", ImageView.class);
    target.mFrameRateHigh = Utils.findRequiredViewAsType(source, R.id.frame_rate_high, "field 'mFrameRateHigh'", ImageView.class);
    target.mResolutionGroup = Utils.findRequiredViewAsType(source, R.id.resolution_group, "field 'mResolutionGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PusherSetActivity target = this.target;
    // target doubles as the "still bound" flag; once unbind has set it to null, any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing below, so the binding counts as cleared even if a later
    // step fails.
    this.target = null;

    target.mBack = null;
    target.mTvTopTextTitle = null;
    target.mSure = null;
    target.mTopBar = null;
    target.mResolutionSuper = null;
    target.mResolutionHigh = null;
    target.mResolutionStander = null;
    target.mBitrateLow = null;
    target.mBitrateStander = null;
    target.mBitrateHigh = null;
    target.mBitrateSuper = null;
    target.mFrameRateStander = null;
    target.mFrameRateHigh = null;
    target.mResolutionGroup = null;

    // Only back and sure got listeners in the constructor, so only these two views need detaching.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
