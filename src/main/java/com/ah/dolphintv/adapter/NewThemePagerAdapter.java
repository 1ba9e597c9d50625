/*
 * Pages the theme detail content. There is exactly one page, built from the theme id given at
 * construction.
 */
package com.ah.dolphintv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ah.dolphintv.ui.fragment.NewThemeFragment;

/**
 * Content pager of the theme detail screen: the theme's video list.
 */
public class NewThemePagerAdapter extends FragmentPagerAdapter {

    private final String themeId;

    public NewThemePagerAdapter(FragmentManager fm, String themeId) {
        super(fm);
        this.themeId = themeId;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built here, but the pager asks again only when that page's fragment is
        // missing.
        return NewThemeFragment.newInstance(themeId);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
