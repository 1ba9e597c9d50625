/*
 * Binds the fragment's list view and empty view by resource id when constructed, failing if either
 * is missing or of the wrong type. unbind clears both fields.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.paginte.PagingListView;

public class OrgNewTwoFragment_ViewBinding implements Unbinder {
  private OrgNewTwoFragment target;

  @UiThread
  public OrgNewTwoFragment_ViewBinding(OrgNewTwoFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PagingListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgNewTwoFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.empty = null;
  }
}
