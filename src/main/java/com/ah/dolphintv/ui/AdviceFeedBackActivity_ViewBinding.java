/*
 * Looks up the activity's views by id, stores them in its @BindView fields, and sends clicks on
 * four views to onViewClick. The constructor does all the binding at once; unbind undoes it and
 * may be called only once.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class AdviceFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AdviceFeedBackActivity target;

  /**
   * Kept so unbind can remove each click listener.
   */
  private View viewDeletePic;
  private View viewBack;
  private View viewSubmit;
  private View viewSelectPicture;

  @UiThread
  public AdviceFeedBackActivity_ViewBinding(AdviceFeedBackActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceFeedBackActivity_ViewBinding(final AdviceFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or of another type, so a layout that loses
    // one of these views fails at binding time rather than later.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_phone_main = Utils.findRequiredViewAsType(source, R.id.et_phone_main, "field 'et_phone_main'", EditText.class);
    target.tv_showLength = Utils.findRequiredViewAsType(source, R.id.tv_showLength, "field 'tv_showLength'", TextView.class);
    target.iv_show_pic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'iv_show_pic'", ImageView.class);
    // iv_delete_pic is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_delete_pic, "field 'iv_delete_pic' and method 'onViewClick'");
    target.iv_delete_pic = Utils.castView(view, R.id.iv_delete_pic, "field 'iv_delete_pic'", ImageView.class);
    viewDeletePic = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_picture, "method 'onViewClick'");
    viewSelectPicture = view;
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
    AdviceFeedBackActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity.
    target.et_content = null;
    target.et_phone_main = null;
    target.tv_showLength = null;
    target.iv_show_pic = null;
    target.iv_delete_pic = null;
    target.rl_main = null;

    viewDeletePic.setOnClickListener(null);
    viewDeletePic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSelectPicture.setOnClickListener(null);
    viewSelectPicture = null;
  }
}
