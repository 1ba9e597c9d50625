/*
 * Connects NickActivity's four view fields to views in a layout and sends clicks on ivTopLeft to
 * back() and on btnTopRight to onSaveClick(). The two-argument constructor finds each required
 * view under source and throws if one is missing or has the wrong type. Click listeners are
 * debouncing wrappers. unbind nulls the fields and detaches both listeners, and a second unbind
 * throws.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class NickActivity_ViewBinding implements Unbinder {
  private NickActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View view2131296669;

  private View view2131296356;

  @UiThread
  public NickActivity_ViewBinding(NickActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickActivity_ViewBinding(final NickActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // One lookup serves both the ivTopLeft field and its click handler; castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.ivTopLeft, "field 'ivTopLeft' and method 'back'");
    target.ivTopLeft = Utils.castView(view, R.id.ivTopLeft, "field 'ivTopLeft'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The save button is bound the same way, and its debounced clicks reach onSaveClick.
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onSaveClick'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickActivity target = this.target;
    // Once target is nulled, the bindings are gone and a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivTopLeft = null;
    target.btnTopRight = null;
    target.et_nick = null;

    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
