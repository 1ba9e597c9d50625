/*
 * Binds ChatImageFragment's one view, the RecyclerView under ID rv_list, into mRecyclerView and
 * nulls it on unbind. The lookup is required, so a layout without that ID fails binding with an
 * exception. A second unbind throws because the target is already cleared.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class ChatImageFragment_ViewBinding implements Unbinder {
  private ChatImageFragment target;

  @UiThread
  public ChatImageFragment_ViewBinding(ChatImageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
