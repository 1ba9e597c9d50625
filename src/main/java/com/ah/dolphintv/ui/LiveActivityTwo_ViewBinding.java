/*
 * Connects a LiveActivityTwo's view fields to the views of its layout, routes clicks on fourteen
 * views to the activity's handlers, and undoes both in unbind. The constructor looks up each view
 * id under a root view, checks it against the field's declared type and stores it on the target.
 * Views that get a click listener are also kept in this object's own fields, so unbind can detach
 * them without searching the layout again. Both constructors are marked @UiThread, and unbind
 * succeeds only once per instance.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * One instance serves one activity instance. It is created after the layout exists, and unbind is
 * called when the views should be released.
 */
public class LiveActivityTwo_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null, and its null check rejects a
   * second unbind.
   */
  private LiveActivityTwo target;

  /**
   * Holds the tv_back view, which gets an onViewClicked listener in the constructor, so unbind can
   * remove that listener.
   */
  private View view2131297277;

  /**
   * Holds the btnOrientation view for listener removal.
   */
  private View view2131296348;

  /**
   * Holds the btn_buy view for listener removal.
   */
  private View view2131296364;

  /**
   * Holds the iv_expend view for listener removal.
   */
  private View view2131296687;

  /**
   * Holds the iv_share view for listener removal.
   */
  private View view2131296708;

  /**
   * Holds the btn_follow view for listener removal.
   */
  private View view2131296373;

  /**
   * Holds the btn_wifi view, whose listener calls onClick() rather than onViewClicked.
   */
  private View view2131296422;

  /**
   * Holds the video_frame view for listener removal.
   */
  private View view2131297522;

  /**
   * Holds the btnPlay view for listener removal.
   */
  private View view2131296350;

  /**
   * Holds the btnPlay2 view for listener removal.
   */
  private View view2131296351;

  /**
   * Holds the iv_danmumm view for listener removal.
   */
  private View view2131296684;

  /**
   * Holds the iv_refresh view for listener removal.
   */
  private View view2131296706;

  /**
   * Holds the btn_again view. The activity has no field for this view, so this is the only
   * reference to it here.
   */
  private View view2131296358;

  /**
   * Holds the btnOrientation2 view. Like btn_again, it is bound for its click only.
   */
  private View view2131296349;

  /**
   * Searches the whole window by using its decor view as the root. The layout must already be set
   * on the activity; otherwise the required lookups throw.
   */
  @UiThread
  public LiveActivityTwo_ViewBinding(LiveActivityTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains every listed id works as source. A single missing or mistyped view
   * throws an exception whose message includes the quoted field description, and binding stops
   * there.
   */
  @UiThread
  public LiveActivityTwo_ViewBinding(final LiveActivityTwo target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: found, cast, stored in its own field, then
    // given its listener.
    View view;
    // Finds the view and casts it to the field type in one call. The quoted string only labels the
    // field in the error message.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.mPlayerView_Two = Utils.findRequiredViewAsType(source, R.id.video_view_two, "field 'mPlayerView_Two'", TXCloudVideoView.class);
    target.playerHeaderView = Utils.findRequiredViewAsType(source, R.id.playerHeaderView, "field 'playerHeaderView'", ImageView.class);
    // Clickable views are fetched as plain View first. The same untyped reference can then be cast
    // for the field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", RelativeLayout.class);
    view2131297277 = view;
    // The debouncing listener ignores further clicks on debounced views until a reset posted to
    // the main thread has run. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the one onViewClicked handler can tell which of its thirteen
        // sources fired.
        target.onViewClicked(p0);
      }
    });
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.ll_titlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'll_titlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOrientation, "field 'btnOrientation' and method 'onViewClicked'");
    target.btnOrientation = Utils.castView(view, R.id.btnOrientation, "field 'btnOrientation'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
    target.ll_bottom_two = Utils.findRequiredViewAsType(source, R.id.ll_bottom_two, "field 'll_bottom_two'", LinearLayout.class);
    target.back_relative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'back_relative'", RelativeLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    // The id is btn_buy but the field is btnBuy, so field names and ids need not match. Only the
    // id in R decides which view is found.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_expend, "field 'ivExpend' and method 'onViewClicked'");
    target.ivExpend = Utils.castView(view, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    // MagicIndicator and ViewPager come from libraries, so their classes must be on the classpath
    // for the type check to pass.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.svOther = Utils.findRequiredViewAsType(source, R.id.sv_other, "field 'svOther'", ScrollView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ll_second_root = Utils.findRequiredViewAsType(source, R.id.ll_second_root, "field 'll_second_root'", LinearLayout.class);
    // btn_wifi is the only view routed to onClick. That method takes no argument, so it cannot see
    // which view was clicked.
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'btn_wifi' and method 'onClick'");
    target.btn_wifi = Utils.castView(view, R.id.btn_wifi, "field 'btn_wifi'", Button.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler. The clicked view p0 is dropped here.
        target.onClick();
      }
    });
    // Six numbered time text views. Each must exist in the layout, even if a given screen shows
    // fewer.
    target.tv_wks_time1 = Utils.findRequiredViewAsType(source, R.id.tv_wks_time1, "field 'tv_wks_time1'", TextView.class);
    target.tv_wks_time2 = Utils.findRequiredViewAsType(source, R.id.tv_wks_time2, "field 'tv_wks_time2'", TextView.class);
    target.tv_wks_time3 = Utils.findRequiredViewAsType(source, R.id.tv_wks_time3, "field 'tv_wks_time3'", TextView.class);
    target.tv_wks_time4 = Utils.findRequiredViewAsType(source, R.id.tv_wks_time4, "field 'tv_wks_time4'", TextView.class);
    target.tv_wks_time5 = Utils.findRequiredViewAsType(source, R.id.tv_wks_time5, "field 'tv_wks_time5'", TextView.class);
    target.tv_wks_time6 = Utils.findRequiredViewAsType(source, R.id.tv_wks_time6, "field 'tv_wks_time6'", TextView.class);
    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
    target.mLlWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'mLlWifi'", LinearLayout.class);
    target.linear_weikaishi = Utils.findRequiredViewAsType(source, R.id.linear_weikaishi, "field 'linear_weikaishi'", LinearLayout.class);
    target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
    target.linear_live_error = Utils.findRequiredViewAsType(source, R.id.linear_live_error, "field 'linear_live_error'", LinearLayout.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", LinearLayout.class);
    target.live_over = Utils.findRequiredViewAsType(source, R.id.live_over, "field 'live_over'", LinearLayout.class);
    // A FrameLayout container takes clicks itself. Taps on the video area reach onViewClicked
    // unless a child view consumes them.
    view = Utils.findRequiredView(source, R.id.video_frame, "field 'video_frame' and method 'onViewClicked'");
    target.video_frame = Utils.castView(view, R.id.video_frame, "field 'video_frame'", FrameLayout.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay2, "field 'btnPlay2' and method 'onViewClicked'");
    target.btnPlay2 = Utils.castView(view, R.id.btnPlay2, "field 'btnPlay2'", ImageView.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_danmumm, "field 'iv_danmumm' and method 'onViewClicked'");
    target.iv_danmumm = Utils.castView(view, R.id.iv_danmumm, "field 'iv_danmumm'", ImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onViewClicked'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_danmu = Utils.findRequiredViewAsType(source, R.id.edit_danmu, "field 'edit_danmu'", EditText.class);
    target.rl_KeyboardLayout = Utils.findRequiredViewAsType(source, R.id.rl_KeyboardLayout, "field 'rl_KeyboardLayout'", RelativeLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LinearLayout.class);
    // The DanmakuView is cast to its library class, so a layout holding another view type under
    // danmaku_view fails here.
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'mDanmakuView'", DanmakuView.class);
    target.tv_send_show = Utils.findRequiredViewAsType(source, R.id.tv_send_show, "field 'tv_send_show'", TextView.class);
    target.mTextStart = Utils.findRequiredViewAsType(source, R.id.play_start, "field 'mTextStart'", TextView.class);
    // The SeekBar, start text and duration text are bound without listeners, so any seek handling
    // must be attached by the activity.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mTextDuration'", TextView.class);
    // The description names only the method, because no activity field receives btn_again. Without
    // the field at 227, unbind could not reach this view.
    view = Utils.findRequiredView(source, R.id.btn_again, "method 'onViewClicked'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnOrientation2 shares onViewClicked with btnOrientation. The handler receives the view to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.btnOrientation2, "method 'onViewClicked'");
    view2131296349 = view;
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
    LiveActivityTwo target = this.target;
    // A second call throws IllegalStateException, because the first call nulled the target at the
    // step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a call that fails partway marks the bindings as gone.
    this.target = null;

    // Nulls every field the constructor set on the activity. After unbind, reads of these fields
    // give null, so code running later must check before use.
    target.mPlayerView = null;
    target.mPlayerView_Two = null;
    target.playerHeaderView = null;
    target.tv_back = null;
    target.tvVideoName = null;
    target.ll_titlebar = null;
    target.btnOrientation = null;
    target.ll_bottom = null;
    target.ll_bottom_two = null;
    target.back_relative = null;
    target.tv_start_time = null;
    target.btnBuy = null;
    target.tvHead = null;
    target.ivExpend = null;
    target.tvDetail = null;
    target.llDetail = null;
    target.tvType = null;
    target.tvNumber = null;
    target.ivShare = null;
    target.tvShare = null;
    target.llShare = null;
    target.civHead = null;
    target.tvName = null;
    target.tvName2 = null;
    target.btnFollow = null;
    target.llFollow = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.svOther = null;
    target.root = null;
    target.ll_second_root = null;
    target.btn_wifi = null;
    target.tv_wks_time1 = null;
    target.tv_wks_time2 = null;
    target.tv_wks_time3 = null;
    target.tv_wks_time4 = null;
    target.tv_wks_time5 = null;
    target.tv_wks_time6 = null;
    target.tv_live_title = null;
    target.mLlWifi = null;
    target.linear_weikaishi = null;
    target.ll_fee = null;
    target.linear_live_error = null;
    target.net_error = null;
    target.live_over = null;
    target.video_frame = null;
    target.btnPlay = null;
    target.btnPlay2 = null;
    target.iv_danmumm = null;
    target.iv_refresh = null;
    target.edit_danmu = null;
    target.rl_KeyboardLayout = null;
    target.mLoading = null;
    target.mDanmakuView = null;
    target.tv_send_show = null;
    target.mTextStart = null;
    target.mSeekBar = null;
    target.mTextDuration = null;

    // Removing each listener drops the anonymous listener, which holds the final target reference.
    // Without it, a view kept alive elsewhere would keep the activity reachable.
    view2131297277.setOnClickListener(null);
    // Nulling the kept view releases this object's reference. The listener must be removed first,
    // since the field is the only way to reach that view here.
    view2131297277 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    // btn_again and btnOrientation2 are cleared the same way even though the activity never had
    // fields for them.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
