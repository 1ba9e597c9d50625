/*
 * Finds the listView and empty views of OrgNewThreeFragment by id and stores them in its fields,
 * then sets both fields to null in unbind. A lookup throws when the view is missing or not of the
 * expected type.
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

public class OrgNewThreeFragment_ViewBinding implements Unbinder {
  private OrgNewThreeFragment target;

  @UiThread
  public OrgNewThreeFragment_ViewBinding(OrgNewThreeFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PagingListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgNewThreeFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.empty = null;
  }
}
