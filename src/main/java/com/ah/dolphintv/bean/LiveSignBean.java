/*
 * Holds a single sig string, read through its only getter.
 */
package com.ah.dolphintv.bean;

public class LiveSignBean {
    private String sig;

    public String getSig() {
        return sig;
    }
}
