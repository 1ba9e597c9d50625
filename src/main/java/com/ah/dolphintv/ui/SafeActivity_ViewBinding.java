/*
 * Connects SafeActivity's annotated fields to the views in its window and routes clicks on seven
 * views to its onViewClicked. The constructor looks up each view by id in the source view, casts
 * it to the field's type and assigns it. Views that take clicks are also kept in private fields
 * here so unbind can later remove their listeners. unbind clears the activity's fields and
 * detaches every listener, and a second call throws.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SafeActivity target;

  /**
   * Clickable views are held only so unbind can clear their listeners, since the activity's own
   * fields are nulled before that step.
   */
  private View imgBackClick;
  private View linearPhoneClick;
  private View linearWeixinClick;
  private View linearQqClick;
  private View linearWeiboClick;
  private View linearChangePwdClick;
  private View tvLogoutClick;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // missing from the layout. A bad layout therefore fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView throws an IllegalStateException if the view found is not an ImageView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    // ButterKnife's debouncing listener drops further clicks delivered in quick succession, so one
    // tap opens one screen or pop-up. Every clickable view forwards to the same onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use the one-step lookup-and-cast helper, so there is no
    // listener to track for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneType = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_phone, "field 'linearPhone' and method 'onViewClicked'");
    target.linearPhone = Utils.castView(view, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
    linearPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeixinType = Utils.findRequiredViewAsType(source, R.id.tv_weixin_type, "field 'tvWeixinType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_weixin, "field 'linearWeixin' and method 'onViewClicked'");
    target.linearWeixin = Utils.castView(view, R.id.linear_weixin, "field 'linearWeixin'", LinearLayout.class);
    linearWeixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQqType = Utils.findRequiredViewAsType(source, R.id.tv_qq_type, "field 'tvQqType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_qq, "field 'linearQq' and method 'onViewClicked'");
    target.linearQq = Utils.castView(view, R.id.linear_qq, "field 'linearQq'", LinearLayout.class);
    linearQqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeiboType = Utils.findRequiredViewAsType(source, R.id.tv_weibo_type, "field 'tvWeiboType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_weibo, "field 'linearWeibo' and method 'onViewClicked'");
    target.linearWeibo = Utils.castView(view, R.id.linear_weibo, "field 'linearWeibo'", LinearLayout.class);
    linearWeiboClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_change_pwd, "field 'linearChangePwd' and method 'onViewClicked'");
    target.linearChangePwd = Utils.castView(view, R.id.linear_change_pwd, "field 'linearChangePwd'", LinearLayout.class);
    linearChangePwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootview is the anchor SafeActivity passes to its unbind pop-ups.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views, and any later use of them in the activity fails with
    // a null reference.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvPhoneType = null;
    target.linearPhone = null;
    target.tvWeixinType = null;
    target.linearWeixin = null;
    target.tvQqType = null;
    target.linearQq = null;
    target.tvWeiboType = null;
    target.linearWeibo = null;
    target.tvChangePwd = null;
    target.linearChangePwd = null;
    target.tvLogout = null;
    target.rootview = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    linearPhoneClick.setOnClickListener(null);
    linearPhoneClick = null;
    linearWeixinClick.setOnClickListener(null);
    linearWeixinClick = null;
    linearQqClick.setOnClickListener(null);
    linearQqClick = null;
    linearWeiboClick.setOnClickListener(null);
    linearWeiboClick = null;
    linearChangePwdClick.setOnClickListener(null);
    linearChangePwdClick = null;
    tvLogoutClick.setOnClickListener(null);
    tvLogoutClick = null;
  }
}
