/*
 * Butter Knife view binding for VideoPlayTwoActiivty: the constructor finds the view with id mList
 * under the given root, or the window's decor view, and stores it in the activity's mRecyclerView,
 * and unbind clears that field and the held target.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class VideoPlayTwoActiivty_ViewBinding implements Unbinder {

  private VideoPlayTwoActiivty target;

  @UiThread
  public VideoPlayTwoActiivty_ViewBinding(VideoPlayTwoActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayTwoActiivty_ViewBinding(VideoPlayTwoActiivty target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayTwoActiivty target = this.target;
    // Because target is nulled just below, calling unbind a second time throws instead of clearing
    // the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
