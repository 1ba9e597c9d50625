/*
 * Binds SignActivity's five view fields from a root view and sends clicks on the back icon to
 * back() and clicks on the save button to onSaveClick(). Both clickable views are stored so that
 * unbind can detach their listeners after it nulls the fields; unbind throws if it is called a
 * second time.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

/**
 * target is non-null only between construction and unbind.
 */
public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    private View ivTopLeftView;
    private View btnTopRightView;

    @UiThread
    public SignActivity_ViewBinding(SignActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SignActivity_ViewBinding(final SignActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
        // A missing id fails here with a description that names the field and its click method;
        // castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.ivTopLeft, "field 'ivTopLeft' and method 'back'");
        target.ivTopLeft = Utils.castView(view, R.id.ivTopLeft, "field 'ivTopLeft'", ImageView.class);
        ivTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onSaveClick'");
        target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", Button.class);
        btnTopRightView = view;
        // The debounced listener ignores a tap that follows the previous one too quickly, which
        // keeps a double tap from calling onSaveClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        target.et_sign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'et_sign'", EditText.class);
        target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTextTitle = null;
        target.ivTopLeft = null;
        target.btnTopRight = null;
        target.et_sign = null;
        target.tv_length = null;

        // Listeners are cleared through the stored views, since the activity's fields were nulled
        // above.
        ivTopLeftView.setOnClickListener(null);
        ivTopLeftView = null;
        btnTopRightView.setOnClickListener(null);
        btnTopRightView = null;
    }
}
