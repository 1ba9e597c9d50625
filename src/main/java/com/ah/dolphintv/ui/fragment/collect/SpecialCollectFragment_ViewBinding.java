/*
 * Wires a SpecialCollectFragment to its layout with ButterKnife. The constructor finds the list,
 * the empty-state layout and the bottom view under source and stores them in the fragment's
 * fields. It also gives the go-home button a debounced click listener that calls onbt_gotohome.
 * unbind clears those fields and removes the listener, and it may run only once.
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

public class SpecialCollectFragment_ViewBinding implements Unbinder {
  private SpecialCollectFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View btGotohomeView;

  @UiThread
  public SpecialCollectFragment_ViewBinding(final SpecialCollectFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PagingListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    // The description names the handler method, so a missing view produces an error that points at
    // onbt_gotohome rather than at a field.
    view = Utils.findRequiredView(source, R.id.bt_gotohome, "method 'onbt_gotohome'");
    btGotohomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onbt_gotohome(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCollectFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.empty = null;
    target.view_bottom = null;

    btGotohomeView.setOnClickListener(null);
    btGotohomeView = null;
  }
}
