/*
 * Wires CollectActivity's views from a root view and later releases them. The constructor finds
 * four required views by id and casts each to its field's type. It also gives the top-left icon a
 * debounced click listener that calls back(). unbind nulls the target's view fields and detaches
 * that listener; calling it a second time throws IllegalStateException.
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
import com.ah.dolphintv.widget.loading.LoadingLayout;
import com.ah.dolphintv.widget.xlistview.XListView;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View ivTopLeftView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTopLeft, "field 'ivTopLeft' and method 'back'");
    target.ivTopLeft = Utils.castView(view, R.id.ivTopLeft, "field 'ivTopLeft'", ImageView.class);
    ivTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A null target means unbind already ran; because this.target is cleared right after, any
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.tvTopTextTitle = null;
    target.ivTopLeft = null;
    target.xListView = null;

    ivTopLeftView.setOnClickListener(null);
    ivTopLeftView = null;
  }
}
