/*
 * Connects ResetpwdActivity's annotated fields and click methods to real views. It looks up each
 * view in the given root, casts it to the field's type, and attaches click listeners that forward
 * to the activity's handlers. The clickable views are kept in fields so that unbind can detach
 * their listeners and null every activity field, after which a second unbind throws.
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
import com.ah.dolphintv.widget.XEditText;

public class ResetpwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private ResetpwdActivity target;

  /**
   * This field and the three below it hold the four clickable views only so unbind can remove
   * their listeners.
   */
  private View view2131296669;

  private View view2131297330;

  private View view2131296392;

  private View view2131296393;

  @UiThread
  public ResetpwdActivity_ViewBinding(ResetpwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetpwdActivity_ViewBinding(final ResetpwdActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is missing or has another type; the description string names
    // the field and method in that error.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTopLeft, "field 'ivTopLeft' and method 'onBackClick'");
    target.ivTopLeft = Utils.castView(view, R.id.ivTopLeft, "field 'ivTopLeft'", ImageView.class);
    view2131296669 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap invokes the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'tvGetCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetCode();
      }
    });
    target.xet_mobile = Utils.findRequiredViewAsType(source, R.id.xet_mobile, "field 'xet_mobile'", XEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.xet_password = Utils.findRequiredViewAsType(source, R.id.xet_password, "field 'xet_password'", XEditText.class);
    target.xet_confirmpwd = Utils.findRequiredViewAsType(source, R.id.xet_confirmpwd, "field 'xet_confirmpwd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btnNextStep'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'btnOKClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnOKClick is the only handler declared with a View parameter, so only it receives the
        // clicked view.
        target.btnOKClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetpwdActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivTopLeft = null;
    target.ll_phone = null;
    target.ll_pwd = null;
    target.tv_getcode = null;
    target.xet_mobile = null;
    target.et_code = null;
    target.xet_password = null;
    target.xet_confirmpwd = null;
    target.btn_next = null;
    target.btn_ok = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
