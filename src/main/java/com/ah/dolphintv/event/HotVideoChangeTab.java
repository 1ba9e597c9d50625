package com.ah.dolphintv.event;

/**
 * The page index now shown in the hot-video pager.
 */
public class HotVideoChangeTab {
    private int index;

    public HotVideoChangeTab(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
