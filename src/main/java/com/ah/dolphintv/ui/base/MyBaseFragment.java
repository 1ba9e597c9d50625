/*
 * Runs its subclass through three callbacks in order: getNeedArguments, then getLayoutView for
 * inflation and binding, then processBusiness once the view exists. Unlike BaseFragment it keeps
 * no activity or view field, and subclasses get only these callbacks.
 */
package com.ah.dolphintv.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hands the arguments to getNeedArguments, inflates and binds getLayoutView, then runs
 * processBusiness once the view exists. Registered with EventBus while the view exists.
 */
public abstract class MyBaseFragment extends Fragment {

    protected abstract void getNeedArguments(Bundle arguments);

    protected abstract int getLayoutView();

    protected abstract void processBusiness();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is null when no arguments were set, so getNeedArguments must accept null;
        // it runs before getLayoutView, so values it stores are ready there.
        getNeedArguments(getArguments());
        View view = inflater.inflate(getLayoutView(), container, false);
        ButterKnife.bind(this, view);
        // Guards against EventBus throwing when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processBusiness();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {

    }
}
