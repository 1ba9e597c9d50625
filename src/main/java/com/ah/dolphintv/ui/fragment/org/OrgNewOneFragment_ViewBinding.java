/*
 * Finds the view with id listView as a PagingListView and stores it in the fragment's mListView,
 * clearing the field in unbind. A missing view or one of the wrong type makes the lookup throw.
 */
package com.ah.dolphintv.ui.fragment.org;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.paginte.PagingListView;

public class OrgNewOneFragment_ViewBinding implements Unbinder {
  private OrgNewOneFragment target;

  @UiThread
  public OrgNewOneFragment_ViewBinding(OrgNewOneFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PagingListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgNewOneFragment target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
