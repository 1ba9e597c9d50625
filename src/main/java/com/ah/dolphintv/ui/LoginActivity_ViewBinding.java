/*
 * Connects LoginActivity's view fields and click handlers to the views in its layout, and
 * disconnects them again. The constructor looks up each required view under the source view,
 * assigns the matching fields, and gives each clickable view a DebouncingOnClickListener that
 * calls the matching LoginActivity method. It keeps each clicked view in a field of its own so
 * unbind can remove that listener later. unbind may run only once: it nulls the target's fields,
 * clears every stored listener, and throws if it is called again.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private LoginActivity target;

  /**
   * Views that carry listeners are kept here apart from the target's fields. The three
   * social-login icons have no field in LoginActivity, and unbind still has to reach them.
   */
  private View view2131296670;

  private View view2131297330;

  private View view2131297327;

  private View view2131297353;

  private View view2131297352;

  private View view2131296384;

  private View view2131297477;

  private View view2131296698;

  private View view2131296699;

  private View view2131296697;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivTopRight, "field 'ivTopRight' and method 'onExitBtnClick'");
    target.ivTopRight = Utils.castView(view, R.id.ivTopRight, "field 'ivTopRight'", ImageView.class);
    view2131296670 = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap runs a handler such as login() or tvGetCode() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitBtnClick(p0);
      }
    });
    // Views bound only as fields are looked up and cast in one step and get no listener, so unbind
    // needs only to null them.
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.xet_mobile = Utils.findRequiredViewAsType(source, R.id.xet_mobile, "field 'xet_mobile'", XEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.xet_password = Utils.findRequiredViewAsType(source, R.id.xet_password, "field 'xet_password'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'tvGetCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'tvForgotPassword'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_password, "field 'tv_login_password' and method 'tvLoginPassword'");
    target.tv_login_password = Utils.castView(view, R.id.tv_login_password, "field 'tv_login_password'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLoginPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_mobile, "field 'tv_login_mobile' and method 'tvLoginMobile'");
    target.tv_login_mobile = Utils.castView(view, R.id.tv_login_mobile, "field 'tv_login_mobile'", TextView.class);
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLoginMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'tvXieyiClick'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view2131297477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvXieyiClick();
      }
    });
    // The three social-login icons are bound only for clicks. Their views live only in these
    // fields, which is why unbind can still clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_login_wb, "method 'authWeio'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWeio(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'authWechat'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'authQQ'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authQQ(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivTopRight = null;
    target.ll_code = null;
    target.xet_mobile = null;
    target.et_code = null;
    target.xet_password = null;
    target.tv_getcode = null;
    target.tv_forgot_password = null;
    target.tv_login_password = null;
    target.tv_login_mobile = null;
    target.btn_login = null;
    target.tvXieyi = null;

    // Removing each listener cuts the path from the view back to the target through the anonymous
    // listener.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
