/*
 * Fills EditorCoverActivity's preview image and thumbnail strip fields from the layout and nulls
 * them on unbind; neither view gets a listener here. Both lookups throw if the id is missing or
 * the view has another type. The one-argument form searches the decor view, so it must run after
 * the content view is set.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.HorizontalListView;

public class EditorCoverActivity_ViewBinding implements Unbinder {
  private EditorCoverActivity target;

  @UiThread
  public EditorCoverActivity_ViewBinding(EditorCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorCoverActivity_ViewBinding(EditorCoverActivity target, View source) {
    this.target = target;

    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.hor_listview = Utils.findRequiredViewAsType(source, R.id.hor_listview, "field 'hor_listview'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorCoverActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_show = null;
    target.hor_listview = null;
  }
}
