/*
 * Binds views from a person-screen layout to fields of a PersonFragment and routes clicks on
 * thirteen of those views to the fragment's handler methods. The constructor looks up each view by
 * resource id under the given root and stores it in a field on the fragment. For each clickable
 * view it also keeps a private reference and attaches a DebouncingOnClickListener that calls the
 * matching fragment method. unbind() undoes this by nulling the fragment's fields and detaching
 * every listener, and it can succeed only once per binding instance.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; set to null by unbind(), and that null is how a second
   * unbind() call is detected.
   */
  private PersonFragment target;

  /**
   * One reference per view that has a click listener, kept so unbind() can detach the listener
   * without searching the hierarchy again.
   */
  private View tvNameViewRef;
  private View tvPersonalMainpageViewRef;
  private View rlZhiboViewRef;
  private View rlHistoryFootViewRef;
  private View tvFollowViewRef;
  private View tvCollectViewRef;
  private View rlKabaoViewRef;
  private View tvSetViewRef;
  private View flHeadViewRef;
  private View rlLoginViewRef;
  private View rlTakeViewRef;
  private View rlLocalvideoViewRef;
  private View jigouLinearViewRef;

  /**
   * Must run on the UI thread with source as the inflated root that contains every id below; any
   * required id missing from the layout, or of the wrong widget type, makes the lookup fail with
   * the quoted description in its message.
   */
  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    // Reused scratch variable for each clickable view, so one View instance both fills the
    // fragment field and receives the listener.
    View view;
    // Looked up as a plain View first and cast separately, because the uncast reference is what
    // gets stored for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameViewRef = view;
    // tv_name and fl_head both forward to onClick(View) and pass the clicked view, so the fragment
    // can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_follow_number = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tv_follow_number'", TextView.class);
    target.tv_video_number = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'tv_video_number'", TextView.class);
    target.ll_zbjg = Utils.findRequiredViewAsType(source, R.id.ll_zbjg, "field 'll_zbjg'", LinearLayout.class);
    target.linear_video_take_live = Utils.findRequiredViewAsType(source, R.id.linear_video_take_live, "field 'linear_video_take_live'", LinearLayout.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_mainpage, "field 'tv_personal_mainpage' and method 'onClick'");
    target.tv_personal_mainpage = Utils.castView(view, R.id.tv_personal_mainpage, "field 'tv_personal_mainpage'", TextView.class);
    tvPersonalMainpageViewRef = view;
    // Unlike tv_name, this view calls the no-argument onClick() overload, so the clicked view is
    // not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The field name differs from the resource id; the description string names both the field and
    // the handler method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_zhibo, "field 'mRlZhibo' and method 'rl_zhibo'");
    target.mRlZhibo = Utils.castView(view, R.id.rl_zhibo, "field 'mRlZhibo'", RelativeLayout.class);
    rlZhiboViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_zhibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_foot, "field 'mRlHistoryFoot' and method 'rl_history_foot'");
    target.mRlHistoryFoot = Utils.castView(view, R.id.rl_history_foot, "field 'mRlHistoryFoot'", RelativeLayout.class);
    rlHistoryFootViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_history_foot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'tvFollow'");
    // The element with id tv_follow must be a RelativeLayout in the layout, whatever its id prefix
    // suggests, or the cast fails.
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", RelativeLayout.class);
    tvFollowViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'tvCollect'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", RelativeLayout.class);
    tvCollectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCollect();
      }
    });
    // Bound as a field only; no listener is attached here, so clicks on it are not routed by this
    // class.
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_kabao, "field 'mRlKabao' and method 'rl_kabao'");
    target.mRlKabao = Utils.castView(view, R.id.rl_kabao, "field 'mRlKabao'", RelativeLayout.class);
    rlKabaoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_kabao();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'tvSet'");
    target.mTvSet = Utils.castView(view, R.id.tv_set, "field 'mTvSet'", RelativeLayout.class);
    tvSetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'mFlHead' and method 'onClick'");
    target.mFlHead = Utils.castView(view, R.id.fl_head, "field 'mFlHead'", FrameLayout.class);
    flHeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click on the login row goes to onLoginClick(), separate from the onClick(View) handler
    // shared by tv_name and fl_head.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'mRlLogin' and method 'onLoginClick'");
    target.mRlLogin = Utils.castView(view, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    rlLoginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_take, "field 'mRlTake' and method 'rl_take'");
    target.mRlTake = Utils.castView(view, R.id.rl_take, "field 'mRlTake'", RelativeLayout.class);
    rlTakeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_take();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_localvideo, "field 'mRlLocalvideo' and method 'rl_localvideo'");
    target.mRlLocalvideo = Utils.castView(view, R.id.rl_localvideo, "field 'mRlLocalvideo'", RelativeLayout.class);
    rlLocalvideoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_localvideo();
      }
    });
    // Name and title are display-only fields; clicks on this group are handled by the container
    // jigou_linear bound below.
    target.mJigouName = Utils.findRequiredViewAsType(source, R.id.jigou_name, "field 'mJigouName'", TextView.class);
    target.mJigouTitle = Utils.findRequiredViewAsType(source, R.id.jigou_title, "field 'mJigouTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jigou_linear, "field 'mJigouLinear' and method 'onClickJigou'");
    target.mJigouLinear = Utils.castView(view, R.id.jigou_linear, "field 'mJigouLinear'", LinearLayout.class);
    jigouLinearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJigou();
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the fragment fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the once-only check holds even if a later step fails
    // partway.
    this.target = null;

    // After this, fragment code that touches any bound view sees null, so callers must not use the
    // views once unbind() has run.
    target.tv_login = null;
    target.tv_name = null;
    target.tv_comment = null;
    target.tv_follow_number = null;
    target.tv_video_number = null;
    target.ll_zbjg = null;
    target.linear_video_take_live = null;
    target.civ_head = null;
    target.iv_logo = null;
    target.tv_personal_mainpage = null;
    target.mRlZhibo = null;
    target.mRlHistoryFoot = null;
    target.mTvFollow = null;
    target.mTvCollect = null;
    target.mTvOrder = null;
    target.mRlKabao = null;
    target.mTvSet = null;
    target.mFlHead = null;
    target.mRlLogin = null;
    target.mRlTake = null;
    target.mRlLocalvideo = null;
    target.mJigouName = null;
    target.mJigouTitle = null;
    target.mJigouLinear = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // fragment reachable; the references are nulled right after for the same reason.
    tvNameViewRef.setOnClickListener(null);
    tvNameViewRef = null;
    tvPersonalMainpageViewRef.setOnClickListener(null);
    tvPersonalMainpageViewRef = null;
    rlZhiboViewRef.setOnClickListener(null);
    rlZhiboViewRef = null;
    rlHistoryFootViewRef.setOnClickListener(null);
    rlHistoryFootViewRef = null;
    tvFollowViewRef.setOnClickListener(null);
    tvFollowViewRef = null;
    tvCollectViewRef.setOnClickListener(null);
    tvCollectViewRef = null;
    rlKabaoViewRef.setOnClickListener(null);
    rlKabaoViewRef = null;
    tvSetViewRef.setOnClickListener(null);
    tvSetViewRef = null;
    flHeadViewRef.setOnClickListener(null);
    flHeadViewRef = null;
    rlLoginViewRef.setOnClickListener(null);
    rlLoginViewRef = null;
    rlTakeViewRef.setOnClickListener(null);
    rlTakeViewRef = null;
    rlLocalvideoViewRef.setOnClickListener(null);
    rlLocalvideoViewRef = null;
    jigouLinearViewRef.setOnClickListener(null);
    jigouLinearViewRef = null;
  }
}
