package com.ah.dolphintv.loadmore;

import com.ah.dolphintv.R;

/**
 * Compact load-more row of the live comment list, ending with "no more comments".
 */
public class CustomLoadMoreViewSecond extends CustomLoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.load_more_custom_second;
    }
}
