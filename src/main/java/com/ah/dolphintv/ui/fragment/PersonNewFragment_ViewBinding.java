package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Finds the fragment's views, assigns them to its fields and routes their clicks to onViewClick;
 * unbind undoes both.
 */
public class PersonNewFragment_ViewBinding implements Unbinder {
  private PersonNewFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131755408;

  private View view2131755409;

  private View view2131755410;

  private View view2131755414;

  private View view2131755417;

  private View view2131755418;

  private View view2131755419;

  private View view2131755420;

  private View view2131755421;

  @UiThread
  public PersonNewFragment_ViewBinding(final PersonNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field or method that needed it.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_loginName = Utils.findRequiredViewAsType(source, R.id.tv_loginName, "field 'tv_loginName'", TextView.class);
    // tv_gotoEdit is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_gotoEdit, "field 'tv_gotoEdit' and method 'onViewClick'");
    target.tv_gotoEdit = Utils.castView(view, R.id.tv_gotoEdit, "field 'tv_gotoEdit'", TextView.class);
    view2131755408 = view;
    // DebouncingOnClickListener drops further clicks until the current one's frame has passed, so
    // a double tap opens an activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_qipao1 = Utils.findRequiredViewAsType(source, R.id.tv_qipao1, "field 'tv_qipao1'", TextView.class);
    target.tv_qipao2 = Utils.findRequiredViewAsType(source, R.id.tv_qipao2, "field 'tv_qipao2'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_history_content = Utils.findRequiredViewAsType(source, R.id.rl_history_content, "field 'rl_history_content'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);
    target.linear_list = Utils.findRequiredViewAsType(source, R.id.linear_list, "field 'linear_list'", LinearLayout.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xiaoxi, "method 'onViewClick'");
    view2131755409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pinglun, "method 'onViewClick'");
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "method 'onViewClick'");
    view2131755414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gotoHistory, "method 'onViewClick'");
    view2131755417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gotoSetting, "method 'onViewClick'");
    view2131755418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice, "method 'onViewClick'");
    view2131755419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goto_login, "method 'onViewClick'");
    view2131755420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClick'");
    view2131755421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonNewFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, then every view field is nulled so the fragment no
    // longer holds views from a destroyed layout.
    this.target = null;

    target.civ_head = null;
    target.tv_loginName = null;
    target.tv_gotoEdit = null;
    target.tv_qipao1 = null;
    target.tv_qipao2 = null;
    target.mRecyclerView = null;
    target.rl_history_content = null;
    target.mRootView = null;
    target.linear_list = null;
    target.linearEmpty = null;

    // Removing the listeners stops the views from keeping the fragment alive through the click
    // handlers.
    view2131755408.setOnClickListener(null);
    view2131755408 = null;
    view2131755409.setOnClickListener(null);
    view2131755409 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
    view2131755414.setOnClickListener(null);
    view2131755414 = null;
    view2131755417.setOnClickListener(null);
    view2131755417 = null;
    view2131755418.setOnClickListener(null);
    view2131755418 = null;
    view2131755419.setOnClickListener(null);
    view2131755419 = null;
    view2131755420.setOnClickListener(null);
    view2131755420 = null;
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
  }
}
