/*
 * Connects VerificationPhoneActivity to its layout. The constructor looks up each view by id,
 * casts it and stores it in the activity's annotated field. Five of those views get click
 * listeners that forward to onViewClicked. The binding keeps its own references to those five
 * views, so unbind can detach their listeners after the activity's fields are cleared. Calls must
 * go in this order: construct once after the content view exists, and unbind at most once.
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

public class VerificationPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VerificationPhoneActivity target;

  /**
   * These separate references to the clickable views let unbind remove their listeners even after
   * the target's fields are nulled.
   */
  private View imgBackView;
  private View imgLoginPhoneDeleteView;
  private View imgLoginVCodeDeleteView;
  private View tvGetCodeView;
  private View btnBindView;

  @UiThread
  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target) {
    // The window's decor view is used as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationPhoneActivity_ViewBinding(final VerificationPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. Its message names both the
    // field and the method bound to that view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, then passes the
    // clicked view to the single onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edLoginPhone = Utils.findRequiredViewAsType(source, R.id.ed_login_phone, "field 'edLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_phone_delete, "field 'imgLoginPhoneDelete' and method 'onViewClicked'");
    target.imgLoginPhoneDelete = Utils.castView(view, R.id.img_login_phone_delete, "field 'imgLoginPhoneDelete'", ImageView.class);
    imgLoginPhoneDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edLoginVCode = Utils.findRequiredViewAsType(source, R.id.ed_login_v_code, "field 'edLoginVCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_v_code_delete, "field 'imgLoginVCodeDelete' and method 'onViewClicked'");
    target.imgLoginVCodeDelete = Utils.castView(view, R.id.img_login_v_code_delete, "field 'imgLoginVCodeDelete'", ImageView.class);
    imgLoginVCodeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearCode = Utils.findRequiredViewAsType(source, R.id.linear_code, "field 'linearCode'", LinearLayout.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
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
    VerificationPhoneActivity target = this.target;
    // A second call fails here with IllegalStateException instead of hitting the null view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto views after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.edLoginPhone = null;
    target.imgLoginPhoneDelete = null;
    target.edLoginVCode = null;
    target.imgLoginVCodeDelete = null;
    target.tvGetCode = null;
    target.linearCode = null;
    target.tvShuoming = null;
    target.btnBind = null;

    // Removing each listener drops the anonymous class's reference to the target, and then the
    // stored view is released.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgLoginPhoneDeleteView.setOnClickListener(null);
    imgLoginPhoneDeleteView = null;
    imgLoginVCodeDeleteView.setOnClickListener(null);
    imgLoginVCodeDeleteView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
