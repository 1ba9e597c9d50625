/*
 * Binds eight views of ChatFragmentTwo's layout into its fields by resource ID and clears them on
 * unbind. Each lookup is required, so binding fails with an exception naming the field if an ID is
 * absent or the view has another type. After unbind the fragment must not touch these fields,
 * since all of them are set to null.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatFragmentTwo_ViewBinding implements Unbinder {
  private ChatFragmentTwo target;

  @UiThread
  public ChatFragmentTwo_ViewBinding(ChatFragmentTwo target, View source) {
    this.target = target;

    target.ll_third_root = Utils.findRequiredViewAsType(source, R.id.ll_third_root, "field 'll_third_root'", LinearLayout.class);
    // The ID list fills the field listView, so a layout used with this binding must carry a
    // ListView under that ID.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_toClick = Utils.findRequiredViewAsType(source, R.id.rl_toClick, "field 'rl_toClick'", RelativeLayout.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", Button.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragmentTwo target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_third_root = null;
    target.listView = null;
    target.tv_title = null;
    target.tv_name = null;
    target.rl_toClick = null;
    target.tv_name2 = null;
    target.btn_follow = null;
    target.civ_head = null;
  }
}
