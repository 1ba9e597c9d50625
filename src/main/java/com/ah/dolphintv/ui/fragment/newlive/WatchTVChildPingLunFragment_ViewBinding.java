/*
 * Connects the views of WatchTVChildPingLunFragment's inflated layout to its fields and routes
 * clicks on the bottom bar to onViewClick. The constructor fills every field and throws if a
 * required id is missing from the layout. unbind reverses all of it and may run only once.
 */
package com.ah.dolphintv.ui.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * (Live TV Comment)
 */

public class WatchTVChildPingLunFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private WatchTVChildPingLunFragment target;





    @UiThread
    public WatchTVChildPingLunFragment_ViewBinding(WatchTVChildPingLunFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);



        // The bottom bar is kept in linearBottomUseView so unbind can remove its click listener
        // later.
        View view = Utils.findRequiredView(source, R.id.linear_bottom_use, "field 'linear_bottom_use' and method 'onViewClick'");
        target.linear_bottom_use = Utils.castView(view, R.id.linear_bottom_use, "field 'linear_bottom_use'", LinearLayout.class);
        linearBottomUseView = view;
        // Repeated clicks arriving before the debouncing listener re-enables itself are dropped,
        // so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);

        target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);

        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);



    }

    @Override
    @CallSuper
    public void unbind() {
        WatchTVChildPingLunFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every view field set by the constructor is nulled, so the fragment no longer references
        // these views.
        target.mRecyclerView = null;
        target.linear_bottom_use = null;
        target.mRootView = null;
        target.tv_total_count=null;
        target.mPtrFrameLayout=null;
        target.rl_empty=null;

        //onClick
        linearBottomUseView.setOnClickListener(null);
        linearBottomUseView = null;


    }


    //onClick
    private View linearBottomUseView;





}
