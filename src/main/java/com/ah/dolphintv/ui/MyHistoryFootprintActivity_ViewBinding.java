/*
 * Binds MyHistoryFootprintActivity's view fields and click handling to its layout, and undoes this
 * on unbind. The constructor finds each required view in the source hierarchy and casts it into
 * the activity's field. Clicks on back, delete and bt_gotohome are routed through debouncing
 * listeners to the activity's onClick. The three clickable views are kept so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.xlistview.XListView;

public class MyHistoryFootprintActivity_ViewBinding implements Unbinder {
  private MyHistoryFootprintActivity target;

  private View viewBack;
  private View viewDelete;
  private View viewBtGotohome;

  @UiThread
  public MyHistoryFootprintActivity_ViewBinding(MyHistoryFootprintActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryFootprintActivity_ViewBinding(final MyHistoryFootprintActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the error message names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the rest to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.bt_gotohome, "field 'mBtGotohome' and method 'onClick'");
    target.mBtGotohome = Utils.castView(view, R.id.bt_gotohome, "field 'mBtGotohome'", Button.class);
    viewBtGotohome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryFootprintActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mDelete = null;
    target.mXListView = null;
    target.mBtGotohome = null;
    target.mEmpty = null;

    // Detaching the listeners stops them from calling back into the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBtGotohome.setOnClickListener(null);
    viewBtGotohome = null;
  }
}
