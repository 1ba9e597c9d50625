/*
 * Fills ChatFragment's listView, input and root from the source view's ids list, input_panel and
 * root, and clears all three on unbind.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;
import com.tencent.qcloud.ui.ChatInput;

/**
 * Butter Knife binder for ChatFragment.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // The id differs from the field name here: R.id.list goes into listView, and R.id.input_panel
    // into input. Each lookup throws when its id is absent or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'input'", ChatInput.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.input = null;
    target.root = null;
  }
}
