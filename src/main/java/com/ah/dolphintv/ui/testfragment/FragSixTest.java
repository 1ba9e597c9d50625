/*
 * A placeholder page that inflates the same testf4 layout as FragFourTest and does nothing in its
 * hooks.
 */
package com.ah.dolphintv.ui.testfragment;

import android.os.Bundle;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.MyBaseFragment;

public class FragSixTest extends MyBaseFragment {

    /**
     * Each call returns a separate instance, which lets the pager use it at many positions.
     */
    public static synchronized FragSixTest newInstance() {
        FragSixTest fragment = new FragSixTest();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.testf4;
    }

    @Override
    protected void getNeedArguments(Bundle arg0) {

    }

    @Override
    protected void processBusiness() {

    }
}
