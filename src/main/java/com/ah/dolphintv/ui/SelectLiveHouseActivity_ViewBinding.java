/*
 * Binds SelectLiveHouseActivity's views for ButterKnife. The constructor looks up back, sure and
 * xListView in the source view, stores them in the activity's fields and sends clicks on back and
 * sure to onViewClicked. unbind reverses this and may be called only once.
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
import com.ah.dolphintv.widget.xlistview.XListView;

public class SelectLiveHouseActivity_ViewBinding implements Unbinder {
  private SelectLiveHouseActivity target;

  /**
   * The back view is kept so unbind can detach its click listener. view2131297209 does the same
   * for sure.
   */
  private View view2131296315;

  private View view2131297209;

  @UiThread
  public SelectLiveHouseActivity_ViewBinding(SelectLiveHouseActivity target) {
    // With no source given, the window's decor view is the root that ids are searched in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLiveHouseActivity_ViewBinding(final SelectLiveHouseActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout. The quoted text names the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296315 = view;
    // Debouncing drops clicks that come too close together, so a double tap on sure does not
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLiveHouseActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mSure = null;
    target.mXListView = null;

    // Detaching the listener stops it from holding the activity after unbinding.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
