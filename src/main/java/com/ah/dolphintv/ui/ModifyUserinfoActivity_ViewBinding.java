/*
 * Binds ModifyUserinfoActivity's annotated fields to views looked up under a source view, and
 * attaches debounced click listeners that call its handlers. The constructor has to run after the
 * activity's layout is in place, because each lookup is required and fails when a view is absent.
 * unbind undoes everything once: it nulls the target's fields, detaches every listener and keeps
 * nothing after that.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ModifyUserinfoActivity_ViewBinding implements Unbinder {
  private ModifyUserinfoActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener; the numbers are only field
   * names.
   */
  private View view2131296866;

  private View view2131296878;

  private View view2131297087;

  private View view2131296880;

  private View view2131296848;

  @UiThread
  public ModifyUserinfoActivity_ViewBinding(ModifyUserinfoActivity target) {
    // With no view given, lookups start from the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserinfoActivity_ViewBinding(final ModifyUserinfoActivity target, View source) {
    this.target = target;

    View view;
    // The description strings appear in the error thrown when an id is missing or has the wrong
    // type.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    // ll_nick both fills mLlNick and routes clicks to onNickCLick, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_nick, "field 'mLlNick' and method 'onNickCLick'");
    target.mLlNick = Utils.castView(view, R.id.ll_nick, "field 'mLlNick'", LinearLayout.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickCLick();
      }
    });
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'onSexCLick'");
    target.mLlSex = Utils.castView(view, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'mLlSign' and method 'onSignCLick'");
    target.mLlSign = Utils.castView(view, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignCLick();
      }
    });
    target.mNick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNick'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // rl_back and ll_head only carry click handlers, so they fill no field on the target.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onHeadCLick'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadCLick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserinfoActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nick = null;
    target.tv_sex = null;
    target.tv_sign = null;
    target.civ_head = null;
    target.mView1 = null;
    target.mLlNick = null;
    target.mView2 = null;
    target.mLlSex = null;
    target.mLlSign = null;
    target.mNick = null;
    target.mSign = null;
    target.ll_main = null;

    // Detaching listeners stops the handlers from reaching the activity after unbinding.
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
