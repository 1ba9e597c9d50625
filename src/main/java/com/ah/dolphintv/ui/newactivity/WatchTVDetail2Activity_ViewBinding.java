/*
 * Connects a WatchTVDetail2Activity to the views in its layout. The constructors look up each
 * required view by id, store typed references in the activity's fields, and send clicks on seven
 * views to the activity's single onViewClick handler through debouncing listeners. The clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind clears the activity's fields and listeners, and a second call throws.
 */
package com.ah.dolphintv.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.MyVideoFrame;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class WatchTVDetail2Activity_ViewBinding implements Unbinder {
  private WatchTVDetail2Activity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners. The
   * activity's own fields are nulled separately.
   */
  private View ivBackView;

  private View videoFrameView;

  private View btnPlayView;

  private View btnOrientationView;

  private View ivLockView;

  private View btnAgainConnectView;

  private View btnWifiView;

  @UiThread
  public WatchTVDetail2Activity_ViewBinding(WatchTVDetail2Activity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    // If it is not, the required-view lookups below throw instead of binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchTVDetail2Activity_ViewBinding(final WatchTVDetail2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is missing, and the
    // description string names the field and method in that error. castView then checks that the
    // view has the declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid repeat taps are collapsed before reaching onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The video frame shares the one click handler with the buttons, so onViewClick must tell
    // sources apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.video_frame, "field 'video_frame' and method 'onViewClick'");
    target.video_frame = Utils.castView(view, R.id.video_frame, "field 'video_frame'", MyVideoFrame.class);
    videoFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are only assigned to the activity. Nothing is kept here
    // because unbind only needs to null the activity's fields for them.
    target.ll_head_container = Utils.findRequiredViewAsType(source, R.id.ll_head_container, "field 'll_head_container'", LinearLayout.class);
    target.playerHeaderView = Utils.findRequiredViewAsType(source, R.id.playerHeaderView, "field 'playerHeaderView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClick'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_zhe_zao = Utils.findRequiredViewAsType(source, R.id.rl_zhe_zao, "field 'rl_zhe_zao'", RelativeLayout.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rl_control'", RelativeLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.mLlWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'mLlWifi'", LinearLayout.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", LinearLayout.class);
    target.ll_net_disconnect = Utils.findRequiredViewAsType(source, R.id.ll_net_disconnect, "field 'll_net_disconnect'", LinearLayout.class);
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
    target.ll_video_bright_volume = Utils.findRequiredViewAsType(source, R.id.ll_video_bright_volume, "field 'll_video_bright_volume'", LinearLayout.class);
    target.progress_pb_bar = Utils.findRequiredViewAsType(source, R.id.progress_pb_bar, "field 'progress_pb_bar'", ProgressBar.class);
    target.iv_bright = Utils.findRequiredViewAsType(source, R.id.iv_bright, "field 'iv_bright'", ImageView.class);
    // These two buttons get a listener but no activity field, so the reference held here is the
    // only way unbind can detach them.
    view = Utils.findRequiredView(source, R.id.btn_again_connect, "method 'onViewClick'");
    btnAgainConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi, "method 'onViewClick'");
    btnWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * The target is read and nulled before anything else, so a second call reaches the check and
   * throws instead of touching cleared state.
   */
  @Override
  @CallSuper
  public void unbind() {
    WatchTVDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.video_frame = null;
    target.ll_head_container = null;
    target.playerHeaderView = null;
    target.btnPlay = null;
    target.rl_zhe_zao = null;
    target.rl_control = null;
    target.mPlayerView = null;
    target.mLlWifi = null;
    target.net_error = null;
    target.ll_net_disconnect = null;
    target.mLoading = null;
    target.btnOrientation = null;
    target.iv_lock = null;
    target.ll_video_bright_volume = null;
    target.progress_pb_bar = null;
    target.iv_bright = null;

    // Removing the listeners matters because each anonymous listener captures the activity; a view
    // that outlived the binding would otherwise keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    videoFrameView.setOnClickListener(null);
    videoFrameView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnOrientationView.setOnClickListener(null);
    btnOrientationView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    btnAgainConnectView.setOnClickListener(null);
    btnAgainConnectView = null;
    btnWifiView.setOnClickListener(null);
    btnWifiView = null;
  }
}
