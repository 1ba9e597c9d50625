/*
 * Binds the views of PusherLauncherActivity's layout into its fields and routes clicks on four of
 * them to the activity's single onClick(View), then undoes all of it in unbind. The constructor
 * looks each id up under a root view, assigns typed fields on the target, and keeps each clickable
 * view in its own private field so unbind can detach the listener later. unbind may run only once
 * per binding: it clears the activity's fields, then the listeners.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class PusherLauncherActivity_ViewBinding implements Unbinder {
  private PusherLauncherActivity target;

  private View view2131296315;

  private View view2131297167;

  private View view2131296826;

  private View view2131297204;

  @UiThread
  public PusherLauncherActivity_ViewBinding(PusherLauncherActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PusherLauncherActivity_ViewBinding(final PusherLauncherActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the quoted text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    // Kept only so unbind can remove this view's listener without a second lookup.
    view2131296315 = view;
    // The back, select_live_home, live_set and start_live views all call the same onClick, so the
    // activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", RelativeLayout.class);
    target.mTvLiveHome = Utils.findRequiredViewAsType(source, R.id.tv_live_home, "field 'mTvLiveHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_live_home, "field 'mSelectLiveHome' and method 'onClick'");
    target.mSelectLiveHome = Utils.castView(view, R.id.select_live_home, "field 'mSelectLiveHome'", LinearLayout.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLiveSet = Utils.findRequiredViewAsType(source, R.id.tv_live_set, "field 'mTvLiveSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_set, "field 'mLiveSet' and method 'onClick'");
    target.mLiveSet = Utils.castView(view, R.id.live_set, "field 'mLiveSet'", LinearLayout.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_live, "field 'mStartLive' and method 'onClick'");
    target.mStartLive = Utils.castView(view, R.id.start_live, "field 'mStartLive'", TextView.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PusherLauncherActivity target = this.target;
    // A second call finds target already null and throws here, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so an exception in the steps below still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mBack = null;
    target.mTopBar = null;
    target.mTvLiveHome = null;
    target.mSelectLiveHome = null;
    target.mTvLiveSet = null;
    target.mLiveSet = null;
    target.mStartLive = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep alive.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
  }
}
