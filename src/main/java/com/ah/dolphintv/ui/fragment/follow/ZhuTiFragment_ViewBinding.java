/*
 * Binds ZhuTiFragment's annotated fields to views in its layout and routes clicks on bt_gotohome
 * to onbt_gotohome. unbind clears those references and the listener, and it can be called only
 * once per binding.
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

public class ZhuTiFragment_ViewBinding implements Unbinder {
  private ZhuTiFragment target;

  private View view2131296340;

  @UiThread
  public ZhuTiFragment_ViewBinding(final ZhuTiFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PagingListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    view = Utils.findRequiredView(source, R.id.bt_gotohome, "method 'onbt_gotohome'");
    // The clicked view is kept so that unbind can detach its listener.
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
    ZhuTiFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.empty = null;
    target.view_bottom = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
