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

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * Each clickable view is held so unbind can remove its listener later.
   */
  private View view2131297287;

  private View view2131297087;

  private View view2131297122;

  private View view2131297106;

  private View view2131297104;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from the layout or the view has another
    // type. A layout change therefore fails at bind time, not on first use.
    target.tvMsgTime1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_time1, "field 'tvMsgTime1'", TextView.class);
    target.tvMsgTime2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_time2, "field 'tvMsgTime2'", TextView.class);
    target.tvMsgTime3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_time3, "field 'tvMsgTime3'", TextView.class);
    target.tv_qipao_system = Utils.findRequiredViewAsType(source, R.id.tv_qipao_system, "field 'tv_qipao_system'", TextView.class);
    target.tv_qipao_hudong = Utils.findRequiredViewAsType(source, R.id.tv_qipao_hudong, "field 'tv_qipao_hudong'", TextView.class);
    target.tv_qipao_live_zhibo = Utils.findRequiredViewAsType(source, R.id.tv_qipao_live_zhibo, "field 'tv_qipao_live_zhibo'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    // tv_clearAll is both a field and a click target. It is found once as a plain View, cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_clearAll, "field 'tv_clearAll' and method 'onViewClick'");
    target.tv_clearAll = Utils.castView(view, R.id.tv_clearAll, "field 'tv_clearAll'", TextView.class);
    view2131297287 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linear_container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linear_container'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_notify, "method 'onViewClick'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_notify, "method 'onViewClick'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hudong_notify, "method 'onViewClick'");
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after teardown.
    target.tvMsgTime1 = null;
    target.tvMsgTime2 = null;
    target.tvMsgTime3 = null;
    target.tv_qipao_system = null;
    target.tv_qipao_hudong = null;
    target.tv_qipao_live_zhibo = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_content3 = null;
    target.tv_clearAll = null;
    target.linear_container = null;
    target.mPtrFrameLayout = null;

    // The listeners hold target. Removing them lets the activity be collected even if a view
    // outlives it.
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
