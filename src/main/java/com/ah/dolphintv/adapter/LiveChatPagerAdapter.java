package com.ah.dolphintv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of the live room's chat, comment and picture-text tabs.
 */
public class LiveChatPagerAdapter extends HomeAdapter {

    public LiveChatPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
