/*
 * Adds to BaseBean a Serializable data object holding two binding flags, both false by default.
 */
package com.ah.dolphintv.bean;

import java.io.Serializable;

public class JudgeBind extends BaseBean {
    public Data data;

    public static class Data implements Serializable {
        public boolean is_bind;
        public boolean is_bindpasswd;
    }
}
