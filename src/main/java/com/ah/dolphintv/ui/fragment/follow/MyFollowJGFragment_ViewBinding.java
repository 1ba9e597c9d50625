/*
 * Fills MyFollowJGFragment's listView and loadingLayout from the ids listView and loadingLayout in
 * the source view, and clears both fields again on unbind.
 */
package com.ah.dolphintv.ui.fragment.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.loading.LoadingLayout;

/**
 * Butter Knife binder for MyFollowJGFragment.
 */
public class MyFollowJGFragment_ViewBinding implements Unbinder {
  private MyFollowJGFragment target;

  @UiThread
  public MyFollowJGFragment_ViewBinding(MyFollowJGFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another type; the quoted field name
    // goes into that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowJGFragment target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadingLayout = null;
  }
}
