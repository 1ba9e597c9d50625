/*
 * Binds SearchActivity's search field, cancel button, list, history area, labels and delete icons
 * to the views in its window, and sends clicks on three of them to onViewClicked. The constructor
 * looks up and casts each view by id. cancel, delect_history and img_delete are also kept here so
 * unbind can remove their listeners after clearing the activity's fields.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;
import com.donkingliang.labels.LabelsView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View cancelClick;
  private View delectHistoryClick;
  private View imgDeleteClick;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks views up in the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    // A missing id makes findRequiredView throw an IllegalStateException carrying this
    // description, so the failure appears when the screen binds.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelClick = view;
    // The debouncing listener drops further clicks delivered in quick succession. All three
    // clickable views reach the same onViewClicked, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mView is bound as a plain View, so no cast is done and any view type with this id is
    // accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.delect_history, "field 'mDelectHistory' and method 'onViewClicked'");
    target.mDelectHistory = Utils.castView(view, R.id.delect_history, "field 'mDelectHistory'", ImageView.class);
    delectHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    target.mLabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'onViewClicked'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    imgDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSearch = null;
    target.mCancel = null;
    target.mView = null;
    target.mXListView = null;
    target.mDelectHistory = null;
    target.mLlHistory = null;
    target.mLabels = null;
    target.mImgDelete = null;

    // Listeners are removed so these views stop calling back into the activity once it has been
    // released.
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    delectHistoryClick.setOnClickListener(null);
    delectHistoryClick = null;
    imgDeleteClick.setOnClickListener(null);
    imgDeleteClick = null;
  }
}
