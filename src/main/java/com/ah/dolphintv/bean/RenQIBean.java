/*
 * Holds one int count, 0 until filled, read through getCount().
 */
package com.ah.dolphintv.bean;

public class RenQIBean {
    private int count;

    public int getCount() {
        return count;
    }
}
