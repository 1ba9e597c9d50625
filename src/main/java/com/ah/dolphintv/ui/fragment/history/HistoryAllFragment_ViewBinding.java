/*
 * Binds the views of a HistoryAllFragment layout to the fragment's fields and sends clicks on the
 * delete text and the select-all row to its onViewClicked. The constructor runs once against the
 * inflated root view. unbind undoes every field and listener it set, and may be called only once.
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

public class HistoryAllFragment_ViewBinding implements Unbinder {
  private HistoryAllFragment target;

  /**
   * Holds the delete view so unbind can detach its listener.
   */
  private View view2131297305;

  /**
   * Holds the select-all row, which has no field on the fragment, so this is the only reference
   * unbind can use to reach it.
   */
  private View view2131296792;

  @UiThread
  public HistoryAllFragment_ViewBinding(final HistoryAllFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, naming the field in the
    // message.
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    target.btGotohome = Utils.findRequiredViewAsType(source, R.id.bt_gotohome, "field 'btGotohome'", Button.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.imgSelcet = Utils.findRequiredViewAsType(source, R.id.img_selcet, "field 'imgSelcet'", ImageView.class);
    target.tvSelcetAll = Utils.findRequiredViewAsType(source, R.id.tv_selcet_all, "field 'tvSelcetAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297305 = view;
    // The debouncing listener stops a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearSelect = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linearSelect'", LinearLayout.class);
    // Only a listener is bound here, and the same handler gets both clicks, with the clicked view
    // as its argument.
    view = Utils.findRequiredView(source, R.id.linear_select_all, "method 'onViewClicked'");
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAllFragment target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;
    target.btGotohome = null;
    target.empty = null;
    target.imgSelcet = null;
    target.tvSelcetAll = null;
    target.tvDelete = null;
    target.linearSelect = null;

    // Clearing listeners releases the anonymous classes' hold on the fragment.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
