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
 * The view is inflated and bound at once, but initData runs only when the view exists and the
 * fragment is visible (a pager page being shown). isFirst stays true until then, and is set again
 * when the view is destroyed, so a re-created view is initialised once more.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Activity activity;
    protected boolean isFirst = true;
    private boolean isPrepared;

    public abstract int getContentLayout();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isPrepared && isFirst && getUserVisibleHint()) {
            isFirst = false;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isFirst = true;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {

    }
}
