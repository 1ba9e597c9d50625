/*
 * Binds a HistoryVideoFragment to its inflated layout: the constructor finds seven views under
 * source by ID, casts them into the fragment's fields, and puts debounced click listeners on the
 * delete text and on the select-all row, both routed to the fragment's onViewClicked. unbind
 * undoes this by nulling the fragment fields, detaching both listeners and dropping its own view
 * references, and it can succeed only once per binding.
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

public class HistoryVideoFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; setting it to null marks the binding as
   * released.
   */
  private HistoryVideoFragment target;

  /**
   * Held only so unbind can remove the click listener from the delete view.
   */
  private View view2131297305;

  /**
   * Held only so unbind can remove the click listener from the select-all row, which has no field
   * on the fragment.
   */
  private View view2131296792;

  @UiThread
  public HistoryVideoFragment_ViewBinding(final HistoryVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    target.btGotohome = Utils.findRequiredViewAsType(source, R.id.bt_gotohome, "field 'btGotohome'", Button.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.imgSelcet = Utils.findRequiredViewAsType(source, R.id.img_selcet, "field 'imgSelcet'", ImageView.class);
    target.tvSelcetAll = Utils.findRequiredViewAsType(source, R.id.tv_selcet_all, "field 'tvSelcetAll'", TextView.class);
    // The description string names both the field and the click method, so an error about a
    // missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearSelect = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linearSelect'", LinearLayout.class);
    // Looked up only to attach the click; unlike the other views it is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.linear_select_all, "method 'onViewClicked'");
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVideoFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;
    target.btGotohome = null;
    target.empty = null;
    target.imgSelcet = null;
    target.tvSelcetAll = null;
    target.tvDelete = null;
    target.linearSelect = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
