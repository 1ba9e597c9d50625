/*
 * Generated ButterKnife binding that connects the activity's annotated fields and click method to
 * its layout. The constructor looks up each view by id, casts it and assigns it to the target. For
 * the five clickable views it also installs a debouncing listener that forwards to onViewClicked.
 * Those five views are kept in fields so unbind can clear their listeners; unbind then drops every
 * reference and may run only once.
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

public class BindNewPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private BindNewPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view instance it was set on.
   */
  private View imgBackView;
  private View imgLoginPhoneDeleteView;
  private View imgLoginVCodeDeleteView;
  private View tvGetCodeView;
  private View btnBindView;

  /**
   * Searches the window's decor view, so the activity's content layout must already be set or the
   * required lookups fail.
   */
  @UiThread
  public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewPhoneActivity_ViewBinding(final BindNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the hierarchy; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing wrapper drops a click that arrives while a previous click is still being
    // handled, then forwards to the shared onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class.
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
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target before anything else so a repeated call throws, then nulls the activity's view
    // fields and detaches each listener so the views stop referencing this binding and the
    // activity.
    BindNewPhoneActivity target = this.target;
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
    target.tvShuoming = null;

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
