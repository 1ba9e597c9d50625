package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout1;

public class FollowFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FollowFragmentNew target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View view2131297408;

  @UiThread
  public FollowFragmentNew_ViewBinding(final FollowFragmentNew target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, naming the field in the message.
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    target.mListPtr = Utils.findRequiredViewAsType(source, R.id.list_ptr, "field 'mListPtr'", PtrClassicFrameLayout1.class);
    target.mEmptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmptyLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    view2131297408 = view;
    // The debouncing listener drops rapid repeat taps, so one press calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragmentNew target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;
    target.mListPtr = null;
    target.mEmptyLinear = null;
    target.mTvRefresh = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
  }
}
