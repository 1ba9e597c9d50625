/*
 * Binds the views of a HistoryLiveFragment layout to the fragment's fields and sends clicks on the
 * delete text and the select-all row to the fragment's onViewClicked. The constructor finds each
 * required view by id and casts it to its field type, and keeps the two clickable views so that
 * unbind can detach their listeners later.
 */
package com.ah.dolphintv.ui.fragment.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;

public class HistoryLiveFragment_ViewBinding implements Unbinder {
  private HistoryLiveFragment target;

  private View tvDeleteView;

  /**
   * There is no fragment field for the select-all row, so this reference is the only way unbind
   * can reach its listener.
   */
  private View linearSelectAllView;

  @UiThread
  public HistoryLiveFragment_ViewBinding(final HistoryLiveFragment target, View source) {
    this.target = target;

    View view;
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    target.btGotohome = Utils.findRequiredViewAsType(source, R.id.bt_gotohome, "field 'btGotohome'", Button.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.imgSelcet = Utils.findRequiredViewAsType(source, R.id.img_selcet, "field 'imgSelcet'", ImageView.class);
    target.tvSelcetAll = Utils.findRequiredViewAsType(source, R.id.tv_selcet_all, "field 'tvSelcetAll'", TextView.class);
    // If the view is missing, the description string becomes part of the thrown exception's
    // message.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linearSelect = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linearSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_select_all, "method 'onViewClicked'");
    linearSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLiveFragment target = this.target;
    // A second unbind on the same binding throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;
    target.btGotohome = null;
    target.empty = null;
    target.imgSelcet = null;
    target.tvSelcetAll = null;
    target.tvDelete = null;
    target.linearSelect = null;

    // Removing the listeners means the anonymous classes no longer hold the cleared fragment
    // through the views.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    linearSelectAllView.setOnClickListener(null);
    linearSelectAllView = null;
  }
}
