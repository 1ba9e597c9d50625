/*
 * Binds the live-detail activity's layout views to its fields with ButterKnife, sends their clicks
 * to its onViewClick method, and later undoes both. The constructor looks up each view by resource
 * id under a root view, casts it to the field's type and stores it on the activity. Every view
 * with a click listener is also kept in a field of this class so unbind can detach it. Build it on
 * the UI thread after the activity's layout is in place, and call unbind at most once, because a
 * second call throws.
 */
package com.ah.dolphintv.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class NewLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a later unbind detects that to reject a
   * repeat call.
   */
  private NewLiveDetailActivity target;

  /**
   * These ten fields hold every view that got a click listener. Three of them (rl_san_dian,
   * btn_again_connect, btn_wifi) have no field on the activity, so this class is the only place
   * unbind can reach them to clear their listeners.
   */
  private View ivBackView;

  private View videoFrameView;

  private View liveOver2View;

  private View btnPlayView;

  private View btnOrientationView;

  private View ivLockView;

  private View ivShareView;

  private View rlSanDianView;

  private View btnAgainConnectView;

  private View btnWifiView;

  @UiThread
  public NewLiveDetailActivity_ViewBinding(NewLiveDetailActivity target) {
    // Searches from the window's decor view, so the whole window hierarchy is covered. The
    // activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLiveDetailActivity_ViewBinding(final NewLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. The quoted text only names the field or method in the error
    // message if the lookup fails.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", RelativeLayout.class);
    // Views that need both a field and a click handler are found once as a plain View and then
    // cast. That way the same object gets the activity field, the listener and the reference kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that comes before its posted reset runs.
    // Rapid repeat taps therefore reach onViewClick once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to this one handler with the tapped view. The activity has to
        // tell the buttons apart by the view's id, so a new clickable id needs a case there.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_frame, "field 'video_frame' and method 'onViewClick'");
    target.video_frame = Utils.castView(view, R.id.video_frame, "field 'video_frame'", MyVideoFrame.class);
    videoFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views from here to the next listener are bound as fields only. Their visibility and content
    // are driven by the activity, not by clicks.
    target.mPlayerView_Two = Utils.findRequiredViewAsType(source, R.id.video_view_two, "field 'mPlayerView_Two'", TXCloudVideoView.class);
    target.btnPlay2 = Utils.findRequiredViewAsType(source, R.id.btnPlay2, "field 'btnPlay2'", ImageView.class);
    target.ll_head_container = Utils.findRequiredViewAsType(source, R.id.ll_head_container, "field 'll_head_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_over2, "field 'live_over2' and method 'onViewClick'");
    target.live_over2 = Utils.castView(view, R.id.live_over2, "field 'live_over2'", LinearLayout.class);
    liveOver2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.playerHeaderView = Utils.findRequiredViewAsType(source, R.id.playerHeaderView, "field 'playerHeaderView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClick'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", Button.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_zhe_zao = Utils.findRequiredViewAsType(source, R.id.rl_zhe_zao, "field 'rl_zhe_zao'", RelativeLayout.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rl_control'", RelativeLayout.class);
    // A second video view, separate from mPlayerView_Two. Each view gets its own field, so the
    // activity can drive the two independently.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.mLlWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'mLlWifi'", LinearLayout.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", LinearLayout.class);
    target.live_over = Utils.findRequiredViewAsType(source, R.id.live_over, "field 'live_over'", LinearLayout.class);
    target.ll_netSpeed = Utils.findRequiredViewAsType(source, R.id.ll_netSpeed, "field 'll_netSpeed'", LinearLayout.class);
    target.tv_show_netSpeed = Utils.findRequiredViewAsType(source, R.id.tv_show_netSpeed, "field 'tv_show_netSpeed'", TextView.class);
    target.ll_net_disconnect = Utils.findRequiredViewAsType(source, R.id.ll_net_disconnect, "field 'll_net_disconnect'", LinearLayout.class);
    target.linear_weikaishi = Utils.findRequiredViewAsType(source, R.id.linear_weikaishi, "field 'linear_weikaishi'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOrientation, "field 'btnOrientation' and method 'onViewClick'");
    target.btnOrientation = Utils.castView(view, R.id.btnOrientation, "field 'btnOrientation'", ImageView.class);
    btnOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onViewClick'");
    target.iv_lock = Utils.castView(view, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.ll_video_bright_volume = Utils.findRequiredViewAsType(source, R.id.ll_video_bright_volume, "field 'll_video_bright_volume'", LinearLayout.class);
    target.linear_progress_board = Utils.findRequiredViewAsType(source, R.id.linear_progress_board, "field 'linear_progress_board'", LinearLayout.class);
    target.progress_pb_bar = Utils.findRequiredViewAsType(source, R.id.progress_pb_bar, "field 'progress_pb_bar'", ProgressBar.class);
    target.iv_bright = Utils.findRequiredViewAsType(source, R.id.iv_bright, "field 'iv_bright'", ImageView.class);
    target.mTextStart = Utils.findRequiredViewAsType(source, R.id.play_start, "field 'mTextStart'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mTextDuration'", TextView.class);
    // Bound only for its click: the activity has no field for rl_san_dian, so the message mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.rl_san_dian, "method 'onViewClick'");
    rlSanDianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern as above: btn_again_connect only triggers onViewClick, with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_again_connect, "method 'onViewClick'");
    btnAgainConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last click binding. The order of these lookups doesn't matter for correctness, but every
    // id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_wifi, "method 'onViewClick'");
    btnWifiView = view;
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
    // Reads the target into a local and nulls the field before anything else. A second unbind then
    // hits the null check and throws instead of touching cleared views.
    NewLiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor, so the activity no longer refers to the view
    // tree after unbinding. Fields the activity reads later will be null.
    target.mRootView = null;
    target.iv_back = null;
    target.video_frame = null;
    target.mPlayerView_Two = null;
    target.btnPlay2 = null;
    target.ll_head_container = null;
    target.live_over2 = null;
    target.playerHeaderView = null;
    target.btnPlay = null;
    target.rl_zhe_zao = null;
    target.rl_control = null;
    target.mPlayerView = null;
    target.mLlWifi = null;
    target.net_error = null;
    target.live_over = null;
    target.ll_netSpeed = null;
    target.tv_show_netSpeed = null;
    target.ll_net_disconnect = null;
    target.linear_weikaishi = null;
    target.mLoading = null;
    target.btnOrientation = null;
    target.iv_lock = null;
    target.iv_share = null;
    target.tv_start_time = null;
    target.ll_video_bright_volume = null;
    target.linear_progress_board = null;
    target.progress_pb_bar = null;
    target.iv_bright = null;
    target.mTextStart = null;
    target.mSeekBar = null;
    target.mTextDuration = null;

    // Each listener is removed before its reference is dropped. The listeners capture the
    // activity, so a view that outlives this binding would otherwise still hold the activity
    // through its listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    videoFrameView.setOnClickListener(null);
    videoFrameView = null;
    liveOver2View.setOnClickListener(null);
    liveOver2View = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnOrientationView.setOnClickListener(null);
    btnOrientationView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    // Listeners on the three field-less views can only be cleared through these references, which
    // is why the constructor kept them.
    rlSanDianView.setOnClickListener(null);
    rlSanDianView = null;
    btnAgainConnectView.setOnClickListener(null);
    btnAgainConnectView = null;
    btnWifiView.setOnClickListener(null);
    btnWifiView = null;
  }
}
