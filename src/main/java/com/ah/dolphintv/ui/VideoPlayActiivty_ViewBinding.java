/*
 * Butter Knife view binding for VideoPlayActiivty: the constructor finds the view with id mList
 * under the given root, or the window's decor view, and stores it in the activity's mRecyclerView,
 * and unbind clears that field along with the held target.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class VideoPlayActiivty_ViewBinding implements Unbinder {

  private VideoPlayActiivty target;

  @UiThread
  public VideoPlayActiivty_ViewBinding(VideoPlayActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActiivty_ViewBinding(VideoPlayActiivty target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActiivty target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
