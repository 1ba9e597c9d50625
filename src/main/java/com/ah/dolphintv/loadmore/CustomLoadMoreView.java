package com.ah.dolphintv.loadmore;

import com.ah.dolphintv.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more row of the app's lists: a spinner while loading, "tap to retry" on failure and a
 * "no more" line at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.load_more_custom;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
