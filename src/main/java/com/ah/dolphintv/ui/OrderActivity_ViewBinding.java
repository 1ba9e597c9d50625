/*
 * Binds an OrderActivity's loading layout, title, back icon and list into its fields, and routes
 * back-icon taps to back() and list row taps to clickListView(position). The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor looks up
 * each required view by id and casts it to the field's type. It keeps the two views that carry
 * listeners so unbind() can detach them after nulling the activity's fields. unbind() works once:
 * it clears target first, so a second call throws.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.loading.LoadingLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept only so unbind() can remove the click listener after the activity's ivTopLeft field has
   * been nulled.
   */
  private View topLeftClickTarget;

  private View listViewClickTarget;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTopLeft, "field 'ivTopLeft' and method 'back'");
    target.ivTopLeft = Utils.castView(view, R.id.ivTopLeft, "field 'ivTopLeft'", ImageView.class);
    topLeftClickTarget = view;
    // Butter Knife's debouncing listener filters rapid repeat taps before calling doClick, so
    // back() is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'clickListView'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    // Stored as a plain View, so unbind() must cast it back to AdapterView to clear the item
    // listener.
    listViewClickTarget = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; for example, tapping the third row calls
        // clickListView(2), and the row view and id are dropped.
        target.clickListView(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Reading and clearing target before the other steps makes a repeated unbind() fail fast
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.tvTopTextTitle = null;
    target.ivTopLeft = null;
    target.listView = null;

    topLeftClickTarget.setOnClickListener(null);
    topLeftClickTarget = null;
    ((AdapterView<?>) listViewClickTarget).setOnItemClickListener(null);
    listViewClickTarget = null;
  }
}
