/*
 * Connects ChangePwdActivity's annotated fields to views in its layout and routes clicks on eight
 * of them to onViewClicked. The constructor looks up each view by id and assigns it to the
 * matching field on the target. For each clickable view, it also keeps a reference and installs a
 * debouncing listener. unbind reverses this: it clears the target's fields, detaches each stored
 * listener and refuses a second call. Lookups fail if an id is missing, so the activity's content
 * view must already contain every listed id when binding runs.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings were already cleared.
   */
  private ChangePwdActivity target;

  /**
   * The eight views that received click listeners, kept so unbind can detach them. Views bound
   * only as fields, such as tvTitle, need no entry.
   */
  private View imgBackClickView;
  private View oldDeleteClickView;
  private View oldEyesClickView;
  private View deleteClickView;
  private View eyesClickView;
  private View sureDeleteClickView;
  private View sureEyesClickView;
  private View btnSureClickView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the search root, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message. So
    // a layout missing one of these ids fails at bind time rather than with a null field later.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
    // calling doClick. doClick passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need only a
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edLoginPwdOld = Utils.findRequiredViewAsType(source, R.id.ed_login_pwd_old, "field 'edLoginPwdOld'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_pwd_old_delete, "field 'imgLoginPwdOldDelete' and method 'onViewClicked'");
    target.imgLoginPwdOldDelete = Utils.castView(view, R.id.img_login_pwd_old_delete, "field 'imgLoginPwdOldDelete'", ImageView.class);
    oldDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_pwd_old_eyes, "field 'imgLoginPwdOldEyes' and method 'onViewClicked'");
    target.imgLoginPwdOldEyes = Utils.castView(view, R.id.img_login_pwd_old_eyes, "field 'imgLoginPwdOldEyes'", ImageView.class);
    oldEyesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearPwdOld = Utils.findRequiredViewAsType(source, R.id.linear_pwd_old, "field 'linearPwdOld'", LinearLayout.class);
    target.edLoginPwd = Utils.findRequiredViewAsType(source, R.id.ed_login_pwd, "field 'edLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_pwd_delete, "field 'imgLoginPwdDelete' and method 'onViewClicked'");
    target.imgLoginPwdDelete = Utils.castView(view, R.id.img_login_pwd_delete, "field 'imgLoginPwdDelete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_pwd_eyes, "field 'imgLoginPwdEyes' and method 'onViewClicked'");
    target.imgLoginPwdEyes = Utils.castView(view, R.id.img_login_pwd_eyes, "field 'imgLoginPwdEyes'", ImageView.class);
    eyesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearPwd = Utils.findRequiredViewAsType(source, R.id.linear_pwd, "field 'linearPwd'", LinearLayout.class);
    target.edLoginPwdSure = Utils.findRequiredViewAsType(source, R.id.ed_login_pwd_sure, "field 'edLoginPwdSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_pwd_sure_delete, "field 'imgLoginPwdSureDelete' and method 'onViewClicked'");
    target.imgLoginPwdSureDelete = Utils.castView(view, R.id.img_login_pwd_sure_delete, "field 'imgLoginPwdSureDelete'", ImageView.class);
    sureDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_pwd_sure_eyes, "field 'imgLoginPwdSureEyes' and method 'onViewClicked'");
    target.imgLoginPwdSureEyes = Utils.castView(view, R.id.img_login_pwd_sure_eyes, "field 'imgLoginPwdSureEyes'", ImageView.class);
    sureEyesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearPwdSure = Utils.findRequiredViewAsType(source, R.id.linear_pwd_sure, "field 'linearPwdSure'", LinearLayout.class);
    // The confirm button is both a field, enabled and disabled by the activity's text watchers,
    // and a click source.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind always throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.imgBack = null;
    target.tvTitle = null;
    target.edLoginPwdOld = null;
    target.imgLoginPwdOldDelete = null;
    target.imgLoginPwdOldEyes = null;
    target.linearPwdOld = null;
    target.edLoginPwd = null;
    target.imgLoginPwdDelete = null;
    target.imgLoginPwdEyes = null;
    target.linearPwd = null;
    target.edLoginPwdSure = null;
    target.imgLoginPwdSureDelete = null;
    target.imgLoginPwdSureEyes = null;
    target.linearPwdSure = null;
    target.btnSure = null;

    // Each listener captures target, so detaching it from its view removes that reference too.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    oldDeleteClickView.setOnClickListener(null);
    oldDeleteClickView = null;
    oldEyesClickView.setOnClickListener(null);
    oldEyesClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    eyesClickView.setOnClickListener(null);
    eyesClickView = null;
    sureDeleteClickView.setOnClickListener(null);
    sureDeleteClickView = null;
    sureEyesClickView.setOnClickListener(null);
    sureEyesClickView = null;
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
  }
}
