/*
 * Copies the views of ChatFragmentComment's inflated layout into its fields by resource ID and
 * clears them again on unbind. The constructor runs on the UI thread once the layout exists. Each
 * lookup is required, so a missing ID or a view of another type stops binding with an exception
 * that names the field. unbind is meant to run once: it drops the target before nulling the
 * fields, so a second call throws.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ChatFragmentComment_ViewBinding implements Unbinder {
  private ChatFragmentComment target;

  @UiThread
  public ChatFragmentComment_ViewBinding(ChatFragmentComment target, View source) {
    this.target = target;

    target.ll_third_root = Utils.findRequiredViewAsType(source, R.id.ll_third_root, "field 'll_third_root'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_toClick = Utils.findRequiredViewAsType(source, R.id.rl_toClick, "field 'rl_toClick'", RelativeLayout.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", Button.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    // The field name differs from the ID here: rv_list fills mRecyclerView, and the quoted string
    // is what an error message names.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragmentComment target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields, so any
    // later call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_third_root = null;
    target.tv_title = null;
    target.tv_name = null;
    target.rl_toClick = null;
    target.tv_name2 = null;
    target.btn_follow = null;
    target.civ_head = null;
    target.mRecyclerView = null;
    target.tv_comment_count = null;
    target.mPtrFrameLayout = null;
  }
}
