/*
 * Generated binding for WatchTVChildChannelFragment. The constructor looks up the list, the
 * total-count text and the root layout in the inflated view. It also routes clicks on the comment
 * box to onViewClick. unbind clears these references and detaches the listener, so it can run only
 * once per binding.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class WatchTVChildChannelFragment_ViewBinding implements Unbinder {
  private WatchTVChildChannelFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewSource0;

  @UiThread
  public WatchTVChildChannelFragment_ViewBinding(final WatchTVChildChannelFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view has a different
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_goto_comment, "method 'onViewClick'");
    viewSource0 = view;
    // Clicks pass through the debouncing listener before onViewClick sees them.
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
    WatchTVChildChannelFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_total_count = null;
    target.mRootView = null;

    viewSource0.setOnClickListener(null);
    viewSource0 = null;
  }
}
