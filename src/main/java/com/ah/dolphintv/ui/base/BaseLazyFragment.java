package com.ah.dolphintv.ui.base;

/**
 * The view is inflated and bound at once, but initData runs only when the view exists and the
 * fragment is visible (a pager page being shown). isFirst stays true until then, and is set again
 * when the view is destroyed, so a re-created view is initialised once more.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    protected boolean isFirst = true;
    private boolean isPrepared;

    public abstract void initData();

    @Override
    protected void init() {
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
    }
}
