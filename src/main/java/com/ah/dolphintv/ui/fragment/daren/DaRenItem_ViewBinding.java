/*
 * Binds DaRenItem's nine views with ButterKnife. The constructor finds each id under source and
 * stores the view, cast to the expected class, in the matching fragment field. unbind sets each
 * field to null. The fragment's setup and event handlers read these fields, so they work only
 * between construction and unbind.
 */
package com.ah.dolphintv.ui.fragment.daren;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class DaRenItem_ViewBinding implements Unbinder {
  private DaRenItem target;

  @UiThread
  public DaRenItem_ViewBinding(DaRenItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the string
    // names the field in that error.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLoading'", RelativeLayout.class);
    target.video_frame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'video_frame'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_no_wifi = Utils.findRequiredViewAsType(source, R.id.rl_no_wifi, "field 'rl_no_wifi'", RelativeLayout.class);
    target.tv_no_wifi = Utils.findRequiredViewAsType(source, R.id.tv_no_wifi, "field 'tv_no_wifi'", TextView.class);
    target.linear_no_network = Utils.findRequiredViewAsType(source, R.id.linear_no_network, "field 'linear_no_network'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRenItem target = this.target;
    // unbind can run only once, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.video_frame = null;
    // Once this field is null, the null checks on videoView in DaRenItem's onDestroyView and
    // ReleaseResource handling skip destroying it.
    target.videoView = null;
    target.iv_cover = null;
    target.btnPlay = null;
    target.tv_title = null;
    target.rl_no_wifi = null;
    target.tv_no_wifi = null;
    target.linear_no_network = null;
  }
}
