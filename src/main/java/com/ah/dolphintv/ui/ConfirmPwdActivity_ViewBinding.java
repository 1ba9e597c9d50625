/*
 * Connects ConfirmPwdActivity's annotated fields and click handlers to views under a root view.
 * Four views are found by id and cast. Through debounced listeners, the top-left icon calls back()
 * and the next button calls btnNextClick with the clicked view. The two listener views are kept
 * here so unbind can detach them after nulling the target's fields, and a second unbind throws
 * IllegalStateException.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.XEditText;

public class ConfirmPwdActivity_ViewBinding implements Unbinder {
  private ConfirmPwdActivity target;

  private View ivTopLeftView;

  private View btnNextView;

  @UiThread
  public ConfirmPwdActivity_ViewBinding(ConfirmPwdActivity target) {
    // Searches the window's decor view, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPwdActivity_ViewBinding(final ConfirmPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTopLeft, "field 'ivTopLeft' and method 'back'");
    target.ivTopLeft = Utils.castView(view, R.id.ivTopLeft, "field 'ivTopLeft'", ImageView.class);
    ivTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.xet_pwd = Utils.findRequiredViewAsType(source, R.id.xet_pwd, "field 'xet_pwd'", XEditText.class);
    target.xet_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.xet_pwd_confirm, "field 'xet_pwd_confirm'", XEditText.class);
    // Only the click handler is bound for this id; the button is never assigned to a field on the
    // activity, so btnNextView is its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btnNextClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivTopLeft = null;
    target.xet_pwd = null;
    target.xet_pwd_confirm = null;

    // Listeners are removed after the fields are nulled, using the views saved at bind time, since
    // the activity no longer holds them.
    ivTopLeftView.setOnClickListener(null);
    ivTopLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
