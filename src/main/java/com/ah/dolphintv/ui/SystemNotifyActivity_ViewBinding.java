/*
 * Connects SystemNotifyActivity to its view tree. The constructor looks up the list, the
 * pull-to-refresh frame and the empty-state layout and stores them in the activity's fields. It
 * also gives the back and clear-all views debounced click listeners that both forward to
 * onViewClick, so that method must tell them apart by view id. unbind reverses all of this and may
 * run only once per binding.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SystemNotifyActivity_ViewBinding implements Unbinder {
    private SystemNotifyActivity target;

    /**
     * These hold the back view and the clear-all view so that unbind can detach their click
     * listeners after the activity's fields are cleared.
     */
    private View view2131297087;
    private View view2131297287;

    @UiThread
    public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target) {
        // Binds against the window's decor view, so the activity's content layout must already be
        // set; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemNotifyActivity_ViewBinding(final SystemNotifyActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        // This view is looked up but never stored on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
        view2131297087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clearAll, "method 'onViewClick'");
        view2131297287 = view;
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
        SystemNotifyActivity target = this.target;
        // Nulling target before clearing fields makes a second unbind fail fast with this
        // exception instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.rl_empty = null;

        view2131297087.setOnClickListener(null);
        view2131297087 = null;
        view2131297287.setOnClickListener(null);
        view2131297287 = null;
    }
}
