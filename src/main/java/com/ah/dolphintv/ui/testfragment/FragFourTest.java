/*
 * A placeholder page that inflates the testf4 layout and does nothing in its argument and setup
 * hooks.
 */
package com.ah.dolphintv.ui.testfragment;

import android.os.Bundle;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.MyBaseFragment;

public class FragFourTest extends MyBaseFragment {

    /**
     * Takes no arguments, so no Bundle is attached and getNeedArguments has nothing to read.
     */
    public static synchronized FragFourTest newInstance() {
        FragFourTest fragment = new FragFourTest();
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
