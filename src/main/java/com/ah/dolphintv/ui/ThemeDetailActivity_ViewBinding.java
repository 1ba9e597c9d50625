/*
 * Connects ThemeDetailActivity's @BindView fields and its @OnClick handler to the views in its
 * layout, then releases them again. The constructor looks up each id in the given source view,
 * assigns the cast view to the matching target field, and gives the four clickable views listeners
 * that call onViewClicked. It keeps those four views so unbind can remove their listeners. unbind
 * nulls every field and may run only once.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.dc.StickyNavLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The target and the clickable views are stored only so unbind can clear them.
 */
public class ThemeDetailActivity_ViewBinding implements Unbinder {
  private ThemeDetailActivity target;

  private View viewBtGuanzhu;

  private View viewBtGuanzhu2;

  private View viewIvShare;

  private View viewIvBack;

  @UiThread
  public ThemeDetailActivity_ViewBinding(ThemeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeDetailActivity_ViewBinding(final ThemeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the described field, when the id
    // is missing or the view has another type, so the layout must contain every bound id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_homepage, "field 'mViewPager'", ViewPager.class);
    target.dc_sticklayout = Utils.findRequiredViewAsType(source, R.id.dc_sticklayout, "field 'dc_sticklayout'", StickyNavLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.shiping_count = Utils.findRequiredViewAsType(source, R.id.shiping_count, "field 'shiping_count'", TextView.class);
    // Clickable fields are found and cast in two steps so the raw view can also be kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_guanzhu, "field 'bt_guanzhu' and method 'onViewClicked'");
    target.bt_guanzhu = Utils.castView(view, R.id.bt_guanzhu, "field 'bt_guanzhu'", Button.class);
    viewBtGuanzhu = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the main thread has
    // moved past the first one; onViewClicked adds its own 1800 ms window for the follow buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_guanzhu2, "field 'bt_guanzhu2' and method 'onViewClicked'");
    target.bt_guanzhu2 = Utils.castView(view, R.id.bt_guanzhu2, "field 'bt_guanzhu2'", Button.class);
    viewBtGuanzhu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guanzhu_count = Utils.findRequiredViewAsType(source, R.id.guanzhu_count, "field 'guanzhu_count'", TextView.class);
    target.tv_org_nameMain = Utils.findRequiredViewAsType(source, R.id.tv_org_nameMain, "field 'tv_org_nameMain'", TextView.class);
    target.tv_fubiaoti = Utils.findRequiredViewAsType(source, R.id.tv_fubiaoti, "field 'tv_fubiaoti'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", Button.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.rl_child_title = Utils.findRequiredViewAsType(source, R.id.rl_child_title, "field 'rl_child_title'", RelativeLayout.class);
    target.iv_image_back = Utils.findRequiredViewAsType(source, R.id.iv_image_back, "field 'iv_image_back'", ImageView.class);
    target.view_tilte_line = Utils.findRequiredView(source, R.id.view_tilte_line, "field 'view_tilte_line'");
    target.tv_create_jigou = Utils.findRequiredViewAsType(source, R.id.tv_create_jigou, "field 'tv_create_jigou'", TextView.class);
    target.bt_shenghe_status = Utils.findRequiredViewAsType(source, R.id.bt_shenghe_status, "field 'bt_shenghe_status'", Button.class);
    // iv_back has a click handler but no field, so only the listener's view is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    ThemeDetailActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.dc_sticklayout = null;
    target.tv_title = null;
    target.shiping_count = null;
    target.bt_guanzhu = null;
    target.bt_guanzhu2 = null;
    target.guanzhu_count = null;
    target.tv_org_nameMain = null;
    target.tv_fubiaoti = null;
    target.iv_share = null;
    target.civHead = null;
    target.rl_child_title = null;
    target.iv_image_back = null;
    target.view_tilte_line = null;
    target.tv_create_jigou = null;
    target.bt_shenghe_status = null;

    // Removing the listeners stops them from calling into the activity after unbind.
    viewBtGuanzhu.setOnClickListener(null);
    viewBtGuanzhu = null;
    viewBtGuanzhu2.setOnClickListener(null);
    viewBtGuanzhu2 = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
