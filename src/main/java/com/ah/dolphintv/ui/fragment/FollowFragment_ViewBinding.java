/*
 * Generated binding that fills FollowFragment's six view fields from the inflated layout and
 * routes debounced login-button taps to onViewClicked. unbind reverses this: it clears every
 * field, detaches the listener, and throws if called again.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;

public class FollowFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked there to reject a repeated call.
   */
  private FollowFragment target;

  private View view2131296384;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.ivTopRight, "field 'ivTopRight'", ImageView.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    // The login button is fetched once as a plain view so that the same instance gets both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296384 = view;
    // Debouncing ignores quick repeat taps, so a double press does not open LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llNologin = Utils.findRequiredViewAsType(source, R.id.ll_nologin, "field 'llNologin'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivTopRight = null;
    target.xListView = null;
    target.btnLogin = null;
    target.llNologin = null;
    target.llEmpty = null;

    // Detaching the listener drops its reference to the fragment; the saved view is then released
    // too.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
