/*
 * Connects SpecialActivity's view fields to the views with matching ids under a source view.
 * Clicks on back, collection, share and tv_refresh are routed to its onClick through debouncing
 * listeners. The four clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears every bound field and may run only once.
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
import com.ah.dolphintv.widget.xlistview.XListView;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  private View view7f08010b;

  private View view7f0801c8;

  private View view7f0801d0;

  private View view7f080269;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in the error message. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view7f08010b = view;
    // The debouncing listener filters rapid repeated clicks before it calls onClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTitle, mXlistview and mEmptyLinear are only looked up and type-checked, with no click
    // handler attached.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollection' and method 'onClick'");
    target.mCollection = Utils.castView(view, R.id.collection, "field 'mCollection'", ImageView.class);
    view7f0801c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    view7f0801d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'mXlistview'", XListView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onClick'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    view7f080269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmptyLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // target is cleared before the fields, so a second call fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mCollection = null;
    target.mShare = null;
    target.mXlistview = null;
    target.mTvRefresh = null;
    target.mEmptyLinear = null;

    // Detaching each listener removes the views' references to the activity through onClick.
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
    view7f0801c8.setOnClickListener(null);
    view7f0801c8 = null;
    view7f0801d0.setOnClickListener(null);
    view7f0801d0 = null;
    view7f080269.setOnClickListener(null);
    view7f080269 = null;
  }
}
