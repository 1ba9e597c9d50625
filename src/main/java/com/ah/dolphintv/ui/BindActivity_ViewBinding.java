/*
 * Connects BindActivity's annotated fields and click handler to its layout. Each view is looked up
 * by id in the source view, cast to the field's type and assigned. The five clickable views also
 * get debouncing listeners, and every one of them calls onViewClicked. unbind undoes both steps
 * and may run only once per instance.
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

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * The five clickable views are kept in these fields only so unbind can remove their listeners.
   */
  private View view2131296608;

  private View view2131296628;

  private View view2131296636;

  private View view2131297329;

  private View view2131296362;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set. findRequiredView throws for any id it cannot find.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296608 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been
    // processed, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edLoginPhone = Utils.findRequiredViewAsType(source, R.id.ed_login_phone, "field 'edLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_phone_delete, "field 'imgLoginPhoneDelete' and method 'onViewClicked'");
    target.imgLoginPhoneDelete = Utils.castView(view, R.id.img_login_phone_delete, "field 'imgLoginPhoneDelete'", ImageView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edLoginVCode = Utils.findRequiredViewAsType(source, R.id.ed_login_v_code, "field 'edLoginVCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_v_code_delete, "field 'imgLoginVCodeDelete' and method 'onViewClicked'");
    target.imgLoginVCodeDelete = Utils.castView(view, R.id.img_login_v_code_delete, "field 'imgLoginVCodeDelete'", ImageView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearCode = Utils.findRequiredViewAsType(source, R.id.linear_code, "field 'linearCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    view2131296362 = view;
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
    BindActivity target = this.target;
    // target is cleared before anything else, so a second call finds null and throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.edLoginPhone = null;
    target.imgLoginPhoneDelete = null;
    target.edLoginVCode = null;
    target.imgLoginVCodeDelete = null;
    target.tvGetCode = null;
    target.linearCode = null;
    target.btnBind = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
