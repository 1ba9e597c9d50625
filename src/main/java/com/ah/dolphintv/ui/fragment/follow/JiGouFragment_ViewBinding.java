/*
 * Binds JiGouFragment's annotated views and click handler to a root view, and later tears the
 * binding down. The constructor looks each view up by id and fails if one is missing or of the
 * wrong type. Clicks on bt_gotohome are debounced and forwarded to onbt_gotohome. unbind nulls the
 * fields and detaches the listener.
 */
package com.ah.dolphintv.ui.fragment.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.paginte.PagingListView;

public class JiGouFragment_ViewBinding implements Unbinder {
  private JiGouFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view2131296340;

  @UiThread
  public JiGouFragment_ViewBinding(final JiGouFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PagingListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    // view_bottom is bound as a plain View, so no type check is made for it.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    view = Utils.findRequiredView(source, R.id.bt_gotohome, "method 'onbt_gotohome'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbt_gotohome(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiGouFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.empty = null;
    target.view_bottom = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
