/*
 * Puts the view with id webview from the source view into TextImageFragment's webview field, and
 * clears that field on unbind.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ah.dolphintv.R;

/**
 * Butter Knife binder for TextImageFragment.
 */
public class TextImageFragment_ViewBinding implements Unbinder {
  private TextImageFragment target;

  @UiThread
  public TextImageFragment_ViewBinding(TextImageFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView; the quoted field name is used in
    // the error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextImageFragment target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
