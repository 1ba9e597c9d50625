/*
 * Pages are the given fragments in list order. A null list gives zero pages.
 */
package com.ah.dolphintv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of ready-made fragments, in list order.
 */
public class HomeAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public HomeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment manager asks for an item only when that page has no fragment yet, so these
        // instances are reused.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
