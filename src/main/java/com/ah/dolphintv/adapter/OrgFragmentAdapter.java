package com.ah.dolphintv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of an organisation's tabs; titles[i] is the title of fragments[i].
 */
public class OrgFragmentAdapter extends HomeAdapter {

    private final String[] titles;

    public OrgFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
