/*
 * Wires SetActivity's views to its fields and click handlers, and undoes that wiring. The
 * constructor looks up each required view in the given root, casts and assigns it to the activity
 * field, and for clickable rows adds a debouncing listener that calls the matching handler. The
 * clickable views are kept in this object's fields so that unbind can remove their listeners and
 * null the activity's fields. unbind may run only once after construction.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.zcw.togglebutton.ToggleButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private SetActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View safeView;
  private View notifyView;
  private View clearCacheView;
  private View aboutView;
  private View updateView;
  private View backView;
  private View privateView;
  private View logoutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from source, so a layout
    // without one of these ids fails as soon as the binding is built.
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'll_safe' and method 'onSafeClick'");
    target.ll_safe = Utils.castView(view, R.id.ll_safe, "field 'll_safe'", LinearLayout.class);
    safeView = view;
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notify, "field 'll_notify' and method 'onNotifyClick'");
    target.ll_notify = Utils.castView(view, R.id.ll_notify, "field 'll_notify'", LinearLayout.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearcache, "field 'll_clearcache' and method 'onClearCacheClick'");
    target.ll_clearcache = Utils.castView(view, R.id.ll_clearcache, "field 'll_clearcache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'll_about' and method 'onAboutClick'");
    target.ll_about = Utils.castView(view, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick(p0);
      }
    });
    // These views are assigned to fields only and get no click listener.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate' and method 'onUpdateClick'");
    target.mLlUpdate = Utils.castView(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    target.mTogglebutton = Utils.findRequiredViewAsType(source, R.id.togglebutton, "field 'mTogglebutton'", ToggleButton.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", RelativeLayout.class);
    // rl_back, ll_private and btn_logout have no matching field; only their listeners are set and
    // their views kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onPrivateClick'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Calling unbind a second time throws instead of nulling fields on an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor assigned, so the activity holds no bound views
    // after unbinding.
    target.ll_safe = null;
    target.ll_notify = null;
    target.ll_clearcache = null;
    target.ll_about = null;
    target.tv_cache = null;
    target.mVersionName = null;
    target.mTvUpdate = null;
    target.mLlUpdate = null;
    target.mTogglebutton = null;
    target.mRootView = null;

    // Removes each listener, which holds the activity, before dropping the view reference.
    safeView.setOnClickListener(null);
    safeView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    backView.setOnClickListener(null);
    backView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
