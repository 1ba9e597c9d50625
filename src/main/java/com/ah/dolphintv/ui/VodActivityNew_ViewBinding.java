/*
 * Butter Knife view binding for VodActivityNew. The two-argument constructor looks up each
 * required view by id under source, casts it, and stores it in the matching activity field. Where
 * the activity has a click handler, it also attaches a debounced listener that forwards to that
 * method. The one-argument constructor uses the window's decor view as source. unbind clears every
 * activity field and the target, then detaches the listeners through the binding's own view
 * references. Binding must run after the layout is inflated, since each lookup throws when its id
 * is missing or the view has the wrong type.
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

public class VodActivityNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private VodActivityNew target;

  /**
   * Each of these view fields keeps a view that got a click listener, so unbind can still reach it
   * after the activity's own field for it has been nulled.
   */
  private View videoFrameView;

  private View btnPlayView;

  private View btnOrientationView;

  private View btnSendView;

  private View imgBackView;

  private View btnWifiView;

  private View btnNetworkRefreshView;

  private View llRewatchView;

  private View llNextView;

  @UiThread
  public VodActivityNew_ViewBinding(VodActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodActivityNew_ViewBinding(final VodActivityNew target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both an activity field and a click
    // listener.
    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", RelativeLayout.class);
    // findRequiredView returns the raw view so it can take a listener; castView then checks that
    // it is a MyVideoFrame before assigning the field.
    view = Utils.findRequiredView(source, R.id.video_frame, "field 'video_frame' and method 'onViewClicked'");
    target.video_frame = Utils.castView(view, R.id.video_frame, "field 'video_frame'", MyVideoFrame.class);
    videoFrameView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.play_progress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'play_progress'", LinearLayout.class);
    target.mTextStart = Utils.findRequiredViewAsType(source, R.id.play_start, "field 'mTextStart'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mTextDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'playBtnClick'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", Button.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // playBtnClick receives the clicked view, unlike sendComment, onClick and onClickRefresh,
        // which take none.
        target.playBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrientation, "field 'btnOrientation' and method 'btnOrientationClick'");
    target.btnOrientation = Utils.castView(view, R.id.btnOrientation, "field 'btnOrientation'", ImageView.class);
    btnOrientationView = view;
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
    // btn_send is a RelativeLayout used as a button; its click calls sendComment with no
    // arguments.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'sendComment'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", RelativeLayout.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.progressBarHorizontal = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontal, "field 'progressBarHorizontal'", ProgressBar.class);
    target.imgMaskTop = Utils.findRequiredViewAsType(source, R.id.img_mask_top, "field 'imgMaskTop'", ImageView.class);
    target.imgMaskBottom = Utils.findRequiredViewAsType(source, R.id.img_mask_bottom, "field 'imgMaskBottom'", ImageView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.imgShareH = Utils.findRequiredViewAsType(source, R.id.img_share_h, "field 'imgShareH'", ImageView.class);
    target.tvNowifiSize = Utils.findRequiredViewAsType(source, R.id.tv_nowifi_size, "field 'tvNowifiSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackBtnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick(p0);
      }
    });
    target.tvYikan = Utils.findRequiredViewAsType(source, R.id.tv_yikan, "field 'tvYikan'", TextView.class);
    target.progressBarJindu = Utils.findRequiredViewAsType(source, R.id.progressBar_jindu, "field 'progressBarJindu'", ProgressBar.class);
    // The wifi button is cast to TextView, and its click calls the activity's no-argument onClick.
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'mBtnWifi' and method 'onClick'");
    target.mBtnWifi = Utils.castView(view, R.id.btn_wifi, "field 'mBtnWifi'", TextView.class);
    btnWifiView = view;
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
    btnNetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    target.mLlNetwork = Utils.findRequiredViewAsType(source, R.id.ll_network, "field 'mLlNetwork'", LinearLayout.class);
    // ll_rewatch and ll_next both call onClickRewatch_Next, and the tapped view passed in is the
    // only thing that tells the two calls apart.
    view = Utils.findRequiredView(source, R.id.ll_rewatch, "field 'mLlRewatch' and method 'onClickRewatch_Next'");
    target.mLlRewatch = Utils.castView(view, R.id.ll_rewatch, "field 'mLlRewatch'", LinearLayout.class);
    llRewatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRewatch_Next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'mLlNext' and method 'onClickRewatch_Next'");
    target.mLlNext = Utils.castView(view, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRewatch_Next(p0);
      }
    });
    target.mLlRewatchNext = Utils.findRequiredViewAsType(source, R.id.ll_rewatch_next, "field 'mLlRewatchNext'", LinearLayout.class);
    target.rl_video_pro_time = Utils.findRequiredViewAsType(source, R.id.rl_video_pro_time, "field 'rl_video_pro_time'", RelativeLayout.class);
    target.ll_video_bright_volume = Utils.findRequiredViewAsType(source, R.id.ll_video_bright_volume, "field 'll_video_bright_volume'", LinearLayout.class);
    target.progress_pb_bar = Utils.findRequiredViewAsType(source, R.id.progress_pb_bar, "field 'progress_pb_bar'", ProgressBar.class);
    target.iv_bright = Utils.findRequiredViewAsType(source, R.id.iv_bright, "field 'iv_bright'", ImageView.class);
    // viewPop is stored as a plain View with no cast, so any view type with this id is accepted.
    target.viewPop = Utils.findRequiredView(source, R.id.view_pop, "field 'viewPop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // unbind throws rather than repeating the work.
    VodActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, including those whose views also carry click
    // listeners.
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
    target.progressBarHorizontal = null;
    target.imgMaskTop = null;
    target.imgMaskBottom = null;
    target.imgLock = null;
    target.imgCollect = null;
    target.imgShareH = null;
    target.tvNowifiSize = null;
    target.imgBack = null;
    target.tvYikan = null;
    target.progressBarJindu = null;
    target.mBtnWifi = null;
    target.mLlWifi = null;
    target.mLoading = null;
    target.mBtnNetworkRefresh = null;
    target.mLlNetwork = null;
    target.mLlRewatch = null;
    target.mLlNext = null;
    target.mLlRewatchNext = null;
    target.rl_video_pro_time = null;
    target.ll_video_bright_volume = null;
    target.progress_pb_bar = null;
    target.iv_bright = null;
    target.viewPop = null;

    // Listeners are removed through the binding's own references because the activity fields for
    // these views are already null. Each reference is then dropped so the binding no longer holds
    // the views.
    videoFrameView.setOnClickListener(null);
    videoFrameView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnOrientationView.setOnClickListener(null);
    btnOrientationView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnWifiView.setOnClickListener(null);
    btnWifiView = null;
    btnNetworkRefreshView.setOnClickListener(null);
    btnNetworkRefreshView = null;
    llRewatchView.setOnClickListener(null);
    llRewatchView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
  }
}
