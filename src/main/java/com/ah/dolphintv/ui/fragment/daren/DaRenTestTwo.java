/*
 * Twin of DaRenTestThree for the test_daren_two layout. The base class drives the fragment and
 * fills in the view. This class only prints a class-tagged line to standard output at create,
 * create-view, resume, stop, destroy-view and destroy, so the lifecycle order can be followed in
 * the log. The argument and business hooks do nothing.
 */
package com.ah.dolphintv.ui.fragment.daren;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.MyBaseFragment;

public class DaRenTestTwo extends MyBaseFragment {

    /**
     * Creates a new instance each call; nothing is put into its arguments, matching the empty
     * getNeedArguments.
     */
    public static synchronized DaRenTestTwo newInstance() {
        DaRenTestTwo fragment = new DaRenTestTwo();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate---DaRenTestTwo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("onCreateView---DaRenTestTwo");
        // Delegates view creation to the base class and only logs beforehand.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume---DaRenTestTwo");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("onStop---DaRenTestTwo");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("onDestroyView---DaRenTestTwo");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy---DaRenTestTwo");
    }




    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutView() {
        // Layout resource handed to the base class through this hook.
        return R.layout.test_daren_two;
    }

    @Override
    protected void processBusiness() {

    }
}
