/*
 * Connects SetPwdActivity's view fields to the views in its layout and sends clicks on six of them
 * to its onViewClicked. The constructor finds each required view under a root view, casts it to
 * the field's type and assigns it, and keeps the clickable ones in private fields. unbind undoes
 * this: it nulls every activity field and detaches each stored listener, and it may run only once
 * per binding.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

/**
 * target is non-null only between construction and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * reach them after it has nulled those fields.
     */
    private View imgBackView;
    private View imgLoginPwdDeleteView;
    private View imgLoginPwdEyesView;
    private View imgLoginPwdSureDeleteView;
    private View imgLoginPwdSureEyesView;
    private View btnSureView;

    /**
     * Uses the window's decor view as the search root for every id below.
     */
    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error carrying this description, which names the field
        // and method, if the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before it is assigned.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener ignores a click that follows the previous one too quickly,
        // which guards onViewClicked against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks need no stored reference, so findRequiredViewAsType finds and
        // casts them in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
        target.edLoginPwd = Utils.findRequiredViewAsType(source, R.id.ed_login_pwd, "field 'edLoginPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_login_pwd_delete, "field 'imgLoginPwdDelete' and method 'onViewClicked'");
        target.imgLoginPwdDelete = Utils.castView(view, R.id.img_login_pwd_delete, "field 'imgLoginPwdDelete'", ImageView.class);
        imgLoginPwdDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_login_pwd_eyes, "field 'imgLoginPwdEyes' and method 'onViewClicked'");
        target.imgLoginPwdEyes = Utils.castView(view, R.id.img_login_pwd_eyes, "field 'imgLoginPwdEyes'", ImageView.class);
        imgLoginPwdEyesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearPwd = Utils.findRequiredViewAsType(source, R.id.linear_pwd, "field 'linearPwd'", LinearLayout.class);
        target.edLoginPwdSure = Utils.findRequiredViewAsType(source, R.id.ed_login_pwd_sure, "field 'edLoginPwdSure'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_login_pwd_sure_delete, "field 'imgLoginPwdSureDelete' and method 'onViewClicked'");
        target.imgLoginPwdSureDelete = Utils.castView(view, R.id.img_login_pwd_sure_delete, "field 'imgLoginPwdSureDelete'", ImageView.class);
        imgLoginPwdSureDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_login_pwd_sure_eyes, "field 'imgLoginPwdSureEyes' and method 'onViewClicked'");
        target.imgLoginPwdSureEyes = Utils.castView(view, R.id.img_login_pwd_sure_eyes, "field 'imgLoginPwdSureEyes'", ImageView.class);
        imgLoginPwdSureEyesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearPwdSure = Utils.findRequiredViewAsType(source, R.id.linear_pwd_sure, "field 'linearPwdSure'", LinearLayout.class);
        // The confirm button is bound last; its click runs the same onViewClicked switch, which
        // branches on the view id.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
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
        SetPwdActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.imgBack = null;
        target.tvTitle = null;
        target.tvShuoming = null;
        target.edLoginPwd = null;
        target.imgLoginPwdDelete = null;
        target.imgLoginPwdEyes = null;
        target.linearPwd = null;
        target.edLoginPwdSure = null;
        target.imgLoginPwdSureDelete = null;
        target.imgLoginPwdSureEyes = null;
        target.linearPwdSure = null;
        target.btnSure = null;

        // Each listener is removed before its stored view is dropped, so later clicks no longer
        // reach onViewClicked.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgLoginPwdDeleteView.setOnClickListener(null);
        imgLoginPwdDeleteView = null;
        imgLoginPwdEyesView.setOnClickListener(null);
        imgLoginPwdEyesView = null;
        imgLoginPwdSureDeleteView.setOnClickListener(null);
        imgLoginPwdSureDeleteView = null;
        imgLoginPwdSureEyesView.setOnClickListener(null);
        imgLoginPwdSureEyesView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
