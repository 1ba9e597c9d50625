/*
 * A placeholder page that shows the layout test_daren_four, takes no arguments and does no setup.
 * Its lifecycle overrides only call super, and some print the stage name to standard output, which
 * makes creation, resume, stop and destruction visible when the page is used in a pager.
 */
package com.ah.dolphintv.ui.fragment.daren;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.MyBaseFragment;

public class DaRenTestFour extends MyBaseFragment {
    /**
     * No arguments are set, and getNeedArguments ignores its bundle, so each instance is the same.
     */
    public static synchronized DaRenTestFour newInstance() {
        DaRenTestFour  fragment = new DaRenTestFour();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate---DaRenTestFour");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.test_daren_four;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {

    }
    /**
     * Adds nothing beyond the superclass call.
     */
    @Override public void onStart() {
        super.onStart();

    }

    @Override public void onResume() {
        super.onResume();
        System.out.println("onResume---DaRenTestFour");

    }

    @Override public void onStop() {
        super.onStop();
        System.out.println("onStop---DaRenTestFour");
    }


    @Override public void onDestroyView() {
        super.onDestroyView();
        System.out.println("onDestroyView---DaRenTestFour");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy---DaRenTestFour");
    }
}
