/*
 * Binds LiveSetActivity to its layout. Eleven clickable views (back, sure and nine LinearLayout
 * containers) are looked up, stored in the activity's fields and given listeners that all call the
 * activity's single onViewClicked(View). Nine more ImageViews are only stored. Each clickable view
 * is also kept in a view_* field here, so unbind can detach its listener after the activity's
 * fields are nulled. unbind nulls target first, so a second call throws.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;

/**
 * Butter Knife binder for LiveSetActivity.
 */
public class LiveSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private LiveSetActivity target;

  /**
   * These view_* fields are this binder's own references to the clicked views, kept apart from the
   * activity's fields so unbind can still reach them to remove listeners after nulling those
   * fields.
   */
  private View view_back;

  private View view_ll_fbl_common;

  private View view_ll_fbl_high;

  private View view_ll_fbl_stander;

  private View view_ll_ml_below;

  private View view_ll_ml_high;

  private View view_ll_ml_stander;

  private View view_ll_ml_super_high;

  private View view_ll_zl_high;

  private View view_ll_zl_stander;

  private View view_sure;

  @UiThread
  public LiveSetActivity_ViewBinding(LiveSetActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // otherwise the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSetActivity_ViewBinding(final LiveSetActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view: find it, cast it into the activity
    // field, remember it in a view_* field, then attach the listener.
    View view;
    // findRequiredView throws IllegalStateException quoting this description if R.id.back is
    // absent; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view_back = view;
    // Butter Knife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been handled on the main thread, then forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view forwards here with itself as p0, so onViewClicked must tell clicks
        // apart by the view; for example, a tap on R.id.sure arrives with the sure TextView.
        target.onViewClicked(p0);
      }
    });
    // The nine containers are cast to LinearLayout, so each is clickable as a whole; the same
    // throw-on-missing rule applies to each id.
    view = Utils.findRequiredView(source, R.id.ll_fbl_common, "field 'mLlFblCommon' and method 'onViewClicked'");
    target.mLlFblCommon = Utils.castView(view, R.id.ll_fbl_common, "field 'mLlFblCommon'", LinearLayout.class);
    view_ll_fbl_common = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fbl_high, "field 'mLlFblHigh' and method 'onViewClicked'");
    target.mLlFblHigh = Utils.castView(view, R.id.ll_fbl_high, "field 'mLlFblHigh'", LinearLayout.class);
    view_ll_fbl_high = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fbl_stander, "field 'mLlFblStander' and method 'onViewClicked'");
    target.mLlFblStander = Utils.castView(view, R.id.ll_fbl_stander, "field 'mLlFblStander'", LinearLayout.class);
    view_ll_fbl_stander = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ml_below, "field 'mLlMlBelow' and method 'onViewClicked'");
    target.mLlMlBelow = Utils.castView(view, R.id.ll_ml_below, "field 'mLlMlBelow'", LinearLayout.class);
    view_ll_ml_below = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ml_high, "field 'mLlMlHigh' and method 'onViewClicked'");
    target.mLlMlHigh = Utils.castView(view, R.id.ll_ml_high, "field 'mLlMlHigh'", LinearLayout.class);
    view_ll_ml_high = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ml_stander, "field 'mLlMlStander' and method 'onViewClicked'");
    target.mLlMlStander = Utils.castView(view, R.id.ll_ml_stander, "field 'mLlMlStander'", LinearLayout.class);
    view_ll_ml_stander = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ml_super_high, "field 'mLlMlSuperHigh' and method 'onViewClicked'");
    target.mLlMlSuperHigh = Utils.castView(view, R.id.ll_ml_super_high, "field 'mLlMlSuperHigh'", LinearLayout.class);
    view_ll_ml_super_high = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zl_high, "field 'mLlZlHigh' and method 'onViewClicked'");
    target.mLlZlHigh = Utils.castView(view, R.id.ll_zl_high, "field 'mLlZlHigh'", LinearLayout.class);
    view_ll_zl_high = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zl_stander, "field 'mLlZlStander' and method 'onViewClicked'");
    target.mLlZlStander = Utils.castView(view, R.id.ll_zl_stander, "field 'mLlZlStander'", LinearLayout.class);
    view_ll_zl_stander = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These nine ImageViews get no listener and no view_* field, so unbind only nulls them. Their
    // lookups still throw like the clickable ones if an id is missing or mistyped.
    target.mFblCommon = Utils.findRequiredViewAsType(source, R.id.fbl_common, "field 'mFblCommon'", ImageView.class);
    target.mFblHigh = Utils.findRequiredViewAsType(source, R.id.fbl_high, "field 'mFblHigh'", ImageView.class);
    target.mFblStander = Utils.findRequiredViewAsType(source, R.id.fbl_stander, "field 'mFblStander'", ImageView.class);
    target.mMlBelow = Utils.findRequiredViewAsType(source, R.id.ml_below, "field 'mMlBelow'", ImageView.class);
    target.mMlHigh = Utils.findRequiredViewAsType(source, R.id.ml_high, "field 'mMlHigh'", ImageView.class);
    target.mMlStander = Utils.findRequiredViewAsType(source, R.id.ml_stander, "field 'mMlStander'", ImageView.class);
    target.mMlSuperHigh = Utils.findRequiredViewAsType(source, R.id.ml_super_high, "field 'mMlSuperHigh'", ImageView.class);
    target.mZlHigh = Utils.findRequiredViewAsType(source, R.id.zl_high, "field 'mZlHigh'", ImageView.class);
    target.mZlStander = Utils.findRequiredViewAsType(source, R.id.zl_stander, "field 'mZlStander'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the clearing below still has the
    // activity to work on.
    LiveSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the views stay reachable through the view_* fields
    // for the listener removal below.
    target.mBack = null;
    target.mLlFblCommon = null;
    target.mLlFblHigh = null;
    target.mLlFblStander = null;
    target.mLlMlBelow = null;
    target.mLlMlHigh = null;
    target.mLlMlStander = null;
    target.mLlMlSuperHigh = null;
    target.mLlZlHigh = null;
    target.mLlZlStander = null;
    target.mSure = null;
    target.mFblCommon = null;
    target.mFblHigh = null;
    target.mFblStander = null;
    target.mMlBelow = null;
    target.mMlHigh = null;
    target.mMlStander = null;
    target.mMlSuperHigh = null;
    target.mZlHigh = null;
    target.mZlStander = null;

    // Removing each listener stops the anonymous listeners, which hold the activity, from keeping
    // it reachable through the views, and stops clicks from reaching an unbound activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_ll_fbl_common.setOnClickListener(null);
    view_ll_fbl_common = null;
    view_ll_fbl_high.setOnClickListener(null);
    view_ll_fbl_high = null;
    view_ll_fbl_stander.setOnClickListener(null);
    view_ll_fbl_stander = null;
    view_ll_ml_below.setOnClickListener(null);
    view_ll_ml_below = null;
    view_ll_ml_high.setOnClickListener(null);
    view_ll_ml_high = null;
    view_ll_ml_stander.setOnClickListener(null);
    view_ll_ml_stander = null;
    view_ll_ml_super_high.setOnClickListener(null);
    view_ll_ml_super_high = null;
    view_ll_zl_high.setOnClickListener(null);
    view_ll_zl_high = null;
    view_ll_zl_stander.setOnClickListener(null);
    view_ll_zl_stander = null;
    view_sure.setOnClickListener(null);
    view_sure = null;
  }
}
