/*
 * Gives fragments a fixed lifecycle path: onAttach keeps the host as activity, onCreateView
 * inflates, binds and registers, onViewCreated calls the subclass's init, and onDestroyView
 * unregisters. Since a re-created view registers again in onCreateView, events flow again whenever
 * a new view exists.
 */
package com.ah.dolphintv.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Inflates getContentLayout into contentView, binds it and runs init once the view exists. The
 * fragment is registered with EventBus while its view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected View contentView;

    public abstract int getContentLayout();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast expects the host context to be an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the view.
        contentView = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, contentView);
        // The check keeps EventBus from throwing on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives the class the subscriber method EventBus register requires; every event reaching it is
     * ignored here.
     */
    @Subscribe
    public void onEvent(Object event) {

    }
}
