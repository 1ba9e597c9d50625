/*
 * Binds SelectThemeActivity's views for ButterKnife. The constructor finds back, relative,
 * xListView and creat_theme in the source view and assigns them to the activity's fields. Clicks
 * on back and creat_theme are routed to onClick through debouncing listeners, while relative and
 * xListView get no listener. unbind nulls the fields and detaches both listeners, and throws if
 * called twice.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;

public class SelectThemeActivity_ViewBinding implements Unbinder {
  private SelectThemeActivity target;

  /**
   * The back view is kept so unbind can remove its listener. view2131296476 does the same for
   * creat_theme.
   */
  private View view2131296315;

  private View view2131296476;

  @UiThread
  public SelectThemeActivity_ViewBinding(SelectThemeActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectThemeActivity_ViewBinding(final SelectThemeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back is absent. The message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up and cast in one step, because these views need no click listener.
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelative'", RelativeLayout.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.creat_theme, "field 'mCreatTheme' and method 'onClick'");
    target.mCreatTheme = Utils.castView(view, R.id.creat_theme, "field 'mCreatTheme'", TextView.class);
    view2131296476 = view;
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
    SelectThemeActivity target = this.target;
    // The target is cleared first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRelative = null;
    target.mXListView = null;
    target.mCreatTheme = null;

    // Listeners are removed so the kept views no longer call into the activity.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
