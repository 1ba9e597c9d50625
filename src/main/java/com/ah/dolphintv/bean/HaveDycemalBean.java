/*
 * Carries a result code and an int count, read only through getters.
 */
package com.ah.dolphintv.bean;

public class HaveDycemalBean {
    private String resultCode;
    private int count;

    public String getResultCode() {
        return resultCode;
    }

    public int getCount() {
        return count;
    }
}
