/*
 * Connects a ShiPingCollectFragment to its layout. The constructor looks up mListView, empty and
 * view_bottom by id, failing if any is absent or of the wrong type. It also routes clicks on
 * bt_gotohome to onbt_gotohome through a debouncing listener. unbind reverses this once by nulling
 * the fields and detaching the listener; a second call throws IllegalStateException.
 */
package com.ah.dolphintv.ui.fragment.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.paginte.PagingListView;

public class ShiPingCollectFragment_ViewBinding implements Unbinder {
  private ShiPingCollectFragment target;

  /**
   * Kept so unbind can clear the button's listener.
   */
  private View view2131296340;

  @UiThread
  public ShiPingCollectFragment_ViewBinding(final ShiPingCollectFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PagingListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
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
    ShiPingCollectFragment target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.empty = null;
    target.view_bottom = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
