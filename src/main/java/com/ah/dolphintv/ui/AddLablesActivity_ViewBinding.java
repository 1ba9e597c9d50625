/*
 * Attaches AddLablesActivity's back button, confirm button and label view from a view tree to its
 * fields, and sends clicks on both buttons to its onClick; unbind reverses this. The one-argument
 * constructor uses the window's decor view as the tree, so it must run after the content view is
 * set.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.donkingliang.labels.LabelsView;

public class AddLablesActivity_ViewBinding implements Unbinder {
  private AddLablesActivity target;

  private View mBackView;

  private View mSureView;

  @UiThread
  public AddLablesActivity_ViewBinding(AddLablesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLablesActivity_ViewBinding(final AddLablesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // Both buttons share the activity's single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    mSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabels'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLablesActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mSure = null;
    target.mLabels = null;

    // The button views are kept so that their listeners, which reference the activity, can be
    // removed here.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mSureView.setOnClickListener(null);
    mSureView = null;
  }
}
