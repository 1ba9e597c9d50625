/*
 * A placeholder page that inflates the testf2 layout and does nothing in its argument and setup
 * hooks.
 */
package com.ah.dolphintv.ui.testfragment;

import android.os.Bundle;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.MyBaseFragment;

public class FragTwoTest extends MyBaseFragment {

    /**
     * Each call builds a new fragment with no argument Bundle.
     */
    public static synchronized FragTwoTest newInstance() {
        FragTwoTest fragment = new FragTwoTest();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.testf2;
    }

    @Override
    protected void getNeedArguments(Bundle arg0) {

    }

    @Override
    protected void processBusiness() {

    }
}
