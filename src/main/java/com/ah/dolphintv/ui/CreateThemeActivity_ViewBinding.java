/*
 * Binds CreateThemeActivity's views into its fields and sends taps on four of them to its onClick,
 * then undoes this on unbind. The constructor looks up each view by id in the given root and casts
 * it to the field's type. For the clickable views it also keeps the view in a private field, so
 * unbind can detach the listener later. The one-argument constructor uses the window's decor view
 * as that root, so it only works after the content view is set.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateThemeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target is how a repeated unbind is detected.
   */
  private CreateThemeActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; the target's own fields
   * are nulled separately.
   */
  private View backClickView;

  private View saveClickView;

  private View headClickView;

  private View addTagClickView;

  @UiThread
  public CreateThemeActivity_ViewBinding(CreateThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateThemeActivity_ViewBinding(final CreateThemeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the description string names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backClickView = view;
    // All four listeners forward to the same target.onClick, which must tell the views apart by
    // id; the debouncing listener drops taps that repeat too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onClick'");
    target.mHead = Utils.castView(view, R.id.head, "field 'mHead'", CircleImageView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text inputs get no listener, so only the lookup and the type check are needed.
    target.mThemeName = Utils.findRequiredViewAsType(source, R.id.theme_name, "field 'mThemeName'", EditText.class);
    target.mThemeIntroduce = Utils.findRequiredViewAsType(source, R.id.theme_introduce, "field 'mThemeIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tag, "field 'mAddTag' and method 'onClick'");
    target.mAddTag = Utils.castView(view, R.id.add_tag, "field 'mAddTag'", LinearLayout.class);
    addTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateThemeActivity target = this.target;
    // A second unbind fails here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mSave = null;
    target.mHead = null;
    target.mThemeName = null;
    target.mThemeIntroduce = null;
    target.mAddTag = null;
    target.mTvTag = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
    addTagClickView.setOnClickListener(null);
    addTagClickView = null;
  }
}
