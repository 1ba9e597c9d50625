/*
 * Read-only indexed access over a list, for WheelView, which draws each item with String.valueOf.
 */
package com.ah.dolphintv.widget.pickerview.adapter;

import java.util.List;

/**
 * Items of a WheelView, shown through their toString().
 */
public class ArrayWheelAdapter {

    private final List<?> items;

    public ArrayWheelAdapter(List<?> items) {
        this.items = items;
    }

    public int getItemsCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
