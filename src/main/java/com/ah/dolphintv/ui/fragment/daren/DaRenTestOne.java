/*
 * A placeholder page that shows the layout test_daren_one, takes no arguments and has empty setup
 * hooks. Its lifecycle overrides call super and print the stage name to standard output. The
 * sequence of creation, view creation, resume, stop and destruction can then be followed when it
 * sits in a pager.
 */
package com.ah.dolphintv.ui.fragment.daren;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.MyBaseFragment;

public class DaRenTestOne extends MyBaseFragment {

    /**
     * No arguments are attached, and getNeedArguments reads nothing.
     */
    public static synchronized DaRenTestOne newInstance() {
        DaRenTestOne fragment = new DaRenTestOne();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.test_daren_one;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate---DaRenTestOne");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("onCreateView---DaRenTestOne");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Adds nothing beyond the superclass call.
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume---DaRenTestOne");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("onStop---DaRenTestOne");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("onDestroyView---DaRenTestOne");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy---DaRenTestOne");
    }
}
