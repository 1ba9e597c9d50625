/*
 * Connects a VodActivityOld to the views of its layout under Butter Knife's Unbinder contract. The
 * constructor finds each view by resource id, casts it to the field's type and stores it on the
 * activity. It also attaches click handlers to nine views that call methods on that same activity.
 * Views that carry a listener are also kept in private fields here, because unbind needs them to
 * detach those listeners after it has cleared the activity's own fields. Construction belongs on
 * the UI thread once the layout is in the view tree, and unbind may run only once per instance.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ah.dolphintv.widget.xlistview.XListView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VodActivityOld_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. Unbind sets this to null and uses that null to reject a
   * second call.
   */
  private VodActivityOld target;

  /**
   * Each field ending in ClickView holds a view whose click listener was set in the constructor,
   * so that unbind can remove the listener again.
   */
  private View btnPlayClickView;

  private View btnOrientationClickView;

  private View btnSendClickView;

  private View llCollectClickView;

  private View btnWifiClickView;

  private View btnNetworkRefreshClickView;

  private View llRewatchClickView;

  private View llNextClickView;

  private View tvBackClickView;

  /**
   * Searches the window's decor view, so this only finds views after the activity's content view
   * is set; built earlier, the first required lookup fails.
   */
  @UiThread
  public VodActivityOld_ViewBinding(VodActivityOld target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source in the order written, and the first missing or wrongly typed
   * one throws. The quoted text passed with each lookup names the field or method and goes into
   * that exception's message. Fields assigned before the failure stay assigned.
   */
  @UiThread
  public VodActivityOld_ViewBinding(final VodActivityOld target, View source) {
    this.target = target;

    View view;
    // The root is expected to be a RelativeLayout in this layout; a different root element fails the
    // cast here.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", RelativeLayout.class);
    target.video_frame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'video_frame'", MyVideoFrame.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.play_progress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'play_progress'", LinearLayout.class);
    target.mTextStart = Utils.findRequiredViewAsType(source, R.id.play_start, "field 'mTextStart'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mTextDuration'", TextView.class);
    // Same steps for each clickable view: find it once without a type, cast it for the activity
    // field, keep the uncast reference in the matching ClickView field, then attach a listener
    // that forwards to the method named in the description.
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'playBtnClick'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", Button.class);
    btnPlayClickView = view;
    // The anonymous listener captures target, so the view keeps a path back to the activity until
    // unbind clears the listener. The debouncing listener ignores a click on any debounced view
    // until the re-enable it posts to the main thread has run, so a fast double tap calls
    // playBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrientation, "field 'btnOrientation' and method 'btnOrientationClick'");
    target.btnOrientation = Utils.castView(view, R.id.btnOrientation, "field 'btnOrientation'", Button.class);
    btnOrientationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOrientationClick(p0);
      }
    });
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.playerHeaderView = Utils.findRequiredViewAsType(source, R.id.playerHeaderView, "field 'playerHeaderView'", ImageView.class);
    target.ll_titlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'll_titlebar'", LinearLayout.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'sendComment'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // sendComment takes no argument, so the clicked view is not passed on.
        target.sendComment();
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onCollectClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    llCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick(p0);
      }
    });
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_collect_count = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
    target.progressBarHorizontal = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontal, "field 'progressBarHorizontal'", ProgressBar.class);
    // Bound as a plain View with no cast, so any element type with this id satisfies the lookup.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'mBtnWifi' and method 'onClick'");
    // Cast to TextView rather than Button, so a Button in the layout also passes, since Button
    // extends TextView.
    target.mBtnWifi = Utils.castView(view, R.id.btn_wifi, "field 'mBtnWifi'", TextView.class);
    btnWifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLlWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'mLlWifi'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onClickRefresh'");
    target.mBtnNetworkRefresh = Utils.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'", TextView.class);
    btnNetworkRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    target.mLlNetwork = Utils.findRequiredViewAsType(source, R.id.ll_network, "field 'mLlNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rewatch, "field 'mLlRewatch' and method 'onClickRewatch_Next'");
    target.mLlRewatch = Utils.castView(view, R.id.ll_rewatch, "field 'mLlRewatch'", LinearLayout.class);
    llRewatchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ll_rewatch and ll_next both forward to onClickRewatch_Next, and the clicked view passed
        // along is what tells the two calls apart.
        target.onClickRewatch_Next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'mLlNext' and method 'onClickRewatch_Next'");
    target.mLlNext = Utils.castView(view, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    llNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRewatch_Next(p0);
      }
    });
    target.mLlRewatchNext = Utils.findRequiredViewAsType(source, R.id.ll_rewatch_next, "field 'mLlRewatchNext'", LinearLayout.class);
    target.rl_video_pro_time = Utils.findRequiredViewAsType(source, R.id.rl_video_pro_time, "field 'rl_video_pro_time'", RelativeLayout.class);
    target.tv_video_pro_time = Utils.findRequiredViewAsType(source, R.id.tv_video_pro_time, "field 'tv_video_pro_time'", TextView.class);
    target.ll_video_bright_volume = Utils.findRequiredViewAsType(source, R.id.ll_video_bright_volume, "field 'll_video_bright_volume'", LinearLayout.class);
    target.progress_pb_bar = Utils.findRequiredViewAsType(source, R.id.progress_pb_bar, "field 'progress_pb_bar'", ProgressBar.class);
    target.iv_bright = Utils.findRequiredViewAsType(source, R.id.iv_bright, "field 'iv_bright'", ImageView.class);
    // tv_back is found only to attach its handler, and no activity field receives it, so unbind
    // removes only its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackBtnClick'");
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodActivityOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared here so the activity stops referencing
    // the layout's views. This list has to change together with the constructor when a binding is
    // added or removed.
    target.mRootView = null;
    target.video_frame = null;
    target.mPlayerView = null;
    target.play_progress = null;
    target.mTextStart = null;
    target.mSeekBar = null;
    target.mTextDuration = null;
    target.btnPlay = null;
    target.btnOrientation = null;
    target.ll_other = null;
    target.playerHeaderView = null;
    target.ll_titlebar = null;
    target.xListView = null;
    target.btn_send = null;
    target.et_comment = null;
    target.ll_fee = null;
    target.ll_collect = null;
    target.iv_collect = null;
    target.tv_collect_count = null;
    target.progressBarHorizontal = null;
    target.view = null;
    target.mBtnWifi = null;
    target.mLlWifi = null;
    target.mLoading = null;
    target.mBtnNetworkRefresh = null;
    target.mLlNetwork = null;
    target.mLlRewatch = null;
    target.mLlNext = null;
    target.mLlRewatchNext = null;
    target.rl_video_pro_time = null;
    target.tv_video_pro_time = null;
    target.ll_video_bright_volume = null;
    target.progress_pb_bar = null;
    target.iv_bright = null;

    // Removing each listener drops the reference that its captured target gave the view to the
    // activity. The view itself is released right after.
    btnPlayClickView.setOnClickListener(null);
    btnPlayClickView = null;
    btnOrientationClickView.setOnClickListener(null);
    btnOrientationClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
    llCollectClickView.setOnClickListener(null);
    llCollectClickView = null;
    btnWifiClickView.setOnClickListener(null);
    btnWifiClickView = null;
    btnNetworkRefreshClickView.setOnClickListener(null);
    btnNetworkRefreshClickView = null;
    llRewatchClickView.setOnClickListener(null);
    llRewatchClickView = null;
    llNextClickView.setOnClickListener(null);
    llNextClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
